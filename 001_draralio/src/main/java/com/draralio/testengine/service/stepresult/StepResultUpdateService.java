/*
 * Pushes the current test case's step results to a background uploader in pages of 100, deciding
 * both when to push and which pages to send. A push runs when forced, or when canPushStepResults
 * allows it: debug mode or a batch-count boundary, and a latest result that is not a retry.
 * submitToStepResultsUploadTask then builds a live list with placeholders for pending steps,
 * compares its pages with a per-thread snapshot of what was last sent, updates that snapshot, and
 * hands only the changed pages to a StepResultsUploadTask on a per-runner pool. Screenshot uploads
 * follow each push.
 */
package com.draralio.testengine.service.stepresult;

import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.constants.AgentType;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.NEDataEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepResultType;
import com.draralio.testengine.entity.StepResultUploadStatus;
import com.draralio.testengine.entity.StepResultsPage;
import com.draralio.testengine.entity.StepResultsUploadData;
import com.draralio.testengine.entity.StepResultsUploadTaskRequest;
import com.draralio.testengine.entity.TestCaseRunMode;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.mapper.TestStepResultMapper;
import com.draralio.testengine.runners.NETestCaseRunnerTask;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ThreadContextService;
import com.draralio.testengine.service.screenshot.uploader.ScreenshotUploader;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.tasks.StepResultsUploadTask;
import com.draralio.testengine.thread.ThreadPoolManager;
import com.draralio.testengine.utilities.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

import org.aspectj.lang.JoinPoint;

/**
 * This class is used to upload step results in batches.
 * The force parameter allows for requests to get pushed to batch update even without reaching the batch count.
 */
@Log4j2
public class StepResultUpdateService {

    /**
     * Page length used to split the live results. It also caps the batch count once a test case
     * has more results than this.
     */
    public static final int STEP_RESULTS_PAGE_SIZE = 100;

    private static final Integer BATCH_UPDATE_COUNT_CLOUD;

    private static final Integer BATCH_UPDATE_COUNT_LOCAL;

    static {
        // The hybrid agent batches every 5 results; any other agent type batches every 3.
        BATCH_UPDATE_COUNT_CLOUD = 3;
        BATCH_UPDATE_COUNT_LOCAL = 5;
    }

    /**
     * One map per thread, keyed by test case result id, holding the results as they stood when
     * their pages were last submitted; findChangedPages compares against it.
     */
    private static final ThreadLocal<Map<Long, List<TestCaseStepResult>>> previousStepResults;

    static {
        previousStepResults = new ThreadLocal<>();
    }

    /**
     * The map is created lazily on each thread's first use.
     */
    private static Map<Long, List<TestCaseStepResult>> getPreviousStepResultsMap() {
        if (previousStepResults.get() == null) {
            previousStepResults.set(new HashMap<>());
        }
        return previousStepResults.get();
    }

    /**
     * computeIfAbsent means a lookup on an unknown id stores and returns a new empty list, so
     * callers never get null.
     */
    private static List<TestCaseStepResult> getPreviousStepResults(Long testCaseResultId) {
        Map<Long, List<TestCaseStepResult>> previousStepResultsMap = getPreviousStepResultsMap();
        previousStepResultsMap.computeIfAbsent(testCaseResultId, k -> new ArrayList<>());
        return previousStepResultsMap.get(testCaseResultId);
    }

    /**
     * Stores fresh objects holding only uuid, result and auto-heal metadata. Later changes made to
     * the live result objects therefore do not alter the snapshot. A null or empty input stores an
     * empty list.
     */
    private static void setPreviousStepResults(List<TestCaseStepResult> stepResults, Long tcrId) {
        Map<Long, List<TestCaseStepResult>> previousStepResultsMap = getPreviousStepResultsMap();
        // This clears the list currently stored for tcrId. The caller's nextPreviousStepResults
        // argument is evaluated before this call runs, and it copies references into a new list,
        // so its contents survive the clear.
        removePreviousStepResults(tcrId);
        List<TestCaseStepResult> copyResults = new ArrayList<>();
        if (ListUtil.isEmpty(stepResults)) {
            previousStepResultsMap.put(tcrId, copyResults);
            return;
        }
        for (TestCaseStepResult stepResult : stepResults) {
            TestCaseStepResult res = new TestCaseStepResult();
            res.setUuid(stepResult.getUuid());
            res.setResult(stepResult.getResult());
            res.setAutoHealMetadata(stepResult.getAutoHealMetadata());
            copyResults.add(res);
        }
        previousStepResultsMap.put(tcrId, copyResults);
    }

