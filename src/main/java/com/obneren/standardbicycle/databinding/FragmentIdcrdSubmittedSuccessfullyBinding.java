/*
 * Holds the two views of fragment_idcrd_submitted_successfully, an image view and a submit text
 * view, and offers static inflate and bind entry points for that layout id. The short overloads
 * pass DataBindingUtil's default component on to the deprecated overloads, which perform the
 * inflation or binding through ViewDataBinding. FragmentIdcrdSubmittedSuccessfullyBindingImpl
 * supplies the views after finding them in the inflated tree.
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
 * Binding for fragment_idcrd_submitted_successfully: two buttons and no variables.
 */
public abstract class FragmentIdcrdSubmittedSuccessfullyBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the Impl's mapped array, which is keyed by R.id.bt_submit.
   */
  @NonNull
  public final TextView btSubmit;

  /**
   * Filled from slot 1, which is keyed by R.id.iv_back.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentIdcrdSubmittedSuccessfullyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btSubmit,
      ImageView ivBack) {
    // A local field count of 0 is passed, because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.ivBack = ivBack;
  }

  @NonNull
  public static FragmentIdcrdSubmittedSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_idcrd_submitted_successfully, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentIdcrdSubmittedSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root. If it is false and root is
    // non-null, only root's layout params are used.
    return ViewDataBinding.<FragmentIdcrdSubmittedSuccessfullyBinding>inflateInternal(inflater, R.layout.fragment_idcrd_submitted_successfully, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIdcrdSubmittedSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_idcrd_submitted_successfully, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentIdcrdSubmittedSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the XML's layout params on the top element are not applied.
    return ViewDataBinding.<FragmentIdcrdSubmittedSuccessfullyBinding>inflateInternal(inflater, R.layout.fragment_idcrd_submitted_successfully, null, false, component);
  }

  public static FragmentIdcrdSubmittedSuccessfullyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentIdcrdSubmittedSuccessfullyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_idcrd_submitted_successfully.
    return (FragmentIdcrdSubmittedSuccessfullyBinding)bind(component, view, R.layout.fragment_idcrd_submitted_successfully);
  }
}
