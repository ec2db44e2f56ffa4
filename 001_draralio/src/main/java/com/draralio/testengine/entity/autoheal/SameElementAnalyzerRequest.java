/*
 * Immutable request, built through Lombok's builder with getters only, that bundles a test step,
 * recorder screenshot URLs, raw live-screenshot bytes and one candidate backup locator.
 */
package com.draralio.testengine.entity.autoheal;

import com.draralio.testengine.entity.TestCaseStepEntity;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class SameElementAnalyzerRequest {
    /**
     * Plain String rather than the LearningMode enum, so any text is accepted.
     */
    private final String mode;
    private final TestCaseStepEntity testStep;
    private final String recorderPageScreenshotUrl;
    private final String recorderElementScreenshotUrl;
    private final byte[] highlightedLiveScreenshot;
    private final BackupLocator candidate;
}
