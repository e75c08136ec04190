package com.lorrofen.flow.alive;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.lorrofen.flow.R;
import com.lorrofen.flow.alive.service.DaemonService;
import com.lorrofen.flow.alive.service.JobSchedulerService;
import com.lorrofen.flow.common.ResourceUtils;

public class KeepAlive {

    private static PendingIntent alarmIntent;
    private static boolean started;

    public static void start(Context context) {
        if (started) return;
        started = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startJobScheduler(context.getApplicationContext());
        }
        startAlarmManager(context);
        scheduleAccountSync(context);
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    private static void startJobScheduler(Context context) {
        final int JOB_ID = 1024;
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, JobSchedulerService.class));
        builder.setPeriodic(5000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPeriodic(JobInfo.getMinPeriodMillis(), JobInfo.getMinFlexMillis());
        }
        builder.setPersisted(true);

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            try {
                scheduler.cancelAll();
                int id = scheduler.schedule(builder.build());
                Log.i("TAG", "start job schedule, id: " + id);
            } catch (Exception e) {
                Log.i("TAG", "start job schedule failed: " + e.getMessage());
            }
        }
    }

    private static void startAlarmManager(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            final int CHECK_SERVICE_REQUEST_CODE = 1024;
            final int DELAY = 60 * 1000;//1m
            Intent serviceIntent = new Intent(context, DaemonService.class);
            serviceIntent.putExtra("ARGUMENT_INTENT_SOURCE", "AlarmManager");
            alarmIntent = PendingIntent.getService(context, CHECK_SERVICE_REQUEST_CODE, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(alarmIntent);
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), DELAY, alarmIntent);
            Log.i("TAG", "start alarm manager");
        }
    }

    private static void scheduleAccountSync(Context context) {
        new Handler().postDelayed(AddAccountRunnable.create(context), 5000);
    }

    static void addEmptyAccount(Context context) {
        if (context == null) return;
        try {
            AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            if (accountManager == null) return;

            String type = ResourceUtils.getString(R.string.empty_account_type);
            Account[] accounts = accountManager.getAccountsByType(type);
            Account account;
            if (accounts.length > 0) {
                account = accounts[0];
            } else {
                account = new Account(ResourceUtils.getString(R.string.app_name), type);
            }

            if (accountManager.addAccountExplicitly(account, null, null)) {
                ContentResolver.setIsSyncable(account, "com.lorrofen.flow.alive.account.EmptyAccountContentProvider", 1);
                ContentResolver.setSyncAutomatically(account, "com.lorrofen.flow.alive.account.EmptyAccountContentProvider", true);
                ContentResolver.addPeriodicSync(account, "com.lorrofen.flow.alive.account.EmptyAccountContentProvider", new Bundle(), 60 * 60);
            }
        } catch (Exception e) {
            Log.w("TAG", "addAccount failed:" + e.getMessage());
        }
    }
}
