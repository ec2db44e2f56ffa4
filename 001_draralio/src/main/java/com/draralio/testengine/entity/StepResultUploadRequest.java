/*
 * Carries one page of step result DTOs with its page number, run id and test case result id, using
 * Lombok accessors and constructors.
 */
package com.draralio.testengine.entity;

import com.draralio.testengine.dto.TestStepResultDTO;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class StepResultUploadRequest {
    private Integer pageNumber;
    private List<TestStepResultDTO> stepResults;
    private Long runId;
    private Long testCaseResultId;

    /**
     * Replaces the Lombok toString so logs show only the list size, printing 0 for a null list,
     * instead of every step result.
     */
    public String toString() {
        return "StepResultUploadRequest{" +
                "pageNumber=" + pageNumber +
                ", stepResults.length=" + (stepResults == null ? 0 : stepResults.size()) +
                ", runId=" + runId +
                ", testCaseResultId=" + testCaseResultId +
                '}';
    }
}
