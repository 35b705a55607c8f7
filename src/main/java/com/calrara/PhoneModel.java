/*
 * Holds device and subscriber identifier strings plus a duplicate-free list of phone numbers.
 */
package com.calrara;

import java.util.ArrayList;
import java.util.List;

public class PhoneModel {
	public String IMEI;
	public String IMSI;
	public String NetworkCountryIso;
	public String MCC;

	public String IMSI_CN;

	private List<String> Tels=new ArrayList<String>();;
	/**
	 * Negative or too-large indexes yield the first stored number, and null comes back only when
	 * no number is stored.
	 */
	public String  getPhoneNumber(int i){
		if(i<0)i=0;
		if(Tels.size()<=0)return null;
		if(i>=Tels.size()) {
		    return Tels.get(0);
		}
		return Tels.get(i);
	}
	
	public void  addPhoneNumber(String phoneNumber){
		// Null and empty strings are ignored, and an exact duplicate is not added twice.
		if(phoneNumber!=null&&!"".equals(phoneNumber)){
			for(String tel:Tels){
				if(phoneNumber.equals(tel))return;
			}
			Tels.add(phoneNumber);	
		}
	}
}
