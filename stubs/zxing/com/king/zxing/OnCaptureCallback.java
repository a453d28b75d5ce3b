// Stand-in for ZXingLite 1.x (not served by the registry): receives the text of a decoded code.
package com.king.zxing;

public interface OnCaptureCallback {
    /** Returns true when the callback handles the result itself. */
    boolean onResultCallback(String result);
}
