/*
 * Holds two executors: one posts each Runnable to the main thread through a Handler on the main
 * Looper, and the other wraps the Executor given to the constructor in a WrappedExecutor.
 */
package support.work.runtime.utils.executor;

import android.os.Handler;
import android.os.Looper;

import support.work.runtime.utils.WrappedExecutor;

import java.util.concurrent.Executor;

public class TaskExecutor implements ExecutorProvider {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // posts every task to the main thread
    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable r) {
            mainHandler.post(r);
        }
    };
    public final Executor taskExecutor;

    public TaskExecutor(Executor executor) {
        this.taskExecutor = new WrappedExecutor(executor);
    }
}
