/*
 * Runs each configured runnable on a pooled thread and returns a console that interrupts them,
 * waits a bounded time for them to end, and reports whether the pool has terminated.
 */
package com.branerix.pim.synchronizer.loader;

import com.branerix.pim.synchronizer.config.Configuration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SynchronizationLoader implements ISynchronizationLoader {
    private final static long STOP_TIMEOUT_SECONDS = 5;

    public ISynchronizationConsole loadAndStart(Configuration configuration) {
        // No threads are idle when the pool is created, so a cached pool gives every
        // synchronization its own new thread and all start at once instead of queueing.
        final ExecutorService executor = Executors.newCachedThreadPool();
        for (Runnable synchronization : configuration.getSynchronizations()) {
            executor.execute(synchronization);
        }
        return new ISynchronizationConsole() {
            public void stop() {
                // shutdownNow interrupts the running tasks, but a task that ignores interruption
                // can outlast the five-second wait, and then isIsTerminated stays false.
                executor.shutdownNow();
                try {
                    executor.awaitTermination(STOP_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the thread that called stop still sees it was
                    // interrupted.
                    Thread.currentThread().interrupt();
                }
            }

            public boolean isIsTerminated() {
                return executor.isTerminated();
            }
        };
    }
}
