package com.draralio.apiautomator.entity.types;

/**
 * Kind of custom function an API step test data function calls.
 */
public enum CustomFunctionType {
    CustomTestData, CustomTestStep, DefaultTestData, DefaultTestStep
}
