// Stand-in for the maker's networking library: a request whose entity NetClient posts.
package com.norvania.library.net;

import org.apache.http.HttpEntity;

public class NetRequest {

    private HttpEntity entity;

    public void setEntity(HttpEntity entity) {
        this.entity = entity;
    }

    public HttpEntity getEntity() {
        return entity;
    }
}
