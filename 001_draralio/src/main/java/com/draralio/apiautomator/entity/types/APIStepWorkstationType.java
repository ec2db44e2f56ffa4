package com.draralio.apiautomator.entity.types;

/**
 * Where the workstation value of an API step comes from.
 */
public enum APIStepWorkstationType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, RANDOM, DATA_GENERATOR
}
