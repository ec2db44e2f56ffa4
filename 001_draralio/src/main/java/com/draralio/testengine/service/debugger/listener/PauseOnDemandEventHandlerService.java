/*
 * Forwards a pause-on-demand request to the DebuggingService that a new DebuggingServiceFactory
 * returns; the pausing itself happens in requestPause.
 */
package com.draralio.testengine.service.debugger.listener;

import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.factory.DebuggingServiceFactory;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class PauseOnDemandEventHandlerService {

    public static void handlePause() {
        log.debug("Handling pause on demand request");
        DebuggingService debuggingService = new DebuggingServiceFactory().getService();
        debuggingService.requestPause();
    }
}
