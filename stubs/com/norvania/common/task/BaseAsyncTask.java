// Stand-in for the maker's background-task library: runs doInBackground on a worker thread and
// delivers onPostExecute and onProgressUpdate on the main thread. Every execute is its own job,
// so one instance may be started many times.
package com.norvania.common.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseAsyncTask {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public abstract Object doInBackground(Object... params);

    /**
     * On the main thread with doInBackground's result, or with a null result and the error's
     * message when doInBackground threw.
     */
    public void onPostExecute(Object result, String error) {
    }

    public void onProgressUpdate(Object... values) {
    }

    public final void execute() {
        execute(null, new Object[0]);
    }

    /**
     * Starts a job; the name is not used.
     */
    public final void execute(final String name, final Object... params) {
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                String error = null;
                try {
                    result = doInBackground(params);
                } catch (Throwable t) {
                    error = t.getMessage() != null ? t.getMessage() : t.toString();
                }
                final Object finalResult = result;
                final String finalError = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(finalResult, finalError);
                    }
                });
            }
        });
    }

    protected final void publishProgress(final Object... values) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onProgressUpdate(values);
            }
        });
    }
}
