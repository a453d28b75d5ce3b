/*
 * Exposes seven views of fragment_idaudit_progress, two image views and five text views, as public
 * final fields, and offers static inflate and bind entry points for that layout id. The short
 * overloads supply DataBindingUtil's default component and forward to the deprecated ones, which
 * call ViewDataBinding.inflateInternal or bind. Views are only stored here.
 * FragmentIdauditProgressBindingImpl finds them in the inflated tree and passes them in.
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
 * Binding for fragment_idaudit_progress: the audit state picture, texts and buttons.
 */
public abstract class FragmentIdauditProgressBinding extends ViewDataBinding {
  /**
   * Filled from slot 6 of the Impl's mapped array, which is keyed by R.id.again.
   */
  @NonNull
  public final TextView again;

  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivBack;

  /**
   * Filled from slot 7, the last slot, which is keyed by R.id.mback.
   */
  @NonNull
  public final TextView mback;

  /**
   * tv1 and tv2 come from slots 3 and 4, which match the ids R.id.tv1 and R.id.tv2.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentIdauditProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView again,
      TextView btSubmit,
      ImageView img,
      ImageView ivBack,
      TextView mback,
      TextView tv1,
      TextView tv2) {
    // Passes zero local fields, because the layout declares no observable variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.again = again;
    this.btSubmit = btSubmit;
    this.img = img;
    this.ivBack = ivBack;
    this.mback = mback;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @NonNull
  public static FragmentIdauditProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_idaudit_progress, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentIdauditProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root, if given,
    // only supplies layout params.
    return ViewDataBinding.<FragmentIdauditProgressBinding>inflateInternal(inflater, R.layout.fragment_idaudit_progress, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIdauditProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_idaudit_progress, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentIdauditProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attachment, the returned tree stands alone, and the top-level layout
    // params from the XML are ignored.
    return ViewDataBinding.<FragmentIdauditProgressBinding>inflateInternal(inflater, R.layout.fragment_idaudit_progress, null, false, component);
  }

  public static FragmentIdauditProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentIdauditProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_idaudit_progress.
    return (FragmentIdauditProgressBinding)bind(component, view, R.layout.fragment_idaudit_progress);
  }
}
