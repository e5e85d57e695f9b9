/*
 * Reads and writes string and int values in one private preferences file; every access method
 * synchronizes on the class.
 */
package com.norvania.mobilegamehelper.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {


	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("com.norvania.gamehelper.sharefile", Context.MODE_PRIVATE);
	}

	public static synchronized String getStringPref(Context context, String key, String defaultValue) {
		return SharedPrefs.getPrefs(context).getString(key, defaultValue);
	}

	public static synchronized void putStringPref(Context context, String key, String value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is stored by the time the method returns.
		editor.commit();
	}

	/**
	 * Returns -1 when the key is absent.
	 */
	public static synchronized int getIntPref(Context context, String key) {
		return SharedPrefs.getPrefs(context).getInt(key, -1);
	}

	public static synchronized void putIntPref(Context context, String key, int value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}
}
