/*
 * Gives typed access to the ViewPager2 at the root of guide_fragment and builds bindings for that
 * layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.guide_fragment, and every bind overload ends in ViewDataBinding.bind with the same id.
 * The shorter forms only add DataBindingUtil.getDefaultComponent() as the component.
 * GuideFragmentBindingImpl locates the pager and passes it to the protected constructor, which
 * keeps it in a final public field.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;

/**
 * Binding for the guide_fragment layout. It exposes the root ViewPager2 that pages the guide images.
 */
public abstract class GuideFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * GuideFragmentBindingImpl passes 0 here.
     */
    protected GuideFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    @NonNull
    public static GuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GuideFragmentBinding>inflateInternal(inflater, R.layout.guide_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static GuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container supplies layout params and the inflated root is left
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<GuideFragmentBinding>inflateInternal(inflater, R.layout.guide_fragment, null, false, component);
    }
    public static GuideFragmentBinding bind(@NonNull View view) {
        // The layout id passed on is fixed, so the view is expected to have been inflated from
        // guide_fragment.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GuideFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (GuideFragmentBinding)bind(component, view, R.layout.guide_fragment);
    }
}
