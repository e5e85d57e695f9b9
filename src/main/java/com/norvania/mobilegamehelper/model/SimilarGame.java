/*
 * Holds one similar game entry with an id, a title and an icon URL.
 */
package com.norvania.mobilegamehelper.model;

import com.norvania.library.annotation.JsonKey;

/**
 * Function: 相似游戏数据
 */
public class SimilarGame extends BaseModel {

    @JsonKey(value = "id")
    public Integer id;

    @JsonKey(value = "title")
    public String title;

    @JsonKey(value = "icon_url")
    public String iconUrl;

}
