/*
 * Exposes the four views of the fragment_freecertification layout as public final fields and
 * offers static inflate and bind entry points keyed to that layout id. The short inflate and bind
 * forms fill in DataBindingUtil's default component and delegate to the deprecated overloads,
 * which do the work through ViewDataBinding. The abstract class only holds views.
 * FragmentFreecertificationBindingImpl finds them in the inflated tree and passes them to the
 * constructor.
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
 * Binding for fragment_freecertification: the two ID-card photos and the submit button.
 */
public abstract class FragmentFreecertificationBinding extends ViewDataBinding {
  /**
   * Text view that acts as the submit button. The Impl fills it from slot 4 of its mapped view
   * array, which is keyed by R.id.bt_submit.
   */
  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFace;

  @NonNull
  public final ImageView ivBack;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentFreecertificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btSubmit,
      ImageView imgBack,
      ImageView imgFace,
      ImageView ivBack) {
    // The Impl passes 0 as the local field count, because this layout observes no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.imgBack = imgBack;
    this.imgFace = imgFace;
    this.ivBack = ivBack;
  }

  @NonNull
  public static FragmentFreecertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, and it
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_freecertification, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFreecertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false and root is
    // non-null, root only supplies layout params.
    return ViewDataBinding.<FragmentFreecertificationBinding>inflateInternal(inflater, R.layout.fragment_freecertification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFreecertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params on the top element of the XML are not
    // applied until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_freecertification, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFreecertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFreecertificationBinding>inflateInternal(inflater, R.layout.fragment_freecertification, null, false, component);
  }

  public static FragmentFreecertificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentFreecertificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_freecertification.
    return (FragmentFreecertificationBinding)bind(component, view, R.layout.fragment_freecertification);
  }
}
