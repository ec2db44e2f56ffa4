/*
 * Carries a page number plus run, test case result, iteration result and step group result ids,
 * with Lombok-generated accessors and both constructors.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class StepResultPresignedUrlRequest {
    private Integer pageNumber;
    private Long runId;
    private Long testCaseResultId;
    private Long iterationResultId;
    private Long stepGroupResultId;
}
