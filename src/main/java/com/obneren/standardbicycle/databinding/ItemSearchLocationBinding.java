/*
 * Declares the binding type for the item_search_location layout, bound to one Tip from the AMap
 * search services. It holds the Tip variable and its getter, plus an abstract setter that the
 * concrete binding implements to store the value and schedule a rebind. The static entry points
 * inflate the layout or attach to a view inflated from it; overloads without a component argument
 * use DataBindingUtil's default component.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.services.help.Tip;
import com.obneren.standardbicycle.R;

/**
 * Binding for item_search_location: one place row showing tip.
 */
public abstract class ItemSearchLocationBinding extends ViewDataBinding {
  /**
   * Written only through setTip; null leaves both texts null at the next bind.
   */
  @Bindable
  protected Tip mTip;

  protected ItemSearchLocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTip(@Nullable Tip tip);

  @Nullable
  public Tip getTip() {
    return mTip;
  }

  /**
   * With attachToRoot true the row is added to root at once; with false, root only lends its
   * layout parameters.
   */
  @NonNull
  public static ItemSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_search_location, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_search_location and returns the binding created for it.
    return ViewDataBinding.<ItemSearchLocationBinding>inflateInternal(inflater, R.layout.item_search_location, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the row.
   */
  @NonNull
  public static ItemSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_search_location, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchLocationBinding>inflateInternal(inflater, R.layout.item_search_location, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from item_search_location.
   */
  public static ItemSearchLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemSearchLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_search_location.
    return (ItemSearchLocationBinding)bind(component, view, R.layout.item_search_location);
  }
}
