/*
 * The response type handed to callbacks; it adds nothing to NetResponse.
 */
package com.norvania.mobilegamehelper.api;

import com.norvania.library.net.NetResponse;

public class ServerResponse extends NetResponse {

}
