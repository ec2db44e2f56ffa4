/*
 * Sends a one-time launch event for the web debugger. It builds a DTO from the runner environment,
 * the current test case and the launcher URL, then publishes it through the current session's
 * event publisher. A per-stream check on the debugging service lets only the first launch for each
 * stream key go out. Failures are logged instead of thrown.
 */
package com.draralio.testengine.service.debugger.notification;

import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.runners.debugger.DebuggerTestDeviceRunner;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.context.DebugSessionContext;
import com.draralio.testengine.service.debugger.dto.DebuggerLaunchNotificationDTO;
import com.draralio.testengine.service.state.TestCaseStateService;

import java.net.MalformedURLException;
import java.net.URL;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class WebDebuggerLaunchService {

    protected static void launchDebugger() {
        try {
            DebuggerLaunchNotificationDTO dto = createLaunchRequestDTO();
            if (dto == null) {
                log.warn("Launch request could not be built; skipping launch event");
                return;
            }
            publishLaunchEvent(dto);
        } catch (Exception e) {
            log.warn("Failed to send debugger launch event", e);
        }
    }

    private static void publishLaunchEvent(DebuggerLaunchNotificationDTO dto) {
        DebugSessionContext context = DebuggingService.currentContext();
        if (context == null) {
            log.warn("No active debug session; skipping launch event publish");
            return;
        }
        String streamKey = context.getStreamKey();
        // If publishLaunch throws after this check has passed, the exception lands in
        // launchDebugger's catch and is only logged.
        if (!DebuggingService.markLaunchedIfFirst(streamKey)) {
            log.debug("Launch already published for stream {}; skipping duplicate", streamKey);
            return;
        }
        context.getEventPublisher().publishLaunch(streamKey, dto);
        log.info("Debugger launch published for stream {}", streamKey);
    }

    private static DebuggerLaunchNotificationDTO createLaunchRequestDTO() {
        log.debug("Creating launch request body");
        EnvironmentEntity environmentEntity = DebuggerTestDeviceRunner.getRunnerEnvironmentEntity();
        // Without a runner environment no DTO is built, and launchDebugger logs a warning and
        // skips the event.
        if (environmentEntity == null) {
            return null;
        }
        DebuggerLaunchNotificationDTO dto = new DebuggerLaunchNotificationDTO();
        dto.setServerUrl(getServerLaunchUrl());
        dto.setTestCaseId(TestCaseStateService.getCurrentTestCase().getId());
        dto.setVersionId(environmentEntity.getApplicationVersionId());
        dto.setProjectId(environmentEntity.getProjectId());
        dto.setApplicationType(environmentEntity.getApplicationType().toString());
        dto.setIsNewUI(true);
        return dto;
    }

    // Reduces the configured launcher URL to its protocol and host
    private static String getServerLaunchUrl() {
        String launcherUrl = DebuggerTestDeviceRunner.getRunnerEnvironmentEntity().getDebugLauncherURL();
        // A null or blank URL, like a malformed one, leaves serverUrl null while the launch still
        // goes ahead.
        if (launcherUrl == null || launcherUrl.isBlank()) {
            return null;
        }
        try {
            URL url = new URL(launcherUrl);
            return url.getProtocol() + "://" + url.getHost();
        } catch (MalformedURLException e) {
            log.warn("Malformed debug launcher URL '{}'; launch serverUrl left empty", launcherUrl);
            return null;
        }
    }
}
