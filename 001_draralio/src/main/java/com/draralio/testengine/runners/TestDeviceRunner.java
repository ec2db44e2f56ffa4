/*
 * Runs every test suite of one test device environment on the current thread, then tears
 * everything down. run calls beforeExecute, which seeds per-thread state and creates uploader
 * pools, an analytics buffer and asset folders. It then calls execute, which may open one
 * device-level driver session and runs each suite through a TestSuiteRunner or
 * DebuggerTestSuiteRunner, passing a flag set when that suite's prerequisite failed under the
 * Abort setting. Last comes afterExecute. Per-run values live in static InheritableThreadLocals,
 * so static getters on this thread, or on threads it creates later, see them, and some getters
 * fall back to DebuggerTestDeviceRunner. The uploader pools are named after the run UUID, so
 * teardown shuts them down and flushes analytics to S3 before it removes the thread-locals.
 */
package com.draralio.testengine.runners;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.apiautomator.service.CookieManager;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.communication.PreRequisiteResultCommunicationClient;
import com.draralio.testengine.constants.DriverSessionType;
import com.draralio.testengine.constants.ExecutionStatus;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.drivers.mockproxy.MockProxyManager;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.DriverSessionRequest;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.entity.PreRequisiteAction;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.entity.TestPlanResultSessionEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.logging.ExecutionLogContext;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.runners.debugger.DebuggerTestDeviceRunner;
import com.draralio.testengine.runners.debugger.DebuggerTestSuiteRunner;
import com.draralio.testengine.service.AssetFolderService;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.DriverSessionsService;
import com.draralio.testengine.service.MailBoxService;
import com.draralio.testengine.service.TestDeviceCommunicationService;
import com.draralio.testengine.service.TestPlanResultSessionCommunicationService;
import com.draralio.testengine.service.TestPlanResultSessionService;
import com.draralio.testengine.service.analytics.AnalyticsEventSpillBuffer;
import com.draralio.testengine.service.debugger.WebDebuggingService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.service.state.execution.TestRunTestCaseStateService;
import com.draralio.testengine.service.state.execution.TestRunTestSuiteStateService;
import com.draralio.testengine.service.stepresult.S3StepResultCommunicationClient;
import com.draralio.testengine.thread.ThreadPoolManager;
import com.draralio.testengine.thread.queue.StepResultUploadWorkQueue;
import com.draralio.testengine.utilities.ErrorUtil;
import com.draralio.testengine.utilities.FileUploadUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import lombok.NoArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.logging.log4j.ThreadContext;
import org.springframework.context.ApplicationContext;

/**
 * The static accessors below read the calling thread's values. They return whatever was last set
 * on that thread, or what the thread inherited from the thread that created it.
 */
@Log4j2
@NoArgsConstructor
public class TestDeviceRunner {
    /**
     * Pause between the two checks in isLastEnvironmentCompletedWithRetry; 10*1000 ms is ten
     * seconds.
     */
    private static final int LAST_ENV_CHECK_RETRY_DELAY_MS = 10*1000;
    /**
     * Unset until setStartedStatus or setStoppedStatus runs, so a fresh thread reports neither
     * running, stopped nor paused.
     */
    private static final InheritableThreadLocal<ExecutionStatus> _executionStatus = new InheritableThreadLocal<>();
    private static final InheritableThreadLocal<EnvironmentEntity> _runnerEnvironmentEntity = new InheritableThreadLocal<>();
    private static final InheritableThreadLocal<TestPlanResultSessionEntity> _testPlanResultSessionEntity = new InheritableThreadLocal<>();
    /**
     * Aliases collected during the run; releaseMailBoxAlias frees each one at teardown.
     */
    private static final InheritableThreadLocal<HashSet<String>> _mailBoxAliasList = new InheritableThreadLocal<>();
    /**
     * Holds the tenant-environmentResult-id string built by getExecutionId.
     */
    private static final InheritableThreadLocal<String> _runnerExecutionId = new InheritableThreadLocal<>();
    private static final InheritableThreadLocal<HttpClient> _httpClient = new InheritableThreadLocal<>();
    private static final InheritableThreadLocal<ApplicationContext> _applicationContext = new InheritableThreadLocal<>();
    private static final InheritableThreadLocal<DriverSessionRequest> _driverSessionRequest = new InheritableThreadLocal<>();
    /**
     * Random per run and used in both uploader pool names, so it must be set before the pools are
     * created and stay set until they are shut down.
     */
    private static final InheritableThreadLocal<String> _uuid = new InheritableThreadLocal<>();
    private static final InheritableThreadLocal<AnalyticsEventSpillBuffer> _analyticsBuffer =
        new InheritableThreadLocal<>();
    /**
     * Shared by all runners and threads. The outer key is an execution id from getExecutionId, and
     * clearLastAccessedUrls removes this run's entry.
     */
    protected static final Map<String, Map<Long, List<String>>> lastAccessedUrls = new HashMap<>();
    protected EnvironmentEntity environmentEntity;
    protected DriverSessionRequest driverSessionRequest;
    /**
     * Results of the suites this instance has already run, keyed by suite id; prerequisite checks
     * look here first.
     */
    protected Map<Long, ResultConstant> suiteResultMap = new HashMap<>();
    /**
     * Static, so each construction overwrites it for all instances and threads.
     */
    protected static DriverSessionsService driverSessionsService;
    protected MailBoxService mailBoxService;
    protected TestDeviceCommunicationService testDeviceCommunicationService;
    protected TestPlanResultSessionCommunicationService planResultSessionCommunicationService;

