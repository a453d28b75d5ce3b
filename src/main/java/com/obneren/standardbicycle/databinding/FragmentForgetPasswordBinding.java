/*
 * Declares the reset-password screen's view fields and its two bindable variables, clickListener
 * and viewModel, and offers the usual inflate and bind entry points. The protected constructor
 * stores the views the subclass maps. The subclass implements the setters, which store the value
 * in mClickListener or mViewModel and mark the binding dirty, and the getters return those stored
 * fields. Every inflate overload ends in inflateInternal with R.layout.fragment_forget_password.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.viewmodels.ForgetPasswordViewModel;

/**
 * Binding for fragment_forget_password. Phone, code and new password are two-way with the view
 * model and feed its text watcher; the buttons report to clickListener.
 */
public abstract class FragmentForgetPasswordBinding extends ViewDataBinding {
  /**
   * Its enabled state follows the view model's btEnable; a missing view model or value leaves it
   * disabled.
   */
  @NonNull
  public final Button btNext;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  /**
   * A TextView that forwards its click to clickListener.
   */
  @NonNull
  public final TextView ivGetCode;

  /**
   * Null clears the listeners from all three clickable views on the next pass.
   */
  @Bindable
  protected OnClickListener mClickListener;

  /**
   * Supplies the LiveData fields and the text watcher; null empties the fields and disables btNext
   * on the next pass.
   */
  @Bindable
  protected ForgetPasswordViewModel mViewModel;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btNext
      , EditText etCode
      , EditText etPassword
      , EditText etPhone
      , ImageView ivBack
      , TextView ivGetCode) {
    // Passes the observer-slot count up; the subclass uses 4, one per observed LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivGetCode = ivGetCode;
  }

  /**
   * Receives the clicks of iv_back, iv_get_code and bt_next.
   */
  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implemented by the subclass; setting it re-reads all four LiveData values and attaches its
   * text watcher on the next pass.
   */
  public abstract void setViewModel(@Nullable ForgetPasswordViewModel viewModel);

  @Nullable
  public ForgetPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_forget_password, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root before returning.
    return ViewDataBinding.<FragmentForgetPasswordBinding>inflateInternal(inflater, R.layout.fragment_forget_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_forget_password, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForgetPasswordBinding>inflateInternal(inflater, R.layout.fragment_forget_password, null, false, component);
  }

  public static FragmentForgetPasswordBinding bind(@NonNull View view) {
    // Uses the default component with an existing root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_forget_password.
    return (FragmentForgetPasswordBinding)bind(component, view, R.layout.fragment_forget_password);
  }
}
