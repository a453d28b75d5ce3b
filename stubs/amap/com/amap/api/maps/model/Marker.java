// Stand-in for the AMap map SDK (not served by the registry): a marker on the map.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

/**
 * A marker stands at a position, or is pinned to a screen point (setPositionByPixels), in which case
 * its position is whatever lies under that point on the map as last drawn.
 */
public final class Marker {

    /** The map side of a marker: the stand-in map implements it. */
    public interface Host {
        void remove(Marker marker);

        void bringToTop(Marker marker);

        void showInfoWindow(Marker marker);

        LatLng fromScreenLocation(int x, int y);

        void invalidate();
    }

    private final Host host;
    private LatLng position;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private final boolean infoWindowEnable;
    private final int infoWindowOffsetX;
    private final int infoWindowOffsetY;
    private String title;
    private Object object;
    private boolean clickable = true;
    private boolean autoOverturnInfoWindow = true;
    private boolean removed;
    private boolean pinned;
    private int pinX;
    private int pinY;
    private Animation animation;

    /**
     * The options' draggable and flat settings are not copied, so this marker can be neither
     * dragged nor laid flat on the map, unlike an AMap marker.
     */
    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.infoWindowEnable = options.infoWindowEnable;
        this.infoWindowOffsetX = options.infoWindowOffsetX;
        this.infoWindowOffsetY = options.infoWindowOffsetY;
    }

    public LatLng getPosition() {
        return pinned ? host.fromScreenLocation(pinX, pinY) : position;
    }

    public void setPositionByPixels(int x, int y) {
        this.pinned = true;
        this.pinX = x;
        this.pinY = y;
        host.invalidate();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.invalidate();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public int getInfoWindowOffsetX() {
        return infoWindowOffsetX;
    }

    public int getInfoWindowOffsetY() {
        return infoWindowOffsetY;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isAutoOverturnInfoWindow() {
        return autoOverturnInfoWindow;
    }

    public void setAutoOverturnInfoWindow(boolean autoOverturnInfoWindow) {
        this.autoOverturnInfoWindow = autoOverturnInfoWindow;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            host.remove(this);
        }
    }

    public void setToTop() {
        host.bringToTop(this);
    }

    public void showInfoWindow() {
        if (!removed) {
            host.showInfoWindow(this);
        }
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** The stand-in map does not play animations; the marker keeps its place. */
    public boolean startAnimation() {
        return animation != null;
    }
}
