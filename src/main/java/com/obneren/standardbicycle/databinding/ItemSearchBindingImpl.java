/*
 * Keeps a search row's click handler and its two texts in step with the listener and SiteBean set
 * on it. Each setter stores its value, ORs its own bit into mDirtyFlags (0x1 listener, 0x2 bean)
 * and schedules a rebind; invalidateAll sets 0x4. executeBindings clears the flags under the lock
 * and touches only the views whose inputs changed, so a new listener leaves the texts alone and a
 * new bean leaves the listener alone. Neither value is observed afterwards, so a SiteBean edited
 * in place shows its change only after it is set again or the binding is invalidated.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds item_search: the row's click goes to clickListener, the two texts show the site's name
 * and address.
 */
public class ItemSearchBindingImpl extends ItemSearchBinding  {

    /**
     * No ids or included layouts: all three views are found by their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the row root at 0, the site name at 1 and the address at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots: neither variable is watched for changes after it is set.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; both masks in executeBindings include it, so every
                // view is written.
                mDirtyFlags = 0x4L;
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
        // Ids 2 and 7 are the ones the setters report through notifyPropertyChanged; any other id
        // returns false, and a value of the wrong type makes the cast throw.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setSiteBean((com.obneren.standardbicycle.data.reqandresp.rent.SiteBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Stored before the flag is set, so the pass that follows reads the new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSiteBean(@Nullable com.obneren.standardbicycle.data.reqandresp.rent.SiteBean SiteBean) {
        // Stored before bit 0x2 is set, so the next pass reads this bean.
        this.mSiteBean = SiteBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared together with the read, so a setter called during the pass schedules a
            // further rebind.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.obneren.standardbicycle.data.reqandresp.rent.SiteBean siteBean = mSiteBean;
        java.lang.String siteBeanDocksiteName = null;
        java.lang.String siteBeanAddress = null;

        // Example: after setSiteBean alone, dirtyFlags is 0x2, so 0x2 & 0x6 reads the bean while
        // 0x2 & 0x5 is 0 and the listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {
                if (siteBean != null) {
                    // read siteBean.docksiteName
                    siteBeanDocksiteName = siteBean.getDocksiteName();
                    // read siteBean.address
                    siteBeanAddress = siteBean.getAddress();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(clickListener);
        }
        // Both texts share one mask and are written together; a null bean sets both to null.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, siteBeanDocksiteName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, siteBeanAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): siteBean
        flag 2 (0x4L): null
    flag mapping end*/
}
