/*
 * Request carrying one string id, set only through the constructor.
 */
package com.lorrofen.flow.data.model.common;

public class CommonWithIdRequest extends CommonRequest {
    private String id;

    public String getId() {
        return id;
    }

    public CommonWithIdRequest(String id) {
        this.id = id;
    }
}
