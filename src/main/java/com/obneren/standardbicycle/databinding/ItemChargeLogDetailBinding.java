/*
 * Exposes the three TextViews of the item_charge_log_detail row (amount, operation type and time)
 * and builds bindings for that layout. The inflate overloads go to ViewDataBinding.inflateInternal
 * with R.layout.item_charge_log_detail, and the bind overloads go to ViewDataBinding.bind with the
 * same id. The short forms only add DataBindingUtil.getDefaultComponent().
 * ItemChargeLogDetailBindingImpl finds the views by id and passes them to the protected
 * constructor, which keeps them in final public fields that callers fill with text.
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
 * Binding for item_charge_log_detail: one trade record row. It has no variables.
 */
public abstract class ItemChargeLogDetailBinding extends ViewDataBinding {
  /**
   * Found by R.id.tv_amount; ItemChargeLogDetailBindingImpl takes it from slot 3 of the mapped
   * array.
   */
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOpType;

  @NonNull
  public final TextView tvTime;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected ItemChargeLogDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAmount, TextView tvOpType, TextView tvTime) {
    // ViewDataBinding records the component and root first, and only then are the three view
    // fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvOpType = tvOpType;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemChargeLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent supplies layout params but the row
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_charge_log_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemChargeLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChargeLogDetailBinding>inflateInternal(inflater, R.layout.item_charge_log_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChargeLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_charge_log_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemChargeLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row gets no layout params from a container until something adds it.
    return ViewDataBinding.<ItemChargeLogDetailBinding>inflateInternal(inflater, R.layout.item_charge_log_detail, null, false, component);
  }

  public static ItemChargeLogDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemChargeLogDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the view is expected to come from item_charge_log_detail.
    return (ItemChargeLogDetailBinding)bind(component, view, R.layout.item_charge_log_detail);
  }
}
