package com.norvania.mobilegamehelper.api;

import android.content.Context;
import android.view.Display;

import com.norvania.mobilegamehelper.util.DeviceInfo;

public class RequestParams {

    @com.norvania.library.serialize.ParamKey(name = "account")
    public String userAccount;

    @com.norvania.library.serialize.ParamKey(name = "passwd")
    public String userPassword;

    @com.norvania.library.serialize.ParamKey(name = "nickname")
    public String userNickname;

    @com.norvania.library.serialize.ParamKey(name = "key")
    public String appKey;

    @com.norvania.library.serialize.ParamKey(name = "content")
    public String bodyContent;
    
    @com.norvania.library.serialize.ParamKey(name = "index")
    public Integer pageIndex;
    
    @com.norvania.library.serialize.ParamKey(name = "size")
    public Integer pageSize;
    
    @com.norvania.library.serialize.ParamKey(name = "screen_width")
    public Integer screenWidth;
    
    @com.norvania.library.serialize.ParamKey(name = "screen_height")
    public Integer screenHeight;
    
    @com.norvania.library.serialize.ParamKey(name = "id")
    public Integer gameId;
    
    @com.norvania.library.serialize.ParamKey(name = "name")
    public String gameName;

    public byte type = 0;
    public int version;

    private boolean useCache;
    private String baseUrl;

    public RequestParams(int ver) {
        this.version = ver;
        this.useCache = false;
        this.baseUrl = "http://api.games.example";
    }

    public String getBaseUrl() {
        return baseUrl;
    }

	public void fillScreenSize(Context context) {
		Display display = DeviceInfo.getDefaultDisplay2(context);
		this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();
	}
}
