/*
 * Holds the query for a music item's detail: a current user id, a music id, a num count and a next
 * value. All but userId are fixed by a constructor, and only setUserId changes userId; each field
 * is read through its getter.
 */
package com.lorrofen.flow.data.model.music;

public class ItemMusicDetailArgument {
    /**
     * userId : number
     * curUserId : number
     * musicId : string
     * num : number
     * next : number
     */


    private long userId;
    /**
     * Each constructor sets curUserId, so it is always supplied, while userId stays 0 until
     * setUserId runs.
     */
    private long curUserId;
    private String musicId;
    private int num;
    private int next;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCurUserId() {
        return curUserId;
    }

    public String getMusicId() {
        return musicId;
    }

    public int getNum() {
        return num;
    }

    public int getNext() {
        return next;
    }
    /**
     * Leaves num at its default 0, so callers of this form send no count.
     */
    public ItemMusicDetailArgument(long curUserId, String musicId, int next) {
        this.curUserId = curUserId;
        this.musicId = musicId;
        this.next = next;
    }

    /**
     * Sets every field except userId.
     */
    public ItemMusicDetailArgument(long curUserId, String musicId, int num, int next) {
        this.curUserId = curUserId;
        this.musicId = musicId;
        this.num = num;
        this.next = next;
    }
}
