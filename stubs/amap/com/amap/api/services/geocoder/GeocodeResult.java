// Stand-in for the AMap search SDK (not served by the registry): the answer to a geocoding question (never asked here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
