package com.norvania.mobilegamehelper.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Function: AES加密工具
 */
public final class AesCrypto {
    private static int keySize = 128;

    private static String transformation = "CBC/NoPadding";

    private static boolean base64Enabled = true;


    /**
     * Get an array of bytes as parameter and pad with byte[0] until the
     * length is multiple of blocksize, or it's equal to blocksize.
     *
     * @param  cipher 加密方式
     * @param  input 需要加密的原始byte数组
     *
     * @return byte[] 返回结果
     */
    private static byte[] padToBlockSize(Cipher cipher, byte[] input) {
        int bsize = cipher.getBlockSize();
        int len = input.length;

        // Rounds the length up to the next multiple of the block size. With a block size of 16, 20
        // bytes becomes 32 and 32 stays 32. Empty input stays 0.
        len = (len % bsize == 0) ? len : (len + (bsize - len % bsize));
        byte[] buff = new byte[len];
        // The tail bytes past input.length stay zero, the Java array default.
        System.arraycopy(input, 0, buff, 0, input.length);
        return buff;
    }

    /**
     * Encrypt a byte array with a given key (and optional initial value) and
     * transformation string. The key length should be a valid one according
     * to the transformation string.
     *
     * @param  data 需要加密的原始byte数组
     * @param  key 秘钥
     * @param  iv 初始向量
     * @param  outputBase64Enabled 是否对输出进行base64编码
     *
     * @return byte[] 返回加密后内容
     */
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv,
                                 boolean outputBase64Enabled) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        // This builds "AES/CBC/NoPadding" from the transformation field.
        Cipher cipher = Cipher.getInstance("AES" + "/" + transformation);

        // A null iv lets the cipher provider choose its own, which then leads the output.
        if (iv != null) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        }

        // NoPadding needs whole blocks, so the input is zero-padded first. Without this, doFinal
        // throws on partial blocks.
        byte[] buff = transformation.contains("NoPadding")
                ? padToBlockSize(cipher, data)
                : data;

        byte[] result = cipher.doFinal(buff);
        if (iv == null) {
            byte[] chosen = cipher.getIV();
            byte[] withIv = new byte[chosen.length + result.length];
            System.arraycopy(chosen, 0, withIv, 0, chosen.length);
            System.arraycopy(result, 0, withIv, chosen.length, result.length);
            result = withIv;
        }
        if (outputBase64Enabled) {
            // NO_WRAP keeps the Base64 output on one line with no line breaks.
            result = Base64.encode(result, Base64.NO_WRAP);
        }
        return result;
    }

}
