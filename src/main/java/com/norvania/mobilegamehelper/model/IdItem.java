/*
 * Carries only an id, held as a String, unlike the Integer ids in the other models.
 */
package com.norvania.mobilegamehelper.model;

import com.norvania.library.annotation.JsonKey;

/**
 * Function: 包含id的数据
 */
public class IdItem extends BaseModel {

    @JsonKey(value = "id")
    public String id;

}
