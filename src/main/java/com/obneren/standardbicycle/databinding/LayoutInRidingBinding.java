package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.viewmodels.RentViewModel;
import com.obneren.standardbicycle.R;

/**
 * Binding for layout_in_riding: the riding panel root, its action row and the billing rules link.
 */
public abstract class LayoutInRidingBinding extends ViewDataBinding {
  @NonNull
  public final TextView billingRules;

  @NonNull
  public final LinearLayout linAction;

  @NonNull
  public final LinearLayout mRentView;

  @NonNull
  public final TextView tvAction;

  @Bindable
  protected RentViewModel mViewModel;

  protected LayoutInRidingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView billingRules, LinearLayout linAction, LinearLayout mRentView, TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingRules = billingRules;
    this.linAction = linAction;
    this.mRentView = mRentView;
    this.tvAction = tvAction;
  }

  public abstract void setViewModel(@Nullable RentViewModel viewModel);

  @Nullable
  public RentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutInRidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_in_riding, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutInRidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInRidingBinding>inflateInternal(inflater, R.layout.layout_in_riding, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInRidingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_in_riding, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutInRidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutInRidingBinding>inflateInternal(inflater, R.layout.layout_in_riding, null, false, component);
  }

  public static LayoutInRidingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutInRidingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from layout_in_riding.
    return (LayoutInRidingBinding)bind(component, view, R.layout.layout_in_riding);
  }
}
