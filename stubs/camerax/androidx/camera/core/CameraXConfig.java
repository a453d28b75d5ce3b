// Stand-in for CameraX core (not served by the registry): the configuration an Application provides to CameraX.
package androidx.camera.core;

public final class CameraXConfig {

    private CameraXConfig() {
    }

    public interface Provider {
        CameraXConfig getCameraXConfig();
    }

    public static final class Builder {
        public CameraXConfig build() {
            return new CameraXConfig();
        }
    }
}
