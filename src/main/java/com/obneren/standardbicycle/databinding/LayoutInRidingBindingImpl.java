/*
 * Drives the riding panel from a RentViewModel. setViewModel stores the model and sets bit 0x80;
 * onFieldChange maps a change in observed slot 0 to 6 onto bits 0x1 to 0x40. executeBindings takes
 * and clears the flags under the lock. For each source whose own bit, the model bit or the full
 * bit is set, it fetches that LiveData from the model, registers it in its slot and reads its
 * value. It then writes only the views whose inputs changed, so a new model moves all seven
 * registrations to the new model's LiveData in one pass.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obneren.standardbicycle.R;

/**
 * Binds layout_in_riding to the RentViewModel: ride time and fee, the action text with its icon
 * and colour (bicycleStauts), the action's enabled state, and the progress shown while a
 * temporary stop or unlock request runs. Bits 0x1 to 0x40 of mDirtyFlags track the seven
 * observed LiveData, 0x80 the view model and 0x100 means everything.
 */
public class LayoutInRidingBindingImpl extends LayoutInRidingBinding  {

    /**
     * No included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds views that have an id but no binding expression.
        sViewsWithIds = new android.util.SparseIntArray();
        // The billing rules link goes to slot 7 and from there into the parent's billingRules
        // field.
        sViewsWithIds.put(R.id.billing_rules, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Expects root to be the inflated layout_in_riding; the casts below fail for any other view.
     */
    public LayoutInRidingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, binding_1 to binding_6 and the billing rules link.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutInRidingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed slots, matching the cases of onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings finds views by their tags; once a view is held in a field, its tag is
        // cleared.
        this.linAction.setTag(null);
        this.mRentView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvAction.setTag(null);
        // setRootTag lets a later bind call on this root return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x100 alone; every mask in executeBindings includes 0x100, so all views
                // are written and every LiveData is registered again.
                mDirtyFlags = 0x100L;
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
        // Only id 12, the one setViewModel reports, is accepted; any other id returns false, and a
        // value that is not a RentViewModel makes the cast throw.
        if (12 == variableId) {
            setViewModel((com.obneren.standardbicycle.viewmodels.RentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obneren.standardbicycle.viewmodels.RentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 alone triggers every read, since each mask includes it, so the new model's
            // LiveData replace the old registrations.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the first argument of each updateLiveDataRegistration call in
        // executeBindings; an unknown slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRentTimeStr((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRentFee((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRentBtText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBicycleStauts((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelRentBtEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelProgressbar((com.obneren.standardbicycle.base.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelTvProgressText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRentTimeStr(androidx.lifecycle.LiveData<java.lang.String> ViewModelRentTimeStr, int fieldId) {
        // fieldId 0 is the change report a LiveData gives; returning true tells the caller a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRentFee(androidx.lifecycle.LiveData<java.lang.String> ViewModelRentFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRentBtText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRentBtText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 only reapplies the drawable: the action text's mask 0x184 does not include it.
     */
    private boolean onChangeViewModelBicycleStauts(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBicycleStauts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRentBtEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRentBtEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * progressbar is a SingleLiveEvent, but its change reaches this method the same way as the
     * other sources.
     */
    private boolean onChangeViewModelProgressbar(com.obneren.standardbicycle.base.SingleLiveEvent<java.lang.Boolean> ViewModelProgressbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvProgressText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTvProgressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one model even if setViewModel runs meanwhile.
        com.obneren.standardbicycle.viewmodels.RentViewModel viewModel = mViewModel;
        java.lang.String viewModelRentTimeStrGetValue = null;
        java.lang.String viewModelRentFeeGetValue = null;
        java.lang.String viewModelRentBtTextGetValue = null;
        java.lang.Integer viewModelBicycleStautsGetValue = null;
        java.lang.Boolean viewModelRentBtEnableGetValue = null;
        java.lang.Boolean viewModelProgressbarGetValue = null;
        java.lang.String viewModelTvProgressTextGetValue = null;

        // 0x1ff: any source, the view model or a full invalidate.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 means rentTimeStr, the model or a full rebind; each block below pairs its own
            // bit with 0x180 in the same way.
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelRentTimeStr = null;
                if (viewModel != null) {
                    // read viewModel.rentTimeStr
                    viewModelRentTimeStr = viewModel.getRentTimeStr();
                }
                // Called even when the model is null: registering null drops the observer on the
                // old LiveData, so a model that was replaced cannot keep marking this binding
                // dirty.
                updateLiveDataRegistration(0, viewModelRentTimeStr);
                if (viewModelRentTimeStr != null) {
                    // getValue gives null while the LiveData has never been set, and that null
                    // reaches the text below.
                    viewModelRentTimeStrGetValue = viewModelRentTimeStr.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelRentFee = null;
                if (viewModel != null) {
                    // read viewModel.rentFee
                    viewModelRentFee = viewModel.getRentFee();
                }
                // Registers rentFee in slot 1, the slot that onFieldChange maps to bit 0x2.
                updateLiveDataRegistration(1, viewModelRentFee);
                if (viewModelRentFee != null) {
                    viewModelRentFeeGetValue = viewModelRentFee.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRentBtText = null;
                if (viewModel != null) {
                    // read viewModel.rentBtText
                    viewModelRentBtText = viewModel.getRentBtText();
                }
                updateLiveDataRegistration(2, viewModelRentBtText);
                if (viewModelRentBtText != null) {
                    viewModelRentBtTextGetValue = viewModelRentBtText.getValue();
                }
            }
            // 0x18c includes the rentBtText bit, so a new action text rereads bicycleStauts too.
            // Example: with dirtyFlags 0x4, both 0x4 & 0x184 and 0x4 & 0x18c are nonzero, so the
            // text is rewritten and the drawable reapplied, while the other five views are
            // skipped.
            if ((dirtyFlags & 0x18cL) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBicycleStauts = null;
                if (viewModel != null) {
                    // read viewModel.bicycleStauts
                    viewModelBicycleStauts = viewModel.getBicycleStauts();
                }
                updateLiveDataRegistration(3, viewModelBicycleStauts);
                if (viewModelBicycleStauts != null) {
                    viewModelBicycleStautsGetValue = viewModelBicycleStauts.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRentBtEnable = null;
                if (viewModel != null) {
                    // read viewModel.rentBtEnable
                    viewModelRentBtEnable = viewModel.getRentBtEnable();
                }
                // Slot 4 feeds the enabled state of both linAction and tvAction.
                updateLiveDataRegistration(4, viewModelRentBtEnable);
                if (viewModelRentBtEnable != null) {
                    viewModelRentBtEnableGetValue = viewModelRentBtEnable.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                com.obneren.standardbicycle.base.SingleLiveEvent<java.lang.Boolean> viewModelProgressbar = null;
                if (viewModel != null) {
                    // read viewModel.progressbar
                    viewModelProgressbar = viewModel.getProgressbar();
                }
                // Registered in slot 5 like any other LiveData; its value drives whether the
                // progress bar is shown.
                updateLiveDataRegistration(5, viewModelProgressbar);
                if (viewModelProgressbar != null) {
                    viewModelProgressbarGetValue = viewModelProgressbar.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTvProgressText = null;
                if (viewModel != null) {
                    // read viewModel.tvProgressText
                    viewModelTvProgressText = viewModel.getTvProgressText();
                }
                // Slot 6 feeds the progress text, which is written apart from the progress bar.
                updateLiveDataRegistration(6, viewModelTvProgressText);
                if (viewModelTvProgressText != null) {
                    viewModelTvProgressTextGetValue = viewModelTvProgressText.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {
            // A missing model or an unset LiveData gives null here, which clears the ride time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRentTimeStrGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The fee text follows bit 0x2 only, so a change in the ride time leaves it alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelRentFeeGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Written before bindDrawableStart, which then sets the icon and colour on the same
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAction, viewModelRentBtTextGetValue);
        }
        // The icon and colour depend on the text too, so they are applied after it.
        if ((dirtyFlags & 0x18cL) != 0) {
            // A null bicycleStauts is passed on unchanged when the model or its value is missing.
            com.obneren.standardbicycle.adapters.BindingAdaptersKt.bindDrawableStart(this.tvAction, viewModelBicycleStautsGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // A null value counts as disabled.
            boolean rentBtEnable = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRentBtEnableGetValue);
            // Example: rentBtEnable holding true enables both views; holding false or null
            // disables both.
            this.linAction.setEnabled(rentBtEnable);
            this.tvAction.setEnabled(rentBtEnable);
        }
        // Example: progressbar true passes false to bindIsGone; false or null passes true.
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The progress is gone unless a request runs.
            com.obneren.standardbicycle.adapters.BindingAdaptersKt.bindIsGone(this.mboundView4, !androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressbarGetValue));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // The progress text follows its own bit only, whether or not the progress bar is
            // showing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTvProgressTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rentTimeStr
        flag 1 (0x2L): viewModel.rentFee
        flag 2 (0x4L): viewModel.rentBtText
        flag 3 (0x8L): viewModel.bicycleStauts
        flag 4 (0x10L): viewModel.rentBtEnable
        flag 5 (0x20L): viewModel.progressbar
        flag 6 (0x40L): viewModel.tvProgressText
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
