/*
 * Shared String constants for the auto-heal flow, grouped so callers compare and record values
 * without repeating literals. Top-level names cover heal strategies, action kinds, analyzers and
 * heal event phases. Nested final holders list entry reasons, rung outcomes, backup fetch
 * statuses, computer-use responses, and the same-element and same-page analyzers' match modes and
 * reasons. Values are case-sensitive: top-level values and most nested values are upper case,
 * while entry reasons, rung outcomes and analyzer reasons are lower snake case. As a result, the
 * same word can appear as "SUCCESS" and "success" in different groups.
 */
package com.draralio.testengine.enums;

public class AutoHealConstants {
    /**
     * Strategy names; each equals the name of an AutoHealType constant, so AutoHealType.valueOf
     * accepts them, except AUTOHEAL, which has no enum counterpart.
     */
    public static final String AUTOHEAL = "AUTOHEAL";
    public static final String SAVED_LOCATOR_HEAL = "SAVED_LOCATOR_HEAL";
    public static final String BACKUP_LOCATOR_HEAL = "BACKUP_LOCATOR_HEAL";
    public static final String LEGACY_AUTOHEAL = "LEGACY_AUTOHEAL";
    public static final String GEN_AI_AUTOHEAL = "GEN_AI_AUTOHEAL";
    public static final String COMPUTER_USE_AUTOHEAL = "COMPUTER_USE_AUTOHEAL";

    /**
     * Same three names as AutoHealActionType, so a stored string converts back with valueOf.
     */
    public static final String DATA_FETCH = "DATA_FETCH";
    public static final String DATA_VALIDATION = "DATA_VALIDATION";
    public static final String PERFORMED = "PERFORMED";

    public static final String HEALED_CASE_RESULT = "HEALED_CASE_RESULT";

    public static final String FAILURE_CLASSIFIER = "FAILURE_CLASSIFIER";

    /**
     * V2 counterparts of the strategy names above; AUTOHEAL_V2 has no AutoHealType constant while
     * the other four do, and there is no legacy V2 name.
     */
    public static final String AUTOHEAL_V2 = "AUTOHEAL_V2";
    public static final String SAVED_LOCATOR_HEAL_V2 = "SAVED_LOCATOR_HEAL_V2";
    public static final String BACKUP_LOCATOR_HEAL_V2 = "BACKUP_LOCATOR_HEAL_V2";
    public static final String GEN_AI_AUTOHEAL_V2 = "GEN_AI_AUTOHEAL_V2";
    public static final String COMPUTER_USE_AUTOHEAL_V2 = "COMPUTER_USE_AUTOHEAL_V2";

    /**
     * Analyzer names; their skip and verdict reasons are kept in the SameElementAnalyzerReason and
     * SamePageAnalyzerSkipReason holders below.
     */
    public static final String IS_SAME_PAGE_ANALYZER = "IS_SAME_PAGE_ANALYZER";
    public static final String IS_SAME_ELEMENT_ANALYZER = "IS_SAME_ELEMENT_ANALYZER";

    /**
     * Failure classifier verdict value meaning the locator changed.
     */
    public static final String FAA_VERDICT_LOCATOR_CHANGED = "LOCATOR_CHANGED";

    /**
     * Heal event phase: entry into the heal chain.
     */
    public static final String ENTERED = "ENTERED";

    /**
     * Heal event phase: backup-locator fetch.
     */
    public static final String BACKUP_FETCH = "BACKUP_FETCH";

    /**
     * Heal event phase: locator resolution.
     */
    public static final String LOCATOR_RESOLUTION = "LOCATOR_RESOLUTION";

    /**
     * Heal event phase: response received from an external caller.
     */
    public static final String EXTERNAL_RESPONSE = "EXTERNAL_RESPONSE";

    /**
     * Heal event phase: coordinate-based resolution.
     */
    public static final String COORD_RESOLUTION = "COORD_RESOLUTION";

