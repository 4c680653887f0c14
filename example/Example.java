/*
 * Sets up basic log4j console logging, registers a retriever whose configuration holds two
 * runnables that each print one line, then starts the shared container and prints its status after
 * starting and again after stopping.
 */
import com.branerix.pim.synchronizer.config.Configuration;
import com.branerix.pim.synchronizer.configportal.SynchronizerContainer;

import java.util.Arrays;

import org.apache.log4j.BasicConfigurator;

// Plays the caller's part: hands in a configuration retriever, then starts and stops the container.
public class Example {
    public static void main(String[] args) throws Exception {
        // Gives log4j a root console appender, so logging calls print instead of only warning that
        // no appender exists.
        BasicConfigurator.configure();
        SynchronizerContainer container = SynchronizerContainer.getInstance();
        container.setConfigurationRetriever(() -> new Configuration(Arrays.asList(
            () -> System.out.println("Synchronization 1 ran"),
            () -> System.out.println("Synchronization 2 ran"))));
        container.start();
        System.out.println("Status: " + container.getStatus());
        container.stop();
        System.out.println("Status: " + container.getStatus());
    }
}
