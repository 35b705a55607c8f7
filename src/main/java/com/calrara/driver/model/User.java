/*
 * Keeps the signed-in driver's profile in one shared User object and stores it as JSON in
 * AppPreference under "USER". login, refreshPoint and refreshPeronInfo overwrite fields and then
 * write back the @Expose fields. logout and clear blank the stored value, and loadLocalUser
 * rebuilds the shared object from storage. Location, province, city and district stay in memory
 * only, because they are not exposed for serialization.
 */
package com.calrara.driver.model;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.calrara.AppPreference;
import com.calrara.http.LocalDataManager;
import com.calrara.views.ProvinceCityManager;

import java.io.Serializable;

public class User implements Serializable {
	private static final String KEY = "USER";
	/**
	 * loadLocalUser replaces this object, so a reference taken from getInstance() before loading
	 * still points at the old one.
	 */
	private static User instance = new User();
	@Expose(serialize = false)
	private BDLocation location;
	@Expose
	private String tel;
	@Expose
	private String name;
	@Expose
	private String pic;
	@Expose
	private String TruckPic;

	private String province;
	private String city;
	private String district;
	@Expose
	private int VipLevel;
	@Expose
	private int CurrentPoint;
	@Expose
	private int CurrentLevelPoint;
	@Expose
	private String DrivingLicenseAPic;
	@Expose
	private String DrivingLicenseBPic;
	public final String getTruckPic() {
		return TruckPic;
	}

	public final void setTruckPic(String value) {
		TruckPic = value;
	}

	public final String getDrivingLicenseAPic() {
		return DrivingLicenseAPic;
	}

	public final void setDrivingLicenseAPic(String value) {
		DrivingLicenseAPic = value;
	}

	public final String getDrivingLicenseBPic() {
		return DrivingLicenseBPic;
	}

	public final void setDrivingLicenseBPic(String value) {
		DrivingLicenseBPic = value;
	}

	private User() {
	}

	public static User getInstance() {
		return instance;
	}

	/**
	 * Depends only on the token in LocalDataManager, so a User with tel set still reports false
	 * when no token is stored.
	 */
	public boolean isLogin() {
		String token = LocalDataManager.getToken();
		return !TextUtils.isEmpty(token);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	private void loadPic() {
	}

	public void loadLocalUser() {

		String strJson = AppPreference.I().get(KEY, "", String.class);
		if (!TextUtils.isEmpty(strJson)) {
			Gson gson = new Gson();
			User user = gson.fromJson(strJson, User.class);
			instance = user;
		} else {
			instance = new User();
		}
	}

	/**
	 * An empty or null tel is rejected before any field changes, so a failed call leaves the
	 * previous profile in place. Otherwise tel becomes the AppPreference account, and the stored
	 * JSON gets tel, name, pic, TruckPic, both license pictures and the three point values, but
	 * not province or city.
	 */
	public void login(String tel, String name, String pic, String truckPic,
			String drivingLicenseAPic, String drivingLicensebPic,
			int VipLevel, int CurrentPoint, int CurrentLevelPoint) {
		if (TextUtils.isEmpty(tel)) {
			throw new RuntimeException("login:tel can not be empty");
		}
		this.tel = tel;
		this.name = name;
		this.pic = pic;
		this.TruckPic = truckPic;
		this.DrivingLicenseAPic = drivingLicenseAPic;
		this.DrivingLicenseBPic = drivingLicensebPic;
		this.VipLevel = VipLevel;
		this.CurrentPoint = CurrentPoint;
		this.CurrentLevelPoint = CurrentLevelPoint;
		AppPreference.I().setAccount(tel);
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create();
		String strJsonUser = gson.toJson(this);
		AppPreference.I().put(KEY, strJsonUser);
		loadPic();
	}

	public void refreshPoint(int vipLevel, int currentPoint,
			int currentLevelPoint) {
		this.VipLevel = vipLevel;
		this.CurrentPoint = currentPoint;
		this.CurrentLevelPoint = currentLevelPoint;
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create();
		String strJsonUser = gson.toJson(this);
		AppPreference.I().put(KEY, strJsonUser);
	}

	/**
	 * TruckPic and the license pictures stay in memory, while the stored JSON is blanked, so the
	 * next loadLocalUser starts from a fresh User.
	 */
	public void logout() {
		this.name = null;
		this.tel = null;
		this.pic = null;
		this.VipLevel = 0;
		this.CurrentPoint = 0;
		this.CurrentLevelPoint = 0;
		AppPreference.I().put(KEY, "");
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public BDLocation getLocation() {
		return location;
	}

	/**
	 * A null location is ignored and the previous values are kept. The city is mapped with the raw
	 * province name p, not with its short form.
	 */
	public void setLocation(BDLocation location) {
		if (location != null) {
			this.location = location;
			String p = location.getProvince();
			String c = location.getCity();
			setProvince(ProvinceCityManager.mappingProvinceShortName(p));
			setCity(ProvinceCityManager.mappingCityShortName(p, c));
			setDistrict(location.getDistrict());
		}
	}

	public void refreshPeronInfo(String pic, String tel, String name,
			String truckPic, String drivingLicenseAPic,
			String drivingLicensebPic) {
		this.pic = pic;
		this.tel = tel;
		this.name = name;
		this.TruckPic = truckPic;
		this.DrivingLicenseAPic = drivingLicenseAPic;
		this.DrivingLicenseBPic = drivingLicensebPic;
		save();
	}

	/**
	 * Only the stored copy is blanked; the fields in memory stay until logout or loadLocalUser.
	 */
	public void clear() {
		AppPreference.I().put(KEY, "");
	}

	/**
	 * Plain setters such as setName don't call this, so their changes reach storage only on the
	 * next login, refreshPoint or refreshPeronInfo.
	 */
	private void save() {

		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create();
		String strJsonUser = gson.toJson(this);
		AppPreference.I().put(KEY, strJsonUser);
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public int getVipLevel() {
		return VipLevel;
	}

	public void setVipLevel(int vipLevel) {
		VipLevel = vipLevel;
	}

	public int getCurrentPoint() {
		return CurrentPoint;
	}

	public void setCurrentPoint(int currentPoint) {
		CurrentPoint = currentPoint;
	}

	public int getCurrentLevelPoint() {
		return CurrentLevelPoint;
	}

	public void setCurrentLevelPoint(int currentLevelPoint) {
		CurrentLevelPoint = currentLevelPoint;
	}

}
