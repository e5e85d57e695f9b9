/*
 * Holds a game detail page: icon, images, name, download count, rating, developer, size, download
 * link, description and a list of similar games. Boxed fields stay null when not set.
 */
package com.norvania.mobilegamehelper.model;

import com.norvania.library.annotation.JsonKey;

import java.util.List;

/**
 * Function: 游戏详情页
 */
public class GameDetail extends BaseModel {

    @JsonKey(value = "icon_url")
    public String iconUrl;

    @JsonKey(value = "imgurls")
    public String imgUrls;

    @JsonKey(value = "name")
    public String name;

    /**
     * A String here, while GameItem and SearchResult keep download_count as Long.
     */
    @JsonKey(value = "download_count")
    public String downloadCount;

    @JsonKey(value = "star")
    public Float star;

    @JsonKey(value = "developer")
    public String developer;

    @JsonKey(value = "size")
    public String size;

    @JsonKey(value = "download_url")
    public String downloadUrl;

    @JsonKey(value = "desc")
    public String desc;

    /**
     * Each element is a SimilarGame with its own id, title and icon.
     */
    @JsonKey(value = "similar_game")
    public List<SimilarGame> similarGames;

}
