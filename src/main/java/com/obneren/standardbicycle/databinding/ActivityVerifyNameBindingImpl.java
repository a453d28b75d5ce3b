/*
 * Drives the real-name screen from a UserCenterViewModel. Setting the model or a change in one of
 * its LiveData only sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes a
 * snapshot of those bits and touches only the views whose inputs changed. Text typed by the user
 * flows the other way, through the two inverse listeners into the model's LiveData, which marks
 * the binding dirty again. Every read or write of the flags holds this binding's lock.
 */
package com.obneren.standardbicycle.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel;

/**
 * Binds a UserCenterViewModel to the real-name screen. etName is two-way with nameText and
 * etIdCard with idCardText; both also feed textChanged, which recomputes verifyBtEnable, and
 * btVerify is enabled by verifyBtEnable and calls verifyName(). Dirty bits are 0x1 nameText, 0x2
 * idCardText, 0x4 verifyBtEnable, 0x8 a new view model and 0x10 a full rebind.
 */
public class ActivityVerifyNameBindingImpl extends ActivityVerifyNameBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps a view id to its slot in the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        // iv_back has no expression, so it is found by id; slots 1 to 3 come from binding tags.
        sViewsWithIds.put(R.id.iv_back, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mBindViewModelVerifyNameAndroidViewViewOnClickListener;

    // Inverse Binding Event Handlers
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher installed in executeBindings whenever etName's text changes.
        // If the model or its nameText is null, the edit is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of bindViewModel.nameText.value
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etName);
            UserCenterViewModel bindViewModel = mBindViewModel;
            if (bindViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> bindViewModelNameText = bindViewModel.getNameText();
                if (bindViewModelNameText != null) {
                    // Writing the value marks slot 0 dirty through onFieldChange. The rebind then
                    // calls setText with the same string, and TextViewBindingAdapter skips that
                    // when the contents already match, so the round trip ends there.
                    bindViewModelNameText.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same path as the name listener, but it copies etIdCard into idCardText.
     */
    private InverseBindingListener etIdCardandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bindViewModel.idCardText.value
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etIdCard);
            UserCenterViewModel bindViewModel = mBindViewModel;
            if (bindViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> bindViewModelIdCardText = bindViewModel.getIdCardText();
                if (bindViewModelIdCardText != null) {
                    bindViewModelIdCardText.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x10 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a five-slot array: slot 0 is the root, slots 1
     * to 3 are the views tagged by the layout, and slot 4 is found through sViewsWithIds.
     */
    public ActivityVerifyNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed LiveData fields: 0 nameText, 1 idCardText, 2 verifyBtEnable.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (com.obneren.standardbicycle.views.CustomKeyboardEditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // The tags placed by the layout are needed only by mapBindings, so they are cleared once
        // the views are found.
        this.btVerify.setTag(null);
        this.etIdCard.setTag(null);
        this.etName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can find it.
        setRootTag(root);
        // Requests the first full pass. No view shows model data until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so the next pass refreshes every
                // view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, since the layout holds no nested bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is BR.bindViewModel.
        if (1 == variableId) {
            setBindViewModel((com.obneren.standardbicycle.viewmodels.UserCenterViewModel) variable);
        }
        else {
            // Any id other than 1 is reported back as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindViewModel(@Nullable com.obneren.standardbicycle.viewmodels.UserCenterViewModel BindViewModel) {
        this.mBindViewModel = BindViewModel;
        synchronized(this) {
            // Bit 0x8 is set even when the same model is passed again, so every call forces the
            // model-dependent views to refresh.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of property 1 on this binding that the variable changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0, a change of the LiveData value, marks the binding dirty.
        if (fieldId != 0) {
            return false;
        }
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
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
        }
        // Ids outside 0 to 2 leave the flags unchanged and request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> bindViewModelNameText = null;
        java.lang.String bindViewModelNameTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> bindViewModelIdCardText = null;
        java.lang.String bindViewModelIdCardTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> bindViewModelVerifyBtEnable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxBindViewModelVerifyBtEnableGetValue = false;
        TextWatcher bindViewModelTextChanged = null;
        OnClickListenerImpl bindViewModelVerifyNameAndroidViewViewOnClickListener = null;
        // The model is read once, so every branch below works with the same model even if
        // setBindViewModel runs meanwhile.
        UserCenterViewModel bindViewModel = mBindViewModel;

        // 0x1f is the union of all five bits. Each inner mask is 0x18 plus the bit of one
        // LiveData, so a new model or a full rebind refreshes everything while a single LiveData
        // change touches only its own views. Example: typing in etName sets only 0x1. 0x1 & 0x19
        // is non-zero, but 0x1 & 0x1a, 0x1 & 0x1c and 0x1 & 0x18 are all zero, so only etName's
        // text is rebound.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    if (bindViewModel != null) {
                        // read bindViewModel.nameText
                        bindViewModelNameText = bindViewModel.getNameText();
                    }
                    // Moves the observer in slot 0 to the current LiveData, or drops it when the
                    // model or its LiveData is null. LiveData changes reach onFieldChange only
                    // while a LifecycleOwner is set on the binding.
                    updateLiveDataRegistration(0, bindViewModelNameText);
                    if (bindViewModelNameText != null) {
                        // With a null model the value stays null, and setText below empties the
                        // field.
                        bindViewModelNameTextGetValue = bindViewModelNameText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (bindViewModel != null) {
                        // read bindViewModel.idCardText
                        bindViewModelIdCardText = bindViewModel.getIdCardText();
                    }
                    updateLiveDataRegistration(1, bindViewModelIdCardText);
                    if (bindViewModelIdCardText != null) {
                        bindViewModelIdCardTextGetValue = bindViewModelIdCardText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (bindViewModel != null) {
                        // read bindViewModel.verifyBtEnable
                        bindViewModelVerifyBtEnable = bindViewModel.getVerifyBtEnable();
                    }
                    updateLiveDataRegistration(2, bindViewModelVerifyBtEnable);
                    // A null value counts as false, so the button stays disabled.
                    androidxDatabindingViewDataBindingSafeUnboxBindViewModelVerifyBtEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(bindViewModelVerifyBtEnable != null ? bindViewModelVerifyBtEnable.getValue() : null);
            }
            // With a null model both values stay null, so the button gets no click listener and
            // the fields get no afterTextChanged callback.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (bindViewModel != null) {
                        // read bindViewModel.textChanged
                        bindViewModelTextChanged = bindViewModel.getTextChanged();
                        // read bindViewModel::verifyName
                        bindViewModelVerifyNameAndroidViewViewOnClickListener = (((mBindViewModelVerifyNameAndroidViewViewOnClickListener == null) ? (mBindViewModelVerifyNameAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBindViewModelVerifyNameAndroidViewViewOnClickListener).setValue(bindViewModel));
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // This also runs on a model change, so a new model whose value is null or false
            // disables the button.
            this.btVerify.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBindViewModelVerifyBtEnableGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.btVerify.setOnClickListener(bindViewModelVerifyNameAndroidViewViewOnClickListener);
            // One watcher per field: its onTextChanged stores the text in the view model, then its
            // afterTextChanged hands the change to textChanged.
            final TextWatcher textChanged = bindViewModelTextChanged;
            // One wrapper is shared by both fields, so textChanged receives the Editable of
            // whichever field changed.
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = textChanged == null ? null : new TextViewBindingAdapter.AfterTextChanged() {
                @Override
                public void afterTextChanged(Editable s) {
                    textChanged.afterTextChanged(s);
                }
            };
            // setTextWatcher replaces the watcher it installed on this view before, so repeated
            // rebinds do not stack watchers. The watchers are attached before setText runs, so
            // text set below also passes through them.
            TextViewBindingAdapter.setTextWatcher(this.etIdCard, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, afterTextChanged, etIdCardandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, afterTextChanged, etNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // When the value differs from the shown text, it replaces that text and fires the
            // watchers above, which write it back to idCardText and hand it to textChanged.
            TextViewBindingAdapter.setText(this.etIdCard, bindViewModelIdCardTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.etName, bindViewModelNameTextGetValue);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose verifyName runs on click. A single instance is reused across rebinds and
         * pointed at the new model by setValue.
         */
        private com.obneren.standardbicycle.viewmodels.UserCenterViewModel value;
        public OnClickListenerImpl setValue(com.obneren.standardbicycle.viewmodels.UserCenterViewModel value) {
            this.value = value;
            // Returning null for a null model leaves btVerify without a click listener rather than
            // one holding no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the model stored by the most recent setValue.
            this.value.verifyName();
        }
    }
}
