/*
 * Starts the synchronizations in a configuration and returns a console for stopping them.
 */
package com.branerix.pim.synchronizer.loader;

import com.branerix.pim.synchronizer.config.Configuration;

public interface ISynchronizationLoader {
    ISynchronizationConsole loadAndStart(Configuration configuration) throws Exception;
}
