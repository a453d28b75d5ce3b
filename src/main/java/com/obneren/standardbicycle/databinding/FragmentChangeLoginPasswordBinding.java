/*
 * Holds typed references to the views of the change-login-password layout, with the factory
 * methods that inflate or bind it. It declares no variables, so binding never pushes data into
 * these views. Reading the two password fields and handling clicks on the confirm and
 * forgotten-password views must go through these references. Every inflate and bind overload ends
 * in ViewDataBinding's static helpers with the layout id fixed.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;

/**
 * Binding for fragment_change_login_password: the old and new password fields, the forgotten-
 * password link and the confirm button. It has no variables.
 */
public abstract class FragmentChangeLoginPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView forget;

  @NonNull
  public final ImageView ivBack;

  /**
   * mConfirm is a public final view field like the others, not a bindable variable.
   */
  @NonNull
  public final TextView mConfirm;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentChangeLoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText etNewPassword
      , EditText etPassword
      , TextView forget
      , ImageView ivBack
      , TextView mConfirm) {
    // Passes the subclass's count of observed fields on to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.etNewPassword = etNewPassword;
    this.etPassword = etPassword;
    this.forget = forget;
    this.ivBack = ivBack;
    this.mConfirm = mConfirm;
  }

  @NonNull
  public static FragmentChangeLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_change_login_password, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChangeLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the result of inflateInternal to this abstract type. The mapper decides which concrete
    // class is built.
    return ViewDataBinding.<FragmentChangeLoginPasswordBinding>inflateInternal(inflater, R.layout.fragment_change_login_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root's layout parameters from a container are not
    // applied and the caller must attach the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_change_login_password, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChangeLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChangeLoginPasswordBinding>inflateInternal(inflater, R.layout.fragment_change_login_password, null, false, component);
  }

  public static FragmentChangeLoginPasswordBinding bind(@NonNull View view) {
    // Attaches a binding to views that already exist instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentChangeLoginPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_change_login_password.
    return (FragmentChangeLoginPasswordBinding)bind(component, view, R.layout.fragment_change_login_password);
  }
}
