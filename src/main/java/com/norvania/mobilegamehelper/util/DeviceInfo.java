/*
 * Reads device identifiers and the default display from Android system services. When a value
 * can't be read, it substitutes a fixed fallback string, or an empty string for the MAC address.
 */
package com.norvania.mobilegamehelper.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

public class DeviceInfo {
	/**
	 * Any failure, including a null result or a missing permission, returns the fallback literal;
	 * otherwise the value is lowercased.
	 */
	public static String getSubscriberId(Context context) {
		String subid = "E12345678";
		try {
			subid = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId().toLowerCase();
		} catch (Throwable e) {
		}
		return subid;
	}

	/**
	 * Retrieves the unique device ID, e.g., IMEI for GSM phones.
	 */
	public static String getDeviceId(Context context) {
		String imei = "S12345678";
		try {
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId().toLowerCase();
		} catch (Throwable e) {
		}

		return imei;
	}

	public static final Display getDefaultDisplay(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay();
	}

	/**
	 * When no MAC is readable and Wi-Fi is off, turns Wi-Fi on and polls once a second up to five
	 * times, which blocks the caller for about five seconds at most. It then switches Wi-Fi off
	 * again whether or not it found a MAC. If Wi-Fi was already on, an empty result is returned
	 * without retrying.
	 */
	public static String getWifiMacAddress(Context context) {
		String wifi_mac = readCurrentMacAddress(context);
		if (TextUtils.isEmpty(wifi_mac)) {
			WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (!manager.isWifiEnabled()) {
				manager.setWifiEnabled(true);
				for (int i = 0; i < 5; i++) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					wifi_mac = readCurrentMacAddress(context);

					if (!TextUtils.isEmpty(wifi_mac)) {
						manager.setWifiEnabled(false);
						break;
					}
				}
				if (TextUtils.isEmpty(wifi_mac)) {
					manager.setWifiEnabled(false);
				}
			}
		}
		return wifi_mac;
	}

	/**
	 * Colons are removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff"; a null or empty address
	 * gives "".
	 */
	private static String readCurrentMacAddress(Context context) {
		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = manager.getConnectionInfo();
		String mac = info.getMacAddress();
		if (TextUtils.isEmpty(mac)) {
			mac = "";
		} else {
			mac = mac.replaceAll(":", "");
		}
		return mac;
	}
}
