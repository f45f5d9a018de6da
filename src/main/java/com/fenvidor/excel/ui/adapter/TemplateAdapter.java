package com.fenvidor.excel.ui.adapter;

import android.content.Context;
import android.view.View;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.fenvidor.excel.entitys.TemplateFileModel;
import com.smchat.nzhyyy.R;

import java.util.List;

/**
 * Grid item of a template: its picture, its name, and the share and edit buttons. A tap on the
 * picture (preview), share or edit reaches the listener with the clicked view.
 */
public class TemplateAdapter extends BaseRecylerAdapter<TemplateFileModel> {
    // the base class has an OnItemClickListener of its own (whole rows): this one gets the buttons
    private final com.brarefen.common.baseUi.baseAdapter.OnItemClickListener listener;

    /**
     * listener must not be null: convert calls it on every click without a check.
     */
    public TemplateAdapter(Context context, List<TemplateFileModel> list, int layoutId,
                           com.brarefen.common.baseUi.baseAdapter.OnItemClickListener listener) {
        super(context, list, layoutId);
        this.listener = listener;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TemplateFileModel model = mDatas.get(position);
        holder.setText(R.id.tv_name, model.getName());
        // One listener for all three views, so the receiver must tell them apart by the id of v.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.baseOnClick(v, position, model);
            }
        };
        // Set on every bind, replacing the listeners a recycled row had for its previous item.
        holder.getView(R.id.iv_image).setOnClickListener(click);
        holder.getLinearLayout(R.id.layout_share).setOnClickListener(click);
        holder.getLinearLayout(R.id.layout_edit).setOnClickListener(click);
    }
}
