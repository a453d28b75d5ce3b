/*
 * Exposes the CheckBox of the item_common_checkbox row and builds bindings for that layout. The
 * inflate overloads route to ViewDataBinding.inflateInternal with R.layout.item_common_checkbox,
 * and the bind overloads route to ViewDataBinding.bind with the same id. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). ItemCommonCheckboxBindingImpl finds the
 * CheckBox by id and passes it to the protected constructor, which stores it in the public
 * checkbox field.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;

/**
 * Binding for item_common_checkbox: one checkable row. It has no variables.
 */
public abstract class ItemCommonCheckboxBinding extends ViewDataBinding {
  /**
   * Found by R.id.checkbox; ItemCommonCheckboxBindingImpl takes it from slot 1 of the mapped
   * array.
   */
  @NonNull
  public final CheckBox checkbox;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected ItemCommonCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox) {
    // ViewDataBinding must record the root and component before the checkbox field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
  }

  @NonNull
  public static ItemCommonCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root; either way root, when given,
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_common_checkbox, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemCommonCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonCheckboxBinding>inflateInternal(inflater, R.layout.item_common_checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_common_checkbox, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemCommonCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is never attached here, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<ItemCommonCheckboxBinding>inflateInternal(inflater, R.layout.item_common_checkbox, null, false, component);
  }

  public static ItemCommonCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemCommonCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the view is expected to have been inflated from
    // item_common_checkbox.
    return (ItemCommonCheckboxBinding)bind(component, view, R.layout.item_common_checkbox);
  }
}
