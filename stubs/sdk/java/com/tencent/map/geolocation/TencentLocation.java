// Stand-in for Tencent map location's TencentLocation (not served here): a fix's administrative area;
// a part that is not known reads "".
package com.tencent.map.geolocation;

public class TencentLocation {
    private final String nation;
    private final String province;
    private final String city;
    private final String district;

    TencentLocation(String nation, String province, String city, String district) {
        this.nation = nation;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getNation() {
        return nation == null ? "" : nation;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getDistrict() {
        return district == null ? "" : district;
    }
}
