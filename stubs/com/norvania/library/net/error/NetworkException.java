// Stand-in for the maker's networking library: the connection to the server could not be made.
package com.norvania.library.net.error;

import java.io.IOException;

public class NetworkException extends IOException {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
