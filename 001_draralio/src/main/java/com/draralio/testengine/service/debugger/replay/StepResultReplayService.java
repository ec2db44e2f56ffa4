/*
 * Assembles a snapshot of the current debug session's step progress into one notification DTO. It
 * reads the root test case result from the debugger state and returns null when there is none or a
 * restart is in progress. Otherwise it fetches the live step results for the runner's tenant and
 * that root result, then adds the root's test case id and the permanent debug points.
 */
package com.draralio.testengine.service.debugger.replay;

import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.dto.TestStepStatusNotificationDTO;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;
import com.draralio.testengine.service.stepresult.DebuggerLiveStepResultService;

import java.util.List;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class StepResultReplayService {
    public static TestStepStatusNotificationDTO buildSnapshot() {
        TestCaseResult rootResult = DebuggerStateService.getRootTestCaseResult();
        if (rootResult == null) {
            return null;
        }
        // Checked after the null check, so a restart also yields null rather than a snapshot of
        // stale state.
        if (DebuggerStateService.isRestarting()) {
            log.debug("Skipping step results replay: session is restarting");
            return null;
        }
        String tenantId = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId();
        // The list may be null; it is stored as is, and the log line below counts null as 0
        // results.
        List<TestStepResultDTO> liveStepResults = DebuggerLiveStepResultService.getLiveStepResults(tenantId, rootResult.getId());
        TestStepStatusNotificationDTO dto = new TestStepStatusNotificationDTO();
        dto.setTestCaseId(rootResult.getTestCaseId());
        dto.setDebugPoints(DebugPointManagerService.getPermanentDebugPoints());
        dto.setLiveStepResults(liveStepResults);
        log.debug("Built step results replay snapshot with {} results", liveStepResults != null ? liveStepResults.size() : 0);
        return dto;
    }
}
