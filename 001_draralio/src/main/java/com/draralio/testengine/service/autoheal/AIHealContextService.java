/*
 * Gathers context for an AI self-healing request after a UI test step fails, and offers cloud
 * fetchers that other healing code calls. populateContext is the entry point: it fills the request
 * from runner environment settings, step state held by TestStepStateService and
 * AutoHealStateService, the live page source, and cloud API lookups for element screenshots and
 * past heal attempts. Step history is a window of at most 26 steps ending at the failed step. It
 * is built over a list in which while-loop children are inlined, either as numbered text or as a
 * JSON array with each step's result. Every method is static and the only field is a constant, so
 * all run state comes from those shared services. Cloud fetchers turn a non-200 status or any
 * exception into null, or an empty list, after logging.
 */
package com.draralio.testengine.service.autoheal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.utilities.ListUtil;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.CurrentElementEntity;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AIHealContextRequestEntity;
import com.draralio.testengine.entity.autoheal.AIHealElementContext;
import com.draralio.testengine.entity.autoheal.AutohealLastSuccessStepResultsEntity;
import com.draralio.testengine.entity.autoheal.ElementScreenshotResponseEntity;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.screenshot.tools.SeleniumPageSourceService;
import com.draralio.testengine.service.screenshot.tools.SeleniumScreenshotCaptureService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONObject;

@Log4j2
public class AIHealContextService {
    /**
     * getRequestHeaders advertises this boundary in Content-Type, so any multipart body sent with
     * those headers must be split on exactly this string.
     */
    private static final String REQUEST_BOUNDARY = "----tsagent-boundary";

    /**
     * Populate context with essential information for AI healing
     *
     * @param requestEntity The request entity to populate
     * @param testStep The test step being executed
     */
    public static void populateContext(AIHealContextRequestEntity requestEntity, TestCaseStepEntity testStep) {
        // Delegating with false takes the healing path: element context, previous heal context,
        // analyzer response and recorder screenshots are all filled in.
        populateContext(requestEntity, testStep, false);
    }

    /**
     * Populate context with essential information for AI healing
     *
     * @param requestEntity The request entity to populate
     * @param testStep The test step being executed
     * @param isLearning Whether the context is for the learning call
     */
    public static void populateContext(AIHealContextRequestEntity requestEntity, TestCaseStepEntity testStep, boolean isLearning) {
        // Add application type
        populateApplicationType(requestEntity);

        // Add execution details
        populateExecutionDetails(requestEntity);

        // Add failed step information
        populateFailedStep(requestEntity, testStep);

        // Add test steps context
        populateTestStepsContext(requestEntity, testStep);

        // Add element context
        if (!isLearning) {
            // The learning call leaves out failed element definition, parent HTML and failed
            // element name.
            populateElementContext(requestEntity, testStep);
        }

        // Add current page source
        String pageSource = getPageSource();
        // Page source is captured in both modes, after the step list and before the mode-specific
        // fields.
        requestEntity.setPageSource(pageSource);

        if (isLearning) {
            // Learning call: also send step_action + element_name
            ElementPropertiesEntity elementProps = testStep.getUiIdentifiersMap().get("ui-identifier");
            // getAction replaces any element placeholder in the step text with the element name,
            // so the learning request gets readable step text.
            requestEntity.setStepAction(getAction(testStep));
            // A step with no "ui-identifier" entry leaves the element name null rather than
            // skipping the field.
            requestEntity.setElementName(elementProps == null ? null : elementProps.getUiIdentifierName());
        } else {
            // Add previous heal context
            populatePreviousHealContext(requestEntity, testStep);
            String analyzerResponse = AutoHealStateService.getAutoHealContext().getAnalyzerResponse();
            if (analyzerResponse != null) {
                // Set only when the shared auto-heal context holds a response, so a value already
                // on the request is kept otherwise.
                requestEntity.setAnalyzerResponse(analyzerResponse);
            }
            // Fetch element screenshots from cloud API
            Long elementId = findElementId(testStep);
            ElementScreenshotResponseEntity screenshots = fetchElementScreenshots(elementId);
            // Returning here skips only the two recorder screenshot fields, which are the last
            // things set; everything else is already filled.
            if(screenshots == null) return;
            requestEntity.setRecorderPageScreenshot(screenshots.getElementScreenshotPresignedUrl());
            requestEntity.setRecorderElementScreenshot(screenshots.getCroppedElementScreenshotPresignedUrl());
        }
    }

