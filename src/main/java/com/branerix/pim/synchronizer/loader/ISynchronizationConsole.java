/*
 * Handle to started synchronizations: stops them and reports whether they have terminated.
 */
package com.branerix.pim.synchronizer.loader;

public interface ISynchronizationConsole {
    void stop();

    boolean isIsTerminated();
}
