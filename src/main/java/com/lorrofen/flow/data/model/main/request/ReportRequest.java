/*
 * Describes a report against a comment, feed, user, video or other target. It is built in one
 * constructor call and read back through getters.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class ReportRequest extends CommonRequest {
    private String reason;
    private String targetId;
    private long targetUserId;
    private long fromUserId;
    private int accusationType;
    private String exposeId;
    /**
     * The accusationType field takes one of these codes. The codes are not contiguous: after
     * REPORT_BIBI at 4 comes REPORT_BIBI_COMMENT at 6.
     */
    public static final int REPORT_COMMENT = 0;// 举报feed的评论
    public static final int REPORT_FEED = 1;// 举报feedID
    public static final int REPORT_USER = 2;// 举报用户
    public static final int REPORT_VIDEO = 3;// 举报视频
    public static final int REPORT_BIBI = 4;
    public static final int REPORT_BIBI_COMMENT = 6;


    public String getReason() {
        return reason;
    }

    public String getTargetId() {
        return targetId;
    }

    public long getTargetUserId() {
        return targetUserId;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public int getAccusationType() {
        return accusationType;
    }

    public String getExposeId() {
        return exposeId;
    }

    /**
     * Each argument is stored unchanged. Nothing checks that accusationType is one of the REPORT_
     * codes or that targetId and targetUserId match the chosen type.
     */
    public ReportRequest(String reason, String targetId, long targetUserId, long fromUserId, int accusationType, String exposeId) {
        this.reason = reason;
        this.targetId = targetId;
        this.targetUserId = targetUserId;
        this.fromUserId = fromUserId;
        this.accusationType = accusationType;
        this.exposeId = exposeId;
    }
}
