package com.draralio.testengine.smartexecution.config;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The catalogue of named conditions a smart step can declare, each with its wire code, its kind
 * and, for conditions that carry a figure, the fallback used when the condition arrives without
 * a value. A flag must not carry a fallback and every other kind must; the constructor enforces
 * both.
 */
public enum SmartCondition {

    /**
     * Seconds and count conditions carry their fallback here, so a condition sent as on without a
     * figure still reads a number: 10 seconds for visibility, 3 attempts per condition.
     */
    WAIT_UNTIL_VISIBLE("wait-until-visible", ConditionKind.SECONDS, 10L),
    RETRIES_PER_CONDITION("retries-per-condition", ConditionKind.COUNT, 3L),
    /**
     * Flags pass null as the fallback; the constructor throws if a flag is given a figure or a
     * figure-carrying kind is given none, so the enum fails to load rather than yield a flag with
     * a number.
     */
    SCROLL_TO_ELEMENT("scroll-to-element", ConditionKind.FLAG, null),
    SCROLL_RETRIES("scroll-retries", ConditionKind.COUNT, 3L),
    RETRY_ON_VERIFY_FAIL("retry-on-verify-fail", ConditionKind.COUNT, 2L),
    ENABLED_POLL_TIMEOUT("enabled-poll-timeout", ConditionKind.SECONDS, 5L),
    PAGE_REFRESH("page-refresh", ConditionKind.FLAG, null),
    PAGE_SETTLE("page-settle", ConditionKind.FLAG, null),
    JS_FALLBACK("js-fallback", ConditionKind.FLAG, null),
    TARGET_HITTABLE("target-hittable", ConditionKind.FLAG, null),

    /**
     * Still listed so its wire code resolves through forCode and a step that sends it keeps
     * parsing.
     */
    @Deprecated
    FETCH_TIMEOUT("fetch-timeout", ConditionKind.SECONDS, 10L);

    /**
     * Built once from values(); toUnmodifiableMap throws on a duplicate key, so two constants
     * sharing a wire code would stop the class from loading.
     */
    private static final Map<String, SmartCondition> BY_CODE = Arrays.stream(values())
            .collect(Collectors.toUnmodifiableMap(SmartCondition::code, condition -> condition));

    private final String code;
    private final ConditionKind kind;
    private final Long fallback;

    SmartCondition(String code, ConditionKind kind, Long fallback) {
        if (kind == ConditionKind.FLAG && fallback != null) {
            throw new IllegalArgumentException(code + " is a flag, so it must not carry a fallback");
        }
        if (kind != ConditionKind.FLAG && fallback == null) {
            throw new IllegalArgumentException(code + " needs a fallback for when no value is sent");
        }
        this.code = code;
        this.kind = kind;
        this.fallback = fallback;
    }

    /**
     * The condition named by a wire code, or null when no condition has that code.
     */
    public static SmartCondition forCode(String code) {
        // An unknown code, or null, yields null rather than throwing, so callers must check the
        // result.
        return BY_CODE.get(code);
    }

    public String code() {
        return code;
    }

    public ConditionKind kind() {
        return kind;
    }

    /**
     * The value this condition falls back to when nothing arrived for it. Null for a flag, which
     * carries a state rather than a figure.
     */
    public Long fallback() {
        return fallback;
    }

    /** Whether this condition carries no figure, so there is nothing to read but its state. */
    public boolean isFlag() {
        return kind == ConditionKind.FLAG;
    }

    /** The wire code, so a log names the condition by it. */
    @Override
    public String toString() {
        // Exception messages in SmartExecutionConfig concatenate the condition, so they show the
        // wire code, such as "page-settle", rather than the constant name.
        return code;
    }
}
