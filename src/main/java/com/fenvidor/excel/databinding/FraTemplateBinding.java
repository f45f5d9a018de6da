package com.fenvidor.excel.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding class for R.layout.fra_template: the views of that layout that the code reads.
 */
public abstract class FraTemplateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * The Impl passes the recycler from slot 1; _localFieldCount is 0 because nothing is observed.
   */
  protected FraTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }
}
