/*
 * Process-wide holder of the session's crypto material and the server clock offset, used by
 * PacketCrypto and PacketCodec. The AES key and IV are generated lazily in memory and last until
 * clearKeys. The public key and the time offset persist in SharedPrefs. All methods synchronize on
 * the single instance.
 */
package com.norvania.mobilegamehelper.api;

import android.content.Context;
import android.text.TextUtils;

import com.norvania.mobilegamehelper.util.SharedPrefs;

import java.security.SecureRandom;

public class SessionManager {
    private static SessionManager instance;

    private byte[] aesKey;
    private byte[] aesIv;

    private String publicKey;

    private SessionManager() {
    }

    /**
     * The double check means only one instance is built when threads race on the first call.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each character is drawn uniformly by SecureRandom from 26 uppercase letters and 10 digits.
     */
    private static String randomString(int length) {
        StringBuffer s = new StringBuffer();
        SecureRandom r = new SecureRandom();
        int range = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".length();
        for (int i = 0; i < length; i++) {
            int num = r.nextInt(range);
            s.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".substring(num, num + 1));
        }

        return s.toString();
    }

    public synchronized String getPublicKey(Context context) {
        if (publicKey == null) {
            String defaultKey = "C909D0988BAE8E3E6339D451A5E1F42DFD5B35190341856A0E287462E680A719A11806EB508D1A" +
                    "1825AAF4FE1025F9614B9C02C26B67CF440ECF485DD87A39F5";
            // The key is read once per process, and later calls return the cached value, which
            // savePublicKey keeps in step with the stored one. The literal is used only when
            // nothing is stored.
            publicKey = SharedPrefs.getStringPref(context, "com.norvania.gamehelper.public_key", defaultKey);
        }
        return publicKey;
    }

    /**
     * Stores the difference between server seconds and local seconds, and ignores times that are
     * not positive. Example: server time 1000 while local time is 990 stores "10".
     */
    public synchronized void saveServerTime(Context context, int time) {
        if (time > 0) {
            SharedPrefs.putStringPref(context, "com.norvania.gamehelper.servertime", Integer.toString(time
                    - (int) (System.currentTimeMillis() / 1000)));
        }
    }

    public synchronized void savePublicKey(Context context, String keyVal) {
        if (!TextUtils.isEmpty(keyVal)) {
            publicKey = keyVal;
            SharedPrefs.putStringPref(context, "com.norvania.gamehelper.public_key", keyVal);
        }
    }

    public synchronized byte[] getAesKey(Context context) {
        if (aesKey == null) {
            // Sixteen single-byte characters give a 16-byte key, and that same key is reused for
            // every request until clearKeys.
            aesKey = randomString(16).getBytes();
        }
        return aesKey;
    }

    public synchronized byte[] getAesIv(Context context) {
        if (aesIv == null) {
            aesIv = randomString(16).getBytes();
        }
        return aesIv;
    }

    public synchronized int getServerTime(Context context) {
        String server_time = SharedPrefs.getStringPref(context, "com.norvania.gamehelper.servertime", null);
        int value = 0;
        if (!TextUtils.isEmpty(server_time)) {
            value = Integer.parseInt(server_time);
        }

        // Adds the stored offset to the local seconds: with "10" stored and a local time of 1500,
        // it returns 1510. With no stored offset, the local time is returned.
        return value + (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * The public key and the time offset survive; only the AES pair is generated afresh on its
     * next use.
     */
    public synchronized void clearKeys(Context context) {
        aesIv = null;
        aesKey = null;
    }
}
