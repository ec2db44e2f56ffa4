/*
 * Holds one request's inputs as a mutable bean: Lombok's @Data generates getters, setters, equals,
 * hashCode and toString over every field, and @NoArgsConstructor leaves each field null until a
 * caller sets it.
 */
package com.draralio.testengine.entity.autoheal;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.json.JSONObject;

@NoArgsConstructor
@Data
public class AIHealContextRequestEntity {
    private String applicationType;
    private Long executionRunId;
    private Long testCaseRunId;
    private String testSteps;
    private String recorderPageScreenshot;
    private String recorderElementScreenshot;
    private String pageSource;
    private String failedElement;
    private String failedElementName;
    private String failedStepContext;
    private String parentHtmlContext;
    private String analyzerResponse;
    /**
     * Unlike the other fields this is an org.json object, so the generated equals and hashCode
     * rely on JSONObject's own methods.
     */
    private JSONObject extras;
    private List<AIHealElementContext> previousHealContext;
    private Long failedStepId;
    private String stepResultUuid;
    private String stepAction;
    private String elementName;
    private List<String> preferredLocatorTypes;
    private String pageScreenShot;

}
