/*
 * Holds references to the back button, the two tab labels and the ViewPager2 of the charge-detail
 * pager layout, with factory methods that inflate or bind it. It declares no variables, so page
 * changes and tab states must be handled through these fields directly. Every overload ends in
 * ViewDataBinding's helpers with the layout id fixed.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obneren.standardbicycle.R;

/**
 * Binding for fragment_charge_detail_pager: the two record tabs and their pager. It has no variables.
 */
public abstract class FragmentChargeDetailPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTabCharge;

  @NonNull
  public final TextView tvTabConsume;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentChargeDetailPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvTabCharge, TextView tvTabConsume, ViewPager2 viewPager) {
    // Receives the count of observed fields from the subclass. The concrete class passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTabCharge = tvTabCharge;
    this.tvTabConsume = tvTabConsume;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentChargeDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_charge_detail_pager, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChargeDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the result of inflateInternal to this abstract type. The mapper decides the concrete
    // class.
    return ViewDataBinding.<FragmentChargeDetailPagerBinding>inflateInternal(inflater, R.layout.fragment_charge_detail_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChargeDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the root to its container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_charge_detail_pager, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChargeDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChargeDetailPagerBinding>inflateInternal(inflater, R.layout.fragment_charge_detail_pager, null, false, component);
  }

  public static FragmentChargeDetailPagerBinding bind(@NonNull View view) {
    // Binds views that already exist, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentChargeDetailPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from fragment_charge_detail_pager.
    return (FragmentChargeDetailPagerBinding)bind(component, view, R.layout.fragment_charge_detail_pager);
  }
}
