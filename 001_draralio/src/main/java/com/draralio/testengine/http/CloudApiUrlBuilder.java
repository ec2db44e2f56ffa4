/*
 * Builds absolute endpoint URLs for the agent-facing cloud API: each static method takes a
 * relative path template, fills its {name} placeholders and any query parameters through Spring's
 * UriComponentsBuilder, percent-encodes the result, and prefixes it with the cloud server URL read
 * from the TestEngineConfig singleton. The only state is the set of constant templates, so the
 * methods are independent and need no call order, and every call reads the server URL afresh.
 * Values reach the URL in one of three ways: positionally through expand(), as query parameters
 * added before build(), or, in a few methods, by joining text into the template before parsing.
 * The three runtime-data style methods also turn every '+' in the relative part into %2B, and
 * sessionTimeoutsURL takes its base URL from the caller instead of from the configuration.
 */
package com.draralio.testengine.http;

import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.entity.PreSignedUrlRequestEntity;
import com.draralio.testengine.entity.StepResultPresignedUrlRequest;

import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Holds no instance state. Templates are plain strings whose {name} placeholders are matched to
 * expand() arguments by position, not by name, so the order of arguments in each expand() call
 * must follow the order of placeholders in its template.
 */
public class CloudApiUrlBuilder {

  /**
   * Root prefix of every template in this class except the session timeouts path; changing it
   * moves almost every endpoint at once.
   */
  private static final String API_BASE_URI = "/api/agents";
  /**
   * Derived from the root, so the v2 templates below stay under the same prefix; used by the v2
   * test case result, visual testing trigger and pre-requisite result paths.
   */
  private static final String API_V2_BASE_URI = API_BASE_URI + "/v2";
  /**
   * Prefix for the alpha generation endpoint only.
   */
  private static final String ALPHA_BASE_URL = API_BASE_URI + "/alpha";
  /**
   * Prefix shared by the agentic test generation path and both failure analysis paths, including
   * the one assembled inside getFailureAnalysisValidateUrl.
   */
  private static final String AGENTIC_TEST_BASE_URL = API_BASE_URI + "/agentic-test";
  /**
   * Has a single placeholder; any other data, whatever the constant's name suggests, must travel
   * as query parameters supplied by the caller.
   */
  private static final String uiIdentifierWithEnvironmentResultIdURI = API_BASE_URI + "/ui-identifiers/{uiIdentifierName}";
  private static final String uiIdentifierURI = API_BASE_URI + "/ui-identifiers";
  private static final String globalParameterDetailsURI = API_BASE_URI + "/environments/{globalParamId}";
  private static final String testCaseResultURI = API_BASE_URI + "/test_case_results/{testCaseResultId}";
  /**
   * Identical to the template above except for the extra /v2 segment, so the same id expands the
   * same way under either version.
   */
  private static final String testCaseResultV2URI = API_V2_BASE_URI + "/test_case_results/{testCaseResultId}";
  private static final String testCaseResultDebugPointsURI = API_BASE_URI + "/test_case_results/update_debug_points";
  private static final String testCaseResultRerunURI = API_BASE_URI + "/test_case_results/update_rerun";
  /**
   * Two placeholders: the id comes first and the name second, which is the order
   * globalParameterURL passes them to expand().
   */
  private static final String globalParameterURI = API_BASE_URI + "/environments/{globalParamId}/parameter/{globalParamName}";
  private static final String runTimeDataURI = API_BASE_URI + "/run_time_data/{parameterName}";
  /**
   * A fixed literal path under the same prefix as the {parameterName} template above it; all data
   * for it is sent as query parameters.
   */
  private static final String runTimeDataParamURI = API_BASE_URI + "/run_time_data/variable";
  private static final String customFunctionsURI = API_BASE_URI + "/custom_functions";
  private static final String testDataWithNameURI = API_BASE_URI + "/test_data/{testDataName}";
  private static final String testDataWithParameterURI = API_BASE_URI + "/test_data/parameter/{parameterName}";
  private static final String testCaseURI = API_BASE_URI + "/test_case/{testCaseId}";
  /**
   * Two placeholders filled in the order test case id, then step id.
   */
  private static final String testCaseAllStepsURI = API_BASE_URI + "/test_case/{testCaseId}/get_run_this_step/{stepId}";
  /**
   * Ends in a slash, and the slash is kept in the built URL because build() and encode() leave
   * path text as it is.
   */
  private static final String stepGroupResultCreationURI = API_BASE_URI + "/step_group_results/";
  /**
   * Also ends in a slash, which is preserved in the URL its builder returns.
   */
  private static final String testCaseDataDrivenResultCreationURI = API_BASE_URI + "/test_case_data_driven_results/";
  private static final String testCaseResultEntityURI = API_BASE_URI + "/test_case_results/entity/{id}";
  /**
   * Not under the root prefix; sessionTimeoutsURL adds it to a base URL the caller supplies rather
   * than to the configured server URL.
   */
  private static final String sessionTimeoutsURI = "/session/" + "{sessionId}/timeouts";
  private static final String phoneNumberBaseURI = API_BASE_URI + "/phone_numbers";
  private static final String phoneNumberURI = API_BASE_URI + "/phone_numbers/{id}";
  private static final String mailBoxBaseURI = API_BASE_URI + "/mail_boxes";
  private static final String mailBoxAliasBaseURI = API_BASE_URI + "/mail_box_alias";
  private static final String mailBoxURI = API_BASE_URI + "/mail_boxes/{id}";
  /**
   * Ends in a slash that is kept in the URL returned by getTestDataBaseURL.
   */
  private static final String testDataBaseURI = API_BASE_URI + "/test_data/id/";
  private static final String testStepsURI = API_BASE_URI + "/test_step_results";
  /**
   * Two placeholders: the execution result id first, then the test case id.
   */
  private static final String executionResultsRerunURI = API_BASE_URI + "/execution_results/{id}/{testcaseId}/rerun";

