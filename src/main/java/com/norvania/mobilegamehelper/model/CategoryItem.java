/*
 * Holds one category row: image URL, name and count. Count is kept as a String, not a number.
 */
package com.norvania.mobilegamehelper.model;

import com.norvania.library.annotation.JsonKey;

/**
 * Function:   分类每行数据对象
 */
public class CategoryItem extends BaseModel {

    @JsonKey(value = "img_url")
    public String imgUrl;

    @JsonKey(value = "name")
    public String name;

    @JsonKey(value = "count")
    public String count;

}
