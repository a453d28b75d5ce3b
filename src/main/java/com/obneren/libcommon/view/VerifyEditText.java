/*
 * Setup happens once in init, which is called from the three-argument constructor that the others
 * chain to. The length read there drives both the input filter and the completion check. The text
 * can therefore never grow past inputCount, and the listener fires each time an edit leaves it at
 * exactly that length, for example when the sixth digit is typed, or when a digit is deleted and
 * retyped.
 */
package com.obneren.libcommon.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.obneren.libcommon.listener.SimpleWatcher;

/**
 * 验证码/编号输入框: a single-line number field that reports its text to the
 * OnInputFinishListener once the text reaches the field's length (android:maxLength in XML,
 * otherwise DEFAULT_INPUT_COUNT).
 */
public class VerifyEditText extends AppCompatEditText {

    public static final int DEFAULT_INPUT_COUNT = 6;

    private int inputCount = DEFAULT_INPUT_COUNT;
    @Nullable
    private OnInputFinishListener onInputFinishListener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform's EditText look when no style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerifyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Read from the XML itself: the platform gives every EditText a LengthFilter of its own.
        if (attrs != null) {
            // Without the attribute the default stays; maxLength="4" makes the listener fire at
            // four digits.
            inputCount = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", inputCount);
        }
        // setFilters replaces any filters already installed with this single cap.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputCount)});
        addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == inputCount && onInputFinishListener != null) {
                    onInputFinishListener.onInputFinished(s.toString());
                }
            }
        });
    }

    @Nullable
    public OnInputFinishListener getOnInputFinishListener() {
        return onInputFinishListener;
    }

    public void setOnInputFinishListener(@Nullable OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }
}