    /**
     * Fetch element screenshots from the cloud API
     */
    public static ElementScreenshotResponseEntity fetchElementScreenshots(Long elementId) {
        // String concatenation puts a null id into the path as the text "null".
        String url = CloudApiUrlBuilder.uiIdentifierURL()+"/screenshots/"+elementId;
        String authHeader = getAuthHeader();
        try{
            // The empty anonymous TypeReference gives the client the full generic response type,
            // inferred from the assignment target. A non-200 status and a thrown exception both
            // end in null, so callers cannot tell them apart.
            HttpResponse<ElementScreenshotResponseEntity> httpResponse = TestDeviceRunner.getHttpClient().get(url, new TypeReference<>() {}, authHeader);
            if(httpResponse.getStatusCode() == 200) {
                return httpResponse.getResponseEntity();
            } else {
                log.error("Could not fetch screenshots for element {}, response={}", elementId, httpResponse);
                return null;
            }
        } catch (Exception ex){
            log.error("Error fetching screenshots for element {}", elementId, ex);
            return null;
        }
    }

    private static Long findElementId(TestCaseStepEntity testStep) {
        ElementPropertiesEntity elementPropertiesEntity = testStep.getUiIdentifiersMap().get("ui-identifier");
        // Requires the step to have a "ui-identifier" entry whose element entity is set; the id
        // comes from that entity.
        return elementPropertiesEntity.getUiIdentifierEntity().getId();
    }

    /**
     * Get the authorization header for the request
     */
    private static String getAuthHeader() {
        EnvironmentSettings envSettings = TestDeviceRunner
                .getRunnerEnvironmentEntity()
                .getEnvSettings();
        // Bearer scheme built from the runner's JWT API key; getRequestHeaders builds the same
        // Authorization value on its own.
        return "Bearer " + envSettings.getJwtApiKey();
    }

    /**
     * Get the page source for the current screen
     */
    private static String getPageSource() {
        // A fresh service instance per call; the page source is read at the moment of the call.
        SeleniumPageSourceService pageSourceService = new SeleniumPageSourceService();
        return pageSourceService.getPageSource();
    }

    /**
     * Populate test steps context
     */
    private static void populateTestStepsContext(
            AIHealContextRequestEntity requestEntity,
            TestCaseStepEntity failedStep) {
        String testStepsContext = constructTestStepsContext(failedStep);
        requestEntity.setTestSteps(testStepsContext);
    }

    /**
     * Build formatted test steps context
     */
    public static String constructTestStepsContext(TestCaseStepEntity failedStep) {
        // Unlike the two-argument overload, which returns an empty string, this path returns null,
        // so callers of setTestSteps may see either.
        if (!TestCaseStateService.isTestCaseStackInitialized()) {
            log.debug("Test case stack not initialized, returning empty string");
            return null;
        }
        Long tcrId = TestStepStateService.getCurrentTestCaseResultId();
        // Steps come from the current test case result, so the context always describes the test
        // case that is running now.
        List<TestCaseStepEntity> testSteps = TestStepStateService.getFlatStepsList(tcrId);
        return constructTestStepsContext(failedStep, testSteps);
    }

