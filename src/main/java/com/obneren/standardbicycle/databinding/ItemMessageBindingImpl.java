/*
 * Keeps a message row's title and unread dot in step with the NotificationBen set on it.
 * setNotificationBen moves the change subscription from the old bean to the new one, ORs bit 0x1
 * into mDirtyFlags and schedules a rebind; a property change on an observable bean does the same
 * through mNotificationBenCallback. executeBindings takes and clears the flags under the lock,
 * then reads title and isRead once and writes both views. The setter, the callback and the binding
 * pass all share mDirtyFlags, which is why every access to it is synchronized.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.data.reqandresp.NotificationBen;

/**
 * Binds one NotificationBen to a message row: the title, and the dot shown while isRead is 0.
 * When the bean is observable, a change of one of its properties rebinds the row, so a message
 * marked read loses its dot. Dirty bits are 0x1 for the bean and 0x2 for a full rebind.
 */
public class ItemMessageBindingImpl extends ItemMessageBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression; mapBindings stores them at the slot
     * given here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The time view goes to slot 3 so the constructor can hand bindings[3] to the parent.
        sViewsWithIds.put(R.id.time, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * The callback ignores which property changed, so any change on the bean rebinds both the
     * title and the dot.
     */
    private final Observable.OnPropertyChangedCallback mNotificationBenCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            synchronized(ItemMessageBindingImpl.this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the dot at 1, the title at 2 and the time view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings finds views by their tags; once a view is held in a field, its tag is
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so a row is drawn with its defaults even before any bean
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x2 alone is enough, because every test in
                // executeBindings uses the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is BR.notificationBen.
        if (5 == variableId) {
            // A value of another type makes this cast throw ClassCastException; null is accepted
            // and blanks the row.
            setNotificationBen((com.obneren.standardbicycle.data.reqandresp.NotificationBen) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that this layout has no variable with that id.
            return variableSet;
    }

    @Override
    public void setNotificationBen(@Nullable com.obneren.standardbicycle.data.reqandresp.NotificationBen NotificationBen) {
        // Rows are recycled: stop following the previous bean before following the new one.
        Object old = this.mNotificationBen;
        if (old instanceof Observable) {
            ((Observable) old).removeOnPropertyChangedCallback(mNotificationBenCallback);
        }
        // Stored before the flag is set, so the pass that the flag triggers reads the new bean.
        this.mNotificationBen = NotificationBen;
        Object current = NotificationBen;
        if (current instanceof Observable) {
            ((Observable) current).addOnPropertyChangedCallback(mNotificationBenCallback);
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports variable 5 to anyone observing this binding, then asks for the views to be
        // rebound.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the parent was given zero observed slots, and the bean is followed through
        // mNotificationBenCallback instead.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen together under the lock, so a change that arrives during
            // this pass sets a bit again and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String notificationBenTitle = null;
        int notificationBenIsRead = 0;
        int notificationBenIsReadInt0ViewVISIBLEViewINVISIBLE = 0;
        NotificationBen notificationBen = mNotificationBen;

        // Example: with no bean, isRead stays 0, so the dot is VISIBLE and the title is null; with
        // isRead 1 the dot is INVISIBLE and keeps its space in the row.
        if ((dirtyFlags & 0x3L) != 0) {
                if (notificationBen != null) {
                    // read notificationBen.title
                    notificationBenTitle = notificationBen.getTitle();
                    // read notificationBen.isRead
                    notificationBenIsRead = notificationBen.isRead();
                }
                // read notificationBen.isRead == 0 ? View.VISIBLE : View.INVISIBLE
                notificationBenIsReadInt0ViewVISIBLEViewINVISIBLE = ((notificationBenIsRead) == (0)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written together, because the only bits in play are the bean bit and
            // the full-rebind bit.
            this.mboundView1.setVisibility(notificationBenIsReadInt0ViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, notificationBenTitle);
        }
    }
}
