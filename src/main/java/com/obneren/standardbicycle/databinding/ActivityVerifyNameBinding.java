/*
 * Declares the views of the real-name verification layout and the one variable they are bound to,
 * and supplies the factory methods that produce such a binding. Every inflate and bind overload
 * ends in ViewDataBinding's static helpers with the layout id fixed. The data-binding mapper
 * decides which concrete class comes back. That subclass fills the final view fields and
 * implements setBindViewModel.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel;
import com.obneren.standardbicycle.views.CustomKeyboardEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;

/**
 * Binding for activity_verify_name: the name and ID-card inputs and the submit button, bound to a UserCenterViewModel.
 */
public abstract class ActivityVerifyNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView btVerify;

  @NonNull
  public final CustomKeyboardEditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  /**
   * Backing field for the bound view model. It is null until setBindViewModel runs, and
   * getBindViewModel returns it unchanged, so callers must allow for null.
   */
  @Bindable
  protected UserCenterViewModel mBindViewModel;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected ActivityVerifyNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btVerify,
      CustomKeyboardEditText etIdCard,
      EditText etName,
      ImageView ivBack) {
    // The base constructor receives the subclass's count of observed fields and sizes its listener
    // slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btVerify = btVerify;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.ivBack = ivBack;
  }

  /**
   * The implementation stores the model, marks the binding dirty and schedules a rebind. Null is
   * accepted and empties what the model drove.
   */
  public abstract void setBindViewModel(@Nullable UserCenterViewModel bindViewModel);

  @Nullable
  public UserCenterViewModel getBindViewModel() {
    return mBindViewModel;
  }

  @NonNull
  public static ActivityVerifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered with DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_verify_name, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVerifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the result of inflateInternal to this abstract type, so a view tree from any other
    // layout id cannot come back here.
    return ViewDataBinding.<ActivityVerifyNameBinding>inflateInternal(inflater, R.layout.activity_verify_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_verify_name, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVerifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyNameBinding>inflateInternal(inflater, R.layout.activity_verify_name, null, false, component);
  }

  public static ActivityVerifyNameBinding bind(@NonNull View view) {
    // Wraps an existing view tree with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityVerifyNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_verify_name.
    return (ActivityVerifyNameBinding)bind(component, view, R.layout.activity_verify_name);
  }
}
