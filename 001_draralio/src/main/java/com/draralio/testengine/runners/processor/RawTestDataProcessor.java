/*
 * Turns raw test data into the string a step uses. An override's parameter value is returned as
 * is; otherwise the stored value goes through getProcessedTestDataValue, which keeps empty values,
 * maps the blank marker to one space and decrypts values flagged as passwords.
 */
package com.draralio.testengine.runners.processor;

import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.EncryptDecryptService;
import com.draralio.testengine.utilities.StringUtils;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Processor for raw type test data.
 */
@Log4j2
@Service
public class RawTestDataProcessor {

    /**
     * Process raw type test data and return the value
     */
    public String getTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Processing raw test data type");

        TestStepDataOverriddenMappingEntity overriddenMapping =
                testDataPropertiesEntity.getOverriddenMappingEntity();

        if (overriddenMapping == null) {
            String testDataValue = testDataPropertiesEntity.getTestDataValue();
            Boolean hasPassword = testDataPropertiesEntity.getHasPassword();
            return getProcessedTestDataValue(testDataValue, hasPassword);
        }

        return overriddenMapping.getParameterValue();
    }

    /**
     * Process the raw test data value (handle blank spaces, passwords, etc.)
     */
    public String getProcessedTestDataValue(String testDataValue, Boolean hasPassword) {
        // The checks run in this order, so an empty value or the blank marker is never passed to
        // decryption.
        if (StringUtils.isEmpty(testDataValue)) {
            return testDataValue;
        }
        if (isBlankSpaceTestData(testDataValue)) {
            return " ";
        }
        // A null flag counts as false, so the value is returned unchanged.
        if (hasPassword != null && hasPassword) {
            log.debug("Decrypting encrypted raw test data value");
            // The key is read from the static runner environment on every call, and a new
            // EncryptDecryptService is built with it each time.
            String key = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getRawDataEncryptionKey();
            return new EncryptDecryptService(key).decrypt(testDataValue);
        }
        return testDataValue;
    }

    private boolean isBlankSpaceTestData(String testDataValue) {
        return "key_blank".equalsIgnoreCase(testDataValue);
    }
}
