/*
 * Keeps a static registry that maps a pool name to an ExecutorService. Pools are created once per
 * name, tasks are submitted by name, and closing a pool shuts it down and removes its entry. A
 * pool must be created before execute is called, or the task is dropped with only a warning. When
 * a close throws, the executor is kept under a "!!!stale!!!"-prefixed key. Later closes sweep
 * those entries out once they report terminated.
 */
package com.draralio.testengine.thread;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.extern.log4j.Log4j2;

@Log4j2
public class ThreadPoolManager {

  /**
   * Wait used by closeThreadPool(name): the pool gets up to 10 seconds to finish its work before
   * shutdownNow.
   */
  private static final int EXECUTOR_TERMINATION_TIMEOUT = 10;

  /**
   * Lombok generates a static getter that returns this live map. The map holds both plain pool
   * names and "!!!stale!!!"-prefixed keys.
   */
  @Getter
  private static final Map<String, ExecutorService> virtualThreadPools = new HashMap<>();

  public static void createVirtualThreadPool(String name, BlockingQueue<Runnable> workQueue) {
    log.debug("Creating virtual thread pool {} with custom work queue", name);
    ExecutorService executor = virtualThreadPools.get(name);

    // The first registration for a name wins. A later call with the same name keeps the existing
    // executor and ignores its workQueue.
    if (executor != null) {
      log.info("Virtual thread pool {} exists", name);
      return;
    }

    log.debug("Creating thread pool {} with virtual thread", name);
    executor = createVirtualThreadPoolWithQueue(workQueue);
    log.debug("Started virtual thread pool {}", name);
    virtualThreadPools.put(name, executor);
  }

  /**
   * With no queue, the factory below builds a cached pool rather than a queued executor.
   */
  public static void createVirtualThreadPool(String name) {
    createVirtualThreadPool(name, null);
  }

  private static ExecutorService createVirtualThreadPoolWithQueue(
      BlockingQueue<Runnable> workQueue) {
    log.debug("Virtual thread pool size {}", virtualThreadPools.size());
    if (workQueue != null) {
      log.debug("Work queue size {}", workQueue.size());
      // One core thread: with an unbounded queue such as a LinkedBlockingQueue it is the only
      // worker, and as a core thread it fetches queued tasks through the queue's take (a thread
      // above the core size would use a timed poll instead), so a queue that overrides take,
      // like the step result upload queue, sees every fetch.
      return new ThreadPoolExecutor(1, Integer.MAX_VALUE, 60, TimeUnit.MINUTES, workQueue,
          Executors.defaultThreadFactory());
    }

    // Without a queue every task runs at once on an idle or a new thread, with no queuing or limit.
    return Executors.newCachedThreadPool();
  }

  /**
   * Convenience close that uses the fixed 10-second termination wait.
   */
  public static void closeThreadPool(String name) {
    closeVirtualThreadPool(name, EXECUTOR_TERMINATION_TIMEOUT, TimeUnit.SECONDS);
  }

  public static void closeVirtualThreadPool(String name, long terminationTimeout,
      TimeUnit terminationUnit) {
    log.debug("Closing virtual thread pool {}, timeout={} {}", name, terminationTimeout,
        terminationUnit);
    ExecutorService executor = virtualThreadPools.get(name);
    if (executor == null) {
      log.debug("No virtual thread pool {} to close", name);
      return;
    }

    closeVirtualThreadPool(executor, name, terminationTimeout, terminationUnit);
    // Each successful or failed close also sweeps stale entries left by earlier failed closes.
    cleanupStaleVirtualThreadPools();
  }

  private static void closeVirtualThreadPool(ExecutorService executor, String name,
      long timeout, TimeUnit unit) {
    try {
      closeThreadPool(name, executor, timeout, unit);
      log.debug("Closed virtual thread pool {}", name);
      // The name is removed only after the shutdown sequence returns without throwing.
      virtualThreadPools.remove(name);
    } catch (Exception e) {
      log.error("Error closing thread pool {}", name, e);
      // The executor stays tracked under a prefixed key so the sweep can drop it once it
      // terminates. The plain name is freed, so the same name can be created again.
      virtualThreadPools.put("!!!stale!!!" + name, executor);
      virtualThreadPools.remove(name);
    }
  }

  private static void closeThreadPool(String name, ExecutorService executor, long timeout,
      TimeUnit unit) {
    try {
      // shutdown stops new submissions but lets queued and running tasks finish. awaitTermination
      // then blocks for at most the given timeout.
      executor.shutdown();
      boolean terminated = executor.awaitTermination(timeout, unit);
      if (terminated) {
        log.debug("Virtual thread pool {} terminated successfully", name);
      } else {
        log.warn("Virtual thread pool {} did not terminate within {} seconds", name, timeout);
      }
    } catch (InterruptedException e) {
      log.error(e.getMessage(), e);
    } finally {
      // This runs in every case, even after a clean termination. shutdownNow interrupts running
      // workers and returns queued tasks that never started; on an already terminated pool it
      // returns an empty list.
      List<Runnable> droppedTasks = executor.shutdownNow();
      if (!droppedTasks.isEmpty()) {
        log.warn("Virtual thread pool {} was abruptly shut down. {} tasks will not be executed.",
            name, droppedTasks.size());
      }
    }
  }

  private static void cleanupStaleVirtualThreadPools() {
    Iterator<Map.Entry<String, ExecutorService>> iterator = virtualThreadPools.entrySet()
        .iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, ExecutorService> entry = iterator.next();
      String poolName = entry.getKey();
      // Only prefixed entries are candidates; live pools are never touched here.
      if (!poolName.startsWith("!!!stale!!!")) {
        continue;
      }
      ExecutorService executor = entry.getValue();
      if (executor.isTerminated()) {
        log.debug("Removing stale virtual thread pool {} as it is terminated", poolName);
        // Removing through the iterator lets entries be dropped mid-loop without a
        // ConcurrentModificationException.
        iterator.remove();
      } else {
        log.warn("Stale virtual thread pool {} present", poolName);
      }
    }
  }

  public static void execute(String name, Runnable runnable) {
    log.debug("Submitting runnable to virtual thread pool {}", name);
    ExecutorService executor = getVirtualThreadPools().get(name);
    // An unknown or already closed name means the runnable is never run.
    if (executor == null) {
      log.warn("No virtual thread pool {} to submit to.", name);
      return;
    }

    executor.execute(runnable);
  }
}
