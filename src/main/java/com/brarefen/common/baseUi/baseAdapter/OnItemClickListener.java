package com.brarefen.common.baseUi.baseAdapter;

import android.view.View;

/**
 * A click on a view of a list row: the view, the row and the row's item.
 */
public interface OnItemClickListener {
    /**
     * model is untyped, so the listener casts it to the row's item type.
     */
    void baseOnClick(View view, int position, Object model);
}
