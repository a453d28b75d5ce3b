/*
 * Wires the ViewPager2 root of guide_fragment into GuideFragmentBinding and tracks whether a
 * rebind is pending. The constructor maps the view tree into a one-slot array and passes slot 0 to
 * the parent. It then stores this binding on the root and calls invalidateAll, which sets
 * mDirtyFlags and schedules executeBindings. Once that has run, hasPendingBindings returns false
 * until the next invalidateAll.
 */
package com.obneren.standardbicycle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This layout binds no expressions: nothing is observed, and executeBindings only clears the dirty
 * flags.
 */
public class GuideFragmentBindingImpl extends GuideFragmentBinding  {

    /**
     * Both stay null because there are no included layouts and no views found by id alone, so
     * mapBindings collects only the tagged root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1L, with all bits set, so the binding reads as pending until executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    public GuideFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length of 1 holds only the root, which is the ViewPager2 itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GuideFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[0]
            );
        ((androidx.viewpager2.widget.ViewPager2) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so the monitor is not held while the rebind
        // is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no field change needs a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
