package com.draralio.testengine.service.stepresult;

import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepResultType;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.WebDebuggingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class DebuggerLiveStepResultService {

    // Separator between the parts of a dedupe key.
    private static final String KEY_SEPARATOR = "|";

    /**
     * Debug results and the test case map are both looked up under the key
     * "tenantId#testCaseResultId", for example "t1#42" for tenant t1 and result 42.
     */
    public static List<TestStepResultDTO> getLiveStepResults(String tenantId, Long testCaseResultId) {
        String key = tenantId + "#" + testCaseResultId;
        List<TestCaseStepResult> liveStepResults = DebuggingService.getDebugStepResults(key);
        Map<Long, TestCaseEntity> testCaseMap = DebuggingService.getDebugTestCaseMap(key);
        // An empty test case map returns an empty list even when step results exist, since
        // conversion needs the test cases to resolve each result.
        if (testCaseMap.isEmpty()) {
            log.error("testCaseMap is empty");
            return List.of();
        }
        if (liveStepResults.isEmpty()) {
            return List.of();
        }
        // Only the newest result is marked, and this happens before deduplication, so the flag
        // survives when that result replaces an earlier entry with the same key.
        markLastResultDebugEligibility(liveStepResults);
        List<TestCaseStepResult> uniqueResults = getUniqueLiveStepResults(liveStepResults);

        return StepResultDTOConversionService.convertStepResults(uniqueResults, testCaseMap);
    }

    private static void markLastResultDebugEligibility(List<TestCaseStepResult> liveStepResults) {
        TestCaseStepResult lastResult = liveStepResults.get(liveStepResults.size() - 1);
        lastResult.setIsEligibleForDebug(isStepResultEligibleForDebug(lastResult));
    }

    private static boolean isStepResultEligibleForDebug(TestCaseStepResult stepResult) {
        // A pending re-run of the current step makes the last result eligible whatever its
        // outcome.
        if (new WebDebuggingService().getReRunCurrentStepFlag()) {
            return true;
        }
        if (stepResult.getResult() != ResultConstant.FAILURE) {
            return false;
        }
        /* Debugging is disabled for a WHILE loop step whose max iteration limit was breached */
        if (isWhileLoopMaxIterationReachedResult(stepResult)) {
            return false;
        }
        return true;
    }

    /*
     * Keeps one result per unique key. A debug retry first removes the last recorded entry before adding.
     * Order of first occurrence is kept, while the stored value is that of the latest occurrence.
     */
    private static List<TestCaseStepResult> getUniqueLiveStepResults(List<TestCaseStepResult> stepResults) {
        // The index is built once over the raw list so that parent chains resolve even for results
        // that deduplication later drops.
        Map<String, TestCaseStepResult> resultsByUuid = indexByUuid(stepResults);
        Map<String, TestCaseStepResult> resultMap = new LinkedHashMap<>();
        for (var stepResult : stepResults) {
            // A retry discards whatever entry was inserted last, then the retried result is stored
            // under its own key.
            if (stepResult.getIsDebugRetry()) {
                removeLastEntry(resultMap);
            }
            // Putting an existing key keeps its original position in the LinkedHashMap but
            // replaces the value with this later result.
            resultMap.put(getUniqueIdentifier(stepResult, resultsByUuid), stepResult);
        }
        return new ArrayList<>(resultMap.values());
    }

    /**
     * Indexes step results by {@code uuid} so each result’s
     * {@code parentResultUuid} chain can be walked without rescanning the full list.
     * First result wins when UUIDs collide.
     */
    private static Map<String, TestCaseStepResult> indexByUuid(List<TestCaseStepResult> stepResults) {
        Map<String, TestCaseStepResult> resultsByUuid = new HashMap<>();
        for (var stepResult : stepResults) {
            resultsByUuid.putIfAbsent(stepResult.getUuid(), stepResult);
        }
        return resultsByUuid;
    }

    /**
     * Builds a deterministic dedupe key for one step result.
     * <p>
     * The host result id is {@code stepGroupHostCaseResultId} when set, otherwise {@code testCaseResultId}.
     * Parent iteration context uses only {@code testDataSetName} and {@code testCaseStepId} from the parent chain.
     * Iteration siblings therefore get distinct keys.
     */
    private static String getUniqueIdentifier(
            TestCaseStepResult stepResult,
            Map<String, TestCaseStepResult> resultsByUuid
    ) {
        // Steps run inside a step group are keyed by the host case result, so they don't collide
        // with the same step id run elsewhere.
        Long hostResultId = stepResult.getStepGroupHostCaseResultId() != null
                ? stepResult.getStepGroupHostCaseResultId()
                : stepResult.getTestCaseResultId();
        // String.valueOf turns null parts into "null", so a missing field still yields a stable
        // key. Example: "ds1|7||null|null|12|42" for a step 12 in result 42 with no group or data
        // set, under parent step 7 of set ds1.
        return String.join(KEY_SEPARATOR,
                getParentIterationContext(stepResult, resultsByUuid),
                String.valueOf(stepResult.getStepGroupResultUuid()),
                String.valueOf(stepResult.getTestDataSetName()),
                String.valueOf(stepResult.getTestCaseStepId()),
                String.valueOf(hostResultId));
    }

    /**
     * Builds a compact context string from step result's parent iterations.
     */
    private static String getParentIterationContext(
            TestCaseStepResult stepResult,
            Map<String, TestCaseStepResult> resultsByUuid
    ) {
        StringBuilder context = new StringBuilder();
        Set<String> visitedUuids = new HashSet<>();

        TestCaseStepResult parentResult;
        // The visited set stops the walk if a parent chain loops back on itself, and a null parent
        // uuid ends it at the root.
        for (String parentResultUuid = stepResult.getParentResultUuid();
             parentResultUuid != null && visitedUuids.add(parentResultUuid);
             parentResultUuid = parentResult.getParentResultUuid()) {
            parentResult = resultsByUuid.get(parentResultUuid);
            // A parent missing from this batch ends the chain, so the context holds only the
            // ancestors that are present.
            if (parentResult == null) {
                break;
            }
            context.append(parentResult.getTestDataSetName())
                    .append(KEY_SEPARATOR)
                    .append(parentResult.getTestCaseStepId())
                    .append(KEY_SEPARATOR);
        }
        return context.toString();
    }

    /**
     * Returns true when the step result indicates the while-loop max iteration is breached.
     * For a WHILE_LOOP result, testDataSetName holds the max iteration; the breach message is formatted
     * with it and compared to the result message.
     *
     * @param stepResult the step result to inspect
     * @return true when this result implies max iteration reached for a while-loop step
     */
    private static boolean isWhileLoopMaxIterationReachedResult(TestCaseStepResult stepResult) {
        if (stepResult.getResultType() == StepResultType.WHILE_LOOP) {
            String iterationLimitMsg = String.format("Set maximum iteration limit %s breached",
                    stepResult.getTestDataSetName());
            // The match must be exact, so any change to the breach message wording elsewhere stops
            // the while-loop check from matching.
            return iterationLimitMsg.equals(stepResult.getMessage());
        }
        return false;
    }

    /**
     * Removes the latest inserted entry from linked hash map.
     */
    private static void removeLastEntry(Map<String, TestCaseStepResult> resultMap) {
        // This walks every entry to reach the tail, so each retry costs O(n). It does nothing when
        // the map is empty.
        resultMap.entrySet().stream()
                .reduce((first, second) -> second)
                .ifPresent(entry -> resultMap.remove(entry.getKey()));
    }
}
