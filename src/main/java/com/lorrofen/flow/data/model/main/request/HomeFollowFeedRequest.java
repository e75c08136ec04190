/*
 * Immutable request for one page of the home follow feed. The constructor sets all three values
 * once, and only getters expose them.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class HomeFollowFeedRequest extends CommonRequest {

    private int page;
    private int isNullFollow;

    public int getPage() {
        return page;
    }

    public int getIsNullFollow() {
        return isNullFollow;
    }

    /**
     * Declared after the getters above, but the same constructor sets it.
     */
    private int showStyle;
    public int getShowStyle() {
        return showStyle;
    }
    public HomeFollowFeedRequest(int page, int isNullFollow, int showStyle) {
        this.page = page;
        this.isNullFollow = isNullFollow;
        this.showStyle = showStyle;
    }
}
