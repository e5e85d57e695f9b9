/*
 * Encrypts bytes with an RSA public key built from a hex modulus and hex exponent. The input is
 * cut into chunks, and each chunk is encrypted separately with PKCS#1 padding. The cipher blocks
 * are joined and optionally Base64 encoded. The two-argument overload supplies the static exponent
 * and chunk size and turns Base64 on.
 */
package com.norvania.mobilegamehelper.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * Function: RSA加密工具
 */
public class RsaCrypto {

    /**
     * Hex text, parsed with radix 16, so it means 65537.
     */
    private static String publicExponent = "10001";

    /**
     * PKCS#1 padding takes 11 bytes per block, so 53-byte chunks need a modulus of at least 64
     * bytes.
     */
    private static int chunkSize = 53;

    private static String transformation = "ECB/PKCS1Padding";

    private static boolean base64Enabled = true;

    /**
     * 生成公钥.
     *
     * @param modulus 模数
     * @param publicExponent 公钥指数
     * @return PublicKey 返回公钥
     * @throws Exception
     */
    private static PublicKey buildPublicKey(String modulus, String publicExponent) throws Exception {
        // Both strings must be hex; other text makes BigInteger throw NumberFormatException.
        BigInteger modulusBi = new BigInteger(modulus, 16);
        BigInteger publicExponentBi = new BigInteger(publicExponent, 16);

        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulusBi, publicExponentBi);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * 使用RSA公钥加密.
     *
     * @param data 需要加密的byte数组
     * @param chunkSize 加密块大小
     * @param remoteModulus 发送方的模数
     * @param remotePublicExponent 发送方的公钥指数
     * @return 加密后的byte数组
     * @throws Exception
     */
    public static byte[] encrypt(byte[] data, int chunkSize, String remoteModulus,
                                 String remotePublicExponent, boolean outputBase64Enabled)
            throws Exception {
        PublicKey key = buildPublicKey(remoteModulus, remotePublicExponent);
        Cipher cipher = Cipher.getInstance("RSA" + "/" + transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key);

        int len = data.length;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int iBlock = 0;
        int offset = 0;
        // For 120 bytes and chunk 53, the offsets are 0, 53 and 106, giving chunks of 53, 53 and
        // 14 bytes. Empty data skips the loop and yields an empty result.
        while (len - offset > 0) {
            byte[] buff = (len - offset) > chunkSize
                    ? cipher.doFinal(data, offset, chunkSize)
                    : cipher.doFinal(data, offset, len - offset);
            bos.write(buff, 0, buff.length);
            iBlock ++;
            offset = iBlock * chunkSize;
        }
        byte[] result = bos.toByteArray();
        bos.close();
        if (outputBase64Enabled) {
            result = Base64.encode(result, Base64.NO_WRAP);
        }
        return result;
    }

    /**
     * Shortcut using the class defaults: exponent 10001 hex, chunk 53, Base64 output.
     */
    public static byte[] encrypt(byte[] data, String remoteModulus)
            throws Exception {
        return encrypt(data, chunkSize, remoteModulus, publicExponent, true);
    }
}
