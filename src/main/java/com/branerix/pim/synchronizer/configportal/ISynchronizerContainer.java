/*
 * Lifecycle contract: start, stop, current status and whether it is running.
 */
package com.branerix.pim.synchronizer.configportal;

public interface ISynchronizerContainer {
    SynchronizerStatus getStatus();

    boolean isRunning();

    void start();

    void stop();
}