    /**
     * Same object as the _analyticsBuffer thread-local; flushRunAnalytics reads this field rather
     * than the thread-local.
     */
    protected AnalyticsEventSpillBuffer analyticsBuffer;

    /**
     * Stores the HTTP client, application context and session request in the constructing thread's
     * thread-locals, and copies environment flags into the settings before run is called.
     */
    public TestDeviceRunner(EnvironmentEntity environmentEntity, HttpClient httpClient,
                            DriverSessionRequest driverSessionRequest, DriverSessionsService driverSessionsService,
                            ApplicationContext applicationContext) {
        TestDeviceRunner.updateHttpClient(httpClient);
        TestDeviceRunner._applicationContext.set(applicationContext);
        TestDeviceRunner.driverSessionsService = driverSessionsService;
        this.mailBoxService = new MailBoxService();
        this.testDeviceCommunicationService = new TestDeviceCommunicationService();
        this.planResultSessionCommunicationService = new TestPlanResultSessionCommunicationService();
        this.environmentEntity = environmentEntity;
        this.driverSessionRequest = driverSessionRequest;
        _driverSessionRequest.set(driverSessionRequest);
        prepareEnvironmentSettings(environmentEntity);
    }

    /**
     * Copies the run id and the headless, platform (as os) and web-debug values from the entity
     * into its EnvSettings, so code that reads only the settings sees them; createNewDriverSession
     * reads the os set here.
     */
    private void prepareEnvironmentSettings(EnvironmentEntity environmentEntity) {
        environmentEntity.getEnvSettings().setExecutionRunId(environmentEntity.getExecutionRunId());
        environmentEntity.getEnvSettings().setIsHeadless(environmentEntity.getIsHeadless());
        environmentEntity.getEnvSettings().setOs(getOs(environmentEntity));
        environmentEntity.getEnvSettings().setRunInWebDebug(environmentEntity.getRunInWebDebug());

    }
    private Platform getOs(EnvironmentEntity environmentEntity) {
        return environmentEntity.getEnvSettings().getPlatform();
    }

    public static boolean isRunning() {
        return isExecutionStatus(ExecutionStatus.STARTED);
    }

    public static boolean isStopped() {
        return isExecutionStatus(ExecutionStatus.STOPPED);
    }

    public static boolean isPaused() {
        return isExecutionStatus(ExecutionStatus.PAUSED);
    }

    /**
     * Compares the enum by identity; a null status, never set or already removed, matches none.
     */
    private static boolean isExecutionStatus(ExecutionStatus status) {
        return _executionStatus.get() == status;
    }

    public static void setStartedStatus() {
        _executionStatus.set(ExecutionStatus.STARTED);
    }

    public static void setStoppedStatus() {
        _executionStatus.set(ExecutionStatus.STOPPED);
    }

    /**
     * Falls back to the debugger runner's copy when this thread has none;
     * getThreadLocalEnvironmentEntity skips that fallback.
     */
    public static EnvironmentEntity getRunnerEnvironmentEntity() {
        return (_runnerEnvironmentEntity.get() != null)?
                _runnerEnvironmentEntity.get():DebuggerTestDeviceRunner.getRunnerEnvironmentEntity();
    }

    public static EnvironmentEntity getThreadLocalEnvironmentEntity() {
        return _runnerEnvironmentEntity.get();
    }

    public static HttpClient getHttpClient() {
        return (_httpClient.get() != null)?
                _httpClient.get(): DebuggerTestDeviceRunner.getHttpClient();
    }

    public static DriverSessionRequest getDriverSessionRequest() {
        return (_driverSessionRequest.get() != null)?
                _driverSessionRequest.get(): DebuggerTestDeviceRunner.getDriverSessionRequest();
    }


