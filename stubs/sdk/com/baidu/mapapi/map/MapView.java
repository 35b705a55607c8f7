// Stand-in for the Baidu map SDK's MapView, a renderer: a plain FrameLayout holding one BaiduMap, whose
// markers and info window are its child views; a tap on the map itself reaches the map-click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap mMap = new BaiduMap(this);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mMap.click();
			}
		});
	}

	public BaiduMap getMap() {
		return mMap;
	}

	/**
	 * Empty here, while the SDK's MapView resumes, pauses and frees its map rendering in these.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
