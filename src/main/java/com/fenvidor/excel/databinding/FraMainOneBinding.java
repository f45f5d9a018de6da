/*
 * Holds seven views from fra_main_one, each set once by the concrete binding: two
 * ConstraintLayouts, a FrameLayout named container5, an ImageView, a RecyclerView and two
 * TextViews, one of which is named ivSearch.
 */
package com.fenvidor.excel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding class for R.layout.fra_main_one; each field holds one view from that layout that
 * the code reads.
 */
public abstract class FraMainOneBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conCreate;

  @NonNull
  public final ConstraintLayout conMuban;

  @NonNull
  public final FrameLayout container5;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final TextView ivSearch;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvWarn;

  /**
   * The concrete class passes views in this parameter order, which differs from their slot order.
   * The two ConstraintLayouts sit side by side, so swapping them would still compile.
   */
  protected FraMainOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conCreate, ConstraintLayout conMuban, FrameLayout container5, ImageView ivList, TextView ivSearch, RecyclerView recycler, TextView tvWarn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conCreate = conCreate;
    this.conMuban = conMuban;
    this.container5 = container5;
    this.ivList = ivList;
    this.ivSearch = ivSearch;
    this.recycler = recycler;
    this.tvWarn = tvWarn;
  }
}
