/*
 * Sends the driver's typed suggestion to the server's AddSuggestion endpoint. The views are bound
 * once in onCreate. Any click routed to onClick runs feedback(), which rejects empty text locally
 * and otherwise posts the request behind a progress dialog. A successful response closes the
 * screen, and a failure shows the server message and keeps the text for another try.
 */
package com.calrara.driver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calrara.activity.BaseActivity;
import com.calrara.driver.R;
import com.calrara.driver.request.D_Add_SuggestionRequest;
import com.calrara.driver.response.D_Add_SuggestionResponse;
import com.calrara.http.HttpResponseCallback;
import com.calrara.http.HttpUtils;
import com.calrara.utils.UIHelper;
import com.calrara.views.ComTitleView;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private ComTitleView comTitleView;
    private EditText et_feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
    }

    private void initView() {
        comTitleView = (ComTitleView) findViewById(R.id.com_title);
        et_feedback = (EditText) findViewById(R.id.et_feedback);
    }

    private void feedback() {
        String feedback = et_feedback.getText().toString();
        // TextUtils.isEmpty treats both null and "" as empty, so a blank field never reaches the
        // network; whitespace-only text still counts as non-empty and is sent.
        if (TextUtils.isEmpty(feedback)) {
            showToast(R.string.yhl_suggest_empty);
        } else {
            D_Add_SuggestionRequest request = new D_Add_SuggestionRequest();
            request.setSuggestContent(feedback);

            HttpUtils.Post("AddSuggestion", request, new HttpResponseCallback<D_Add_SuggestionResponse>() {
                @Override
                public void success(D_Add_SuggestionResponse response) {
                    UIHelper.dismissDialog();
                    showToast(R.string.yhl_suggest_succeed);
                    finish();
                }

                @Override
                public void fail(int statusCode, String message) {
                    UIHelper.dismissDialog();
                    showToast(message);
                }
            }, D_Add_SuggestionResponse.class);
            // Both callbacks dismiss this dialog, so it closes whichever way the request ends.
            UIHelper.showDialog(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The view id is not checked, so every view wired to this listener submits the form.
        feedback();
    }
}
