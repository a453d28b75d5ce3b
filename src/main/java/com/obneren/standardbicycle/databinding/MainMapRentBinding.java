/*
 * Declares the binding for the main_map_rent layout: public final references to its views and its
 * three included layout bindings, plus two bindable variables, a Boolean for site info visibility
 * and a RentViewModel. The concrete subclass supplies the setters and does the work of pushing
 * values into views, while the getters here only return the stored fields. Every inflate and bind
 * factory goes through ViewDataBinding with R.layout.main_map_rent, so an instance comes only from
 * inflating that layout or binding an existing view of it. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.viewmodels.RentViewModel;
import com.obneren.standardbicycle.views.ComposeButtonView;

public abstract class MainMapRentBinding extends ViewDataBinding {
    @NonNull
    public final ComposeButtonView btPay;
    @NonNull
    public final ComposeButtonView btScan;
    @NonNull
    public final FrameLayout fyMessage;
    @NonNull
    public final ImageView ibLocate;
    @NonNull
    public final ImageView ibService;
    @NonNull
    public final ImageView ivCenter;
    @NonNull
    public final ImageView ivMessage;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final LayoutInRidingBinding ridingLayout;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final SiteInfoLayoutBinding siteInfoInclude;
    @NonNull
    public final RentReqProgressLayoutBinding statusInclude;
    @NonNull
    public final ImageView tvUnreadcount;
    @Bindable
    protected Boolean mSiteInfoVisible;
    @Bindable
    protected RentViewModel mViewModel;

    /**
     * Receives views the subclass has already located in its mapped bindings array, and
     * _localFieldCount sets how many observable slots the base class allocates. Each included
     * binding is passed to setContainedBinding right after it is assigned, so the base class
     * treats it as a child of this binding.
     */
    protected MainMapRentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ComposeButtonView btPay, ComposeButtonView btScan, FrameLayout fyMessage,
        ImageView ibLocate, ImageView ibService, ImageView ivCenter, ImageView ivMessage,
        MapView mapView, LayoutInRidingBinding ridingLayout, RelativeLayout rlTop,
        SiteInfoLayoutBinding siteInfoInclude, RentReqProgressLayoutBinding statusInclude,
        ImageView tvUnreadcount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btPay = btPay;
        this.btScan = btScan;
        this.fyMessage = fyMessage;
        this.ibLocate = ibLocate;
        this.ibService = ibService;
        this.ivCenter = ivCenter;
        this.ivMessage = ivMessage;
        this.mapView = mapView;
        this.ridingLayout = ridingLayout;
        setContainedBinding(this.ridingLayout);
        this.rlTop = rlTop;
        this.siteInfoInclude = siteInfoInclude;
        setContainedBinding(this.siteInfoInclude);
        this.statusInclude = statusInclude;
        setContainedBinding(this.statusInclude);
        this.tvUnreadcount = tvUnreadcount;
    }

    /**
     * The implementation stores the value, sets its dirty bit and requests a rebind. A null value
     * is unboxed as false when read, which hides the site info panel.
     */
    public abstract void setSiteInfoVisible(@Nullable Boolean siteInfoVisible);

    @Nullable
    public Boolean getSiteInfoVisible() {
        return mSiteInfoVisible;
    }

    /**
     * The implementation also hands the model to the three included bindings on the next pass.
     */
    public abstract void setViewModel(@Nullable RentViewModel viewModel);

    @Nullable
    public RentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainMapRentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, and attachToRoot decides
        // whether the inflated root is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainMapRentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainMapRentBinding>inflateInternal(inflater, R.layout.main_map_rent, root, attachToRoot, component);
    }
    @NonNull
    public static MainMapRentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainMapRentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return ViewDataBinding.<MainMapRentBinding>inflateInternal(inflater, R.layout.main_map_rent, null, false, component);
    }
    public static MainMapRentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainMapRentBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a main_map_rent layout for the cast to succeed.
        return (MainMapRentBinding)bind(component, view, R.layout.main_map_rent);
    }
}
