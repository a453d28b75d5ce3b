// Stand-in for ZXingLite 1.x (not served by the registry): the camera; here it only keeps the torch state, and no
// light sensor reports.
package com.king.zxing.camera;

public class CameraManager {

    private boolean torch;
    private OnSensorListener onSensorListener;

    public void setTorch(boolean newSetting) {
        torch = newSetting;
    }

    public void setOnSensorListener(OnSensorListener listener) {
        onSensorListener = listener;
    }

    public interface OnSensorListener {
        void onSensorChanged(boolean torch, boolean tooDark, float ambientLightLux);
    }
}
