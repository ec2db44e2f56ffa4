package com.draralio.testengine.runners.debugger;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.DriverSessionRequest;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.DriverSessionsService;
import com.draralio.testengine.service.debugger.cleanup.DebugSessionCleanupService;

import lombok.extern.log4j.Log4j2;

import org.springframework.context.ApplicationContext;

/**
 * Device runner of a debug session. Besides the thread-local copies TestDeviceRunner keeps, it
 * holds the session's environment, HTTP client, driver session request and application context in
 * process-wide fields: the debugger's own threads (gRPC calls, cloud stream consumers) are no
 * children of the run thread, yet read them, and a restart builds the next runner from them.
 */
@Log4j2
public class DebuggerTestDeviceRunner extends TestDeviceRunner {
    private static volatile EnvironmentEntity debugEnvironmentEntity;
    private static volatile HttpClient debugHttpClient;
    private static volatile DriverSessionRequest debugDriverSessionRequest;
    private static volatile ApplicationContext debugApplicationContext;

    private final boolean cleanupPreviousSession;
    private final boolean reuseExistingSession;

    /**
     * cleanupPreviousSession: a new debug session first clears what an earlier one left behind
     * (driver, debugger state, breakpoints); a restart passes false, as it resets its own state.
     */
    public DebuggerTestDeviceRunner(EnvironmentEntity environmentEntity, HttpClient httpClient,
                                    DriverSessionRequest driverSessionRequest, DriverSessionsService driverSessionsService,
                                    ApplicationContext applicationContext, boolean cleanupPreviousSession) {
        this(environmentEntity, httpClient, driverSessionRequest, driverSessionsService, applicationContext,
                cleanupPreviousSession, false);
    }

    /**
     * reuseExistingSession: a restart that kept the browser open goes on in that driver session
     * instead of opening a new one.
     */
    public DebuggerTestDeviceRunner(EnvironmentEntity environmentEntity, HttpClient httpClient,
                                    DriverSessionRequest driverSessionRequest, DriverSessionsService driverSessionsService,
                                    ApplicationContext applicationContext, boolean cleanupPreviousSession,
                                    boolean reuseExistingSession) {
        super(environmentEntity, httpClient, driverSessionRequest, driverSessionsService, applicationContext);
        debugEnvironmentEntity = environmentEntity;
        debugHttpClient = httpClient;
        debugDriverSessionRequest = driverSessionRequest;
        debugApplicationContext = applicationContext;
        this.cleanupPreviousSession = cleanupPreviousSession;
        this.reuseExistingSession = reuseExistingSession;
    }

    public static EnvironmentEntity getRunnerEnvironmentEntity() {
        return debugEnvironmentEntity;
    }

    public static HttpClient getHttpClient() {
        return debugHttpClient;
    }

    public static DriverSessionRequest getDriverSessionRequest() {
        return debugDriverSessionRequest;
    }

    public static ApplicationContext getApplicationContext() {
        return debugApplicationContext;
    }

    @Override
    protected void beforeExecute() throws TestEngineException {
        if (cleanupPreviousSession) {
            DebugSessionCleanupService.cleanup();
        }
        super.beforeExecute();
    }

    @Override
    protected void startSession(EnvironmentEntity environmentEntity) throws TestEngineException {
        if (reuseExistingSession && DriverManager.getDriverManager() != null) {
            log.info("Restarted debug session goes on in the open driver session");
            return;
        }
        super.startSession(environmentEntity);
    }
}
