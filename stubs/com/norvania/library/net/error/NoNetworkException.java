// Stand-in for the maker's networking library: the device has no connected network.
package com.norvania.library.net.error;

public class NoNetworkException extends NetworkException {

    public NoNetworkException(String message) {
        super(message, null);
    }
}
