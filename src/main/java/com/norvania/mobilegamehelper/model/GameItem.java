/*
 * Holds one game list entry: id, image, name, download count, rating, developer, size and comment
 * count.
 */
package com.norvania.mobilegamehelper.model;

import com.norvania.library.annotation.JsonKey;

public class GameItem extends BaseModel {

    @JsonKey(value = "id")
    public Integer id;

    @JsonKey(value = "img_url")
    public String imgUrl;

    @JsonKey(value = "name")
    public String name;

    /**
     * A Long, so it stays null when unset rather than zero.
     */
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

}
