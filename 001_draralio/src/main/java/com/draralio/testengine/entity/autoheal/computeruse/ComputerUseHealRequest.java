/*
 * Immutable request made through Lombok's builder; Jackson leaves out every null field when
 * serializing.
 */
package com.draralio.testengine.entity.autoheal.computeruse;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ComputerUseHealRequest {

    /**
     * Primitive ints cannot be null, so both dimensions are always written, as 0 when the builder
     * never sets them.
     */
    int displayWidthPx;
    int displayHeightPx;
    String testStepIntent;
    List<String> previousSteps;
    Long testCaseRunId;
    Long executionRunId;

    String recordedPageScreenshotUrl;
    String applicationType;

    String mode;
    String pageUrl;
    List<Map<String, Object>> previousAttempts;
}
