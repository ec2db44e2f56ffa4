package com.draralio.testengine.mapper;
import com.proto.models.AttributePropertiesEntity;
import com.proto.models.CurrentElementEntity;
import com.proto.models.ElementEntity;
import com.proto.models.KibbutzElementData;
import com.proto.models.KibbutzEnvironmentData;
import com.proto.models.KibbutzPluginStepDetails;
import com.proto.models.KibbutzTestDataProfile;
import com.proto.models.KibbutzTestStepTestData;
import com.proto.models.LocatorType;
import com.proto.models.StepResultMetadataTestStepDTO;
import org.springframework.stereotype.Component;

/**
 * Converts testengine entities and DTOs into their protobuf model counterparts.
 */
@Component
public class DebuggerEventMapperImpl implements DebuggerEventMapper {

    @Override
    public StepResultMetadataTestStepDTO mapStepResultMetadataTestStepDTOBase(com.draralio.testengine.dto.StepResultMetadataTestStepDTO dto) {
        if ( dto == null ) {
            return null;
        }

        com.proto.models.StepResultMetadataTestStepDTO.Builder stepResultMetadataTestStepDTO = com.proto.models.StepResultMetadataTestStepDTO.newBuilder();

        if ( dto.getIfConditionExpectedResults() != null ) {
            stepResultMetadataTestStepDTO.setIfConditionExpectedResults( objectToAny( dto.getIfConditionExpectedResults() ) );
        }
        if ( dto.getKibbutzPluginNlpEntity() != null ) {
            stepResultMetadataTestStepDTO.setKibbutzPluginNlpEntity( kibbutzPluginNlpEntityToKibbutzPluginNlpEntity( dto.getKibbutzPluginNlpEntity() ) );
        }
        if ( dto.getDataMap() != null ) {
            stepResultMetadataTestStepDTO.setDataMap( map( dto.getDataMap() ) );
        }
        if ( dto.getId() != null ) {
            stepResultMetadataTestStepDTO.setId( dto.getId() );
        }
        if ( dto.getTestCaseId() != null ) {
            stepResultMetadataTestStepDTO.setTestCaseId( dto.getTestCaseId() );
        }
        if ( dto.getExecutionId() != null ) {
            stepResultMetadataTestStepDTO.setExecutionId( dto.getExecutionId() );
        }
        if ( dto.getPreRequisite() != null ) {
            stepResultMetadataTestStepDTO.setPreRequisite( dto.getPreRequisite() );
        }
        if ( dto.getParentId() != null ) {
            stepResultMetadataTestStepDTO.setParentId( dto.getParentId() );
        }
        if ( dto.getBlockId() != null ) {
            stepResultMetadataTestStepDTO.setBlockId( dto.getBlockId() );
        }
        if ( dto.getPriority() != null ) {
            stepResultMetadataTestStepDTO.setPriority( testStepPriorityToTestStepPriority( dto.getPriority() ) );
        }
        if ( dto.getType() != null ) {
            stepResultMetadataTestStepDTO.setType( testStepTypeToTestStepType( dto.getType() ) );
        }
        if ( dto.getWaitTime() != null ) {
            stepResultMetadataTestStepDTO.setWaitTime( dto.getWaitTime() );
        }
        if ( dto.getStepGroupId() != null ) {
            stepResultMetadataTestStepDTO.setStepGroupId( dto.getStepGroupId() );
        }
        if ( dto.getIndex() != null ) {
            stepResultMetadataTestStepDTO.setIndex( dto.getIndex() );
        }
        if ( dto.getScreenshotPath() != null ) {
            stepResultMetadataTestStepDTO.setScreenshotPath( dto.getScreenshotPath() );
        }
        if ( dto.getScreenshotFileLocation() != null ) {
            stepResultMetadataTestStepDTO.setScreenshotFileLocation( dto.getScreenshotFileLocation() );
        }
        if ( dto.getResultScreenShotPath() != null ) {
            stepResultMetadataTestStepDTO.setResultScreenShotPath( dto.getResultScreenShotPath() );
        }
        if ( dto.getElementScreenShotPath() != null ) {
            stepResultMetadataTestStepDTO.setElementScreenShotPath( dto.getElementScreenShotPath() );
        }
        if ( dto.getPageSourcePath() != null ) {
            stepResultMetadataTestStepDTO.setPageSourcePath( dto.getPageSourcePath() );
        }
        if ( dto.getTemplateId() != null ) {
            stepResultMetadataTestStepDTO.setTemplateId( dto.getTemplateId() );
        }
        if ( dto.getConditionType() != null ) {
            stepResultMetadataTestStepDTO.setConditionType( conditionTypeToConditionType( dto.getConditionType() ) );
        }
        if ( dto.getStepOrder() != null ) {
            stepResultMetadataTestStepDTO.setStepOrder( dto.getStepOrder() );
        }
        if ( dto.getElement() != null ) {
            stepResultMetadataTestStepDTO.setElement( dto.getElement() );
        }
        if ( dto.getParentFieldName() != null ) {
            stepResultMetadataTestStepDTO.setParentFieldName( dto.getParentFieldName() );
        }
        if ( dto.getUiIdentifierName() != null ) {
            stepResultMetadataTestStepDTO.setUiIdentifierName( dto.getUiIdentifierName() );
        }
        if ( dto.getUiIdentifierDefinition() != null ) {
            stepResultMetadataTestStepDTO.setUiIdentifierDefinition( dto.getUiIdentifierDefinition() );
        }
        if ( dto.getTestDataId() != null ) {
            stepResultMetadataTestStepDTO.setTestDataId( dto.getTestDataId() );
        }
        if ( dto.getTestDataSetId() != null ) {
            stepResultMetadataTestStepDTO.setTestDataSetId( dto.getTestDataSetId() );
        }
        if ( dto.getTestDataIndex() != null ) {
            stepResultMetadataTestStepDTO.setTestDataIndex( dto.getTestDataIndex() );
        }
        if ( dto.getSetName() != null ) {
            stepResultMetadataTestStepDTO.setSetName( dto.getSetName() );
        }
        if ( dto.getTestDataValuePreSignedURL() != null ) {
            stepResultMetadataTestStepDTO.setTestDataValuePreSignedURL( dto.getTestDataValuePreSignedURL() );
        }
        if ( dto.getLocatorStrategy() != null ) {
            stepResultMetadataTestStepDTO.setLocatorStrategy( dto.getLocatorStrategy() );
        }
        if ( dto.getHasPassword() != null ) {
            stepResultMetadataTestStepDTO.setHasPassword( dto.getHasPassword() );
        }
        if ( dto.getIsEncrypted() != null ) {
            stepResultMetadataTestStepDTO.setIsEncrypted( dto.getIsEncrypted() );
        }
        if ( dto.getAttribute() != null ) {
            stepResultMetadataTestStepDTO.setAttribute( dto.getAttribute() );
        }
        if ( dto.getIteration() != null ) {
            stepResultMetadataTestStepDTO.setIteration( dto.getIteration() );
        }
        if ( dto.getTestDataProfileName() != null ) {
            stepResultMetadataTestStepDTO.setTestDataProfileName( dto.getTestDataProfileName() );
        }
        if ( dto.getAction() != null ) {
            stepResultMetadataTestStepDTO.setAction( dto.getAction() );
        }
        if ( dto.getSnippetEnabled() != null ) {
            stepResultMetadataTestStepDTO.setSnippetEnabled( dto.getSnippetEnabled() );
        }
        if ( dto.getSnippetClass() != null ) {
            stepResultMetadataTestStepDTO.setSnippetClass( dto.getSnippetClass() );
        }
        if ( dto.getUiIdentifier() != null ) {
            stepResultMetadataTestStepDTO.setUiIdentifier( map( dto.getUiIdentifier() ) );
        }
        if ( dto.getKibbutzPluginStepDetails() != null ) {
            stepResultMetadataTestStepDTO.setKibbutzPluginStepDetails( map( dto.getKibbutzPluginStepDetails() ) );
        }
        if ( dto.getCustomFunctionStepEntity() != null ) {
            stepResultMetadataTestStepDTO.setCustomFunctionStepEntity( mapCustomFunctionStepEntity( dto.getCustomFunctionStepEntity() ) );
        }
        if ( dto.getVisualEnabled() != null ) {
            stepResultMetadataTestStepDTO.setVisualEnabled( dto.getVisualEnabled() );
        }
        if ( dto.getScreenshot() != null ) {
            stepResultMetadataTestStepDTO.setScreenshot( screenshotToScreenshot( dto.getScreenshot() ) );
        }
        stepResultMetadataTestStepDTO.setNoOfRetriesOnStepFailure( dto.getNoOfRetriesOnStepFailure() );
        if ( dto.getFailureMessage() != null ) {
            stepResultMetadataTestStepDTO.setFailureMessage( dto.getFailureMessage() );
        }
        if ( dto.getReRunCurrentStep() != null ) {
            stepResultMetadataTestStepDTO.setReRunCurrentStep( dto.getReRunCurrentStep() );
        }
        if ( dto.getRunCurrentStep() != null ) {
            stepResultMetadataTestStepDTO.setRunCurrentStep( dto.getRunCurrentStep() );
        }
        if ( dto.getMaxIterations() != null ) {
            stepResultMetadataTestStepDTO.setMaxIterations( dto.getMaxIterations() );
        }
        if ( dto.getApiStepEntity() != null ) {
            stepResultMetadataTestStepDTO.setApiStepEntity( aPIStepEntityToAny( dto.getApiStepEntity() ) );
        }
        if ( dto.getStepGroupEntity() != null ) {
            stepResultMetadataTestStepDTO.setStepGroupEntity( map( dto.getStepGroupEntity() ) );
        }
        if ( dto.getForLoopConditionsEntity() != null ) {
            stepResultMetadataTestStepDTO.setForLoopConditionsEntity( map( dto.getForLoopConditionsEntity() ) );
        }
        if ( dto.getIsInvalid() != null ) {
            stepResultMetadataTestStepDTO.setIsInvalid( dto.getIsInvalid() );
        }
        if ( dto.getMaxRetries() != null ) {
            stepResultMetadataTestStepDTO.setMaxRetries( dto.getMaxRetries() );
        }
        if ( dto.getSkipStepExecution() != null ) {
            stepResultMetadataTestStepDTO.setSkipStepExecution( dto.getSkipStepExecution() );
        }
        if ( dto.getSkipStepMessage() != null ) {
            stepResultMetadataTestStepDTO.setSkipStepMessage( dto.getSkipStepMessage() );
        }
        if ( dto.getRetryCount() != null ) {
            stepResultMetadataTestStepDTO.setRetryCount( dto.getRetryCount() );
        }
        if ( dto.getIsManualStepResultHandling() != null ) {
            stepResultMetadataTestStepDTO.setIsManualStepResultHandling( dto.getIsManualStepResultHandling() );
        }
        if ( dto.getStepLevelScreenshot() != null ) {
            stepResultMetadataTestStepDTO.setStepLevelScreenshot( stepLevelScreenshotToStepLevelScreenshot( dto.getStepLevelScreenshot() ) );
        }
        if ( dto.getIgnoreStepResult() != null ) {
            stepResultMetadataTestStepDTO.setIgnoreStepResult( dto.getIgnoreStepResult() );
        }
        if ( dto.getHighlightElement() != null ) {
            stepResultMetadataTestStepDTO.setHighlightElement( dto.getHighlightElement() );
        }

        return stepResultMetadataTestStepDTO.build();
    }

