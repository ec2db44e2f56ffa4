package com.draralio.testengine.mapper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.protobuf.Any;
import com.google.protobuf.ListValue;
import com.google.protobuf.Message;
import com.google.protobuf.StringValue;
import com.google.protobuf.Struct;
import com.google.protobuf.Value;
import com.google.protobuf.util.Values;
import com.proto.models.AutoHealElementPosition;
import com.proto.models.AutoHealStatus;
import com.proto.models.AutoHealedStepResultDTO;
import com.proto.models.CurrentElementEntity;
import com.proto.models.CustomFunctionStepEntity;
import com.proto.models.DebuggerLaunchNotification;
import com.proto.models.ElementEntity;
import com.proto.models.ElementSearchNotificationDTO;
import com.proto.models.ForLoopConditionsEntity;
import com.proto.models.HostElementInfo;
import com.proto.models.KibbutzPluginStepDetails;
import com.proto.models.KibbutzTestCaseResult;
import com.proto.models.LocatorType;
import com.proto.models.LoopDataMapEntity;
import com.proto.models.ParentElement;
import com.proto.models.StepResultMetadataDTO;
import com.proto.models.StepResultMetadataTestStepDTO;
import com.proto.models.TestCaseEntity;
import com.proto.models.TestCaseResult;
import com.proto.models.TestCaseResultNotificationDTO;
import com.proto.models.TestCaseStepEntity;
import com.proto.models.TestDataFunctionEntity;
import com.proto.models.TestStepDataMapEntity;
import com.proto.models.TestStepStatusNotificationDTO;
import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.KibbutzElementData;
import com.draralio.testengine.entity.KibbutzEnvironmentData;
import com.draralio.testengine.entity.KibbutzTestDataProfile;
import com.draralio.testengine.entity.KibbutzTestDataSet;
import com.draralio.testengine.entity.KibbutzTestStepTestData;
import com.draralio.testengine.entity.SelfHealMetaData;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.TestStepNlpDataEntity;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.service.debugger.dto.DebuggerLaunchNotificationDTO;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;
import org.mapstruct.ReportingPolicy;
import org.mapstruct.ValueMapping;

/**
 * MapStruct mapper for converting DTOs to generated Protobuf classes.
 */
@Mapper(componentModel = "spring",
        unmappedTargetPolicy = ReportingPolicy.IGNORE,
        nullValuePropertyMappingStrategy = org.mapstruct.NullValuePropertyMappingStrategy.IGNORE,
        nullValueCheckStrategy = org.mapstruct.NullValueCheckStrategy.ALWAYS)
public interface DebuggerEventMapper {

    Logger logger = LogManager.getLogger(DebuggerEventMapper.class);

    /**
     * Map DebuggerLaunchNotificationDTO to DebuggerLaunchNotification protobuf
     */
    DebuggerLaunchNotification map(DebuggerLaunchNotificationDTO source);

    /**
     * Map TestStepStatusNotificationDTO to TestStepStatusNotificationDTO protobuf
     */
    default TestStepStatusNotificationDTO map(com.draralio.testengine.service.debugger.dto.TestStepStatusNotificationDTO stepResultDTO) {
        // Protobuf setters throw on null, so each field is only set when present. Absent fields
        // keep the protobuf defaults: empty string, zero, or an empty list.
        if (stepResultDTO == null) return null;
        TestStepStatusNotificationDTO.Builder builder = TestStepStatusNotificationDTO.newBuilder();

        if (stepResultDTO.getFrom() != null) builder.setFrom(stepResultDTO.getFrom());
        if (stepResultDTO.getType() != null) builder.setType(stepResultDTO.getType());
        if (stepResultDTO.getTestCaseId() != null) builder.setTestCaseId(stepResultDTO.getTestCaseId());
        if (stepResultDTO.getDebugPoints() != null) builder.addAllDebugPoints(stepResultDTO.getDebugPoints());
        // Live step results go through the list mapping, which maps each element with
        // map(TestStepResultDTO). That means the manual map handling below applies to every
        // element.
        if (stepResultDTO.getLiveStepResults() != null)
            builder.addAllLiveStepResults(mapDTOs(stepResultDTO.getLiveStepResults()));

        return builder.build();
    }

    List<com.proto.models.TestStepResultDTO> mapDTOs(List<TestStepResultDTO> source);

    /**
     * Base mapping for TestStepResultDTO to protobuf TestStepResultDTO (ignores complex fields)
     */
    @Named("mapTestStepResultDTOBase")
    @Mappings({
            // Times are ignored here. Their source types have no automatic conversion to the
            // protobuf fields, so they stay at the protobuf default.
            @Mapping(target = "startTime", ignore = true),
            @Mapping(target = "endTime", ignore = true),
            @Mapping(target = "testCaseResult", qualifiedByName = "mapTestCaseResultWithIgnores"),
            @Mapping(target = "kibbutzSelfHealMetadata", ignore = true),
            @Mapping(target = "fieldDefinitionDetails", ignore = true),
            @Mapping(target = "testDataDetails", ignore = true),
            @Mapping(target = "autoHealMetadata", ignore = true)
    })
    com.proto.models.TestStepResultDTO mapTestStepResultDTOBase(TestStepResultDTO source);

