/*
 * Typed binding for the splash layout, with no view fields and no variables, offering only the
 * standard ways to get an instance. Callers inflate with or without a parent and attach flag, or
 * bind to a view already inflated from this layout. Every overload ends in inflateInternal or bind
 * with this layout's id and a binding component, defaulting to the one set in DataBindingUtil.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;

/**
 * Binding for the activity_splash_host layout: the launch screen, hosting the guide fragment.
 */
public abstract class ActivitySplashHostBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observable objects watched, which the subclass gives as 0.
     */
    protected ActivitySplashHostBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivitySplashHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new root is also added to root. With false, root only
        // supplies layout params.
        return ViewDataBinding.<ActivitySplashHostBinding>inflateInternal(inflater, R.layout.activity_splash_host, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySplashHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root's parent-dependent layout attributes are not applied and the
        // view is returned detached.
        return ViewDataBinding.<ActivitySplashHostBinding>inflateInternal(inflater, R.layout.activity_splash_host, null, false, component);
    }
    public static ActivitySplashHostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySplashHostBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_splash_host, since the layout id decides which binding
        // class is built for it.
        return (ActivitySplashHostBinding)bind(component, view, R.layout.activity_splash_host);
    }
}
