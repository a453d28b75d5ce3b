/*
 * Holds the views of fragment_journey_detail as public final fields: a back image and ten text
 * views. Callers get an instance from one of the static inflate or bind methods. The short
 * overloads pass DataBindingUtil's default component to the long ones, and those ask
 * ViewDataBinding to inflate or attach the layout. That produces the concrete subclass, whose
 * constructor looks the views up and calls the protected constructor here. Since the fields are
 * final and set once, they stay fixed for the binding's life.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;

/**
 * Binding for fragment_journey_detail: the texts of one journey and the charge-rule link.
 */
public abstract class FragmentJourneyDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBikeNo;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvJourneyState;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRentStation;

  @NonNull
  public final TextView tvReturnStation;

  @NonNull
  public final TextView tvRidingTime;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTime;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentJourneyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      TextView tvBikeNo,
      TextView tvDistance,
      TextView tvFail,
      TextView tvJourneyState,
      TextView tvMoney,
      TextView tvRentStation,
      TextView tvReturnStation,
      TextView tvRidingTime,
      TextView tvRule,
      TextView tvTime) {
    // Must come first; it ties the binding to the root view and sizes its table of observed fields
    // by _localFieldCount, which the subclass passes as zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvBikeNo = tvBikeNo;
    this.tvDistance = tvDistance;
    this.tvFail = tvFail;
    this.tvJourneyState = tvJourneyState;
    this.tvMoney = tvMoney;
    this.tvRentStation = tvRentStation;
    this.tvReturnStation = tvReturnStation;
    this.tvRidingTime = tvRidingTime;
    this.tvRule = tvRule;
    this.tvTime = tvTime;
  }

  @NonNull
  public static FragmentJourneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was last set as the app default, possibly
    // null; the result is the same as calling the four-argument overload with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_journey_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentJourneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated tree is added to root; either way
    // root supplies the layout params for the top view.
    return ViewDataBinding.<FragmentJourneyDetailBinding>inflateInternal(inflater, R.layout.fragment_journey_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJourneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_journey_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentJourneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view's layout_ attributes have nothing to resolve against and
    // the caller attaches the view itself.
    return ViewDataBinding.<FragmentJourneyDetailBinding>inflateInternal(inflater, R.layout.fragment_journey_detail, null, false, component);
  }

  public static FragmentJourneyDetailBinding bind(@NonNull View view) {
    // If the view already carries a binding it is reused; otherwise a new one is built over the
    // existing views, without inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentJourneyDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_journey_detail.
    return (FragmentJourneyDetailBinding)bind(component, view, R.layout.fragment_journey_detail);
  }
}
