/*
 * Wires the deposit screen's three event sources to a UserCenterViewModel without pushing any data
 * into the views. mapBindings fills twelve slots, and the constructor casts them into the parent's
 * fields. It then creates three listener objects tagged with source ids 1, 2 and 3, which the
 * first executeBindings attaches because the full-invalidate bit is set. Each event then reaches
 * _internalCallbackOnClick or _internalCallbackOnCheckedChanged1, which reads the current view
 * model and calls it.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obneren.standardbicycle.R;

/**
 * Binds the deposit layout to a UserCenterViewModel. The pay button starts a deposit payment
 * (charge type 1), the radio group picks the pay type and the deposit-free entry asks for the
 * free-apply state. The view model is read only when an event arrives.
 */
public class FragmentDepositBindingImpl extends FragmentDepositBinding implements com.obneren.standardbicycle.generated.callback.OnClickListener.Listener, com.obneren.standardbicycle.generated.callback.OnCheckedChangeListener1.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are the tag-bound views (binding_1 to binding_3); 4 to 11 are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_deposit_amount, 5);
        sViewsWithIds.put(R.id.tv_wechat, 6);
        sViewsWithIds.put(R.id.rb_wechat, 7);
        sViewsWithIds.put(R.id.tv_alipay, 8);
        sViewsWithIds.put(R.id.rb_alipay, 9);
        sViewsWithIds.put(R.id.more_pay, 10);
        sViewsWithIds.put(R.id.bt_charge, 11);
    }
    // flag 0 (0x1L): bindViewModel
    // flag 1 (0x2L): invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public FragmentDepositBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root in 0, the three tag-bound views in 1 to 3 and the eight id-found
        // views in 4 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDepositBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed, so there are no local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding_1 tag after mapping; radioGroup and tvFreeApply below lose theirs the
        // same way.
        this.frameSubmit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioGroup.setTag(null);
        this.tvFreeApply.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.obneren.standardbicycle.generated.callback.OnClickListener(this, 1);
        // Source id 2 is passed, but _internalCallbackOnCheckedChanged1 never checks it because
        // this is the only checked-change source.
        mCallback2 = new com.obneren.standardbicycle.generated.callback.OnCheckedChangeListener1(this, 2);
        mCallback3 = new com.obneren.standardbicycle.generated.callback.OnClickListener(this, 3);
        // Runs last, after the listeners exist, so the scheduled executeBindings has them to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, dropping a pending 0x1; that bit has no effect in
                // executeBindings anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, right after setBindViewModel the flags hold 0x1, so this returns true
            // until the pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the bindViewModel variable id.
        if (1 == variableId) {
            // The cast throws ClassCastException if the object under id 1 is not a
            // UserCenterViewModel; null is accepted.
            setBindViewModel((com.obneren.standardbicycle.viewmodels.UserCenterViewModel) variable);
        }
        else {
            // Unknown ids return false and leave the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindViewModel(@Nullable com.obneren.standardbicycle.viewmodels.UserCenterViewModel BindViewModel) {
        this.mBindViewModel = BindViewModel;
        synchronized(this) {
            // Sets bit 0x1 so hasPendingBindings reports true until the next executeBindings
            // clears it.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 1 changed.
        notifyPropertyChanged(1);
        // Schedules a pass, which clears the flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change made during the pass sets bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are set only on a full invalidate. They read mBindViewModel when an event
        // arrives, so a new view model needs no rebinding.
        if ((dirtyFlags & 0x2L) != 0) {
            this.frameSubmit.setOnClickListener(mCallback1);
            this.radioGroup.setOnCheckedChangeListener(mCallback2);
            this.tvFreeApply.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is frameSubmit, matching mCallback1.
            case 1: {
                // localize variables for thread safety
                com.obneren.standardbicycle.viewmodels.UserCenterViewModel bindViewModel = mBindViewModel;
                // A null view model drops the click without error.
                if (bindViewModel != null) {
                    // Charge type 1 is the deposit.
                    bindViewModel.startPayTask(1);
                }
                break;
            }
            // Source 3 is tvFreeApply, matching mCallback3; any other id falls through and does
            // nothing.
            case 3: {
                // localize variables for thread safety
                com.obneren.standardbicycle.viewmodels.UserCenterViewModel bindViewModel = mBindViewModel;
                if (bindViewModel != null) {
                    bindViewModel.getFreeApply();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        com.obneren.standardbicycle.viewmodels.UserCenterViewModel bindViewModel = mBindViewModel;
        if (bindViewModel != null) {
            // callbackArg_1 is the checked RadioButton's view id, or -1 when the group's selection
            // is cleared, and it is passed on unchanged.
            bindViewModel.payTypeSelect(callbackArg_1);
        }
    }
}
