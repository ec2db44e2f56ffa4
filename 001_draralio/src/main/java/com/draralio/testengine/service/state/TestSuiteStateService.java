/*
 * Holds the current test suite, a TestCaseGroupEntity, by delegating to the debugger or test-run
 * suite store, picked by TestDeviceRunner.isDebugMode() on each call. Set, get and clear must
 * therefore run under the same mode to act on the same entity.
 */
package com.draralio.testengine.service.state;

import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.debugger.DebuggerTestSuiteStateService;
import com.draralio.testengine.service.state.execution.TestRunTestSuiteStateService;

public class TestSuiteStateService {

    public static void setTestSuiteEntity(TestCaseGroupEntity testSuiteEntity) {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestSuiteStateService.setTestSuiteEntity(testSuiteEntity);
        } else {
            TestRunTestSuiteStateService.setTestSuiteEntity(testSuiteEntity);
        }
    }

    public static TestCaseGroupEntity getTestSuiteEntity() {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestSuiteStateService.getTestSuiteEntity()
                : TestRunTestSuiteStateService.getTestSuiteEntity();
    }

    /**
     * Clears only the active mode's suite entity; the other store keeps whatever it holds.
     */
    public static void clearTestSuiteEntity() {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestSuiteStateService.clearTestSuiteEntity();
        } else {
            TestRunTestSuiteStateService.clearTestSuiteEntity();
        }
    }
}
