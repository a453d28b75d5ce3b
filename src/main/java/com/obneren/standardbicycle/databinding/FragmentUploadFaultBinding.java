/*
 * Declares the typed view holder for the fault-upload layout. Its final fields expose each view of
 * R.layout.fragment_upload_fault, mViewModel holds the current RentViewModel, and the static
 * inflate and bind methods produce an instance for that layout. FragmentUploadFaultBindingImpl
 * extends it, implements setViewModel and keeps the views in step with the view model.
 */
package com.obneren.standardbicycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.viewmodels.RentViewModel;
import com.obneren.standardbicycle.views.flowlayout.TagFlowLayout;

public abstract class FragmentUploadFaultBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btSubmit;
    @NonNull
    public final android.widget.EditText etDescribe;
    @NonNull
    public final TagFlowLayout flowlayout;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivTakePhoto;
    @NonNull
    public final android.widget.RelativeLayout mLinearLayout;
    @NonNull
    public final RecyclerView recyclerImg;
    @NonNull
    public final android.widget.RelativeLayout rlScan;
    @NonNull
    public final android.widget.FrameLayout top;
    @NonNull
    public final android.widget.TextView tvActionScan;
    @NonNull
    public final android.widget.TextView tvBkNo;
    @NonNull
    public final android.widget.TextView tvIndicator;
    @Bindable
    protected RentViewModel mViewModel;

    /**
     * The subclass passes in the views it found in the inflated layout, along with its count of
     * observed LiveData slots. Each view is stored once in a final field.
     */
    protected FragmentUploadFaultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btSubmit
        , android.widget.EditText etDescribe
        , TagFlowLayout flowlayout
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivTakePhoto
        , android.widget.RelativeLayout mLinearLayout
        , RecyclerView recyclerImg
        , android.widget.RelativeLayout rlScan
        , android.widget.FrameLayout top
        , android.widget.TextView tvActionScan
        , android.widget.TextView tvBkNo
        , android.widget.TextView tvIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSubmit = btSubmit;
        this.etDescribe = etDescribe;
        this.flowlayout = flowlayout;
        this.ivBack = ivBack;
        this.ivTakePhoto = ivTakePhoto;
        this.mLinearLayout = mLinearLayout;
        this.recyclerImg = recyclerImg;
        this.rlScan = rlScan;
        this.top = top;
        this.tvActionScan = tvActionScan;
        this.tvBkNo = tvBkNo;
        this.tvIndicator = tvIndicator;
    }

    /**
     * Implemented by the subclass, which stores the model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable RentViewModel viewModel);


    @Nullable
    public RentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentUploadFaultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUploadFaultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, which is
        // cast here to this type.
        return ((FragmentUploadFaultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_upload_fault, root, attachToRoot, component));
    }
    @NonNull
    public static FragmentUploadFaultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUploadFaultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((FragmentUploadFaultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_upload_fault, null, false, component));
    }
    @NonNull
    public static FragmentUploadFaultBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUploadFaultBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return ((FragmentUploadFaultBinding)bind(component, view, R.layout.fragment_upload_fault));
    }
}