    public static String constructTestStepsContext(TestCaseStepEntity failedStep, List<TestCaseStepEntity> testSteps) {
        if (ListUtil.isEmpty(testSteps)) {
            log.debug("No test steps found");
            return "";
        }
        // While-loop children are inlined right after their loop step, so they take positions and
        // numbers in the window below.
        List<TestCaseStepEntity> flatSteps = flattenWhileLoopSteps(testSteps);

        int failedStepIndex = -1;
        for (int i = 0; i < flatSteps.size(); i++) {
            // The first step with an equal id wins. If the same id appears more than once in the
            // flat list, later copies are never chosen as the failed step.
            if (flatSteps.get(i).getId().equals(failedStep.getId())) {
                failedStepIndex = i;
                break;
            }
        }

        if (failedStepIndex == -1) {
            log.warn("Failed step not found in test steps");
            return "";
        }

        // The window is up to 25 steps before the failed one plus the failed step. For example,
        // failed index 30 gives start 5 and end 31, lines #6 to #31; index 3 gives start 0, lines
        // #1 to #4.
        int start = Math.max(0, failedStepIndex - 25);
        int end = Math.min(flatSteps.size(), failedStepIndex + 1);
        StringBuilder context = new StringBuilder();
        // The leading newline puts the first numbered step on its own line after any label the
        // text is placed under.
        context.append("\n");

        for (int i = start; i < end; i++) {
            // Numbers are 1-based positions in the whole flattened list, not positions inside the
            // window, so they match the step's place in the test.
            context.append("#").append((i + 1))
                    .append(". ").append(getAction(flatSteps.get(i))).append("\n");
        }
        return context.toString();
    }

    public static String getAction(TestCaseStepEntity testStep) {
        String action = testStep.getAction();
        // A step with no action text yields null, and no placeholder lookup happens.
        if(action == null) {
            return action;
        }
        String[] placeholders = {
                "#{ui-identifier}", "#{uiIdentifier}", "#{ui-Identifier}"
        };
        // Only the first placeholder spelling found is replaced, though every occurrence of it is.
        // For example, "Click on #{ui-identifier}" with element name "Login" becomes "Click on
        // Login"; any other spelling in the same text stays as is.
        for (String placeholder : placeholders) {
            if (action.contains(placeholder)) {
                // Reaching this line needs the step's "ui-identifier" entry, because its name
                // replaces the placeholder.
                String elementName = getFailedElement(testStep).getUiIdentifierName();
                action = action.replace(placeholder, elementName);
                break;
            }
        }
        return action;
    }

    /**
     * Flattens while loop steps to include all nested child steps.
     * Only while loops are expanded in the flattened list.
     */
    private static List<TestCaseStepEntity> flattenWhileLoopSteps(List<TestCaseStepEntity> testSteps) {
        List<TestCaseStepEntity> flatList = new ArrayList<>();

        for (TestCaseStepEntity step : testSteps) {
            // The parent is added before its children, so the order is depth-first, parent first.
            flatList.add(step);
            // Only LOOP_WHILE steps are expanded; children of any other condition type do not
            // appear in the flat list.
            if(ConditionType.LOOP_WHILE.equals(step.getConditionType())) {
                List<TestCaseStepEntity> whileSteps = step.getIterationChildSteps();
                if(!ListUtil.isEmpty(whileSteps)) {
                    // The recursion also expands while loops nested inside while-loop children.
                    flatList.addAll(flattenWhileLoopSteps(whileSteps));
                }
            }
        }
        return flatList;
    }

