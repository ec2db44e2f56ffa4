/*
 * Mutable settings holder; Lombok @Data generates accessors, equals, hashCode and toString, and
 * most Boolean flags pair with a Long value.
 */
package com.draralio.testengine.entity.smartexecution;

import lombok.Data;

@Data
public  class SmartExecutionEntity {
    /**
     * Boxed fields start null when unset, not false or zero.
     */
    private Boolean waitUntilVisibleEnabled;
    private Long waitUntilVisibleSeconds;

    private Boolean retriesPerConditionEnabled;
    private Long retriesPerCondition;

    private Boolean scrollToElementEnabled;

    private Boolean smartBudgetEnabled;
    private Long smartBudgetSeconds;

    private Boolean verifyPerformedEnabled;
    private Boolean retryOnVerifyFailEnabled;
    private Long retryOnVerifyFail;

    private String executionModel;

}
