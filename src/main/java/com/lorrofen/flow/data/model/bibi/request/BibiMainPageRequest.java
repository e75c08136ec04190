/*
 * Main-page request holding next, next2, current page, current sort and a location array, all set
 * by the constructor and read via getters.
 */
package com.lorrofen.flow.data.model.bibi.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Getter;

/**
 * @desc bibi 首页请求数据
 */
@Getter
public class BibiMainPageRequest extends CommonRequest {

    private long next;
    private long next2;
    private int curPage;
    private int curSort;
    private double[] location;

    public BibiMainPageRequest(long next, long next2, int curPage, int curSort, double[] location) {
        this.next = next;
        this.next2 = next2;
        this.curPage = curPage;
        this.curSort = curSort;
        // Stores the caller's array reference itself, uncopied.
        this.location = location;
    }
}
