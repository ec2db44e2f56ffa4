/*
 * Asks an agentic service whether a candidate locator matches the recorded element and returns the
 * parsed output. The request becomes a JSON context holding the mode, application type, optional
 * recorder screenshot URLs, an intent derived from the test step and the candidate locator, while
 * the highlighted live screenshot is passed as a separate argument. Any failure yields null, so
 * callers must treat null as "no verdict".
 */
package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.entity.autoheal.AnalyzerV2Response;
import com.draralio.testengine.entity.autoheal.BackupLocator;
import com.draralio.testengine.entity.autoheal.SameElementAnalyzerRequest;
import com.draralio.testengine.service.AgenticTestCommunicationService;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.ObjectMapperService;

import lombok.extern.log4j.Log4j2;

import org.json.JSONObject;

@Log4j2
public class AnalyzerV2Gateway {

    /**
     * Action name that selects the same-element analysis in the generate call.
     */
    private static final String ACTION_SAME_ELEMENT = "same-element-analyzer";

    /**
     * Each gateway instance builds its own service instances.
     */
    private final AgenticTestCommunicationService agenticTestCommunicationService = new AgenticTestCommunicationService();

    private final ObjectMapperService objectMapperService = new ObjectMapperService();

    /**
     * Returns null when the service returns null, conversion yields null, or anything throws;
     * exceptions, including a null candidate in buildContext, are logged at error level and
     * swallowed.
     */
    public AnalyzerV2Response.Output isSameElement(SameElementAnalyzerRequest request) {
        try {
            JSONObject context = buildContext(request);
            Object raw = agenticTestCommunicationService.generate(
                    ACTION_SAME_ELEMENT,
                    context,
                    request.getHighlightedLiveScreenshot()
            );
            if (raw == null) {
                return null;
            }
            AnalyzerV2Response response = objectMapperService.convertValue(raw, AnalyzerV2Response.class);
            return response == null ? null : response.getOutput();
        } catch (Exception e) {
            log.error("[AutoHealV2] Analyzer-V2 same-element call failed", e);
            return null;
        }
    }

    private JSONObject buildContext(SameElementAnalyzerRequest request) {
        JSONObject context = new JSONObject();
        context.put("mode", request.getMode());
        // putOpt leaves the key out when the application type name is null.
        context.putOpt("applicationType", AutoHealStateService.getApplicationTypeName());
        if (request.getRecorderPageScreenshotUrl() != null) {
            context.put("recorderPageScreenshotUrl", request.getRecorderPageScreenshotUrl());
        }
        if (request.getRecorderElementScreenshotUrl() != null) {
            context.put("recorderElementScreenshotUrl", request.getRecorderElementScreenshotUrl());
        }
        context.put("intent", AIHealContextService.getAction(request.getTestStep()));
        // A null candidate throws here, and isSameElement catches it and returns null.
        BackupLocator candidate = request.getCandidate();
        JSONObject candidateLocator = new JSONObject();
        candidateLocator.put("type", candidate.getLocatorType());
        candidateLocator.put("value", candidate.getValue());
        context.put("candidateLocator", candidateLocator);
        return context;
    }
}
