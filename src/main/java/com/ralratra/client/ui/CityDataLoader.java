/*
 * Loads the city data off the UI thread, then copies the province, city and area lists into
 * CityActivity, shows provinces first and posts message 16; if loading fails, nothing is posted.
 */
package com.ralratra.client.ui;

import com.ralratra.common.util.CityDataUtils;

class CityDataLoader implements Runnable {
	final CityActivity activity;

	CityDataLoader(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (CityDataUtils.loadCityData(activity)) {
			activity.provinceList = CityDataUtils.getProvinceList();
			activity.cityList = CityDataUtils.getCityList();
			activity.areaList = CityDataUtils.getAreaList();
			activity.currentList = activity.provinceList;
			// 16: city data loaded
			activity.handler.obtainMessage(16).sendToTarget();
		}
	}

}
