/*
 * Wraps the chat-data DAO in a process-wide singleton and sends every call through ThreadUtils
 * instead of touching the DAO on the caller's thread. Writes become Runnables passed to
 * runInBackground, and reads become Callables passed to runCallable together with the caller's
 * callback. The helper classes in this package reach the DAO through the package-private feedDao
 * field.
 */
package com.lorrofen.flow.data.room.userprofile;

import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.data.room.userprofile.cache.ChatData;
import com.lorrofen.flow.data.room.userprofile.dao.ChatDataDao;

import java.util.List;

import rx.functions.Action1;

public class FeedVideoRepository {
    /**
     * Fetched once when the singleton is built, and left package-private so the task classes here
     * can call it directly.
     */
    ChatDataDao feedDao = ChatDataDatabase.getInstance().chatDataDao();

    private FeedVideoRepository(){}

    public static FeedVideoRepository getInstance(){
        return FeedVideoRepository.Holder.INSTANCE;
    }
    /**
     * 在后台线程插入一条聊天数据
     */
    public void saveFeed(ChatData chatData){
        ThreadUtils.runInBackground(SaveFeedRunnable.create(this,chatData));
    }

    public void saveFeeds(List<ChatData> chatDataList){
        ThreadUtils.runInBackground(SaveFeedsRunnable.create(this,chatDataList));
    }

    /**
     * 在后台线程查询对应remoteImId列表的聊天数据
     */
    public void loadFeeds(final List<String> remoteImIdList, Action1<List<ChatData>> callback){
        ThreadUtils.runCallable(LoadFeedsCallable.create(this,remoteImIdList),callback);
    }
    /**
     * 在后台线程查询对应remoteImId的聊天数据
     */
    public void loadFeed(final String remoteImId, Action1<ChatData> callback){
        ThreadUtils.runCallable(LoadFeedCallable.create(this,remoteImId),callback);
    }
    /**
     * 在后台线程更新对应remoteImId的隐藏标志
     */
    public void setFeedFlag(final String remoteImId, final boolean hide){
        ThreadUtils.runInBackground(SetFeedFlagRunnable.create(this,remoteImId,hide));
    }

    private final static class Holder {
        /**
         * Created on the first getInstance call, and JVM class initialization guarantees one
         * instance even when several threads call at once.
         */
        private static final FeedVideoRepository INSTANCE = new FeedVideoRepository();
    }
}
