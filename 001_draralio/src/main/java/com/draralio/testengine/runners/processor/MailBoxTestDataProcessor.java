/*
 * Picks the string used for mail box type test data without any lookup. An overridden mapping's
 * parameter value comes first, then the real test data value for Salesforce API step data, and
 * otherwise the test data name.
 */
package com.draralio.testengine.runners.processor;

import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class MailBoxTestDataProcessor {
    public String getTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Processing mail box data type");
        TestStepDataOverriddenMappingEntity overriddenMapping = testDataPropertiesEntity.getOverriddenMappingEntity();
        if (overriddenMapping == null) {
            return getValueForNoOverriddenMapping(testDataPropertiesEntity);
        } else {
            return overriddenMapping.getParameterValue();
        }
    }

    /**
     * Uses the same fallback order as the environment processor's name resolution.
     */
    private String getValueForNoOverriddenMapping(TestDataPropertiesEntity testDataPropertiesEntity) {
        if (testDataPropertiesEntity.getIsSalesforceApiStepData()) {
            return testDataPropertiesEntity.getRealTestDataValue();
        } else {
            return testDataPropertiesEntity.getTestDataName();
        }
    }
}
