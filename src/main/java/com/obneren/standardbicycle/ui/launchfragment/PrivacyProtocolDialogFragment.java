/*
 * Shows a consent dialog that cannot be closed with the back key or a touch outside it. Accepting
 * dismisses it, stores the isShow flag through KVUtil and posts true on the
 * PrivacyProtocolDialogFragment bus channel; declining dismisses it and finishes the host
 * activity. onCreateView builds the body text, converts it to full-width characters and adds two
 * clickable ranges that open WebViewActivity with a page URL. onActivityCreated and show replace
 * the base class steps with versions that catch IllegalStateException or commit allowing state
 * loss, so showing or restoring late does not crash.
 */
package com.obneren.standardbicycle.ui.launchfragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obneren.libcommon.utils.KVUtil;
import com.obneren.liblivedatabus.bus.LiveDataBus;
import com.obneren.standardbicycle.R;
import com.obneren.standardbicycle.ui.login.WebViewActivity;

import java.lang.reflect.Field;
import java.util.Objects;

public class PrivacyProtocolDialogFragment extends DialogFragment {

    /**
     * The body text view; onCreateView assigns it and gives it the spans and a link movement
     * method.
     */
    AppCompatTextView privacy_protocol_count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Any exception during setup is printed, and the method returns whatever view was inflated
        // so far, which may be null.
        try {
            Objects.requireNonNull(getDialog()).requestWindowFeature(STYLE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Returning true for KEYCODE_BACK consumes the key, so back never closes the dialog;
            // other keys return false and take the default path.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            // The view is inflated without a parent, which the parent check in onActivityCreated
            // depends on.
            view = inflater.inflate(R.layout.fragment_privacyprotocol, null);
            privacy_protocol_count = view.findViewById(R.id.privacy_protocol_count);
            AppCompatTextView privacy_protocol_ok = view.findViewById(R.id.privacy_protocol_ok);
            AppCompatTextView privacy_protocol_no = view.findViewById(R.id.privacy_protocol_no);
            privacy_protocol_ok.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                KVUtil.INSTANCE.putBool("isShow", true);
                // Only acceptance posts to this channel; declining never posts and ends the
                // activity instead.
                LiveDataBus.Companion.get("PrivacyProtocolDialogFragment").postValue(true);
            });
            privacy_protocol_no.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                requireActivity().finish();
            });

            // This is replaced below by LinkMovementMethod, which extends ScrollingMovementMethod,
            // so the text still scrolls and the spans become clickable.
            privacy_protocol_count.setMovementMethod(ScrollingMovementMethod.getInstance());
            // toDBC maps one char to one char, so the string keeps its length and the span offsets
            // below index the converted text the same way they index the source.
            SpannableString spannableString = new SpannableString(toDBC("亲爱的青禾共享车用户:\n" +
                    "感谢您使用青禾共享车！我们非常重视您的个人信息和隐私安全。为了更好地保障您的个人权益，在您使用我们的产品前,请您务必认真阅读并透彻理解《用车服务协议》和《隐私政策》的全部内容,特别是以粗体/粗体下划线标识的条款,您应重点阅读,在您确认充分理解、同意并接受全部条款后开始使用我们的产品和服务。" +
                    "我们会严格按照政策内容使用和保护您的个人信息，感谢您的信任。如对政策内容有任何疑问、意见或建议，您可通过青禾共享车的各种联系方式与我们联系。"));

            // Both clickable spans open WebViewActivity with a url extra, and updateDrawState
            // paints each range in colorPrimary with an underline.
            ClickableSpan agreementSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(requireContext(), WebViewActivity.class);
                    intent.putExtra("url", "http://h5.agreement.example/html/bikeuserAgree.html");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
                    ds.setUnderlineText(true);
                }
            };
            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //隐私协议网址
                    Intent intent = new Intent(requireContext(), WebViewActivity.class);
                    intent.putExtra("url", "http://h5.bikeservice.example/html/intimity.html");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
                    ds.setUnderlineText(true);
                }
            };
            // 79 to 87 and 88 to 94 are fixed char offsets into the converted text, so editing the
            // message means moving them by hand. SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at a
            // range's end join that span.
            spannableString.setSpan(agreementSpan, 79, 87, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            spannableString.setSpan(privacySpan, 88, 94, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            spannableString.setSpan(agreementColorSpan, 79, 87, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(privacyColorSpan, 88, 94, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            privacy_protocol_count.setText(spannableString);
            // Without a LinkMovementMethod the clickable spans would be drawn but would never
            // receive taps.
            privacy_protocol_count.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void onActivityCreated(Bundle arg0) {
        try {
            // attach the content view and restore dialog state manually, swallowing state errors
            if (getShowsDialog()) {
                // With showsDialog off, the base onActivityCreated skips its own content-view and
                // state-restore steps. The flag is switched back on right after, so the fragment
                // is still treated as a dialog.
                setShowsDialog(false);
            }
            super.onActivityCreated(arg0);
            setShowsDialog(true);
            View view = getView();
            if (view != null) {
                // A view that already has a parent cannot become the dialog content. The exception
                // thrown here is caught below and only printed, leaving the dialog without this
                // view.
                if (view.getParent() != null) {
                    throw new IllegalStateException(
                            "DialogFragment can not be attached to a container view");
                }
                Objects.requireNonNull(getDialog()).setContentView(view);
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Objects.requireNonNull(getDialog()).setOwnerActivity(activity);
            }
            if (arg0 != null) {
                // This is the key under which the base class saves the dialog's state, so the
                // dialog gets its saved state back after recreation.
                Bundle dialogState = arg0.getBundle("android:savedDialogState");
                if (dialogState != null) {
                    Objects.requireNonNull(getDialog()).onRestoreInstanceState(dialogState);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // reset this DialogFragment's private show flags via reflection
            Class<?> aClass = Class.forName("androidx.fragment.app.DialogFragment");
            // mDismissed and mShownByMe are private fields of the androidx DialogFragment, and
            // both are set to false here. If a field cannot be found, the error is printed and
            // showing goes on.
            Field mDismissed = aClass.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
            Field mShownByMe = aClass.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null manager ends the call without showing the dialog.
        if (manager == null || manager.beginTransaction() == null) {
            return;
        }
        // commit allowing state loss instead of calling super.show
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        // Unlike commit, commitAllowingStateLoss does not throw when the manager has already saved
        // its state, so show can be called after onSaveInstanceState.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 半角转换为全角
     */
    private String toDBC(String input) {
        // Each char is replaced in place by its full-width form. A space becomes U+3000, and any
        // other char below 0x7F is shifted by 65248 (0xFEE0): 'A' (65) becomes 65313, U+FF21, and
        // ',' (44) becomes 65292, U+FF0C. Chars at or above 0x7F, such as the Chinese text, are
        // left as they are.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Newlines are skipped, so the line break after the greeting survives the conversion.
            if (c[i] == '\n')
                continue;
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }
}
