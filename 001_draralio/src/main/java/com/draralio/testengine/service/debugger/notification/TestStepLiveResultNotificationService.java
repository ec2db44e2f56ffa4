/*
 * Builds and publishes step status events for the debug session. Both event kinds use one shared
 * builder that fills in the root test case id and the permanent debug points. The live event adds
 * the step results stored for the current tenant and root result. The initial event sends an empty
 * list, so only the debug points are delivered. Every event goes through publish, which drops it
 * when no session is active.
 */
package com.draralio.testengine.service.debugger.notification;

import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.context.DebugSessionContext;
import com.draralio.testengine.service.debugger.dto.TestStepStatusNotificationDTO;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;
import com.draralio.testengine.service.stepresult.DebuggerLiveStepResultService;

import java.util.Collections;
import java.util.List;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class TestStepLiveResultNotificationService {

    protected static void addTestStepLiveResultEvent() {
        TestStepStatusNotificationDTO dto = createTestStepStatusNotificationDTO();
        // The step results are fetched at publish time, so each live event carries whatever
        // results are stored at that moment.
        dto.setLiveStepResults(getLiveStepResults());
        publish(dto);
        log.debug("Test step live result event published");
    }

    protected static void addInitialDebugPointsEvent() {
        TestStepStatusNotificationDTO dto = createTestStepStatusNotificationDTO();
        dto.setLiveStepResults(Collections.emptyList());
        publish(dto);
        log.debug("Initial debug points event published");
    }

    private static void publish(TestStepStatusNotificationDTO dto) {
        DebugSessionContext context = DebuggingService.currentContext();
        if (context == null) {
            log.warn("No active debug session; dropping step status event");
            return;
        }
        context.getEventPublisher().publishStepStatus(context.getStreamKey(), dto);
    }

    private static TestStepStatusNotificationDTO createTestStepStatusNotificationDTO() {
        TestStepStatusNotificationDTO dto = new TestStepStatusNotificationDTO();
        // Both values are read again on every call, so each event reflects the current permanent
        // debug points.
        dto.setTestCaseId(DebuggerStateService.getRootTestCaseResult().getTestCaseId());
        dto.setDebugPoints(DebugPointManagerService.getPermanentDebugPoints());
        return dto;
    }

    private static List<TestStepResultDTO> getLiveStepResults() {
        Long testCaseResultId = DebuggerStateService.getRootTestCaseResult().getId();
        // The tenant is read through TestDeviceRunner here, while the listener handlers read it
        // through DebuggerTestDeviceRunner.
        String tenantId = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId();
        return DebuggerLiveStepResultService.getLiveStepResults(tenantId, testCaseResultId);
    }
}
