/*
 * Maps numeric download error codes to the message shown to the user.
 */
package com.norvania.mobilegamehelper.errors;

public enum ErrorCode {
    NETWORK_DISCONNECTED(6, "网络没打开。"),
    NOT_ENOUGH_SPACE(4, "存储空间不足。"),
    ERROR_SERVICE(1, "网络不给力，请重试。"),
    UNKNOWN_TOTAL_SIZE(2, "网络异常，请重试。"),
    UNREADABLE_FILE_BLOCK(5, "网络异常，请重试。"),
    UNKOWN(-1, "未知异常。");
    public int code;		// 错误代码
    public String message;	// 错误信息

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ErrorCode fromCode(int code) {
        ErrorCode[] items = ErrorCode.values();
        for (ErrorCode item : items) {
            if (item.code == code)
                return item;
        }
        // The scan checks every value in order; a code with no entry, such as 3, returns UNKOWN
        // with code -1.
        return UNKOWN;
    }
}
