/*
 * Picks a debugging service from the application type of the environment that TestDeviceRunner
 * holds, so that environment must be set before getService is called, or it throws. Native and
 * hybrid mobile types go to the mobile service; web types, Salesforce, iOS web and mobile web go
 * to the web service; the advanced Windows type goes to the Windows service. Each call builds a
 * new service instance.
 */
package com.draralio.testengine.service.debugger.factory;

import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.MobileDebuggingService;
import com.draralio.testengine.service.debugger.WebDebuggingService;
import com.draralio.testengine.service.debugger.WindowsDebuggingService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class DebuggingServiceFactory {
    public DebuggingService getService() {
        EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
        if (environmentEntity == null) {
            throw new IllegalStateException("Cannot create debugging service: environment not initialized.");
        }

        DebuggingService service;
        switch (environmentEntity.getApplicationType()) {
            case AndroidHybrid, AndroidNative, IOSHybrid, IOSNative:
                service = new MobileDebuggingService();
                break;
            case WebApplication, Salesforce, IOSWeb, MobileWeb:
                service = new WebDebuggingService();
                break;
            case WINDOWS_ADVANCED:
                service = new WindowsDebuggingService();
                break;
            // Any other type falls back to the mobile service after a warning instead of failing.
            default:
                log.warn("Unknown application type: {}, defaulting to MobileDebuggingService", environmentEntity.getApplicationType());
                service = new MobileDebuggingService();
                break;
        }

        log.debug("Debugging service selected: {} for application type {}",
                service.getClass().getSimpleName(),
                environmentEntity.getApplicationType());

        return service;
    }
}
