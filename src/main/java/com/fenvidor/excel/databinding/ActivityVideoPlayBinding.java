/*
 * Holds eight views from activity_video_play: a FrameLayout container, two ImageViews, a VideoView
 * from the xyz.doikki player library, two RecyclerViews and two TextViews. The concrete binding
 * sets each one once.
 */
package com.fenvidor.excel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Data binding class for R.layout.activity_video_play; each field holds one view from that layout
 * that has an id.
 */
public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShoucang;

  @NonNull
  public final VideoView player;

  @NonNull
  public final RecyclerView rvTui;

  @NonNull
  public final RecyclerView rvXuanji;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWatched;

  /**
   * This parameter order differs from the layout's slot order, so the concrete class maps each
   * slot to its parameter explicitly. Swapping two views of the same type here would still compile
   * and bind the wrong view.
   */
  protected ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView ivBack, ImageView ivShoucang, VideoView player,
      RecyclerView rvTui, RecyclerView rvXuanji, TextView tvName, TextView tvWatched) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivBack = ivBack;
    this.ivShoucang = ivShoucang;
    this.player = player;
    this.rvTui = rvTui;
    this.rvXuanji = rvXuanji;
    this.tvName = tvName;
    this.tvWatched = tvWatched;
  }
}
