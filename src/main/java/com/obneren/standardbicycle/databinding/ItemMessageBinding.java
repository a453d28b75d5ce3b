/*
 * Declares the binding for the item_message row: one TextView field named time and a
 * NotificationBen variable. Callers inflate or bind through the static factories, which all route
 * to ViewDataBinding with R.layout.item_message, and then hand a NotificationBen to
 * setNotificationBen. getNotificationBen reads back the protected field. Unlike the other item
 * bindings, this one has a variable, so its concrete subclass supplies the setter that the base
 * class leaves abstract.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.obneren.standardbicycle.data.reqandresp.NotificationBen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;

/**
 * Binding for item_message: one row of the message list, showing a NotificationBen.
 */
public abstract class ItemMessageBinding extends ViewDataBinding {
  /**
   * This is the only view exposed as a field; other views in the row are reached only through the
   * layout.
   */
  @NonNull
  public final TextView time;

  @Bindable
  protected NotificationBen mNotificationBen;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
  }

  /**
   * Abstract, so the concrete binding decides how the value is stored and which views it
   * refreshes; null is accepted.
   */
  public abstract void setNotificationBen(@Nullable NotificationBen notificationBen);

  @Nullable
  public NotificationBen getNotificationBen() {
    // Returns null until a value has been stored.
    return mNotificationBen;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent supplies layout params without
    // adding the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_message, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_message, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the row is created unattached.
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, null, false, component);
  }

  public static ItemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_message.
    return (ItemMessageBinding)bind(component, view, R.layout.item_message);
  }
}
