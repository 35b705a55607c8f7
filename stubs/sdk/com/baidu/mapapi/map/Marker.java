// Stand-in for the Baidu map SDK's Marker: a marker on the map, shown as its icon's view.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class Marker {
	private final LatLng position;
	private final Bundle extraInfo;
	final View view;

	Marker(MarkerOptions options, View view) {
		this.position = options.position;
		this.extraInfo = options.extraInfo;
		this.view = view;
	}

	public LatLng getPosition() {
		return position;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