  private static final String testPlanHookResultURI = API_BASE_URI + "/test_plan_hook_result";

  private static final String testPlanHookLoadURI = API_BASE_URI + "/test_plan_hook/{testPlanResultId}";

  /**
   * Extends the hook load path with /claim, so both take the same test plan result id in the same
   * position.
   */
  private static final String testPlanHookClaimURI = API_BASE_URI + "/test_plan_hook/{testPlanResultId}/claim";

  /**
   * Shared by ExecutionRunResultURL, which fills {id} with a Long, and the method named
   * executionResultsGetURI, which fills it with a String and adds query parameters.
   */
  private static final String executionResultsGetURI = API_BASE_URI + "/execution_results/{id}";

  /**
   * The {id} placeholder is filled by resultsForAddonURI, which also appends a resultType query
   * parameter.
   */
  private static final String resultsForAddonGetURI = API_BASE_URI+"/execution_results/{id}/addon";

  private static final String emailAPIURI = API_BASE_URI + "/emails";

  private static final String testPlanResultSessionsURI = API_BASE_URI + "/test_plan_result_sessions";
  private static final String testPlanResultSessionStartURI = API_BASE_URI + "/test_plan_result_sessions/start";
  private static final String testPlanResultSessionEndURI = API_BASE_URI + "/test_plan_result_sessions/end";
  /**
   * A fixed path with no placeholders; its builder needs no arguments.
   */
  private static final String executionVideoUploadUrlURI = API_BASE_URI + "/executions/video/upload-url";

  private static final String stopExecution = API_BASE_URI + "/environment_results/stop_environment";

  private static final String backupDeviceRetriesURI = API_BASE_URI + "/backup_device_retries";

  /**
   * The alias email becomes a whole path segment; characters allowed in a path, such as '@', are
   * left unencoded by encode().
   */
  private static final String mailboxAliasMessagesURI = API_BASE_URI + "/mail_box_alias_messages/{aliasEmail}";
  private static final String afterSuiteEntityURI = API_BASE_URI + "/after_suite_entity";
  /**
   * Looks up the after-suite entity by the host suite result id; its sibling below uses the host
   * case result id under the same parent path.
   */
  private static final String afterTestSuiteEntityFromHostSuiteURI = API_BASE_URI + "/after_suite_entity/host_suite_result_id/{afterSuiteHostSuiteResultId}";
  private static final String afterTestSuiteEntityFromHostCaseURI = API_BASE_URI + "/after_suite_entity/host_case_result_id/{afterSuiteHostCaseResultId}";

