/*
 * Builds an HTTP request whose body is the request parameters, serialized and then encoded and
 * framed as a binary packet by PacketCodec. createRequest is the only way to get an instance: it
 * fills in the screen size, serializes the fields and attaches the packet bytes as the entity.
 */
package com.norvania.mobilegamehelper.api;

import android.content.Context;

import com.norvania.library.net.NetRequest;
import com.norvania.library.serialize.ParamSerializer;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public class EncryptedRequest extends NetRequest {

    /**
     * The private constructor forces callers through createRequest, so every instance has its
     * entity set.
     */
    private EncryptedRequest() {

    }

    public static EncryptedRequest createRequest(Context context, RequestParams params, byte[] sessionId)
            throws Exception {
        EncryptedRequest req = new EncryptedRequest();
        req.setEntity(req.buildEntity(context, params, sessionId));
        return req;
    }

    private HttpEntity buildEntity(Context context, RequestParams params, byte[] sessionId) throws Exception {
        HttpEntity entity = null;
        try {
            params.fillScreenSize(context);

            String serialized = ParamSerializer.serialize(params);
            // A null serialization becomes an empty body instead of an error; getBytes uses the
            // platform default charset.
            byte[] orig = serialized != null ? serialized.getBytes() : new byte[0];
            byte[] packet = PacketCodec.buildPacket(context, orig, params.type, params.version, sessionId);
            entity = new ByteArrayEntity(packet);
        } catch (Exception e) {
            // Failures are logged and rethrown unchanged, so createRequest fails and no request is
            // returned.
            e.printStackTrace();
            throw e;
        }

        return entity;
    }
}
