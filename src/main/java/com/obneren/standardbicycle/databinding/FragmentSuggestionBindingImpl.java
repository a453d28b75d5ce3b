/*
 * Connects the suggestion screen's views to a UserCenterViewModel. executeBindings copies
 * suggestionIndicator into tvIndicator and inputSuggestion into etInput, and enables btSubmit only
 * when that text is non-empty. Typing in etInput flows back through etInputandroidTextAttrChanged
 * into inputSuggestion, and that change marks the binding dirty again. A long bit mask, guarded by
 * the instance lock, records what needs refreshing. setViewModel, the two LiveData observers and
 * invalidateAll set bits, and executeBindings reads and clears them in one step before it touches
 * any view.
 */
package com.obneren.standardbicycle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obneren.shangyustandardbicycle.R;
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel;

public class FragmentSuggestionBindingImpl extends FragmentSuggestionBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only ivBack is located by resource id, at slot 4 of the five-element bindings array.
        // Slots 0 to 3 hold the root layout, etInput, tvIndicator and btSubmit, as the
        // constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 4);
    }

    // Inverse Binding Event Handlers
    private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
        // Called when etInput's text changes once the watcher is installed, and pushes the text
        // into viewModel.inputSuggestion. If the view model or its LiveData is null at that
        // moment, the typed text is not stored anywhere but the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputSuggestion.value
            //         is viewModel.inputSuggestion.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etInput);
            // viewModel.inputSuggestion != null
            boolean viewModelInputSuggestionJavaLangObjectNull = false;
            // viewModel.inputSuggestion
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputSuggestion = null;
            // viewModel
            UserCenterViewModel viewModel = mViewModel;

            viewModelInputSuggestionJavaLangObjectNull = (viewModel) != (null);
            if (viewModelInputSuggestionJavaLangObjectNull) {




                viewModelInputSuggestion = viewModel.getInputSuggestion();

                viewModelInputSuggestionJavaLangObjectNull = (viewModelInputSuggestion) != (null);
                if (viewModelInputSuggestionJavaLangObjectNull) {
                    // setValue reaches the observer registered on slot 1, which sets bit 0x2 and
                    // schedules a pass that refreshes btSubmit's enabled state.
                    viewModelInputSuggestion.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Dirty bits are 0x1 for suggestionIndicator changed, 0x2 for inputSuggestion changed, 0x4 for
     * the view model replaced and 0x8 for a full refresh. The mask starts with every bit set, and
     * the constructor's invalidateAll narrows it to 0x8. That still covers every binding, because
     * both group masks in executeBindings include 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the number of bound view slots, matching indexes 0 to 4 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observed LiveData slots: 0 for suggestionIndicator and
        // 1 for inputSuggestion.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are reset only on the root and the four views matched by position; ivBack, found by
        // id, is left as it is.
        this.btSubmit.setTag(null);
        this.etInput.setTag(null);
        this.mLinearLayout.setTag(null);
        this.tvIndicator.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the text watcher is attached and the initial
        // values are shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every block in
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
        // Accepts only variable id 12, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing, and a value of
        // another type throws ClassCastException at the cast.
        boolean variableSet = true;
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
        // The field is written outside the lock; only the flag update is synchronized. Bit 0x4
        // makes executeBindings fetch both LiveData objects anew and move the observers onto them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by LiveData slot. Returning true tells the base class to
        // schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSuggestionIndicator((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelInputSuggestion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSuggestionIndicator(androidx.lifecycle.LiveData<java.lang.String> ViewModelSuggestionIndicator, int fieldId) {
        // fieldId 0 is the whole-value change that LiveData observers report; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputSuggestion(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputSuggestion, int fieldId) {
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
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while the views are being updated then sets fresh bits and triggers another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelSuggestionIndicator = null;
        java.lang.String viewModelSuggestionIndicatorGetValue = null;
        boolean viewModelInputSuggestionGetValueJavaLangStringLength0 = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputSuggestion = null;
        java.lang.String viewModelInputSuggestionGetValue = null;
        int viewModelInputSuggestionGetValueJavaLangStringLength = 0;
        com.obneren.standardbicycle.viewmodels.UserCenterViewModel viewModel = mViewModel;

        // 0xd is 0x1|0x4|0x8 and selects the indicator group; 0xe is 0x2|0x4|0x8 and selects the
        // input group. Example: a typed change sets only 0x2, so 0x2 & 0xd is 0 and the indicator
        // is neither re-read nor reset.
        if ((dirtyFlags & 0xfL) != 0) {
            if((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.suggestionIndicator
                        viewModelSuggestionIndicator = viewModel.getSuggestionIndicator();
                    }
                    // Passing null drops any observer left from a previous view model, so a
                    // replaced model no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelSuggestionIndicator);


                    if (viewModelSuggestionIndicator != null) {
                        // read viewModel.suggestionIndicator.getValue()
                        viewModelSuggestionIndicatorGetValue = viewModelSuggestionIndicator.getValue();
                    }
            }
            if((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.inputSuggestion
                        viewModelInputSuggestion = viewModel.getInputSuggestion();
                    }
                    updateLiveDataRegistration(1, viewModelInputSuggestion);


                    if (viewModelInputSuggestion != null) {
                        // read viewModel.inputSuggestion.getValue()
                        viewModelInputSuggestionGetValue = viewModelInputSuggestion.getValue();
                    }


                    // read (viewModel.inputSuggestion.getValue()).length()
                    viewModelInputSuggestionGetValueJavaLangStringLength = viewModelInputSuggestionGetValue != null ? viewModelInputSuggestionGetValue.length() : 0;


                    // read (viewModel.inputSuggestion.getValue()).length() > 0
                    viewModelInputSuggestionGetValueJavaLangStringLength0 = (viewModelInputSuggestionGetValueJavaLangStringLength) > (0);
            }
        }
        // The button state and the EditText text change together because both come from
        // inputSuggestion. TextViewBindingAdapter.setText leaves the view alone when the text
        // already matches, so writing back what the user just typed does not reset the cursor.
        if ((0xeL & dirtyFlags) != 0) {

            this.btSubmit.setEnabled(viewModelInputSuggestionGetValueJavaLangStringLength0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelInputSuggestionGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher is attached only on a full refresh. The listener reads mViewModel at
            // each change, so swapping the view model needs no new watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null value leaves tvIndicator showing no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndicator, viewModelSuggestionIndicatorGetValue);
        }
    }
}
