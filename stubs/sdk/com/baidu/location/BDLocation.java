// Stand-in for the Baidu location SDK's BDLocation: one fix, with its address parts.
package com.baidu.location;

public class BDLocation {
	private double latitude, longitude;
	private String province, city, district, addrStr;

	public BDLocation(double latitude, double longitude, String province, String city,
			String district, String addrStr) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
		this.district = district;
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** No accuracy is known for a fix from the setting. */
	public float getRadius() {
		return 0f;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
