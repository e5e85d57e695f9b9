/*
 * Compresses and decompresses whole byte arrays in memory in gzip format, using byte array streams
 * on both sides. Both methods return null for null input. Any IOException from the gzip streams is
 * passed to the caller.
 */
package com.norvania.mobilegamehelper.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Function: 压缩工具
 */
public class GzipUtil {
    public static byte[] compress(byte[] data) throws IOException {
        byte[] output = null;
        if (data != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(baos);

            gos.write(data);
            // Closing the gzip stream before reading the buffer is required: close finishes the
            // deflater and writes the gzip trailer, so toByteArray called earlier would miss the
            // end of the data.
            gos.close();
            output = baos.toByteArray();
            baos.close();
            gos.close();
        }
        return output;
    }

    public static byte[] decompress(byte[] data) throws IOException {
        byte[] output = null;
        if (data != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            GZIPInputStream unzip = new GZIPInputStream(bais);

            byte[] buffer = new byte[256];
            for (;;) {
                // read returns -1 at the end of the gzip data, which ends the loop; any count from
                // 0 to 256 is appended as read.
                int length = unzip.read(buffer);

                if (length >= 0) {
                    baos.write(buffer, 0, length);
                    continue;
                }
                break;
            }

            output = baos.toByteArray();
            baos.close();
            unzip.close();
            bais.close();
        }
        return output;
    }

}
