/*
 * Declares the settings page's binding type: ten view references, filled once by the constructor,
 * plus static factories that inflate fragment_setting or attach to an already inflated view. Every
 * inflate overload ends in inflateInternal with the same layout id. The overloads without a
 * component fill in DataBindingUtil's default one. The type declares no variables, so texts such
 * as the version or cache size reach these views only through the fields.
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
 * Binding for fragment_setting: the rows of the settings page, the version and cache size texts
 * and the logout button. It has no variables.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it refers to the same view
   * for the whole life of the binding.
   */
  @NonNull
  public final TextView btLogout;

  @NonNull
  public final LinearLayout carAgreement;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llSuggestion;

  @NonNull
  public final LinearLayout privacyAgreement;

  @NonNull
  public final TextView tvCacheMemory;

  @NonNull
  public final TextView tvVersion;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btLogout
      , LinearLayout carAgreement
      , ImageView ivBack
      , LinearLayout llAboutUs
      , LinearLayout llChangePassword
      , LinearLayout llClearCache
      , LinearLayout llSuggestion
      , LinearLayout privacyAgreement
      , TextView tvCacheMemory
      , TextView tvVersion) {
    // _localFieldCount sizes the base class's table of observed fields. The subclass for this
    // layout passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogout = btLogout;
    this.carAgreement = carAgreement;
    this.ivBack = ivBack;
    this.llAboutUs = llAboutUs;
    this.llChangePassword = llChangePassword;
    this.llClearCache = llClearCache;
    this.llSuggestion = llSuggestion;
    this.privacyAgreement = privacyAgreement;
    this.tvCacheMemory = tvCacheMemory;
    this.tvVersion = tvVersion;
  }

  /**
   * Same as the four-argument overload, with DataBindingUtil's default component filled in.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_setting and returns its binding. If attachToRoot is true,
    // the new view is added to root. If it is false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in a call with a null parent and attachToRoot false, so the returned view has no parent
    // until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout parameters come only from the layout itself.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_setting.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
