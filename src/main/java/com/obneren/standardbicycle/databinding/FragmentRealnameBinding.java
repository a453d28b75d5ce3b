/*
 * Exposes five views of fragment_realname, two images and three text views, as public final fields
 * set once by the protected constructor. Instances come from the static inflate and bind methods,
 * which go through ViewDataBinding to build the concrete binding for this layout. That binding
 * finds the views and passes them in. The short overloads only add DataBindingUtil's default
 * component.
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
 * Binding for fragment_realname: avatar, masked name and ID number, and the apply button.
 */
public abstract class FragmentRealnameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentRealnameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img,
      ImageView ivBack,
      TextView tv1,
      TextView tv2,
      TextView tv3) {
    // Runs before the field stores as Java requires; a subclass must pass the views in the order
    // img, ivBack, tv1, tv2, tv3.
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.ivBack = ivBack;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @NonNull
  public static FragmentRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on every call, so it may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_realname, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect and the view comes back detached.
    return ViewDataBinding.<FragmentRealnameBinding>inflateInternal(inflater, R.layout.fragment_realname, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRealnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_realname, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRealnameBinding>inflateInternal(inflater, R.layout.fragment_realname, null, false, component);
  }

  public static FragmentRealnameBinding bind(@NonNull View view) {
    // A binding already stored on the view is returned; otherwise one is built over its current
    // views without inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentRealnameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_realname.
    return (FragmentRealnameBinding)bind(component, view, R.layout.fragment_realname);
  }
}
