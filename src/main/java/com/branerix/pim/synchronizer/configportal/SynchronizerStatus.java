/*
 * States a container reports as its start and stop attempts succeed or fail.
 */
package com.branerix.pim.synchronizer.configportal;

public enum SynchronizerStatus {
    INITIALIZED, STARTED, START_FAILING, STOPPED, SHUTDOWN_FAILED
}
