/*
 * Holds the runnables to start; the list is kept by reference, not copied.
 */
package com.branerix.pim.synchronizer.config;

import java.util.List;

public class Configuration {
    private final List<Runnable> synchronizations;

    public Configuration(List<Runnable> synchronizations) {
        this.synchronizations = synchronizations;
    }

    public List<Runnable> getSynchronizations() {
        return synchronizations;
    }
}