    private static void removePreviousStepResults(Long testCaseResultId) {
        Map<Long, List<TestCaseStepResult>> previousStepResultsMap = getPreviousStepResultsMap();
        // This lookup inserts an empty entry when none exists, but the remove below drops it
        // again.
        List<TestCaseStepResult> previousStepResultsList = getPreviousStepResults(testCaseResultId);
        if (ListUtil.isNotEmpty(previousStepResultsList)) {
            previousStepResultsList.clear();
        }
        previousStepResultsMap.remove(testCaseResultId);
    }

    public static void resetPreviousStepResults(Long testCaseResultId) {
        removePreviousStepResults(testCaseResultId);
    }

    /**
     * Returns the batch size for pushing step results, based on the agent type
     */
    public static int getBatchUpdateCount() {
        // Read on every call, so it follows the current agent type.
        AgentType agentType = TestEngineConfig.getInstance().getAgentType();
        return agentType == AgentType.HYBRID ? BATCH_UPDATE_COUNT_LOCAL : BATCH_UPDATE_COUNT_CLOUD;
    }

    @TimeIt(key = "(API) Batch-update step results (S3)")
    public static void postStepResults(boolean force, boolean isLastUploadForTestCase) {
        try {
            boolean isNotExecutedMode = TestCaseStateService.getCurrentTestCaseRunMode() == TestCaseRunMode.NOT_EXECUTED;
            if (isNotExecutedMode) {
                return;
            }

            boolean canPushStepResults = canPushStepResults();

            if (force || canPushStepResults) {
                log.debug("Pushing step result in batches");
                submitToStepResultsUploadTask(isLastUploadForTestCase);
                // Screenshots are uploaded only when step results were pushed in the same call.
                postScreenshots();
            }
        } catch (Exception e) {
            log.error("Error uploading step results (force={})", force, e);
        }
    }

    /**
     * Batched push: it sends only when canPushStepResults agrees.
     */
    public static void postStepResults() {
        StepResultUpdateService.postStepResults(false, false);
    }

    /**
     * Pushes regardless of batch count or retry state, without treating the upload as the final
     * one.
     */
    public static void forcePostStepResults() {
        StepResultUpdateService.postStepResults(true, false);
    }

    /**
     * Forced final push. Incomplete results are dropped, held-back partial pages are sent, and the
     * snapshot for this test case is discarded.
     */
    public static void finalPostStepResults() {
        StepResultUpdateService.postStepResults(true, true);
    }

    public static void postScreenshots() {
        log.debug("Starting screenshot uploads for step results");
        ScreenshotUploader screenshotUploader = new ScreenshotUploader();
        screenshotUploader.uploadScreenshots();
    }

    /**
     * The upload works on the current thread's test case result; the task is built here and run on
     * another thread.
     */
    private static void submitToStepResultsUploadTask(boolean isLastUploadForTestCase) {
        Long tcrId = TestStepStateService.getCurrentTestCaseResultId();
        List<TestCaseStepResult> flatStepResults = TestStepStateService.getStepResultFlatList(tcrId);
        List<TestCaseStepResult> previousStepResults = getPreviousStepResults(tcrId);
        String startStepNumber = getStartStepNumber();
        Integer startIndent = getStartIndent();
        // Adds placeholders for steps not yet run, numbered from the start step number and indent.
        // Inside a step group these begin below the group's own step.
        List<TestCaseStepResult> liveResultsList = LiveStepResultsService.getLiveStepResults(flatStepResults,
                TestCaseStateService.getCurrentTestCase().getTestSteps(), startStepNumber, startIndent);
        if (isLastUploadForTestCase) {
            // Results with no result value are dropped on the final upload. In debug mode, results
            // still RUNNING are reported as STOPPED.
            liveResultsList = removeIncompleteStepResults(liveResultsList);
        }
        List<StepResultsPage> changedPages = findChangedPages(liveResultsList, previousStepResults,
                isLastUploadForTestCase);
        // The snapshot must record what is about to be sent before
        // getUploaderSubmittableStepResults swaps the pages' lists for copies.
        setPreviousStepResults(nextPreviousStepResults(liveResultsList, previousStepResults, changedPages), tcrId);
        if (isLastUploadForTestCase) {
            // After the final upload the snapshot is discarded, so a later run of the same test
            // case result starts from an empty baseline.
            removePreviousStepResults(tcrId);
        }
        var data = new StepResultsUploadData();
        // Only changed pages are sent, each carrying its page number so the receiver can place it.
        data.setStepResultsPages(getUploaderSubmittableStepResults(changedPages));
        data.setTestCaseResult(TestCaseStateService.getCurrentTestCaseResult());
        data.setTestCaseEntityMap(TestCaseStateService.getTestCaseEntityMap());
        data.setLastUploadForTestCase(isLastUploadForTestCase);
        var request = new StepResultsUploadTaskRequest();
        List<StepResultsUploadData> dataList = new ArrayList<>();
        dataList.add(data);
        request.setDataList(dataList);
        request.setRunId(TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId());
        // The thread context is captured here because the upload runs on a pool thread.
        request.setThreadContextMap(ThreadContextService.getThreadContextMapForNewThread());
        // The pool is keyed by runner uuid, so all uploads from one runner share one pool.
        String poolName = "STEP_RESULTS_UPLOAD-" + TestDeviceRunner.getUuid();
        log.info("Submitting request to uploader {}", request);
        ThreadPoolManager.execute(poolName,
                new StepResultsUploadTask(request));
    }

