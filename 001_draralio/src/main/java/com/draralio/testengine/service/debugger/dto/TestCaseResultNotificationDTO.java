package com.draralio.testengine.service.debugger.dto;

import com.draralio.testengine.entity.TestCaseResult;

import lombok.Data;

/**
 * Live snapshot of the test case result being debugged.
 */
@Data
public class TestCaseResultNotificationDTO {
    private TestCaseResult testCaseResult;
}