    /**
     * Reasons for entering a heal path.
     */
    public static final class EntryReason {
        /**
         * Lower snake case; several reuse RungOutcome words, e.g. saved_no_unique and no_unique,
         * but they are separate strings and none equals a RungOutcome value.
         */
        public static final String PRIMARY_FAILED_WITH_HEALED_ELEMENT = "primary_failed_with_healed_element";
        public static final String SAVED_MISSED = "saved_missed";
        public static final String SAVED_NO_UNIQUE = "saved_no_unique";
        public static final String SAVED_EXECUTION_FAILED = "saved_execution_failed";
        public static final String NOT_HOSTED_NO_BACKUP = "not_hosted_no_backup";
        public static final String NOT_HOSTED_WEAK_BACKUP_ANCHORS = "not_hosted_weak_backup_anchors";
        public static final String HOSTED_NO_BACKUP = "hosted_no_backup";
        public static final String HOSTED_WEAK_BACKUP_ANCHORS = "hosted_weak_backup_anchors";
        public static final String GENAI_VISIBLE_UNLOCATABLE = "genai_visible_unlocatable";
        public static final String GENAI_UNCERTAIN = "genai_uncertain";
        public static final String LEARN_FLOW = "learn_flow";

        /**
         * Private constructor keeps this holder of constants from being instantiated; the same
         * holds for each nested class below.
         */
        private EntryReason() {}
    }

    /**
     * Outcomes of a heal rung.
     */
    public static final class RungOutcome {
        public static final String MISSED = "missed";
        public static final String NO_UNIQUE = "no_unique";
        public static final String NO_TEMP_PRIMARY = "no_temp_primary";
        public static final String WEAK_ANCHORS = "weak_anchors";
        public static final String EXECUTION_FAILED = "execution_failed";
        public static final String VISIBLE_UNLOCATABLE = "visible_unlocatable";
        public static final String UNCERTAIN = "uncertain";
        /**
         * Lower case, so it never equals BackupFetchStatus.SUCCESS ("SUCCESS"); compare only
         * against values from the same group.
         */
        public static final String SUCCESS = "success";

        private RungOutcome() {}
    }

    /**
     * Outcome of the backup-locator HTTP fetch.
     */
    public static final class BackupFetchStatus {
        public static final String SUCCESS = "SUCCESS";
        public static final String EMPTY = "EMPTY";
        public static final String HTTP_ERROR = "HTTP_ERROR";
        public static final String EXCEPTION = "EXCEPTION";

        private BackupFetchStatus() {}
    }

    /**
     * Kinds of computer-use response.
     */
    public static final class CuResponse {
        public static final String COORDINATES = "COORDINATES";
        public static final String NOOP = "NOOP";
        public static final String NO_RESPONSE = "NO_RESPONSE";

        private CuResponse() {}
    }

    /**
     * Match mode used by the IS_SAME_ELEMENT validator.
     */
    public static final class SameElementMatchMode {
        public static final String STRICT = "STRICT";
        public static final String SEMANTIC = "SEMANTIC";

        private SameElementMatchMode() {}
    }

    /**
     * Skip / verdict reasons for the IS_SAME_ELEMENT validator.
     */
    public static final class SameElementAnalyzerReason {
        /**
         * Skip reasons and verdicts share one namespace here: rejected, confirmed,
         * confirmed_partial_evidence and no_verdict sit beside the reasons for skipping.
         */
        public static final String FEATURE_DISABLED = "feature_disabled";
        public static final String NO_VALIDATED_LOCATORS = "no_validated_locators";
        public static final String HIGHLIGHT_CAPTURE_FAILED = "highlight_capture_failed";
        public static final String NO_RECORDED_SCREENSHOT = "no_recorded_screenshot";
        public static final String NO_EVIDENCE = "no_evidence";
        public static final String REJECTED = "rejected";
        public static final String CONFIRMED = "confirmed";
        public static final String CONFIRMED_PARTIAL_EVIDENCE = "confirmed_partial_evidence";
        public static final String NO_VERDICT = "no_verdict";
        public static final String EXCEPTION = "exception";

        private SameElementAnalyzerReason() {}
    }

    /**
     * Skip reasons for the IS_SAME_PAGE analyzer.
     */
    public static final class SamePageAnalyzerSkipReason {
        /**
         * Spelled exactly like the same-named SameElementAnalyzerReason values, so a stored reason
         * string alone does not tell which analyzer produced it.
         */
        public static final String NO_EVIDENCE = "no_evidence";
        public static final String NO_RECORDED_SCREENSHOT = "no_recorded_screenshot";

        private SamePageAnalyzerSkipReason() {}
    }
}
