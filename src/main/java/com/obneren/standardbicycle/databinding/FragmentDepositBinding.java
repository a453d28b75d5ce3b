/*
 * Declares the typed view fields and the view-model slot of the deposit screen and offers the
 * standard ways to create it. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_deposit, and bind wraps an existing root. The concrete subclass maps the
 * views, hands them to the protected constructor and implements setBindViewModel. The view model
 * is stored in mBindViewModel and read back by getBindViewModel.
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
 * Binding for fragment_deposit: the deposit amount, the pay-type radio group, the pay button and the deposit-free entry, bound to a UserCenterViewModel.
 */
public abstract class FragmentDepositBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCharge;

  /**
   * Receives the click that starts the deposit payment; btCharge itself gets no listener from this
   * binding.
   */
  @NonNull
  public final FrameLayout frameSubmit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView morePay;

  /**
   * Its checked-change events carry the checked button's id to the view model.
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
  public final TextView tvDepositAmount;

  /**
   * Its click calls the view model's getFreeApply.
   */
  @NonNull
  public final TextView tvFreeApply;

  @NonNull
  public final TextView tvWechat;

  /**
   * Read by the subclass's listeners each time an event arrives; null turns every event into a
   * no-op.
   */
  @Bindable
  protected UserCenterViewModel mBindViewModel;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentDepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btCharge, FrameLayout frameSubmit, ImageView ivBack, TextView morePay, RadioGroup radioGroup, RadioButton rbAlipay, RadioButton rbWechat, TextView tvAlipay, TextView tvDepositAmount, TextView tvFreeApply, TextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCharge = btCharge;
    this.frameSubmit = frameSubmit;
    this.ivBack = ivBack;
    this.morePay = morePay;
    this.radioGroup = radioGroup;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.tvAlipay = tvAlipay;
    this.tvDepositAmount = tvDepositAmount;
    this.tvFreeApply = tvFreeApply;
    this.tvWechat = tvWechat;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and notifies observers of the
   * property.
   */
  public abstract void setBindViewModel(@Nullable UserCenterViewModel bindViewModel);

  @Nullable
  public UserCenterViewModel getBindViewModel() {
    return mBindViewModel;
  }

  @NonNull
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_deposit, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root before the binding is returned.
    return ViewDataBinding.<FragmentDepositBinding>inflateInternal(inflater, R.layout.fragment_deposit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_deposit, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDepositBinding>inflateInternal(inflater, R.layout.fragment_deposit, null, false, component);
  }

  public static FragmentDepositBinding bind(@NonNull View view) {
    // Same as bind with the default component; the view must be a root inflated from
    // fragment_deposit.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDepositBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDepositBinding)bind(component, view, R.layout.fragment_deposit);
  }
}
