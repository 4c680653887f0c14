/*
 * Supplies a Configuration on demand and may throw any exception.
 */
package com.branerix.pim.synchronizer.config;

public interface IConfigurationRetriever {
    Configuration getConfiguration() throws Exception;
}
