package com.norvania.mobilegamehelper.errors;

/**
 * 应用相关常数
 */
public class AppConstants {
    // 当前版本Code
    public static int appVersion;
    // 当前应用名称
    public static String appName;
}
