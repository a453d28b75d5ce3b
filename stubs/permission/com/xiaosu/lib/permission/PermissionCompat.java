// Stand-in for the com.xiaosu.lib.permission library (not served by the registry): answers from Android's own
// permission check of the context (no request dialog is shown).
package com.xiaosu.lib.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionCompat {

    private final Context context;
    private final String[] permissions;
    private final boolean retry;
    private final OnRequestPermissionsCallBack callBack;

    private PermissionCompat(Builder builder) {
        this.context = builder.context;
        this.permissions = builder.permissions;
        this.retry = builder.retry;
        this.callBack = builder.callBack;
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    /** Calls back onGrant when every permission is held, else onDenied with the first one missing. */
    public void request() {
        String denied = null;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied = permission;
                break;
            }
        }
        if (callBack == null) {
            return;
        }
        if (denied == null) {
            callBack.onGrant();
        } else {
            callBack.onDenied(denied, retry);
        }
        callBack.onRequestPermission(denied == null);
    }

    public static class Builder {
        private final Context context;
        private String[] permissions = new String[0];
        private boolean retry;
        private OnRequestPermissionsCallBack callBack;

        Builder(Context context) {
            this.context = context;
        }

        public Builder permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder retry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public Builder callBack(OnRequestPermissionsCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public PermissionCompat build() {
            return new PermissionCompat(this);
        }
    }
}
