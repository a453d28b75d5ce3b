/*
 * Finds the root LinearLayout and the five TextViews of item_journey and hands the TextViews to
 * ItemJourneyBinding. mapBindings fills a six-slot array from the static id table. The private
 * constructor casts those slots into the parent's parameter order, clears the root's binding tag,
 * stores this binding on the root and calls invalidateAll. executeBindings only resets
 * mDirtyFlags, so after the first pass hasPendingBindings returns false until the next
 * invalidateAll.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obneren.standardbicycle.R;

/**
 * Binds item_journey. It has no variables, so it only locates views.
 */
public class ItemJourneyBindingImpl extends ItemJourneyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot must match the constructor casts below.
        sViewsWithIds.put(R.id.tv_time, 1);
        // Slot 0 is not used here, because it is reserved for the root found by its binding tag.
        sViewsWithIds.put(R.id.tv_journey_state, 2);
        sViewsWithIds.put(R.id.tv_rent_station, 3);
        sViewsWithIds.put(R.id.tv_return_station, 4);
        sViewsWithIds.put(R.id.tv_money, 5);
    }
    /**
     * Starts at -1L, with all bits set, so the binding reads as pending until executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemJourneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length, covering the root and indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemJourneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent order: tvJourneyState from slot 2, tvMoney from 5,
        // tvRentStation from 3, tvReturnStation from 4 and tvTime from 1. For example, the view
        // with R.id.tv_money lands in slot 5 and so becomes tvMoney.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is cleared once it has been mapped, and setRootTag then stores
        // this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the monitor is not held while the rebind is
        // scheduled.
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
        // There are no variables, so every id is reported as accepted and then dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind. Clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
