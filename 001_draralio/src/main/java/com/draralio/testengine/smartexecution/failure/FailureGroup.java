package com.draralio.testengine.smartexecution.failure;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The groups the failure codes fall under, each with a human-readable display name.
 */
@Getter
@RequiredArgsConstructor
public enum FailureGroup {
    /**
     * Order of constants matters only for ordinal or values() iteration; display names are free
     * text for reports.
     */
    DATA_INTEGRITY("data integrity"),
    SHARED("shared"),
    OS_LIFECYCLE("OS and app lifecycle"),
    SERVER_TRANSPORT("automation server and transport"),
    IOS_SPECIFIC("iOS and XCUITest"),
    ENGINE("engine");

    private final String displayName;
}
