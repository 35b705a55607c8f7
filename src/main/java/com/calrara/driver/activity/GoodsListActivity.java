/*
 * Lists available freight sources filtered by a start and end region, and lets a logged-in driver
 * grab one from the list or open its details. One GoodslistRequest, created in onCreate after the
 * views are bound, carries the current filter. City picks from CityFilterActionSheet and the swap
 * button rewrite that request and call loadGoodsList() again, which posts Goodslist and rebuilds
 * the adapter from the parsed list. The four from/to fields mirror the request's start and end
 * values and drive the labels, with empty strings meaning nationwide. Grabbing a row posts
 * AddOrderSource and, on errCode 1, asks the adapter to update that row.
 */
package com.calrara.driver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrara.AppPreference;
import com.calrara.activity.BaseActivity;
import com.calrara.driver.DefaultHttpResponseCallback;
import com.calrara.driver.R;
import com.calrara.driver.adapter.GoodsAdapter;
import com.calrara.driver.request.D_Add_OrderSourceRequest;
import com.calrara.driver.request.GoodslistRequest;
import com.calrara.driver.response.GoodslistReponse;
import com.calrara.driver.utils.UserUtils;
import com.calrara.http.HttpResponseCallback;
import com.calrara.http.HttpUtils;
import com.calrara.response.BaseResponse;
import com.calrara.utils.IntentUtils;
import com.calrara.utils.UIHelper;
import com.calrara.views.CityFilterActionSheet;
import com.calrara.views.ComTitleView;

import java.lang.reflect.Type;
import java.util.List;

