/*
 * Posts the device's JPush registration ID to the UpdatePushId endpoint through HttpUtils, but
 * only when both that ID and the token held by LocalDataManager are non-empty. The reply is parsed
 * as an Integer status and handed to the callback.
 */
package com.calrara.driver.push;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.calrara.driver.DefaultHttpResponseCallback;
import com.calrara.driver.request.SyncRegistrationIdRequest;
import com.calrara.http.HttpUtils;
import com.calrara.http.LocalDataManager;

public class PushManager {
    public static void syncRegistrationId(Context context){
        final String registrationID = JPushInterface.getRegistrationID(context);
        // If either value is empty, no request is sent and no error is raised, so the caller gets
        // no sign that the sync was skipped.
        if(!TextUtils.isEmpty(registrationID) && !TextUtils.isEmpty(LocalDataManager.getToken())){
            SyncRegistrationIdRequest request = new SyncRegistrationIdRequest();
            request.setId(registrationID);
            HttpUtils.Post("UpdatePushId", request, new DefaultHttpResponseCallback<Integer>(context) {
                @Override
                public void success(Integer status) {
                    if(status == 1){

                    }else{

                    }
                }

                @Override
                public void error(String msg) {

                }
            }, Integer.class);
        }
    }

}
