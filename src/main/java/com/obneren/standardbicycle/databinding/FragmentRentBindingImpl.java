/*
 * Implements the rent screen binding as a relay. Setting clickListener, siteInfoVisible or
 * viewModel stores the value, sets a dirty bit and requests a rebind. executeBindings then pushes
 * each changed value into the matching include and runs both includes in the same pass.
 * Invalidation, the pending check and the lifecycle owner are all fanned out to the two includes,
 * so the three bindings behave as one. Every read or write of mDirtyFlags happens under the
 * binding's own lock.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obneren.standardbicycle.R;

/**
 * Binds fragment_rent. It has no expressions of its own: viewModel and siteInfoVisible are handed
 * to the included map content, clickListener to the included drawer.
 */
public class FragmentRentBindingImpl extends FragmentRentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the drawer root; the two includes sit under it in slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // mapBindings finds each include under slot 0 by its tag name, binds it with the given
        // layout, and stores that binding in slot 1 or 2.
        sIncludes.setIncludes(0,
            new String[] {"main_map_rent", "main_navigation_drawer"},
            new int[] {1, 2},
            new int[] {R.layout.main_map_rent,
                R.layout.main_navigation_drawer});
        // No plain views are looked up by id, because the only view kept is the root.
        sViewsWithIds = null;
    }

    public FragmentRentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: the two included bindings.
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.obneren.standardbicycle.databinding.MainMapRentBinding) bindings[1]
            , (com.obneren.standardbicycle.databinding.MainNavigationDrawerBinding) bindings[2]
            );
        // Clears the layout tag on the drawer before setRootTag puts this binding on the root.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 5 is set. It falls inside all three masks in executeBindings (0x24,
                // 0x28 and 0x30), so every variable is pushed again.
                mDirtyFlags = 0x20L;
        }
        // The includes are invalidated too, so their own views rebind, not just the values this
        // binding hands them.
        mainRentLayout.invalidateAll();
        userCenterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding can be clean while an include still owes work, so both includes are asked.
        if (mainRentLayout.hasPendingBindings()) {
            return true;
        }
        if (userCenterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2, 8 and 12 are the same ids the setters below pass to notifyPropertyChanged. Any
        // other id returns false, which tells the caller the variable was not taken.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (8 == variableId) {
            setSiteInfoVisible((java.lang.Boolean) variable);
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
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 is picked up by mask 0x24 only, so only the drawer receives the listener.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged informs observers of this binding; requestRebind schedules the
        // pass that forwards the value.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSiteInfoVisible(@Nullable java.lang.Boolean SiteInfoVisible) {
        this.mSiteInfoVisible = SiteInfoVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obneren.standardbicycle.viewmodels.RentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so that LiveData read inside either include is observed with
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mainRentLayout.setLifecycleOwner(lifecycleOwner);
        userCenterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts show that localFieldId 0 is mainRentLayout and 1 is userCenterLayout. Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMainRentLayout((com.obneren.standardbicycle.databinding.MainMapRentBinding) object, fieldId);
            case 1 :
                return onChangeUserCenterLayout((com.obneren.standardbicycle.databinding.MainNavigationDrawerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainRentLayout(com.obneren.standardbicycle.databinding.MainMapRentBinding MainRentLayout, int fieldId) {
        // Field id 0 stands for a change to the whole include, and it sets bit 0x1. No mask in
        // executeBindings tests 0x1 or 0x2, but both includes are executed at the end of every
        // pass anyway.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserCenterLayout(com.obneren.standardbicycle.databinding.MainNavigationDrawerBinding UserCenterLayout, int fieldId) {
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
        // The flags are copied and cleared under the lock. A setter that runs during the pass
        // therefore sets a fresh bit and causes another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so one pass uses a single value of each.
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean siteInfoVisible = mSiteInfoVisible;
        com.obneren.standardbicycle.viewmodels.RentViewModel viewModel = mViewModel;
        // The includes get their variables before their own bindings run at the end.
        if ((dirtyFlags & 0x24L) != 0) {
            // Example: after setClickListener only 0x4 is set. 0x4 & 0x24 is non-zero, while 0x4 &
            // 0x28 and 0x4 & 0x30 are zero, so only the drawer receives a new value.
            this.userCenterLayout.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mainRentLayout.setSiteInfoVisible(siteInfoVisible);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mainRentLayout.setViewModel(viewModel);
        }
        // Runs each include's pending bindings now, in this pass, instead of leaving them to a
        // later frame.
        executeBindingsOn(mainRentLayout);
        executeBindingsOn(userCenterLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainRentLayout
        flag 1 (0x2L): userCenterLayout
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): siteInfoVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