    @Override
    public AttributePropertiesEntity mapAttributePropertiesEntity(com.draralio.testengine.entity.AttributePropertiesEntity attributePropertiesEntity) {
        if ( attributePropertiesEntity == null ) {
            return null;
        }

        AttributePropertiesEntity.Builder attributePropertiesEntity1 = AttributePropertiesEntity.newBuilder();

        if ( attributePropertiesEntity.getAttributeName() != null ) {
            attributePropertiesEntity1.setAttributeName( attributePropertiesEntity.getAttributeName() );
        }
        if ( attributePropertiesEntity.getNlpVariableName() != null ) {
            attributePropertiesEntity1.setNlpVariableName( attributePropertiesEntity.getNlpVariableName() );
        }

        return attributePropertiesEntity1.build();
    }

    @Override
    public LocatorType map(com.draralio.testengine.entity.LocatorType locatorType) {
        if ( locatorType == null ) {
            return null;
        }

        LocatorType locatorType1;

        switch ( locatorType ) {
            case name: locatorType1 = LocatorType.NAME;
            break;
            case xpath: locatorType1 = LocatorType.xpath;
            break;
            case csspath: locatorType1 = LocatorType.csspath;
            break;
            case id_value: locatorType1 = LocatorType.id_value;
            break;
            case link_text: locatorType1 = LocatorType.link_text;
            break;
            case partial_link_text: locatorType1 = LocatorType.partial_link_text;
            break;
            case class_name: locatorType1 = LocatorType.class_name;
            break;
            case tag_name: locatorType1 = LocatorType.tag_name;
            break;
            case accessibility_id: locatorType1 = LocatorType.accessibility_id;
            break;
            case ios_predicate_string: locatorType1 = LocatorType.ios_predicate_string;
            break;
            case ios_class_chain: locatorType1 = LocatorType.ios_class_chain;
            break;
            case js_path: locatorType1 = LocatorType.js_path;
            break;
            case resource_id: locatorType1 = LocatorType.resource_id;
            break;
            case IMAGE: locatorType1 = LocatorType.IMAGE;
            break;
            case flutter_key: locatorType1 = LocatorType.flutter_key;
            break;
            case flutter_text: locatorType1 = LocatorType.flutter_text;
            break;
            case flutter_text_containing: locatorType1 = LocatorType.flutter_text_containing;
            break;
            case flutter_type: locatorType1 = LocatorType.flutter_type;
            break;
            case flutter_semantics_label: locatorType1 = LocatorType.flutter_semantics_label;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + locatorType );
        }

