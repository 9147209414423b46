/*
 * Exercises the project's own AsyncTask: progress and result must reach the main looper, and a
 * task cancelled while its background work is blocked must report only onCancelled. Doubler
 * records each callback, tagged with whether it ran on the main looper.
 */
package com.evrinor.dh.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AsyncTaskTest {

    static class Doubler extends AsyncTask<Integer, Integer, Integer> {
        final List<String> events = new ArrayList<String>();
        /**
         * Counted down as doInBackground begins, so the test cancels only once the work is
         * running.
         */
        final CountDownLatch started = new CountDownLatch(1);
        /**
         * Nothing counts this down; a blocked task waits up to 5 s or until cancel(true)
         * interrupts it.
         */
        final CountDownLatch release = new CountDownLatch(1);
        volatile boolean block;

        @Override
        protected Integer doInBackground(Integer... params) {
            started.countDown();
            if (block) {
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // cancelled while waiting
                }
            }
            // Also reached after cancellation; the cancel test expects neither this progress nor
            // the result to be delivered.
            publishProgress(50);
            return params[0] * 2;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // " main" is appended only on the main looper, so the expected text also proves the
            // thread.
            events.add("progress " + values[0] + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
        }

        @Override
        protected void onPostExecute(Integer result) {
            events.add("result " + result + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
        }

        @Override
        protected void onCancelled() {
            events.add("cancelled");
        }
    }

    private static void idleUntil(List<String> events, int size) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about 2 s, draining the main looper each round because
        // the callbacks are posted there.
        for (int i = 0; i < 200 && events.size() < size; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void resultAndProgressArriveOnTheMainLooper() throws Exception {
        Doubler task = new Doubler();
        task.execute(21);
        idleUntil(task.events, 2);
        assertEquals("[progress 50 main, result 42 main]", task.events.toString());
    }

    @Test
    public void cancelLeadsToOnCancelled() throws Exception {
        Doubler task = new Doubler();
        task.block = true;
        task.execute(1);
        assertTrue(task.started.await(5, TimeUnit.SECONDS));
        // true interrupts the worker's await.
        task.cancel(true);
        idleUntil(task.events, 1);
        // The extra wait and drain catch any progress or result that would wrongly arrive after
        // onCancelled.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals("[cancelled]", task.events.toString());
    }
}
