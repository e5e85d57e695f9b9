/*
 * Converts between packet bytes and objects. buildPacket encodes a request body through
 * PacketCrypto and puts a binary header in front of it. parsePacket reads the response header,
 * records the server clock in SessionManager and decodes the bytes that remain. Request and
 * response headers have different layouts: the request header carries the session id and a payload
 * hash, and the response header carries an error number and reserved padding. All integers use the
 * big-endian order of DataInputStream and DataOutputStream.
 */
package com.norvania.mobilegamehelper.api;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.http.util.ByteArrayBuffer;

public class PacketCodec {

    public static Packet parsePacket(Context context, byte[] data) throws IOException {
        Packet packet = new Packet();
        packet.header = new PacketHeader();

        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new ByteArrayInputStream(data));
            readHeader(dis, packet.header);
            // Saving the server time here keeps the clock offset current, so the next buildPacket
            // stamps its header with time aligned to the server.
            SessionManager.getInstance().saveServerTime(context, packet.header.serverTime);
            // For a ByteArrayInputStream, available() is every byte left after the header, so the
            // whole remainder is taken as the body and header.bodyLength does not bound it. An
            // empty remainder gives a zero-length buffer, read returns 0, and the body becomes an
            // empty array.
            byte[] buf = new byte[dis.available()];
            if (dis.read(buf) > 0) {
                packet.body = PacketCrypto.decompressPayload(buf, packet.header.type);
            } else {
                packet.body = new byte[0];
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return packet;
    }

    /**
     * Reads 15 bytes of fixed fields (1 type, 2 version, 4 length, 4 errno, 4 time) and then fills
     * the 35-byte reserved array, 50 bytes in all.
     */
    private static void readHeader(DataInputStream dis, PacketHeader header) throws IOException {
        header.type = dis.readByte();
        header.version = dis.readShort();
        header.bodyLength = dis.readInt();
        header.errno = dis.readInt();
        header.serverTime = dis.readInt();

        dis.read(header.reserved);
    }

    public static byte[] buildPacket(Context context, byte[] body, byte type, int version, byte[] sessionId)
            throws PacketException {
        byte[] payload = PacketCrypto.encodePayload(context, body, type);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // Header order: a constant short 1, the type, the version truncated to 16 bits, the
            // payload length, the raw session id bytes, the time adjusted to the server, the
            // payload hash, then 23 zero bytes. The length is that of the encoded payload, not of
            // the original body.
            dos.writeShort(1);
            dos.writeByte(type);
            dos.writeShort(version);
            dos.writeInt(payload.length);
            dos.write(sessionId);
            dos.writeInt(SessionManager.getInstance().getServerTime(context));
            dos.write(PacketCrypto.hashPayload(payload));
            dos.write(new byte[23]);
            dos.flush();

        } catch (Exception e) {
            throw new PacketException(e);
        } finally {
            try {
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] header = baos.toByteArray();

        return concatBytes(header, payload);
    }

    /**
     * Returns null when either array is null; otherwise returns one array holding the first
     * array's bytes followed by the second's.
     */
    private static byte[] concatBytes(byte[] first, byte[] second) {
        if (first == null || second == null)
            return null;

        int newlen = first.length + second.length;
        ByteArrayBuffer dest = new ByteArrayBuffer(newlen);
        dest.append(first, 0, first.length);
        dest.append(second, 0, second.length);

        return dest.toByteArray();
    }
}
