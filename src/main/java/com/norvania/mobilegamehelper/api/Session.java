package com.norvania.mobilegamehelper.api;

import com.norvania.library.json.JsonField;

public class Session
{
    @JsonField(name = "session_id")
    public String sessionId;
    @JsonField(name = "public_key")
    public String publicKey;
}
