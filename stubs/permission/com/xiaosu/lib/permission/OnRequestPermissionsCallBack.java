// Stand-in for the com.xiaosu.lib.permission library (not served by the registry): the answer to a permission request.
package com.xiaosu.lib.permission;

/**
 * The project's callers use two forms: onGrant / onDenied, and onRequestPermission(success). Each is
 * called for every request, so a caller overrides the form it uses.
 */
public interface OnRequestPermissionsCallBack {

    default void onGrant() {
    }

    default void onDenied(String permission, boolean retry) {
    }

    default void onRequestPermission(boolean success) {
    }
}
