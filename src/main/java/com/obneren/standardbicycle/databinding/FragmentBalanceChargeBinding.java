/*
 * Holds typed references to the views of the balance top-up layout and one bindable view-model
 * variable, and supplies the factory methods that inflate or bind that layout. All overloads
 * funnel into ViewDataBinding.inflateInternal or bind with the layout id fixed. A concrete
 * subclass fills the fields and implements setViewModel. The fields are final and set once in the
 * constructor, so they keep referring to the views of the tree they were built from.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel;

/**
 * Binding for fragment_balance_charge: the amount options, the pay-type radio group and the submit button, bound to a UserCenterViewModel.
 */
public abstract class FragmentBalanceChargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCharge;

  /**
   * cbFirst, cbSecond and cbThird are declared as TextView, so only TextView methods are reachable
   * through them without a cast.
   */
  @NonNull
  public final TextView cbFirst;

  @NonNull
  public final TextView cbSecond;

  @NonNull
  public final TextView cbThird;

  @NonNull
  public final FrameLayout frameSubmit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView morePay;

  /**
   * The group and its two buttons are separate fields, so the checked state can be read from the
   * group or from each button.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypePay;

  @NonNull
  public final TextView tvWechat;

  @Bindable
  protected UserCenterViewModel mViewModel;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentBalanceChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btCharge, TextView cbFirst, TextView cbSecond, TextView cbThird, FrameLayout frameSubmit, ImageView ivBack, TextView morePay, RadioGroup radioGroup, RadioButton rbAlipay, RadioButton rbWechat, TextView tvAlipay, TextView tvOther, TextView tvTitle, TextView tvTypePay, TextView tvWechat) {
    // Passes on to the base class the count of observed fields that the subclass chose.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCharge = btCharge;
    this.cbFirst = cbFirst;
    this.cbSecond = cbSecond;
    this.cbThird = cbThird;
    this.frameSubmit = frameSubmit;
    this.ivBack = ivBack;
    this.morePay = morePay;
    this.radioGroup = radioGroup;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.tvAlipay = tvAlipay;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
    this.tvTypePay = tvTypePay;
    this.tvWechat = tvWechat;
  }

  /**
   * Implemented by the subclass, which records the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable UserCenterViewModel viewModel);

  @Nullable
  public UserCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBalanceChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_balance_charge, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBalanceChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBalanceChargeBinding>inflateInternal(inflater, R.layout.fragment_balance_charge, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBalanceChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_balance_charge, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBalanceChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBalanceChargeBinding>inflateInternal(inflater, R.layout.fragment_balance_charge, null, false, component);
  }

  public static FragmentBalanceChargeBinding bind(@NonNull View view) {
    // Wraps an already inflated tree instead of creating new views, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentBalanceChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_balance_charge.
    return (FragmentBalanceChargeBinding)bind(component, view, R.layout.fragment_balance_charge);
  }
}