    /**
     * Map TestStepResultDTO to protobuf TestStepResultDTO (handles complex nested fields)
     */
    default com.proto.models.TestStepResultDTO map(TestStepResultDTO source) {
        if (source == null) return null;

        // The base mapping ignores the map-valued and time fields. They are merged here onto a
        // builder of its result, so every field is set exactly once.
        com.proto.models.TestStepResultDTO.Builder builder = mapTestStepResultDTOBase(source).toBuilder();

        // Handle kibbutzSelfHealMetadata
        if (source.getKibbutzSelfHealMetadata() != null) {
            for (Map.Entry<String, SelfHealMetaData> entry : source.getKibbutzSelfHealMetadata().entrySet()) {
                com.proto.models.SelfHealMetaData metaData = mapSelfHealMetaData(entry.getValue());
                // Protobuf map puts reject null values, so entries whose value maps to null are
                // skipped instead of throwing.
                if (metaData != null) {
                    builder.putKibbutzSelfHealMetadata(entry.getKey(), metaData);
                }
            }
        }

        // Handle fieldDefinitionDetails
        if (source.getFieldDefinitionDetails() != null) {
            for (Map.Entry<String, ElementPropertiesEntity> entry : source.getFieldDefinitionDetails().entrySet()) {
                com.proto.models.ElementPropertiesEntity element = mapElementPropertiesEntity(entry.getValue());
                if (element != null) {
                    builder.putFieldDefinitionDetails(entry.getKey(), element);
                }
            }
        }

        // Handle testDataDetails
        if (source.getTestDataDetails() != null) {
            for (Map.Entry<String, TestDataPropertiesEntity> entry : source.getTestDataDetails().entrySet()) {
                com.proto.models.TestDataPropertiesEntity testData = map(entry.getValue());
                if (testData != null) {
                    builder.putTestDataDetails(entry.getKey(), testData);
                }
            }
        }

        // Handle autoHealMetadata
        if (source.getAutoHealMetadata() != null) {
            AutoHealedStepResultDTO autoHealMetadata = mapAutoHealedStepResult(source.getAutoHealMetadata());
            builder.setAutoHealMetadata(autoHealMetadata);
        }

        return builder.build();
    }

    /**
     * Mapping for SelfHealMetaData to protobuf SelfHealMetaData
     */
    com.proto.models.SelfHealMetaData mapSelfHealMetaData(SelfHealMetaData source);

    /**
     * Base mapping for ElementPropertiesEntity to protobuf ElementPropertiesEntity (ignores derivedElements)
     */
    @Named("mapElementPropertiesEntityBase")
    @Mapping(target = "derivedElements", ignore = true)
    com.proto.models.ElementPropertiesEntity mapElementPropertiesEntityBase(ElementPropertiesEntity source);

    /**
     * Map ElementPropertiesEntity to protobuf ElementPropertiesEntity (handles derivedElements)
     */
    default com.proto.models.ElementPropertiesEntity mapElementPropertiesEntity(ElementPropertiesEntity source) {
        if (source == null) return null;

        com.proto.models.ElementPropertiesEntity.Builder builder = mapElementPropertiesEntityBase(source).toBuilder();

        // Handle derivedElements manually, mapping each one recursively
        if (source.getDerivedElements() != null && !source.getDerivedElements().isEmpty()) {
            // The derived elements are copied into a local map, and iteration runs over that copy.
            // Each value is mapped by recursion into this same method, so nesting of any depth is
            // converted.
            Map<String, ElementPropertiesEntity> mutableDerivedElements = new HashMap<>(source.getDerivedElements());
            for (Map.Entry<String, ElementPropertiesEntity> entry : mutableDerivedElements.entrySet()) {
                com.proto.models.ElementPropertiesEntity derivedElement = mapElementPropertiesEntity(entry.getValue());
                if (derivedElement != null) {
                    builder.putDerivedElements(entry.getKey(), derivedElement);
                }
            }
        }

        return builder.build();
    }


    /**
     * Mapping for ForLoopConditionsEntity to protobuf ForLoopConditionsEntity
     */
    ForLoopConditionsEntity map(com.draralio.testengine.entity.ForLoopConditionsEntity source);

    /**
     * Mapping for LoopDataMapEntity to protobuf LoopDataMapEntity
     */
    LoopDataMapEntity map(com.draralio.testengine.entity.LoopDataMapEntity source);

    /**
     * Mapping for TestDataPropertiesEntity to protobuf TestDataPropertiesEntity
     */
    @Mapping(target = "testDataFunction", qualifiedByName = "mapObjectToValueMap")
    com.proto.models.TestDataPropertiesEntity map(TestDataPropertiesEntity source);

