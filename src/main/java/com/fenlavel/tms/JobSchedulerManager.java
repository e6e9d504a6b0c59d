package com.fenlavel.tms;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Keeps the TMS service running while location collection is on: a periodic job starts
 * TmsService again should the system have stopped it.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class JobSchedulerManager {

    private static final int JOB_ID = 0x7d5;
    private static final long PERIOD = 15 * 60 * 1000;
    private static JobSchedulerManager sInstance;

    private final Context mContext;
    private final JobScheduler mJobScheduler;

    private JobSchedulerManager(Context context) {
        mContext = context.getApplicationContext();
        mJobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    static synchronized JobSchedulerManager getJobSchedulerInstance(Context context) {
        if (sInstance == null) {
            sInstance = new JobSchedulerManager(context);
        }
        return sInstance;
    }

    /**
     * Schedules the job, replacing a scheduled one.
     */
    void startJobScheduler() {
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(mContext, TmsJobService.class))
                .setPeriodic(PERIOD)
                .setPersisted(false)
                .build();
        mJobScheduler.schedule(job);
    }

    void stopJobScheduler() {
        mJobScheduler.cancel(JOB_ID);
    }

    /**
     * The job: starts TmsService, which rebinds what it needs in onStartCommand.
     */
    public static class TmsJobService extends JobService {

        @Override
        public boolean onStartJob(JobParameters params) {
            startService(new Intent(this, TmsService.class));
            return false;
        }

        @Override
        public boolean onStopJob(JobParameters params) {
            return false;
        }
    }
}
