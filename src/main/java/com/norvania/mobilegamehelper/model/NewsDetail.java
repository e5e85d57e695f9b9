/*
 * Holds a news detail page: id, image, title, publish time, content and author. It also has the
 * icon, name, size, share link and download link of the item it describes.
 */
package com.norvania.mobilegamehelper.model;

import com.norvania.library.annotation.JsonKey;

/**
 * Function: 详情页
 */
public class NewsDetail extends BaseModel {

    @JsonKey(value = "id")
    public Integer id;

    @JsonKey(value = "img_url")
    public String imgUrl;

    @JsonKey(value = "title")
    public String title;

    /**
     * Publish time is kept as raw text; no date parsing happens here.
     */
    @JsonKey(value = "publish_time")
    public String publishTime;

    @JsonKey(value = "content")
    public String content;

    @JsonKey(value = "author")
    public String author;

    @JsonKey(value = "icon_url")
    public String iconUrl;

    @JsonKey(value = "name")
    public String name;

    @JsonKey(value = "size")
    public String size;

    @JsonKey(value = "share_url")
    public String shareUrl;

    @JsonKey(value = "download_url")
    public String downloadUrl;

}
