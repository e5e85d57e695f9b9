/*
 * Holds one search hit. It has the game fields (icon, name, downloads, rating, developer, size,
 * comments), a gift count, and the matched word with a type name and code.
 */
package com.norvania.mobilegamehelper.model;

import com.norvania.library.annotation.JsonKey;

/**
 * Function: 搜索结果
 */
public class SearchResult extends BaseModel {

    @JsonKey(value = "id")
    public Integer id;

    @JsonKey(value = "word")
    public String word;

    @JsonKey(value = "icon_url")
    public String iconUrl;

    @JsonKey(value = "name")
    public String name;

    @JsonKey(value = "download_count")
    public Long downloadCount;

    @JsonKey(value = "star")
    public Float star;

    @JsonKey(value = "developer")
    public String developer;

    @JsonKey(value = "size")
    public String size;

    @JsonKey(value = "comments")
    public Long comments;

    @JsonKey(value = "gift_count")
    public Integer giftCount;

    @JsonKey(value = "type_name")
    public String typeName;

    /**
     * A primitive int, so it reads 0 when unset, unlike the boxed fields, which stay null.
     */
    @JsonKey(value = "type")
    public int type;

}
