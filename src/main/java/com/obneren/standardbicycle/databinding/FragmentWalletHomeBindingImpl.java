/*
 * Keeps the wallet page in step with a UserCenterViewModel through five LiveData values: the
 * deposit text, isVisibility, the refund amount, isrefundBalance and myBalanceData. setViewModel
 * and the LiveData callbacks only set dirty bits and request a rebind. executeBindings then swaps
 * the bits out and re-reads and re-registers each LiveData whose own bit, or the model or
 * full-rebind bit, is set. It writes tvDepositState, ivDepositArrow, tvRefundBalance and
 * tvBackMoney. The three flag-like values become booleans before they reach bindIsGone. Each
 * value's slot, bit and mask must stay paired across onFieldChange, updateLiveDataRegistration and
 * executeBindings.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obneren.standardbicycle.R;

/**
 * Binds the wallet home layout to a UserCenterViewModel: the deposit state text and its arrow,
 * the balance being refunded, and the balance-refund entry. Observing depositText is what makes
 * its Transformations.map run, and with it isVisibility.
 */
public class FragmentWalletHomeBindingImpl extends FragmentWalletHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are the tag-bound views (binding_1 to binding_4); 5 to 8 are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_money, 6);
        sViewsWithIds.put(R.id.bt_charge, 7);
        sViewsWithIds.put(R.id.tv_wallet_details, 8);
    }
    // flag 0 (0x1L): viewModel.depositText
    // flag 1 (0x2L): viewModel.isVisibility
    // flag 2 (0x4L): viewModel.refundBalance
    // flag 3 (0x8L): viewModel.isrefundBalance
    // flag 4 (0x10L): viewModel.myBalanceData
    // flag 5 (0x20L): viewModel
    // flag 6 (0x40L): invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWalletHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, four tag-bound views and four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentWalletHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed LiveData slots, in the order of the flags above.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // The marker tags were only needed by mapBindings, so they are cleared on the four
        // expression views and the root once found.
        this.ivDepositArrow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBackMoney.setTag(null);
        this.tvDepositState.setTag(null);
        this.tvRefundBalance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, and it appears in every mask below, so every
                // read and write runs.
                mDirtyFlags = 0x40L;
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
        boolean variableSet = true;
        // 12 is the viewModel variable id.
        if (12 == variableId) {
            setViewModel((com.obneren.standardbicycle.viewmodels.UserCenterViewModel) variable);
        }
        else {
            // Any id other than 12 returns false and leaves the model unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obneren.standardbicycle.viewmodels.UserCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged reports property 12 to this binding's own listeners. requestRebind
        // then schedules the pass that sees bit 0x20.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks a slot dirty.
        if (fieldId != 0) {
            return false;
        }
        // Each slot sets bit 1 << slot. For example, slot 2, refundBalance, sets 0x4. A slot above
        // 4 falls through and returns false, so it asks for no rebind.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            case 2 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            case 3 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            case 4 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together means a change arriving mid-pass keeps its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so every block in this pass sees the same model.
        com.obneren.standardbicycle.viewmodels.UserCenterViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDepositText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRefundBalance = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIsrefundBalance = null;
        androidx.lifecycle.MutableLiveData<java.lang.Double> viewModelMyBalanceData = null;
        java.lang.String viewModelDepositTextGetValue = null;
        boolean viewModelIsVisibilityNot = false;
        java.lang.String viewModelRefundBalanceGetValue = null;
        boolean viewModelIsrefundBalanceNot1 = false;
        boolean viewModelMyBalanceDataZero = false;

        // 0x60 is 0x20 (new view model) plus 0x40 (invalidate all): every value is read again.
        if ((dirtyFlags & 0x61L) != 0) {
            // With a null model, every LiveData local stays null. That drops each registration and
            // feeds null or default values to the views.
            if (viewModel != null) {
                viewModelDepositText = viewModel.getDepositText();
            }
            // When setViewModel brings a model with different LiveData objects, this moves the
            // observer from the old one to the new one. Observation only delivers changes once the
            // binding has a lifecycle owner.
            updateLiveDataRegistration(0, viewModelDepositText);
            if (viewModelDepositText != null) {
                viewModelDepositTextGetValue = viewModelDepositText.getValue();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            if (viewModel != null) {
                viewModelIsVisibility = viewModel.isVisibility();
            }
            // A null model or a null value unboxes to false, so the negated flag becomes true.
            updateLiveDataRegistration(1, viewModelIsVisibility);
            java.lang.Boolean viewModelIsVisibilityGetValue = null;
            if (viewModelIsVisibility != null) {
                viewModelIsVisibilityGetValue = viewModelIsVisibility.getValue();
            }
            // The arrow shows only while the deposit state leads somewhere (refund or charge).
            viewModelIsVisibilityNot = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVisibilityGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            if (viewModel != null) {
                viewModelRefundBalance = viewModel.getRefundBalance();
            }
            // Slot 2 is registered even when the model is null, which removes the observer from
            // the previous model's LiveData.
            updateLiveDataRegistration(2, viewModelRefundBalance);
            if (viewModelRefundBalance != null) {
                viewModelRefundBalanceGetValue = viewModelRefundBalance.getValue();
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            if (viewModel != null) {
                viewModelIsrefundBalance = viewModel.getIsrefundBalance();
            }
            // A null value unboxes to 0 below, which counts as different from 1.
            updateLiveDataRegistration(3, viewModelIsrefundBalance);
            java.lang.Integer viewModelIsrefundBalanceGetValue = null;
            if (viewModelIsrefundBalance != null) {
                viewModelIsrefundBalanceGetValue = viewModelIsrefundBalance.getValue();
            }
            // The refunding amount shows only while a balance refund is being applied for (1).
            viewModelIsrefundBalanceNot1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsrefundBalanceGetValue) != 1;
        }
        // 0x70 is myBalanceData (0x10) plus viewModel (0x20) plus full rebind (0x40).
        if ((dirtyFlags & 0x70L) != 0) {
            if (viewModel != null) {
                viewModelMyBalanceData = viewModel.getMyBalanceData();
            }
            updateLiveDataRegistration(4, viewModelMyBalanceData);
            java.lang.Double viewModelMyBalanceDataGetValue = null;
            if (viewModelMyBalanceData != null) {
                // null is tested first. Comparing a Double with 0.0 unboxes it, so the
                // short-circuit keeps a null value from throwing. For example, 0.0 gives true,
                // 12.5 gives false and null gives true.
                viewModelMyBalanceDataGetValue = viewModelMyBalanceData.getValue();
            }
            // myBalanceData is a flag: 0.0 when there is no balance to refund, 1.0 otherwise.
            viewModelMyBalanceDataZero = viewModelMyBalanceDataGetValue == null || viewModelMyBalanceDataGetValue == 0.0;
        }
        // All reads finish before any view is written, so every write uses values from the same
        // snapshot.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepositState, viewModelDepositTextGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // For example, isVisibility true passes false, while false or null passes true.
            com.obneren.standardbicycle.adapters.BindingAdaptersKt.bindIsGone(this.ivDepositArrow, viewModelIsVisibilityNot);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundBalance, viewModelRefundBalanceGetValue);
        }
        // tvRefundBalance gets its text under 0x4 and its bindIsGone flag under 0x8, so a new
        // amount leaves the flag as it was. For example, isrefundBalance 1 passes false, while 0,
        // 2 or null passes true.
        if ((dirtyFlags & 0x68L) != 0) {
            com.obneren.standardbicycle.adapters.BindingAdaptersKt.bindIsGone(this.tvRefundBalance, viewModelIsrefundBalanceNot1);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // tvBackMoney depends only on myBalanceData. It is rewritten only for bit 0x10, a new
            // model or a full rebind.
            com.obneren.standardbicycle.adapters.BindingAdaptersKt.bindIsGone(this.tvBackMoney, viewModelMyBalanceDataZero);
        }
    }
}
