/*
 * Connects the scan-code layout to ActivityScanCodeBinding by looking up its views once, then
 * tracks what must be rewritten in a dirty-flag word. setTorchOn stores the value, sets flag 0x1
 * and requests a rebind, while invalidateAll sets 0x2. executeBindings later takes and clears the
 * flags, then applies torchOn to the torch button's activated state. Every flag read and write
 * happens under synchronized(this), so flags set from any thread are seen by the next
 * executeBindings.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obneren.standardbicycle.R;

/**
 * Binds activity_scan_code. The only expression is the torch button's activated state, which
 * follows torchOn.
 */
public class ActivityScanCodeBindingImpl extends ActivityScanCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views fill slots 2 to 6. Slot 0 is the root and slot 1 the torch button, which is
        // found by its tag instead.
        sViewsWithIds.put(R.id.surface_view, 2);
        sViewsWithIds.put(R.id.viewfinder_view, 3);
        sViewsWithIds.put(R.id.m_view_view, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_input, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityScanCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the torch button (binding_1) and the five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityScanCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.SurfaceView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.king.zxing.ViewfinderView) bindings[3]
            );
        // The tags that located these views are cleared once the views are held in fields.
        this.ivTorch.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes the initial torch state:
        // off, since mTorchOn is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed in. 0x2 alone still passes the 0x3 mask in
                // executeBindings, so every expression is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a setter or invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the torchOn variable id.
        if (11 == variableId) {
            setTorchOn((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTorchOn(@Nullable java.lang.Boolean TorchOn) {
        this.mTorchOn = TorchOn;
        synchronized(this) {
            // ORed in so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding about the change at once, while the view itself
        // only updates in the later rebind.
        notifyPropertyChanged(11);
        // Schedules executeBindings instead of running it now, so several setters in a row produce
        // one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and resetting them to 0 under the lock means a setter that runs during
        // this pass marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean torchOn = mTorchOn;
        // A null torchOn counts as off.
        boolean torchOnUnboxed = false;

        // Mask 0x3 covers both flags, so either a torchOn change or invalidateAll rewrites the
        // view. With flags 0, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(torchOn)
                torchOnUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(torchOn);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.ivTorch.setActivated(torchOnUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): torchOn
        flag 1 (0x2L): null
    flag mapping end*/
}
