/*
 * Request for a paged subject feed, extending CommonRequest with a sort type and a nextTimestamp
 * value.
 */
package com.lorrofen.flow.data.model.subject.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SubjectFeedListRequest extends CommonRequest {
    public static final int TYPE_HOT = 1;
    public static final int TYPE_NEW = 2;

    //  1-热门 2-最新
    private int type;
    private long nextTimestamp;

    /**
     * Because this method exists, Lombok does not generate its own canEqual.
     */
    public boolean canEqual(Object o) {
        return o instanceof SubjectFeedListRequest;
    }
}
