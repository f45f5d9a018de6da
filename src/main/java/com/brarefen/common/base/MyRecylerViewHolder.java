package com.brarefen.common.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row of a BaseRecylerAdapter; views found by id are kept, so each is looked up
 * once per row view.
 */
public class MyRecylerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public MyRecylerViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id missing from the row is stored as null and looked up again on the next call.
            views.put(id, view);
        }
        return view;
    }

    public LinearLayout getLinearLayout(int id) {
        // Throws ClassCastException at once if the view with this id is not a LinearLayout.
        return (LinearLayout) getView(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }
}
