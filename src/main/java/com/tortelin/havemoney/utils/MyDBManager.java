/*
 * Provides a bundled SQLite address database, stored as a raw resource, and copies it into the
 * app's data directory the first time it is opened. It reads provinces, and the cities under a
 * given province, from that database. openDateBase must run before any query so that the file
 * exists. The query methods use a handle passed in by the caller, not the one kept in this object,
 * and each returns a new list of AddressBean built from the rows.
 */
package com.tortelin.havemoney.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.AddressBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MyDBManager {
	// 城市数据库
	public static final String DB_NAME = "address_cn.s3db";
	private static final String PACKAGE_NAME = "com.tortelin.havemoney";
	/**
	 * Environment.getDataDirectory() is normally "/data", which gives
	 * "/data/data/com.tortelin.havemoney". The database file sits directly in that directory.
	 */
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;
	private final int BUFFER_SIZE = 400000;
	private SQLiteDatabase database;
	private Context mContext;
	// 省份
	public String PROVINCE_TABLE_NAME = "province";
	public String PROVINCE_COL_ID = "code";
	public String PROVINCE_COL_NAME = "name";
	// 城市
	public String CITY_TABLE_NAME = "city";
	public String CITY_COL_ID = "id";
	public String CITY_COL_NAME = "name";
	public String CITY_COL_PROVINCE = "pcode";

	public MyDBManager(Context context) {
		this.mContext = context;
	}

	public void openDateBase() {
		this.database = openDateBase(DB_PATH + "/" + DB_NAME);
	}

	/**
	 * Copies the file only when it is missing, and after a successful copy returns a fresh handle
	 * to it. When the file already exists, nothing is opened here.
	 */
	private SQLiteDatabase openDateBase(String dbfile) {
		File file = new File(dbfile);
		// copy the bundled database out of the raw resources on first use
		if (!file.exists()) {
			InputStream is = this.mContext.getResources().openRawResource(
					R.raw.address);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(dbfile);
				byte[] buffer = new byte[BUFFER_SIZE];
				int count = 0;
				// read returns -1 at end of stream, which stops the loop. Each chunk of up to
				// BUFFER_SIZE bytes is written out as soon as it is read.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
				return SQLiteDatabase.openOrCreateDatabase(dbfile, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					is.close();
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached when the file already existed or the copy threw an exception, so the field is
		// returned unchanged.
		return this.database;
	}

	/**
	 * The null and isOpen checks make this a no-op when nothing was opened or the handle is
	 * already closed.
	 */
	public void closeDatabase() {
		if ((this.database != null) && (this.database.isOpen())) {
			this.database.close();
		}
	}

	/**
	 * Reads every row of the province table, and the third constructor argument is null because a
	 * province has no parent code. Columns are looked up by name, so their order in the table does
	 * not matter.
	 */
	public ArrayList<AddressBean> findProvince(SQLiteDatabase db) {
		ArrayList<AddressBean> provice = new ArrayList<AddressBean>();
		Cursor cursor = db.rawQuery("SELECT * FROM " + PROVINCE_TABLE_NAME, null);

		while (cursor.moveToNext()) {
			AddressBean entity = new AddressBean(cursor.getString(cursor
					.getColumnIndex(PROVINCE_COL_ID)),
					cursor.getString(cursor.getColumnIndex(PROVINCE_COL_NAME)),
					null);
			provice.add(entity);
		}
		cursor.close();
		return provice;
	}

	/**
	 * Selects cities whose pcode equals bean.getId(), the province's code. The value is bound as a
	 * query argument rather than concatenated, and an empty list is returned when nothing matches.
	 */
	public ArrayList<AddressBean> findCity(SQLiteDatabase db, AddressBean bean) {
		ArrayList<AddressBean> citys = new ArrayList<AddressBean>();
		Cursor cursor = db.rawQuery("SELECT * FROM " + CITY_TABLE_NAME + " WHERE "
				+ CITY_COL_PROVINCE + " = ?",
				new String[] { bean.getId() });

		while (cursor.moveToNext()) {
			AddressBean entity = new AddressBean(cursor.getString(cursor
					.getColumnIndex(CITY_COL_ID)), cursor.getString(cursor
					.getColumnIndex(CITY_COL_NAME)), cursor.getString(cursor
					.getColumnIndex(CITY_COL_PROVINCE)));
			citys.add(entity);
		}
		cursor.close();
		return citys;
	}
}
