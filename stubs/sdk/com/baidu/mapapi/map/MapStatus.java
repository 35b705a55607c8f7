// Stand-in for the Baidu map SDK's MapStatus: where the map looks (centre, zoom, tilt).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
	public final LatLng target;
	public final float zoom;
	public final float overlook;

	MapStatus(LatLng target, float zoom, float overlook) {
		this.target = target;
		this.zoom = zoom;
		this.overlook = overlook;
	}

	/** Starts from the map's initial status. */
	public static class Builder {
		private LatLng target = new LatLng(0, 0);

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(target, 12f, 0f);
		}
	}
}
