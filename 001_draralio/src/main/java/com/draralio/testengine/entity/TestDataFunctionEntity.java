/*
 * Describes a custom function to run for a step's test data: where its class lives, which function
 * to call, its arguments and their types, and several flags. Lombok generates accessors, equality
 * and toString, and Jackson leaves out null fields when serializing.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.draralio.testengine.constants.CustomFunctionType;

import java.util.Map;

import lombok.Data;
import lombok.ToString;

/**
 * Sub-entry in TestDataPropertiesEntity for test step data.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TestDataFunctionEntity {
    private Long id;
    private String classPackage;
    private String className;
    private String functionName;
    /**
     * This field and both argument maps below are left out of the generated toString.
     */
    @ToString.Exclude
    private String binaryFileUrl;
    private CustomFunctionType customFunctionType;
    private Integer lib;
    @ToString.Exclude
    private Map<String,String> arguments;
    @ToString.Exclude
    private Map<String, String> argumentTypes;

    /**
     * These flags start non-null, so Jackson writes them unless they are set to null.
     */
    private Boolean fixedArguments = true;
    private Boolean isKibbutzFn = false;
    private Boolean hasDataMap = false;
    private Boolean hasPassword = false;
    private KibbutzPluginTestDataFunctionEntity kibbutzTestDataFunctionEntity;
}
