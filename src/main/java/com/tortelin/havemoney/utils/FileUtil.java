/*
 * Chooses one cache root on first use, on external storage when it is mounted and otherwise in the
 * app's files directory. It creates sub-directories beneath that root, and a separate static
 * helper writes a string out to a file path.
 */
package com.tortelin.havemoney.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

	public static String ROOT_DIR = "youcaiqi";
	private static String ROOT_CACHE;
	
	private static FileUtil instance = null;
	
	private FileUtil() {

	}

	/**
	 * ROOT_CACHE is set only here, so makeDir must not run before this call. The root ends in a
	 * slash, so makeDir("img") gives <root>youcaiqi/img.
	 */
	public static FileUtil getInstance(Context context) {
		if (instance == null) {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				ROOT_CACHE = Environment.getExternalStorageDirectory() + "/"
						+ ROOT_DIR + "/";
			} else {
				ROOT_CACHE = context.getFilesDir().getAbsolutePath() + "/"
						+ ROOT_DIR + "/";
			}
			File rootFile = new File(ROOT_CACHE);
			if (!rootFile.exists()) {
				rootFile.mkdirs();
			}
			instance = new FileUtil();
		}
		return instance;
	}

	public File makeDir(String catalog) {
		File dir = new File(ROOT_CACHE + catalog);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * filename is used as a full path and is not joined to ROOT_CACHE. An existing file is
	 * overwritten, and write errors are only printed.
	 */
	public static void saveToSDCard(String filename, String content) {
		FileOutputStream fos = null;
		try {
			File file = new File(filename);
			fos = new FileOutputStream(file);
			fos.write(content.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// the stream stays null when the file could not be opened
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
