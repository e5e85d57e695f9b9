/*
 * Applies the payload transforms and hashes that PacketCodec uses. The packet type picks the
 * encoding: 1 gzips, 2 AES-encrypts with the session key and IV from SessionManager, 3 gzips and
 * then AES-encrypts, 4 RSA-encrypts with the stored public key, and any other type leaves the body
 * unchanged. Decoding handles only gzip; every other type passes through as it is.
 */
package com.norvania.mobilegamehelper.api;

import android.content.Context;

import com.norvania.mobilegamehelper.crypto.AesCrypto;
import com.norvania.mobilegamehelper.crypto.GzipUtil;
import com.norvania.mobilegamehelper.crypto.Md5Util;
import com.norvania.mobilegamehelper.crypto.RsaCrypto;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class PacketCrypto {
    /**
     * Strings longer than eight characters hash only their first four and last four characters, so
     * "abcdefghij" is hashed as "abcdghij". Shorter strings are hashed whole, and a null value
     * throws.
     */
    public static String hashString(String value) throws UnsupportedEncodingException {
        String hash;
        if (value.length() > 8) {
            String head = value.substring(0, 4);
            String tail = value.substring(value.length() - 4, value.length());
            hash = Md5Util.md5Hex((head + tail).getBytes());
        } else {
            hash = Md5Util.md5Hex(value.getBytes());
        }

        return hash;
    }

    /**
     * Every transform failure is logged and wrapped in PacketException, so callers deal with one
     * checked type.
     */
    public static byte[] encodePayload(Context context, byte[] body, int type) throws PacketException {
        byte[] result = body;
        switch (type) {
            case 0x01:
                try {
                    result = GzipUtil.compress(body);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new PacketException(e);
                }
                break;
            case 0x02:
                try {
                    result = AesCrypto.encrypt(body, SessionManager.getInstance().getAesKey(context), SessionManager
                            .getInstance().getAesIv(context), true);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new PacketException(e);
                }
                break;
            case 0x04:
                try {
                    result = RsaCrypto.encrypt(body, SessionManager.getInstance().getPublicKey(context));
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new PacketException(e);
                }
                break;
            // The order matters: the receiver must decrypt first and then decompress to recover
            // the body.
            case 0x03:
                byte[] key = SessionManager.getInstance().getAesKey(context);
                byte[] iv = SessionManager.getInstance().getAesIv(context);
                byte[] compressed;
                try {
                    compressed = GzipUtil.compress(body);
                    result = AesCrypto.encrypt(compressed, key, iv, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new PacketException(e);
                }
                break;
            // Type 0, the RequestParams default, ends up here, so the body is sent as it is.
            default:
                break;
        }

        return result;
    }

    /**
     * Uses the same head-and-tail rule as hashString, applied to the payload decoded as a String
     * in the default charset; the hex digest is returned as bytes for the packet header.
     */
    public static byte[] hashPayload(byte[] body) throws UnsupportedEncodingException {
        String value = new String(body);
        String hash;
        if (value.length() > 8) {
            String head = value.substring(0, 4);
            String tail = value.substring(value.length() - 4, value.length());
            hash = Md5Util.md5Hex((head + tail).getBytes());
        } else {
            hash = Md5Util.md5Hex(value.getBytes());
        }
        return hash.getBytes();
    }

    /**
     * Null or empty payloads are returned unchanged without looking at the type.
     */
    public static byte[] decompressPayload(byte[] payload, int type) throws IOException {
        byte[] result = payload;
        if (payload != null && payload.length > 0) {
            switch (type) {
                case 0x01:
                    result = GzipUtil.decompress(payload);
                    break;
                default:
                    result = payload;
                    break;
            }
        }
        return result;
    }
}
