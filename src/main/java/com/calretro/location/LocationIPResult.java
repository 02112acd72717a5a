/*
 * An unchangeable pair holding the values of the service's province_id and city_name JSON fields.
 */
package com.calretro.location;

public class LocationIPResult {
    private final String province_id;
    private final String city_name;

    public LocationIPResult(String province_id, String city_name) {
        this.province_id = province_id;
        this.city_name = city_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