    /**
     * Returns a new list; the RUNNING-to-STOPPED change edits the result objects themselves, which
     * the live list shares with TestStepStateService.
     */
    private static List<TestCaseStepResult> removeIncompleteStepResults(List<TestCaseStepResult> liveResultsList) {
        liveResultsList = liveResultsList.stream()
                .filter(res -> res.getResult() != null)
                .collect(Collectors.toList());
        if (isDebugMode()) {
            liveResultsList.stream()
                    .filter(res -> res.getResult() == ResultConstant.RUNNING)
                    .forEach(res -> res.setResult(ResultConstant.STOPPED));
        }
        return liveResultsList;
    }

    /**
     * Pages are subList views of the input, numbered from 0. For example, 250 results give pages 0
     * (0–99), 1 (100–199) and 2 (200–249). An empty list gives no pages.
     */
    private static List<StepResultsPage> splitIntoPages(List<TestCaseStepResult> stepResults) {
        List<StepResultsPage> pages = new ArrayList<>();
        int pageNum = 0;
        for (int i = 0; i < stepResults.size(); i += STEP_RESULTS_PAGE_SIZE) {
            int end = Math.min(i + STEP_RESULTS_PAGE_SIZE, stepResults.size());
            List<TestCaseStepResult> sublist = stepResults.subList(i, end);
            pages.add(new StepResultsPage(sublist, pageNum));
            pageNum++;
        }
        return pages;
    }

    /**
     * Page i of the current list is compared with page i of the snapshot; page numbers beyond the
     * snapshot are compared with null.
     */
    private static List<StepResultsPage> findChangedPages(List<TestCaseStepResult> currentStepResults, List<TestCaseStepResult> previousStepResults, Boolean isLastUploadForTestCase) {
        List<StepResultsPage> currentPages = splitIntoPages(currentStepResults);
        List<StepResultsPage> previousPages = splitIntoPages(previousStepResults);
        List<StepResultsPage> changedPages = new ArrayList<>();
        for (int i = 0; i < currentPages.size(); i++) {
            StepResultsPage currentPage = currentPages.get(i);
            StepResultsPage previousPage = i < previousPages.size() ? previousPages.get(i) : null;
            if (currentPage.isChanged(previousPage)) {
                // A short page other than page 0 is held back until the final upload. With 250
                // results, a changed page 2 of 50 results is skipped mid-run, while a changed page
                // 0 is sent even when it holds only 7 results.
                boolean isIntermediatePage = i != 0 && currentPage.getStepResults().size() < STEP_RESULTS_PAGE_SIZE;
                if (!isIntermediatePage || isLastUploadForTestCase) {
                    changedPages.add(currentPage);
                }
            }
        }
        return changedPages;
    }

