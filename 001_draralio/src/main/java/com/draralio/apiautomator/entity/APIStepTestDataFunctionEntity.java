/*
 * Describes a callable test data function by its package, class, function name and binary file
 * URL. It also holds its custom function kind and lib value, its argument list, a map from
 * argument name to type String, and three Boolean flags.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.CustomFunctionType;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepTestDataFunctionEntity {
    private Long id;
    private String classPackage;
    private String className;
    private String functionName;
    private String binaryFileUrl;
    private CustomFunctionType customFunctionType;
    private Integer lib;
    private List<APIStepDataGeneratorArgumentsEntity> arguments;
    private Map<String, String> argumentTypes;
    private Boolean isKibbutzFn;
    private Boolean fixedArguments;
    private Boolean hasDataMap;
}
