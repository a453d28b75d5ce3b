/*
 * Declares the binding type for the wallet home page: eight view references, a bindable
 * UserCenterViewModel slot, and factories over fragment_wallet_home. The subclass decides which of
 * these views it drives from the model. getViewModel returns whatever setViewModel last stored, or
 * null before any call. The inflate and bind overloads without a component use DataBindingUtil's
 * default one and end in inflateInternal or bind with this layout id.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel;

/**
 * Binding for fragment_wallet_home: balance, deposit state and the wallet entries, bound to a UserCenterViewModel.
 */
public abstract class FragmentWalletHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCharge;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDepositArrow;

  @NonNull
  public final TextView tvBackMoney;

  @NonNull
  public final TextView tvDepositState;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRefundBalance;

  @NonNull
  public final TextView tvWalletDetails;

  /**
   * Null until setViewModel runs. The subclass reads it again on every binding pass.
   */
  @Bindable
  protected UserCenterViewModel mViewModel;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentWalletHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btCharge, ImageView ivBack, ImageView ivDepositArrow, TextView tvBackMoney, TextView tvDepositState, TextView tvMoney, TextView tvRefundBalance, TextView tvWalletDetails) {
    // The local field count sizes the base class's table of observed LiveData slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCharge = btCharge;
    this.ivBack = ivBack;
    this.ivDepositArrow = ivDepositArrow;
    this.tvBackMoney = tvBackMoney;
    this.tvDepositState = tvDepositState;
    this.tvMoney = tvMoney;
    this.tvRefundBalance = tvRefundBalance;
    this.tvWalletDetails = tvWalletDetails;
  }

  /**
   * Null is allowed. The subclass then treats every model value as absent.
   */
  public abstract void setViewModel(@Nullable UserCenterViewModel viewModel);

  @Nullable
  public UserCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWalletHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWalletHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentWalletHomeBinding>inflateInternal(inflater, R.layout.fragment_wallet_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWalletHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller adds the returned view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWalletHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletHomeBinding>inflateInternal(inflater, R.layout.fragment_wallet_home, null, false, component);
  }

  public static FragmentWalletHomeBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentWalletHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_wallet_home, and casts the result to this type.
    return (FragmentWalletHomeBinding)bind(component, view, R.layout.fragment_wallet_home);
  }
}
