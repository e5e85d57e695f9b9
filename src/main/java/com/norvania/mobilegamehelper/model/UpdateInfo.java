/*
 * Holds update package data: version, download URL and package name, plus two local fields.
 */
package com.norvania.mobilegamehelper.model;

import com.norvania.library.annotation.JsonKey;

/**
 * 更新包信息
 */
public class UpdateInfo extends BaseModel {

    @JsonKey(value = "version")
    public String version;

    @JsonKey(value = "url")
    public String url;

    @JsonKey(value = "package_name")
    public String packageName;     // 包名

    /**
     * These two fields have no JsonKey tag, so they are not tied to any JSON key.
     */
    public String localPath;

    public int state;

}