    /**
     * Base mapping for TestDataFunctionEntity (ignores complex maps)
     */
    @Named("mapTestDataFunctionEntityBase")
    @Mappings({
            @Mapping(target = "arguments", ignore = true),
            @Mapping(target = "argumentTypes", ignore = true)
    })
    TestDataFunctionEntity mapTestDataFunctionEntityBase(com.draralio.testengine.entity.TestDataFunctionEntity source);

    /**
     * Map TestDataFunctionEntity to protobuf TestDataFunctionEntity (handles complex maps)
     */
    default TestDataFunctionEntity mapTestDataFunctionEntity(com.draralio.testengine.entity.TestDataFunctionEntity source) {
        if (source == null) return null;

        TestDataFunctionEntity.Builder builder = mapTestDataFunctionEntityBase(source).toBuilder();

        // Handle maps
        if (source.getArguments() != null) {
            builder.putAllArguments(source.getArguments());
        }
        if (source.getArgumentTypes() != null) {
            builder.putAllArgumentTypes(source.getArgumentTypes());
        }

        return builder.build();
    }

    /**
     * Base mapping for StepResultMetadataDTO (ignores complex maps)
     */
    @Named("mapStepResultMetadataDTOBase")
    @Mappings({
            // Output is untyped, so it goes through the Any conversion. The two metadata maps go
            // through the Struct conversion, while runtime data is copied in by the method below.
            @Mapping(target = "output", qualifiedByName = "objectToAny"),
            @Mapping(target = "functionStepResultMetadata", qualifiedByName = "mapObjectMapToStruct"),
            @Mapping(target = "snippetResultMetadata", qualifiedByName = "mapObjectMapToStruct"),
            @Mapping(target = "runtimeData", ignore = true)
    })
    StepResultMetadataDTO mapStepResultMetadataDTOBase(com.draralio.testengine.dto.StepResultMetadataDTO source);

    /**
     * Map StepResultMetadataDTO to protobuf StepResultMetadataDTO (handles complex maps)
     */
    default StepResultMetadataDTO map(com.draralio.testengine.dto.StepResultMetadataDTO source) {
        if (source == null) return null;

        StepResultMetadataDTO.Builder builder = mapStepResultMetadataDTOBase(source).toBuilder();

        // Handle maps
        if (source.getRuntimeData() != null) {
            builder.putAllRuntimeData(source.getRuntimeData());
        }

        return builder.build();
    }

    /**
     * Base mapping for StepResultMetadataTestStepDTO (ignores complex maps)
     */
    @Named("mapStepResultMetadataTestStepDTOBase")
    @Mappings({
            @Mapping(target = "ifConditionExpectedResults", qualifiedByName = "objectToAny"),
            @Mapping(target = "attributesMap", ignore = true),
            @Mapping(target = "testStepRetryScreenShots", ignore = true)
    })
    StepResultMetadataTestStepDTO mapStepResultMetadataTestStepDTOBase(com.draralio.testengine.dto.StepResultMetadataTestStepDTO source);

    /**
     * Map StepResultMetadataTestStepDTO to protobuf StepResultMetadataTestStepDTO (handles complex maps)
     */
    default StepResultMetadataTestStepDTO map(com.draralio.testengine.dto.StepResultMetadataTestStepDTO source) {
        if (source == null) return null;

        StepResultMetadataTestStepDTO.Builder builder = mapStepResultMetadataTestStepDTOBase(source).toBuilder();

        // Handle attributesMap
        if (source.getAttributesMap() != null) {
            for (Map.Entry<String, AttributePropertiesEntity> entry : source.getAttributesMap().entrySet()) {
                com.proto.models.AttributePropertiesEntity attribute = mapAttributePropertiesEntity(entry.getValue());
                if (attribute != null) {
                    builder.putAttributesMap(entry.getKey(), attribute);
                }
            }
        }

        // Handle testStepRetryScreenShots
        if (source.getTestStepRetryScreenShots() != null) {
            builder.putAllTestStepRetryScreenShots(source.getTestStepRetryScreenShots());
        }

        return builder.build();
    }

    /**
     * Mapping for AttributePropertiesEntity to protobuf AttributePropertiesEntity
     */
    com.proto.models.AttributePropertiesEntity mapAttributePropertiesEntity(AttributePropertiesEntity source);

    /**
     * Mapping for LocatorType to protobuf LocatorType
     */
    @ValueMapping(source = "name", target = "NAME")
    LocatorType map(com.draralio.testengine.entity.LocatorType source);

    /**
     * Mapping for ElementEntity to protobuf ElementEntity
     */
    ElementEntity map(com.draralio.testengine.entity.ElementEntity source);

    /**
     * Base mapping for CurrentElementEntity (ignores complex maps)
     */
    @Named("mapCurrentElementEntityBase")
    @Mapping(target = "attribute", ignore = true)
    CurrentElementEntity mapCurrentElementEntityBase(com.draralio.testengine.entity.CurrentElementEntity source);

