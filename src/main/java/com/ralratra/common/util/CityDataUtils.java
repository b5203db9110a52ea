package com.ralratra.common.util;

import android.content.Context;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 省市区数据：从 assets/city_data.txt 读取，每行"行政区划代码 名称"。
 * 代码是 10000 的倍数为省，100 的倍数为市，其余为区县。每一项是只含一个键值的 SparseArray（代码 -> 名称）。
 */
public class CityDataUtils {
	private static final String CITY_DATA_FILE = "city_data.txt";

	private static ArrayList<SparseArray<String>> provinceList = new ArrayList<SparseArray<String>>();
	private static ArrayList<SparseArray<String>> cityList = new ArrayList<SparseArray<String>>();
	private static ArrayList<SparseArray<String>> areaList = new ArrayList<SparseArray<String>>();

	/**
	 * Reads the file into fresh lists each time, since CityActivity clears the lists it was given.
	 * Returns false when the file can't be read.
	 */
	public static synchronized boolean loadCityData(Context context) {
		ArrayList<SparseArray<String>> provinces = new ArrayList<SparseArray<String>>();
		ArrayList<SparseArray<String>> cities = new ArrayList<SparseArray<String>>();
		ArrayList<SparseArray<String>> areas = new ArrayList<SparseArray<String>>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open(CITY_DATA_FILE), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				int space = line.indexOf(' ');
				if (line.length() == 0 || line.startsWith("#") || space < 0) {
					continue;
				}
				int code = Integer.parseInt(line.substring(0, space));
				SparseArray<String> item = new SparseArray<String>(1);
				item.put(code, line.substring(space + 1).trim());
				if (code % 10000 == 0) {
					provinces.add(item);
				} else if (code % 100 == 0) {
					cities.add(item);
				} else {
					areas.add(item);
				}
			}
		} catch (IOException e) {
			Logger.logError("CityDataUtils", "读取省市数据失败：" + e.getMessage());
			return false;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		provinceList = provinces;
		cityList = cities;
		areaList = areas;
		return true;
	}

	public static ArrayList<SparseArray<String>> getProvinceList() {
		return provinceList;
	}

	public static ArrayList<SparseArray<String>> getCityList() {
		return cityList;
	}

	public static ArrayList<SparseArray<String>> getAreaList() {
		return areaList;
	}
}
