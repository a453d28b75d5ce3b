/*
 * Holds references to the list and the empty-state text of the charge-detail layout, with factory
 * methods that inflate or bind that layout. It declares no variables, so filling the list and
 * switching between the list and the empty text must happen through these fields. All overloads
 * reach ViewDataBinding's helpers with the layout id fixed.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obneren.standardbicycle.R;

/**
 * Binding for fragment_charge_detail: one page of trade records. It has no variables.
 */
public abstract class FragmentChargeDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentChargeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvEmpty) {
    // The concrete subclass passes zero here, since it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentChargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component registered with DataBindingUtil, or null if none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_charge_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the result of inflateInternal to this abstract type. The concrete class comes from the
    // mapper.
    return ViewDataBinding.<FragmentChargeDetailBinding>inflateInternal(inflater, R.layout.fragment_charge_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_charge_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChargeDetailBinding>inflateInternal(inflater, R.layout.fragment_charge_detail, null, false, component);
  }

  public static FragmentChargeDetailBinding bind(@NonNull View view) {
    // Reuses existing views instead of inflating, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentChargeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_charge_detail for this cast to hold.
    return (FragmentChargeDetailBinding)bind(component, view, R.layout.fragment_charge_detail);
  }
}