    /**
     * Map CurrentElementEntity to protobuf CurrentElementEntity (handles complex maps)
     */
    default CurrentElementEntity map(com.draralio.testengine.entity.CurrentElementEntity source) {
        if (source == null) return null;

        CurrentElementEntity.Builder builder = mapCurrentElementEntityBase(source).toBuilder();

        // Handle complex maps
        if (source.getAttribute() != null) {
            // The attribute values are untyped, so each value goes through the metadata Value
            // conversion rather than a direct put.
            Map<String, Value> attributeMap = mapObjectToValueMap(source.getAttribute());
            if (attributeMap != null) {
                builder.putAllAttribute(attributeMap);
            }
        }


        return builder.build();
    }

    /**
     * Base mapping for KibbutzPluginStepDetails (ignores complex maps)
     */
    @Named("mapKibbutzPluginStepDetailsBase")
    @Mappings({
            @Mapping(target = "testCaseResult", ignore = true),
            @Mapping(target = "uiIdentifiers", ignore = true),
            @Mapping(target = "testData", ignore = true),
            @Mapping(target = "environmentData", ignore = true),
            @Mapping(target = "testDataProfile", ignore = true),
            @Mapping(target = "testDataSet", ignore = true)
    })
    KibbutzPluginStepDetails mapKibbutzPluginStepDetailsBase(com.draralio.testengine.entity.KibbutzPluginStepDetails source);

    /**
     * Map KibbutzPluginStepDetails to protobuf KibbutzPluginStepDetails (handles complex maps)
     */
    default KibbutzPluginStepDetails map(com.draralio.testengine.entity.KibbutzPluginStepDetails source) {
        if (source == null) return null;

        KibbutzPluginStepDetails.Builder builder = mapKibbutzPluginStepDetailsBase(source).toBuilder();

        if (source.getTestCaseResult() != null) {
            Map<String, KibbutzTestCaseResult> mapKibbutzTestCaseResult = mapKibbutzTestCaseResult(source.getTestCaseResult());
            if (mapKibbutzTestCaseResult != null) {
                builder.putAllTestCaseResult(mapKibbutzTestCaseResult);
            }
        }

        // uiIdentifiers
        if (source.getUiIdentifiers() != null) {
            for (Map.Entry<String, KibbutzElementData> entry : source.getUiIdentifiers().entrySet()) {
                com.proto.models.KibbutzElementData elementData = mapKibbutzElementData(entry.getValue());
                if (elementData != null) {
                    builder.putUiIdentifiers(entry.getKey(), elementData);
                }
            }
        }

        // testData
        if (source.getTestData() != null) {
            for (Map.Entry<String, KibbutzTestStepTestData> entry : source.getTestData().entrySet()) {
                com.proto.models.KibbutzTestStepTestData testData = mapKibbutzTestStepTestData(entry.getValue());
                if (testData != null) {
                    builder.putTestData(entry.getKey(), testData);
                }
            }
        }

        // environmentData
        if (source.getEnvironmentData() != null) {
            for (Map.Entry<String, KibbutzEnvironmentData> entry : source.getEnvironmentData().entrySet()) {
                com.proto.models.KibbutzEnvironmentData envData = mapKibbutzEnvironmentData(entry.getValue());
                if (envData != null) {
                    builder.putEnvironmentData(entry.getKey(), envData);
                }
            }
        }

        // testDataProfile
        if (source.getTestDataProfile() != null) {
            for (Map.Entry<String, KibbutzTestDataProfile> entry : source.getTestDataProfile().entrySet()) {
                com.proto.models.KibbutzTestDataProfile profile = mapKibbutzTestDataProfile(entry.getValue());
                if (profile != null) {
                    builder.putTestDataProfile(entry.getKey(), profile);
                }
            }
        }

        // testDataSet
        if (source.getTestDataSet() != null) {
            for (Map.Entry<String, KibbutzTestDataSet> entry : source.getTestDataSet().entrySet()) {
                com.proto.models.KibbutzTestDataSet dataSet = mapKibbutzTestDataSet(entry.getValue());
                if (dataSet != null) {
                    builder.putTestDataSet(entry.getKey(), dataSet);
                }
            }
        }

        return builder.build();
    }

    /**
     * Mapping for KibbutzElementData to protobuf KibbutzElementData
     */
    com.proto.models.KibbutzElementData mapKibbutzElementData(KibbutzElementData source);

    /**
     * Mapping for KibbutzTestStepTestData to protobuf KibbutzTestStepTestData
     */
    com.proto.models.KibbutzTestStepTestData mapKibbutzTestStepTestData(KibbutzTestStepTestData source);

    /**
     * Mapping for KibbutzEnvironmentData to protobuf KibbutzEnvironmentData
     */
    com.proto.models.KibbutzEnvironmentData mapKibbutzEnvironmentData(com.draralio.testengine.entity.KibbutzEnvironmentData source);

