/*
 * Fields of a response header, filled in read order by PacketCodec.readHeader.
 */
package com.norvania.mobilegamehelper.api;

public class PacketHeader {
    public byte type;
    public short version;
    public int bodyLength;
    public int errno;
    public int serverTime;

    public byte[] reserved = new byte[35];
}
