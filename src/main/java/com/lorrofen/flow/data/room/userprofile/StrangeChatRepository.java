/*
 * Process-wide singleton over the stranger-chat DAO that turns each call into a background task.
 * Writes go to ThreadUtils.runInBackground, and loadStrange goes to runCallableWithError. The task
 * classes reach the DAO through the package-private strangeDao field, which is fetched once when
 * the singleton is built.
 */
package com.lorrofen.flow.data.room.userprofile;

import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.data.room.userprofile.cache.ChatStrangeData;
import com.lorrofen.flow.data.room.userprofile.dao.ChatStrangeDataDao;

import rx.functions.Action1;

public class StrangeChatRepository {
    ChatStrangeDataDao strangeDao = ChatStrangeDatabase.getInstance().chatStrangeDao();

    private StrangeChatRepository(){}

    public static StrangeChatRepository getInstance(){
        return StrangeChatRepository.Holder.INSTANCE;
    }

    public void loadStrange(final String remoteImId, final String userImId, Action1<ChatStrangeData> callback){
        // The same callback goes in twice: once directly, and once wrapped in ResultAdapter, which
        // always calls it with null.
        ThreadUtils.runCallableWithError(LoadStrangeCallable.create(this,remoteImId,userImId),callback, ResultAdapter.create(callback));
    }

    public void saveStrange(ChatStrangeData chatData){
        ThreadUtils.runInBackground(SaveStrangeRunnable.create(this,chatData));
    }

    public void updateStrange(final String remoteImId, final int lastAccostStopType, final long lastAccostTime){
        ThreadUtils.runInBackground(UpdateStrangeRunnable.create(this,remoteImId,lastAccostStopType,lastAccostTime));
    }

    public void deleteStrange(final String remoteImId){
        ThreadUtils.runInBackground(DeleteStrangeRunnable.create(this,remoteImId));
    }

    private final static class Holder {
        private static final StrangeChatRepository INSTANCE = new StrangeChatRepository();
    }
}
