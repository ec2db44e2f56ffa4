/*
 * Resolves the string a test step uses for phone-number test data. An overriding mapping's
 * parameter value wins; otherwise Salesforce API step data supplies its real value, and any other
 * step falls back to the test data name. The value is passed back unchanged, with no phone-number
 * formatting or checks.
 */
package com.draralio.testengine.runners.processor;

import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Processor for phone number type test data.
 */
@Log4j2
@Service
public class PhoneNumberTestDataProcessor {

    /**
     * Process phone number type test data and return the value
     */
    public String getTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Processing phone number data type");

        TestStepDataOverriddenMappingEntity overriddenMapping = testDataPropertiesEntity.getOverriddenMappingEntity();

        // A null mapping means no override applies to this step.
        if (overriddenMapping == null) {
            return getValueForNoOverriddenMapping(testDataPropertiesEntity);
        }
        return overriddenMapping.getParameterValue();
    }

    private String getValueForNoOverriddenMapping(TestDataPropertiesEntity testDataPropertiesEntity) {
        if (testDataPropertiesEntity.getIsSalesforceApiStepData()) {
            return testDataPropertiesEntity.getRealTestDataValue();
        }
        return testDataPropertiesEntity.getTestDataName();
    }
}
