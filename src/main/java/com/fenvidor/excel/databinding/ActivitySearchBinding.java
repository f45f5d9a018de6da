/*
 * Holds five views from activity_search as final, non-null references, set once by the concrete
 * binding's constructor.
 */
package com.fenvidor.excel.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Data binding class for R.layout.activity_search: the views of that layout that the code reads.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final FrameLayout container;

  /**
   * The parameter order decides which mapped view each field receives. The concrete class must
   * pass the views in this same order.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancle, EditText etSearch, TabLayout tabLayout, ViewPager2 viewpager, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancle = tvCancle;
    this.etSearch = etSearch;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
    this.container = container;
  }
}
