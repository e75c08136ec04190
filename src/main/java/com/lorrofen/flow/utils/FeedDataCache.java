/*
 * Process-wide holder of main, sub and cached feed lists plus a pending list, created lazily as
 * one shared instance. Setters store the caller's list reference as is, and getters return that
 * same reference. Each clear method empties the list and then drops it, so anyone still holding
 * the reference sees it emptied. clearAll runs every clear method.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

public class FeedDataCache {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile FeedDataCache instance;

    private List<ItemFeedDataEntity> pendingFeeds;
    private List<ItemFeedDataEntity> mainFeeds;
    private List<ItemFeedDataEntity> subFeeds;
    private List<ItemFeedDataEntity> cachedFeeds;
    public List<ItemFeedDataEntity> getMainFeeds() {
        return mainFeeds;
    }
    public List<ItemFeedDataEntity> getSubFeeds() {
        return subFeeds;
    }
    public List<ItemFeedDataEntity> getCachedFeeds() {
        return cachedFeeds;
    }

    private FeedDataCache() {

    }

    public static FeedDataCache getInstance() {

        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (FeedDataCache.class) {
                if (instance == null) {
                    instance = new FeedDataCache();
                }
            }
        }
        return instance;
    }

    public void setCachedFeeds(List<ItemFeedDataEntity> mFeeds){
        this.cachedFeeds = mFeeds;
    }

    public void setSubFeeds(List<ItemFeedDataEntity> mFeeds){
        this.subFeeds = mFeeds;
    }

    public void setMainFeeds(List<ItemFeedDataEntity> mFeeds){
        this.mainFeeds = mFeeds;
    }
    public void clearPendingFeeds(){
        // A null list makes this a no-op, so clearing twice is harmless.
        if(pendingFeeds != null){
            pendingFeeds.clear();
            pendingFeeds = null;
        }
    }
    public void clearMainFeeds(){
        if(mainFeeds != null){
            mainFeeds.clear();
            mainFeeds = null;
        }
    }

    public void clearCachedFeeds(){
        if(cachedFeeds != null){
            cachedFeeds.clear();
            cachedFeeds = null;
        }
    }
    public void clearSubFeeds(){
        if(subFeeds != null){
            subFeeds.clear();
            subFeeds = null;
        }
    }
    public void clearAll(){

        clearSubFeeds();
        clearMainFeeds();
        clearPendingFeeds();
        clearCachedFeeds();
    }




}
