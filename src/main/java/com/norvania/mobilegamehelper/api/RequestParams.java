/*
 * Collects the fields of an API request. The ParamKey names are the keys that ParamSerializer
 * writes for each field. type and version have no annotation, so they go only into the packet
 * header. fillScreenSize must run before serialization, and EncryptedRequest calls it in that
 * order.
 */
package com.norvania.mobilegamehelper.api;

import android.content.Context;
import android.view.Display;

import com.norvania.library.serialize.ParamKey;
import com.norvania.mobilegamehelper.util.DeviceInfo;

public class RequestParams {

    @ParamKey(name = "account")
    public String userAccount;

    @ParamKey(name = "passwd")
    public String userPassword;

    @ParamKey(name = "nickname")
    public String userNickname;

    @ParamKey(name = "key")
    public String keyword;

    @ParamKey(name = "content")
    public String bodyContent;
    
    @ParamKey(name = "index")
    public Integer pageIndex;
    
    @ParamKey(name = "size")
    public Integer pageSize;
    
    @ParamKey(name = "screen_width")
    public Integer screenWidth;
    
    @ParamKey(name = "screen_height")
    public Integer screenHeight;
    
    @ParamKey(name = "id")
    public Integer gameId;
    
    @ParamKey(name = "name")
    public String gameName;

    /**
     * Type 0 makes PacketCrypto leave the body unencoded; set another value to choose compression
     * or encryption.
     */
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

	/**
	 * Overwrites both screen fields with the default display's current size on every call.
	 */
	public void fillScreenSize(Context context) {
		Display display = DeviceInfo.getDefaultDisplay(context);
		this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();
	}
}
