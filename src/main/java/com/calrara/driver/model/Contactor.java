/*
 * Plain bean with no checks: name and phone may be null, and check starts false until a list row
 * sets it.
 */
package com.calrara.driver.model;

/**
 * A phone contact offered for an SMS invitation, and whether it is checked.
 */
public class Contactor {
	private String name;
	private String phone;
	private boolean check;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
