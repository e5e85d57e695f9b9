/*
 * Holds the account, password, nickname and message returned by a login.
 */
package com.norvania.mobilegamehelper.model;

import android.text.TextUtils;

import com.norvania.library.annotation.JsonKey;

/**
 * 登录结果
 */
public class LoginResult extends BaseModel {

    @JsonKey(value = "account")
    public String account;

    @JsonKey(value = "password")
    public String password;

    @JsonKey(value = "nickname")
    public String nickname;

    @JsonKey(value = "message")
    public String message;

    /**
     * Success means message equals "success" exactly, case included; a null, empty or any other
     * message counts as failure.
     */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(message) && "success".equals(message);
    }

}
