/*
 * Runs one API call off the main thread and reports the outcome on its callback. doInBackground
 * calls performRequest up to three times while the retry flag is set. performRequest gets a
 * session id, builds an encrypted request, posts it and decodes the reply packet. handleResult
 * turns the packet's errno into a StatusCode and parsed data. onPostExecute receives the same
 * RequestState as the task result and calls onSuccess or onError, then onFinish.
 */
package com.norvania.mobilegamehelper.api;

import android.content.Context;
import android.text.TextUtils;

import com.norvania.common.task.BaseAsyncTask;
import com.norvania.library.json.JsonParser;
import com.norvania.library.net.NetClient;
import com.norvania.library.net.error.NetworkException;
import com.norvania.library.net.error.NoNetworkException;

import java.io.IOException;

import org.apache.http.HttpStatus;

public class RequestTask<T> extends BaseAsyncTask
{
    private void handleResult(Context context, byte[] sessionId, Packet packet, RequestState<T> state)
    {
        // errno 0 is success, and 2 is an expired session. Any other value goes through
        // StatusCode.fromCode, so codes that are not listed become UNKOWN.
        int status = packet.header.errno;
        TypedCallback<T> callback = state.callback;
        switch (status)
        {
            case 0:
                state.status = StatusCode.OK;
                if (packet.body != null && callback != null)
                {
                    String msg = new String(packet.body);
                    // An empty body or the literal "[]" skips JSON parsing. parseResponse still
                    // runs, status stays OK, and onSuccess later gets whatever state.data holds.
                    if (TextUtils.isEmpty(msg) || msg.equals("[]"))
                    {
                        if (callback != null)
                        {
                            callback.parseResponse(state.data, state.response);
                        }
                    }
                    else
                    {
                        try
                        {
                            // The body is parsed into the callback's responseType. A null result
                            // sets DECODE_ERROR but still calls parseResponse, while a thrown
                            // exception sets DECODE_ERROR and skips parseResponse.
                            state.data = JsonParser.parse(msg, callback.responseType);
                            if (state.data == null)
                            {
                                state.status = StatusCode.DECODE_ERROR;
                            }
                            if (callback != null)
                            {
                                callback.parseResponse(state.data, state.response);
                            }
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                            state.status = StatusCode.DECODE_ERROR;
                        }
                    }
                }
                break;
            case 2:
                // The stale session is cleared so the next attempt fetches a fresh one. status is
                // not touched here: if every attempt returns errno 2, it keeps what an earlier
                // attempt set, which is UNKOWN at the start.
                state.retry = true;
                SessionIdManager.getInstance().clearSession(context, sessionId);
                break;
            default:
                state.status = StatusCode.fromCode(status);
        }
    }

    private void performRequest(RequestState<T> state)
    {
        Context context = state.context;
        try
        {
            byte[] sessionId = SessionIdManager.getInstance().getSession(context);
            RequestParams params = state.params;

            EncryptedRequest req = EncryptedRequest.createRequest(context, params, sessionId);
            state.response = NetClient.getInstance().execute(context, params.getBaseUrl(), req, ServerResponse.class);
            // Only an HTTP 200 reply is decoded. An empty body gives SERVER_ERROR and any other
            // HTTP status gives HTTPSTATUS_ERROR, and neither of these is retried.
            if (HttpStatus.SC_OK == state.response.getStatusCode())
            {
                byte[] body = state.response.getBody();
                if (body == null || body.length <= 0)
                {
                    state.status = StatusCode.SERVER_ERROR;
                }
                else
                {
                    Packet packet = PacketCodec.parsePacket(context, body);
                    handleResult(context, sessionId, packet, state);
                }
            }
            else
            {
                state.status = StatusCode.HTTPSTATUS_ERROR;
            }
        }
        catch (ApiException ex)
        {
            state.status = StatusCode.UNKNOWN_SERVER_ERROR;
        }
        catch (NoNetworkException ex)
        {
            state.status = StatusCode.NET_DISCONNECTED;
        }
        catch (NetworkException ex)
        {
            state.status = StatusCode.NET_ERROR;
        }
        catch (IOException ex)
        {
            state.status = StatusCode.NET_ERROR;
            // IOException is the only exception that asks doInBackground for another attempt.
            state.retry = true;
        }
        catch (Exception ex)
        {
            // Any other failure, including one while the encrypted request is being built, is
            // reported as ENCODE_ERROR.
            state.status = StatusCode.ENCODE_ERROR;
        }
    }

    public <T> void execute(Context context, RequestParams params, TypedCallback<T> callback)
    {
        // The new RequestState is the single background argument. The base execute receives null
        // as its first argument.
        execute(null, new Object[] { new RequestState(context, params, callback) });

    }

    @Override
    public Object doInBackground(Object... args)
    {
        RequestState<T> state = (RequestState<T>) args[0];
        // 最多尝试3次
        for (int i = 0; i < 3; i++)
        {
            // retry is cleared before each attempt, so only the latest attempt decides. For
            // example, two expired-session replies followed by a success make three calls and end
            // with OK.
            state.retry = false;
            performRequest(state);
            if (!state.retry)
                break;
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onPostExecute(Object result, String error)
    {
        RequestState<T> state = (RequestState<T>) result;
        TypedCallback<T> callback = state.callback;
        ServerResponse resp = state.response;
        T data = state.data;
        if (callback != null)
        {
            if (state.status == StatusCode.OK)
            {
                callback.onSuccess(data, resp);
            }
            else
            {
                callback.onError(data, resp, state.status);
            }
            // onFinish runs after either outcome and always gets null data.
            callback.onFinish(null, resp);
        }
    }
}
