/*
 * Abstract binding for the fra_main_three layout, holding final references to its container frame,
 * list icon, recycler and warning text. A subclass finds these views in the inflated layout and
 * hands them to the protected constructor, which passes the root and local field count on to
 * ViewDataBinding.
 */
package com.fenvidor.excel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding class for R.layout.fra_main_three; each field holds one view from that layout that
 * the code reads.
 */
public abstract class FraMainThreeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvWarn;

  protected FraMainThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView ivList, RecyclerView recycler, TextView tvWarn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivList = ivList;
    this.recycler = recycler;
    this.tvWarn = tvWarn;
  }
}
