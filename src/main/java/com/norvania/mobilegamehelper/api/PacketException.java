/*
 * A checked wrapper that carries the cause of a packet encoding failure.
 */
package com.norvania.mobilegamehelper.api;

public class PacketException extends Exception {
    public PacketException(Throwable cause) {
        super(cause);
    }
}
