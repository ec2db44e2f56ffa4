/*
 * Resolves each test data entry of the current test step into a concrete value. setTestDataValues
 * walks the step's test data map. For each entry it looks up an overridden mapping by the map key
 * and attaches it to the entity. It then picks a type (the mapping's parameter type, else the
 * entity's own type string, else raw) and lets the matching type-specific processor compute the
 * value. Finally it swaps a storage reference for a pre-signed URL and copies the resolved name
 * and value back onto the step.
 */
package com.draralio.testengine.runners.processor;

import com.draralio.testengine.communication.PreSignedUrlCommunicationService;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.TestDataType;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.exceptions.DraralioTestdataNotFoundException;
import com.draralio.testengine.runners.service.TestDataOverriddenMappingService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class TestDataProcessor {

    /**
     * TestStepStateService must already hold a current step when this is called. A null test data
     * map returns early and leaves the step's name and value as they were; an empty map has the
     * same effect because the loop never runs.
     */
    public void setTestDataValues() throws TestEngineException {
        log.debug("Populating processed TestData values");
        TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
        if (testStep.getTestDataMap() == null) {
            log.info("No test data map found, skipping test data calculations");
            return;
        }
        Map<String, TestDataPropertiesEntity> testDataPropertiesEntityMap = testStep.getTestDataMap();
        for (Map.Entry<String, TestDataPropertiesEntity> entry : testDataPropertiesEntityMap.entrySet()) {
            String referenceKey = entry.getKey();
            TestDataPropertiesEntity testDataPropertiesEntity = entry.getValue();
            log.debug("Populating TestDataPropertiesEntity");
            populateTestDataPropertiesEntity(testDataPropertiesEntity, referenceKey);
            // The step holds only one name and one value, so each pass overwrites the previous
            // one. After the loop the step carries the entry the map iterated last: with entries a
            // then b, b's name and value remain.
            testStep.setTestDataName(testDataPropertiesEntity.getTestDataName());
            testStep.setTestDataValue(testDataPropertiesEntity.getTestDataValue());
        }
    }

    /**
     * Order matters here: the overridden mapping has to be attached first, because getTestDataType
     * reads it to choose the type.
     */
    private void populateTestDataPropertiesEntity(TestDataPropertiesEntity testDataPropertiesEntity, String referenceKey) throws TestEngineException {
        log.debug("Populating testDataPropertiesEntity value based on type");
        populateTestDataOverriddenMapping(testDataPropertiesEntity, referenceKey);
        populateTestDataPropertiesEntity(testDataPropertiesEntity);
    }

    /**
     * Public entry point that skips the mapping lookup, so it resolves with whatever overridden
     * mapping the entity already carries, or with none. Each branch overwrites the entity's value
     * with what its processor returns.
     */
    public void populateTestDataPropertiesEntity(TestDataPropertiesEntity testDataPropertiesEntity) throws TestEngineException {
        TestDataType testDataType = getTestDataType(testDataPropertiesEntity);
        log.debug("Found test data type {}", testDataType);
        switch (testDataType) {
            case raw:
                populateRawTestDataValue(testDataPropertiesEntity);
                break;
            case random:
                populateRandomTestDataValue(testDataPropertiesEntity);
                break;
            case runtime:
                populateRuntimeTestDataValue(testDataPropertiesEntity);
                break;
            case global:
                populateEnvironmentTestDataValue(testDataPropertiesEntity);
                break;
            case parameter:
                populateTestDataProfileTestDataValue(testDataPropertiesEntity);
                break;
            case function:
                populateDataGeneratorTestDataValue(testDataPropertiesEntity);
                break;
            case mail_box:
                populateMailBoxTestDataValue(testDataPropertiesEntity);
                break;
            case phone_number:
                populatePhoneNumberTestDataValue(testDataPropertiesEntity);
                break;
            case upload_path:
                populateUploadPathTestDataValue(testDataPropertiesEntity);
                break;
            // Types without a branch keep the entity's current value, which still passes through
            // the storage URL step below.
            default:
                break;
        }
        // Runs after every branch, including the default one, so any resolved value that begins
        // with the storage prefix is turned into a pre-signed URL.
        handleDraraLioStorageURLInTestData(testDataPropertiesEntity);
    }

    private void populateTestDataOverriddenMapping(TestDataPropertiesEntity testDataPropertiesEntity, String referenceKey) {
        log.debug("Populate overridden mapping for testData with referenceKey {}", referenceKey);
        // A new service is created for each entry, and the lookup is keyed only by the map key,
        // not by anything in the entity.
        TestDataOverriddenMappingService testDataOverriddenMappingService = new TestDataOverriddenMappingService();
        TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntity =
            testDataOverriddenMappingService.findOverriddenMapping(referenceKey);
        // The lookup result is stored as returned; when it is null, getTestDataType falls back to
        // the entity's own type string.
        testDataPropertiesEntity.setOverriddenMappingEntity(testStepDataOverriddenMappingEntity);
    }

    /**
     * An attached mapping wins outright: its parameter type is used and the entity's type string
     * is never read. For example, an entity typed raw with a mapping of type parameter goes down
     * the parameter branch.
     */
    private TestDataType getTestDataType(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Determining test data type considering any overriddenMapping");
        TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntity
            = testDataPropertiesEntity.getOverriddenMappingEntity();
        if (testStepDataOverriddenMappingEntity == null) {
            return getTestDataTypeByTestDataPropertiesEntity(testDataPropertiesEntity);
        }
        return testStepDataOverriddenMappingEntity.getParameterType();
    }

    private TestDataType getTestDataTypeByTestDataPropertiesEntity(TestDataPropertiesEntity testDataPropertiesEntity) {
        String testDataType = testDataPropertiesEntity.getTestDataType();
        // A missing type string defaults to raw; a non-null string is converted by
        // TestDataType.getTestDataType.
        if (testDataType == null) {
            log.debug("Test data type is null, considering as raw");
            return TestDataType.raw;
        }
        return TestDataType.getTestDataType(testDataType);
    }

    /**
     * Every populate method below follows the same pattern: a new processor per call, with its
     * result written back into the entity's value even when that result is null.
     */
    private void populateRawTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Populating raw test data value");
        String rawTestDataValue = new RawTestDataProcessor().getTestDataValue(testDataPropertiesEntity);
        testDataPropertiesEntity.setTestDataValue(rawTestDataValue);
    }

    private void populateRandomTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Populating random test data value");
        String randomTestDataValue = new RandomTestDataProcessor().getTestDataValue(testDataPropertiesEntity);
        testDataPropertiesEntity.setTestDataValue(randomTestDataValue);
    }

    private void populateRuntimeTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) throws TestEngineException {
        log.debug("Populating runtime test data value");
        String runtimeTestDataValue = new RuntimeTestDataProcessor().getTestDataValue(testDataPropertiesEntity);
        testDataPropertiesEntity.setTestDataValue(runtimeTestDataValue);
    }

    private void populateEnvironmentTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) throws DraralioTestdataNotFoundException {
        log.debug("Populating environment test data value");
        String environmentTestDataValue = new EnvironmentTestDataProcessor().getTestDataValue(testDataPropertiesEntity);
        testDataPropertiesEntity.setTestDataValue(environmentTestDataValue);
    }

    private void populateTestDataProfileTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) throws DraralioTestdataNotFoundException {
        log.debug("Populating TDP test data value");
        String tdpTestDataValue = new ParameterTestDataProcessor().getTestDataValue(testDataPropertiesEntity);
        testDataPropertiesEntity.setTestDataValue(tdpTestDataValue);
    }

    private void populateDataGeneratorTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) throws TestEngineException {
        log.debug("Populating data generator test data value");
        String tdpTestDataValue = new DataGeneratorTestDataProcessor().getTestDataValue(testDataPropertiesEntity);
        testDataPropertiesEntity.setTestDataValue(tdpTestDataValue);
    }


    private void populateMailBoxTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Populating mail box test data value");
        String tdpTestDataValue = new MailBoxTestDataProcessor().getTestDataValue(testDataPropertiesEntity);
        testDataPropertiesEntity.setTestDataValue(tdpTestDataValue);
    }

    private void populatePhoneNumberTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Populating phone number test data value");
        String tdpTestDataValue = new PhoneNumberTestDataProcessor().getTestDataValue(testDataPropertiesEntity);
        testDataPropertiesEntity.setTestDataValue(tdpTestDataValue);
    }
    private void populateUploadPathTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Populating phone number test data value");
        String tdpTestDataValue = new UploadPathTestDataProcessor().getTestDataValue(testDataPropertiesEntity);
        testDataPropertiesEntity.setTestDataValue(tdpTestDataValue);
    }

    /**
     * Swaps a value of the form "draralio-storage:..." for a pre-signed URL. Null values and
     * values without that exact prefix are left unchanged.
     */
    private void handleDraraLioStorageURLInTestData(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Handle populating Storage URL if it starts draralio-storage");
        String testDataValue = testDataPropertiesEntity.getTestDataValue();
        if (testDataValue == null) {
            return;
        }
        // The prefix check is case-sensitive and includes the colon, so values such as
        // "draralio-storage/x" or "Draralio-storage:x" pass through unchanged.
        if (!testDataValue.startsWith("draralio-storage:")) {
            log.debug("Skip Handle populating Storage URL, doesn't starts with draralio-storage");
            return;
        }
        // The full value, prefix included, is handed to the service, and the service's reply
        // replaces the value.
        String preSignedUrl = new PreSignedUrlCommunicationService()
            .getPreSignedStorageURL(testDataValue);
        testDataPropertiesEntity.setTestDataValue(preSignedUrl);
    }
}
