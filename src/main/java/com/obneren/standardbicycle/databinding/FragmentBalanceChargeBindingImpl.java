/*
 * Binds the balance top-up screen's views to a UserCenterViewModel. It watches two LiveData values
 * from the view model, the typed amount and the selected option index, and pushes them into the
 * three option views and the "other" text view. A bitmask of dirty flags, guarded by synchronizing
 * on this, records what changed. setViewModel, the LiveData change handlers and invalidateAll set
 * bits and request a rebind, and executeBindings later reads and clears the mask in one step
 * before refreshing only the affected views. Clicks on the option views and check changes in the
 * radio group come back through numbered callbacks and are passed to the view model, or ignored
 * while none is set.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obneren.shangyustandardbicycle.R;

public class FragmentBalanceChargeBindingImpl extends FragmentBalanceChargeBinding implements com.obneren.standardbicycle.generated.callback.OnClickListener.Listener, com.obneren.standardbicycle.generated.callback.OnCheckedChangeListener1.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry maps a layout view id to its slot in the 16-entry array that mapBindings
        // fills. Slots 0 to 5 are not listed here. The constructor reads them as the root, the
        // three option views, the "other" text view and the radio group.
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_type_pay, 8);
        sViewsWithIds.put(R.id.tv_alipay, 9);
        sViewsWithIds.put(R.id.tv_wechat, 10);
        sViewsWithIds.put(R.id.rb_wechat, 11);
        sViewsWithIds.put(R.id.rb_alipay, 12);
        sViewsWithIds.put(R.id.more_pay, 13);
        sViewsWithIds.put(R.id.frame_submit, 14);
        sViewsWithIds.put(com.obneren.standardbicycle.R.id.bt_charge, 15);
    }
    // flag 0 (0x1L): viewModel.balanceInputAmount
    // flag 1 (0x2L): viewModel.selectIndex
    // flag 2 (0x4L): viewModel
    // flag 3 (0x8L): invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener wraps this with a source id: 1, 2 and 3 for the three option views, and 4 for
     * the radio group. Clicks route back to _internalCallbackOnClick and check changes to
     * _internalCallbackOnCheckedChanged1.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;

    /**
     * mapBindings walks the root view once and returns the views indexed by slot, 0 through 15.
     */
    public FragmentBalanceChargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentBalanceChargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. They are LiveData slots 0 (amount) and 1
        // (selected index), the same numbers used by updateLiveDataRegistration and onFieldChange.
        // Each cast picks a view by its slot, in the order the base constructor declares its
        // parameters.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Resets the tags on the views that carry bindings and on the root, once the array has
        // been built from them.
        this.cbFirst.setTag(null);
        this.cbSecond.setTag(null);
        this.cbThird.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioGroup.setTag(null);
        this.tvOther.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.obneren.standardbicycle.generated.callback.OnClickListener(this, 3);
        // These source ids must match the cases in _internalCallbackOnClick, or a click reaches no
        // case and does nothing.
        mCallback4 = new com.obneren.standardbicycle.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.obneren.standardbicycle.generated.callback.OnCheckedChangeListener1(this, 4);
        mCallback5 = new com.obneren.standardbicycle.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings attaches the listeners and reads
        // whatever view model is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is set. Every later check (0xd, 0xe and 0x8)
                // includes it, so the next pass refreshes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 12 is the view model. Any other id returns false and the value is ignored.
        if (12 == variableId) {
            setViewModel((com.obneren.standardbicycle.viewmodels.UserCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obneren.standardbicycle.viewmodels.UserCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside both 0xd and 0xe, so the next pass re-fetches and re-registers
            // both LiveData values from the new view model.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 12 changed, then schedules a pass.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 for the amount LiveData
        // and 1 for the index LiveData. Any other index is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBalanceInputAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBalanceInputAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBalanceInputAmount, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Setting bit 0x1 and returning true
        // lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSelectIndexGetValueInt = 0;
        com.obneren.standardbicycle.viewmodels.UserCenterViewModel viewModel = mViewModel;
        java.lang.String viewModelBalanceInputAmountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBalanceInputAmount = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectIndex = null;
        java.lang.Integer viewModelSelectIndexGetValue = null;

        // Example: if only the amount changed, the mask is 0x1. Then 0x1 & 0xd is nonzero and 0x1
        // & 0xe is zero, so only the amount is re-read and only the text of tvOther is set.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        viewModelBalanceInputAmount = viewModel.getBalanceInputAmount();
                    }
                    // Registration happens even with null. Observation moves to the current
                    // LiveData, or stops when there is none, so an old view model's value no
                    // longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelBalanceInputAmount);

                    if (viewModelBalanceInputAmount != null) {
                        viewModelBalanceInputAmountGetValue = viewModelBalanceInputAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        viewModelSelectIndex = viewModel.getSelectIndex();
                    }
                    updateLiveDataRegistration(1, viewModelSelectIndex);

                    if (viewModelSelectIndex != null) {
                        viewModelSelectIndexGetValue = viewModelSelectIndex.getValue();
                    }
                // safeUnbox turns a null Integer into 0. With no view model or no value yet, the
                // index passed on is 0, not 1 to 4.
                viewModelSelectIndexGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectIndexGetValue);
            }
        }
        // The listener objects never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cbFirst.setOnClickListener(mCallback4);
            this.cbSecond.setOnClickListener(mCallback5);
            this.cbThird.setOnClickListener(mCallback6);
            this.radioGroup.setOnCheckedChangeListener(mCallback7);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Each view is passed with its own position, 1 to 4, alongside the current selected
            // index.
            com.obneren.standardbicycle.adapters.BindingAdaptersKt.handleShowedCheckBox(this.cbFirst, 1, viewModelSelectIndexGetValueInt);
            com.obneren.standardbicycle.adapters.BindingAdaptersKt.handleShowedCheckBox(this.cbSecond, 2, viewModelSelectIndexGetValueInt);
            com.obneren.standardbicycle.adapters.BindingAdaptersKt.handleShowedCheckBox(this.cbThird, 3, viewModelSelectIndexGetValueInt);
            com.obneren.standardbicycle.adapters.BindingAdaptersKt.handleShowedCheckBox(this.tvOther, 4, viewModelSelectIndexGetValueInt);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Shows the typed amount in tvOther. The value is null when no view model or LiveData
            // exists.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOther, viewModelBalanceInputAmountGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when the listener was built. For example, a tap on cbFirst
        // arrives as 1 and calls callOnCheckChanged(1).
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull2 = false;
                // The field is read once into a local, so the null check and the call use the same
                // object even if setViewModel runs at the same time.
                com.obneren.standardbicycle.viewmodels.UserCenterViewModel viewModel2 = mViewModel;

                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel2.callOnCheckChanged(3);
                }
                break;
            }
            case 1: {
                    // localize variables for thread safety
                    boolean viewModelJavaLangObjectNull0 = false;
                    com.obneren.standardbicycle.viewmodels.UserCenterViewModel viewModel0 = mViewModel;

                    viewModelJavaLangObjectNull0 = (viewModel0) != (null);
                    if (viewModelJavaLangObjectNull0) {
                        viewModel0.callOnCheckChanged(1);
                    }
                    break;
                }
            case 2: {
                    // localize variables for thread safety
                    boolean viewModelJavaLangObjectNull1 = false;
                    com.obneren.standardbicycle.viewmodels.UserCenterViewModel viewModel1 = mViewModel;

                    viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                    if (viewModelJavaLangObjectNull1) {
                        viewModel1.callOnCheckChanged(2);
                    }
                    break;
                }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        com.obneren.standardbicycle.viewmodels.UserCenterViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Passes the checked button's view id from the RadioGroup callback, not a position.
            // sourceId is not checked because id 4 is the only source for this callback.
            viewModel.payTypeSelect(callbackArg_1);
        }
    }
}
