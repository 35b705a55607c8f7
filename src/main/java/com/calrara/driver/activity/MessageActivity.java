/*
 * Fetches the user's messages from the "GetMsg" endpoint on creation and shows them in a list,
 * with a progress dialog covering the request.
 */
package com.calrara.driver.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.calrara.activity.BaseActivity;
import com.calrara.driver.DefaultHttpResponseCallback;
import com.calrara.driver.R;
import com.calrara.driver.adapter.MessageListAdapter;
import com.calrara.driver.request.D_Get_MsgRequest;
import com.calrara.driver.response.D_Get_MsgResponse;
import com.calrara.http.HttpUtils;
import com.calrara.utils.IntentUtils;
import com.calrara.utils.UIHelper;

import java.lang.reflect.Type;
import java.util.List;

public class MessageActivity extends BaseActivity {
	private ListView lv_messagelist;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_message);
		lv_messagelist=(ListView) findViewById(R.id.lv_messagelist);
		// Generic types are erased at run time, so the anonymous TypeToken subclass captures
		// List<D_Get_MsgResponse> and Post is given the full list type instead of a bare class.
		Type type=new TypeToken<List<D_Get_MsgResponse>>(){}.getType();
		
        UIHelper.showDialog(this);
		D_Get_MsgRequest request=new D_Get_MsgRequest();
		
		 
		HttpUtils.Post("GetMsg",request,new DefaultHttpResponseCallback<List<D_Get_MsgResponse>>(this) {


			@Override
			public void success(List<D_Get_MsgResponse> lstResponse) {
				// Both callbacks dismiss the dialog opened before the request. The adapter is
				// built once from the whole returned list.
				UIHelper.dismissDialog();
				MessageListAdapter messageListAdapter=new MessageListAdapter(MessageActivity.this,lstResponse);
				lv_messagelist.setAdapter(messageListAdapter);
			}

			@Override
			public void error(String message) {
				UIHelper.dismissDialog();
				IntentUtils.showToast(MessageActivity.this, message);
			}},type);
	}
	
}
