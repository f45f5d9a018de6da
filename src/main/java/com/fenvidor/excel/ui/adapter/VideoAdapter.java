/*
 * Fills each row of a video list from a VideoModel, putting the title in one text and the episode
 * index and duration in another.
 */
package com.fenvidor.excel.ui.adapter;

import android.content.Context;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.fenvidor.excel.entitys.VideoModel;
import com.smchat.nzhyyy.R;

import java.util.List;

/**
 * 推荐视频列表：标题，集数和时长
 */
public class VideoAdapter extends BaseRecylerAdapter<VideoModel> {

    public VideoAdapter(Context context, List<VideoModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        VideoModel model = mDatas.get(position);
        holder.setText(R.id.tv_title, model.title);
        // The two values are joined with two spaces; a null field shows as "null" through string
        // concatenation.
        holder.setText(R.id.tv_duration, model.index + "  " + model.duration);
    }
}
