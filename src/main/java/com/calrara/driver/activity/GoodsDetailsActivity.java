/*
 * Shows one freight source, identified by the "id" intent extra, and lets a driver book it.
 * onCreate reads the id, binds the views and calls loadOrderDetail(). That method posts
 * SourceDetail with the id behind a progress dialog and hands the response to setupView(), which
 * fills the text fields, the image and the confirm button's visibility. A click on the confirm
 * button goes to booking(), which posts AddOrderSource with the same id. The id field is the only
 * state both requests share, and it is set once before either request runs.
 */
package com.calrara.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calrara.AppContext;
import com.calrara.activity.BaseActivity;
import com.calrara.driver.R;
import com.calrara.driver.request.D_Add_OrderSourceRequest;
import com.calrara.driver.request.SourceDetailRequest;
import com.calrara.driver.response.SourceDetailResponse;
import com.calrara.http.HttpResponseCallback;
import com.calrara.http.HttpUtils;
import com.calrara.response.BaseResponse;
import com.calrara.utils.UIHelper;

import java.text.SimpleDateFormat;

public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_from;
    private TextView tv_to;
    private TextView tv_goods_type;
    private TextView tv_goods_weight;
    private TextView tv_people;
    private TextView tv_state_text;
    private TextView tv_date;
    private TextView tv_mark;
    private ImageView iv_goods;
    private View btn_orderdetails_confirm;
    private int id;
    private TextView tv_goods_truck_type;
    private TextView tv_goods_truck_length;
    private TextView tv_goods_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // -1 is the fallback when the extra is missing; the screen then closes before any view is
        // bound or request is sent, so later code can rely on a real id.
        id = getIntent().getIntExtra("id", -1);
        if (-1 == id) {
            finish();
            return;
        }
        initView();
        loadOrderDetail();
    }

    private void initView() {
        iv_goods = (ImageView) findViewById(R.id.iv_good);
        tv_from = (TextView) findViewById(R.id.tv_from);
        tv_to = (TextView) findViewById(R.id.tv_to);
        tv_goods_type = (TextView) findViewById(R.id.tv_goods_type);
        tv_goods_weight = (TextView) findViewById(R.id.tv_goods_weight);
        tv_people = (TextView) findViewById(R.id.tv_people);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_mark = (TextView) findViewById(R.id.tv_goods_mark);
        btn_orderdetails_confirm = findViewById(R.id.btn_orderdetails_confirm);
        tv_goods_truck_type = (TextView) findViewById(R.id.tv_goods_truck_type);
        tv_goods_truck_length = (TextView) findViewById(R.id.tv_goods_truck_length);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
    }

    private void loadOrderDetail() {
        SourceDetailRequest request = new SourceDetailRequest();
        request.setId(id);
        HttpUtils.Post("SourceDetail", request, new HttpResponseCallback<SourceDetailResponse>() {
            @Override
            public void success(SourceDetailResponse response) {
                UIHelper.dismissDialog();
                // A null body leaves the views as laid out; fail only closes the dialog and shows
                // no message.
                if (response != null) {
                    setupView(response);
                }
            }

            @Override
            public void fail(int statusCode, String message) {
                UIHelper.dismissDialog();
            }
        }, SourceDetailResponse.class);
        UIHelper.showDialog(this);
    }

    private void setupView(SourceDetailResponse response) {
        tv_from.setText(response.getFrom());
        tv_to.setText(response.getTo());
        tv_goods_type.setText(response.getDeviceType());
        // Weight and unit are joined without a separator, so a weight of 10 with unit "t" shows
        // "10t".
        tv_goods_weight.setText(response.getWeight() + response.getGoodsUnit());
        tv_mark.setText(response.getComments());
        // The pattern keeps only month and day, so the year and time of the start date are not
        // shown.
        tv_date.setText(new SimpleDateFormat("MM月dd日").format(response.getStartDate()));
        // A null price shows the negotiable-price text. Otherwise toPlainString avoids exponent
        // notation, so a value held as 1.5E+3 prints as 1500.
        tv_goods_price.setText(response.getPrice() == null ? "价格面议" : response.getPrice().toPlainString());
        ImageLoader.getInstance().displayImage(response.getGoodsImg(), iv_goods, AppContext.defaultOptions());

        // An already-grabbed source hides the confirm button so it cannot be booked again from
        // this screen.
        if (response.isGrabed()) {
            btn_orderdetails_confirm.setVisibility(View.GONE);
        } else {
            btn_orderdetails_confirm.setVisibility(View.VISIBLE);
        }

        tv_goods_truck_type.setText(response.getTruckType());
        // Length gets the unit string resource appended, joined the same way as weight.
        tv_goods_truck_length.setText(response.getTruckLength() + getString(R.string.yhl_length_unit));
        tv_people.setText(response.getOwner());
    }

    private void booking() {
        D_Add_OrderSourceRequest request = new D_Add_OrderSourceRequest();
        request.setSourceId(id);
        HttpUtils.Post("AddOrderSource",
                request, new HttpResponseCallback<BaseResponse>() {
                    @Override
                    public void success(BaseResponse response) {
                        // Only errCode 1 counts as success, and success shows nothing; any other
                        // code shows errMsg. No progress dialog is opened for this request, so
                        // neither callback dismisses one.
                        if (response.getErrCode() != 1) {
                            UIHelper.showToast(GoodsDetailsActivity.this, response.getErrMsg());
                        }
                    }

                    @Override
                    public void fail(int statusCode, String message) {
                        UIHelper.showToast(GoodsDetailsActivity.this, message);
                    }
                },
                BaseResponse.class);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button id is handled; other clicks reaching this listener are ignored.
        switch (v.getId()) {
            case R.id.btn_orderdetails_confirm:
                booking();
                break;
            default:
                break;
        }
    }
}