    /**
     * Constructs JSON context of the failed step and up to 25 steps before it, with actions and their results.
     * Uses all steps from the test case (same as constructTestStepsContext) and TestCaseStepResults
     * for each.
     */
    public static JSONArray constructTestStepResultsContext(TestCaseStepEntity failedStep) {
        if (!TestCaseStateService.isTestCaseStackInitialized()) {
            log.debug("Test case stack not initialized, returning empty step results context");
            // Every early exit here returns an empty array, never null, unlike the text version of
            // this window.
            return new JSONArray();
        }
        Long tcrId = TestStepStateService.getCurrentTestCaseResultId();
        List<TestCaseStepEntity> testSteps = TestStepStateService.getFlatStepsList(tcrId);
        List<TestCaseStepResult> stepResults = TestStepStateService.getStepResultFlatList(tcrId);

        if (ListUtil.isEmpty(testSteps)) {
            return new JSONArray();
        }

        Map<Long, TestCaseStepResult> resultByStepId = new HashMap<>();
        if (!ListUtil.isEmpty(stepResults)) {
            for (TestCaseStepResult result : stepResults) {
                // If several results share a step id, as repeated loop iterations can, the one
                // latest in the list overwrites the earlier ones.
                resultByStepId.put(result.getTestCaseStepId(), result);
            }
        }

        List<TestCaseStepEntity> flatSteps = flattenWhileLoopSteps(testSteps);

        int failedStepIndex = -1;
        for (int i = 0; i < flatSteps.size(); i++) {
            if (flatSteps.get(i).getId().equals(failedStep.getId())) {
                failedStepIndex = i;
                break;
            }
        }
        if (failedStepIndex == -1) {
            log.warn("Failed step not found in flat steps list, returning empty step results context");
            return new JSONArray();
        }
        // Range is [failedStepIndex - 25, failedStepIndex] (inclusive of failed step)
        int start = Math.max(0, failedStepIndex - 25);
        // No size clamp is needed because the failed index was found inside flatSteps, so end is
        // at most its size.
        int end = failedStepIndex + 1;

        JSONArray result = new JSONArray();
        for (int i = start; i < end; i++) {
            TestCaseStepEntity step = flatSteps.get(i);
            TestCaseStepResult stepResult = resultByStepId.get(step.getId());
            JSONObject stepObj = new JSONObject();
            stepObj.put("step_id", step.getId());
            stepObj.put("action", getAction(step));
            if (stepResult != null && stepResult.getResult() != null) {
                stepObj.put("result", stepResult.getResult().name());
                // With org.json, putting a null value removes the key, so "log" is absent when the
                // result has no WebDriver exception.
                stepObj.put("log", stepResult.getWebDriverException());
                if(stepResult.getMessage() != null) {
                    stepObj.put("message", stepResult.getMessage());
                }
            } else {
                // Failed step (in range but no result yet): mark as FAILURE
                if (step.getId().equals(failedStep.getId())) {
                    // A step in the window with no recorded result is taken as the failed one only
                    // when its id matches failedStep. Earlier steps without results are reported
                    // as SUCCESS. A sample entry is {"step_id":12,"action":"Click on
                    // Login","result":"FAILURE"}.
                    stepObj.put("result", ResultConstant.FAILURE.name());
                } else {
                    stepObj.put("result", ResultConstant.SUCCESS.name());
                }
            }
            // Array order follows the flattened step order, oldest first, with the failed step
            // last.
            result.put(stepObj);
        }
        return result;
    }

    /**
     * Populate element context information
     */
    public static void populateElementContext(
            AIHealContextRequestEntity context,
            TestCaseStepEntity failedStep) {
        // Needs the "ui-identifier" entry; its definition, name and parent HTML all come from this
        // one properties object.
        ElementPropertiesEntity failedElement = getFailedElement(failedStep);
        String name = failedElement.getUiIdentifierName();
        String parentHtmlContext = constructParentHtmlContext(failedElement);
        context.setFailedElement(failedElement.getUiIdentifierDefinition());
        // The failed step context is the step's action text with the element placeholder replaced
        // by the element name.
        context.setFailedStepContext(getAction(failedStep));
        context.setParentHtmlContext(parentHtmlContext);
        context.setFailedElementName(name);
    }

    /**
     * Fetch and populate previous heal context from the API
     */
    private static void populatePreviousHealContext(
            AIHealContextRequestEntity context,
            TestCaseStepEntity failedStep) {
        // The lookup is keyed by the element's application version id, the failed step id and the
        // element id.
        ElementEntity failedElement = getFailedElement(failedStep).getUiIdentifierEntity();
        List<AIHealElementContext> pastHealContext = fetchPreviousHealContext(failedElement, failedStep.getId());
        context.setPreviousHealContext(pastHealContext);
    }

