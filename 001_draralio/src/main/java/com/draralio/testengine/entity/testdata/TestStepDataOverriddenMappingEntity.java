/*
 * Mutable Lombok @Data holder with no logic of its own: nullable Long IDs linking one data
 * override to a case, step, step group, profile step, generator, function, import or upload, plus
 * its value, type, reference key and override type.
 */
package com.draralio.testengine.entity.testdata;

import com.draralio.testengine.entity.TestDataFunctionEntity;
import com.draralio.testengine.entity.TestDataType;

import lombok.Data;

@Data
public class TestStepDataOverriddenMappingEntity {
    private Long id;
    private Long testCaseId;
    private Long testCaseStepId;
    private Long stepGroupStepId;
    private Long stepGroupId;
    private Long testDataProfileStepId;
    private Long dataGeneratorId;
    private Long functionId;
    private Long importedId;
    private Long uploadId;
    private String parameterValue;
    private TestDataType parameterType;
    private String referenceKey;
    private TestDataOverrideType overrideType;
    private TestDataFunctionEntity testDataFunctionEntity;
    private String uploadPathPreSignedUrl;
}
