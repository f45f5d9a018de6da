/*
 * Fills each row of the course list from a JiaoChengModel, writing its title and description into
 * the row layout given to the constructor.
 */
package com.fenvidor.excel.ui.adapter;

import android.content.Context;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.fenvidor.excel.entitys.JiaoChengModel;
import com.smchat.nzhyyy.R;

import java.util.List;

/**
 * 教程列表：封面、课程名和简介
 */
public class CourseVideoAdapter extends BaseRecylerAdapter<JiaoChengModel> {

    public CourseVideoAdapter(Context context, List<JiaoChengModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // mDatas is the base adapter's list; convert is called with positions inside it.
        JiaoChengModel model = mDatas.get(position);
        holder.setText(R.id.tv_title, model.title);
        holder.setText(R.id.tv_desc, model.desc);
    }
}
