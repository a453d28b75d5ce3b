/*
 * Declares the binding type for the code-entry screen: six view references including a
 * VerifyEditText, two bindable inputs (a click listener and a VerifyCodeViewModel), and factories
 * over fragment_verify_code. The abstract setters are where a subclass records a new value and
 * schedules a rebind. The getters return the stored fields, so they read null until the matching
 * setter has run. Inflate and bind overloads without a component use DataBindingUtil's default
 * one.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.libcommon.view.VerifyEditText;
import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.viewmodels.VerifyCodeViewModel;

/**
 * Binding for fragment_verify_code: the masked phone, the code input, and the countdown or the
 * resend link depending on viewModel.showIndex.
 */
public abstract class FragmentVerifyCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTips;

  /**
   * The subclass casts a slot to VerifyEditText, so the layout must declare this class or a
   * subclass of it.
   */
  @NonNull
  public final VerifyEditText verifyEditText;

  /**
   * One listener shared by every view the subclass wires to it. It is null until setClickListener
   * runs.
   */
  @Bindable
  protected OnClickListener mClickListener;

  /**
   * Holds the model that the subclass reads on each binding pass. It is null until setViewModel
   * runs.
   */
  @Bindable
  protected VerifyCodeViewModel mViewModel;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivBack
      , TextView tvCountdown
      , TextView tvPhone
      , TextView tvResend
      , TextView tvTips
      , VerifyEditText verifyEditText) {
    // The subclass passes the number of LiveData it observes, so slot ids 0 up to that count minus
    // one are valid.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvCountdown = tvCountdown;
    this.tvPhone = tvPhone;
    this.tvResend = tvResend;
    this.tvTips = tvTips;
    this.verifyEditText = verifyEditText;
  }

  /**
   * Receives the clicks of iv_back and tv_resend.
   */
  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    // This is the last value passed to setClickListener, even if the views have not been rebound
    // yet.
    return mClickListener;
  }

  /**
   * Null is allowed, and the subclass then treats every model value as absent.
   */
  public abstract void setViewModel(@Nullable VerifyCodeViewModel viewModel);

  @Nullable
  public VerifyCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_verify_code, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_verify_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_verify_code, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_verify_code, null, false, component);
  }

  public static FragmentVerifyCodeBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_verify_code.
    return (FragmentVerifyCodeBinding)bind(component, view, R.layout.fragment_verify_code);
  }
}
