// Stand-in for the AMap map SDK (not served by the registry): the map view. It draws a plain background with the
// lines, markers and my-location icon at their projected points, shows the info window as a child view, and turns a
// tap into a marker or map click and a drag into a camera move.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {

    private static final int BACKGROUND = 0xFFE9EFE3;

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean created;
    private boolean loadPosted;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        postLoadWhenReady();
    }

    /**
     * These lifecycle calls do nothing here; in the real view they pause and resume rendering and
     * save the map's state.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.onDestroy();
    }

    /** The map counts as loaded once it is created and has been laid out. */
    private void postLoadWhenReady() {
        if (created && !loadPosted && isLaidOut()) {
            loadPosted = true;
            post(map::onLoaded);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View window = map.infoWindowView;
        if (window != null && map.infoWindowMarker != null) {
            Rect icon = markerBounds(map.infoWindowMarker);
            window.setTranslationX(icon.centerX() - window.getWidth() / 2f + map.infoWindowMarker.getInfoWindowOffsetX());
            window.setTranslationY(icon.top - window.getHeight() + map.infoWindowMarker.getInfoWindowOffsetY());
        }
        postLoadWhenReady();
    }

    /** Where the marker's icon lies on screen. */
    Rect markerBounds(Marker marker) {
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        Bitmap icon = bitmapOf(marker.getIcon());
        int w = icon == null ? 0 : icon.getWidth();
        int h = icon == null ? 0 : icon.getHeight();
        int left = Math.round(p.x - w * marker.getAnchorU());
        int top = Math.round(p.y - h * marker.getAnchorV());
        return new Rect(left, top, left + w, top + h);
    }

    private Bitmap bitmapOf(BitmapDescriptor descriptor) {
        return descriptor == null ? null : descriptor.getBitmap(getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        Projection projection = map.getProjection();
        for (Polyline line : map.polylines) {
            paint.setColor(line.getOptions().getColor());
            paint.setStrokeWidth(line.getOptions().getWidth());
            List<LatLng> points = line.getOptions().getPoints();
            for (int i = 1; i < points.size(); i++) {
                Point a = projection.toScreenLocation(points.get(i - 1));
                Point b = projection.toScreenLocation(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        for (Marker marker : map.markers) {
            Bitmap icon = bitmapOf(marker.getIcon());
            if (icon != null) {
                Rect bounds = markerBounds(marker);
                canvas.drawBitmap(icon, bounds.left, bounds.top, null);
            }
        }
        Location location = map.getMyLocation();
        MyLocationStyle style = map.getMyLocationStyle();
        Bitmap dot = bitmapOf(style.getMyLocationIcon());
        if (location != null && dot != null && style.isMyLocationShowing()) {
            Point p = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            canvas.drawBitmap(dot, p.x - dot.getWidth() * style.getAnchorU(), p.y - dot.getHeight() * style.getAnchorV(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            // Only a tap or one drag, taken when the finger lifts, is handled. The camera jumps
            // once on release, with no pinch zoom, fling or rotate. The real map pans as the
            // finger moves.
            case MotionEvent.ACTION_UP:
                int dx = Math.round(event.getX() - downX);
                int dy = Math.round(event.getY() - downY);
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                    map.onTap(Math.round(event.getX()), Math.round(event.getY()));
                } else {
                    map.onDrag(dx, dy);
                }
                return true;
            default:
                return true;
        }
    }
}
