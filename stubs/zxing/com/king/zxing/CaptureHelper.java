// Stand-in for ZXingLite 1.x (not served by the registry): the scanner is a camera device, so the code's text is
// handed in by a test's or the start command's own call (CaptureHelper.deliverResult) instead of being decoded from
// camera frames.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.king.zxing.camera.CameraManager;

import java.util.Collection;

/**
 * A helper is decoding from onResume until a result arrives (or onPause). After a result it waits for
 * restartPreviewAndDecode, unless continuous scanning with automatic restart is on.
 */
public class CaptureHelper {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    /** The helper whose screen is in front and decoding, if any. */
    private static CaptureHelper active;

    private final Activity activity;
    private final CameraManager cameraManager = new CameraManager();
    private OnCaptureCallback onCaptureCallback;
    private boolean continuousScan;
    private boolean autoRestartPreviewAndDecode = true;
    private boolean playBeep;
    private boolean vibrate;
    private Collection<BarcodeFormat> decodeFormats;
    private boolean decoding;

    /**
     * The surface, viewfinder and torch views are ignored; the library's helper shows the camera
     * preview on the surface and switches the torch from ivTorch.
     */
    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
        this.activity = activity;
    }

    /**
     * For tests and the start command: the camera sees a code with this text. It reaches the helper
     * that is decoding, on the main thread. Returns false when no scan screen is decoding.
     */
    public static boolean deliverResult(final String text) {
        final CaptureHelper helper = active;
        if (helper == null || !helper.decoding) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> helper.onResult(text));
        return true;
    }

    private void onResult(String text) {
        if (!decoding) {
            return;
        }
        decoding = continuousScan && autoRestartPreviewAndDecode;
        if (onCaptureCallback != null && onCaptureCallback.onResultCallback(text)) {
            return;
        }
        if (!continuousScan) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
            activity.finish();
        }
    }

    /**
     * Does nothing here, unlike the library's onCreate, which prepares the camera and decoding.
     */
    public void onCreate() {
    }

    public void onResume() {
        active = this;
        decoding = true;
    }

    public void onPause() {
        decoding = false;
        if (active == this) {
            active = null;
        }
    }

    public void onDestroy() {
        onPause();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void restartPreviewAndDecode() {
        decoding = active == this;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        this.onCaptureCallback = callback;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public CaptureHelper autoRestartPreviewAndDecode(boolean autoRestartPreviewAndDecode) {
        this.autoRestartPreviewAndDecode = autoRestartPreviewAndDecode;
        return this;
    }

    /**
     * Stored but never used here, so any text is accepted as a result, and playBeep and vibrate
     * below are likewise only stored; the library limits decoding to these formats and beeps or
     * vibrates on a result.
     */
    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        this.decodeFormats = decodeFormats;
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }
}
