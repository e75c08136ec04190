/*
 * Request with one public flag, showAuthorContent, set by the constructor but still writable
 * afterwards.
 */
package com.lorrofen.flow.data.model.common;

public class SimpleMainTabVideoRequest extends CommonRequest {

    public boolean showAuthorContent;

    public SimpleMainTabVideoRequest(boolean showAuthorContent) {
        this.showAuthorContent = showAuthorContent;
    }
}
