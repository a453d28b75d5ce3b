/*
 * Keeps the reset-password views and a ForgetPasswordViewModel in step in both directions. Setters
 * and LiveData callbacks only set dirty bits and request a pass. executeBindings then copies and
 * clears the bits and uses masks to decide what to redo, re-registering each LiveData it reads so
 * later changes arrive through onFieldChange. Typed text goes the other way, through the three
 * InverseBindingListeners into storeText, which writes the matching LiveData and so triggers
 * another pass.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.obneren.standardbicycle.viewmodels.ForgetPasswordViewModel;

/**
 * Binds a ForgetPasswordViewModel and a click listener to the reset-password screen. etPhone,
 * etCode and etPassword are two-way with account, code and password, and each also feeds the view
 * model's textWatcher. btNext is enabled by btEnable. Dirty bits: 0x1 account, 0x2 code,
 * 0x4 password, 0x8 btEnable, 0x10 clickListener, 0x20 viewModel, 0x40 full rebind.
 */
public class FragmentForgetPasswordBindingImpl extends FragmentForgetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Every view carries an expression, so all of them are found by their binding_N tags.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // Inverse Binding Event Handlers
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the adapter watcher installed in executeBindings after each edit of etPhone.
        @Override
        public void onChange() {
            // Inverse of viewModel.account.value
            storeText(TextViewBindingAdapter.getTextString(etPhone), 0);
        }
    };
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.value
            storeText(TextViewBindingAdapter.getTextString(etCode), 1);
        }
    };
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.value
            storeText(TextViewBindingAdapter.getTextString(etPassword), 2);
        }
    };

    /**
     * Writes typed text back to account (0), code (1) or password (2). With no view model the text
     * is dropped.
     */
    private void storeText(String text, int field) {
        // Local copy so the null check and the use see the same object.
        ForgetPasswordViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        MutableLiveData<String> target;
        // Any field other than 0 or 1 writes password, so only the three indices used above are
        // valid.
        if (field == 0) {
            target = viewModel.getAccount();
        } else if (field == 1) {
            target = viewModel.getCode();
        } else {
            target = viewModel.getPassword();
        }
        // A view model whose getter returns null also drops the text.
        if (target != null) {
            // setValue must run on the main thread, which holds here because text-change callbacks
            // arrive there.
            target.setValue(text);
        }
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x40.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root and binding_1 to binding_6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed LiveData fields: account, code, password, btEnable.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears each binding_N tag once its view is mapped.
        this.btNext.setTag(null);
        this.etCode.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.ivBack.setTag(null);
        this.ivGetCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass with only 0x40 set, which the masks in executeBindings treat as
        // redo everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so this one bit redoes all the
                // work.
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
        // 2 is clickListener and 12 is viewModel.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.obneren.standardbicycle.viewmodels.ForgetPasswordViewModel) variable);
        }
        else {
            // Unknown ids return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x10 only re-sets the three click listeners, through mask 0x50.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.obneren.standardbicycle.viewmodels.ForgetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in masks 0x61 to 0x68 and in 0x60, so a new view model re-reads every
            // LiveData and re-adds its text watcher.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a value change (field id 0) of an observed LiveData marks the binding dirty.
        if (fieldId != 0) {
            return false;
        }
        // localFieldId is the slot given to updateLiveDataRegistration: 0 account, 1 code, 2
        // password, 3 btEnable.
        switch (localFieldId) {
            case 0 :
                synchronized(this) { mDirtyFlags |= 0x1L; }
                return true;
            case 1 :
                synchronized(this) { mDirtyFlags |= 0x2L; }
                return true;
            case 2 :
                synchronized(this) { mDirtyFlags |= 0x4L; }
                return true;
            case 3 :
                synchronized(this) { mDirtyFlags |= 0x8L; }
                return true;
        }
        // An unknown slot reports no change, so nothing is marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits set during the pass, for example by storeText,
        // schedule a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies so the whole pass works on one clickListener and one view model.
        android.view.View.OnClickListener clickListener = mClickListener;
        ForgetPasswordViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelAccount = null;
        String viewModelAccountGetValue = null;
        MutableLiveData<String> viewModelCode = null;
        String viewModelCodeGetValue = null;
        MutableLiveData<String> viewModelPassword = null;
        String viewModelPasswordGetValue = null;
        MutableLiveData<Boolean> viewModelBtEnable = null;
        boolean viewModelBtEnableGetValue = false;
        android.text.TextWatcher viewModelTextWatcher = null;

        // 0x61 is full rebind, viewModel or account. Example: typing in etPhone sets only 0x1, so
        // this block and its setText run while code, password and btEnable are skipped.
        if ((dirtyFlags & 0x61L) != 0) {
            if (viewModel != null) {
                viewModelAccount = viewModel.getAccount();
            }
            // Replaces the observer in slot 0 with one on the new LiveData, or removes it when the
            // LiveData is null; values only arrive once a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, viewModelAccount);
            if (viewModelAccount != null) {
                viewModelAccountGetValue = viewModelAccount.getValue();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            if (viewModel != null) {
                viewModelCode = viewModel.getCode();
            }
            updateLiveDataRegistration(1, viewModelCode);
            if (viewModelCode != null) {
                viewModelCodeGetValue = viewModelCode.getValue();
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            if (viewModel != null) {
                viewModelPassword = viewModel.getPassword();
            }
            updateLiveDataRegistration(2, viewModelPassword);
            if (viewModelPassword != null) {
                viewModelPasswordGetValue = viewModelPassword.getValue();
            }
        }
        // 0x68 is full rebind, viewModel or btEnable.
        if ((dirtyFlags & 0x68L) != 0) {
            if (viewModel != null) {
                viewModelBtEnable = viewModel.getBtEnable();
            }
            updateLiveDataRegistration(3, viewModelBtEnable);
            if (viewModelBtEnable != null) {
                // A null value counts as false.
                viewModelBtEnableGetValue = safeUnbox(viewModelBtEnable.getValue());
            }
        }
        // With no view model, or no btEnable, the value stays false and the button is disabled.
        if ((dirtyFlags & 0x68L) != 0) {
            this.btNext.setEnabled(viewModelBtEnableGetValue);
        }
        // 0x50 is full rebind or clickListener; all three views share the one listener, which must
        // tell them apart by view.
        if ((dirtyFlags & 0x50L) != 0) {
            this.btNext.setOnClickListener(clickListener);
            this.ivBack.setOnClickListener(clickListener);
            this.ivGetCode.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The adapter skips setText when the text is unchanged, so a user's own edit coming
            // back from account does not reset the caret.
            TextViewBindingAdapter.setText(this.etPhone, viewModelAccountGetValue);
        }
        // Same pattern for etCode and, below, etPassword, each driven by its own bit.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.etCode, viewModelCodeGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The watchers that write the text back are attached only on a full rebind.
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
        }
        // 0x60 is full rebind or viewModel; addTextChangedListener adds the watcher next to the
        // inverse watcher and removes no watcher added before.
        if ((dirtyFlags & 0x60L) != 0) {
            if (viewModel != null) {
                // android:addTextChangedListener="@{viewModel.textWatcher}" on the three fields
                viewModelTextWatcher = viewModel.getTextWatcher();
            }
            // A null watcher leaves the fields without the view model's watcher.
            if (viewModelTextWatcher != null) {
                this.etPhone.addTextChangedListener(viewModelTextWatcher);
                this.etCode.addTextChangedListener(viewModelTextWatcher);
                this.etPassword.addTextChangedListener(viewModelTextWatcher);
            }
        }
    }
}
