package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.BackupLocator;
import com.draralio.testengine.entity.autoheal.BackupLocatorExecutionResultsBatchRequest;
import com.draralio.testengine.enums.BackupExecutionStatus;
import com.draralio.testengine.enums.LocatorQuality;
import com.draralio.testengine.enums.LocatorSource;
import com.draralio.testengine.enums.LocatorStrategy;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

/**
 * Thread-local, in-memory tracker for backup-locator execution outcomes.
 *
 * Each locator's outcome is buffered here per test case result and flushed once at the
 * TestCaseResult level via {@link BackupLocatorExecutionResultUploadService}, so all of a test case
 * result's outcomes go up in ONE round-trip.
 *
 * Scope: tracked per TestCaseResult on the executing worker thread. The ThreadLocal is created on first
 * use and must be drained (the upload service does this) to avoid retaining per-result state.
 */
@Log4j2
public class BackupLocatorExecutionResultsStateService {

    // testCaseResultId -> (elementId -> (locator key -> result))
    private static final ThreadLocal<Map<Long, Map<Long, Map<String, BackupLocatorExecutionResultsBatchRequest.Result>>>> STATE =
            ThreadLocal.withInitial(LinkedHashMap::new);

    // testCaseResultId -> (elementId -> (locator key -> validation-step result))
    private static final ThreadLocal<Map<Long, Map<Long, Map<String, BackupLocatorExecutionResultsBatchRequest.Result>>>> VALIDATION_STATE =
            ThreadLocal.withInitial(LinkedHashMap::new);

    // testCaseResultId -> (elementId -> primary locator outcome)
    private static final ThreadLocal<Map<Long, Map<Long, BackupExecutionStatus>>> PRIMARY_OUTCOMES =
            ThreadLocal.withInitial(LinkedHashMap::new);

    private BackupLocatorExecutionResultsStateService() {
        // Utility class
    }

    /**
     * Records that a locator was executed for an element (healed/verified) and whether it succeeded.
     * Per locator, the first outcome is kept and a later success upgrades it to SUCCESS.
     */
    public static void record(Long testCaseResultId, Long elementId, String locatorType, String value, boolean success) {
        record(testCaseResultId, elementId, locatorType, value, success, null);
    }

    /**
     * As {@link #record(Long, Long, String, String, boolean)} but also retains the anchor chain
     * (when present) on the buffered result.
     */
    public static void record(Long testCaseResultId, Long elementId, String locatorType, String value,
                              boolean success, List<AutoHealedElement.AnchorLocator> anchoredBy) {
        // Outcomes without a result id or element id are ignored, because they could not be
        // drained or attributed.
        if (testCaseResultId == null || elementId == null) {
            return;
        }
        // Recording must never break the step being executed, so any failure is only logged.
        try {
            Map<Long, Map<String, BackupLocatorExecutionResultsBatchRequest.Result>> byElement =
                    STATE.get().computeIfAbsent(testCaseResultId, k -> new LinkedHashMap<>());
            Map<String, BackupLocatorExecutionResultsBatchRequest.Result> byLocator =
                    byElement.computeIfAbsent(elementId, k -> new LinkedHashMap<>());

            // A null type or value becomes empty text, so the same locator always maps to one
            // entry. For example, "xpath" with a null value gives the key "xpath|".
            String key = (locatorType == null ? "" : locatorType) + "|" + (value == null ? "" : value);
            BackupExecutionStatus status = success ? BackupExecutionStatus.SUCCESS : BackupExecutionStatus.FAILED;

            // First record for this locator sets it; later records can only upgrade health to SUCCESS.
            BackupLocatorExecutionResultsBatchRequest.Result existing = byLocator.get(key);
            // Execution status is optimistic. FAILED then SUCCESS ends as SUCCESS, while SUCCESS
            // then FAILED stays SUCCESS.
            if (existing == null) {
                BackupLocatorExecutionResultsBatchRequest.Result result =
                        new BackupLocatorExecutionResultsBatchRequest.Result(locatorType, value, status);
                // An empty anchor list is treated like null, so it never occupies the slot that a
                // later, real chain could fill.
                if (anchoredBy != null && !anchoredBy.isEmpty()) {
                    result.setAnchoredBy(anchoredBy);
                }
                byLocator.put(key, result);
            } else {
                if (success) {
                    existing.setStatus(BackupExecutionStatus.SUCCESS);
                }
                // Retain the first non-null anchor chain seen for this locator.
                if (existing.getAnchoredBy() == null && anchoredBy != null && !anchoredBy.isEmpty()) {
                    existing.setAnchoredBy(anchoredBy);
                }
            }
        } catch (Exception e) {
            log.error("Failed to record backup execution outcome for element {}", elementId, e);
        }
    }

    /**
     * Records a locator's validation-step outcome. Mirrors {@link #record(Long, Long, String, String, boolean)}
     * but buffers into a SEPARATE channel, distinct from execution results.
     * The locator's source, quality and strategy are copied onto the result.
     */
    public static void recordValidation(Long testCaseResultId, Long elementId, BackupLocator locator, boolean success) {
        // A null locator records nothing; the type and value come from the locator itself.
        if (locator == null) {
            return;
        }
        recordValidation(testCaseResultId, elementId, locator.getLocatorType(), locator.getValue(), success,
                locator.getSource(), locator.getCodeNavQuality(), locator.getLocatorStrategy());
    }