    /**
     * Fetch previous heal context from the cloud API
     */
    private static List<AIHealElementContext> fetchPreviousHealContext(ElementEntity failedElement, Long failedStepId) {
        String url = CloudApiUrlBuilder.aiHealPreviousContextUrl(failedElement.getApplicationVersionId(),failedStepId , failedElement.getId());
        String authHeader = getAuthHeader();
        // Starting from an empty list means any failure still gives setPreviousHealContext a list
        // instead of null.
        List<AIHealElementContext> pastHealContext = new ArrayList<>();
        try {
            HttpResponse<List<AIHealElementContext>> httpResponse = TestDeviceRunner.getHttpClient().get(url, new TypeReference<>() {}, authHeader);
            if(httpResponse.getStatusCode() == 200) {
                pastHealContext = httpResponse.getResponseEntity();
            } else {
                log.error("Could not fetch past heal context for element {}, response={}", failedElement.getId(), httpResponse);
            }
        } catch (Exception ex){
            log.error("Error fetching past heal context for element {}", failedElement.getId(), ex);
        }
        return pastHealContext;
    }

    /**
     * Get the failed element from the test step
     */
    private static ElementPropertiesEntity getFailedElement(TestCaseStepEntity testStep) {
        // All element lookups in this class use the "ui-identifier" key; a step without it yields
        // null here.
        return testStep.getUiIdentifiersMap().get("ui-identifier");
    }

    /**
     * Construct parent HTML context
     */
    private static String constructParentHtmlContext(ElementPropertiesEntity elementProperties) {
        log.debug("Getting parent html for element properties {}", elementProperties);
        ElementEntity entity = elementProperties.getUiIdentifierEntity();
        // An element with no entity or no current-element snapshot contributes no parent HTML.
        if(entity == null || entity.getCurrentElement() == null) {
            return "";
        }

        StringBuilder parentHtmlContext = new StringBuilder();
        CurrentElementEntity[] parentElements = entity.getCurrentElement().getParents();
        // A missing or empty parents array also gives an empty string rather than null.
        if(parentElements == null || parentElements.length == 0) {
            return "";
        }

        for(int i = 0; i < parentElements.length; i++) {
            // Each parent becomes one line, "Parent #n" plus its HTML, with n starting at 1 in
            // array order.
            String parentHtml = CurrentElementEntity.convertToHtml(parentElements[i]);
            parentHtmlContext.append("Parent #")
                    .append(i + 1).append(" ")
                    .append(parentHtml).append("\n");
        }
        return parentHtmlContext.toString();
    }

    /**
     * Populate application type
     */
    private static void populateApplicationType(AIHealContextRequestEntity requestEntity) {
        ApplicationType appType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
        // Sent as the enum's string form.
        requestEntity.setApplicationType(appType.toString());
    }

    /**
     * Populate execution details
     */
    private static void populateExecutionDetails(AIHealContextRequestEntity requestEntity) {
        requestEntity.setExecutionRunId(TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId());
        // The test case run id is the current test case result id, the same id used to load the
        // step lists.
        requestEntity.setTestCaseRunId(TestStepStateService.getCurrentTestCaseResultId());
    }

    /**
     * Populate failed step information
     */
    private static void populateFailedStep(
            AIHealContextRequestEntity requestEntity,
            TestCaseStepEntity testStep) {
        requestEntity.setFailedStepId(testStep.getId());
        TestCaseStepResult stepResult = TestStepStateService.getCurrentStepResult();
        // The step result UUID is set only when a current step result exists; otherwise the field
        // keeps its existing value.
        if (stepResult != null) {
            requestEntity.setStepResultUuid(stepResult.getUuid());
        }
    }

