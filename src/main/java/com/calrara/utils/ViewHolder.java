/*
 * Caches each row's child views in a SparseArray kept as the row's tag, so that tag must hold
 * nothing else. An id that is not found is stored as null and searched again on the next call.
 */
package com.calrara.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Keeps a row's child views in the row's tag, so each is looked up only once.
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
