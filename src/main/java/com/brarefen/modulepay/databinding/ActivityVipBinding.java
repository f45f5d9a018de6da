/*
 * Data binding class for the activity_vip layout: it holds a final reference to each view with an
 * id and offers static factories that create or attach a binding. The public bind and inflate
 * overloads fill in the default binding component and call the deprecated ones, which pass the
 * layout resource to ViewDataBinding; ActivityVipBindingImpl supplies the view references through
 * the constructor.
 */
package com.brarefen.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.modulepay.R;

public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVip1;

  @NonNull
  public final ConstraintLayout clVipTool;

  @NonNull
  public final ConstraintLayout clVipToolHead;

  @NonNull
  public final ConstraintLayout clVipTop;

  @NonNull
  public final ConstraintLayout clbottom;

  @NonNull
  public final ConstraintLayout clzhifu;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTouxiang;

  @NonNull
  public final View ivVipIconThree;

  @NonNull
  public final View ivVipIconTwo;

  @NonNull
  public final View ivVipToolHead;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final LinearLayout llPayTool;

  @NonNull
  public final RecyclerView rvPayProduct;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final LinearLayout tvAliPay;

  @NonNull
  public final TextView tvHuitaocan;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPayDetail;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvVipTips;

  @NonNull
  public final TextView tvVipToolIcon;

  @NonNull
  public final LinearLayout tvWxPay;

  /**
   * Only stores the views it is given; callers must pass them in parameter order, since several
   * share a type and a swap would not be caught by the compiler.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVip1, ConstraintLayout clVipTool, ConstraintLayout clVipToolHead,
      ConstraintLayout clVipTop, ConstraintLayout clbottom, ConstraintLayout clzhifu,
      ConstraintLayout constraintLayout, ImageView ivBack, ImageView ivTouxiang, View ivVipIconThree,
      View ivVipIconTwo, View ivVipToolHead, ConstraintLayout linearLayout2,
      LinearLayout llPayTool, RecyclerView rvPayProduct, TextView textView, TextView tv1,
      LinearLayout tvAliPay, TextView tvHuitaocan, TextView tvNickName, TextView tvPayDetail,
      TextView tvVipStatus, TextView tvVipTips, TextView tvVipToolIcon, LinearLayout tvWxPay) {
    // The third argument is the count of observable fields the binding tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clVip1 = clVip1;
    this.clVipTool = clVipTool;
    this.clVipToolHead = clVipToolHead;
    this.clVipTop = clVipTop;
    this.clbottom = clbottom;
    this.clzhifu = clzhifu;
    this.constraintLayout = constraintLayout;
    this.ivBack = ivBack;
    this.ivTouxiang = ivTouxiang;
    this.ivVipIconThree = ivVipIconThree;
    this.ivVipIconTwo = ivVipIconTwo;
    this.ivVipToolHead = ivVipToolHead;
    this.linearLayout2 = linearLayout2;
    this.llPayTool = llPayTool;
    this.rvPayProduct = rvPayProduct;
    this.textView = textView;
    this.tv1 = tv1;
    this.tvAliPay = tvAliPay;
    this.tvHuitaocan = tvHuitaocan;
    this.tvNickName = tvNickName;
    this.tvPayDetail = tvPayDetail;
    this.tvVipStatus = tvVipStatus;
    this.tvVipTips = tvVipTips;
    this.tvVipToolIcon = tvVipToolIcon;
    this.tvWxPay = tvWxPay;
  }

  /**
   * Attaches to an already inflated activity_vip view instead of inflating a new one.
   */
  public static ActivityVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the default component; parent and attachToParent are handed to the layout inflation
   * unchanged.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create, so the cast matches it.
    return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
  }

  @Deprecated
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload that takes a parent ends here, with the layout resource named in this
    // one call.
    return (ActivityVipBinding)inflateInternal(inflater, R.layout.activity_vip, parent, attachToParent, component);
  }

  /**
   * For inflating without a parent, as when the layout becomes an activity's content.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag give a detached root with no parent layout params.
    return (ActivityVipBinding)inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }
}
