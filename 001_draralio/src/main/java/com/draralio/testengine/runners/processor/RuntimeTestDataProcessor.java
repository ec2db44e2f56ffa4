/*
 * Looks up a runtime variable and returns its value. The variable name is the override's parameter
 * value, else the Salesforce API step's real value, else the test data name, and
 * RuntimeDataProvider resolves that name to a value plus an encryption flag. When the variable is
 * encrypted, the passed-in entity is marked as holding a password, so the call changes its
 * argument as well as returning the string.
 */
package com.draralio.testengine.runners.processor;

import com.draralio.testengine.dto.RuntimeVariableDTO;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.utilities.RuntimeDataProvider;

import java.util.Optional;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Processor for runtime type test data.
 */
@Log4j2
@Service
public class RuntimeTestDataProcessor {

    /**
     * Process runtime type test data and return the value
     */
    public String getTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity)
            throws TestEngineException {
        log.debug("Processing test data of type Runtime");
        String runtimeParameterName = getRuntimeParameterName(testDataPropertiesEntity);

        // A fresh provider is created on each call rather than injected.
        RuntimeDataProvider runtimeDataProvider = new RuntimeDataProvider();
        RuntimeVariableDTO response = runtimeDataProvider.getRuntimeDataWithStatus(runtimeParameterName);

        String value = response.getValue();

        // A null flag counts as not encrypted. The value is not decrypted here, so the returned
        // string is whatever the provider gave, encrypted or not.
        if (response.getIsEncrypted() != null && response.getIsEncrypted()) {
            testDataPropertiesEntity.setHasPassword(true);
            log.debug("Set hasPassword = true for encrypted runtime variable: {}", runtimeParameterName);
        }

        // A missing value comes back as null.
        return Optional.ofNullable(value).orElse(null);
    }

    private String getRuntimeParameterName(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Getting runtime parameter name");
        TestStepDataOverriddenMappingEntity overriddenMapping = testDataPropertiesEntity.getOverriddenMappingEntity();
        if (overriddenMapping == null) {
            return getRuntimeParamNameForNoOverriddenMapping(testDataPropertiesEntity);
        }
        return overriddenMapping.getParameterValue();
    }

    private String getRuntimeParamNameForNoOverriddenMapping(TestDataPropertiesEntity testDataPropertiesEntity) {
        if (testDataPropertiesEntity.getIsSalesforceApiStepData()) {
            return testDataPropertiesEntity.getRealTestDataValue();
        }
        return testDataPropertiesEntity.getTestDataName();
    }
}
