/*
 * Adapts View.OnClickListener to one Listener method, which receives the clicked view together
 * with the mSourceId fixed at construction. Both fields are final, so an instance always reports
 * the same source id.
 */
package com.obneren.standardbicycle.generated.callback;

/**
 * Click listener of a binding expression. It forwards the click with the source id given by the
 * binding, so one binding can tell its clickable views apart.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