public class GoodsListActivity extends BaseActivity implements
        View.OnClickListener {
    private ComTitleView mComTitlteView;
    private TextView tv_from;
    private TextView tv_to;
    private ListView goodsListView;
    /**
     * Reused for every load so the current filter persists between requests; the first load sends
     * it with its default values.
     */
    private GoodslistRequest request;

    private GoodsAdapter adapter;

    /**
     * An empty string means no province or city is chosen, which is shown as the nationwide label;
     * these values are copied into the request before each filtered reload.
     */
    private String fromP = "";
    private String fromC = "";

    private String toP = "";
    private String toC = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodslist);
        initView();
        request = new GoodslistRequest();
        loadGoodsList();
    }

    private void initView() {
        mComTitlteView = (ComTitleView) findViewById(R.id.com_title);
        mComTitlteView.setOnRightListener(this);

        tv_from = (TextView) findViewById(R.id.tv_from);
        tv_to = (TextView) findViewById(R.id.tv_to);
        goodsListView = (ListView) findViewById(R.id.goods_list);
        goodsListView.setEmptyView(findViewById(R.id.tv_empty));
    }

    private void loadGoodsList() {
        // Gson needs a TypeToken to keep the List element type at runtime, so this Type, not a
        // Class, is passed to Post.
        Type type = new TypeToken<List<GoodslistReponse>>() {
        }.getType();
        HttpUtils.Post("Goodslist", request, new HttpResponseCallback<List<GoodslistReponse>>() {
            @Override
            public void success(List<GoodslistReponse> response) {
                UIHelper.dismissDialog();
                // A null body leaves the previous list in place. fail only closes the dialog,
                // leaving the old list or the empty view showing.
                if (response != null) {
                    setList(response);
                }
            }

            @Override
            public void fail(int statusCode, String message) {
                UIHelper.dismissDialog();
            }
        }, type);
        UIHelper.showDialog(this);
    }

    private void setList(final List<GoodslistReponse> resp) {
        // A new adapter is built on every load, so any row state changed through updateUI is
        // replaced when the list reloads.
        adapter = new GoodsAdapter(GoodsListActivity.this, resp);
        adapter.setOnOrderListener(new GoodsAdapter.OnOrderListener() {
            @Override
            public void onOrder(GoodslistReponse goodslistReponse) {
                // Grabbing requires a login; otherwise UserUtils.checkLogin is called instead and
                // nothing is posted.
                if (AppPreference.I().isLogin()) {
                    order(goodslistReponse.getId());
                } else {
                    UserUtils.checkLogin(GoodsListActivity.this);
                }
            }
        });
        goodsListView.setAdapter(adapter);
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                GoodslistReponse goodslistReponse = (GoodslistReponse) parent
                        .getAdapter().getItem(position);
                // Passes the row's id under "id", the extra that GoodsDetailsActivity reads with
                // -1 as its missing-value fallback.
                IntentUtils.go(GoodsListActivity.this,
                        GoodsDetailsActivity.class, "id",
                        goodslistReponse.getId());
            }
        });
    }

    private void order(final int id) {
        D_Add_OrderSourceRequest request = new D_Add_OrderSourceRequest();
        request.setSourceId(id);
        HttpUtils.Post("AddOrderSource",
                request, new DefaultHttpResponseCallback<BaseResponse>(this) {
                    @Override
                    public void success(BaseResponse response) {
                        UIHelper.dismissDialog();
                        // errCode 1 marks the grab as accepted; only then is the row updated by id
                        // and a confirmation shown, and any other code shows the server message.
                        if (response.getErrCode() == 1) {
                            adapter.updateUI(id);
                            UIHelper.showToast(GoodsListActivity.this,
                                    R.string.yhl_qd_ok);
                        } else {
                            UIHelper.showToast(GoodsListActivity.this,
                                    response.getErrMsg());
                        }
                    }

                    @Override
                    public void error(String message) {
                        UIHelper.dismissDialog();
                        UIHelper.showToast(GoodsListActivity.this, message);
                    }
                },
                BaseResponse.class);

        UIHelper.showDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_from:
                showCity(tv_from, true);
                break;
            case R.id.tv_to:
                showCity(tv_to, false);
                break;
            case R.id.btn_switch:
                // 更换
                request.setEndProvice(fromP);
                request.setEndCity(fromC);
                request.setStartProvice(toP);
                request.setStartCity(toC);

                fromP = request.getStartProvice();
                fromC = request.getStartCity();

                toP = request.getEndProvice();
                toC = request.getEndCity();
                // 重新设置提示区域
                if (TextUtils.isEmpty(fromP) && TextUtils.isEmpty(fromC)) {
                    tv_from.setText("全国");
                } else {
                    tv_from.setText(fromP + fromC);
                }
                if (TextUtils.isEmpty(toP) && TextUtils.isEmpty(toC)) {
                    tv_to.setText("全国");
                } else {
                    tv_to.setText(toP + toC);
                }
                loadGoodsList();
                break;
            // The title's right button only closes the screen.
            case R.id.btn_right:
                finish();
                break;
            default:
                break;
        }
    }

    private void showCity(final TextView tv, final boolean from) {
        CityFilterActionSheet actionSheet = new CityFilterActionSheet(this);
        actionSheet.setOnSheetListener(new CityFilterActionSheet.OnSheetListener() {

            @Override
            public void onSheet(String province, String city) {
                // Choosing nationwide clears both parts of that side. The whole-province choice
                // keeps the province and clears the city, and any other choice stores both. For
                // example, province P with city 全境 on the from side gives fromP = P, fromC = ""
                // and the label P.
                if ("全国".equals(province)) {
                    if (from) {
                        fromP = "";
                        fromC = "";
                    } else {
                        toP = "";
                        toC = "";
                    }
                    if (from) {
                        tv.setText("全国");
                    } else {
                        tv.setText("全国");
                    }
                } else {
                    if ("全境".equals(city)) {
                        if (from) {
                            fromP = province;
                            fromC = "";
                        } else {
                            toP = province;
                            toC = "";
                        }
                    } else {
                        if (from) {
                            fromP = province;
                            fromC = city;
                        } else {
                            toP = province;
                            toC = city;
                        }

                    }
                    if (from) {
                        tv.setText(fromP + fromC);
                    } else {
                        tv.setText(toP + toC);
                    }
                }
                // All four values are written, not just the side that changed, so the request
                // always matches the fields before the list is reloaded.
                request.setStartProvice(fromP);
                request.setStartCity(fromC);
                request.setEndProvice(toP);
                request.setEndCity(toC);
                loadGoodsList();
            }
        });
        actionSheet.show();
    }
}
