/*
 * Connects the refund layout's views to FragmentBalanceRefundBinding. The constructor maps the
 * layout into an 18-slot array and passes the views to the base by slot. No variables or observed
 * fields exist, so the dirty flag only records a pending full invalidation. executeBindings just
 * clears it, because nothing is written to the views.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obneren.shangyustandardbicycle.R;

public class FragmentBalanceRefundBindingImpl extends FragmentBalanceRefundBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array, 1 to 17. Slot 0 is the root
        // and is read separately in the constructor.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.mTextView1, 2);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.mBalance, 3);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.view1, 4);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.refundable, 5);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.refundable_balance, 6);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.nORefundable, 7);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.nORefundable_balance, 8);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.mCount, 9);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.mAcceptAccount, 10);
        sViewsWithIds.put(R.id.view2, 11);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.mTitleName, 12);
        sViewsWithIds.put(R.id.mName, 13);
        sViewsWithIds.put(R.id.view3, 14);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.mTheReason, 15);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.submit, 16);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.tv_submit, 17);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBalanceRefundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers the root in slot 0 plus the 17 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentBalanceRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so updateLiveDataRegistration is never used and onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            );
        // The layout root is cast to ConstraintLayout, so a root of another type fails here with a
        // ClassCastException.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Reports any variable id as accepted and stores nothing, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole pass, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