    /**
     * Builds the next snapshot page by page: uploaded pages take the current results, and other
     * pages keep their previous content. A page neither uploaded nor recorded before adds nothing,
     * so it still counts as unsent on the next comparison.
     */
    private static List<TestCaseStepResult> nextPreviousStepResults(List<TestCaseStepResult> currentStepResults, List<TestCaseStepResult> previousStepResults, List<StepResultsPage> uploadedPages) {
        Set<Integer> uploadedPageNums = uploadedPages.stream()
                .map(StepResultsPage::getPageNum)
                .collect(Collectors.toSet());
        List<StepResultsPage> currentPages = splitIntoPages(currentStepResults);
        List<StepResultsPage> previousPages = splitIntoPages(previousStepResults);
        List<TestCaseStepResult> nextPrevious = new ArrayList<>();
        for (int i = 0; i < currentPages.size(); i++) {
            if (uploadedPageNums.contains(i)) {
                nextPrevious.addAll(currentPages.get(i).getStepResults());
            } else if (i < previousPages.size()) {
                nextPrevious.addAll(previousPages.get(i).getStepResults());
            }
        }
        return nextPrevious;
    }

    /**
     * Each page's list is replaced with copies, so the upload thread works on its own objects
     * while the live results keep changing on this thread.
     */
    private static List<StepResultsPage> getUploaderSubmittableStepResults(List<StepResultsPage> pages) {
        for (StepResultsPage page : pages) {
            List<TestCaseStepResult> pageStepResults = page.getStepResults();
            // Completed results not yet uploaded are marked SUBMITTED before the page is copied for upload,
            // then marked DONE on the originals once the copy is made:
            // [null] > [SUBMITTED] > [DONE]
            pageStepResults.stream()
                    .filter(res -> res.getResult() != null && res.getResult().isCompleted() && res.getUploadStatus() == null)
                    .forEach(res -> res.setUploadStatus(StepResultUploadStatus.SUBMITTED));
            List<TestCaseStepResult> copyStepResults = TestStepResultMapper.INSTANCE.copyStepResults(pageStepResults);
            copyStepResults.forEach(stepResult ->
                    StepResultAdornmentService.setTimeOutParameters(stepResult, stepResult.getWaitTime()));
            page.setStepResults(copyStepResults);
            // Moving the originals from SUBMITTED to DONE keeps the filter above from selecting
            // them again on later pushes.
            pageStepResults.stream()
                    .filter(res -> res.getUploadStatus() == StepResultUploadStatus.SUBMITTED)
                    .forEach(res -> res.setUploadStatus(StepResultUploadStatus.DONE));
        }
        return pages;
    }

    /**
     * Inside a step group with a current group result numbered "3", numbering starts at "3.1". In
     * every other case, including a group result with no number, it starts at "1".
     */
    private static String getStartStepNumber() {
        Boolean isStepGroup = TestCaseStateService.getCurrentTestCase().getIsStepGroup();
        TestCaseStepResult currentStepGroupStepResult = TestStepStateService.getCurrentStepGroupStepResult();
        if (isStepGroup != null && isStepGroup && currentStepGroupStepResult != null) {
            String stepGroupStepNumber = currentStepGroupStepResult.getStepNumber();
            return stepGroupStepNumber == null ? "1" : stepGroupStepNumber + ".1";
        } else {
            return "1";
        }
    }

    /**
     * Mirrors getStartStepNumber: a group result at indent 2 gives 3, a null indent gives 1, and
     * outside a group the indent is 0.
     */
    private static int getStartIndent() {
        Boolean isStepGroup = TestCaseStateService.getCurrentTestCase().getIsStepGroup();
        TestCaseStepResult currentStepGroupStepResult = TestStepStateService.getCurrentStepGroupStepResult();
        if (isStepGroup != null && isStepGroup && currentStepGroupStepResult != null) {
            Integer indent = currentStepGroupStepResult.getIndent();
            return (indent == null ? 0 : indent) + 1;
        } else {
            return 0;
        }
    }

    /**
     * Results are pushed in debug mode or when the batch count is reached, unless the latest step result is a retry
     */
    private static Boolean canPushStepResults() {
        // This reads the environment's own debug flag, not the mobile or web debug flags that
        // isDebugMode combines.
        boolean isDebugMode = TestDeviceRunner.getRunnerEnvironmentEntity().isDebugMode();
        boolean isBatchStepCountReached = isBatchCountStepResultCountReached();
        if (!isDebugMode && !isBatchStepCountReached) {
            return false;
        }
        TestCaseStepResult latestStepResult = getLatestStepResult();
        if (latestStepResult == null) {
            return false;
        }
        // A latest result with a positive retry count delays the push until the step settles.
        return latestStepResult.getRetryCount() <= 0;
    }

