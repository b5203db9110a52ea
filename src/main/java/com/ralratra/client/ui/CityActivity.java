/*
 * Lets the user pick a province, then a city, then an area from code-keyed lists, and returns the
 * picks to the caller through setResult. Each list entry is a SparseArray whose first key is the
 * region code: a code divisible by 10000 is a province, one divisible by 100 is a city, and
 * anything else is an area. Children are found by string prefix, using the first two characters of
 * a province code or the first four of a city code. The province and city labels act as
 * breadcrumbs, and their visibility tells goBack, onKeyDown and onClick which level is on screen.
 */
package com.ralratra.client.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.Logger;

import java.util.ArrayList;

/**
 * 选择省市区的Activity
 */
public class CityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private static final int PROVINCE_LEVEL_CODE = 16;
	private static final int CITY_LEVEL_CODE = 17;

	private View lineView;
	TextView provinceTextView;
	private TextView cityTextView;
	private ListView cityListView;
	/**
	 * Full lists for each level, kept unfiltered; filterList builds each visible sublist from
	 * cityList or areaList.
	 */
	ArrayList<SparseArray<String>> provinceList;
	ArrayList<SparseArray<String>> cityList;
	ArrayList<SparseArray<String>> areaList;
	/**
	 * List handed to the adapter; it is swapped, not edited, on each level change.
	 */
	ArrayList<SparseArray<String>> currentList = new ArrayList<SparseArray<String>>();
	/**
	 * Read from the onlyProvinceCity extra; when true, picking a city ends the selection without
	 * an area level.
	 */
	boolean onlyProvinceCity = false;
	private String TAG = "CityActivity";

	/**
	 * 数据处理
	 */
	Handler handler = new CityActivityHandler(this);
	private String cityName;
	private String cityCode;
	String provinceName;
	String provinceCode;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.logDebug(TAG, "清理完数据");
	}

	private void clearData() {
		provinceList.clear();
		provinceList = null;
		cityList.clear();
		cityList = null;
		areaList.clear();
		areaList = null;
		currentList.clear();
		currentList = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadData();
		Logger.logDebug(TAG, "数据初始化完成");
	}

	public void initViews() {
		this.setContentView(R.layout.city_list_layout);
		lineView = findViewById(R.id.line_view);
		cityListView = (ListView) findViewById(R.id.city_listView);
		cityListView.setOnItemClickListener(this);
		provinceTextView = (TextView) findViewById(R.id.province_textView);
		cityTextView = (TextView) findViewById(R.id.city_textView);

		findViewById(R.id.province_linearLayout).setOnClickListener(this);
		findViewById(R.id.city_linearLayout).setOnClickListener(this);

		// setFinishOnTouchOutside exists from API level 11, so older devices skip it; false keeps
		// a touch outside the window from closing the picker.
		if (Build.VERSION.SDK_INT >= 11) {
			setFinishOnTouchOutside(false);
		}
		((TextView) findViewById(R.id.tv_main_top_title)).setText(getString(R.string.add_choose_bank_area));
	}

	@Override
	public void goBack(View V) {
		// The city label is shown only after a province and a city were picked, so provinceCode is
		// set here; this step returns to that province's city list and leaves the province label
		// up.
		if (cityTextView.isShown()) {
			cityTextView.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
			// 填充市或县
			filterList(provinceCode.substring(0, 2), false);
		} else if (provinceTextView.isShown()) {
			currentList = provinceList;
			provinceTextView.setVisibility(View.GONE);
			cityTextView.setVisibility(View.GONE);
			refreshList();
		} else {
			super.goBack(V);
		}
	}

	final void refreshList() {
		// A new adapter is built on every change instead of updating the old one.
		cityListView.setAdapter(new CityListAdapter(this, this, currentList));
	}

	public void loadData() {
		onlyProvinceCity = getIntent().getBooleanExtra("onlyProvinceCity", false);
		// List data is loaded on a new background thread with CityDataLoader, so onCreate returns
		// before loading finishes.
		new Thread(new CityDataLoader(this)).start();
	}

	/**
	 * 过滤list
	 */
	final void filterList(String code, boolean isArea) {
		ArrayList<SparseArray<String>> cityfliterList = new ArrayList<SparseArray<String>>();
		if (isArea) {
			for (SparseArray<String> s : areaList) {
				// Matches by string prefix on the entry's first key; for example, code "35" keeps
				// 350100 and 350200 but not 360100.
				if (String.valueOf(s.keyAt(0)).startsWith(code)) {
					cityfliterList.add(s);
				}
			}
		} else {
			for (SparseArray<String> s : cityList) {
				if (String.valueOf(s.keyAt(0)).startsWith(code)) {
					cityfliterList.add(s);
				}
			}
		}
		currentList = cityfliterList;
		refreshList();
	}

	@SuppressWarnings("boxing")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TextView cityItemTextView = (TextView) view.findViewById(R.id.city_item_textView);
		int cityItemCode = (Integer) cityItemTextView.getTag();
		Logger.logDebug("CityActivity", "选择的城市：  " + cityItemCode);
		// Example: 350000 % 10000 == 0, so it is a province and its cities get prefix "35"; 350100
		// fails that test but 350100 % 100 == 0, so it is a city with area prefix "3501"; 350102
		// passes neither and is an area.
		if (cityItemCode % 10000 == 0) {
			// 点的是省
			provinceName = cityItemTextView.getText().toString();
			provinceCode = String.valueOf(cityItemCode);
			// This local shadows the cityCode field and holds only the first two characters of the
			// province code.
			String cityCode = provinceCode.substring(0, 2);
			provinceTextView.setVisibility(View.VISIBLE);
			provinceTextView.setText(provinceName);

			// 填充市或县
			filterList(cityCode, false);
		} else if (cityItemCode % 100 == 0) {
			// 点的是市
			cityName = cityItemTextView.getText().toString();
			cityCode = String.valueOf(cityItemCode);
			if (onlyProvinceCity) {
				Intent intent = new Intent();
				intent.putExtra("provinceName", provinceName);
				intent.putExtra("provinceCode", provinceCode);
				intent.putExtra("cityName", cityName);
				intent.putExtra("areaOrCountryName", "");
				// With no area level, areaOrCountryCode carries the city code and
				// areaOrCountryName is empty.
				intent.putExtra("areaOrCountryCode", cityCode);
				setResult(RESULT_OK, intent);
				ActivityStack.getInstance().finishActivity(this);
				ActivityNavigator.applySlideRightTransition(this);
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				String areaCode = cityCode.substring(0, 4);
				cityTextView.setVisibility(View.VISIBLE);
				cityTextView.setText(cityName);
				lineView.setVisibility(View.VISIBLE);
				// 填充县或区
				filterList(areaCode, true);
			}
		} else {
			// 点的是县 或区
			Intent intent = new Intent();
			intent.putExtra("provinceName", provinceName);
			intent.putExtra("provinceCode", provinceCode);
			intent.putExtra("cityName", cityName);
			intent.putExtra("areaOrCountryName", cityItemTextView.getText());
			intent.putExtra("areaOrCountryCode", cityItemTextView.getTag().toString());
			// The result carries the names picked at each level plus the area's own name and code.
			setResult(RESULT_OK, intent);
			ActivityStack.getInstance().finishActivity(this);
			ActivityNavigator.applySlideRightTransition(this);
		}
	}

	@SuppressWarnings("boxing")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.province_linearLayout:
			currentList = provinceList;
			provinceTextView.setVisibility(View.GONE);
			cityTextView.setVisibility(View.GONE);
			refreshList();
			break;
		case R.id.city_linearLayout:
			cityTextView.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
			// Drops the city breadcrumb and lists the cities under the selected province's
			// two-character prefix.
			filterList(provinceCode.substring(0, 2), false);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Back is always consumed here and follows the same levels as goBack. At the top level it
		// finishes this screen through ActivityStack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			if (cityTextView.isShown()) {
				cityTextView.setVisibility(View.GONE);
				lineView.setVisibility(View.GONE);
				// 填充市或县
				filterList(provinceCode.substring(0, 2), false);
			} else if (provinceTextView.isShown()) {
				currentList = provinceList;
				provinceTextView.setVisibility(View.GONE);
				cityTextView.setVisibility(View.GONE);
				refreshList();
			} else {
				ActivityStack.getInstance().finishActivity(this);
				ActivityNavigator.applySlideRightTransition(this);
			}

		} else {
			// Every other key goes to default handling.
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
}
