/*
 * Holds the views of fragment_personal_data as public final fields: three images, the phone row
 * layout and two text views for phone and certification state. Static inflate and bind methods
 * create the binding through ViewDataBinding, which builds the concrete subclass. That subclass
 * looks the views up and passes them to the protected constructor in field-name order. The binding
 * carries no variables and never updates these views, so any change to them is made through the
 * fields.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;

/**
 * Binding for fragment_personal_data: avatar, phone row and certification state.
 */
public abstract class FragmentPersonalDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout mPhoneLinear;

  @NonNull
  public final TextView tvCertificationState;

  @NonNull
  public final TextView tvPhone;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentPersonalDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img,
      ImageView ivAvatar,
      ImageView ivBack,
      LinearLayout mPhoneLinear,
      TextView tvCertificationState,
      TextView tvPhone) {
    // Must precede the field stores; each field is then set once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.mPhoneLinear = mPhoneLinear;
    this.tvCertificationState = tvCertificationState;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component on each call and hands it on with root and attachToRoot
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_personal_data, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the returned binding's root is the inflated layout, not root
    // itself.
    return ViewDataBinding.<FragmentPersonalDataBinding>inflateInternal(inflater, R.layout.fragment_personal_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_personal_data, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so layout_ attributes on the top view are not applied until the caller
    // adds it to a container.
    return ViewDataBinding.<FragmentPersonalDataBinding>inflateInternal(inflater, R.layout.fragment_personal_data, null, false, component);
  }

  public static FragmentPersonalDataBinding bind(@NonNull View view) {
    // Returns a binding already on the view if there is one; otherwise builds one over the
    // existing views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPersonalDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_personal_data.
    return (FragmentPersonalDataBinding)bind(component, view, R.layout.fragment_personal_data);
  }
}
