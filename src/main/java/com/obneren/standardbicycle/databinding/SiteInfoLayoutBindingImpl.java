/*
 * Binds a RentViewModel to a card layout that holds four text views. The site name, bike number
 * and address LiveData fill the first three views, and the inRent flag picks one of two string
 * resources for the fourth. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under the object lock,
 * re-reads only the values whose bits are set, re-registers the observed LiveData and writes the
 * texts. The constructor must end with invalidateAll so that the first pass fills every view.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obneren.standardbicycle.R;

public class SiteInfoLayoutBindingImpl extends SiteInfoLayoutBinding  {

    /**
     * Both tables are null, so mapBindings receives no include or id tables and fills the array
     * from the bound views alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The four text views sit in binding slots 1 to 4, and executeBindings writes each one only
     * when its own mask matches.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public SiteInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 5 slots: slot 0 is the root CardView, which is handed to the
        // superclass as myCard, and slots 1 to 4 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SiteInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed here is the count of local LiveData slots this binding observes, matching
        // the ids 0 to 3 used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The tags mapBindings used to find each view are cleared once the view is held in a
        // field.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.myCard.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll then replaces the all-ones
        // starting flags with 0x20, so the first executeBindings refreshes every text.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because bit 0x20 falls inside all four per-view
                // masks (0x31, 0x32, 0x34, 0x38) and so covers any bits it overwrites.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the id for viewModel, the same id setViewModel passes to notifyPropertyChanged.
        // Any other id leaves the binding unchanged and returns false.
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
            // Bit 0x10 is in all four masks, so a new view model, or null, makes executeBindings
            // re-read and re-register every LiveData. For example, 0x10 & 0x32 = 0x10, which is
            // not 0, so the bike number is refreshed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for name, 1 for bike
        // number, 2 for address and 3 for inRent. Returning true asks the base class to schedule a
        // rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSiteName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSiteBikeNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSiteAddress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelInRent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSiteName(androidx.lifecycle.LiveData<java.lang.String> ViewModelSiteName, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other id returns false and the view is left
        // alone. The three handlers below follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSiteBikeNumber(androidx.lifecycle.LiveData<java.lang.String> ViewModelSiteBikeNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSiteAddress(androidx.lifecycle.LiveData<java.lang.String> ViewModelSiteAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInRent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInRent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and zeroed under the lock, a change that arrives while
            // the views are being written sets fresh bits and leads to another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInRent = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSiteName = null;
        java.lang.String viewModelSiteAddressGetValue = null;
        // viewModel is read once, so a setViewModel call made during this pass only affects the
        // next pass.
        com.obneren.standardbicycle.viewmodels.RentViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSiteBikeNumber = null;
        java.lang.String viewModelInRentViewRentNumberViewReturnNumber = null;
        java.lang.String viewModelSiteBikeNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSiteAddress = null;
        java.lang.String viewModelSiteNameGetValue = null;
        java.lang.Boolean viewModelInRentGetValueBoxed = null;
        boolean viewModelInRentGetValue = false;

        // 0x3f covers bits 0 to 5 (the four LiveData, the view model and invalidateAll), which are
        // the only bits that lead to reading values.
        if ((dirtyFlags & 0x3fL) != 0) {



                // For example, after a siteName change the flags are 0x1. Since 0x1 & 0x31 is not
                // 0 while 0x1 & 0x32, 0x34 and 0x38 are all 0, only the name is re-read and only
                // the first text view is written.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.siteName
                            viewModelSiteName = viewModel.getSiteName();
                        }
                        // Registration runs even when viewModelSiteName is null, so slot 0 stops
                        // observing any LiveData from an earlier view model.
                        updateLiveDataRegistration(0, viewModelSiteName);


                        // With no view model, or no value posted yet, the text stays null and null
                        // is passed to setText.
                        if (viewModelSiteName != null) {
                            // read viewModel.siteName.getValue()
                            viewModelSiteNameGetValue = viewModelSiteName.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.siteBikeNumber
                            viewModelSiteBikeNumber = viewModel.getSiteBikeNumber();
                        }
                        updateLiveDataRegistration(1, viewModelSiteBikeNumber);


                        if (viewModelSiteBikeNumber != null) {
                            // read viewModel.siteBikeNumber.getValue()
                            viewModelSiteBikeNumberGetValue = viewModelSiteBikeNumber.getValue();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.siteAddress
                            viewModelSiteAddress = viewModel.getSiteAddress();
                        }
                        updateLiveDataRegistration(2, viewModelSiteAddress);


                        if (viewModelSiteAddress != null) {
                            // read viewModel.siteAddress.getValue()
                            viewModelSiteAddressGetValue = viewModelSiteAddress.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.inRent
                            viewModelInRent = viewModel.getInRent();
                        }
                        // Slot 3 is re-registered on the same rule as the other three, using the
                        // inRent LiveData or null.
                        updateLiveDataRegistration(3, viewModelInRent);


                        if (viewModelInRent != null) {
                            // read viewModel.inRent.getValue()
                            viewModelInRentGetValueBoxed = viewModelInRent.getValue();
                        }
                        // an unset value counts as not renting
                        viewModelInRentGetValue = viewModelInRentGetValueBoxed != null && viewModelInRentGetValueBoxed;

                    // The fourth text comes from mboundView4's resources: true picks
                    // return_number, while false or an unset value picks rent_number.
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelInRentGetValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                 // read viewModel.inRent.getValue() ? @string/return_number : @string/rent_number
                viewModelInRentViewRentNumberViewReturnNumber = ((viewModelInRentGetValue) ? (mboundView4.getResources().getString(R.string.return_number)) : (mboundView4.getResources().getString(R.string.rent_number)));
                }
        }
        // Each view is written with the value gathered under the same mask, so a view is never set
        // from a value that this pass skipped.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelSiteNameGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSiteBikeNumberGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSiteAddressGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelInRentViewRentNumberViewReturnNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.siteName
        flag 1 (0x2L): viewModel.siteBikeNumber
        flag 2 (0x4L): viewModel.siteAddress
        flag 3 (0x8L): viewModel.inRent
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.inRent.getValue() ? @string/return_number : @string/rent_number
        flag 7 (0x80L): viewModel.inRent.getValue() ? @string/return_number : @string/rent_number
    flag mapping end*/
}
