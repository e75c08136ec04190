package com.lorrofen.flow.alive.account;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

import com.lorrofen.flow.alive.service.DaemonService;

public class EmptyAccountSyncServer extends Service {

    private static final Object SYNC_LOCK = new Object();
    private static SyncAdapter syncAdapter = null;

    @Override
    public void onCreate() {
        synchronized (SYNC_LOCK) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    private static class SyncAdapter extends AbstractThreadedSyncAdapter {

        private SyncAdapter(Context context, boolean autoInitialize) {
            super(context, autoInitialize);
        }

        @Override
        public void onPerformSync(Account account, Bundle bundle, String s,
                                  ContentProviderClient contentProviderClient, SyncResult syncResult) {
            DaemonService.start(getContext(),"EmptyAccountSyncServer");
            getContext().getContentResolver().notifyChange(EmptyAccountContentProvider.CONTENT_URI, null, false);
        }
    }
}
