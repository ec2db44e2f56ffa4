/*
 * Pairs a driver session type with a result entity id, giving a string key (TEST_CASE_SESSION and
 * 42 give "TEST_CASE_SESSION:42") and the result entity type matching that session type.
 */
package com.draralio.testengine.service.video;

import com.draralio.testengine.constants.DriverSessionType;
import com.draralio.testengine.entity.ResultEntityType;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Identifies a driver session for execution capture.
 */
@Getter
@AllArgsConstructor
public class ExecutionVideoSession {
    private final DriverSessionType driverSessionType;
    private final Long resultEntityId;

    public String key() {
        return driverSessionType.name() + ":" + resultEntityId;
    }

    public ResultEntityType resultEntityType() {
        // This switch expression has no default, so it must name every session type; a new session
        // type needs its own case here.
        return switch (driverSessionType) {
            case TEST_CASE_SESSION -> ResultEntityType.TEST_CASE_RESULT;
            case TEST_SUITE_SESSION -> ResultEntityType.TEST_SUITE_RESULT;
            case ENVIRONMENT_SESSION -> ResultEntityType.ENVIRONMENT_RESULT;
        };
    }
}
