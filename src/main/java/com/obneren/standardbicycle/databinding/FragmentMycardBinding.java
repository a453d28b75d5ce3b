/*
 * Exposes the back image, the unbound and bound card layouts, and the card name and number text
 * views of fragment_mycard as public final fields. Every static factory ends in ViewDataBinding,
 * which inflates fragment_mycard or attaches to an existing view and returns the concrete binding.
 * That binding's constructor fills these fields through the protected constructor. The binding
 * never writes to these views; any text or visibility change is made through the fields.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;

/**
 * Binding for fragment_mycard: the unbound notice and the bound card with its name and number.
 */
public abstract class FragmentMycardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout mBoundRelativeLayout;

  @NonNull
  public final TextView mCardName;

  @NonNull
  public final TextView mCardNumber;

  @NonNull
  public final LinearLayout mUnboundConstraintLayout;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentMycardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      RelativeLayout mBoundRelativeLayout,
      TextView mCardName,
      TextView mCardNumber,
      LinearLayout mUnboundConstraintLayout) {
    // Must run first; the remaining assignments only store views already found, so the order among
    // them does not matter.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.mBoundRelativeLayout = mBoundRelativeLayout;
    this.mCardName = mCardName;
    this.mCardNumber = mCardNumber;
    this.mUnboundConstraintLayout = mUnboundConstraintLayout;
  }

  @NonNull
  public static FragmentMycardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_mycard, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMycardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot only has an effect when it is not.
    return ViewDataBinding.<FragmentMycardBinding>inflateInternal(inflater, R.layout.fragment_mycard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMycardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_mycard, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMycardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMycardBinding>inflateInternal(inflater, R.layout.fragment_mycard, null, false, component);
  }

  public static FragmentMycardBinding bind(@NonNull View view) {
    // An existing binding on the view is returned as is; otherwise one is built over the current
    // views without inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMycardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_mycard.
    return (FragmentMycardBinding)bind(component, view, R.layout.fragment_mycard);
  }
}
