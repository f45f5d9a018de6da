/*
 * Shows each episode's index and marks one position as selected through the view's selected state.
 */
package com.fenvidor.excel.ui.adapter;

import android.content.Context;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.fenvidor.excel.entitys.VideoModel;
import com.smchat.nzhyyy.R;

import java.util.List;

/**
 * 选集：正在播放的那一集显示为选中
 */
public class XuanjiAdapter extends BaseRecylerAdapter<VideoModel> {

    /**
     * Starts at 0, so the first item is selected until setIndex is called.
     */
    private int index;

    public XuanjiAdapter(Context context, List<VideoModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setIndex(int index) {
        // Only stores the value; rows pick it up on their next bind.
        this.index = index;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_index, mDatas.get(position).index);
        holder.getView(R.id.tv_index).setSelected(position == index);
    }
}
