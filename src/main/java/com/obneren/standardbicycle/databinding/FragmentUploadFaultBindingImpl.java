/*
 * Keeps the fault-upload screen in step with a RentViewModel. executeBindings shows
 * suggestionIndicator in tvIndicator and faultDescribe in etDescribe, and
 * etDescribeandroidTextAttrChanged writes typed text back into faultDescribe. The observers on the
 * two LiveData values, setViewModel and invalidateAll set bits in mDirtyFlags under the instance
 * lock. executeBindings takes and clears those bits at once, then updates only the views whose
 * sources changed. btSubmit and the other views mapped by id are only located and exposed as
 * fields, with no value bound to them.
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

public class FragmentUploadFaultBindingImpl extends FragmentUploadFaultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Nine views are found by resource id, at slots 3 to 11 of the twelve-element bindings
        // array. Slots 0 to 2 are the root, etDescribe and tvIndicator, the views that carry
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 3);
        sViewsWithIds.put(com.obneren.shangyustandardbicycle.R.id.iv_back, 4);
        sViewsWithIds.put(R.id.rl_scan, 5);
        sViewsWithIds.put(com.obneren.shangyustandardbicycle.R.id.tv_action_scan, 6);
        sViewsWithIds.put(R.id.tv_bk_no, 7);
        sViewsWithIds.put(com.obneren.shangyustandardbicycle.R.id.flowlayout, 8);
        sViewsWithIds.put(R.id.recycler_Img, 9);
        sViewsWithIds.put(R.id.iv_take_photo, 10);
        sViewsWithIds.put(R.id.bt_submit, 11);
    }

    // Inverse Binding Event Handlers
    private InverseBindingListener etDescribeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each etDescribe text change once the watcher is in place, and copies the text
        // into viewModel.faultDescribe. With no view model or a null faultDescribe, the text stays
        // only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.faultDescribe.value
            //         is viewModel.faultDescribe.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etDescribe);
            // viewModel.faultDescribe != null
            boolean viewModelFaultDescribeJavaLangObjectNull = false;
            // viewModel
            RentViewModel viewModel = mViewModel;
            // viewModel.faultDescribe
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFaultDescribe = null;

            viewModelFaultDescribeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFaultDescribeJavaLangObjectNull) {




                viewModelFaultDescribe = viewModel.getFaultDescribe();

                viewModelFaultDescribeJavaLangObjectNull = (viewModelFaultDescribe) != (null);
                if (viewModelFaultDescribeJavaLangObjectNull) {
                    // This setValue reaches the slot-1 observer, which sets bit 0x2 and triggers a
                    // pass that writes the same text back. TextViewBindingAdapter.setText skips
                    // that write because the text is unchanged.
                    viewModelFaultDescribe.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Dirty bits are 0x1 for suggestionIndicator changed, 0x2 for faultDescribe changed, 0x4 for
     * the view model replaced and 0x8 for a full refresh. The mask starts all set, and the
     * constructor's invalidateAll narrows it to 0x8, which both group masks include.
     */
    private long mDirtyFlags = -1L;

    public FragmentUploadFaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve bound slots, indexes 0 to 11, as the casts below use them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentUploadFaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed LiveData slots: 0 for suggestionIndicator and 1 for faultDescribe.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[1]
            , (com.obneren.standardbicycle.views.flowlayout.TagFlowLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root and the two expression views have their tags reset; the views mapped by id
        // are left untouched.
        this.etDescribe.setTag(null);
        this.mLinearLayout.setTag(null);
        this.tvIndicator.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which attaches the watcher and shows the initial
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone selects every block in
                // executeBindings.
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
        // Only variable id 12 is accepted, the id setViewModel reports. Any other id returns false
        // and changes nothing, and a wrong type throws ClassCastException at the cast.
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
        // The field is written outside the lock. Bit 0x4 makes executeBindings fetch both LiveData
        // objects from the new model and move the observers onto them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by slot. A true result makes the base class schedule a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSuggestionIndicator((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFaultDescribe((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSuggestionIndicator(androidx.lifecycle.LiveData<java.lang.String> ViewModelSuggestionIndicator, int fieldId) {
        // Only fieldId 0, the whole-value change from a LiveData observer, marks the flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFaultDescribe(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFaultDescribe, int fieldId) {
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
        // Snapshot and clear under the lock, so bits set while views are updating start another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelSuggestionIndicator = null;
        java.lang.String viewModelSuggestionIndicatorGetValue = null;
        com.obneren.standardbicycle.viewmodels.RentViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFaultDescribe = null;
        java.lang.String viewModelFaultDescribeGetValue = null;

        // Example: a suggestionIndicator update sets 0x1. 0x1 & 0xd is nonzero but 0x1 & 0xe is 0,
        // so only tvIndicator refreshes and etDescribe keeps what the user typed.
        if ((dirtyFlags & 0xfL) != 0) {
            if((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.suggestionIndicator
                        viewModelSuggestionIndicator = viewModel.getSuggestionIndicator();
                    }
                    // Passing null unregisters the observer of a previous view model, so a
                    // replaced model stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelSuggestionIndicator);


                    if (viewModelSuggestionIndicator != null) {
                        // read viewModel.suggestionIndicator.getValue()
                        viewModelSuggestionIndicatorGetValue = viewModelSuggestionIndicator.getValue();
                    }
            }
            if((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.faultDescribe
                        viewModelFaultDescribe = viewModel.getFaultDescribe();
                    }
                    updateLiveDataRegistration(1, viewModelFaultDescribe);


                    if (viewModelFaultDescribe != null) {
                        // read viewModel.faultDescribe.getValue()
                        viewModelFaultDescribeGetValue = viewModelFaultDescribe.getValue();
                    }
            }
        }
        // Runs on 0x2, 0x4 or 0x8. A missing view model or a null faultDescribe value leaves
        // etDescribe empty.
        if ((0xeL & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDescribe, viewModelFaultDescribeGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full refresh. The listener reads mViewModel on each change, so a
            // new view model needs no new watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDescribe, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDescribeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null indicator value leaves tvIndicator with no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndicator, viewModelSuggestionIndicatorGetValue);
        }
    }
}
