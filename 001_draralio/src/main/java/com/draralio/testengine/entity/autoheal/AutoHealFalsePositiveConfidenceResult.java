/*
 * Bundles a false-positive confidence score with the test case and step results it refers to.
 */
package com.draralio.testengine.entity.autoheal;

import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepResult;

import lombok.Data;

@Data
public class AutoHealFalsePositiveConfidenceResult {
    private Integer falsePositiveConfidence;
    private TestCaseResult testCaseResult;
    private TestCaseStepResult testCaseStepResult;
    /**
     * Starts true, unlike the analytics flag, which starts false.
     */
    private boolean lastExecutedScreenshotPresent = true;
}
