/*
 * Exposes the five TextViews of an item_journey row (journey state, money, rent station, return
 * station and time) and builds bindings for that layout. The inflate overloads go to
 * ViewDataBinding.inflateInternal with R.layout.item_journey, and the bind overloads go to
 * ViewDataBinding.bind with the same id. DataBindingUtil.getDefaultComponent() fills in any
 * missing component. ItemJourneyBindingImpl finds the views by id and passes them to the protected
 * constructor in its parameter order, and callers then write text into the public fields.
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

import com.obneren.standardbicycle.R;

/**
 * Binding for item_journey: one row of the journey list, filled by JourneyAdapter.
 */
public abstract class ItemJourneyBinding extends ViewDataBinding {
  /**
   * Found by R.id.tv_journey_state and taken from slot 2 of the array ItemJourneyBindingImpl maps.
   */
  @NonNull
  public final TextView tvJourneyState;

  /**
   * Found by R.id.tv_money in slot 5.
   */
  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRentStation;

  @NonNull
  public final TextView tvReturnStation;

  /**
   * Found by R.id.tv_time in slot 1.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected ItemJourneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvJourneyState,
      TextView tvMoney,
      TextView tvRentStation,
      TextView tvReturnStation,
      TextView tvTime) {
    // ViewDataBinding records the root and component before the five fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvJourneyState = tvJourneyState;
    this.tvMoney = tvMoney;
    this.tvRentStation = tvRentStation;
    this.tvReturnStation = tvReturnStation;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent gives the row its layout params but
    // does not add it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_journey, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemJourneyBinding>inflateInternal(inflater, R.layout.item_journey, root, attachToRoot, component);
  }

  @NonNull
  public static ItemJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_journey, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the row without a container's layout params until something adds it.
    return ViewDataBinding.<ItemJourneyBinding>inflateInternal(inflater, R.layout.item_journey, null, false, component);
  }

  public static ItemJourneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemJourneyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_journey.
    return (ItemJourneyBinding)bind(component, view, R.layout.item_journey);
  }
}