        return locatorType1;
    }

    @Override
    public ElementEntity map(com.draralio.testengine.entity.ElementEntity elementEntity) {
        if ( elementEntity == null ) {
            return null;
        }

        com.proto.models.ElementEntity.Builder elementEntity1 = com.proto.models.ElementEntity.newBuilder();

        if ( elementEntity.getId() != null ) {
            elementEntity1.setId( elementEntity.getId() );
        }
        if ( elementEntity.getApplicationVersionId() != null ) {
            elementEntity1.setApplicationVersionId( elementEntity.getApplicationVersionId() );
        }
        if ( elementEntity.getDefinition() != null ) {
            elementEntity1.setDefinition( elementEntity.getDefinition() );
        }
        if ( elementEntity.getName() != null ) {
            elementEntity1.setName( elementEntity.getName() );
        }
        if ( elementEntity.getType() != null ) {
            elementEntity1.setType( elementEntity.getType() );
        }
        if ( elementEntity.getCreatedType() != null ) {
            elementEntity1.setCreatedType( elementCreateTypeToElementCreateType( elementEntity.getCreatedType() ) );
        }
        if ( elementEntity.getLocatorType() != null ) {
            elementEntity1.setLocatorType( map( elementEntity.getLocatorType() ) );
        }
        if ( elementEntity.getScreenName() != null ) {
            elementEntity1.setScreenName( elementEntity.getScreenName() );
        }
        if ( elementEntity.getIsAdvanced() != null ) {
            elementEntity1.setIsAdvanced( elementEntity.getIsAdvanced() );
        }
        if ( elementEntity.getMetadata() != null ) {
            elementEntity1.setMetadata( jSONObjectToStruct( elementEntity.getMetadata() ) );
        }
        if ( elementEntity.getAttributes() != null ) {
            elementEntity1.setAttributes( elementEntity.getAttributes() );
        }
        if ( elementEntity.getAutoHealingEnabled() != null ) {
            elementEntity1.setAutoHealingEnabled( elementEntity.getAutoHealingEnabled() );
        }
        if ( elementEntity.getIsDynamic() != null ) {
            elementEntity1.setIsDynamic( elementEntity.getIsDynamic() );
        }
        if ( elementEntity.getIsInsideHosts() != null ) {
            elementEntity1.setIsInsideHosts( elementEntity.getIsInsideHosts() );
        }
        if ( elementEntity.getHostType() != null ) {
            elementEntity1.setHostType( hostTypeToHostType( elementEntity.getHostType() ) );
        }
        if ( elementEntity.getCurrentElement() != null ) {
            elementEntity1.setCurrentElement( map( elementEntity.getCurrentElement() ) );
        }
        if ( elementEntity.getFlutterCoordinates() != null ) {
            elementEntity1.setFlutterCoordinates( elementEntity.getFlutterCoordinates() );
        }

        return elementEntity1.build();
    }

    @Override
    public CurrentElementEntity mapCurrentElementEntityBase(com.draralio.testengine.entity.CurrentElementEntity currentElementEntity) {
        if ( currentElementEntity == null ) {
            return null;
        }

        CurrentElementEntity.Builder currentElementEntity1 = CurrentElementEntity.newBuilder();

        if ( currentElementEntity.getTag() != null ) {
            currentElementEntity1.setTag( currentElementEntity.getTag() );
        }

        return currentElementEntity1.build();
    }

    @Override
    public KibbutzPluginStepDetails mapKibbutzPluginStepDetailsBase(com.draralio.testengine.entity.KibbutzPluginStepDetails source) {
        if ( source == null ) {
            return null;
        }

        KibbutzPluginStepDetails.Builder kibbutzPluginStepDetails = KibbutzPluginStepDetails.newBuilder();

        return kibbutzPluginStepDetails.build();
    }

    @Override
    public KibbutzElementData mapKibbutzElementData(com.draralio.testengine.entity.KibbutzElementData source) {
        if ( source == null ) {
            return null;
        }

        KibbutzElementData.Builder kibbutzElementData = KibbutzElementData.newBuilder();

        if ( source.getName() != null ) {
            kibbutzElementData.setName( source.getName() );
        }

        return kibbutzElementData.build();
    }

    @Override
    public KibbutzTestStepTestData mapKibbutzTestStepTestData(com.draralio.testengine.entity.KibbutzTestStepTestData source) {
        if ( source == null ) {
            return null;
        }

        KibbutzTestStepTestData.Builder kibbutzTestStepTestData = KibbutzTestStepTestData.newBuilder();

        if ( source.getType() != null ) {
            kibbutzTestStepTestData.setType( testDataTypeToTestDataType( source.getType() ) );
        }
        if ( source.getValue() != null ) {
            kibbutzTestStepTestData.setValue( source.getValue() );
        }

        return kibbutzTestStepTestData.build();
    }

    @Override
    public KibbutzEnvironmentData mapKibbutzEnvironmentData(com.draralio.testengine.entity.KibbutzEnvironmentData source) {
        if ( source == null ) {
            return null;
        }

        KibbutzEnvironmentData.Builder kibbutzEnvironmentData = KibbutzEnvironmentData.newBuilder();

        if ( source.getId() != null ) {
            kibbutzEnvironmentData.setId( source.getId() );
        }
        if ( source.getName() != null ) {
            kibbutzEnvironmentData.setName( source.getName() );
        }

        return kibbutzEnvironmentData.build();
    }

    @Override
    public KibbutzTestDataProfile mapKibbutzTestDataProfile(com.draralio.testengine.entity.KibbutzTestDataProfile source) {
        if ( source == null ) {
            return null;
        }

        KibbutzTestDataProfile.Builder kibbutzTestDataProfile = KibbutzTestDataProfile.newBuilder();

        if ( source.getId() != null ) {
            kibbutzTestDataProfile.setId( source.getId() );
        }
        if ( source.getName() != null ) {
            kibbutzTestDataProfile.setName( source.getName() );
        }

        return kibbutzTestDataProfile.build();
    }

}
