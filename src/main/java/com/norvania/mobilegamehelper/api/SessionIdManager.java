/*
 * Obtains a session id from the server and caches it for later requests. getSession returns the
 * cached id, or makes up to three requestSession attempts. Each attempt posts a PacketCodec packet
 * that wraps the JSON from buildSignedBody and buildDeviceInfo, then passes the reply's errno and
 * body to parseResponse. The only shared state is cachedSession. getSession and clearSession both
 * read and write it under the instance lock. After a caller clears a rejected id, the next
 * getSession fetches a fresh one.
 */
package com.norvania.mobilegamehelper.api;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import org.apache.http.HttpStatus;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvania.library.json.JsonParser;
import com.norvania.library.net.NetClient;
import com.norvania.library.net.NetRequest;
import com.norvania.library.net.NetResponse;
import com.norvania.library.net.error.NetworkException;
import com.norvania.library.net.error.NoNetworkException;
import com.norvania.mobilegamehelper.util.DeviceInfo;

public class SessionIdManager 
{
    private static SessionIdManager instance;
    /**
     * Session id as text; null or empty means none is held and the next getSession requests one.
     */
    private String cachedSession;

    public static SessionIdManager getInstance()
    {
        if (instance == null)
        {
            synchronized (SessionIdManager.class)
            {
                if (instance == null)
                {
                    instance = new SessionIdManager();
                }
            }
        }
        return instance;
    }

    private SessionIdManager()
    {

    }

    /**
     * Maps the reply errno to a Session, to null or to an ApiException. Codes 0 and 10 parse the
     * body as a Session, and 10 also stores its publicKey. Codes 3, 4, 8 and 9 throw
     * INVALID_SESSIONID. Codes 11 and 12 clear the stored keys and give null. Any other code
     * throws UNKOWN.
     */
    private Session parseResponse(Context context, int errno, byte[] data) throws ApiException
    {
        Session resp = null;
        try
        {
            switch (errno)
            {
                case 0:
                    resp = JsonParser.parse(new String(data), Session.class);
                    break;
                case 10:
                    resp = JsonParser.parse(new String(data), Session.class);
                    SessionManager.getInstance().savePublicKey(context, resp.publicKey);
                    break;
                case 3:
                case 4:
                case 8:
                case 9:
                    throw new ApiException(StatusCode.INVALID_SESSIONID.code);
                case 11:
                case 12:
                    SessionManager.getInstance().clearKeys(context);
                    resp = null;
                    break;
                default:
                    throw new ApiException(StatusCode.UNKOWN.code);
            }
        }
        catch (ApiException ex)
        {
            // Rethrown before the general catch below, which would otherwise print the exception,
            // swallow it and return resp.
            throw ex;
        }
        catch (Exception ex)
        {
            // Any other failure is printed and resp is returned as it stands, possibly null, which
            // getSession counts as a failed attempt.
            ex.printStackTrace();
        }
        return resp;
    }

    /**
     * One round trip. A non-200 status throws SERVER_ERROR and a null body throws
     * HTTPSTATUS_ERROR. Network and IO failures are only printed and give null, so getSession goes
     * on to its next attempt.
     */
    private Session requestSession(Context context) throws NoNetworkException, ApiException
    {
        Session resp = null;
        byte[] body = buildSignedBody(context);
        byte[] noSessionId = new byte[32];
        try
        {
            byte[] requestBody = PacketCodec.buildPacket(context, body, (byte) 0, 1000, noSessionId);
            
            NetRequest postReq = new NetRequest();
            postReq.setEntity(new ByteArrayEntity(requestBody));
            NetResponse response = NetClient.getInstance().execute(context, "http://server.example", postReq, NetResponse.class);
            if (HttpStatus.SC_OK != response.getStatusCode())
            {
                throw new ApiException(StatusCode.SERVER_ERROR.code);
            }
            
            
            byte[] responseBody = response.getBody();
            if (responseBody == null)
            {
                throw new ApiException(StatusCode.HTTPSTATUS_ERROR.code);
            }
            
            Packet packet = PacketCodec.parsePacket(context, responseBody);
            resp = parseResponse(context, packet.header.errno, packet.body);
        }
        catch (NetworkException ex)
        {
            ex.printStackTrace();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        catch (ApiException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return resp;
    }

    /**
     * Any exception leaves the JSON with whatever fields were put before it, so a partly filled
     * body may still be sent. Each encoded byte array becomes a String in the platform charset.
     */
    private byte[] buildSignedBody(Context context)
    {
        JSONObject json = new JSONObject();
        try
        {
            byte[] key = SessionManager.getInstance().getAesKey(context);
            key = PacketCrypto.encodePayload(context, key, 4);
            json.put("public_key", SessionManager.getInstance().getPublicKey(context));
            json.put("sign_key", new String(key));
            byte[] iv = SessionManager.getInstance().getAesIv(context);
            iv = PacketCrypto.encodePayload(context, iv, 4);
            json.put("sign_iv", new String(iv));
            byte[] content = buildDeviceInfo(context).getBytes();
            content = PacketCrypto.encodePayload(context, content, 2);
            json.put("body", new String(content));
        }
        catch (Exception ex)
        {
        }
        return json.toString().getBytes();
    }

    /**
     * A JSONException is printed, and the fields put before it are still returned.
     */
    private String buildDeviceInfo(Context context)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("imei", DeviceInfo.getDeviceId(context));
            json.put("imsi", DeviceInfo.getSubscriberId(context));
            json.put("mac", DeviceInfo.getWifiMacAddress(context));
            json.put("package_name", context.getPackageName());
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 清除会话信息
     * 
     * @param context
     *            上下文信息
     * @param requestSession
     *            与这个请求关联的会话信息，用 sessionId 比较
     */
    public synchronized void clearSession(Context context, byte[] requestSession)
    {
        // Clears only when the failing request used the currently cached id, so a newer id cached
        // since then is kept.
        if (TextUtils.equals(cachedSession, new String(requestSession)))
        {
            cachedSession = null;
        }
    }

    /**
     * 获取会话信息
     * 
     * @param context
     *            上下文信息
     * @return 会话信息
     * @throws ApiException
     * @throws NoNetworkException
     */
    public synchronized byte[] getSession(Context context) throws ApiException, NoNetworkException
    {
        byte[] sessionId = null;
        if (!TextUtils.isEmpty(cachedSession))
        {
            sessionId = cachedSession.getBytes();
        }
        if (sessionId == null)
        {
            Session resp = null;
            // Null or id-less replies move on to the next attempt. An ApiException from
            // requestSession ends the loop at once and reaches the caller.
            for (int i = 0; i < 3; i++)
            {
                resp = requestSession(context);
                if (resp != null && !TextUtils.isEmpty(resp.sessionId))
                {
                    sessionId = resp.sessionId.getBytes();
                    break;
                }
            }
            if (sessionId == null)
            {
                throw new ApiException(StatusCode.UNKOWN.code);
            }
            // Kept as a String, so clearSession can compare it with new String(requestSession)
            // built the same way.
            cachedSession = new String(sessionId);
        }
        return sessionId;
    }
}
