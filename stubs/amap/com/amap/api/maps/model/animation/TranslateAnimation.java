// Stand-in for the AMap map SDK (not served by the registry): a marker move animation.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {

    /**
     * The target is dropped; AMap's animation moves the marker to it.
     */
    public TranslateAnimation(LatLng target) {
    }
}