    /**
     * Mapping for KibbutzTestDataProfile to protobuf KibbutzTestDataProfile
     */
    com.proto.models.KibbutzTestDataProfile mapKibbutzTestDataProfile(com.draralio.testengine.entity.KibbutzTestDataProfile source);

    /**
     * Mapping for KibbutzTestDataSet to protobuf KibbutzTestDataSet
     */
    com.proto.models.KibbutzTestDataSet mapKibbutzTestDataSet(KibbutzTestDataSet source);

    /**
     * Mapping for TestCaseEntity to protobuf TestCaseEntity
     */
    @Mappings({
            @Mapping(target = "startTime", ignore = true),
            @Mapping(target = "endTime", ignore = true),
    })
    TestCaseEntity map(com.draralio.testengine.entity.TestCaseEntity source);

    /**
     * Base mapping for TestStepDataMapEntity (ignores complex maps)
     */
    @Named("mapTestStepDataMapEntityBase")
    @Mappings({
            @Mapping(target = "ifConditionExpectedResults", qualifiedByName = "objectToAny"),
            @Mapping(target = "testDataMap", ignore = true),
            @Mapping(target = "testData", ignore = true),
    })
    TestStepDataMapEntity mapTestStepDataMapEntityBase(com.draralio.testengine.entity.TestStepDataMapEntity source);

    /**
     * Map TestStepDataMapEntity from source to target.
     */
    default TestStepDataMapEntity map(com.draralio.testengine.entity.TestStepDataMapEntity source) {
        if (source == null) return null;

        TestStepDataMapEntity.Builder builder = mapTestStepDataMapEntityBase(source).toBuilder();

        // Handle testData
        if (source.getTestData() != null) {
            for(Map.Entry<String, TestStepNlpDataEntity> entry : source.getTestData().entrySet()) {
                com.proto.models.TestStepNlpDataEntity stepNlpDataEntity = mapTestStepNlpData(entry.getValue());
                if(stepNlpDataEntity != null) {
                    builder.putTestData(entry.getKey(), stepNlpDataEntity);
                }
            }
        }

        return builder.build();
    }

    com.proto.models.TestStepNlpDataEntity mapTestStepNlpData(TestStepNlpDataEntity source);

    /**
     * Base mapping for CustomFunctionStepEntity (ignores complex maps)
     */
    @Named("mapCustomFunctionStepEntityBase")
    @Mappings({
            @Mapping(target = "arguments", ignore = true),
            @Mapping(target = "argumentTypes", ignore = true)
    })
    CustomFunctionStepEntity mapCustomFunctionStepEntityBase(com.draralio.testengine.entity.CustomFunctionStepEntity source);

    /**
     * Map CustomFunctionStepEntity to protobuf CustomFunctionStepEntity (handles complex maps)
     */
    default CustomFunctionStepEntity mapCustomFunctionStepEntity(com.draralio.testengine.entity.CustomFunctionStepEntity source) {
        if (source == null) return null;

        CustomFunctionStepEntity.Builder builder = mapCustomFunctionStepEntityBase(source).toBuilder();

        // Handle maps
        if (source.getArguments() != null) {
            builder.putAllArguments(source.getArguments());
        }
        if (source.getArgumentTypes() != null) {
            builder.putAllArgumentTypes(source.getArgumentTypes());
        }

        return builder.build();
    }

    /**
     * Base mapping for TestCaseStepEntity (ignores complex maps)
     */
    @Named("mapTestCaseStepEntityBase")
    @Mappings({
            @Mapping(target = "ifConditionExpectedResults", qualifiedByName = "objectToAny"),
            @Mapping(target = "uiIdentifiersMap", ignore = true),
            @Mapping(target = "attributesMap", ignore = true),
            @Mapping(target = "testDataMap", ignore = true),
            @Mapping(target = "additionalSfDataMap", ignore = true),
            @Mapping(target = "additionalData", ignore = true),
            @Mapping(target = "testStepRetryScreenShots", ignore = true),
            @Mapping(target = "elementPosition", ignore = true)
    })
    TestCaseStepEntity mapTestCaseStepEntityBase(com.draralio.testengine.entity.TestCaseStepEntity source);