  /**
   * The test case and environment result checks share the same /is_last_completed suffix and each
   * take one id.
   */
  private static final String lastTestCaseCheckURI = API_BASE_URI + "/test_case_results/{testCaseResultId}/is_last_completed";
  private static final String lastEnvironmentCheckURI = API_BASE_URI + "/environment_results/{environmentResultId}/is_last_completed";

  /**
   * Built on the v2 prefix, unlike most templates here.
   */
  private static final String visualTestTriggerURI = API_V2_BASE_URI + "/test_case_results/{testCaseResultId}/trigger_visual_testing";
  private static final String salesforceConnectionTokensURI = API_BASE_URI + "/salesforce_connections/{id}/tokens";
  private static final String ocrTextPointsURI = API_BASE_URI + "/ocr-text-points";
  private static final String findImageURI = API_BASE_URI + "/ocr-text-points/find-image-coordinates";
  private static final String stepResultPageUploadPresignedUrlURI = API_BASE_URI + "/test_step_results/page_upload_presigned_url";
  private static final String fileUploadPresignedUrlURI = API_BASE_URI + "/test_step_results/full_access_presigned_url";
  private static final String preSignedURLGenerationURI = API_BASE_URI + "/presigned-url";
  /**
   * Both storage-path and upload-write templates are derived from the base presigned URL path, so
   * changing that constant moves all three endpoints.
   */
  private static final String storagePathPreSignedURLGenerationURI = preSignedURLGenerationURI + "/storage-path";
  private static final String uploadWritePresignedUrlURI = preSignedURLGenerationURI + "/upload-write";
  private static final String switchAgentSessionUrl = API_BASE_URI + "/switch_agent_session";
  /**
   * Both pre-requisite-result templates live under the v2 prefix and take one {id}, one for test
   * case results and one for test suite results.
   */
  private static final String testCasePreRequisiteResultUrl = API_V2_BASE_URI + "/test_case_results/{id}/pre-requisite-result";
  private static final String testSuiteResultValueUrl = API_V2_BASE_URI + "/test_suite_results/{id}/pre-requisite-result";

  private static final String failedStepLocatorTreeUploadURI = API_BASE_URI + "/locator_tree/failed_step_locator_tree";

  /**
   * Also serves as the base for the execution-results path appended inside
   * getBackupLocatorExecutionResultsUrl.
   */
  private static final String backupLocatorsUrl = API_BASE_URI + "/backup-locators";

  private static final String alphaGenerationUrl = ALPHA_BASE_URL + "/generation/generate";

  private static final String agenticTestGenerationUrl = AGENTIC_TEST_BASE_URL + "/generation/generate";

  /** Failure analysis - analyze test failure. */
  private static final String failureAnalysisAnalyzeUrl = AGENTIC_TEST_BASE_URL + "/v1/failure-analysis/analyze";

  /** CodeNav - on-demand locator finding. */
  private static final String codenavLocatorFinderUrl = API_BASE_URI + "/codenav/locator-finder";

  /** CodeNav - generate backup locators. */
  private static final String codenavGenerateLocatorsUrl = API_BASE_URI + "/codenav/generate-locators";

  /**
   * The placeholder name does not affect expansion; only its position matters, and it is the only
   * placeholder.
   */
  private static final String cicdCredentialsUrl = API_BASE_URI + "/cicd_credentials/{executionResultId}";
  /**
   * Filled positionally by resultsForJunitReportURI with whatever id it is given, regardless of
   * the placeholder's name.
   */
  private static final String junitReportURI = API_BASE_URI + "/junit_reports/{testCaseResultId}";

  private static final String preSignedUrlRegenerationUri = API_BASE_URI + "/regenerate-presigned-url";