    /**
     * Picks the total number of step results and checks if the count is reached for a batch push
     */
    private static boolean isBatchCountStepResultCountReached() {
        Long currentTestCaseResultId = TestStepStateService.getCurrentTestCaseResultId();
        List<TestCaseStepResult> flatList = TestStepStateService.getStepResultFlatList(currentTestCaseResultId);
        int numStepResults = flatList.size();

        int batchUpdateCount = getBatchUpdateCount();

        if (numStepResults > STEP_RESULTS_PAGE_SIZE) {
            batchUpdateCount = STEP_RESULTS_PAGE_SIZE;
        }

        if (numStepResults < batchUpdateCount) {
            return true;
        }
        return numStepResults % batchUpdateCount == 0;
    }

    /**
     * Will get the last step result from the current test case step result
     */
    private static TestCaseStepResult getLatestStepResult() {
        // Reads the top-level results list, not the flat list, so the last entry is the most
        // recent top-level result.
        Long currentTestCaseResultId = TestStepStateService.getCurrentTestCaseResultId();
        List<TestCaseStepResult> stepResults = TestStepStateService.getStepResultsList(currentTestCaseResultId);
        if (stepResults.isEmpty()) {
            return null;
        }
        return stepResults.get(stepResults.size() - 1);
    }

    /**
     * Finds the last result whose step id is in stepIdSet and appends placeholders for the steps
     * after it. If no result matches, placeholders for every step are returned, numbered after
     * "0". The results are returned unchanged when the steps are empty or when the matched step is
     * last or missing from the steps.
     */
    private static List<TestCaseStepResult> getLiveStepResults(Long tcrId, Set<Long> stepIdSet) {
        List<TestCaseStepResult> stepResults = TestStepStateService.getStepResultFlatList(tcrId);
        List<TestCaseStepEntity> steps = TestCaseStateService.getCurrentTestCase().getTestSteps();

        Optional<TestCaseStepResult> lastParentStepResult = ListUtil.findLast(stepResults, res -> stepIdSet.contains(res.getTestCaseStepId()));
        if (lastParentStepResult.isEmpty()) {
            if (steps.isEmpty()) {
                log.warn("No step result with indent=0, this is an invalid state");
                return stepResults;
            }
            // hasn't started at all
            return stepsToPlaceholderStepResults(steps, "0");
        }

        Long lastResultStepId = lastParentStepResult.get().getTestCaseStepId();
        Optional<TestCaseStepEntity> lastStepWithResult = steps.stream()
                .filter(step -> Objects.equals(step.getId(), lastResultStepId)).findFirst();

        if (lastStepWithResult.isEmpty()) {
            log.warn("Last step with result not found in steps list, this is an invalid state");
            return stepResults;
        }

        // indexOf matches by equals on the step entity; the steps after this one are the pending
        // ones.
        int pendingStepsStartIndex = steps.indexOf(lastStepWithResult.get()) + 1;
        if (pendingStepsStartIndex == steps.size()) {
            // all done
            log.debug("All steps have been executed or are being executed");
            return stepResults;
        }

        List<TestCaseStepEntity> pendingSteps = steps.subList(pendingStepsStartIndex, steps.size());
        // Copied so the placeholders are not appended to the state service's own flat list.
        List<TestCaseStepResult> liveStepResults = new ArrayList<>(stepResults);

        String lastParentStepNumber = getLastParentStepNumber(lastParentStepResult.get());
        liveStepResults.addAll(stepsToPlaceholderStepResults(pendingSteps, lastParentStepNumber));

        return liveStepResults;
    }

