/*
 * Holds typed references to the seventeen views of the fragment_balance_refund layout, handed in
 * by a subclass constructor in a fixed parameter order. Static inflate overloads inflate that
 * layout, with or without a parent, and bind overloads attach to a view already inflated from it.
 * Overloads without a component argument fall back to the DataBindingUtil default component. The
 * class declares no variables or observers of its own.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;

public abstract class FragmentBalanceRefundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText mAcceptAccount;

  @NonNull
  public final TextView mBalance;

  @NonNull
  public final TextView mCount;

  @NonNull
  public final EditText mName;

  @NonNull
  public final TextView mTextView1;

  @NonNull
  public final TextView mTheReason;

  @NonNull
  public final TextView mTitleName;

  @NonNull
  public final TextView nORefundable;

  @NonNull
  public final TextView nORefundableBalance;

  @NonNull
  public final TextView refundable;

  @NonNull
  public final TextView refundableBalance;

  @NonNull
  public final FrameLayout submit;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Parameters must come in exactly this order, because the subclass passes views positionally
   * from its bindings array. _localFieldCount is the number of observed fields the base class
   * tracks.
   */
  protected FragmentBalanceRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, EditText mAcceptAccount, TextView mBalance, TextView mCount, EditText mName,
      TextView mTextView1, TextView mTheReason, TextView mTitleName, TextView nORefundable,
      TextView nORefundableBalance, TextView refundable, TextView refundableBalance,
      FrameLayout submit, TextView tvSubmit, View view1, View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.mAcceptAccount = mAcceptAccount;
    this.mBalance = mBalance;
    this.mCount = mCount;
    this.mName = mName;
    this.mTextView1 = mTextView1;
    this.mTheReason = mTheReason;
    this.mTitleName = mTitleName;
    this.nORefundable = nORefundable;
    this.nORefundableBalance = nORefundableBalance;
    this.refundable = refundable;
    this.refundableBalance = refundableBalance;
    this.submit = submit;
    this.tvSubmit = tvSubmit;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @NonNull
  public static FragmentBalanceRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_balance_refund, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBalanceRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. root supplies layout
    // parameters, and attachToRoot decides whether the new view is added to it.
    return ViewDataBinding.<FragmentBalanceRefundBinding>inflateInternal(inflater, R.layout.fragment_balance_refund, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBalanceRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the same default-component path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_balance_refund, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBalanceRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBalanceRefundBinding>inflateInternal(inflater, R.layout.fragment_balance_refund, null, false, component);
  }

  public static FragmentBalanceRefundBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentBalanceRefundBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind is cast to this type, since bind returns the general binding for the
    // given layout id.
    return (FragmentBalanceRefundBinding)bind(component, view, R.layout.fragment_balance_refund);
  }
}
