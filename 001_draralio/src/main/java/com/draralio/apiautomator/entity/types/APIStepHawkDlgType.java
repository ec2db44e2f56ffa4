package com.draralio.apiautomator.entity.types;

/**
 * Where the hawk dlg value of an API step comes from.
 */
public enum APIStepHawkDlgType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, DATA_GENERATOR
}
