/*
 * Holds a session id and public key read from JSON session_id/public_key.
 */
package com.norvania.mobilegamehelper.api;

import com.norvania.library.annotation.JsonKey;

public class Session
{
    @JsonKey(value = "session_id")
    public String sessionId;
    @JsonKey(value = "public_key")
    public String publicKey;
}
