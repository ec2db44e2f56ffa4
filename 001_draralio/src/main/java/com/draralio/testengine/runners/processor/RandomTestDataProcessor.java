/*
 * Produces a random alphanumeric string whose length comes from the test data. The length text is
 * picked as the override's parameter value, else the Salesforce API step's real value, else the
 * test data name. It is then parsed as an integer and handed to RandomStringUtils.
 */
package com.draralio.testengine.runners.processor;

import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.RandomStringUtils;
import org.springframework.stereotype.Service;

/**
 * Processor for random type test data.
 */
@Log4j2
@Service
public class RandomTestDataProcessor {

    /**
     * Process random type test data and return the value
     */
    public String getTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Processing test data of type Random");
        String randomParameterName = getRandomParameterName(testDataPropertiesEntity);
        // The text must be a decimal integer once surrounding whitespace is trimmed, e.g. " 8 "
        // gives 8 and an eight-character result. Non-numeric text throws NumberFormatException, a
        // negative length makes RandomStringUtils throw IllegalArgumentException, and 0 yields an
        // empty string.
        int length = Integer.parseInt(randomParameterName.trim());
        return RandomStringUtils.randomAlphanumeric(length);
    }

    private String getRandomParameterName(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Getting random parameter name");

        TestStepDataOverriddenMappingEntity overriddenMapping = testDataPropertiesEntity.getOverriddenMappingEntity();
        if (overriddenMapping == null) {
            return getRandomParamNameForNoOverriddenMapping(testDataPropertiesEntity);
        }
        return overriddenMapping.getParameterValue();
    }

    private String getRandomParamNameForNoOverriddenMapping(TestDataPropertiesEntity testDataPropertiesEntity) {
        if (testDataPropertiesEntity.getIsSalesforceApiStepData()) {
            return testDataPropertiesEntity.getRealTestDataValue();
        }
        return testDataPropertiesEntity.getTestDataName();
    }
}
