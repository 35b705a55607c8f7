// Stand-in for the RequestManager helper around Volley: the app's one RequestQueue.
package com.android.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestManager {
	private static final RequestManager instance = new RequestManager();
	private RequestQueue mRequestQueue;

	public static RequestManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		mRequestQueue = Volley.newRequestQueue(context);
	}

	public RequestQueue getRequestQueue() {
		return mRequestQueue;
	}
}
