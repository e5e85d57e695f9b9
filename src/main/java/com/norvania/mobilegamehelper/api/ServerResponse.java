package com.norvania.mobilegamehelper.api;

import com.norvania.library.http.BaseResponse;

public class ServerResponse extends BaseResponse {

}
