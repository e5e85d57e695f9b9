package com.norvania.mobilegamehelper.service.api;

/**
 * 下载基类
 */
abstract public class DownloadBase {
}
