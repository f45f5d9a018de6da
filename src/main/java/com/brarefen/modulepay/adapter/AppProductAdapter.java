/*
 * Renders each VIP product row and highlights the one whose VIP type matches the current
 * selection. The selection lives in a single field; setSelectType changes it and redraws every
 * row, and convert reads it each time a row is bound.
 */
package com.brarefen.modulepay.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.modulepay.R;
import com.brarefen.modulepay.entity.AppProductInfo;

import java.util.List;

public class AppProductAdapter extends BaseRecylerAdapter<AppProductInfo> {

    /**
     * Starts at VIP type 1, so the row with that type is highlighted before any selection is made;
     * if no product has that type, none is.
     */
    private int current_select_vip_type = 1;
    private Context mContext;

    public AppProductAdapter(Context context, List<AppProductInfo> datas, int resId) {
        super(context, datas, resId);
        mContext = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        AppProductInfo product = mDatas.get(position);
        LinearLayout llItem = holder.getLinearLayout(R.id.llItem);
        TextView tvPriceTips = (TextView) holder.getView(R.id.tvPriceTips);
        TextView tvOriginal = (TextView) holder.getView(R.id.tvOriginal);

        // Both branches restyle every affected view because holders are reused; a row that was
        // highlighted before must lose its highlight.
        if (current_select_vip_type == product.getVipType()) {
            llItem.setBackgroundResource(R.drawable.vip_type_select);
            holder.getView(R.id.clTop).setVisibility(View.VISIBLE);
            holder.getView(R.id.clPriceTips).setBackgroundResource(R.drawable.vip_price_tips_select);
            tvPriceTips.setTextColor(mContext.getColor(R.color.vip_price_tips_select));
        } else {
            llItem.setBackgroundResource(R.drawable.vip_type_normal);
            holder.getView(R.id.clTop).setVisibility(View.INVISIBLE);
            holder.getView(R.id.clPriceTips).setBackgroundResource(R.drawable.vip_price_tips_normal);
            tvPriceTips.setTextColor(mContext.getColor(R.color.vip_price_tips_normal));
        }
        //中划线
        tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Saving shown in the tips label: original 68.0 and price 38.0 give 30.0, displayed as
        // 立省30.0.
        float lijian = product.getOriginalPrice() - product.getPrice();
        holder.setText(R.id.tvPayType, product.getProductName());
        holder.setText(R.id.tvOriginal, "原价：￥" + product.getOriginalPrice());
        holder.setText(R.id.tvPrice, "￥" + product.getPrice());
        holder.setText(R.id.tvPriceTips, "立省" + lijian);
        // Null and empty text are treated alike, hiding both the badge background and its text.
        if (product.getContext() == null || product.getContext().isEmpty()){
            holder.getView(R.id.ivTitleBg).setVisibility(View.GONE);
            holder.getView(R.id.tvPingjun).setVisibility(View.GONE);
        }else {
            holder.setText(R.id.tvPingjun, product.getContext());
            holder.getView(R.id.ivTitleBg).setVisibility(View.VISIBLE);
            holder.getView(R.id.tvPingjun).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws all rows because both the old and the new selected rows must change.
     */
    public void setSelectType(int type) {
        current_select_vip_type = type;
        notifyDataSetChanged();
    }
}
