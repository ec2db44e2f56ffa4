package com.draralio.apiautomator.entity.types;

/**
 * How an API step verification compares the actual value with the expected one.
 */
public enum APIStepResponseConditionType {
    CONTAINS, ENDS_WITH, EQUALS, GREATER_THAN, IS_NOT_NULL, IS_NULL, LENIENT, LESS_THAN, NON_EXTENSIBLE, NOT_CONTAINS, NOT_EQUALS, REGEX, SCHEMA, STARTS_WITH, STRICT, STRICT_ORDER
}