    /**
     * A result without a step number takes one of two paths. A non-iteration result gets the count
     * of top-level results, for example "4" when there are 4. A loop iteration gets the number of
     * the last header result for the same step, or null if there is none.
     */
    private static String getLastParentStepNumber(TestCaseStepResult lastParentStepResult) {
        if (lastParentStepResult.getStepNumber() != null) {
            return lastParentStepResult.getStepNumber();
        }

        // FOR and WHILE loops
        Long tcrId = TestStepStateService.getCurrentTestCaseResultId();
        List<TestCaseStepResult> stepResults = TestStepStateService.getStepResultFlatList(tcrId);
        if (!lastParentStepResult.isIterationStep()) {
            // no more data available to get step number anywhere
            int numParentSteps = TestStepStateService.getStepResultsList(tcrId).size();
            log.warn("Step number of last parent step result unknown when creating live results, setting it to number of parent step results");
            return String.valueOf(numParentSteps);
        }

        Optional<TestCaseStepResult> loopTitleResult = Optional.empty();
        if (lastParentStepResult.getResultType() == StepResultType.FOR_LOOP) {
            loopTitleResult = ListUtil.findLast(stepResults, res ->
                    res.getTestCaseStepId().equals(lastParentStepResult.getTestCaseStepId()) && res.getResultType() == StepResultType.FOR_LOOP_HEADER);
        } else if (lastParentStepResult.getResultType() == StepResultType.WHILE_LOOP) {
            loopTitleResult = ListUtil.findLast(stepResults, res ->
                    res.getTestCaseStepId().equals(lastParentStepResult.getTestCaseStepId()) && res.getResultType() == StepResultType.WHILE_LOOP_HEADER);
        }
        return loopTitleResult.map(TestCaseStepResult::getStepNumber).orElse(null);
    }

    /**
     * Each step advances the number from lastStepNumber, even when getPopulatedStepResult returns
     * null and the step is skipped, so a skipped step still uses up a number. Placeholders always
     * get indent 0.
     */
    private static List<TestCaseStepResult> stepsToPlaceholderStepResults(List<TestCaseStepEntity> steps, String lastStepNumber) {
        List<TestCaseStepResult> stepResults = new ArrayList<>();
        String nextStepNumber = lastStepNumber;
        for (TestCaseStepEntity step : steps) {
            nextStepNumber = StepResultAdornmentService.getNextSiblingStepNumber(nextStepNumber);
            TestCaseStepResult stepResult = TestStepStateService.getPopulatedStepResult(step);
            if (stepResult == null) {
                continue;
            }
            stepResult.setStepNumber(nextStepNumber);
            stepResult.setIndent(0);
            stepResults.add(stepResult);
        }
        return stepResults;
    }

    private static boolean isDebugMode() {
        EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
        // True when either the mobile or the web debug flag is set.
        return environmentEntity.getRunInMobileDebug() || environmentEntity.getRunInWebDebug();
    }

    /**
     * Sends copies of the flat results with the current test case to an NETestCaseRunnerTask on
     * the same per-runner pool as the uploads. It does nothing in debug mode.
     */
    private static void runNotExecutedSteps() {
        if (TestDeviceRunner.isDebugMode()) {
            return;
        }
        Long currentTestCaseResultId = TestStepStateService.getCurrentTestCaseResultId();
        List<TestCaseStepResult> flatResultsList = TestStepStateService.getStepResultFlatList(currentTestCaseResultId);
        List<TestCaseStepResult> copyStepResults = TestStepResultMapper.INSTANCE.copyStepResults(flatResultsList);
        NEDataEntity data = new NEDataEntity();
        data.setTestCase(TestCaseStateService.getCurrentTestCase());
        data.setTestCaseResult(TestCaseStateService.getCurrentTestCaseResult());
        data.setStepResults(copyStepResults);
        data.setThreadContextMap(ThreadContextService.getThreadContextMapForNewThread());
        String poolName = "STEP_RESULTS_UPLOAD-" + TestDeviceRunner.getUuid();
        ThreadPoolManager.execute(poolName,
                new NETestCaseRunnerTask(data));
    }

    /**
     * Runs the same check-then-submit sequence as postStepResults, with the flags unpacked by
     * PostStepResultsClosure; the join point is passed in but not read here.
     */
    static final void postStepResultsBody(boolean force, boolean isLastUploadForTestCase, JoinPoint joinPoint) {
        try {
            boolean isNotExecutedMode = TestCaseStateService.getCurrentTestCaseRunMode() == TestCaseRunMode.NOT_EXECUTED;
            if (isNotExecutedMode) {
                return;
            }

            boolean canPushStepResults = canPushStepResults();

            if (force || canPushStepResults) {
                log.debug("Pushing step result in batches");
                submitToStepResultsUploadTask(isLastUploadForTestCase);
                postScreenshots();
            }
        } catch (Exception e) {
            log.error("Error uploading step results (force={})", force, e);
        }
    }
}
