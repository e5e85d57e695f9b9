/*
 * Computes the MD5 digest of a byte array and renders it as a 32-character lowercase hex string,
 * or null if hashing fails.
 */
package com.norvania.mobilegamehelper.crypto;

import java.security.MessageDigest;

/**
 * Function: Md5工具
 */
public class Md5Util {
    /**
     * 取得md5的小写十六进制字符串.
     *
     * @param bs 字节数组.
     * @return 返回md5的十六进制字符串, 出错时返回null.
     */
    public final static String md5Hex(byte[] bs) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            mdInst.update(bs);

            byte[] md = mdInst.digest();

            int j = md.length;

            char str[] = new char[j * 2];
            int k = 0;
            for (byte digestByte : md) {
                // Each byte gives two characters, high nibble first: 0xAB gives 'A' then 'B'. The
                // uppercase table is lowercased at the end.
                str[k++] = hexDigits[digestByte >>> 4 & 0xf];
                str[k++] = hexDigits[digestByte & 0xf];
            }
            return new String(str).toLowerCase();
        } catch (Exception e) {
            // Any exception is printed and control falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
