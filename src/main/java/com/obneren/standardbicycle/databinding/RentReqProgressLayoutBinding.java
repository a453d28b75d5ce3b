/*
 * Declares the typed handle to the views of rent_req_progress_layout and a slot for the
 * RentViewModel, plus static entry points that either inflate the layout or attach to a view
 * already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.rent_req_progress_layout. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The subclass built for this
 * layout fills the four view fields once in the constructor and implements setViewModel, and
 * getViewModel only returns the field that setter writes.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.viewmodels.RentViewModel;
import com.obneren.standardbicycle.R;

/**
 * Binding for rent_req_progress_layout: the rent request progress row and the login prompt.
 */
public abstract class RentReqProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mLinearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvActionLogin;

  @NonNull
  public final TextView tvProgress;

  @Bindable
  protected RentViewModel mViewModel;

  /**
   * The views arrive already looked up by the subclass, and _localFieldCount is the number of
   * observable slots that subclass tracks; the view fields never change after this.
   */
  protected RentReqProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout mLinearLayout, ProgressBar progressBar, TextView tvActionLogin, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLinearLayout = mLinearLayout;
    this.progressBar = progressBar;
    this.tvActionLogin = tvActionLogin;
    this.tvProgress = tvProgress;
  }

  /**
   * The implementation stores the model in mViewModel and schedules a rebind, so getViewModel
   * returns null until this has been called.
   */
  public abstract void setViewModel(@Nullable RentViewModel viewModel);

  @Nullable
  public RentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RentReqProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; with attachToRoot true the
    // inflated row is added to root, with false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.rent_req_progress_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RentReqProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RentReqProgressLayoutBinding>inflateInternal(inflater, R.layout.rent_req_progress_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RentReqProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back detached and its root layout params are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.rent_req_progress_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RentReqProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RentReqProgressLayoutBinding>inflateInternal(inflater, R.layout.rent_req_progress_layout, null, false, component);
  }

  /**
   * The view must come from this layout, because the two-argument form casts the result to this
   * binding type.
   */
  public static RentReqProgressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RentReqProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from rent_req_progress_layout.
    return (RentReqProgressLayoutBinding)bind(component, view, R.layout.rent_req_progress_layout);
  }
}
