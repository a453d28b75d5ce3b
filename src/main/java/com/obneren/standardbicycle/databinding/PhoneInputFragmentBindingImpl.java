/*
 * Implements the login screen binding with one 64-bit dirty mask. Setters, invalidateAll and
 * LiveData change callbacks OR bits into the mask under the object's lock. Each executeBindings
 * pass takes and clears the mask, re-reads only the LiveData whose own bit, the view model bit or
 * the full-rebind bit is set, and pushes those values into the views. User edits travel the other
 * way through the inverse listeners, which write into the current view model's LiveData. Views are
 * located once in the constructor from a thirteen-slot array, and the listeners that feed the view
 * model are attached on the first full rebind.
 */
package com.obneren.standardbicycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.adapters.BindingAdaptersKt;
import com.obneren.standardbicycle.viewmodels.PhoneInputViewModel;

/**
 * Binds a PhoneInputViewModel and two click listeners to the login screen.
 * - etPhone and etPassword are two-way with account and password and feed viewModel.textWatcher.
 * - cbProtocol is two-way with protocolChecked and re-checks the login button when toggled.
 * - btNext is enabled by btEnable and calls viewModel.getVerifyCodeId().
 * - etPassword, forget_password and phoneLogin show in password mode (isPasword), phone_psw in
 *   SMS mode.
 * Dirty bits: 0x1 account, 0x2 password, 0x4 isPasword, 0x8 protocolChecked, 0x10 btEnable,
 * 0x20 clickListener, 0x40 textClickListener, 0x80 viewModel, 0x100 full rebind.
 */