    /**
     * Fetch eligibility screenshots for a failed test step
     */
    public static ElementScreenshotResponseEntity fetchEligibilityScreenshots(Long elementId, Long testCaseResultId, Long stepId) {
        // The eligibility screenshot URL is built from the element, test case result and step ids;
        // failures give null, as fetchElementScreenshots does.
        String url = CloudApiUrlBuilder.autoHealEligibilityScreenshotsUrl(elementId, testCaseResultId, stepId);
        String authHeader = getAuthHeader();
        try {
            HttpResponse<ElementScreenshotResponseEntity> httpResponse = TestDeviceRunner.getHttpClient().get(url, new TypeReference<>() {}, authHeader);
            if(httpResponse.getStatusCode() == 200) {
                return httpResponse.getResponseEntity();
            } else {
                log.error("Could not fetch eligibility screenshots for element {}, testCaseResultId {}, stepId {}, response={}", elementId, testCaseResultId, stepId, httpResponse);
                return null;
            }
        } catch (Exception ex){
            log.error("Error fetching eligibility screenshots for element {}, testCaseResultId {}, stepId {}", elementId, testCaseResultId, stepId, ex);
            return null;
        }
    }

    /**
     * Get all required headers for the API request
     */
    public static List<Header> getRequestHeaders() {
        List<Header> headers = new ArrayList<>();

        // Add auth header
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        // The same Bearer value as getAuthHeader, wrapped as an Apache header for multipart
        // requests.
        headers.add(new BasicHeader("Authorization", "Bearer " + envSettings.getJwtApiKey()));

        // Add content type for multipart form data
        headers.add(new BasicHeader("Content-Type", "multipart/form-data; boundary=" + REQUEST_BOUNDARY));

        return headers;
    }

    public static byte[] takeScreenshot() {
        // Returns the raw screenshot bytes from a fresh capture service.
        SeleniumScreenshotCaptureService screenshotCaptureService = new SeleniumScreenshotCaptureService();
        return screenshotCaptureService.takeScreenshot();
    }

    /**
     * Fetch last success step results from the cloud API
     */
    public static AutohealLastSuccessStepResultsEntity fetchLastSuccessStepResults(Long testCaseResultId) {
        String url = CloudApiUrlBuilder.autohealLastSuccessStepResultsUrl(testCaseResultId);
        String authHeader = getAuthHeader();
        try {
            HttpResponse<AutohealLastSuccessStepResultsEntity> httpResponse =
                    TestDeviceRunner.getHttpClient().get(url, new TypeReference<>() {}, authHeader);
            // A non-200 status is logged only as a warning with its status code, unlike the other
            // fetchers, which log the full response as an error.
            if (httpResponse.getStatusCode() == 200) {
                return httpResponse.getResponseEntity();
            } else {
                log.warn("[AutohealFailureClassifier] Could not fetch last success step results for testCaseResultId={}, status={}",
                        testCaseResultId, httpResponse.getStatusCode());
                return null;
            }
        } catch (Exception ex) {
            // The log prefix tags these messages for the failure classifier that uses this result.
            log.error("[AutohealFailureClassifier] Error fetching last success step results for testCaseResultId={}",
                    testCaseResultId, ex);
            return null;
        }
    }

    /**
     * Fetch the presigned screenshot URL for an asset of a test case result
     */
    public static String fetchStepResultScreenShotPresignedUrlURL(Long testCaseResultId, String assetName) {
        String url = CloudApiUrlBuilder.stepResultScreenShotPresignedUrlURL(testCaseResultId, assetName);
        String authHeader = getAuthHeader();
        try{
            HttpResponse<String> httpResponse = TestDeviceRunner.getHttpClient().get(url, new TypeReference<>() {}, authHeader);
            // On 200 the response body itself is the presigned URL string; any other status or an
            // exception gives null.
            if(httpResponse.getStatusCode() == 200) {
                return httpResponse.getResponseEntity();
            } else {
                log.error("Could not fetch screenshots for test case result id {}, response={}", testCaseResultId, httpResponse);
                return null;
            }
        } catch (Exception ex){
            log.error("Error fetching screenshots for test case result id {}", testCaseResultId, ex);
            return null;
        }
    }
}