    /**
     * Map TestCaseStepEntity to protobuf TestCaseStepEntity (handles complex maps)
     */
    default TestCaseStepEntity mapTestCaseStepEntity(com.draralio.testengine.entity.TestCaseStepEntity source) {
        if (source == null) return null;

        TestCaseStepEntity.Builder builder = mapTestCaseStepEntityBase(source).toBuilder();

        // Handle uiIdentifiersMap
        if (source.getUiIdentifiersMap() != null) {
            for (Map.Entry<String, ElementPropertiesEntity> entry : source.getUiIdentifiersMap().entrySet()) {
                com.proto.models.ElementPropertiesEntity element = mapElementPropertiesEntity(entry.getValue());
                if (element != null) {
                    builder.putUiIdentifiersMap(entry.getKey(), element);
                }
            }
        }

        // Handle attributesMap
        if (source.getAttributesMap() != null) {
            for (Map.Entry<String, AttributePropertiesEntity> entry : source.getAttributesMap().entrySet()) {
                com.proto.models.AttributePropertiesEntity attribute = mapAttributePropertiesEntity(entry.getValue());
                if (attribute != null) {
                    builder.putAttributesMap(entry.getKey(), attribute);
                }
            }
        }

        // Handle testDataMap
        if (source.getTestDataMap() != null) {
            for (Map.Entry<String, TestDataPropertiesEntity> entry : source.getTestDataMap().entrySet()) {
                com.proto.models.TestDataPropertiesEntity testData = map(entry.getValue());
                if (testData != null) {
                    builder.putTestDataMap(entry.getKey(), testData);
                }
            }
        }

        // Handle additionalSfDataMap
        if (source.getAdditionalSfDataMap() != null) {
            for (Map.Entry<String, TestDataPropertiesEntity> entry : source.getAdditionalSfDataMap().entrySet()) {
                com.proto.models.TestDataPropertiesEntity additionalSfData = map(entry.getValue());
                if (additionalSfData != null) {
                    builder.putAdditionalSfDataMap(entry.getKey(), additionalSfData);
                }
            }
        }

        // Handle additionalData
        if (source.getAdditionalData() != null) {
            for (Map.Entry<String, Object> entry : source.getAdditionalData().entrySet()) {
                Any anyValue = objectToAny(entry.getValue());
                if (anyValue != null) {
                    // Values that could not be converted to Any are left out, and the remaining
                    // entries are still sent.
                    builder.putAdditionalData(entry.getKey(), anyValue);
                }
            }
        }

        // Handle testStepRetryScreenShots
        if (source.getTestStepRetryScreenShots() != null) {
            builder.putAllTestStepRetryScreenShots(source.getTestStepRetryScreenShots());
        }

        // Handle elementPosition
        if (source.getElementPosition() != null) {
            builder.putAllElementPosition(source.getElementPosition());
        }

        return builder.build();
    }

    /**
     * The nested afterTestParentResult uses this same named mapping. The ignores therefore apply
     * at every level of the parent chain, not only at the top level.
     */
    @Named("mapTestCaseResultWithIgnores")
    @Mappings({
            @Mapping(target = "startTime", ignore = true),
            @Mapping(target = "endTime", ignore = true),
            @Mapping(target = "whileLoopIterationMap", ignore = true),
            @Mapping(target = "afterTestParentResult", qualifiedByName = "mapTestCaseResultWithIgnores")
    })
    TestCaseResult mapTestCaseResult(com.draralio.testengine.entity.TestCaseResult source);

    /**
     * The named mapping is selected explicitly so the embedded result drops its start, end and
     * while-loop fields, as it does inside step results.
     */
    @Mapping(target = "testCaseResult", qualifiedByName = "mapTestCaseResultWithIgnores")
    TestCaseResultNotificationDTO map(com.draralio.testengine.service.debugger.dto.TestCaseResultNotificationDTO source);

    /**
     * The nested Kibbutz test case results need the custom conversion of their start and end
     * times, so this target is filled by an expression. The expression reads through the test step
     * and its plugin details, and gives null when either is absent.
     */
    @Mapping(target = "testStep.kibbutzPluginStepDetails.testCaseResult",
            expression = "java(elementSearchNotificationDTO.getTestStep() == null || elementSearchNotificationDTO.getTestStep().getKibbutzPluginStepDetails() == null ? null"
                    + " : mapKibbutzTestCaseResult(elementSearchNotificationDTO.getTestStep().getKibbutzPluginStepDetails().getTestCaseResult()))")
    ElementSearchNotificationDTO map(com.draralio.testengine.service.debugger.dto.ElementSearchNotificationDTO elementSearchNotificationDTO);



    /**
     * Map AutoHealedStepResultDTO to protobuf message
     */
    default AutoHealedStepResultDTO mapAutoHealedStepResult(com.draralio.testengine.dto.AutoHealedStepResultDTO source) {
        if (source == null) return null;

        AutoHealedStepResultDTO.Builder builder = AutoHealedStepResultDTO.newBuilder();

        // Map basic fields
        if (source.getStepResultUuid() != null) builder.setStepResultUuid(source.getStepResultUuid());
        // The status goes through the explicit conversion, because the source and protobuf enums
        // use different constant names.
        if (source.getStatus() != null) builder.setStatus(mapAutoHealStatus(source.getStatus()));

        // Map healedElements
        if (source.getHealedElements() != null) {
            for (Map.Entry<String, AutoHealedElement> entry : source.getHealedElements().entrySet()) {
                AutoHealedElement dto = entry.getValue();
                // A null healed element is skipped before mapping, since the protobuf map cannot
                // hold a null value.
                if (dto != null) {
                    com.proto.models.AutoHealedElement proto = mapAutoHealedElement(dto);
                    if (proto != null) {
                        builder.putHealedElements(entry.getKey(), proto);
                    }
                }
            }
        }
        return builder.build();
    }

