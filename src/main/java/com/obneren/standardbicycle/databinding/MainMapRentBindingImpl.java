/*
 * Turns RentViewModel LiveData and a site info visibility flag into the visibility of the pay and
 * scan buttons, the unread indicator and three included panels. Setters and change callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those
 * bits, recomputes only the values whose inputs changed and writes only the views they feed. Bits
 * 0x1 to 0x80 track the eight observed objects, 0x100 and 0x200 the two variables, and 0x400 a
 * full invalidation, which is part of every mask tested.
 */
package com.obneren.standardbicycle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.adapters.BindingAdaptersKt;
import com.obneren.standardbicycle.base.SingleLiveEvent;
import com.obneren.standardbicycle.data.UnpayOrderResp;
import com.obneren.standardbicycle.data.reqandresp.rent.LoginInfoBean;
import com.obneren.standardbicycle.viewmodels.RentViewModel;

public class MainMapRentBindingImpl extends MainMapRentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has fourteen slots, and the root at index 0 hosts the three includes
        // at slots 4, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"site_info_layout", "rent_req_progress_layout", "layout_in_riding"},
            new int[] {4, 5, 6},
            new int[] {R.layout.site_info_layout,
                R.layout.rent_req_progress_layout,
                R.layout.layout_in_riding});
        // Views that only carry ids, with no binding expressions, fill slots 7 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 7);
        sViewsWithIds.put(R.id.iv_center, 8);
        sViewsWithIds.put(R.id.fy_message, 9);
        sViewsWithIds.put(R.id.iv_message, 10);
        sViewsWithIds.put(R.id.map_view, 11);
        sViewsWithIds.put(R.id.ib_locate, 12);
        sViewsWithIds.put(R.id.ib_service, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces this with 0x400
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;
    public MainMapRentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 14-element array, and the private constructor
        // casts the entries into the named fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MainMapRentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observable slots and matches cases 0 to 7 in onFieldChange.
        // Slots 1 to 3 hold the views that have expressions: the unread indicator, the scan button
        // and the pay button.
        super(bindingComponent, root, 8
            , (com.obneren.standardbicycle.views.ComposeButtonView) bindings[3]
            , (com.obneren.standardbicycle.views.ComposeButtonView) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.amap.api.maps.MapView) bindings[11]
            , (com.obneren.standardbicycle.databinding.LayoutInRidingBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.obneren.standardbicycle.databinding.SiteInfoLayoutBinding) bindings[4]
            , (com.obneren.standardbicycle.databinding.RentReqProgressLayoutBinding) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the layout tags that mapBindings used to find these views.
        this.btPay.setTag(null);
        this.btScan.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUnreadcount.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so every view gets a value even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is contained in every mask tested in executeBindings, so the next pass
                // recomputes and writes everything.
                mDirtyFlags = 1024L;
        }
        // Each include keeps its own flags, so each must be invalidated separately.
        siteInfoInclude.invalidateAll();
        statusInclude.invalidateAll();
        ridingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters use. Pending work in any include
            // also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (siteInfoInclude.hasPendingBindings()) {
            return true;
        }
        if (statusInclude.hasPendingBindings()) {
            return true;
        }
        if (ridingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 routes to setSiteInfoVisible and id 12 to setViewModel. Any other id returns false,
        // so the caller knows the variable is not part of this layout. A value of the wrong type
        // fails the cast with a ClassCastException.
        if (8 == variableId) {
            setSiteInfoVisible((Boolean) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.obneren.standardbicycle.viewmodels.RentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSiteInfoVisible(@Nullable Boolean SiteInfoVisible) {
        this.mSiteInfoVisible = SiteInfoVisible;
        synchronized(this) {
            // 0x100 feeds only the site info panel's visibility on the next pass.
            mDirtyFlags |= 0x100L;
        }
        // Notifies property listeners and then schedules executeBindings, rather than touching
        // views here.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every view-model mask, so a new model re-reads all four LiveData,
            // re-registers their observers and is passed to the includes.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to each include, so their LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        siteInfoInclude.setLifecycleOwner(lifecycleOwner);
        statusInclude.setLifecycleOwner(lifecycleOwner);
        ridingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local slot to the handler that sets its dirty bit, and the returned boolean tells
        // the base class whether a rebind is needed. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginInfo((androidx.lifecycle.MutableLiveData<com.obneren.standardbicycle.data.reqandresp.rent.LoginInfoBean>) object, fieldId);
            case 1 :
                return onChangeStatusInclude((com.obneren.standardbicycle.databinding.RentReqProgressLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelUnreadcount((com.obneren.standardbicycle.base.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSiteInfoInclude((com.obneren.standardbicycle.databinding.SiteInfoLayoutBinding) object, fieldId);
            case 4 :
                return onChangeViewModelLoginState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelInRent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeRidingLayout((com.obneren.standardbicycle.databinding.LayoutInRidingBinding) object, fieldId);
            case 7 :
                return onChangeViewModelInRequestRent((com.obneren.standardbicycle.base.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginInfo(androidx.lifecycle.MutableLiveData<com.obneren.standardbicycle.data.reqandresp.rent.LoginInfoBean> ViewModelLoginInfo, int fieldId) {
        // Only fieldId 0 sets the login info bit. Any other field id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same pattern as the other handlers, with bit 0x2 marking the status include.
     */
    private boolean onChangeStatusInclude(com.obneren.standardbicycle.databinding.RentReqProgressLayoutBinding StatusInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnreadcount(com.obneren.standardbicycle.base.SingleLiveEvent<java.lang.Boolean> ViewModelUnreadcount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSiteInfoInclude(com.obneren.standardbicycle.databinding.SiteInfoLayoutBinding SiteInfoInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoginState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInRent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInRent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRidingLayout(com.obneren.standardbicycle.databinding.LayoutInRidingBinding RidingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInRequestRent(com.obneren.standardbicycle.base.SingleLiveEvent<java.lang.Boolean> ViewModelInRequestRent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swapping in 0 under the lock means changes that arrive during this pass set fresh bits
        // and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so the whole pass works from one consistent pair of values.
        Boolean siteInfoVisible = mSiteInfoVisible;
        RentViewModel viewModel = mViewModel;
        // the site info panel is gone unless siteInfoVisible is true
        boolean siteInfoGone = (dirtyFlags & 0x500L) != 0
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(siteInfoVisible))) : false;
        MutableLiveData<LoginInfoBean> viewModelLoginInfo = null;
        LoginInfoBean viewModelLoginInfoGetValue = null;
        UnpayOrderResp viewModelUnpayOrderResp = null;
        // These defaults matter only where the matching mask is clear, and in that case the view
        // that would use them is not written.
        int unreadcountVisibility = View.VISIBLE;
        Boolean viewModelInRentGetValue = null;
        boolean inRent = false;
        boolean ridingLayoutGone = false;
        boolean inRequestRent = false;
        boolean noUnpayOrder = false;
        // 0x6b5 is the union of every input that feeds a LiveData-derived value. Bits above 0x400
        // that are set in this pass live only in the local copy and are never written back to
        // mDirtyFlags.
        if ((dirtyFlags & 0x6b5L) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    viewModelLoginInfo = viewModel.getLoginInfo();
                }
                // Moves the observer in slot 0 to the current LiveData, or drops it when the view
                // model or its LiveData is null.
                updateLiveDataRegistration(0, viewModelLoginInfo);
                if (viewModelLoginInfo != null) {
                    viewModelLoginInfoGetValue = viewModelLoginInfo.getValue();
                }
                if (viewModelLoginInfoGetValue != null) {
                    viewModelUnpayOrderResp = viewModelLoginInfoGetValue.getUnpayOrderResp();
                }
                // True when the view model, its login info LiveData, that LiveData's value or the
                // unpaid order is missing, and true hides the pay button. Example: a login info
                // value holding an UnpayOrderResp gives false, so btPay stays shown.
                noUnpayOrder = viewModelUnpayOrderResp == null;
                if (noUnpayOrder) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
                if ((dirtyFlags & 0x80000L) != 0) {
                    if (noUnpayOrder) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                SingleLiveEvent<Boolean> viewModelUnreadcount = null;
                if (viewModel != null) {
                    viewModelUnreadcount = viewModel.getUnreadcount();
                }
                updateLiveDataRegistration(2, viewModelUnreadcount);
                // A null event or a null value unboxes to false, which leads to GONE.
                boolean hasUnread = ViewDataBinding.safeUnbox(viewModelUnreadcount != null ? viewModelUnreadcount.getValue() : null);
                dirtyFlags |= hasUnread ? 0x400000L : 0x200000L;
                unreadcountVisibility = hasUnread ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x621L) != 0) {
                MutableLiveData<Boolean> viewModelInRent = null;
                if (viewModel != null) {
                    viewModelInRent = viewModel.getInRent();
                }
                updateLiveDataRegistration(5, viewModelInRent);
                if (viewModelInRent != null) {
                    viewModelInRentGetValue = viewModelInRent.getValue();
                }
                // A null inRent value counts as not renting.
                inRent = ViewDataBinding.safeUnbox(viewModelInRentGetValue);
                // 0x80000 marks that the login info is needed because no rent is running
                if (inRent) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
                // The riding panel is hidden whenever no rent is running, and that includes a null
                // view model.
                ridingLayoutGone = (dirtyFlags & 0x620L) != 0 ? ViewDataBinding.safeUnbox(Boolean.valueOf(!inRent)) : false;
            }
            if ((dirtyFlags & 0x690L) != 0) {
                SingleLiveEvent<Boolean> viewModelInRequestRent = null;
                if (viewModel != null) {
                    viewModelInRequestRent = viewModel.getInRequestRent();
                }
                updateLiveDataRegistration(7, viewModelInRequestRent);
                // A null value counts as no request running.
                inRequestRent = ViewDataBinding.safeUnbox(viewModelInRequestRent != null ? viewModelInRequestRent.getValue() : null);
                // 0x800 marks that the login state is needed because no rent request is running
                if (inRequestRent) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        boolean hasUnpayOrder = false;
        // Runs when this pass found no rent running, because only then does the scan button depend
        // on the unpaid order. It re-reads login info and re-registers slot 0 even if the block
        // above already did.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                viewModelLoginInfo = viewModel.getLoginInfo();
            }
            updateLiveDataRegistration(0, viewModelLoginInfo);
            if (viewModelLoginInfo != null) {
                viewModelLoginInfoGetValue = viewModelLoginInfo.getValue();
            }
            // With a null login info value, it falls back to the response found earlier in this
            // pass.
            boolean unpayOrderRespNull = (viewModelLoginInfoGetValue != null
                    ? viewModelLoginInfoGetValue.getUnpayOrderResp() : viewModelUnpayOrderResp) == null;
            if ((dirtyFlags & 0x601L) != 0) {
                if (unpayOrderRespNull) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                dirtyFlags |= unpayOrderRespNull ? 0x40000L : 0x20000L;
            }
            // Example: not renting, with login info carrying an unpaid order, gives hasUnpayOrder
            // true, and the scan button is hidden.
            hasUnpayOrder = !unpayOrderRespNull;
        }
        boolean statusGone = false;
        // 0x800 is set only when no rent request is running. The status panel is then hidden if
        // the login state value is true, and shown if it is false or null.
        if ((dirtyFlags & 0x800L) != 0) {
            MutableLiveData<Boolean> viewModelLoginState = null;
            if (viewModel != null) {
                viewModelLoginState = viewModel.getLoginState();
            }
            updateLiveDataRegistration(4, viewModelLoginState);
            statusGone = ViewDataBinding.safeUnbox(viewModelLoginState != null ? viewModelLoginState.getValue() : null);
            dirtyFlags |= statusGone ? 0x4000L : 0x2000L;
        }
        // the request progress stays visible while a rent request is running
        if ((dirtyFlags & 0x690L) == 0 || inRequestRent) {
            statusGone = false;
        }
        // the scan button is gone during a rent or while an order is unpaid
        boolean scanGone = (dirtyFlags & 0x621L) != 0
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(inRent ? viewModelInRentGetValue.booleanValue() : hasUnpayOrder))
                : false;

        // Each write below is guarded by the mask of the inputs to its value, so views whose
        // inputs did not change are not set again.
        if ((dirtyFlags & 0x601L) != 0) {
            BindingAdaptersKt.bindIsGone(this.btPay, noUnpayOrder);
        }
        if ((dirtyFlags & 0x621L) != 0) {
            BindingAdaptersKt.bindIsGone(this.btScan, scanGone);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            BindingAdaptersKt.bindIsGone(this.ridingLayout.getRoot(), ridingLayoutGone);
        }
        // The includes receive the model only when it changes or on a full invalidation.
        if ((dirtyFlags & 0x600L) != 0) {
            this.ridingLayout.setViewModel(viewModel);
            this.siteInfoInclude.setViewModel(viewModel);
            this.statusInclude.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            BindingAdaptersKt.bindIsGone(this.siteInfoInclude.getRoot(), siteInfoGone);
        }
        if ((dirtyFlags & 0x690L) != 0) {
            // Uses statusGone after the override above, so a running request leaves the status
            // panel shown.
            BindingAdaptersKt.bindIsGone(this.statusInclude.getRoot(), statusGone);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Set directly, rather than through bindIsGone, with the visibility computed from the
            // unread event.
            this.tvUnreadcount.setVisibility(unreadcountVisibility);
        }
        // Runs any pending passes in the includes now, so they apply the view model assigned above
        // within this same pass.
        executeBindingsOn(siteInfoInclude);
        executeBindingsOn(statusInclude);
        executeBindingsOn(ridingLayout);
    }
}
