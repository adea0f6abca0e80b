// Stand-in for AMap's search SDK (com.amap.api.services): the parts of an address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String province = "";
    private String city = "";
    private String district = "";
    private String township = "";
    private String neighborhood = "";
    private String building = "";

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getBuilding() {
        return building;
    }
}
