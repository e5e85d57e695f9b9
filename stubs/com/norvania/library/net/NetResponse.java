// Stand-in for the maker's networking library: the HTTP status code and body bytes of a response.
package com.norvania.library.net;

public class NetResponse {

    int statusCode;
    byte[] body;

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getBody() {
        return body;
    }
}
