// Stand-in for the AMap map SDK (not served by the registry): a marker scale animation.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {

    /**
     * Both scale ranges are dropped; AMap's animation scales the marker between them.
     */
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }
}