    /**
     * Base mapping for AutoHealedElement
     */
    @Named("mapAutoHealedElementBase")
    @Mappings({
            @Mapping(target = "status", qualifiedByName = "mapAutoHealStatus"),
            @Mapping(target = "attributes", ignore = true)
    })
    com.proto.models.AutoHealedElement mapAutoHealedElementBase(AutoHealedElement source);

    /**
     * Map AutoHealedElement to protobuf
     */
    default com.proto.models.AutoHealedElement mapAutoHealedElement(AutoHealedElement source) {
        if (source == null) return null;

        com.proto.models.AutoHealedElement.Builder builder = mapAutoHealedElementBase(source).toBuilder();

        // Handle attributes map
        if (source.getAttributes() != null) {
            builder.putAllAttributes(source.getAttributes());
        }

        return builder.build();
    }

    /**
     * Map ElementPosition to protobuf
     */
    AutoHealElementPosition mapAutoHealElementPosition(AutoHealedElement.ElementPosition source);

    /**
     * Base mapping for ParentElement
     */
    @Named("mapParentElementBase")
    @Mapping(target = "attributes", ignore = true)
    ParentElement mapParentElementBase(AutoHealedElement.ParentElement source);

    /**
     * Map ParentElement to protobuf
     */
    default ParentElement mapParentElement(AutoHealedElement.ParentElement source) {
        if (source == null) return null;

        ParentElement.Builder builder = mapParentElementBase(source).toBuilder();

        // Handle attributes map
        if (source.getAttributes() != null) {
            builder.putAllAttributes(source.getAttributes());
        }

        return builder.build();
    }

    /**
     * Map HostElementInfo to protobuf
     */
    HostElementInfo mapHostElementInfo(AutoHealedElement.HostElementInfo source);

    @Named("mapAutoHealStatus")
    default AutoHealStatus mapAutoHealStatus(com.draralio.testengine.entity.autoheal.AutoHealStatus status) {
        if (status == null) return AutoHealStatus.AUTO_HEAL_SUCCESS;
        return switch (status) {
            case SUCCESS -> AutoHealStatus.AUTO_HEAL_SUCCESS;
            case FAILURE -> AutoHealStatus.AUTO_HEAL_FAILURE;
            default -> AutoHealStatus.AUTO_HEAL_SUCCESS;
        };
    }

    /**
     * Convert Object to Protobuf Any
     */
    @Named("objectToAny")
    default Any objectToAny(Object value) {
        if (value == null) {
            return null;
        }

        try {
            // Protobuf messages are packed as themselves, keeping their type URL. Anything else is
            // wrapped in a StringValue, so receivers must check the packed type before unpacking.
            if (value instanceof Message) {
                return Any.pack((Message) value);
            }
            // Strings are sent unchanged, not JSON-quoted. Other objects are serialized to JSON by
            // Jackson. As a result, the string "1" and the number 1 arrive as the same text.
            String jsonValue = (value instanceof String)
                    ? (String) value
                    : new ObjectMapper().writeValueAsString(value);
            StringValue stringValue = StringValue.newBuilder()
                    .setValue(jsonValue)
                    .build();

            return Any.pack(stringValue);

        } catch (Exception e) {
            // Serialization failure drops the value instead of failing the whole mapping. Callers
            // that put into maps skip null, so the entry simply disappears.
            logger.warn("Failed to convert {} to Any, dropping the value", value.getClass().getName(), e);
            return null;
        }
    }

    /**
     * Convert Map<Object, Object> to Struct with proper type handling
     */
    @Named("mapObjectMapToStruct")
    default Struct mapObjectMapToStruct(Map<Object, Object> metadata) {
        // Null input yields an empty Struct instead of null, because protobuf message setters
        // reject null. A missing map and an empty map therefore look the same to the receiver.
        if (metadata == null) {
            return Struct.newBuilder().build();
        }

        Struct.Builder structBuilder = Struct.newBuilder();
        Map<String, Value> fields = new HashMap<>();

        for (Map.Entry<Object, Object> entry : metadata.entrySet()) {
            // A null key is written under the literal key "null". If the map also has a real
            // "null" string key, both land on the same Struct field and the later entry wins.
            // HashMap iteration order decides which entry is later.
            String key = entry.getKey() != null ? entry.getKey().toString() : "null";
            Value value = objectToValue(entry.getValue());
            fields.put(key, value);
        }

        structBuilder.putAllFields(fields);
        return structBuilder.build();
    }


    @Named("mapTestCaseResult")
    default Map<String, KibbutzTestCaseResult> mapKibbutzTestCaseResult(Map<String, com.draralio.testengine.entity.KibbutzTestCaseResult> source) {
        if(source == null) {
            return null;
        }
        Map<String, KibbutzTestCaseResult> result = new HashMap<>();
        source.entrySet().forEach(entry -> {
            com.draralio.testengine.entity.KibbutzTestCaseResult value = entry.getValue();
            // Start and end times are untyped objects. They become protobuf Values through the
            // same rules as other metadata; a Timestamp, for example, becomes epoch milliseconds.
            Value startTime = objectToValue(value.getStartTime());
            Value endTime = objectToValue(value.getEndTime());
            KibbutzTestCaseResult kibbutzTestCaseResult = KibbutzTestCaseResult.newBuilder()
                    .setStartTime(startTime)
                    .setEndTime(endTime).build();
            result.put(entry.getKey(), kibbutzTestCaseResult);
        });
        return result;
    }

