package app.common.thread;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs work in the background and hands results back to the main thread.
 */
public class UiHandler {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static volatile Handler mainHandler;

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (UiHandler.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /** Runs on the main thread while the fragment is still attached to its activity. */
    public static void postIfAttached(Fragment fragment, Runnable runnable) {
        postIfAttached(fragment, runnable, 0L);
    }

    public static void postIfAttached(final Fragment fragment, final Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    runnable.run();
                }
            }
        }, delayMillis);
    }

    /** Runs on the main thread after the delay unless the activity is finishing by then. */
    public static void runDelayed(final Activity activity, final Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    runnable.run();
                }
            }
        }, delayMillis);
    }

    public static <T> void execute(final UiTask<T> task) {
        task.future = executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.doInBackground();
                    if (!task.isCancelled()) {
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!task.isCancelled()) {
                                    task.onResult(result);
                                }
                            }
                        });
                    }
                } catch (InterruptedException ignored) {
                }
            }
        });
    }

    public static void cancel(UiTask<?> task) {
        task.cancelled = true;
        Future<?> future = task.future;
        if (future != null) {
            future.cancel(true);
        }
    }

    /**
     * A task whose {@link #doInBackground()} runs in the background and whose
     * {@link #onResult(Object)} gets the result on the main thread, unless the task was cancelled.
     */
    public abstract static class UiTask<T> {
        public volatile boolean cancelled;
        public volatile Future<?> future;

        public abstract T doInBackground() throws InterruptedException;

        public void onResult(T result) {
        }

        /** Whether the task was cancelled. */
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
