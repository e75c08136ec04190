/*
 * Holds a paged request for recommended users of a given type relative to a profile user. Every
 * field is final and set once by the constructor, and no getters are defined.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class RecommendUserByTypeRequest extends CommonRequest {
    /**
     * 默认每页请求数据组数
     */
    public static final int PAGE_COUNT = 30;
    /**
     * 默认开始页
     */
    public static final int DEFAULT_START_PAGE = 1;

    /**
     * userId
     */
    private final long userId;
    private final long profileUserId;
    private final int type;
    /**
     * 要请求的第几页的数据
     */
    private final int page;
    /**
     * 每一页请求的数据组数
     */
    private final int count;

    /**
     * Count is always PAGE_COUNT, 30 per page. The default start page here is 1, while the school
     * recommendation request uses 0.
     */
    public RecommendUserByTypeRequest(long userId, int page, long profileUserId, int type) {
        this.userId = userId;
        this.profileUserId = profileUserId;
        this.type = type;
        this.page = page;
        this.count = PAGE_COUNT;
    }
}