    /**
     * Convert a Map of Objects to a Map of Protobuf Values
     */
    @Named("mapObjectToValueMap")
    default Map<String, Value> mapObjectToValueMap(Map<String, Object> source) {
        if (source == null) {
            return null;
        }

        // Null values become protobuf null Values instead of being dropped, so every source key
        // appears in the result.
        Map<String, Value> resultMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            resultMap.put(entry.getKey(), objectToValue(entry.getValue()));
        }

        return resultMap;
    }


    // Nested elements are tracked by identity so cyclic step data cannot recurse forever
    int MAX_METADATA_DEPTH = 32;

    /**
     * Each top-level conversion starts with a fresh identity set, so cycle detection never leaks
     * between separate calls.
     */
    private static Value objectToValue(Object value) {
        return objectToValue(value, Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    /**
     * Converts arbitrary step metadata into a protobuf Value. Scalars are handled first. Maps
     * become Struct and iterables or arrays become ListValue, recursing into their elements. Null
     * becomes a protobuf null Value rather than being dropped, so keys with null values survive in
     * the output.
     */
    private static Value objectToValue(Object value, Set<Object> ancestors) {
        if (value == null) {
            return Values.ofNull();
        }
        if (value instanceof String) {
            return Values.of((String) value);
        }
        if (value instanceof Number) {
            // Every Number is widened to double, since protobuf Value has a single number kind.
            // Longs above 2^53 lose precision: 9007199254740993 comes out as 9007199254740992.
            // Integers also arrive on the other side as doubles.
            return Values.of(((Number) value).doubleValue());
        }
        if (value instanceof Boolean) {
            return Values.of(((Boolean) value).booleanValue());
        }
        if (value instanceof java.sql.Timestamp) {
            // A Timestamp is sent as epoch milliseconds, which then passes through the double
            // conversion above. The check must stay before the generic fallback, or the timestamp
            // would be sent as its toString text.
            return Values.of(((java.sql.Timestamp) value).getTime());
        }
        if (value instanceof byte[]) {
            // Only the array length is sent, never the contents. A 3-byte array becomes the string
            // "byte[3]". This check must precede the generic array branch, or each byte would
            // become a separate number.
            return Values.of("byte[" + ((byte[]) value).length + "]");
        }
        // Any other non-container object, such as an enum or a date, is sent as its toString text.
        // Because it returns here, such objects never enter the depth or cycle tracking.
        if (!(value instanceof Map) && !(value instanceof Iterable) && !value.getClass().isArray()) {
            logger.debug("Unsupported step metadata value type {}, coercing to its string form",
                    value.getClass().getName());
            return Values.of(value.toString());
        }
        // Only containers count toward depth, because scalars return above before being added to
        // ancestors. The ancestors set holds exactly the chain of open containers, so its size is
        // the current nesting depth. A 33rd nested container is replaced by null while its
        // siblings are still converted.
        if (ancestors.size() >= MAX_METADATA_DEPTH) {
            logger.warn("Step metadata nested deeper than {} levels, dropping the remainder", MAX_METADATA_DEPTH);
            return Values.ofNull();
        }
        // The set uses identity, not equals, so two distinct but equal lists are both converted.
        // Only an object that is already an ancestor of itself is treated as a cycle. A map that
        // contains itself comes out as a Struct whose inner reference is null.
        if (!ancestors.add(value)) {
            logger.warn("Cyclic step metadata at {}, dropping the repeated reference", value.getClass().getName());
            return Values.ofNull();
        }
        try {
            if (value instanceof Map) {
                Struct.Builder nested = Struct.newBuilder();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    nested.putFields(entry.getKey() != null ? entry.getKey().toString() : "null",
                            objectToValue(entry.getValue(), ancestors));
                }
                return Values.of(nested.build());
            }
            ListValue.Builder list = ListValue.newBuilder();
            if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) {
                    list.addValues(objectToValue(item, ancestors));
                }
            } else {
                int length = java.lang.reflect.Array.getLength(value);
                for (int index = 0; index < length; index++) {
                    list.addValues(objectToValue(java.lang.reflect.Array.get(value, index), ancestors));
                }
            }
            return Values.of(list.build());
        } finally {
            // Removing on the way out keeps ancestors limited to the current path. The same object
            // reached twice through sibling branches is converted both times and is not mistaken
            // for a cycle. Without this removal, shared sub-objects would be nulled and depth
            // would grow with total size instead of nesting.
            ancestors.remove(value);
        }
    }
}
