// Stand-in for CameraX camera2 (not served by the registry): the default configuration.
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public final class Camera2Config {

    private Camera2Config() {
    }

    public static CameraXConfig defaultConfig() {
        // An empty config, unlike CameraX, which adds its Camera2 factories here.
        return new CameraXConfig.Builder().build();
    }
}
