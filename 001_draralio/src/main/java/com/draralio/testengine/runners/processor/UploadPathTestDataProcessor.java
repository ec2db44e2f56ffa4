/*
 * Returns the value for an upload-path test data item. An attached overridden mapping supplies its
 * pre-signed upload URL; otherwise the entity's own stored value is returned unchanged.
 */
package com.draralio.testengine.runners.processor;

import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class UploadPathTestDataProcessor {

    public String getTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Processing upload path data type");
        TestStepDataOverriddenMappingEntity overriddenMapping = testDataPropertiesEntity.getOverriddenMappingEntity();
        if (overriddenMapping == null) {
            return getValueForNoOverriddenMapping(testDataPropertiesEntity);
        }
        return overriddenMapping.getUploadPathPreSignedUrl();
    }

    private String getValueForNoOverriddenMapping(TestDataPropertiesEntity testDataPropertiesEntity) {
        // When getIsSalesforceApiStepData is true, the real test data value is returned instead of
        // the plain test data value.
        if (testDataPropertiesEntity.getIsSalesforceApiStepData()) {
            return testDataPropertiesEntity.getRealTestDataValue();
        }
        return testDataPropertiesEntity.getTestDataValue();
    }
}
