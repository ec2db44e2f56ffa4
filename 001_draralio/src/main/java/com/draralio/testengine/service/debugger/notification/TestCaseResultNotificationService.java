/*
 * Publishes a test case result event for the debug session. It copies the root test case result
 * through the mapper, sets the given result constant on the copy, wraps the copy in a DTO and
 * sends it through the session's event publisher under its stream key.
 */
package com.draralio.testengine.service.debugger.notification;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.mapper.TestCaseResultMapper;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.context.DebugSessionContext;
import com.draralio.testengine.service.debugger.dto.TestCaseResultNotificationDTO;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class TestCaseResultNotificationService {

    protected static void addTestCaseResultResultEvent(ResultConstant result) {
        TestCaseResult testCaseResult = DebuggerStateService.getRootTestCaseResult();
        // Work on a mapped copy so the root result itself is not modified
        testCaseResult = TestCaseResultMapper.INSTANCE.mapTestCaseResult(testCaseResult);
        testCaseResult.setResult(result);
        TestCaseResultNotificationDTO testCaseResultNotificationDTO = new TestCaseResultNotificationDTO();
        testCaseResultNotificationDTO.setTestCaseResult(testCaseResult);
        DebugSessionContext context = DebuggingService.currentContext();
        // The copy and the DTO are built before this check. When no session is active, that work
        // is thrown away along with the event, and only a warning records which result was
        // dropped.
        if (context == null) {
            log.warn("No active debug session; dropping case result event: {}", result);
            return;
        }
        context.getEventPublisher().publishCaseResult(context.getStreamKey(), testCaseResultNotificationDTO);
        log.debug("Test case result event published: {}", result);
    }

}
