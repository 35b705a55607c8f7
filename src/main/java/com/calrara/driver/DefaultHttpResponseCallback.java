/*
 * Base HTTP callback that handles failures the same way for every request: dismiss the progress
 * dialog, then either send the user to login or hand the message to the subclass.
 */
package com.calrara.driver;

import android.content.Context;

import com.calrara.driver.activity.LoginActivity;
import com.calrara.http.HttpResponseCallback;
import com.calrara.utils.IntentUtils;
import com.calrara.utils.UIHelper;

public abstract class DefaultHttpResponseCallback<T> implements HttpResponseCallback<T>{
    private Context mContext;
    public DefaultHttpResponseCallback(Context context){
        this.mContext = context;
    }
    public abstract void success(T response);
    /**
     * Only statusCode 501 opens LoginActivity, and error is not called in that case; every other
     * code reaches error(message).
     */
    public void fail(int statusCode,String message){
        UIHelper.dismissDialog();
        // 501: login required
    	if(statusCode == 501){
    		IntentUtils.go(this.mContext, LoginActivity.class);
    	}else {
    		error(message);
		}
    }
    
    public abstract void error(String message);
    
}
