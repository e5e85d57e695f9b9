/*
 * Checked exception that carries an integer error code from the API layer.
 */
package com.norvania.mobilegamehelper.api;

public class ApiException extends Exception
{
    private int errorCode;

    public ApiException(int code)
    {
        errorCode = code;
    }
}
