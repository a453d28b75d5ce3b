// Stand-in for the AMap search SDK (not served by the registry): route planning is a server's service, so a route
// here is the straight line between the two points, its length the great-circle distance and its time that length at
// a walking or riding speed.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;

/**
 * Answers walk and ride queries with one straight-line path, timed at a fixed speed and posted to
 * the listener on the main looper with code 1000. AMap instead plans a road route on its server
 * and can report failure codes, and it also offers bus and drive searches, which this stub lacks.
 */
public class RouteSearch {

    /** The search service's success code. */
    private static final int SUCCESS = 1000;
    /** Metres per second. */
    private static final double WALK_SPEED = 1.2;
    private static final double RIDE_SPEED = 4.0;
    private static final double EARTH_RADIUS = 6371000.79;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private OnRouteSearchListener listener;

    /**
     * The context is ignored in this stub.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        FromAndTo ends = query.getFromAndTo();
        float distance = distance(ends.getFrom(), ends.getTo());
        final WalkRouteResult result = new WalkRouteResult(ends.getFrom(), ends.getTo(),
                Collections.singletonList(new WalkPath(distance, Math.round(distance / WALK_SPEED),
                        Collections.singletonList(new WalkStep(Arrays.asList(ends.getFrom(), ends.getTo()))))));
        post(() -> listener.onWalkRouteSearched(result, SUCCESS));
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        FromAndTo ends = query.getFromAndTo();
        float distance = distance(ends.getFrom(), ends.getTo());
        final RideRouteResult result = new RideRouteResult(ends.getFrom(), ends.getTo(),
                Collections.singletonList(new RidePath(distance, Math.round(distance / RIDE_SPEED),
                        Collections.singletonList(new RideStep(Arrays.asList(ends.getFrom(), ends.getTo()))))));
        post(() -> listener.onRideRouteSearched(result, SUCCESS));
    }

    private void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                answer.run();
            }
        });
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h))));
    }
}
