/*
 * Exposes the back image view and the VerifyEditText from fragment_input_number as public final
 * fields, and offers static inflate and bind entry points for that layout id. The short overloads
 * add DataBindingUtil's default component and forward to the deprecated ones, which call into
 * ViewDataBinding. FragmentInputNumberBindingImpl finds both views in the inflated tree and passes
 * them to the constructor in parameter order.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.libcommon.view.VerifyEditText;
import com.obneren.standardbicycle.R;

/**
 * Binding for fragment_input_number. It holds two views and no variables.
 */
public abstract class FragmentInputNumberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * A VerifyEditText from com.obneren.libcommon, filled from slot 2, which is keyed by
   * R.id.verify_edit_text.
   */
  @NonNull
  public final VerifyEditText verifyEditText;

  /**
   * The parameter order, ivBack then verifyEditText, must match the casts in the Impl constructor,
   * which passes 0 as the local field count.
   */
  protected FragmentInputNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, VerifyEditText verifyEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.verifyEditText = verifyEditText;
  }

  @NonNull
  public static FragmentInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was ever set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_input_number, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the tree is added to root. If it is false, a non-null root only
    // supplies layout params.
    return ViewDataBinding.<FragmentInputNumberBinding>inflateInternal(inflater, R.layout.fragment_input_number, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInputNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_input_number, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInputNumberBinding>inflateInternal(inflater, R.layout.fragment_input_number, null, false, component);
  }

  public static FragmentInputNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentInputNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_input_number.
    return (FragmentInputNumberBinding)bind(component, view, R.layout.fragment_input_number);
  }
}
