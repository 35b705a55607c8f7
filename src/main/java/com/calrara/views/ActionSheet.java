/*
 * Builds a dialog, without showing it, that holds the given view at the bottom of the screen at
 * full display width; the caller keeps it and calls show().
 */
package com.calrara.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calrara.R;

public class ActionSheet {
	
	public static Dialog showActionSheet(Context context,View layout1){
		Dialog dlg = new Dialog(context,R.style.ActionSheet);
	    Window w = dlg.getWindow();
	    w.setContentView(layout1);
	    WindowManager.LayoutParams lp = w.getAttributes();
	    // The context is cast to Activity, so passing any other Context throws ClassCastException.
	    Display d = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay();
	    lp.x = 0;
	    lp.y = -1000;
	    lp.gravity = Gravity.BOTTOM;
	    lp.width = d.getWidth();
	    dlg.getWindow().setAttributes(lp);
	    dlg.setCanceledOnTouchOutside(true);
	    return dlg;
	}
}
