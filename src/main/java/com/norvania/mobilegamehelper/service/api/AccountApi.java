/*
 * Wraps the account requests for login, registration and feedback, handing each to ApiRequests
 * with the caller's callback.
 */
package com.norvania.mobilegamehelper.service.api;

import android.content.Context;

import com.norvania.mobilegamehelper.api.ApiRequests;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.LoginResult;
import com.norvania.mobilegamehelper.service.ServiceBase;

import java.io.UnsupportedEncodingException;

/*
* 用户账号API
* */
public class AccountApi extends ServiceBase {

    /*
    * 登录
    * */
    public void login(Context context, LoginResult item, TypedCallback<LoginResult> cb) {
        try {
            ApiRequests.loginUser(context, item, cb);
        } catch (UnsupportedEncodingException e) {
            // An UnsupportedEncodingException from the request is only printed; the method returns
            // normally and nothing here calls cb.
            e.printStackTrace();
        }
    }

    /*
    * 提交意见反馈
    * */
    public void sendFeedback(Context context, String content, TypedCallback<LoginResult> cb) {
        // Unlike login and register, this call catches nothing, and its callback is also typed
        // with LoginResult.
        ApiRequests.sendFeedback(context, content, cb);
    }

    /*
    * 注册新用户
    * */
    public void register(Context context, LoginResult item, TypedCallback<LoginResult> cb) {
        try {
            ApiRequests.registerUser(context, item, cb);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
