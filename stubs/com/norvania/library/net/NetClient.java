// Stand-in for the maker's networking library: posts a request's entity over HttpURLConnection
// (so the JVM's http.proxyHost/http.proxyPort settings apply) and returns its status and body.
package com.norvania.library.net;

import android.content.Context;

import com.norvania.library.net.error.NetworkException;
import com.norvania.library.net.error.NoNetworkException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetClient {

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private static final NetClient instance = new NetClient();

    public static NetClient getInstance() {
        return instance;
    }

    private NetClient() {
    }

    /**
     * Posts the request's entity to url. Throws NetworkException when the server can't be reached,
     * and a plain IOException when the exchange fails after connecting.
     */
    public <R extends NetResponse> R execute(Context context, String url, NetRequest request, Class<R> responseClass)
            throws NoNetworkException, NetworkException, IOException {
        R response;
        try {
            response = responseClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + responseClass, e);
        }

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            HttpEntity entity = request != null ? request.getEntity() : null;
            String contentType = entity != null && entity.getContentType() != null
                    ? entity.getContentType().getValue() : "application/octet-stream";
            conn.setRequestProperty("Content-Type", contentType);
            try {
                conn.connect();
            } catch (IOException e) {
                throw new NetworkException("cannot connect to " + url, e);
            }
            OutputStream out = conn.getOutputStream();
            try {
                if (entity != null) {
                    entity.writeTo(out);
                }
            } finally {
                out.close();
            }
            response.statusCode = conn.getResponseCode();
            InputStream in = response.statusCode >= HttpStatus.SC_BAD_REQUEST
                    ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                try {
                    response.body = in.readAllBytes();
                } finally {
                    in.close();
                }
            }
        } finally {
            conn.disconnect();
        }
        return response;
    }
}
