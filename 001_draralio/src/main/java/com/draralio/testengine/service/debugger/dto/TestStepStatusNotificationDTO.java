/*
 * Status message reporting a test case's debug points and live step results under a fixed sender
 * and type.
 */
package com.draralio.testengine.service.debugger.dto;

import com.draralio.testengine.dto.TestStepResultDTO;

import java.util.List;

import lombok.Data;

@Data
public class TestStepStatusNotificationDTO {
    private final String from = "draralio_web";
    private final String type = "ts_debug_status_1";
    private Long testCaseId;
    private List<Long> debugPoints;
    private List<TestStepResultDTO> liveStepResults;
}
