package com.norvania.mobilegamehelper.errors;

/**
 * 应用相关常数
 */
public class AppConstants {
    // 登录状态，登录或注册成功后为91
    public static int loginStatus;
    // 当前用户昵称
    public static String nickname;
}
