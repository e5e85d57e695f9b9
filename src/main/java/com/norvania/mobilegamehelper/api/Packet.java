/*
 * Holds one parsed server response: its header fields and decoded body bytes.
 */
package com.norvania.mobilegamehelper.api;

public class Packet {
    public PacketHeader header;
    public byte[] body;
}
