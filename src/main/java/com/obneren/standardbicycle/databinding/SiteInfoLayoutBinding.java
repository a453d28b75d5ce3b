/*
 * Typed handle to site_info_layout: it exposes the myCard root and a RentViewModel slot, and
 * offers static entry points that either inflate the layout or attach to a view inflated from it.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(), and all of them
 * end in ViewDataBinding.inflateInternal or bind with R.layout.site_info_layout. A subclass for
 * the layout implements setViewModel, which writes the mViewModel field that getViewModel returns.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;

import com.obneren.standardbicycle.viewmodels.RentViewModel;
import com.obneren.standardbicycle.R;

/**
 * Binding for site_info_layout: the card root and the RentViewModel whose site texts it shows.
 */
public abstract class SiteInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView myCard;

  @Bindable
  protected RentViewModel mViewModel;

  /**
   * myCard is set once here and never reassigned, so callers can keep the reference for as long as
   * the binding lives.
   */
  protected SiteInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView myCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myCard = myCard;
  }

  public abstract void setViewModel(@Nullable RentViewModel viewModel);

  @Nullable
  public RentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SiteInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated card is added to root; with false, root only supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.site_info_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SiteInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SiteInfoLayoutBinding>inflateInternal(inflater, R.layout.site_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SiteInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.site_info_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SiteInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SiteInfoLayoutBinding>inflateInternal(inflater, R.layout.site_info_layout, null, false, component);
  }

  /**
   * The view must come from site_info_layout, because the two-argument form casts the result to
   * this type.
   */
  public static SiteInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SiteInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from site_info_layout.
    return (SiteInfoLayoutBinding)bind(component, view, R.layout.site_info_layout);
  }
}
