/*
 * Creates a named pool on a LinkedBlockingQueue whose take counts its calls, runs two
 * latch-counting tasks and waits up to ten seconds for both. It then closes the pool and requires
 * at least one call to take.
 */
package com.draralio.testengine.thread;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/**
 * A pool made with its own work queue, such as the step result uploader's consolidating queue.
 */
class ThreadPoolManagerTest {

  @Test
  void queuedTasksAreFetchedThroughTheQueuesTake() throws Exception {
    AtomicInteger takes = new AtomicInteger();
    LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>() {
      @Override
      public Runnable take() throws InterruptedException {
        takes.incrementAndGet();
        return super.take();
      }
    };
    // Every later call addresses this pool by the TAKE_TEST name.
    ThreadPoolManager.createVirtualThreadPool("TAKE_TEST", queue);
    CountDownLatch ran = new CountDownLatch(2);
    ThreadPoolManager.execute("TAKE_TEST", ran::countDown);
    ThreadPoolManager.execute("TAKE_TEST", ran::countDown);
    assertTrue(ran.await(10, TimeUnit.SECONDS));
    ThreadPoolManager.closeThreadPool("TAKE_TEST");
    // A pool that drew its tasks from the queue only through poll or other methods would leave
    // this count at zero.
    assertTrue(takes.get() > 0, "the queue's take was never called");
  }
}
