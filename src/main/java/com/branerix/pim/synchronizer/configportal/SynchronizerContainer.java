/*
 * Keeps one lazily created container that starts and stops a synchronizer built from a
 * configuration. start() logs the jar manifest, asks the configuration retriever for a
 * Configuration, passes it to the loader and records STARTED or START_FAILING. stop() stops the
 * running console and records STOPPED or SHUTDOWN_FAILED. The status field is shared state that
 * isRunning() reads, so start() and stop() do nothing when already in the matching state. Set the
 * configuration retriever before start(), since without it start() ends in START_FAILING.
 */
package com.branerix.pim.synchronizer.configportal;

import com.branerix.pim.synchronizer.config.Configuration;
import com.branerix.pim.synchronizer.config.IConfigurationRetriever;
import com.branerix.pim.synchronizer.loader.ISynchronizationConsole;
import com.branerix.pim.synchronizer.loader.ISynchronizationLoader;
import com.branerix.pim.synchronizer.loader.SynchronizationLoader;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

import org.apache.log4j.Logger;

public class SynchronizerContainer implements ISynchronizerContainer {
    private final static Logger LOGGER =
        Logger.getLogger(SynchronizerContainer.class);
    /**
     * Created on the first getInstance() call and returned on every later call.
     */
    private static SynchronizerContainer container;
    /**
     * INITIALIZED is not STARTED, so the first start() call goes ahead.
     */
    private SynchronizerStatus status = SynchronizerStatus.INITIALIZED;
    private ISynchronizationConsole synchronizer;
    private IConfigurationRetriever configurationRetriever;
    private ISynchronizationLoader syncLoader = new SynchronizationLoader();

    SynchronizerContainer() throws Exception {
    }

    public static SynchronizerContainer getInstance() throws Exception {
        if (container == null) {
            try {
                container = new SynchronizerContainer();
            } catch (Exception e) {
                LOGGER.error("Unable to create synchronizer container", e);
                // The field stays null after a failure, so the next getInstance() call tries
                // again.
                throw e;
            }
        }
        return container;

    }
    
    private void setStatus(SynchronizerStatus status) {
        this.status = status;
        if (LOGGER.isInfoEnabled()){
            LOGGER.info("Container status set to "+ status.toString());
        }   
    }

    public SynchronizerStatus getStatus() {
        return status;
    }

    public boolean isRunning(){
        // START_FAILING, STOPPED and SHUTDOWN_FAILED all count as not running, so start() may be
        // retried from any of them.
        return status.equals(SynchronizerStatus.STARTED);
    }



    public void start(){
        if (!isRunning()){
         try{
          showFromManifest();
            Configuration configuration = configurationRetriever.getConfiguration();
        	synchronizer = syncLoader.loadAndStart(configuration);
            setStatus(SynchronizerStatus.STARTED);
         } catch (Exception e){
             setStatus(SynchronizerStatus.START_FAILING);
        	 LOGGER.error("Startup synchronizer failed",e);
        }
        }
    }

    public void stop(){
        if (isRunning()){
            synchronizer.stop();
            // The console's own termination flag, read after stop(), decides which status is
            // recorded.
            setStatus(synchronizer.isIsTerminated()?SynchronizerStatus.STOPPED:SynchronizerStatus.SHUTDOWN_FAILED);
        }
    }

    public void setSynchronizationLoader(ISynchronizationLoader syncLoader) {
        this.syncLoader = syncLoader;
    }

    public void setConfigurationRetriever(IConfigurationRetriever configRetriever) {
        this.configurationRetriever = configRetriever;
    }

    // Logs the main manifest attributes of the jar this class was loaded from.
    private void showFromManifest (){
        JarFile jar = null;
        try{
            // When classes load from a directory instead of a jar, opening it fails with an
            // IOException, which is logged below.
            jar = new JarFile(getClass().getProtectionDomain().getCodeSource().getLocation()
                .toURI().getPath());
            try{
                 Attributes attribs = jar.getManifest().getMainAttributes();
                 Attributes.Name[] allNames = attribs.keySet().toArray(new Attributes.Name[0]);
                 for(Attributes.Name name: allNames){
                         LOGGER.info("Manifest attribute: "+name+"="+attribs.getValue(name));}
                } finally {
                    // Closed in finally so the jar is released even if reading the manifest
                    // throws.
                    jar.close();
                    }
        } catch(NullPointerException | IOException | URISyntaxException e){
            LOGGER.info("Cannot print manifest info:",e);
        }
    }
}
