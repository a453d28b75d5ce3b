/*
 * Defines the public type for the rent screen's binding. It holds the drawer root and two included
 * sub-bindings, which are fixed at construction. It also has three bindable inputs whose setters
 * the concrete subclass supplies, and static factories that inflate or bind fragment_rent. A
 * caller gets an instance from inflate or bind, then sets viewModel, siteInfoVisible and
 * clickListener. The getters only return the value last set. The constructor links both includes
 * to this binding, so they are driven from this binding's passes and not on their own.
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
import androidx.drawerlayout.widget.DrawerLayout;

import com.obneren.standardbicycle.viewmodels.RentViewModel;
import com.obneren.standardbicycle.R;

/**
 * Binding for fragment_rent: the drawer root with the map content and the personal-centre drawer
 * as included bindings. viewModel and siteInfoVisible go to the map content, clickListener to
 * the drawer.
 */
public abstract class FragmentRentBinding extends ViewDataBinding {
  /**
   * Taken from slot 0 of the mapped array, which is the root view itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MainMapRentBinding mainRentLayout;

  @NonNull
  public final MainNavigationDrawerBinding userCenterLayout;

  /**
   * Assign only through setClickListener. Writing the field directly sets no dirty bit, so nothing
   * is pushed to the drawer.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected Boolean mSiteInfoVisible;

  @Bindable
  protected RentViewModel mViewModel;

  /**
   * _localFieldCount tells the superclass how many observable slots the subclass may register; the
   * subclass passes 2.
   */
  protected FragmentRentBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, MainMapRentBinding mainRentLayout, MainNavigationDrawerBinding userCenterLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.mainRentLayout = mainRentLayout;
    // Links the include to this binding as its container. The subclass later runs it with
    // executeBindingsOn.
    setContainedBinding(this.mainRentLayout);
    this.userCenterLayout = userCenterLayout;
    setContainedBinding(this.userCenterLayout);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setSiteInfoVisible(@Nullable Boolean siteInfoVisible);

  @Nullable
  public Boolean getSiteInfoVisible() {
    return mSiteInfoVisible;
  }

  public abstract void setViewModel(@Nullable RentViewModel viewModel);

  @Nullable
  public RentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent and delegates to the four-argument overload, which
    // does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_rent, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_rent under root and returns the binding that was
    // created for the new view tree.
    return ViewDataBinding.<FragmentRentBinding>inflateInternal(inflater, R.layout.fragment_rent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_rent, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, layout params on the root element are not resolved
    // against any container.
    return ViewDataBinding.<FragmentRentBinding>inflateInternal(inflater, R.layout.fragment_rent, null, false, component);
  }

  public static FragmentRentBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentRentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_rent.
    return (FragmentRentBinding)bind(component, view, R.layout.fragment_rent);
  }
}
