/*
 * Extends the paging argument with a user id fixed at construction and a history id list that only
 * the setter fills.
 */
package com.lorrofen.flow.data.model.common;

import java.util.List;

public class CommonRequestArgument extends CommonPagingArgument {
    private long userId;
    /**
     * Stays null until setHistoryUserIds is called; the getter hands back the stored list
     * reference itself.
     */
    private List<Long> historyUserIds;

    public long getUserId() {
        return userId;
    }

    public List<Long> getHistoryUserIds() {
        return historyUserIds;
    }

    public void setHistoryUserIds(List<Long> historyUserIds) {
        this.historyUserIds = historyUserIds;
    }

    public CommonRequestArgument(long userId, int num, int next) {
        super(num, next);
        this.userId = userId;
    }
}
