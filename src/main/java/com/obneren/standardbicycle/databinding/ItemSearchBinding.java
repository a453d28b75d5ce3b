/*
 * Declares the binding type for the item_search layout: the two variables a site row is bound to,
 * their getters, and static entry points that inflate the layout or attach to a view already
 * inflated from it. The setters are abstract; the concrete binding stores each value, marks it
 * dirty and schedules a rebind, so callers must go through them instead of writing the fields.
 * Overloads without a component argument pass DataBindingUtil's default component on to the
 * deprecated ones.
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

import com.obneren.standardbicycle.data.reqandresp.rent.SiteBean;
import com.obneren.standardbicycle.R;

/**
 * Binding for item_search: one site row showing siteBean; a tap calls clickListener.
 */
public abstract class ItemSearchBinding extends ViewDataBinding {
  /**
   * Written only through setClickListener, which also schedules the rebind; null leaves the row
   * with no click listener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Written only through setSiteBean; null makes both texts null at the next bind.
   */
  @Bindable
  protected SiteBean mSiteBean;

  protected ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setSiteBean(@Nullable SiteBean siteBean);

  @Nullable
  public SiteBean getSiteBean() {
    return mSiteBean;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned view itself.
   */
  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_search and returns the binding created for it.
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row's layout parameters are resolved only when it is added to
   * a container.
   */
  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, null, false, component);
  }

  /**
   * Returns the binding for a view that was inflated from item_search.
   */
  public static ItemSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_search.
    return (ItemSearchBinding)bind(component, view, R.layout.item_search);
  }
}
