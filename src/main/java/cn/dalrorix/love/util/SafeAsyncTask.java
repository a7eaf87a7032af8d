/*
 * Runs call() on a shared pool of daemon threads and hands the outcome back through a Handler
 * bound to the Looper of the thread that built the task. The pool thread never calls a hook
 * itself: execute catches the result or exception and postResult queues one runnable. That
 * runnable picks onSuccess or onException and then runs onFinally, all on the Handler's thread.
 * Subclasses override only the three hooks.
 */
package cn.dalrorix.love.util;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs call() on a background thread, then posts onSuccess (or onException, which also receives
 * what onSuccess throws) and always onFinally to the Looper of the thread that created the task.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

    /**
     * Cached pool, shared by every task: idle threads are reused and a new one is made only when
     * none is free.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SafeAsyncTask");
            // Daemon threads do not keep the JVM alive, so a task still running does not hold up
            // process exit.
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * A no-argument Handler binds to the constructing thread's Looper and throws on a thread
     * without one, so tasks must be built on a Looper thread.
     */
    private final Handler handler = new Handler();

    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ResultT result = null;
                Exception error = null;
                try {
                    result = call();
                } catch (Exception e) {
                    error = e;
                }
                postResult(result, error);
            }
        });
    }

    private void postResult(final ResultT result, final Exception error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (error != null) {
                        // Rethrowing the stored failure lets a single catch send both a failed
                        // call() and a throwing onSuccess to onException.
                        throw error;
                    }
                    onSuccess(result);
                } catch (Exception e) {
                    onException(e);
                } finally {
                    // Runs after either hook, even when onException itself throws.
                    onFinally();
                }
            }
        });
    }

    protected void onSuccess(ResultT t) throws Exception {
    }

    protected void onException(Exception e) throws RuntimeException {
        Ln.w("SafeAsyncTask failed", e);
    }

    protected void onFinally() throws RuntimeException {
    }
}
