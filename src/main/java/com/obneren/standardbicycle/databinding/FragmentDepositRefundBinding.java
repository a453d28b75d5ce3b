/*
 * Gives typed access to the refund screen's five views and the usual ways to create its binding.
 * Each inflate overload ends in inflateInternal with R.layout.fragment_deposit_refund, defaulting
 * the component, parent and attach flag, and bind wraps an already inflated root. The subclass
 * maps the views and passes them to the protected constructor in the fixed parameter order.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obneren.standardbicycle.R;

/**
 * Binding for fragment_deposit_refund: the refund reasons, the free-text reason and the two buttons. It has no variables.
 */
public abstract class FragmentDepositRefundBinding extends ViewDataBinding {
  /**
   * Plain view references; the binding sets no listener or text on them, so the owner must wire
   * the buttons itself.
   */
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final ImageView ivBack;

  /**
   * The binding attaches no adapter or layout manager, so the owner must supply both before any
   * item shows.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentDepositRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btCancel, TextView btConfirm, EditText etReason, ImageView ivBack, RecyclerView recyclerView) {
    // Passes the local field count on; the subclass uses 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.etReason = etReason;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentDepositRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_deposit_refund, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDepositRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDepositRefundBinding>inflateInternal(inflater, R.layout.fragment_deposit_refund, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDepositRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with the default component; the caller adds the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_deposit_refund, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDepositRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDepositRefundBinding>inflateInternal(inflater, R.layout.fragment_deposit_refund, null, false, component);
  }

  public static FragmentDepositRefundBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of an inflated
    // fragment_deposit_refund.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDepositRefundBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDepositRefundBinding)bind(component, view, R.layout.fragment_deposit_refund);
  }
}