    /**
     * Replaces only the calling thread's value; threads already started keep the client they
     * inherited when they were created.
     */
    public static void updateHttpClient(HttpClient httpClient) {
        _httpClient.remove();
        _httpClient.set(httpClient);
    }

    private static <T> T getObjectFromContext(Supplier<T> contextSupplier, Supplier<T> fallbackSupplier) {
        T obj = contextSupplier.get();
        return (obj != null) ? obj : fallbackSupplier.get();
    }

    public static void setRunnerEnvironmentEntity(EnvironmentEntity environmentEntity) {
        _runnerEnvironmentEntity.set(environmentEntity);
    }

    public static HashSet<String> getRunnerMailBoxAliasMap() {
        return _mailBoxAliasList.get();
    }

    public static void setRunnerMailBoxAliasMap(HashSet<String> mailBoxAliasMap) {
        _mailBoxAliasList.set(mailBoxAliasMap);
    }

    public static String getRunnerExecutionId() {
        return _runnerExecutionId.get();
    }

    public static void setRunnerExecutionId(String executionId) {
        _runnerExecutionId.set(executionId);
    }

    public static ApplicationContext getApplicationContext() {
        return _applicationContext.get();
    }

    /**
     * Creates an empty entity on first use, so callers on a thread never get null.
     */
    public static TestPlanResultSessionEntity getTestPlanResultSessionEntity() {
        if (_testPlanResultSessionEntity.get() == null) {
            setTestPlanResultSessionEntity(new TestPlanResultSessionEntity());
        }
        return _testPlanResultSessionEntity.get();
    }

    public static void setTestPlanResultSessionEntity(TestPlanResultSessionEntity testPlanResultSession) {
        _testPlanResultSessionEntity.set(testPlanResultSession);
    }

    public static String getUuid() {
        return _uuid.get();
    }

    /**
     * Each call makes a new random UUID, which changes the names returned by
     * getStepResultUploaderName and getExecutionVideoUploaderName.
     */
    public static void setUuid() {
        _uuid.set(UUID.randomUUID().toString());
    }

    /**
     * Returns the static service set by the most recent constructor call.
     */
    public static DriverSessionsService getDriverSessionService() {
        return driverSessionsService;
    }

    @Metric(type = MetricEventType.TEST_DEVICE_RUNNER)
    public ResultConstant run() throws TestEngineException {
        try {
            beforeExecute();
            execute();
            // An interrupted run returns before setStoppedStatus, but the finally block still
            // tears down.
            if (Thread.currentThread().isInterrupted()) {
                return null;
            }
            setStoppedStatus();
        } catch (TestEngineException e) {
            return markAsNotExecuted(e);
        } finally {
            afterExecute();
        }
        return ResultConstant.SUCCESS;
    }

    /**
     * Order matters: setInitialValues creates the UUID that the uploader pools and analytics
     * buffer use. checkError runs last, so a thrown error reaches run's catch with those resources
     * already created for afterExecute to release.
     */
    protected void beforeExecute() throws TestEngineException {
        populateThreadContextData(environmentEntity);
        setInitialValues();
        clearPreviousStates();
        createStepResultUploader();
        createExecutionVideoUploader();
        createAnalyticsBuffer();
        createAssetFolders();
        checkError();
    }

    private void populateThreadContextData(EnvironmentEntity environmentEntity) {
        // Puts ids into Log4j's ThreadContext map so log lines from this thread carry them;
        // concatenating with "" turns a null id into the text null.
        ThreadContext.put("ENVIRONMENT_RESULT", "" + environmentEntity.getEnvironmentResultId());
        ThreadContext.put("EXECUTION", "" + environmentEntity.getExecutionId());
        ThreadContext.put("EXECUTION_RESULT", "" + environmentEntity.getExecutionRunId());
    }

    private void setInitialValues() {
        setUuid();
        setRunnerEnvironmentEntity(environmentEntity);
        setRunnerExecutionId(getExecutionId(environmentEntity));
        setRunnerMailBoxAliasMap(new HashSet<>());
    }

    /**
     * Builds tenantId-environmentResultId-id; for tenant 7, environment result 42 and id 3 it
     * gives "7-42-3". It serves as the runner execution id and as the lastAccessedUrls key.
     */
    public String getExecutionId(EnvironmentEntity environmentEntity) {

        return String.format("%s-%s-%s",
                environmentEntity.getEnvSettings().getTenantId(),
                environmentEntity.getEnvironmentResultId(),
                environmentEntity.getId());
    }

    private void clearPreviousStates() {
        // Empties step stacks left on this thread by a previous run.
        TestStepStateService.clearTestStepStack();
        TestStepStateService.clearStepResultStack();
    }

