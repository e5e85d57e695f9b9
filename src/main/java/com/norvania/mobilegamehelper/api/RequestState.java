/*
 * Per-request record shared by RequestTask's background loop and its completion step: inputs fixed
 * at construction, then response, parsed data, retry flag and status filled in.
 */
package com.norvania.mobilegamehelper.api;

import android.content.Context;

public class RequestState<T>
{
    // 以下不可修改
    RequestParams params;
    Context context;
    TypedCallback<T> callback;

    // 以下可修改
    ServerResponse response;
    T data;
    boolean retry;
    StatusCode status = StatusCode.UNKOWN;

    RequestState(Context context, RequestParams params, TypedCallback<T> callback)
    {
        this.context = context;
        this.params = params;
        this.callback = callback;
    }
}
