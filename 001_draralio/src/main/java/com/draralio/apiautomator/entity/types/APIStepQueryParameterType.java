package com.draralio.apiautomator.entity.types;

/**
 * Where the query parameter value of an API step comes from.
 */
public enum APIStepQueryParameterType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, MAIL_BOX, PARAMETER, PHONE_NUMBER, RANDOM, RAW, RUNTIME_VARIABLE
}
