/*
 * Builds the JSON payloads that describe a failed test step for failure analysis. buildContext
 * gathers the step's action text, the failure message, the step results, last-success data and
 * recorder screenshot URLs. buildAnalysisContext starts from that result and adds an "evidence"
 * object with the error, the platform, the runtime page identity, the mobile state, the page
 * source, the element locator and the correlation ids. Collection is best-effort: each piece is
 * guarded by a null check or a try/catch, so a missing piece is left out and the rest is still
 * sent. Page source fetched here is cached on the AutoHealContext for later readers.
 */
package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AutoHealContext;
import com.draralio.testengine.entity.autoheal.AutohealLastSuccessStepResultsEntity;
import com.draralio.testengine.entity.autoheal.ElementScreenshotResponseEntity;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.screenshot.tools.SeleniumPageSourceService;
import com.draralio.testengine.service.state.TestStepStateService;

import lombok.extern.log4j.Log4j2;

import org.json.JSONObject;

@Log4j2
public class FailureAnalyzerRequestService {

    /**
     * Size limit for page source. A larger source is left out of the evidence entirely rather than
     * cut short, so a 1,600,000-char source gives no page_source key.
     */
    private static final int MAX_PAGE_SOURCE_CHARS = 1_500_000;

    // Step failure context: failed step, test-step results, last successful results and
    // recorder screenshots. Test-step action content comes from
    // AIHealContextService.constructTestStepResultsContext.
    public JSONObject buildContext(TestCaseStepEntity testStep, ElementScreenshotResponseEntity elementScreenshots, String failedElementMessage) {
        JSONObject context = new JSONObject();

        String action = AIHealContextService.getAction(testStep);
        // A null action becomes "", so failedStepContext is always present.
        context.put("failedStepContext", action != null ? action : "");
        context.put("failedStepId", testStep.getId());

        context.put("failedElement", new JSONObject()
                .put("message", failedElementMessage != null ? failedElementMessage : ""));

        context.put("testSteps", AIHealContextService.constructTestStepResultsContext(testStep));

        // The last-success lookup uses the current test case result id. The evidence block below
        // reports the root id separately.
        Long tcrId = TestStepStateService.getCurrentTestCaseResultId();
        AutohealLastSuccessStepResultsEntity lastSuccess =
                AIHealContextService.fetchLastSuccessStepResults(tcrId);
        // The last-success fields go in only when an id exists. With org.json, putting a null
        // screen_shot_base_url leaves that key absent.
        if (lastSuccess != null && lastSuccess.getLastSuccessId() != null) {
            context.put("last_success_id", lastSuccess.getLastSuccessId());
            context.put("screen_shot_base_url", lastSuccess.getScreenShotBaseUrl());
            if (lastSuccess.getStepResults() != null) {
                context.put("success_step_results", lastSuccess.getStepResults());
            }
        }

        // Each recorder screenshot key appears only when its presigned URL is non-null.
        if (elementScreenshots != null) {
            if (elementScreenshots.getElementScreenshotPresignedUrl() != null) {
                context.put("recorderPageScreenshot", elementScreenshots.getElementScreenshotPresignedUrl());
            }
            if (elementScreenshots.getCroppedElementScreenshotPresignedUrl() != null) {
                context.put("recorderElementScreenshot", elementScreenshots.getCroppedElementScreenshotPresignedUrl());
            }
        }

        return context;
    }

