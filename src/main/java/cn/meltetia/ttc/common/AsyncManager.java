/*
 * Holds one process-wide scheduled pool of ten daemon threads, reached through me(); callers hand
 * it TimerTasks, whose run() is called on a pool thread with runtime failures logged.
 */
package cn.meltetia.ttc.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks (message sending and the like) asynchronously on one shared scheduled executor.
 */
public class AsyncManager {

    private static final Logger log = LoggerFactory.getLogger(AsyncManager.class);

    private static final int POOL_SIZE = 10;

    private static final AsyncManager ME = new AsyncManager();

    private final ScheduledExecutorService executor;

    private AsyncManager() {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            // The shared counter names threads async-manager-1, async-manager-2 and so on, in
            // creation order.
            Thread thread = new Thread(r, "async-manager-" + count.incrementAndGet());
            // Daemon threads do not keep the JVM alive, so tasks still queued at shutdown may
            // never run.
            thread.setDaemon(true);
            return thread;
        };
        executor = new ScheduledThreadPoolExecutor(POOL_SIZE, factory);
    }

    public static AsyncManager me() {
        return ME;
    }

    /**
     * Runs the task on the shared executor; a failure is logged.
     */
    public void execute(TimerTask task) {
        // ScheduledThreadPoolExecutor wraps each task in a future that keeps its exception unseen,
        // so this catch is the only place a runtime failure gets reported.
        executor.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                log.error("async task failed", e);
            }
        });
    }
}
