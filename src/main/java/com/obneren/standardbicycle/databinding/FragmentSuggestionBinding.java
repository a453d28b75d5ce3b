/*
 * Declares the binding type for the feedback page: five view references, a bindable
 * UserCenterViewModel slot, and factories that inflate fragment_suggestion or bind an existing
 * view. A subclass implements setViewModel, and getViewModel returns whatever that setter stored
 * in mViewModel. The inflate and bind overloads without a component use DataBindingUtil's default
 * one and end in inflateInternal with this layout id.
 */
package com.obneren.standardbicycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel;

/**
 * Binding for fragment_suggestion. The feedback text is two-way with viewModel.inputSuggestion
 * and the counter shows viewModel.suggestionIndicator.
 */
public abstract class FragmentSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout mLinearLayout;

  @NonNull
  public final TextView tvIndicator;

  /**
   * Null until a subclass's setViewModel stores a model. getViewModel reads this field directly.
   */
  @Bindable
  protected UserCenterViewModel mViewModel;

  /**
   * The order of the view parameters must match the casts in the subclass constructor.
   */
  protected FragmentSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btSubmit
      , EditText etInput
      , ImageView ivBack
      , LinearLayout mLinearLayout
      , TextView tvIndicator) {
    // The local field count passed up sizes the table a subclass uses to observe LiveData or
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.mLinearLayout = mLinearLayout;
    this.tvIndicator = tvIndicator;
  }

  /**
   * The annotation allows null, which detaches the page from any model.
   */
  public abstract void setViewModel(@Nullable UserCenterViewModel viewModel);

  @Nullable
  public UserCenterViewModel getViewModel() {
    // Returns the stored model without any rebind, so a model just set may not be on screen yet.
    return mViewModel;
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_suggestion, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSuggestionBinding>inflateInternal(inflater, R.layout.fragment_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_suggestion, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuggestionBinding>inflateInternal(inflater, R.layout.fragment_suggestion, null, false, component);
  }

  public static FragmentSuggestionBinding bind(@NonNull View view) {
    // Uses the default component, the same as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_suggestion.
    return (FragmentSuggestionBinding)bind(component, view, R.layout.fragment_suggestion);
  }
}
