/*
 * Holds one recommended game: id, image, name, description and a Float star rating.
 */
package com.norvania.mobilegamehelper.model;

import com.norvania.library.annotation.JsonKey;

/**
 * Function: 推荐游戏数据
 */
public class RecommendItem extends BaseModel {

    @JsonKey(value = "id")
    public Integer id;

    @JsonKey(value = "img_url")
    public String imgUrl;

    @JsonKey(value = "name")
    public String name;

    @JsonKey(value = "desc")
    public String desc;

    @JsonKey(value = "star")
    public Float star;

}
