/*
 * Defines the public type for the violation-report binding. It holds sixteen views handed in by
 * the subclass as final fields, one bindable view model, and static factories for
 * fragment_report_violation. This class only stores the views and exposes the model through an
 * abstract setter and a plain getter. The subclass decides which views carry expressions and keeps
 * them up to date. Every factory takes either a LayoutInflater, with an optional parent, or an
 * existing view, and each ends in the data binding library with this layout's id.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.viewmodels.RentViewModel;
import com.obneren.standardbicycle.views.MapContainer;
import com.obneren.standardbicycle.views.flowlayout.TagFlowLayout;

/**
 * Binding for fragment_report_violation. The remark is two-way with bindViewModel.reportInputText
 * and the counter shows bindViewModel.reportInputIndicator.
 */
public abstract class FragmentReportViolationBinding extends ViewDataBinding {
  @NonNull
  public final Button btSubmit;

  @NonNull
  public final CheckBox cbCanNotRecognition;

  /**
   * The subclass writes the view model's text into this view and reads the typed text back into
   * the model.
   */
  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final TagFlowLayout flowlayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLocate;

  @NonNull
  public final MapContainer mMapContainer;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerImg;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final TextView tvActionScan;

  @NonNull
  public final TextView tvActionScan1;

  @NonNull
  public final TextView tvActionScan2;

  /**
   * The subclass fills this view from the view model's indicator text.
   */
  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvLocation;

  /**
   * Written only by the subclass's setter. Assigning the field directly sets no dirty bit and
   * schedules no rebind.
   */
  @Bindable
  protected RentViewModel mBindViewModel;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentReportViolationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btSubmit
      , CheckBox cbCanNotRecognition
      , EditText etDescribe
      , TagFlowLayout flowlayout
      , ImageView ivBack
      , ImageView ivLocate
      , MapContainer mMapContainer
      , NestedScrollView mNestedScrollView
      , MapView mapView
      , RecyclerView recyclerImg
      , RelativeLayout rlScan
      , TextView tvActionScan
      , TextView tvActionScan1
      , TextView tvActionScan2
      , TextView tvIndicator
      , TextView tvLocation) {
    // _localFieldCount is the number of observable slots the subclass may register; the subclass
    // passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.cbCanNotRecognition = cbCanNotRecognition;
    this.etDescribe = etDescribe;
    this.flowlayout = flowlayout;
    this.ivBack = ivBack;
    this.ivLocate = ivLocate;
    this.mMapContainer = mMapContainer;
    this.mNestedScrollView = mNestedScrollView;
    this.mapView = mapView;
    this.recyclerImg = recyclerImg;
    this.rlScan = rlScan;
    this.tvActionScan = tvActionScan;
    this.tvActionScan1 = tvActionScan1;
    this.tvActionScan2 = tvActionScan2;
    this.tvIndicator = tvIndicator;
    this.tvLocation = tvLocation;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setBindViewModel(@Nullable RentViewModel bindViewModel);

  @Nullable
  public RentViewModel getBindViewModel() {
    // Returns the model last set, or null before any model has been set.
    return mBindViewModel;
  }

  @NonNull
  public static FragmentReportViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_report_violation, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentReportViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as it does in LayoutInflater: when it is true, the inflated view is added
    // to root.
    return ViewDataBinding.<FragmentReportViolationBinding>inflateInternal(inflater, R.layout.fragment_report_violation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportViolationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_report_violation, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentReportViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentReportViolationBinding>inflateInternal(inflater, R.layout.fragment_report_violation, null, false, component);
  }

  public static FragmentReportViolationBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentReportViolationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_report_violation.
    return (FragmentReportViolationBinding)bind(component, view, R.layout.fragment_report_violation);
  }
}