    private void createStepResultUploader() {
        // The pool name includes the run UUID, so shutdownStepResultUploader finds this pool only
        // while that UUID is still set.
        ThreadPoolManager.createVirtualThreadPool(this.getStepResultUploaderName(), new StepResultUploadWorkQueue());
    }

    private void createExecutionVideoUploader() {
        ThreadPoolManager.createVirtualThreadPool(getExecutionVideoUploaderName());
    }

    /**
     * Returns the per-run {@link AnalyticsEventSpillBuffer} held for the current thread.
     */
    public static AnalyticsEventSpillBuffer getAnalyticsBuffer() {
        return _analyticsBuffer.get();
    }

    /**
     * Builds the buffer from the run UUID and the tenant tsid. It is stored on the instance for
     * flushRunAnalytics and in the thread-local for getAnalyticsBuffer.
     */
    private void createAnalyticsBuffer() {

        String tenantTsid = String.valueOf(environmentEntity.getEnvSettings().getTenantTsid());
        this.analyticsBuffer = new AnalyticsEventSpillBuffer(getUuid(), tenantTsid);
        _analyticsBuffer.set(this.analyticsBuffer);
    }

    /**
     * Clear the per-run analytics buffer reference.
     * Called by {@link #afterExecute()} in every cleanup path (interrupted and
     * normal).
     */
    private void clearAnalyticsBuffer() {
        try {
            this.analyticsBuffer = null;
            _analyticsBuffer.remove();
        } catch (Exception e) {
            log.error("Error clearing analytics buffer", e);
        }
    }

    private void shutdownStepResultUploader() {
        // Waits Long.MAX_VALUE nanoseconds, in effect with no time limit, so queued step results
        // finish uploading before teardown goes on.
        ThreadPoolManager.closeVirtualThreadPool(this.getStepResultUploaderName(), Long.MAX_VALUE, TimeUnit.NANOSECONDS);
    }

    private void shutdownExecutionVideoUploader() {
        // Waits at most five minutes for video uploads before teardown continues.
        ThreadPoolManager.closeVirtualThreadPool(this.getExecutionVideoUploaderName(), 5L, TimeUnit.MINUTES);
    }

    /**
     * Flush all analytics events accumulated during this run to S3 via presigned PUT URLs.
     */
    private void flushRunAnalytics() {
        Long runId    = environmentEntity.getExecutionRunId();
        String tenantId = environmentEntity.getEnvSettings().getTenantId();

        try {
            AnalyticsEventSpillBuffer buffer = this.analyticsBuffer;
            // A null buffer means createAnalyticsBuffer never ran, for example because setup threw
            // earlier.
            if (buffer == null) {
                log.info("Skipping analytics flush; no buffer created for this run runId={} tenantId={}", runId, tenantId);
                return;
            }

            // fetchAnalyticsPresignedUrls returns an empty map rather than null on any failure, so
            // this check covers both no URLs and a failed fetch.
            Map<String, String> presignedUrls = fetchAnalyticsPresignedUrls();
            if (presignedUrls.isEmpty()) {
                log.warn("Skipping analytics flush; no presigned URLs returned runId={} tenantId={}", runId, tenantId);
                return;
            }

            log.info("Starting analytics flush for this run runId={} tenantId={}", runId, tenantId);

            // The dim_test_step_results table gets its own flush, with retry argument 2, before
            // the other tables. A missing or blank URL skips only this table.
            String dimUrl = presignedUrls.get("dim_test_step_results");
            if (dimUrl != null && !dimUrl.isBlank()) {
                buffer.flushDimStepResultsWithRetry(
                        dimUrl,
                        TestDeviceRunner::putNdjsonToS3,
                        2
                );
            } else {
                log.warn("No presigned URL returned for dim_test_step_results; skipping flush");
            }

            // Hands the same URL map to flushAll, which uploads the remaining tables through
            // putNdjsonToS3.
            AnalyticsEventSpillBuffer.flushAll(
                    () -> presignedUrls,
                    TestDeviceRunner::putNdjsonToS3
            );

            log.info("Analytics flush completed for this run runId={} tenantId={}", runId, tenantId);
        } catch (Exception e) {
            log.error("Failed to flush analytics for this run; data may be lost", e);
        }
    }