  /**
   * Prefix for the eight auto-heal templates that follow; the metrics path further down does not
   * use it.
   */
  private static final String autoHealURI = API_BASE_URI+ "/auto-heal";
  /**
   * applicationVersionId comes before elementId here, which is why getHealedElementURI passes its
   * arguments to expand() in reverse of its own parameter order.
   */
  private static final String autoHealedElementURI = autoHealURI + "/auto-healed-element/{applicationVersionId}/{elementId}";
  private static final String replaceLearnedElementURI = autoHealURI + "/replace-element";
  private static final String autoHealElementPresignedUrlsURI = autoHealURI + "/element-presigned-urls/{applicationVersionId}";
  private static final String markAsHealedURI = autoHealURI + "/mark-as-healed";
  private static final String autoHealTestCaseResultPresignedUrlURI = autoHealURI + "/test-case-result-presigned-url/{testCaseResultId}";
  /**
   * Three placeholders in the order application version, test step, element; the presigned-url
   * variant on the next line uses the same order.
   */
  private static final String aiHealPreviousContextURI = autoHealURI + "/ai-heal-previous-context/{applicationVersionId}/{testStepId}/{elementId}";
  private static final String aiHealPreviousContextPresignedUrlURI = autoHealURI + "/ai-heal-previous-context-presigned-url/{applicationVersionId}/{testStepId}/{elementId}";
  /**
   * Only the element id is in the path; the test case result id and step id are added as query
   * parameters by autoHealEligibilityScreenshotsUrl.
   */
  private static final String autoHealEligibilityScreenshotsURI = autoHealURI + "/auto-heal-eligibility-screenshots/{elementId}";
  /**
   * Three placeholders of mixed type: two Long ids around a String step UUID.
   */
  private static final String autoHealPageSourcePresignedUrlURI = autoHealURI + "/page-source-presigned-url/{testCaseResultId}/{stepUuid}/{runId}";
  /**
   * Written out in full rather than derived from preSignedURLGenerationURI, so changing that
   * constant does not move this path.
   */
  private static final String analyticsPresignedUrlsURI = API_BASE_URI + "/presigned-url/analytics";
  /**
   * Two placeholders, the test case result id then the asset name.
   */
  private static final String stepScreenShotPresignedUrlURI = API_BASE_URI + "/test_step_results/step_screenshot_presigned_url/{tcrId}/{assetName}";


  private static final String elementAttributeAnalyzeURI = API_BASE_URI + "/element_attribute/analyze";

  private static final String autoHealMetricsURI = API_BASE_URI+ "/analytics/auto-heal-metrics";


  private static final String deviceBootTimeURI = API_BASE_URI+ "/analytics/device-boot-time";

  private static final String autohealLastSuccessStepResultsURI = API_BASE_URI + "/test_case_results/{id}/last_success_step_results";

