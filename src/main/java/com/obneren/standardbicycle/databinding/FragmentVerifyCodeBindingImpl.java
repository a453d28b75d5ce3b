/*
 * Keeps the code-entry screen in step with a VerifyCodeViewModel and a click listener. The two
 * setters and the four LiveData callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later swaps the bits out under the lock. It then re-reads and re-registers only
 * the LiveData whose own bit, or the view-model or full-rebind bit, is set, and writes the views
 * those values affect. Each LiveData's slot number equals its bit position, so onFieldChange,
 * updateLiveDataRegistration and the masks must change together.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obneren.standardbicycle.adapters.BindingAdaptersKt;
import com.obneren.standardbicycle.viewmodels.VerifyCodeViewModel;

/**
 * Binds a VerifyCodeViewModel and a click listener to the SMS-code screen.
 * - tvPhone shows transformPhone, tvCountdown shows countDownText.
 * - tvCountdown (order 1) and tvResend (order 2) show only while showIndex equals their order.
 * - tvTips takes the visibility in tipsVisible once it has one.
 * - verifyEditText reports the finished code to viewModel.inputFinishListener.
 * Dirty bits: 0x1 transformPhone, 0x2 countDownText, 0x4 showIndex, 0x8 tipsVisible,
 * 0x10 clickListener, 0x20 viewModel, 0x40 full rebind.
 */
public class FragmentVerifyCodeBindingImpl extends FragmentVerifyCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Every view carries an expression, so all of them are found by their binding_N tags.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * -1 sets all seven bits, so a pass run before invalidateAll would still bind everything.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentVerifyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root and binding_1 to binding_6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed LiveData fields: transformPhone, countDownText, showIndex, tipsVisible.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.obneren.libcommon.view.VerifyEditText) bindings[3]
            );
        // The marker tags were only needed by mapBindings to find each view, so they are cleared
        // on every bound view and on the root.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCountdown.setTag(null);
        this.tvPhone.setTag(null);
        this.tvResend.setTag(null);
        this.tvTips.setTag(null);
        this.verifyEditText.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 on its own is enough, because every mask tested in executeBindings includes
                // it.
                mDirtyFlags = 0x40L;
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
        // 2 is clickListener and 12 is viewModel.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.obneren.standardbicycle.viewmodels.VerifyCodeViewModel) variable);
        }
        else {
            // An unknown id returns false and leaves both inputs untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged tells listeners of this binding's own properties about the change.
        // requestRebind then schedules executeBindings, which sees bit 0x10.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.obneren.standardbicycle.viewmodels.VerifyCodeViewModel ViewModel) {
        // The field is stored before the bit is set, so the pass that sees 0x20 reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a value change (field id 0) of an observed LiveData marks the binding dirty.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized(this) {
            // Local field n owns dirty bit 1 << n.
            mDirtyFlags |= 1L << localFieldId;
        }
        // Returning true makes the base class schedule a rebind. For example, a new tipsVisible
        // value arrives on slot 3 and sets 1 << 3 = 0x8.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one step means a change that lands during this pass
            // sets a fresh bit and is bound on the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are copied to locals once, so a setter running during the pass cannot mix an
        // old and a new value.
        android.view.View.OnClickListener clickListener = mClickListener;
        VerifyCodeViewModel viewModel = mViewModel;
        LiveData<String> viewModelTransformPhone = null;
        String viewModelTransformPhoneGetValue = null;
        MutableLiveData<String> viewModelCountDownText = null;
        String viewModelCountDownTextGetValue = null;
        MutableLiveData<Integer> viewModelShowIndex = null;
        int viewModelShowIndexGetValue = 0;
        MutableLiveData<Integer> viewModelTipsVisible = null;
        Integer viewModelTipsVisibleGetValue = null;

        // 0x61 is transformPhone (0x1) plus viewModel (0x20) plus full rebind (0x40), and the next
        // three blocks follow the same pattern with 0x2, 0x4 and 0x8. For example, if only
        // countDownText changed, dirtyFlags is 0x2, and only its read block and the tvCountdown
        // text write run.
        if ((dirtyFlags & 0x61L) != 0) {
            if (viewModel != null) {
                viewModelTransformPhone = viewModel.getTransformPhone();
            }
            // Observing transformPhone is what starts the countdown in the view model.
            updateLiveDataRegistration(0, viewModelTransformPhone);
            // With a null model, the observer is dropped and tvPhone is set to null text.
            if (viewModelTransformPhone != null) {
                viewModelTransformPhoneGetValue = viewModelTransformPhone.getValue();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            if (viewModel != null) {
                viewModelCountDownText = viewModel.getCountDownText();
            }
            updateLiveDataRegistration(1, viewModelCountDownText);
            if (viewModelCountDownText != null) {
                viewModelCountDownTextGetValue = viewModelCountDownText.getValue();
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            if (viewModel != null) {
                viewModelShowIndex = viewModel.getShowIndex();
            }
            // Passing null removes the observer from the LiveData previously held in this slot.
            // Passing a different LiveData moves the observer to it. LiveData in these slots only
            // delivers changes once the binding has a lifecycle owner.
            updateLiveDataRegistration(2, viewModelShowIndex);
            if (viewModelShowIndex != null) {
                // safeUnbox turns a null Integer into 0, which matches neither order 1 nor order 2
                // used below.
                viewModelShowIndexGetValue = safeUnbox(viewModelShowIndex.getValue());
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            if (viewModel != null) {
                viewModelTipsVisible = viewModel.getTipsVisible();
            }
            updateLiveDataRegistration(3, viewModelTipsVisible);
            if (viewModelTipsVisible != null) {
                viewModelTipsVisibleGetValue = viewModelTipsVisible.getValue();
            }
        }

        // Clicks are rewired only for a new listener (0x10) or a full rebind. Both views get the
        // same listener, which can tell them apart only by the view it is handed.
        if ((dirtyFlags & 0x50L) != 0) {
            this.ivBack.setOnClickListener(clickListener);
            this.tvResend.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvPhone, viewModelTransformPhoneGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.tvCountdown, viewModelCountDownTextGetValue);
        }
        // tvCountdown gets its text under 0x2 and its visibility here under 0x4, so a new
        // countdown text leaves its visibility as it was.
        if ((dirtyFlags & 0x64L) != 0) {
            // orderIndex 1 is the countdown, orderIndex 2 the resend link.
            BindingAdaptersKt.handleVisibleTransact(this.tvCountdown, 1, viewModelShowIndexGetValue);
            BindingAdaptersKt.handleVisibleTransact(this.tvResend, 2, viewModelShowIndexGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The tip keeps the layout's visibility until a value arrives.
            if (viewModelTipsVisibleGetValue != null) {
                // The unboxed value goes straight to setVisibility, so it is used as a View
                // visibility constant such as View.GONE.
                this.tvTips.setVisibility(viewModelTipsVisibleGetValue);
            }
        }
        // The listener is re-attached only for a new model or a full rebind. With a null model the
        // call is skipped, and the listener set earlier stays on verifyEditText.
        if ((dirtyFlags & 0x60L) != 0) {
            if (viewModel != null) {
                // getInputFinishListener is read once per such pass. If the model later hands out
                // a different listener, the view keeps the old one until the next 0x20 or 0x40
                // pass.
                this.verifyEditText.setOnInputFinishListener(viewModel.getInputFinishListener());
            }
        }
    }
}
