/*
 * Typed handle on the scan-code screen's views and its one variable, torchOn, with static
 * factories that inflate the layout or attach to it. The view fields are set once in the
 * constructor and never change. ActivityScanCodeBindingImpl fills them and implements setTorchOn.
 * Callers get an instance from an inflate overload, or from bind on a view already inflated from
 * this layout, then set torchOn to update the screen.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;
import com.obneren.standardbicycle.R;

/**
 * Binding for activity_scan_code: the camera surface, the finder, the torch and the input entry.
 * torchOn drives the torch button state.
 */
public abstract class ActivityScanCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTorch;

  @NonNull
  public final View mViewView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Written only through setTorchOn. It stays null until the first call, and getTorchOn returns it
   * as stored.
   */
  @Bindable
  protected Boolean mTorchOn;

  /**
   * _localFieldCount is how many observable objects the binding watches. The subclass passes 0.
   */
  protected ActivityScanCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivTorch, View mViewView, SurfaceView surfaceView, TextView tvInput, ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivTorch = ivTorch;
    this.mViewView = mViewView;
    this.surfaceView = surfaceView;
    this.tvInput = tvInput;
    this.viewfinderView = viewfinderView;
  }

  /**
   * The implementation stores the value and schedules a rebind rather than touching the view at
   * once.
   */
  public abstract void setTorchOn(@Nullable Boolean torchOn);

  @Nullable
  public Boolean getTorchOn() {
    return mTorchOn;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default component set in DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_scan_code, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new root is also added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityScanCodeBinding>inflateInternal(inflater, R.layout.activity_scan_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_scan_code, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's parent-dependent layout attributes are not applied and the view
    // stays detached.
    return ViewDataBinding.<ActivityScanCodeBinding>inflateInternal(inflater, R.layout.activity_scan_code, null, false, component);
  }

  public static ActivityScanCodeBinding bind(@NonNull View view) {
    // Uses the DataBindingUtil default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityScanCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_scan_code.
    return (ActivityScanCodeBinding)bind(component, view, R.layout.activity_scan_code);
  }
}