  /**
   * Uses no placeholders, so there is no expand() step; the three request fields become query
   * parameters in the order they are added. For page number 2, run id 5 and test case result id 42
   * the relative part is
   * /api/agents/test_step_results/page_upload_presigned_url?pageNumber=2&runId=5&testCaseResultId=42.
   */
  public static String stepResultPageUploadPresignedUrlURL(StepResultPresignedUrlRequest request) {
    // The server URL is read on every call and concatenated as is, outside UriComponents, so it is
    // never encoded and a configuration change takes effect on the next call.
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(stepResultPageUploadPresignedUrlURI)
                                                      .queryParam("pageNumber", request.getPageNumber())
                                                      .queryParam("runId", request.getRunId())
                                                      .queryParam("testCaseResultId", request.getTestCaseResultId()).build().encode();
    // The relative part always starts with '/', so the configured server URL is expected without a
    // trailing slash; one would produce '//' in the result.
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The storage path is sent as a query value; encode() keeps '/' in a query value but turns a
   * space into %20, so a path like a/b c is sent as a/b%20c.
   */
  public static String stepResultFileUploadPresignedUrlURL(PreSignedUrlRequestEntity request) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(fileUploadPresignedUrlURI)
                                                      .queryParam("path", request.getPath())
                                                      .queryParam("storageAccessLevel", request.getStorageAccessLevel()).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Query parameters are added before expand(), and expand() also processes query values, so a
   * query value containing a {name} pattern would be treated as another placeholder and expand()
   * would throw IllegalArgumentException for lack of a second value.
   */
  public static String uiIdentifierWithEnvironmentResultIdURL(String uiIdentifierName, MultiValueMap<String, String> queryParams) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(uiIdentifierWithEnvironmentResultIdURI)
                                                      .queryParams(queryParams)
                                                      .build().expand(uiIdentifierName).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * No placeholders and no query; the result is the server URL plus /api/agents/ui-identifiers.
   */
  public static String uiIdentifierURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(uiIdentifierURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * For id 42 the result is the server URL followed by /api/agents/test_case_results/42.
   */
  public static String testCaseResultURL(Long testCaseResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testCaseResultURI).build().expand(testCaseResultId).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Same id, same shape as testCaseResultURL, but under the v2 prefix: id 42 gives
   * /api/agents/v2/test_case_results/42.
   */
  public static String testCaseResultV2URL(Long testCaseResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testCaseResultV2URI).build().expand(testCaseResultId).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Shares its template with the String-based executionResultsGetURI method but adds no query
   * parameters and no '+' escaping.
   */
  public static String ExecutionRunResultURL(Long executionRunResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(executionResultsGetURI).build().expand(executionRunResultId).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The id fills the path and the type becomes a query value: id 7 and type X give
   * /api/agents/execution_results/7/addon?resultType=X.
   */
  public static String resultsForAddonURI(Long executionRunResultId, String type) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents =
        UriComponentsBuilder.fromUriString(resultsForAddonGetURI)
            .queryParam("resultType", type)
            .build()
            .expand(executionRunResultId)
            .encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String testCaseResultDebugPointsURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testCaseResultDebugPointsURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Arguments are expanded in template order, so execution result 10 and test case 3 give
   * /api/agents/execution_results/10/3/rerun.
   */
  public static String executionResultRerunURL(Long executionResultId, Long testcaseId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(executionResultsRerunURI)
        .build().expand(executionResultId, testcaseId).encode();
    return  serverURL + uriComponents.toUriString();
  }

  public static String testPlanHookResultURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testPlanHookResultURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The load and claim URLs take the same test plan result id and differ only by the /claim
   * suffix.
   */
  public static String testPlanHookDataLoadURL(Long testPlanResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testPlanHookLoadURI).build().expand(testPlanResultId).encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String testPlanHookClaimURL(Long testPlanResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testPlanHookClaimURI).build().expand(testPlanResultId).encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String testCaseResultRerunURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testCaseResultRerunURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String globalParameterDetailsURL(Long globalParamId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(globalParameterDetailsURI).build().expand(globalParamId).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Both path values and the caller's query map go into one URL; id 4 and name env gives
   * /api/agents/environments/4/parameter/env followed by any query string from the map.
   */
  public static String globalParameterURL(Long globalParamId, String globalParamName, MultiValueMap<String, String> queryParams) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(globalParameterURI)
                                                      .queryParams(queryParams)
                                                      .build().expand(globalParamId, globalParamName).encode();
    return serverURL + uriComponents.toUriString();
  }



  /**
   * Builds the run-time data lookup URL for one parameter name plus the caller's query map, then
   * applies the '+' escaping to the relative part only.
   */
  public static String runTimeDataURL(String parameterName, MultiValueMap<String, String> queryParams) {
    // '+' is left as is by encode(), so it is escaped here
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(runTimeDataURI)
                                                      .queryParams(queryParams)
                                                      .build().expand(parameterName).encode();
    // For parameter name a+b the encoded path still reads /run_time_data/a+b and this replace
    // makes it /run_time_data/a%2Bb; the server URL is prepended afterwards, so it is never
    // altered. Because encode() writes a space as %20, every '+' replaced here came from a
    // supplied value.
    return serverURL + StringUtils.replace(uriComponents.toUriString(), "+", "%2B");
  }

  /**
   * The /with_status suffix is appended to the template text before parsing, so {parameterName} is
   * still the only placeholder: variable x gives /api/agents/run_time_data/x/with_status.
   */
  public static String runTimeDataWithStatusURL(String variableName, MultiValueMap<String, String> queryParams) {
    // '+' is left as is by encode(), so it is escaped here
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents =
        UriComponentsBuilder.fromUriString(CloudApiUrlBuilder.runTimeDataURI + "/with_status")
            .queryParams(queryParams)
            .build().expand(variableName).encode();
    return serverURL + StringUtils.replace(uriComponents.toUriString(), "+", "%2B");
  }

  /**
   * Fills {id} with a String rather than a Long and applies the same '+' to %2B step as the
   * run-time data methods, covering both the id and the query values.
   */
  public static String executionResultsGetURI(String parameterName, MultiValueMap<String, String> queryParams) {
    // '+' is left as is by encode(), so it is escaped here
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(executionResultsGetURI)
        .queryParams(queryParams)
        .build().expand(parameterName).encode();
    return serverURL + StringUtils.replace(uriComponents.toUriString(), "+", "%2B");
  }

  /**
   * Has no placeholder, so all data reaches the server through the query map.
   */
  public static String runTimeNewDataURL(MultiValueMap<String, String> queryParams) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(runTimeDataParamURI)
        .queryParams(queryParams).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The custom functions URL carries only what the query map supplies.
   */
  public static String customFunctionsURL(MultiValueMap<String, String> queryParams) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(customFunctionsURI)
        .queryParams(queryParams).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The test data name becomes a path segment and is encoded after expansion, so a space in the
   * name is sent as %20.
   */
  public static String testDataWithNameURL(String testDataName, MultiValueMap<String, String> queryParams) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents =
        UriComponentsBuilder.fromUriString(testDataWithNameURI).queryParams(queryParams).build().expand(testDataName).encode();
    return serverURL + uriComponents.toUriString();
  }


  public static String testDataWithParameterURL(String parameterName, MultiValueMap<String, String> queryParams) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testDataWithParameterURI)
                                                      .queryParams(queryParams).build().expand(parameterName).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The test case id fills the path and any extra selectors travel in the caller's query map.
   */
  public static String testCaseDetailsURL(Long testCaseId, MultiValueMap<String, String> queryParams) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testCaseURI).queryParams(queryParams).build().expand(testCaseId).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Test case id and step id are expanded in that order after the query map is added.
   */
  public static String getTestCaseAllStepsURL(Long testCaseId, Long stepId, MultiValueMap<String, String> queryParams) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testCaseAllStepsURI).queryParams(queryParams).build().expand(testCaseId,
        stepId).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The trailing slash in the template is kept, so the result ends in /step_group_results/.
   */
  public static String stepGroupResultCreationURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(stepGroupResultCreationURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Also ends in a slash, kept exactly as it is in the template.
   */
  public static String testCaseDataDrivenResultCreationURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testCaseDataDrivenResultCreationURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String testCaseResultEntityURL(Long testcaseResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testCaseResultEntityURI).build().expand(testcaseResultId).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Does not read the configuration: the caller chooses the base URL. Session id abc yields that
   * base followed by /session/abc/timeouts.
   */
  public static String sessionTimeoutsURL(String serverURL, String sessionId) {
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(sessionTimeoutsURI).build().expand(sessionId).encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String phoneNumberBaseUrl() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(phoneNumberBaseURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * For id 8 the result ends in /api/agents/phone_numbers/8.
   */
  public static String phoneNumberURL(Long id) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(phoneNumberURI).build().expand(id).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * mailBoxBaseUrl and mailBoxBaseURL build the same string from the same template, so either can
   * be called.
   */
  public static String mailBoxBaseUrl() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(mailBoxBaseURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String mailBoxURL(Long id) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(mailBoxURI).build().expand(id).encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String mailBoxBaseURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(mailBoxBaseURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String mailBoxAliasBaseURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(mailBoxAliasBaseURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The result ends in /test_data/id/ with its trailing slash kept.
   */
  public static String getTestDataBaseURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testDataBaseURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getTestStepsURI(){
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testStepsURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getEmailsURI(){
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(emailAPIURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The start and end session URLs are fixed paths that differ only in their last segment.
   */
  public static String getTestPlanResultSessionStartURI(){
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testPlanResultSessionStartURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getTestPlanResultSessionEndURI(){
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(testPlanResultSessionEndURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getExecutionVideoUploadUrlURI() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(executionVideoUploadUrlURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Uses the stop_environment path under environment_results.
   */
  public static String getEnvironemtResultSessionEndURI(){
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(stopExecution).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getBackupDeviceRetriesURI() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(backupDeviceRetriesURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The host suite and host case lookups each take a single id for their one placeholder.
   */
  public static String getAfterTestSuiteEntityFromHostSuiteURI(Long afterSuiteHostSuiteResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(afterTestSuiteEntityFromHostSuiteURI).build().expand(afterSuiteHostSuiteResultId).encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getAfterTestSuiteEntityFromHostCaseURI(Long afterSuiteHostCaseResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(afterTestSuiteEntityFromHostCaseURI).build().expand(afterSuiteHostCaseResultId).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Test case result 42 gives /api/agents/test_case_results/42/is_last_completed.
   */
  public static String lastTestCaseCheckURI(Long testCaseResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(lastTestCaseCheckURI).build().expand(testCaseResultId).encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String lastEnvironmentCheckURI(Long environmentResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(lastEnvironmentCheckURI).build().expand(environmentResultId).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The alias email is encoded with path rules after expansion, so a space would become %20 while
   * '@' stays as it is.
   */
  public static String getMailboxAliasMessagesURI(String aliasEmail) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(mailboxAliasMessagesURI).build().expand(aliasEmail).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Uses the v2 template, so test case result 42 gives
   * /api/agents/v2/test_case_results/42/trigger_visual_testing.
   */
  public static String getVisualTestTriggerURI(Long testCaseResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(visualTestTriggerURI).build().expand(testCaseResultId).encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getOcrTextPointsURI() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(ocrTextPointsURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getFindImageURI() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(findImageURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getPreSignedURLGenerationURI() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(preSignedURLGenerationURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The storage-path and upload-write URLs both extend the base presigned-url path returned by
   * getPreSignedURLGenerationURI.
   */
  public static String getStoragePathPreSignedURLGenerationURI() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(storagePathPreSignedURLGenerationURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getUploadWritePresignedUrlURI() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(uploadWritePresignedUrlURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getFailedStepLocatorTreeUploadURI() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(failedStepLocatorTreeUploadURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getSwitchAgentSessionUrl() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents =
      UriComponentsBuilder.fromUriString(switchAgentSessionUrl).build().encode();
    return  serverURL + uriComponents.toUriString();
  }

  /**
   * Fills the v2 test suite pre-requisite-result template; the next method fills the matching test
   * case template.
   */
  public static String getTestSuiteResultValueUrl(Long testSuiteResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents =
        UriComponentsBuilder.fromUriString(testSuiteResultValueUrl).build().expand(testSuiteResultId).encode();
    return  serverURL + uriComponents.toUriString();
  }

  public static String getTestCaseResultValueUrl(Long testCaseResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents =
        UriComponentsBuilder.fromUriString(testCasePreRequisiteResultUrl).build().expand(testCaseResultId).encode();
    return  serverURL + uriComponents.toUriString();
  }

  public static String getBackupLocatorsUrl() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents =
        UriComponentsBuilder.fromUriString(backupLocatorsUrl).build().encode();
    return  serverURL + uriComponents.toUriString();
  }

  /**
   * Appends /execution-results to the backup locators path before parsing, giving
   * /api/agents/backup-locators/execution-results.
   */
  public static String getBackupLocatorExecutionResultsUrl() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents =
        UriComponentsBuilder.fromUriString(backupLocatorsUrl + "/execution-results").build().encode();
    return  serverURL + uriComponents.toUriString();
  }

  public static String resultsForCICDCredentialsURI(Long executionResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(cicdCredentialsUrl).build().expand(executionResultId).encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Passes the given id into the single placeholder of the JUnit report template.
   */
  public static String resultsForJunitReportURI(Long executionResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(junitReportURI).build().expand(executionResultId).encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getAlphaGenerationUrl() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(alphaGenerationUrl).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getAgenticTestGenerationUrl() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(agenticTestGenerationUrl).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /** URL for the failure analysis analyze endpoint. */
  public static String getFailureAnalysisAnalyzeUrl() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(failureAnalysisAnalyzeUrl).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /** URL for the failure analysis validate endpoint of the given analysis. */
  public static String getFailureAnalysisValidateUrl(String analysisId) {
    // The analysis id is joined into the path text before parsing rather than passed to expand(),
    // so characters such as '?' or '#' in it would be parsed as URI delimiters instead of as part
    // of the id. Id 12 gives /api/agents/agentic-test/v1/failure-analysis/12/validate.
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    String path = AGENTIC_TEST_BASE_URL + "/v1/failure-analysis/" + analysisId + "/validate";
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(path).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /** URL for CodeNav locator-finder. */
  public static String getCodenavLocatorFinderUrl() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(codenavLocatorFinderUrl).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /** URL for CodeNav generate-locators. */
  public static String getCodenavGenerateLocatorsUrl() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(codenavGenerateLocatorsUrl).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getPreSignedUrlRegenerationURI(){
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(preSignedUrlRegenerationUri).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Parameters arrive as element then version, but expand() receives version then element to match
   * the template: element 5 and version 2 give /api/agents/auto-heal/auto-healed-element/2/5.
   */
  public static String getHealedElementURI(Long elementId,Long applicationVersionId){
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(autoHealedElementURI)
        .build()
        .expand(applicationVersionId,elementId)
        .encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The application version id is the only value and fills the single placeholder.
   */
  public static String autoHealElementPresignedUrlsURL(Long applicationVersionId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(autoHealElementPresignedUrlsURI)
                                                      .build()
                                                      .expand(applicationVersionId)
                                                      .encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String markAsHealedURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(markAsHealedURI)
                                                      .build()
                                                      .encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Test case result 42 gives /api/agents/auto-heal/test-case-result-presigned-url/42.
   */
  public static String autoHealTestCaseResultPresignedUrlURL(Long testCaseResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(autoHealTestCaseResultPresignedUrlURI)
                                                      .build()
                                                      .expand(testCaseResultId)
                                                      .encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The asset name is encoded as part of the path: test case result 42 and asset shot 1.png give
   * /api/agents/test_step_results/step_screenshot_presigned_url/42/shot%201.png.
   */
  public static String stepResultScreenShotPresignedUrlURL(Long testCaseResultId, String assetName) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(stepScreenShotPresignedUrlURI)
                                                      .build()
                                                      .expand(testCaseResultId, assetName)
                                                      .encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getReplaceLearnedElementUrl() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(replaceLearnedElementURI)
                                                      .build()
                                                      .encode();
    return serverURL + uriComponents.toUriString();
  }


  /**
   * Arguments are passed in template order: application version, test step, element.
   */
  public static String aiHealPreviousContextUrl(Long applicationVersionId, Long testStepId, Long elementId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(aiHealPreviousContextURI)
                                                      .build()
                                                   .expand(applicationVersionId, testStepId, elementId)
                                                      .encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Same arguments and order as aiHealPreviousContextUrl, under the presigned-url path.
   */
  public static String aiHealPreviousContextPresignedUrl(Long applicationVersionId, Long testStepId, Long elementId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(aiHealPreviousContextPresignedUrlURI)
                                                      .build()
                                                      .expand(applicationVersionId, testStepId, elementId)
                                                      .encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Query parameters are added before build() and only the element id is expanded: element 9, test
   * case result 42 and step 3 give
   * /auto-heal/auto-heal-eligibility-screenshots/9?testCaseResultId=42&stepId=3.
   */
  public static String autoHealEligibilityScreenshotsUrl(Long elementId, Long testCaseResultId, Long stepId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(autoHealEligibilityScreenshotsURI)
                                                      .queryParam("testCaseResultId", testCaseResultId)
                                                      .queryParam("stepId", stepId)
                                                      .build()
                                                      .expand(elementId)
                                                      .encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getElementAttributeAnalyzeURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(elementAttributeAnalyzeURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getAutoHealMetricsURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(autoHealMetricsURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Expands three values in order; the String step UUID sits between the two Long ids in the path.
   */
  public static String autoHealPageSourcePresignedUrl(Long testCaseResultId, String stepUuid, Long runId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(autoHealPageSourcePresignedUrlURI)
                                                      .build()
                                                      .expand(testCaseResultId, stepUuid, runId)
                                                      .encode();
    return serverURL + uriComponents.toUriString();
  }

  public static String getDeviceBootTimeURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(deviceBootTimeURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Returns null when no server URL is configured, so callers of this method must handle a null
   * result.
   */
  public static String analyticsPresignedUrlsURL() {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    if(serverURL == null) {
    	return null;
    }
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(analyticsPresignedUrlsURI).build().encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * Test case result 42 gives /api/agents/test_case_results/42/last_success_step_results.
   */
  public static String autohealLastSuccessStepResultsUrl(Long testCaseResultId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(autohealLastSuccessStepResultsURI)
        .build()
        .expand(testCaseResultId)
        .encode();
    return serverURL + uriComponents.toUriString();
  }

  /**
   * The connection id fills the single placeholder, giving
   * /api/agents/salesforce_connections/{id}/tokens with the id in place.
   */
  public static String salesforceConnectionTokensURL(Long connectionId) {
    String serverURL = TestEngineConfig.getInstance().getCloudServerUrl();
    UriComponents uriComponents = UriComponentsBuilder.fromUriString(salesforceConnectionTokensURI)
        .build()
        .expand(connectionId)
        .encode();
    return serverURL + uriComponents.toUriString();
  }
}
