/*
 * Gives typed access to the navigation drawer layout: the avatar image, the phone and verification
 * text views, and one bindable click listener that the concrete subclass applies to the drawer's
 * views. Callers get an instance through the static inflate or bind helpers, which all pass the
 * main_navigation_drawer layout id to ViewDataBinding. They then set the listener, and the
 * subclass applies it on its next rebind.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;

/**
 * Binding for main_navigation_drawer: the header views the map screen fills in; every entry calls
 * clickListener.
 */
public abstract class MainNavigationDrawerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvVerifyState;

  /**
   * Stored here so getClickListener can return it. Only setClickListener in the subclass assigns
   * it, and that call also marks the binding dirty.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected MainNavigationDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView tvPhone, TextView tvVerifyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvPhone = tvPhone;
    this.tvVerifyState = tvVerifyState;
  }

  /**
   * Implementations store the listener in mClickListener and schedule a rebind. Passing null
   * removes the listener from every bound view on that rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static MainNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component. The four-argument overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.main_navigation_drawer, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MainNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainNavigationDrawerBinding>inflateInternal(inflater, R.layout.main_navigation_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static MainNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.main_navigation_drawer, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MainNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainNavigationDrawerBinding>inflateInternal(inflater, R.layout.main_navigation_drawer, null, false, component);
  }

  public static MainNavigationDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MainNavigationDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from main_navigation_drawer.
    return (MainNavigationDrawerBinding)bind(component, view, R.layout.main_navigation_drawer);
  }
}
