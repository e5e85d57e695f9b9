/*
 * Base class for response callbacks. responseType is resolved once per instance from the
 * subclass's type argument, and onSuccess must be implemented. parseResponse returns null by
 * default, while onError and onFinish do nothing by default.
 */
package com.norvania.mobilegamehelper.api;

import com.norvania.library.serialize.TypeResolver;

import java.lang.reflect.Type;

public abstract class TypedCallback<T> {
    public final Type responseType = TypeResolver.getTypeArgument(getClass());
    
    public Object parseResponse(T response, ServerResponse serverResponse) {
        return null;
    }

    public abstract void onSuccess(T successObj, ServerResponse serverResponse);
    
    public void onError(T successObj, ServerResponse serverResponse, StatusCode statusCode) {
    	
    }

    public void onFinish(EncryptedRequest request, ServerResponse serverResponse) {

    }
}
