/*
 * RecyclerView adapter for a file list that can switch between list and grid rows. setData
 * replaces the list and refreshes. setType picks which of two row layouts every item uses. Taps on
 * a row and on its more button go to the listener with the item's current position and model.
 */
package com.fenvidor.excel.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smchat.nzhyyy.R;
import com.vwps.network.data.entity.WpsFileModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 在线文档列表：type 0 为列表条目，1 为网格条目；条目显示文件名、创建时间和“更多”按钮
 */
public class FileItemAdapter extends RecyclerView.Adapter<FileItemAdapter.ViewHolder> {

    private final Activity activity;
    private final OnItemClickListener listener;
    /**
     * Starts empty; setData may replace it with null, which getItemCount treats as no items.
     */
    private List<WpsFileModel> data = new ArrayList<>();
    private int type = 0;
    /**
     * createTime is taken as milliseconds and shown to the minute.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public FileItemAdapter(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 0 列表，1 网格；调用方随后 notifyDataSetChanged
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setData(List<WpsFileModel> list) {
        // The caller's list itself is stored, so later changes to it show on the next refresh.
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item reports the same view type, so after setType and a refresh the rows are
        // rebuilt with the other layout.
        return type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 gets the list layout.
        int layout = viewType == 1 ? R.layout.item_file_grid : R.layout.item_file_list;
        return new ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WpsFileModel model = data.get(position);
        holder.tvName.setText(model.getName());
        holder.tvTime.setText(format.format(new Date(model.getCreateTime())));
        // The position is read at click time, so it follows moves made after binding; it is -1 if
        // the item was removed in the meantime.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), model));
        holder.tvMore.setOnClickListener(v -> listener.onMoreClick(holder.getAdapterPosition(), model, v));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvTime;
        final TextView tvMore;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMore = itemView.findViewById(R.id.tv_more);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, WpsFileModel wpsFileModel);

        void onMoreClick(int position, WpsFileModel wpsFileModel, View view);
    }
}
