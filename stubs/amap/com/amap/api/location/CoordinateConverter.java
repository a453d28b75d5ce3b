// Stand-in for the AMap location SDK (not served by the registry): converts points to map coordinates. Positions
// here are already map coordinates, so a point converts to itself.
package com.amap.api.location;

import android.content.Context;

public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private DPoint point;

    public CoordinateConverter(Context context) {
    }

    /**
     * Type ignored; the real converter shifts GPS points into map coordinates.
     */
    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(DPoint point) throws Exception {
        this.point = point;
        return this;
    }

    public DPoint convert() throws Exception {
        return point;
    }
}
