/*
 * Checks the container's lifecycle using two copies of one runnable that counts one latch down
 * when it starts and another when it is interrupted. The tests cover start then stop, a failed
 * start retried once a retriever is set, stop before start, a console that never terminates, and
 * the singleton accessor.
 */
package com.branerix.pim.synchronizer.configportal;

import static org.junit.Assert.*;

import com.branerix.pim.synchronizer.config.Configuration;
import com.branerix.pim.synchronizer.loader.ISynchronizationConsole;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SynchronizerContainerTest {
    /**
     * Both latches start at 2 because the configuration lists the same runnable twice.
     */
    private final CountDownLatch ran = new CountDownLatch(2);
    private final CountDownLatch interrupted = new CountDownLatch(2);

    private final Runnable synchronization = () -> {
        ran.countDown();
        try {
            // Sleeps far past the test's run, so only an interrupt from stop ends it early.
            Thread.sleep(60000);
        } catch (InterruptedException e) {
            interrupted.countDown();
        }
    };

    private final SynchronizerContainer container;

    public SynchronizerContainerTest() throws Exception {
        container = new SynchronizerContainer();
    }

    private void setTwoSynchronizations() {
        container.setConfigurationRetriever(
            () -> new Configuration(Arrays.asList(synchronization, synchronization)));
    }

    @Test
    public void startRunsAndStopInterruptsTheSynchronizations() throws Exception {
        setTwoSynchronizations();
        container.start();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertEquals(SynchronizerStatus.STARTED, container.getStatus());
        assertTrue(container.isRunning());
        container.stop();
        // Checked without waiting, so this relies on stop not returning until both tasks have been
        // interrupted.
        assertEquals(0, interrupted.getCount());
        assertEquals(SynchronizerStatus.STOPPED, container.getStatus());
        assertFalse(container.isRunning());
    }

    @Test
    public void startWithoutRetrieverFailsAndMayBeRetried() throws Exception {
        // No retriever has been set yet, so this start is expected to fail with START_FAILING.
        container.start();
        assertEquals(SynchronizerStatus.START_FAILING, container.getStatus());
        setTwoSynchronizations();
        container.start();
        assertEquals(SynchronizerStatus.STARTED, container.getStatus());
        container.stop();
    }

    @Test
    public void stopOnlyActsOnARunningSynchronizer() throws Exception {
        setTwoSynchronizations();
        // Stop before any start must leave the status at INITIALIZED.
        container.stop();
        assertEquals(SynchronizerStatus.INITIALIZED, container.getStatus());
        // Swaps in a loader whose console never reports termination, so the next stop should end
        // in SHUTDOWN_FAILED.
        container.setSynchronizationLoader(configuration -> new ISynchronizationConsole() {
            public void stop() {
            }

            public boolean isIsTerminated() {
                return false;
            }
        });
        container.start();
        container.stop();
        assertEquals(SynchronizerStatus.SHUTDOWN_FAILED, container.getStatus());
    }

    @Test
    public void getInstanceGivesTheSameContainer() throws Exception {
        assertSame(SynchronizerContainer.getInstance(), SynchronizerContainer.getInstance());
    }
}