    /**
     * Same keying and SUCCESS-upgrade rules as record, but stored in VALIDATION_STATE, so
     * validation and execution outcomes for one locator never overwrite each other.
     */
    public static void recordValidation(Long testCaseResultId, Long elementId, String locatorType, String value,
                                        boolean success, LocatorSource source, LocatorQuality codeNavQuality,
                                        LocatorStrategy locatorStrategy) {
        if (testCaseResultId == null || elementId == null) {
            return;
        }
        try {
            Map<Long, Map<String, BackupLocatorExecutionResultsBatchRequest.Result>> byElement =
                    VALIDATION_STATE.get().computeIfAbsent(testCaseResultId, k -> new LinkedHashMap<>());
            Map<String, BackupLocatorExecutionResultsBatchRequest.Result> byLocator =
                    byElement.computeIfAbsent(elementId, k -> new LinkedHashMap<>());

            String key = (locatorType == null ? "" : locatorType) + "|" + (value == null ? "" : value);
            BackupExecutionStatus status = success ? BackupExecutionStatus.SUCCESS : BackupExecutionStatus.FAILED;

            BackupLocatorExecutionResultsBatchRequest.Result existing = byLocator.get(key);
            if (existing == null) {
                BackupLocatorExecutionResultsBatchRequest.Result result =
                        new BackupLocatorExecutionResultsBatchRequest.Result(locatorType, value, status);
                // Null metadata may be stored on the first record; it is backfilled later but
                // never overwritten once set.
                result.setSource(source);
                result.setCodeNavQuality(codeNavQuality);
                result.setLocatorStrategy(locatorStrategy);
                byLocator.put(key, result);
            } else {
                if (success) {
                    existing.setStatus(BackupExecutionStatus.SUCCESS);
                }
                // Backfill source, quality and strategy if a later record carries them.
                if (existing.getSource() == null && source != null) {
                    existing.setSource(source);
                }
                if (existing.getCodeNavQuality() == null && codeNavQuality != null) {
                    existing.setCodeNavQuality(codeNavQuality);
                }
                if (existing.getLocatorStrategy() == null && locatorStrategy != null) {
                    existing.setLocatorStrategy(locatorStrategy);
                }
            }
        } catch (Exception e) {
            log.error("Failed to record backup validation outcome for element {}", elementId, e);
        }
    }

    /**
     * Records a PRIMARY (first) locator's outcome for an element. Only ever SUCCESS or FAILED.
     * FAILED is sticky: once the primary is seen to fail, a later SUCCESS must not flip it back.
     */
    public static void recordPrimaryOutcome(Long testCaseResultId, Long elementId, boolean success) {
        if (testCaseResultId == null || elementId == null) {
            return;
        }
        try {
            Map<Long, BackupExecutionStatus> byElement =
                    PRIMARY_OUTCOMES.get().computeIfAbsent(testCaseResultId, k -> new LinkedHashMap<>());
            BackupExecutionStatus current = byElement.get(elementId);
            // This is the opposite of the backup rule. SUCCESS then FAILED ends as FAILED, and
            // FAILED then SUCCESS stays FAILED.
            if (BackupExecutionStatus.FAILED == current) {
                return; // sticky failure — keep it failed
            }
            byElement.put(elementId, success ? BackupExecutionStatus.SUCCESS : BackupExecutionStatus.FAILED);
        } catch (Exception e) {
            log.error("Failed to record primary locator outcome for element {}", elementId, e);
        }
    }

    /**
     * Returns all buffered outcomes for a test case result and clears them from this thread.
     *
     * @return elementId -> (locator key -> result); empty map if nothing was recorded
     */
    public static Map<Long, Map<String, BackupLocatorExecutionResultsBatchRequest.Result>> drain(Long testCaseResultId) {
        if (testCaseResultId == null) {
            return Collections.emptyMap();
        }
        // Removing the entry, rather than only reading it, is what keeps thread-local state from
        // growing across test case results on a reused worker thread. The outer map stays attached
        // to the thread.
        Map<Long, Map<String, BackupLocatorExecutionResultsBatchRequest.Result>> byElement = STATE.get().remove(testCaseResultId);
        // The returned map is the live buffer that was removed, not a copy; a fresh map is created
        // if the same id records again.
        return byElement == null ? Collections.emptyMap() : byElement;
    }

    /**
     * Returns all buffered VALIDATION-step outcomes for a test case result and clears them.
     *
     * @return elementId -> (locator key -> result); empty map if nothing was recorded
     */
    public static Map<Long, Map<String, BackupLocatorExecutionResultsBatchRequest.Result>> drainValidation(Long testCaseResultId) {
        if (testCaseResultId == null) {
            return Collections.emptyMap();
        }
        // Drained independently of STATE, so each channel must be drained for its entries to be
        // cleared.
        Map<Long, Map<String, BackupLocatorExecutionResultsBatchRequest.Result>> byElement = VALIDATION_STATE.get().remove(testCaseResultId);
        return byElement == null ? Collections.emptyMap() : byElement;
    }

    /**
     * Returns the primary-locator outcome per element for a test case result and clears them.
     * Every entry is SUCCESS or FAILED.
     *
     * @return elementId -> primary outcome; empty map if nothing was recorded
     */
    public static Map<Long, BackupExecutionStatus> drainPrimaryOutcomes(Long testCaseResultId) {
        if (testCaseResultId == null) {
            return Collections.emptyMap();
        }
        // Same remove-on-read rule as drain; a later record for this id starts from an empty
        // state, so the sticky FAILED does not carry over.
        Map<Long, BackupExecutionStatus> outcomes = PRIMARY_OUTCOMES.get().remove(testCaseResultId);
        return outcomes == null ? Collections.emptyMap() : outcomes;
    }
}
