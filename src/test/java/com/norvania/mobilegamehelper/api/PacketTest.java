package com.norvania.mobilegamehelper.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.norvania.mobilegamehelper.crypto.AesCrypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The packet rules as PacketCodec and PacketCrypto keep them. */
@RunWith(RobolectricTestRunner.class)
public class PacketTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A gzipped response is read field by field and the server time it carries goes into the next request's header. */
    @Test
    public void headerBothWaysKeepsServerTime() throws Exception {
        int serverTime = (int) (System.currentTimeMillis() / 1000) + 3600;
        String json = "[{\"id\":1}]";
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(response);
        out.writeByte(1);
        out.writeShort(1008);
        out.writeInt(zipped.size());
        out.writeInt(2103);
        out.writeInt(serverTime);
        out.write(new byte[35]);
        out.write(zipped.toByteArray());
        Packet packet = PacketCodec.parsePacket(context, response.toByteArray());
        assertEquals(1008, packet.header.version);
        assertEquals(2103, packet.header.errno);
        assertEquals(json, new String(packet.body, StandardCharsets.UTF_8));

        byte[] session = "ABCDEFGHIJKLMNOPQRSTUVWXYZ012345".getBytes(StandardCharsets.US_ASCII);
        byte[] request = PacketCodec.buildPacket(context, "id=5".getBytes(), (byte) 0, 1005, session);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(request));
        assertEquals(1, in.readShort());
        assertEquals(0, in.readByte());
        assertEquals(1005, in.readShort());
        assertEquals(4, in.readInt());
        assertArrayEquals(session, in.readNBytes(32));
        assertEquals(serverTime, in.readInt(), 2);
        assertEquals(md5("id=5"), new String(in.readNBytes(32), StandardCharsets.US_ASCII));
        assertArrayEquals(new byte[23], in.readNBytes(23));
        assertEquals("id=5", new String(in.readAllBytes(), StandardCharsets.US_ASCII));
    }

    /** Without an iv the provider's own leads the ciphertext, so that it can be decrypted. */
    @Test
    public void aesWithoutIvLeadsWithTheChosenIv() throws Exception {
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        byte[] out = AesCrypto.encrypt("hello".getBytes(StandardCharsets.US_ASCII), key, null, false);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(out, 0, 16));
        assertEquals("hello", new String(cipher.doFinal(out, 16, out.length - 16), StandardCharsets.US_ASCII).trim());
    }

    /** Past 8 characters only the first 4 and the last 4 are hashed, for payloads and passwords alike. */
    @Test
    public void hashTakesFirstAndLastFourPastEight() throws Exception {
        String payload = "index=0&size=20&screen_width=480";
        assertEquals(md5("inde=480"), new String(PacketCrypto.hashPayload(payload.getBytes()), StandardCharsets.US_ASCII));
        assertEquals(md5("secr-123"), PacketCrypto.hashString("secret-password-123"));
        assertEquals(md5("12345678"), PacketCrypto.hashString("12345678"));
    }

    private static String md5(String text) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }
}
