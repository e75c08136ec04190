/*
 * Paging argument pairing num and next, both set once in the constructor and read through getters.
 */
package com.lorrofen.flow.data.model.common;

public class CommonPagingArgument {
    private int num;
    private int next;

    public CommonPagingArgument(int num, int next) {
        this.num = num;
        this.next = next;
    }

    public int getNum() {
        return num;
    }

    public int getNext() {
        return next;
    }
}
