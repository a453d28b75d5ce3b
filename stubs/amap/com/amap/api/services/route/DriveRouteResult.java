// Stand-in for the AMap search SDK (not served by the registry): the driving routes found (never searched here).
package com.amap.api.services.route;

public class DriveRouteResult {
}
