/*
 * Declares the binding for pay_layout: a root LinearLayout, a login action TextView and a bindable
 * RentViewModel. The concrete subclass implements setViewModel, and getViewModel only returns the
 * stored field. Every inflate and bind factory goes through ViewDataBinding with
 * R.layout.pay_layout, and the overloads without a component use DataBindingUtil's default
 * component.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.viewmodels.RentViewModel;

public abstract class PayLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mLinearLayout;
    @NonNull
    public final TextView tvActionLogin;
    @Bindable
    protected RentViewModel mViewModel;

    /**
     * Receives views the subclass has already located. The layout has no includes, so nothing is
     * registered as a contained binding.
     */
    protected PayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout mLinearLayout, TextView tvActionLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mLinearLayout = mLinearLayout;
        this.tvActionLogin = tvActionLogin;
    }

    public abstract void setViewModel(@Nullable RentViewModel viewModel);

    @Nullable
    public RentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PayLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PayLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root or only takes its layout
        // params from it.
        return ViewDataBinding.<PayLayoutBinding>inflateInternal(inflater, R.layout.pay_layout, root, attachToRoot, component);
    }
    @NonNull
    public static PayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PayLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root gets no layout params from a container.
        return ViewDataBinding.<PayLayoutBinding>inflateInternal(inflater, R.layout.pay_layout, null, false, component);
    }
    public static PayLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be a pay_layout root for the cast to succeed.
        return (PayLayoutBinding)bind(component, view, R.layout.pay_layout);
    }
}
