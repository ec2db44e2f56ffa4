/*
 * Builds a notification wrapping the current debug session's root test case result. It returns
 * null when no root result exists or a restart is in progress; otherwise it maps the root through
 * the mapper and wraps it.
 */
package com.draralio.testengine.service.debugger.replay;

import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.mapper.TestCaseResultMapper;
import com.draralio.testengine.service.debugger.dto.TestCaseResultNotificationDTO;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class TestCaseResultReplayService {

    public static TestCaseResultNotificationDTO buildSnapshot() {
        TestCaseResult rootResult = DebuggerStateService.getRootTestCaseResult();
        if (rootResult == null) {
            return null;
        }
        if (DebuggerStateService.isRestarting()) {
            log.debug("Skipping test case result replay: session is restarting");
            return null;
        }
        // The DTO carries what the mapper returns rather than the root object read from state.
        TestCaseResult mappedResult = TestCaseResultMapper.INSTANCE.mapTestCaseResult(rootResult);
        TestCaseResultNotificationDTO dto = new TestCaseResultNotificationDTO();
        dto.setTestCaseResult(mappedResult);
        log.debug("Built test case result replay snapshot with status: {}", mappedResult.getResult());
        return dto;
    }
}
