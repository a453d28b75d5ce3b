/*
 * Keeps two string LiveData of a RentViewModel in step with two views. Setting the model, or a
 * change in either LiveData, sets a dirty bit and requests a rebind. executeBindings copies and
 * clears the bits, rereads only the LiveData whose mask matches, registers observers again at
 * local ids 0 and 1, and writes the values into etDescribe and tvIndicator. Text typed into
 * etDescribe flows back through the inverse listener into reportInputText. That LiveData then
 * reports a change, and the text is rebound into the field on the next pass.
 */
package com.obneren.standardbicycle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.viewmodels.RentViewModel;

/**
 * Binds a RentViewModel to the violation-report screen. Dirty bits are 0x1 for
 * reportInputIndicator, 0x2 for reportInputText, 0x4 for a new view model and 0x8 for a full
 * rebind. etDescribe is two-way, and tvIndicator is one-way.
 */
public class FragmentReportViolationBindingImpl extends FragmentReportViolationBinding {

    /**
     * With no included layouts, mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are found by id and stored in slots 3 to 16. Slots 0
        // to 2 (root, etDescribe, tvIndicator) come from layout tags.
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.m_nested_scroll_view, 4);
        sViewsWithIds.put(R.id.m_map_container, 5);
        sViewsWithIds.put(R.id.map_view, 6);
        sViewsWithIds.put(R.id.iv_locate, 7);
        sViewsWithIds.put(R.id.tv_location, 8);
        sViewsWithIds.put(R.id.rl_scan, 9);
        sViewsWithIds.put(R.id.tv_action_scan, 10);
        sViewsWithIds.put(R.id.tv_action_scan1, 11);
        sViewsWithIds.put(R.id.tv_action_scan2, 12);
        sViewsWithIds.put(R.id.cb_can_not_recognition, 13);
        sViewsWithIds.put(R.id.flowlayout, 14);
        sViewsWithIds.put(R.id.recycler_Img, 15);
        sViewsWithIds.put(R.id.bt_submit, 16);
    }

    // Inverse Binding Event Handlers
    private InverseBindingListener etDescribeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bindViewModel.reportInputText.value
            //         is bindViewModel.reportInputText.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etDescribe);
            // Read into a local, so the null check and the write both see the same model.
            RentViewModel bindViewModel = mBindViewModel;
            // With no view model, or no reportInputText LiveData, the typed text is dropped.
            if (bindViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> bindViewModelReportInputText = bindViewModel.getReportInputText();
                if (bindViewModelReportInputText != null) {
                    // This notifies the observer at local id 1, which sets 0x2, so the next pass
                    // writes the same text back into etDescribe.
                    bindViewModelReportInputText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentReportViolationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentReportViolationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData fields, matching local ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[16]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.EditText) bindings[1]
            , (com.obneren.standardbicycle.views.flowlayout.TagFlowLayout) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.obneren.standardbicycle.views.MapContainer) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.amap.api.maps.MapView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Only the three views located by tag carry a tag to clear.
        this.etDescribe.setTag(null);
        // The root LinearLayout comes from slot 0 of the mapped array.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvIndicator.setTag(null);
        // Links root to this binding, so a later bind() on the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks 0xd and 0xe, so everything is rebound and the
                // watcher is attached again.
                mDirtyFlags = 0x8L;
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
        // 1 is the id used for bindViewModel; other ids return false.
        if (1 == variableId) {
            // A value of any other type throws ClassCastException at this cast.
            setBindViewModel((com.obneren.standardbicycle.viewmodels.RentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindViewModel(@Nullable com.obneren.standardbicycle.viewmodels.RentViewModel BindViewModel) {
        this.mBindViewModel = BindViewModel;
        synchronized(this) {
            // 0x4 makes both LiveData fields reread and re-registered on the new model.
            mDirtyFlags |= 0x4L;
        }
        // 1 is the same id that setVariable accepts for this model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration slots in executeBindings: 0 is
        // reportInputIndicator and 1 is reportInputText.
        switch (localFieldId) {
            case 0 :
                return onChangeBindViewModelReportInputIndicator((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBindViewModelReportInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindViewModelReportInputIndicator(androidx.lifecycle.LiveData<java.lang.String> BindViewModelReportInputIndicator, int fieldId) {
        // Only a value change (field id 0) marks the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls inside mask 0xd but not 0xe, so only tvIndicator is rebound.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindViewModelReportInputText(androidx.lifecycle.MutableLiveData<java.lang.String> BindViewModelReportInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls inside mask 0xe but not 0xd, so only etDescribe is rebound.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives mid-pass sets a new bit
        // and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals stay null when the model or a LiveData is missing, and that null is what
        // gets written to the view.
        androidx.lifecycle.LiveData<java.lang.String> bindViewModelReportInputIndicator = null;
        java.lang.String bindViewModelReportInputIndicatorGetValue = null;
        com.obneren.standardbicycle.viewmodels.RentViewModel bindViewModel = mBindViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> bindViewModelReportInputText = null;
        java.lang.String bindViewModelReportInputTextGetValue = null;

        // Mask 0xf covers all four bits. Outside it, no LiveData is read or registered.
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: after a model swap, dirtyFlags is 0x4. Both 0x4 & 0xd and 0x4 & 0xe are
            // non-zero, so both LiveData are reread and registered against the new model.
            if((dirtyFlags & 0xdL) != 0) {
                    if (bindViewModel != null) {
                        // read bindViewModel.reportInputIndicator
                        bindViewModelReportInputIndicator = bindViewModel.getReportInputIndicator();
                    }
                    // Called with null as well, so the previous model's observer is dropped.
                    updateLiveDataRegistration(0, bindViewModelReportInputIndicator);

                    if (bindViewModelReportInputIndicator != null) {
                        // read bindViewModel.reportInputIndicator.getValue()
                        bindViewModelReportInputIndicatorGetValue = bindViewModelReportInputIndicator.getValue();
                    }
            }
            // Example: a typed character sets only 0x2. 0x2 & 0xd is 0, so the indicator is
            // neither reread nor set, while this branch rereads the text.
            if((dirtyFlags & 0xeL) != 0) {
                    if (bindViewModel != null) {
                        // read bindViewModel.reportInputText
                        bindViewModelReportInputText = bindViewModel.getReportInputText();
                    }
                    // Slot 1 routes later changes to onChangeBindViewModelReportInputText.
                    updateLiveDataRegistration(1, bindViewModelReportInputText);

                    if (bindViewModelReportInputText != null) {
                        // read bindViewModel.reportInputText.getValue()
                        bindViewModelReportInputTextGetValue = bindViewModelReportInputText.getValue();
                    }
            }
        }
        if ((0xeL & dirtyFlags) != 0) {
            // Runs on bits 0x2, 0x4 or 0x8.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDescribe, bindViewModelReportInputTextGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher that feeds reportInputText is attached only on a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDescribe, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDescribeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs on bits 0x1, 0x4 or 0x8 (mask 0xd).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndicator, bindViewModelReportInputIndicatorGetValue);
        }
    }
}
