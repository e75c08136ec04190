/*
 * Cursor-style page request: num caps how many entries load and next marks where to resume; Lombok
 * @Getter generates read accessors for both.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Getter;

@Getter
public class CollectionListRequest extends CommonRequest {

    /**
     * 指定分页加载条数
     */
    private int num;

    /**
     * 标记当前ID值, 用于再次加载
     */
    private long next;


    public CollectionListRequest(int num, long next) {
        this.num = num;
        this.next = next;
    }
}
