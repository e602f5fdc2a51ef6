/*
 * Loads provinces, and one city list per province, from the address database into static lists a
 * single time. It then builds a picker over those lists. initCitys must run before initPickView,
 * because the picker takes whatever the lists hold at that moment.
 */
package com.tortelin.havemoney.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bigkoo.pickerview.OptionsPickerView;
import com.tortelin.havemoney.bean.AddressBean;

import java.util.ArrayList;

/**
 * 地址选择
 *
 */
public class CityUtil {

	public static ArrayList<AddressBean> options1Items = new ArrayList<AddressBean>();
	public static ArrayList<ArrayList<AddressBean>> options2Items = new ArrayList<ArrayList<AddressBean>>();

	public static void initCitys(Context context) {
		if (options1Items != null && options1Items.size() > 0 &&  options2Items != null && options2Items.size() > 0) {
			return;
		}
		options1Items.clear();
		options2Items.clear();
		
		// openDateBase copies the bundled database file into place if it is missing, and
		// closeDatabase then drops that handle. The file must exist before the next line runs, or
		// openOrCreateDatabase would create an empty file with no tables.
		MyDBManager mMyDBManager = new MyDBManager(context);
		mMyDBManager.openDateBase();
		mMyDBManager.closeDatabase();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(MyDBManager.DB_PATH + "/" + MyDBManager.DB_NAME, null);

		options1Items = mMyDBManager.findProvince(db);
		for (AddressBean p : options1Items) {
			ArrayList<AddressBean> cities = mMyDBManager.findCity(db, p);
			if (cities.size() > 0) {
				options2Items.add(cities);
			} else {
				// A province with no cities gets a single blank entry. This keeps options2Items
				// index-aligned with options1Items, so province i always has a city list at index
				// i.
				cities.add(new AddressBean("", "", ""));
				options2Items.add(cities);
			}
		}
		db.close();
	}

	public static OptionsPickerView initPickView(Context context) {
		OptionsPickerView pvOptions = new OptionsPickerView<AddressBean>(context);
		pvOptions.setPicker(options1Items, options2Items, true);
		pvOptions.setTitle("选择城市");
		pvOptions.setCyclic(false, false, false);
		pvOptions.setSelectOptions(0, 0, 0);
		return pvOptions;
	}

}
