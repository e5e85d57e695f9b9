/*
 * Maps the numeric result codes from the packet header, and the client's own failure kinds, to
 * user-facing messages. fromCode turns a raw errno into a constant. Server codes are small
 * numbers, while client-side failures use codes from 10000001 up, so the two never collide.
 */
package com.norvania.mobilegamehelper.api;

public enum StatusCode
{
    OK(0, "成功。"),
    SESSION_EXPREE(2, "会话已经过期"),
    INVALID_SESSIONID(4, "客户端已经停用"),
    NOT_LOGIN(2100, "请先登录。"),
    INVALID_LOGIN_ACCOUNT(2101, "重复登录。"),
    INVALID_LOGIN_NOT_ACCOUNT(2102, "登录账号不存在。"),
    INVALID_LOGIN_PASSWORD(2103, "登录账号或者密码错误。"),
    INVALID_REGISTER_ACCOUNT_FALIED(2202, "用户名非法。"),
    INVALID_REGISTER_ACCOUNT(2203, "用户名非法。"),
    INVALID_REGISTER_ACCOUNT_EXSIT(2204, "注册账号已存在。"),
    INVALID_REGISTER_EMAIL(2205, "邮箱非法。"),
    INVALID_REGISTER_EMAIL_INVAILD(2206, "邮箱不可用。"),
    INVALID_REGISTER_EMAIL_EXSIT(2207, "邮箱已存在。"),
    INVALID_REGISTER_NICKNAME_EXSIT(2208, "昵称已存在。"),
    INVALID_REGISTER_NICKNAME_FAILED(2209, "昵称非法。"),
    INVALID_REGISTER_PASSWORD_FAILED(2210, "密码必须大于6位。"),
    INVALID_REGISTER_PASSWORD_LONG(2211, "密码包含非法字符。"),
    INVALID_REGISTER_PASSWORD_ACOUNT_EQUALS(11017, "用户名和昵称不能相同。"),
    INVALID_ALREADY_COLLECT(9, "暂无数据。"),
    REQUEST_LENGTH_TOO_LONG(996, "发送的请求数据太长。"),
    UNKNOWN_SERVER_ERROR(997, "未知的服务器错误。"),
    SERVER_MAINTENANCE(998, "服务器维护。"),
    INTERNAL_SERVER_ERROR(999, "服务器内部错误。"),
    /**
     * RequestTask sets this constant, SERVER_ERROR and the 1000000x group directly on local
     * failures. It does not read them from errno.
     */
    NET_DISCONNECTED(2001, "网络未打开，请检查网络连接。"),
    SERVER_ERROR(2002, "获取不到数据，请稍后重试。"),
    SUBMIT_FREQUENTLY(10202, "提交次数过于频繁。"),
    DATA_PARSE_ERROR(2003, "数据解析异常。"),
    UNKOWN(2000, "未知异常。"),
    ENCODE_ERROR(10000004,"数据组装错误"),
    DECODE_ERROR(10000003, "数据解析异常。"),
    NET_ERROR(10000002,"网络错误"),
    NO_DATA(10000001, "暂无数据。"),
    HTTPSTATUS_ERROR(10000006, "获取不到数据，请稍后重试。"),
    ;

    public int code;
    public String message;

    StatusCode(int code, String message)
    {
        this.code = code;
        this.message = message;
    }

    public static StatusCode fromCode(int code)
    {
        for (StatusCode status : StatusCode.values())
        {
            // The search is linear and the first match wins. Every code in the list is distinct,
            // so the result is unambiguous.
            if (status.code == code)
                return status;
        }
        // A code that is not listed, for example 5, maps to UNKOWN with code 2000.
        return UNKOWN;
    }
}
