package com.norvania.mobilegamehelper.api;

public class PacketException extends Exception {
    private Throwable cause;

    public PacketException(Throwable cause) {
        this.cause = cause;
    }
}
