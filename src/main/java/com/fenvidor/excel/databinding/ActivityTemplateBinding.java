/*
 * Holds four views from activity_template, set once by the concrete binding: a TextView named
 * ivCreate, a TabLayout, a ViewPager2 and a FrameLayout container.
 */
package com.fenvidor.excel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Data binding class for R.layout.activity_template: the views of that layout that the code reads.
 */
public abstract class ActivityTemplateBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivCreate;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final FrameLayout container;

  /**
   * The views must arrive in this parameter order, which the concrete class follows slot by slot.
   */
  protected ActivityTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivCreate, TabLayout tabLayout, ViewPager2 viewpager, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCreate = ivCreate;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
    this.container = container;
  }
}
