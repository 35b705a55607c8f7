/*
 * Serializable pair of an integer version number, defaulting to 0, and a download path string,
 * defaulting to null, both reached through final accessors.
 */
package com.calrara.driver.response;

import java.io.Serializable;

public class D_Get_VersionResponse implements Serializable{

	private int Version;
	private String DownLoadPath;
	
	public final int getVersion() {
		return Version;
	}
	public final void setVersion(int value) {
		Version = value;
	}
	public final String getDownLoadPath() {
		return DownLoadPath;
	}
	public final void setDownLoadPath(String downLoadPath) {
		DownLoadPath = downLoadPath;
	}
	
}
