/*
 * Checks TaskExecutor's two executors and ConstraintWorkerRunnable under Robolectric. Background
 * tasks must finish in submission order even on a four-thread pool, and main-thread tasks run only
 * when the main looper is idled. The runnable either marks its worker for retry or completes the
 * worker's future from the given work future.
 */
package support.work.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.work.runtime.utils.executor.TaskExecutor;
import support.work.runtime.workers.ConstraintWorkerRunnable;

@RunWith(RobolectricTestRunner.class)
public class WorkRuntimeTest {
    @Test
    public void tasksRunOneAfterAnotherAndMainTasksOnTheMainThread() throws Exception {
        TaskExecutor executor = new TaskExecutor(Executors.newFixedThreadPool(4));
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        List<Integer> expected = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(10);
        for (int i = 0; i < 10; i++) {
            final int task = i;
            expected.add(i);
            // Earlier tasks take longer: on a plain pool they would finish last.
            executor.taskExecutor.execute(() -> {
                try {
                    // Task 0 sleeps 20 ms and task 9 only 2 ms, so the expected order 0 to 9 holds
                    // only if taskExecutor runs one task at a time.
                    Thread.sleep(20 - 2 * task);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                order.add(task);
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(expected, order);

        Thread[] ranOn = new Thread[1];
        executor.mainThreadExecutor.execute(() -> ranOn[0] = Thread.currentThread());
        // Robolectric's main looper is paused, so the posted task has not run until idle() drains
        // the queue.
        assertNull(ranOn[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    @Test
    public void constraintRunnableRetriesOrHandsTheFutureOn() throws Exception {
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        // With g set true, the runnable is expected to put RETRY in h_3 at once.
        unmet.g = true;
        new ConstraintWorkerRunnable(unmet, new ConstraintTrackingWorker.Settable<>()).run();
        assertEquals(ConstraintTrackingWorker.Result.RETRY, unmet.h_3.get());

        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        ConstraintTrackingWorker.Settable<ConstraintTrackingWorker.Result> work = new ConstraintTrackingWorker.Settable<>();
        new ConstraintWorkerRunnable(met, work).run();
        // With g false, h_3 stays open until the work future completes, and then it takes that
        // future's value.
        assertFalse(met.h_3.isDone());
        work.set(ConstraintTrackingWorker.Result.SUCCESS);
        assertEquals(ConstraintTrackingWorker.Result.SUCCESS, met.h_3.get());
    }
}