    public JSONObject buildAnalysisContext(TestCaseStepEntity testStep, ElementScreenshotResponseEntity elementScreenshots,
                                           ElementPropertiesEntity ep, AutoHealContext healContext) {
        // The message is read once. A null message reaches buildContext as "", but
        // evidence.error_message is then not set at all.
        String errorMessage = healContext.getFailureErrorMessage();
        JSONObject context = buildContext(testStep, elementScreenshots, errorMessage != null ? errorMessage : "");

        // Application type name, added only when known.
        context.putOpt("applicationType", AutoHealStateService.getApplicationTypeName());
        JSONObject evidence = new JSONObject();
        // The evidence object is attached first and filled afterwards. The context holds this same
        // instance, so later puts appear in the output.
        context.put("evidence", evidence);

        if (healContext.getFailureErrorCode() != null) {
            evidence.put("error_code", healContext.getFailureErrorCode());
        }
        if (errorMessage != null) {
            evidence.put("error_message", errorMessage);
        }

        ApplicationType applicationType = AutoHealStateService.getApplicationType();
        // An unknown (null) application type is reported as platform WEB, and no application_type
        // key is added.
        boolean isMobileNative = applicationType != null && applicationType.isMobileNative();
        evidence.put("platform", isMobileNative ? "MOBILE" : "WEB");
        if (applicationType != null) {
            evidence.put("application_type", applicationType.name());
        }
        // Web runtime identity: current URL, title and readyState.
        MobileEvidenceService.addRuntimeIdentityEvidence(evidence, applicationType);

        if (applicationType != null && applicationType.isMobileSession()) {
            JSONObject mobileState = MobileEvidenceService.buildMobileState();
            // mobile_state is attached only when at least one driver accessor produced a value.
            if (mobileState.length() > 0) {
                evidence.put("mobile_state", mobileState);
            }
        }

        // This may fetch and cache page source on healContext as a side effect.
        addPageSource(evidence, healContext);

        JSONObject element = new JSONObject();
        // Each locator field is added only when non-null. The element object is attached only if
        // at least one field was set.
        if (ep != null) {
            if (ep.getUiIdentifierEntity() != null && ep.getUiIdentifierEntity().getId() != null) {
                element.put("element_id", ep.getUiIdentifierEntity().getId());
            }
            if (ep.getFindByType() != null) {
                element.put("locator_type", String.valueOf(ep.getFindByType()));
            }
            if (ep.getUiIdentifierDefinition() != null) {
                element.put("locator_value", ep.getUiIdentifierDefinition());
            }
            if (ep.getUiIdentifierName() != null) {
                element.put("recorded_name", ep.getUiIdentifierName());
            }
        }
        if (element.length() > 0) {
            evidence.put("element", element);
        }

        // Correlation ids: root test case result, the current (asset) test case result when it
        // differs from the root, the current step result uuid and the run id. Each is
        // best-effort and omitted when unknown.
        try {
            Long tcrId = TestStepStateService.getRootTestCaseResultId();
            if (tcrId != null) {
                evidence.put("test_case_result_id", tcrId);
            }
            Long assetTcrId = TestStepStateService.getCurrentTestCaseResultId();
            // The asset id is added only when it differs from the root. With root 10 and current
            // 10, only test_case_result_id appears. With root null and current 7, only
            // asset_test_case_result_id = 7 appears.
            if (assetTcrId != null && !assetTcrId.equals(tcrId)) {
                evidence.put("asset_test_case_result_id", assetTcrId);
            }
            TestCaseStepResult currentStepResult =
                    TestStepStateService.getCurrentStepResult();
            if (currentStepResult != null && currentStepResult.getUuid() != null) {
                evidence.put("step_result_uuid", currentStepResult.getUuid());
            }
        } catch (Exception e) {
            log.debug("[FAA] test_case_result_id/asset_test_case_result_id/step_result_uuid unavailable: {}", e.getMessage());
        }
        try {
            // Kept in its own try so a missing runner environment cannot drop the ids above.
            evidence.put("run_id", TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId());
        } catch (Exception e) {
            log.debug("[FAA] run_id unavailable: {}", e.getMessage());
        }

        return context;
    }

    private void addPageSource(JSONObject evidence, AutoHealContext healContext) {
        try {
            // Cached source is reused. Otherwise the source is fetched once and stored with the
            // current driver context, even when it is too large to include below.
            String pageSource = healContext.getPageSource();
            if (pageSource == null) {
                pageSource = new SeleniumPageSourceService().getPageSource();
                healContext.setPageSource(pageSource, MobileEvidenceService.currentDriverContext());
            }
            // The page source and its context go in only together, and only when the source is
            // within MAX_PAGE_SOURCE_CHARS.
            if (pageSource != null && pageSource.length() <= MAX_PAGE_SOURCE_CHARS) {
                evidence.put("page_source", pageSource);
                String sourceContext = healContext.getPageSourceContext();
                if (sourceContext != null) {
                    evidence.put("page_source_context", sourceContext);
                }
            }
        } catch (Exception e) {
            log.debug("[FAA] Page-source capture failed: {}", e.getMessage());
        }
    }
}