    /**
     * Fetch per-table presigned PUT URLs from the Cloud API analytics endpoint.
     *
     * @return map of table name to presigned URL, or an empty map on failure
     */
    private Map<String, String> fetchAnalyticsPresignedUrls() {
        try {
            // The tenant's JWT goes out as a Bearer token, and the response body is read as a map
            // of table name to URL.
            String jwtApiKey = environmentEntity.getEnvSettings().getJwtApiKey();
            String authHeader = "Bearer " + jwtApiKey;
            String url = CloudApiUrlBuilder.analyticsPresignedUrlsURL();
            TypeReference<Map<String, String>> typeRef = new TypeReference<>() {};
            HttpResponse<Map<String, String>> response = getHttpClient().get(url, typeRef, authHeader);

            // Any status other than 200, or a missing body, yields an empty map.
            if (response.getStatusCode() != 200 || response.getResponseEntity() == null) {
                log.warn("Could not fetch analytics presigned URLs (status={}); skipping flush",
                        response.getStatusCode());
                return Collections.emptyMap();
            }
            return response.getResponseEntity();
        } catch (Exception e) {
            log.warn("Failed to fetch analytics presigned URLs; skipping flush", e);
            return Collections.emptyMap();
        }
    }

    /**
     * Uploads an NDJSON file to S3 via its presigned PUT URL.
     *
     * @param putUrl presigned S3 URL for the target table
     * @param file   the NDJSON file
     */
    private static void putNdjsonToS3(String putUrl, File file) {
        try {
            // Any exception is rethrown as a RuntimeException, so the buffer's flush methods,
            // which receive this as a method reference, see upload failures as unchecked
            // exceptions.
            S3StepResultCommunicationClient.putNdjsonFile(putUrl, file);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    private String getStepResultUploaderName() {
        return "STEP_RESULTS_UPLOAD-"+getUuid();
    }

    /**
     * Built from the calling thread's UUID; a thread without one gets VIDEO_UPLOAD-null.
     */
    public static String getExecutionVideoUploaderName() {
        return "VIDEO_UPLOAD-"+getUuid();
    }

    private void createAssetFolders() {
        // Folders are per tenant; clearAssetFolders deletes them at teardown.
        new AssetFolderService().createFolders(environmentEntity.getEnvSettings().getTenantId());
    }

    private void checkError() throws TestEngineException {
        // Passes the environment's error code with a null second argument; a TestEngineException
        // thrown here ends up in markAsNotExecuted.
        new ErrorUtil().checkError(environmentEntity.getErrorCode(), null);
    }

    /**
     * With no suites, the result is recorded as NOT_EXECUTED and no session is created. Otherwise
     * a device-level session may be opened before the suites run in list order.
     */
    protected void execute() throws TestEngineException {
        if (!environmentEntity.getTestSuites().isEmpty()) {
            startSession(environmentEntity);
            runSuites(environmentEntity.getTestSuites());
        } else {
            handleNoTestSuites();
        }
    }

    private void handleNoTestSuites() {
        getTestPlanResultSessionEntity().setResult(ResultConstant.NOT_EXECUTED);
        getTestPlanResultSessionEntity().setMessage("No testcases available in this environment");
    }

    /**
     * A stopped plan skips session creation. Otherwise one session for the whole device is made
     * only when canCreateSessionOnDeviceLevel allows it, after clearing REST cookies left from
     * earlier work.
     */
    protected void startSession(EnvironmentEntity environmentEntity) throws TestEngineException {
        if (isStopped()) {
            log.debug("Skip creating test device level session: test plan is stopped");
            return;
        }
        if (canCreateSessionOnDeviceLevel(environmentEntity)) {
            clearRestCookieManager();
            createNewDriverSession();
        }

    }

    private void createNewDriverSession() throws TestEngineException {
        log.debug("Creating new session at device level for {}", environmentEntity.getEnvironmentResultId());
        // Reads the thread-local environment, which setInitialValues set to this runner's entity;
        // the log line above uses the field instead.
        EnvironmentEntity environmentEntity = getRunnerEnvironmentEntity();
        ApplicationType applicationType =  environmentEntity.getApplicationType();
        Platform os =  environmentEntity.getEnvSettings().getOs();
        Long testCaseResultId =  environmentEntity.getEnvironmentResultId();
        DriverSessionType sessionType = DriverSessionType.ENVIRONMENT_SESSION;
        // The returned manager is not kept here; endDriverSession later looks it up with the
        // no-argument getDriverManager.
        DriverManager.getDriverManager(applicationType, os, testCaseResultId, sessionType);
    }

    private boolean canCreateSessionOnDeviceLevel(EnvironmentEntity environmentEntity) {
        // A shared session is used only when sessions are not made per case, suites run one at a
        // time, and the first suite runs its cases one at a time. get(0) relies on execute having
        // checked that the list is not empty.
        return !environmentEntity.getCreateSessionAtCaseLevel() &&
                !environmentEntity.getRunTestSuitesInParallel() &&
                !environmentEntity.getTestSuites().get(0).getRunTestCasesInParallel();
    }

    /**
     * Suites run one after another, so a prerequisite suite earlier in the list has its result in
     * suiteResultMap before the suites that depend on it are checked. An interrupt after a suite
     * stops the loop without recording that suite's result.
     */
    protected void runSuites(List<TestCaseGroupEntity> testSuites) throws TestEngineException {
        log.debug("Running test suites for test device result {}", environmentEntity.getEnvironmentResultId());
        for (TestCaseGroupEntity testSuite : testSuites) {
            TestSuiteRunner testSuiteRunner = getTestSuiteRunner(testSuite);
            ResultConstant testSuiteResult = testSuiteRunner.run();
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            suiteResultMap.put(testSuite.getId(), testSuiteResult);
        }
    }


    private TestSuiteRunner getTestSuiteRunner(TestCaseGroupEntity testSuite) throws TestEngineException {
        Boolean skipExecution = canSkipExecutionOnSuitePreReqFailed(testSuite);
        // Debug mode picks the debugger suite runner; either runner gets the same skip flag.
        if(TestDeviceRunner.isDebugMode()){
            return new DebuggerTestSuiteRunner(testSuite, skipExecution);
        } else {
            return new TestSuiteRunner(testSuite, skipExecution);
        }
    }

    private boolean canSkipExecutionOnSuitePreReqFailed(TestCaseGroupEntity testCaseGroupEntity) {
        // Only the Abort setting lets a failed prerequisite skip a suite; under any other setting
        // the suite runs regardless.
        if (environmentEntity.getExecutionSettings().getOnSuitePreRequisiteFail() != PreRequisiteAction.Abort) return false;
        return isPreRequisiteFailed(testCaseGroupEntity);
    }

    /**
     * Looks up the prerequisite's result in suiteResultMap. If it is absent, sequential runs fetch
     * it over the API using this suite's group result id, while parallel runs use the result
     * carried on the entity. Anything other than SUCCESS, including null, counts as failed: a
     * prerequisite 12 recorded as FAILURE returns true, so the suite gets the skip flag.
     */
    private boolean isPreRequisiteFailed(TestCaseGroupEntity testCaseGroupEntity) {
        boolean hasPrerequisite = hasPreRequisite(testCaseGroupEntity);
        if(!hasPrerequisite){
            return false;
        }
        ResultConstant preRequisiteSuiteResult = suiteResultMap.get(testCaseGroupEntity.getPreRequisite());
        if(preRequisiteSuiteResult == null){
            if (!testCaseGroupEntity.getRunTestCasesInParallel() && !environmentEntity.getRunTestSuitesInParallel()) {
              preRequisiteSuiteResult = fetchPreRequisiteTestSuiteResult(testCaseGroupEntity.getGroupResultId());
            } else {
              preRequisiteSuiteResult = testCaseGroupEntity.getPreRequisiteResult();
            }
        }

        log.debug("Pre-requisite test suite result {}", preRequisiteSuiteResult);
        return preRequisiteSuiteResult != ResultConstant.SUCCESS;
    }

    /**
     * A null or negative id means no prerequisite; 0 also means none but is logged as an error.
     */
    private boolean hasPreRequisite(TestCaseGroupEntity testCaseGroupEntity) {
        boolean hasPreRequisite = false;
        if (testCaseGroupEntity.getPreRequisite() != null) {
          if (testCaseGroupEntity.getPreRequisite() > 0) {
            hasPreRequisite = true;
          } else if (testCaseGroupEntity.getPreRequisite() == 0) {
            log.error("Test Case Group entity found with 0 as value for prerequisite");
          }
        }
        return hasPreRequisite;
    }

    private ResultConstant fetchPreRequisiteTestSuiteResult(Long testSuiteResultId) {
        log.debug("Couldn't find result for {}, fetching by api call", testSuiteResultId);
        return new PreRequisiteResultCommunicationClient().fetchPreRequisiteTestSuiteResult(testSuiteResultId);
    }

    /**
     * Fills in the environment session details, marks the plan result session NOT_EXECUTED with
     * the exception's message and error code, flags it as failed before steps ran, then ends the
     * session. Failures during this are only logged, and the method always returns NOT_EXECUTED.
     */
    private ResultConstant markAsNotExecuted(TestEngineException e) {
        log.error("Exception while running test device runner {}", e.getMessage(), e);
        try {
            TestPlanResultSessionService service = new TestPlanResultSessionService();
            service.populateSessionDetails(DriverSessionType.ENVIRONMENT_SESSION,
                    environmentEntity.getEnvironmentResultId());
            TestPlanResultSessionEntity sessionEntity = getTestPlanResultSessionEntity();
            sessionEntity.setResult(ResultConstant.NOT_EXECUTED);
            sessionEntity.setMessage(e.getMessage());
            sessionEntity.setErrorCode(e.getErrorCode());
            sessionEntity.setFailedBeforeStepsExecution(true);
            planResultSessionCommunicationService.endTestPlanResultSession();
        } catch (Exception ex) {
            log.error("Exception while marking as NOT_EXECUTED {}", ex.getMessage(), ex);
        }
        return ResultConstant.NOT_EXECUTED;
    }

    protected void afterExecute() {
        // An interrupted thread skips the external calls (hook, uploads, session end) and only
        // frees the analytics buffer and the thread-locals, so no stale per-run state stays on the
        // thread.
        if (Thread.currentThread().isInterrupted()) {
            log.warn("Thread interrupted — skipping normal teardown but cleaning up thread-locals");
            clearAnalyticsBuffer();
            clearAllThreadLocals();
            return;
        }
        log.debug("Initiating after execution tasks of test device runner");
        // The hook runs before the driver session ends. The uploader pools are shut down and
        // analytics flushed while the UUID and buffer still exist, and thread-locals are cleared
        // last because the earlier steps read them.
        clearBackupDevices();
        releaseMailBoxAlias();
        runTestPlanHook();
        endDriverSession();
        MockProxyManager.stopIfRunning();
        clearLastAccessedUrls();
        // Marked complete before the uploader pools are drained.
        environmentEntity.setIsExecutionCompleted(true);
        shutdownStepResultUploader();
        shutdownExecutionVideoUploader();
        flushRunAnalytics();
        clearAnalyticsBuffer();
        clearAssetFolders();
        clearAllThreadLocals();
        log.debug("Completed after execution tasks of test device runner");
    }

    /**
     * Undoes createAssetFolders by removing the tenant upload folder and the asset folders.
     */
    private void clearAssetFolders() {
        FileUploadUtil.getInstance().deleteFolder(environmentEntity.getEnvSettings().getTenantId());
        new AssetFolderService().deleteAssetFolders();
    }

    private void clearBackupDevices() {
        try {
            // Any exception is logged so teardown continues.
            environmentEntity.getBackupDevices().clear();
        } catch (Exception e) {
            log.error("Failed to clear backup devices {}", e.getMessage(), e);
        }
    }

    private void clearLastAccessedUrls() {
        // Removes only this run's entry from the shared map.
        lastAccessedUrls.remove(getExecutionId(environmentEntity));
    }

    /**
     * Releases each alias gathered during the run with the tenant JWT; a failing alias is logged
     * and the rest are still released. The set is cleared afterwards, and a null set ends up in
     * the outer handler, which logs it.
     */
    private void releaseMailBoxAlias() {
        try {
            HashSet<String> mailAliases = getRunnerMailBoxAliasMap();
            for (String mailBoxAlias : mailAliases) {
                try {
                    String authKey = environmentEntity.getEnvSettings().getJwtApiKey();
                    mailBoxService.releaseEmail(mailBoxAlias, true, authKey);
                } catch (TestEngineException e) {
                    log.error("Failed to release mailbox alias {}", e.getMessage(), e);
                }
            }
            mailAliases.clear();
        } catch (Exception e) {
            log.error("Failed to release mailbox alias {}", e.getMessage(), e);
        }
    }


    /**
     * Runs the post-plan hook through TestPlanHookRunner only when canRunTestPlanHook agrees; its
     * exceptions are logged so teardown continues.
     */
    private void runTestPlanHook() {
        if (!canRunTestPlanHook(environmentEntity)) {
            log.info("Environment is not eligible to Run Hook.. So Skipping it");
            return;
        }
        try {
            TestPlanHookRunner runner = new TestPlanHookRunner(environmentEntity.getExecutionRunId(), getHttpClient());
            runner.run();
        } catch (Exception e) {
            log.error("Unexpected exception while running TestPlanHook: {}", e.getMessage(), e);
        }
    }

    /**
     * Three checks in order: the device has a hook id, this environment is reported as the last
     * one completed, and the claim call returns true. The claim comes last, so only a device that
     * passed the completion check attempts it.
     */
    private Boolean canRunTestPlanHook(EnvironmentEntity environmentEntity) {
        if (environmentEntity.getTestPlanHookId() == null) {
            log.debug("Skip post plan hook run: test device don't have any test plan hook");
            return false;
        }
        if(!isLastEnvironmentCompletedWithRetry(environmentEntity.getEnvironmentResultId())) {
            return false;
        }
        return claimTestPlanHook(environmentEntity.getExecutionRunId());
    }

    private boolean claimTestPlanHook(Long testPlanResultId) {
        try {
            return testDeviceCommunicationService.claimPostPlanHook(testPlanResultId);
        } catch (Exception e) {
            log.error("Failed to claim post plan hook for test plan result {}, skipping the hook",
                    testPlanResultId, e);
            return false;
        }
    }

    /**
     * Asks once. On false it waits LAST_ENV_CHECK_RETRY_DELAY_MS and asks one more time, and that
     * second answer is final. Any exception, including an interrupted sleep, yields false.
     */
    private boolean isLastEnvironmentCompletedWithRetry(Long environmentResultId) {
        try {
            boolean isLastEnvCompleted = testDeviceCommunicationService.isLastTestDeviceExecutionCompleted(environmentResultId);
            if (!isLastEnvCompleted) {
                Thread.sleep(LAST_ENV_CHECK_RETRY_DELAY_MS);
                isLastEnvCompleted = testDeviceCommunicationService.isLastTestDeviceExecutionCompleted(environmentResultId);
            }
            log.info("Response for is last environment completed {}", isLastEnvCompleted);
            return isLastEnvCompleted;
        } catch (Exception ex) {
            log.error("Error while checking last environment completed check {}", ex.getMessage(), ex);
            return false;
        }
    }

    /**
     * Skips while a web or mobile debugging session is still open, or when this thread has no
     * driver manager. An endSession failure is logged, and REST cookies are cleared whenever a
     * manager was found.
     */
    private void endDriverSession() {
        if(!canEndDebuggingDriverSession(environmentEntity)) {
            log.debug("Debugging session is not completed, skip ending driver session");
            return;
        }
        DriverManager driverManager = DriverManager.getDriverManager();
        if(driverManager == null) {
            log.debug("DriverManager is null, skip ending driver session");
            return;
        }
        try {
            driverManager.endSession();
        } catch (TestEngineException e) {
            log.error("Failed to end driver session {}", e.getMessage(), e);
        }
        clearRestCookieManager();
    }

    /**
     * Runs that are not in web or mobile debug may always end the session.
     */
    private Boolean canEndDebuggingDriverSession(EnvironmentEntity environmentEntity) {
        if (environmentEntity.getRunInWebDebug() || environmentEntity.getRunInMobileDebug() ) {
            return WebDebuggingService.isDebuggingCompleted();
        }
        return true;
    }

    public static boolean isDebugMode() {
        // Goes through getRunnerEnvironmentEntity, so it can use the debugger runner's entity;
        // returns false when neither has one.
        return (TestDeviceRunner.getRunnerEnvironmentEntity() != null) && TestDeviceRunner.getRunnerEnvironmentEntity().isDebugMode();
    }

    /**
     * Clears the thread-locals of each state service, with this class's own cleared last.
     */
    private static void clearAllThreadLocals() {
        log.debug("Clearing all test step state thread local objects");
        TestStepStateService.clearAllThreadLocals();
        log.debug("Clearing all test case state thread local objects");
        TestRunTestCaseStateService.clearAllThreadLocals();
        log.debug("Clearing all execution Log thread local objects");
        ExecutionLogContext.clearAllThreadLocals();
        log.debug("Clearing all test suite state thread local objects");
        TestRunTestSuiteStateService.clearAllThreadLocals();
        log.debug("Clearing all driver manager thread local objects");
        DriverManager.clearAllThreadLocals();
        log.debug("Clearing all auto heal state thread local objects");
        AutoHealStateService.clearAllThreadLocals();
        log.debug("Clearing all test device state thread local objects");
        TestDeviceRunner.clearAllTestDeviceThreadLocals();
    }

    /**
     * Removes every thread-local of this class. Afterwards isRunning, isStopped and isPaused all
     * return false, and getTestPlanResultSessionEntity creates a fresh entity.
     */
    public static void clearAllTestDeviceThreadLocals() {
        try {
            log.debug("Clearing all ThreadLocal and InheritableThreadLocal variables in TestDeviceRunner");
            _executionStatus.remove();
            _runnerEnvironmentEntity.remove();
            _testPlanResultSessionEntity.remove();
            _mailBoxAliasList.remove();
            _runnerExecutionId.remove();
            _httpClient.remove();
            _applicationContext.remove();
            _driverSessionRequest.remove();
            _uuid.remove();
            _analyticsBuffer.remove();
            log.debug("Cleared all ThreadLocal and InheritableThreadLocal variables in TestDeviceRunner");
        } catch (Exception e) {
            log.warn("Exception occurred while clearing ThreadLocal variables", e);
        }
    }

    /**
     * Clears the static CookieManager; it is called before a device-level session is created and
     * after one is ended.
     */
    private void clearRestCookieManager() {
        log.debug("Clearing rest cookie manager at testcase level.");
        CookieManager.clear();
    }

}
