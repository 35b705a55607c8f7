/*
 * Fetches from "GetMyFootprint" the provinces the driver has delivered to and shows them as
 * province images stacked in a frame over one another, plus a comma-separated list of their names.
 * map_fragmet links each province name to its overlay image; with 河北 put twice, it holds 32
 * distinct keys.
 */
package com.calrara.driver.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrara.activity.BaseActivity;
import com.calrara.driver.DefaultHttpResponseCallback;
import com.calrara.driver.R;
import com.calrara.driver.request.D_Get_My_FootprintRequest;
import com.calrara.driver.response.D_Get_My_FootprintResponse;
import com.calrara.http.HttpUtils;
import com.calrara.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMapActivity extends BaseActivity {

	private FrameLayout mapFrameLayout;
	private List<String> maps = new ArrayList<String>();
	/**
	 * Province name to overlay drawable; the names the server returns must be keys here.
	 */
	static Map<String, Integer> map_fragmet = new HashMap<String, Integer>();
	private TextView tv_province;
	static {
		map_fragmet.put("安徽", R.drawable.icon_m_anhui);
		map_fragmet.put("北京", R.drawable.icon_m_beijing);
		map_fragmet.put("重庆", R.drawable.icon_m_chongqing);
		map_fragmet.put("福建", R.drawable.icon_m_fujian);
		map_fragmet.put("甘肃", R.drawable.icon_m_gansu);
		map_fragmet.put("广东", R.drawable.icon_m_guangdong);
		map_fragmet.put("广西", R.drawable.icon_m_guangxi);
		map_fragmet.put("贵州", R.drawable.icon_m_guizhou);
		map_fragmet.put("海南", R.drawable.icon_m_hainan);
		map_fragmet.put("河北", R.drawable.icon_m_hebei);
		map_fragmet.put("黑龙江", R.drawable.icon_m_heilongjiang);
		map_fragmet.put("河南", R.drawable.icon_m_henan);
		map_fragmet.put("河北", R.drawable.icon_m_hebei);
		map_fragmet.put("湖北", R.drawable.icon_m_hubei);
		map_fragmet.put("湖南", R.drawable.icon_m_hunan);
		map_fragmet.put("江苏", R.drawable.icon_m_jiangsu);
		map_fragmet.put("江西", R.drawable.icon_m_jiangxi);
		map_fragmet.put("吉林", R.drawable.icon_m_jilin);
		map_fragmet.put("辽宁", R.drawable.icon_m_liaoning);
		map_fragmet.put("内蒙古", R.drawable.icon_m_neimenggu);
		map_fragmet.put("宁夏", R.drawable.icon_m_ningxia);
		map_fragmet.put("青海", R.drawable.icon_m_qinghai);
		map_fragmet.put("山东", R.drawable.icon_m_shandong);
		map_fragmet.put("上海", R.drawable.icon_m_shanghai);
		map_fragmet.put("陕西", R.drawable.icon_m_shanx);
		map_fragmet.put("山西", R.drawable.icon_m_shanxi);
		map_fragmet.put("四川", R.drawable.icon_m_sichuan);
		map_fragmet.put("台湾", R.drawable.icon_m_taiwan);
		map_fragmet.put("天津", R.drawable.icon_m_tianjin);
		map_fragmet.put("新疆", R.drawable.icon_m_xinjiang);
		map_fragmet.put("西藏", R.drawable.icon_m_xizang);
		map_fragmet.put("云南", R.drawable.icon_m_yunnan);
		map_fragmet.put("浙江", R.drawable.icon_m_zhejiang);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymap);
		mapFrameLayout = (FrameLayout) findViewById(R.id.gv);
		tv_province = (TextView) findViewById(R.id.tv_province);
		D_Get_My_FootprintRequest d_Get_My_FootprintRequest = new D_Get_My_FootprintRequest();
		// setMyMap runs only in the success callback with a non-null response; errors leave the
		// map empty.
		HttpUtils.Post("GetMyFootprint", d_Get_My_FootprintRequest,
				new DefaultHttpResponseCallback<D_Get_My_FootprintResponse>(MyMapActivity.this) {

					@Override
					public void success(D_Get_My_FootprintResponse response) {
						if (response != null)
							setMyMap(response.getProvince());
					}

					@Override
					public void error(String errMsg) {

					}

				}, D_Get_My_FootprintResponse.class);
		UIHelper.dismissDialog();
	}

	private void setMyMap(List<String> maps) {
		// When the count of provinces equals the count of keys, one whole-country image is shown
		// instead of one layer per province.
		if (maps.size() == map_fragmet.size()) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(R.drawable.icon_map_china_green);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// FIT_XY stretches each layer to the frame, so the province overlays line up over the
			// same bounds.
			mapFrameLayout.addView(imageView);
		} else {
			for (int i = 0; i < maps.size(); i++) {
				// Each name is looked up and unboxed to an int, so every name must be a key of
				// map_fragmet.
				int map = map_fragmet.get(maps.get(i));
				ImageView imageView = new ImageView(this);
				imageView.setImageResource(map);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				mapFrameLayout.addView(imageView);
			}
		}
		// An empty list leaves the text unchanged.
		if (maps.size() != 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < maps.size(); i++) {
				sb.append(maps.get(i));
				// A comma follows every name but the last, so ["北京","上海"] gives "北京,上海".
				if (i != maps.size() - 1) {
					sb.append(",");
				}
			}
			tv_province.setText("您已近把货物送达过" + sb.toString());
		}

	}
}
