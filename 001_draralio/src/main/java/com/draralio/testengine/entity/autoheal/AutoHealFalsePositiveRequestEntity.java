/*
 * Groups the inputs for a false-positive check as plain strings plus the run id.
 */
package com.draralio.testengine.entity.autoheal;

import lombok.Data;

@Data
public class AutoHealFalsePositiveRequestEntity {
    private String testSteps;
    private String pageScreenShot;
    private String lastExecutedScreenShot;
    private String failedElement;
    private String autoHealedElement;
    private Long testCaseRunId;
}
