/*
 * Typed holder for the login screen's views plus three bindable variables: two click listeners and
 * a PhoneInputViewModel. The subclass passes the twelve views to the constructor in a fixed order.
 * It also implements the abstract setters, each storing the value in the protected field and
 * scheduling a rebind that reapplies it. The static inflate and bind helpers all pass the
 * phone_input_fragment layout id to ViewDataBinding, and the shorter overloads add the default
 * binding component.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.viewmodels.PhoneInputViewModel;

/**
 * Binding for phone_input_fragment. Phone and password are two-way with the view model, the
 * protocol box with protocolChecked, and the mode links show or hide by isPasword.
 */
public abstract class PhoneInputFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btNext;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivRegister;

  @NonNull
  public final TextView phoneLogin;

  @NonNull
  public final TextView phonePsw;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvVehicleYpe;

  /**
   * Read by getClickListener and by the subclass when it rebinds. It stays null until
   * setClickListener runs.
   */
  @Bindable
  protected OnClickListener mClickListener;

  /**
   * Kept apart from mClickListener so the text links can be handled by a different listener than
   * the back and register views.
   */
  @Bindable
  protected OnClickListener mTextClickListener;

  /**
   * The subclass reads this field when a click or text change happens, not a copy taken at bind
   * time, so replacing the view model redirects those callbacks at once.
   */
  @Bindable
  protected PhoneInputViewModel mViewModel;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected PhoneInputFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btNext
      , CheckBox cbProtocol
      , EditText etPassword
      , EditText etPhone
      , TextView forgetPassword
      , ImageView ivBack
      , TextView ivRegister
      , TextView phoneLogin
      , TextView phonePsw
      , TextView tvProtocol
      , TextView tvText
      , TextView tvVehicleYpe) {
    // _localFieldCount sizes the slots ViewDataBinding keeps for observed values; the subclass
    // passes 5.
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.cbProtocol = cbProtocol;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.forgetPassword = forgetPassword;
    this.ivBack = ivBack;
    this.ivRegister = ivRegister;
    this.phoneLogin = phoneLogin;
    this.phonePsw = phonePsw;
    this.tvProtocol = tvProtocol;
    this.tvText = tvText;
    this.tvVehicleYpe = tvVehicleYpe;
  }

  /**
   * Receives the clicks of iv_back and iv_register.
   */
  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Receives the clicks of the mode links phone_psw and phoneLogin and of forget_password.
   */
  public abstract void setTextClickListener(@Nullable OnClickListener textClickListener);

  @Nullable
  public OnClickListener getTextClickListener() {
    return mTextClickListener;
  }

  /**
   * Null is accepted. The subclass then binds null text, false flags and a disabled next button,
   * and its write-back listeners do nothing.
   */
  public abstract void setViewModel(@Nullable PhoneInputViewModel viewModel);

  @Nullable
  public PhoneInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PhoneInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.phone_input_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PhoneInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhoneInputFragmentBinding>inflateInternal(inflater, R.layout.phone_input_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent, so the caller adds getRoot() where it belongs.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.phone_input_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PhoneInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhoneInputFragmentBinding>inflateInternal(inflater, R.layout.phone_input_fragment, null, false, component);
  }

  public static PhoneInputFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PhoneInputFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from phone_input_fragment.
    return (PhoneInputFragmentBinding)bind(component, view, R.layout.phone_input_fragment);
  }
}
