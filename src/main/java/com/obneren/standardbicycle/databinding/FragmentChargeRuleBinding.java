/*
 * Gives typed access to the three views of the charge-rule layout and creates or attaches that
 * binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_charge_rule, filling in the default binding component, a null parent or
 * attachToRoot false when the caller gives none, and bind wraps a root that was already inflated.
 * The concrete subclass finds the views and passes them to the protected constructor, which only
 * stores them.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;

/**
 * Binding for fragment_charge_rule: the back button and the two rule texts.
 */
public abstract class FragmentChargeRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBasicPrice;

  @NonNull
  public final TextView tvFreeDuration;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentChargeRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      TextView tvBasicPrice,
      TextView tvFreeDuration) {
    // The local field count sizes the observer slots; the subclass passes 0 because it watches
    // nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvBasicPrice = tvBasicPrice;
    this.tvFreeDuration = tvFreeDuration;
  }

  @NonNull
  public static FragmentChargeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers only need the inflater, parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_charge_rule, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChargeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<FragmentChargeRuleBinding>inflateInternal(inflater, R.layout.fragment_charge_rule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChargeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root view is left detached, so the caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_charge_rule, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChargeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChargeRuleBinding>inflateInternal(inflater, R.layout.fragment_charge_rule, null, false, component);
  }

  public static FragmentChargeRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentChargeRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_charge_rule.
    return (FragmentChargeRuleBinding)bind(component, view, R.layout.fragment_charge_rule);
  }
}
