/*
 * Subclasses JobIntentService so that dequeuing, handling and completing work run on an AsyncTask
 * that logs any Throwable instead of letting it escape. ensureProcessorRunningLocked starts a
 * SafeCommandProcessor on the thread pool executor when none is running, and that task loops
 * dequeueWork, onHandleWork and complete until the queue yields null. When the task ends or is
 * cancelled, processorFinished clears mCurProcessor under the mCompatQueue lock, then either
 * starts a new processor if items remain or reports that processing finished. doStopCurrentWork
 * cancels the running task and sets mStopped before deferring to onStopCurrentWork.
 */
package androidx.core.app;

import android.os.AsyncTask;

public abstract class XSafeJobIntentService extends JobIntentService {

    SafeCommandProcessor mCurProcessor;


    @Override
    JobIntentService.GenericWorkItem dequeueWork() {
        JobIntentService.GenericWorkItem work = null;
        try {
            // Any Throwable from the base dequeue is logged and turned into null, which the
            // processor loop treats as an empty queue and stops on.
            work = super.dequeueWork();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return work;
    }

    boolean doStopCurrentWork() {
        if (mCurProcessor != null) {
            mCurProcessor.cancel(mInterruptIfStopped);
        }
        mStopped = true;
        return onStopCurrentWork();
    }

    void ensureProcessorRunningLocked(boolean reportStarted) {
        try {
            if (mCurProcessor == null) {
                mCurProcessor = new SafeCommandProcessor();
                if (mCompatWorkEnqueuer != null && reportStarted) {
                    mCompatWorkEnqueuer.serviceProcessingStarted();
                }
                // If starting the task throws, mCurProcessor is reset to null in the catch so that
                // a later call can try again.
                mCurProcessor.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        } catch (Throwable e) {
            mCurProcessor = null;
            e.printStackTrace();
        }
    }

    void processorFinished() {
        if (mCompatQueue != null) {
            try {
                synchronized (mCompatQueue) {
                    // Cleared before the size check so that ensureProcessorRunningLocked creates a
                    // fresh task; passing false skips a second serviceProcessingStarted report.
                    mCurProcessor = null;
                    if (mCompatQueue != null && mCompatQueue.size() > 0) {
                        ensureProcessorRunningLocked(false);
                    } else if (!mDestroyed) {
                        mCompatWorkEnqueuer.serviceProcessingFinished();
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    final class SafeCommandProcessor extends AsyncTask<Void, Void, Void> {
        
        @Override
        protected Void doInBackground(Void ...params) {
            while (true) {
                JobIntentService.GenericWorkItem work = XSafeJobIntentService.this.dequeueWork();
                if (work == null) {
                    return null;
                }
                try {
                    // A throw from onHandleWork is logged, the item is still completed, and the loop
                    // moves on to the next one.
                    XSafeJobIntentService.this.onHandleWork(work.getIntent());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                try {
                    work.complete();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        
        @Override
        protected void onCancelled(Void aVoid) {
            XSafeJobIntentService.this.processorFinished();
        }
        
        @Override
        protected void onPostExecute(Void aVoid) {
            XSafeJobIntentService.this.processorFinished();
        }
    }
}
