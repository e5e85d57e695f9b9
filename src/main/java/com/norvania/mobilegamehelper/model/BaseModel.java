/*
 * Base of the model classes, carrying an apiVersion field tagged with JSON key apiVersion.
 */
package com.norvania.mobilegamehelper.model;

import com.norvania.library.annotation.JsonKey;

/**
 * Function:   model 基类
 */
public class BaseModel {

    @JsonKey(value = "apiVersion")
    protected Integer apiVersion;

    /**
     * Sets apiVersion to 1 for every new model object.
     */
    public BaseModel() {
        apiVersion = 1;
    }

}
