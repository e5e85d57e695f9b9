/*
 * Holds one banner entry: an id, an image URL and a description, each tagged with its JSON key.
 */
package com.norvania.mobilegamehelper.model;

import com.norvania.library.annotation.JsonKey;

/**
 * Function: Banner数据
 */
public class BannerInfo extends BaseModel {

    @JsonKey(value = "id")
    public Integer id;

    @JsonKey(value = "banner_url")
    public String bannerUrl;

    @JsonKey(value = "desc")
    public String desc;

}