public class PhoneInputFragmentBindingImpl extends PhoneInputFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The slot numbers are indices into bindings and must match the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        // Views without expressions are found by id in slots 10 to 12; slots 0 to 9 come from
        // layout tags.
        sViewsWithIds.put(R.id.tv_protocol, 10);
        sViewsWithIds.put(R.id.tv_text, 11);
        sViewsWithIds.put(R.id.tv_vehicle_ype, 12);
    }

    // Inverse Binding Event Handlers
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.account.value
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // Reads the field at event time, so text typed before a view model is set is dropped
            // rather than stored.
            PhoneInputViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelAccount = viewModel.getAccount();
                if (viewModelAccount != null) {
                    // setValue must run on the main thread, which is where text-change callbacks
                    // arrive.
                    viewModelAccount.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.value
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPassword);
            // Uses the same null checks as the phone field, but writes into password.
            PhoneInputViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    // Inverse of viewModel.protocolChecked.value; a change also re-checks the login button.
    private final CompoundButton.OnCheckedChangeListener cbProtocolandroidCheckedAttrChanged = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            PhoneInputViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelProtocolChecked = viewModel.getProtocolChecked();
                // Writing only on a real difference avoids notifying protocolChecked observers
                // when executeBindings has just set the box to the stored value. For example, if
                // the stored value is true and the box is set to true, no setValue happens.
                if (viewModelProtocolChecked != null && !Boolean.valueOf(isChecked).equals(viewModelProtocolChecked.getValue())) {
                    viewModelProtocolChecked.setValue(isChecked);
                }
                // Called after the write, and also when the value was already equal.
                viewModel.loginDataChanged();
            }
        }
    };
    // android:onClick="@{() -> viewModel.getVerifyCodeId()}" on btNext
    private final View.OnClickListener mCallback1 = new View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            PhoneInputViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // Reads mViewModel on each click, so a click before setViewModel does nothing.
                viewModel.getVerifyCodeId();
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PhoneInputFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PhoneInputFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed LiveData fields: account, password, isPasword, protocolChecked, btEnable.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Only the ten tag-located views have their tags cleared; the three found by id are left
        // as they are.
        this.btNext.setTag(null);
        this.cbProtocol.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.forgetPassword.setTag(null);
        this.ivBack.setTag(null);
        this.ivRegister.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneLogin.setTag(null);
        this.phonePsw.setTag(null);
        // Lets bind and getBinding find this binding from the root view.
        setRootTag(root);
        // Queues the first full pass; nothing from the view model is shown until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit alone. Every branch mask in executeBindings includes
                // 0x100, so all views refresh.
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
        // 2 is clickListener, 9 textClickListener and 12 viewModel.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setTextClickListener((android.view.View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.obneren.standardbicycle.viewmodels.PhoneInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Only the back and register views depend on this bit, through mask 0x120.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTextClickListener(@Nullable android.view.View.OnClickListener TextClickListener) {
        this.mTextClickListener = TextClickListener;
        synchronized(this) {
            // Bit 0x40 reaches only the forget_password, phoneLogin and phone_psw listeners,
            // through mask 0x140.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.obneren.standardbicycle.viewmodels.PhoneInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in the masks of all five LiveData branches and of the text watcher branch,
            // so a new view model re-reads every value and re-registers observers on its LiveData.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a value change (field id 0) of an observed LiveData marks the binding dirty.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 4) {
            return false;
        }
        synchronized(this) {
            // Local field n owns dirty bit 1 << n.
            mDirtyFlags |= 1L << localFieldId;
        }
        // Returning true makes ViewDataBinding request a rebind. For example, local field 4
        // (btEnable) sets bit 0x10, which the 0x190 branch picks up.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock keeps bits set by another thread during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        android.view.View.OnClickListener textClickListener = mTextClickListener;
        PhoneInputViewModel viewModel = mViewModel;
        // Defaults apply when the view model or a LiveData is absent: null text and false for each
        // flag, and safeUnbox also turns a null Boolean into false.
        MutableLiveData<String> viewModelAccount = null;
        String viewModelAccountGetValue = null;
        MutableLiveData<String> viewModelPassword = null;
        String viewModelPasswordGetValue = null;
        MutableLiveData<Boolean> viewModelIsPasword = null;
        boolean viewModelIsPaswordGetValue = false;
        MutableLiveData<Boolean> viewModelProtocolChecked = null;
        boolean viewModelProtocolCheckedGetValue = false;
        MutableLiveData<Boolean> viewModelBtEnable = null;
        boolean viewModelBtEnableGetValue = false;
        android.text.TextWatcher viewModelTextWatcher = null;

        // For example, a password edit sets only 0x2, so just the 0x182 branch runs. The account
        // lookup here is skipped and viewModelAccountGetValue stays null, but etPhone is not
        // touched because its write uses the same 0x181 mask.
        if ((dirtyFlags & 0x181L) != 0) {
            if (viewModel != null) {
                viewModelAccount = viewModel.getAccount();
            }
            // Points local field 0 at the current account LiveData, replacing any earlier
            // registration. Passing null drops the old observer.
            updateLiveDataRegistration(0, viewModelAccount);
            if (viewModelAccount != null) {
                viewModelAccountGetValue = viewModelAccount.getValue();
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            if (viewModel != null) {
                viewModelPassword = viewModel.getPassword();
            }
            updateLiveDataRegistration(1, viewModelPassword);
            if (viewModelPassword != null) {
                viewModelPasswordGetValue = viewModelPassword.getValue();
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            if (viewModel != null) {
                viewModelIsPasword = viewModel.isPasword();
            }
            updateLiveDataRegistration(2, viewModelIsPasword);
            if (viewModelIsPasword != null) {
                viewModelIsPaswordGetValue = safeUnbox(viewModelIsPasword.getValue());
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {
            if (viewModel != null) {
                viewModelProtocolChecked = viewModel.getProtocolChecked();
            }
            updateLiveDataRegistration(3, viewModelProtocolChecked);
            if (viewModelProtocolChecked != null) {
                viewModelProtocolCheckedGetValue = safeUnbox(viewModelProtocolChecked.getValue());
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {
            if (viewModel != null) {
                viewModelBtEnable = viewModel.getBtEnable();
            }
            updateLiveDataRegistration(4, viewModelBtEnable);
            if (viewModelBtEnable != null) {
                viewModelBtEnableGetValue = safeUnbox(viewModelBtEnable.getValue());
            }
        }

        // Uses the same mask as the read above, so the value is never the false default left by a
        // skipped read.
        if ((dirtyFlags & 0x190L) != 0) {
            this.btNext.setEnabled(viewModelBtEnableGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            if (this.cbProtocol.isChecked() != viewModelProtocolCheckedGetValue) {
                this.cbProtocol.setChecked(viewModelProtocolCheckedGetValue);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, which keeps
            // the cursor in place when a rebind brings back the text just typed.
            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, viewModelAccountGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // isGone="@{!viewModel.isPasword}" on etPassword, forget_password and phoneLogin;
            // isGone="@{viewModel.isPasword}" on phone_psw
            BindingAdaptersKt.bindIsGone(this.etPassword, !viewModelIsPaswordGetValue);
            BindingAdaptersKt.bindIsGone(this.forgetPassword, !viewModelIsPaswordGetValue);
            BindingAdaptersKt.bindIsGone(this.phoneLogin, !viewModelIsPaswordGetValue);
            BindingAdaptersKt.bindIsGone(this.phonePsw, viewModelIsPaswordGetValue);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.ivBack.setOnClickListener(clickListener);
            this.ivRegister.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.forgetPassword.setOnClickListener(textClickListener);
            this.phoneLogin.setOnClickListener(textClickListener);
            this.phonePsw.setOnClickListener(textClickListener);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners that write back to the view model are attached only on a full rebind.
            this.btNext.setOnClickListener(mCallback1);
            // Attached after the checkbox and text values above are set, so the first population
            // does not write back into the view model.
            this.cbProtocol.setOnCheckedChangeListener(cbProtocolandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The fields get a watcher only when both the view model and its textWatcher are
            // non-null.
            if (viewModel != null) {
                // android:addTextChangedListener="@{viewModel.textWatcher}" on both fields
                viewModelTextWatcher = viewModel.getTextWatcher();
            }
            if (viewModelTextWatcher != null) {
                this.etPassword.addTextChangedListener(viewModelTextWatcher);
                this.etPhone.addTextChangedListener(viewModelTextWatcher);
            }
        }
    }
}
