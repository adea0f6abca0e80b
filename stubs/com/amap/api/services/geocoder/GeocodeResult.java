// Stand-in for AMap's search SDK (com.amap.api.services): a geocoding result (the app reads nothing of it).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
