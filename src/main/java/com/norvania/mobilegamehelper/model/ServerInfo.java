/*
 * Holds server information: name, image, type, time, area, state and section time, plus a nested
 * list of the same type.
 */
package com.norvania.mobilegamehelper.model;

import com.norvania.library.annotation.JsonKey;

import java.util.List;

/**
 * Function: 服务器信息
 */
public class ServerInfo extends BaseModel {

    @JsonKey(value = "name")
    public String name;

    @JsonKey(value = "img_url")
    public String imgUrl;

    @JsonKey(value = "type")
    public String type;

    @JsonKey(value = "time")
    public String time;

    /**
     * The JSON key is servered_area, while the field is named servedArea.
     */
    @JsonKey(value = "servered_area")
    public String servedArea;

    @JsonKey(value = "state")
    public String state;

    @JsonKey(value = "section_time")
    public String sectionTime;

    /**
     * Each element is another ServerInfo, so entries can nest to any depth.
     */
    @JsonKey(value = "infos")
    public List<ServerInfo> infos;

}
