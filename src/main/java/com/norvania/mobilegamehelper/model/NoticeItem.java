/*
 * Holds one notice with only an id and a title.
 */
package com.norvania.mobilegamehelper.model;

import com.norvania.library.annotation.JsonKey;

/**
 * Function: 公告数据
 */
public class NoticeItem extends BaseModel {

    @JsonKey(value = "id")
    public Integer id;

    @JsonKey(value = "title")
    public String title;

}
