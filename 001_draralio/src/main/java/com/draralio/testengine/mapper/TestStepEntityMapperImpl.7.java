package com.draralio.testengine.mapper;
import com.draralio.apiautomator.entity.types.APIDataType;
import com.draralio.apiautomator.entity.types.APIExecutionType;
import com.draralio.apiautomator.entity.types.APIStepRequestHeaderType;
import com.draralio.apiautomator.entity.types.APIStepRequestType;
import com.draralio.apiautomator.entity.types.APIStepType;
import com.draralio.apiautomator.entity.types.APIStepUrlType;
import com.draralio.testengine.dto.AutoHealedStepResultDTO;
import com.draralio.testengine.dto.ForLoopConditionDTO;
import com.draralio.testengine.dto.ForLoopTestDataProfileDTO;
import com.draralio.testengine.dto.LoopDataMapDTO;
import com.draralio.testengine.dto.StepResultForLoopMetadataDTO;
import com.draralio.testengine.entity.Screenshot;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestStepEntityMapperImpl implements TestStepEntityMapper {

    // Auto-heal related conversions
    protected AutoHealedElement autoHealedElementToAutoHealedElement(AutoHealedElement autoHealedElement) {
        if ( autoHealedElement == null ) {
            return null;
        }

        AutoHealedElement autoHealedElement1 = new AutoHealedElement();

        autoHealedElement1.setElementId( autoHealedElement.getElementId() );
        autoHealedElement1.setHealType( autoHealTypeToAutoHealType( autoHealedElement.getHealType() ) );
        autoHealedElement1.setSource( locatorSourceToLocatorSource( autoHealedElement.getSource() ) );
        autoHealedElement1.setCodeNavQuality( locatorQualityToLocatorQuality( autoHealedElement.getCodeNavQuality() ) );
        autoHealedElement1.setCodeNavComments( autoHealedElement.getCodeNavComments() );
        autoHealedElement1.setAgentQuality( locatorQualityToLocatorQuality( autoHealedElement.getAgentQuality() ) );
        autoHealedElement1.setAgentComments( autoHealedElement.getAgentComments() );
        autoHealedElement1.setActionType( autoHealActionTypeToAutoHealActionType( autoHealedElement.getActionType() ) );
        autoHealedElement1.setOriginalLocatorValue( autoHealedElement.getOriginalLocatorValue() );
        autoHealedElement1.setOriginalLocatorType( locatorTypeToLocatorType( autoHealedElement.getOriginalLocatorType() ) );
        autoHealedElement1.setHealedLocatorValue( autoHealedElement.getHealedLocatorValue() );
        autoHealedElement1.setHealedLocatorType( locatorTypeToLocatorType( autoHealedElement.getHealedLocatorType() ) );
        autoHealedElement1.setAiConfidenceScore( autoHealedElement.getAiConfidenceScore() );
        autoHealedElement1.setBackupIterations( autoHealedElement.getBackupIterations() );
        autoHealedElement1.setIsKeyNotFoundInContext( autoHealedElement.getIsKeyNotFoundInContext() );
        Map<String, String> map = autoHealedElement.getAttributes();
        if ( map != null ) {
            autoHealedElement1.setAttributes( new HashMap<String, String>( map ) );
        }
        autoHealedElement1.setParentHierarchy( parentElementListToParentElementList( autoHealedElement.getParentHierarchy() ) );
        autoHealedElement1.setTagName( autoHealedElement.getTagName() );
        autoHealedElement1.setTextContent( autoHealedElement.getTextContent() );
        autoHealedElement1.setPosition( elementPositionToElementPosition( autoHealedElement.getPosition() ) );
        autoHealedElement1.setHealDuration( autoHealedElement.getHealDuration() );
        autoHealedElement1.setStatus( autoHealStatusToAutoHealStatus( autoHealedElement.getStatus() ) );
        autoHealedElement1.setHostElements( hostElementInfoListToHostElementInfoList( autoHealedElement.getHostElements() ) );
        autoHealedElement1.setTestCaseResultId( autoHealedElement.getTestCaseResultId() );
        autoHealedElement1.setIsLearned( autoHealedElement.getIsLearned() );
        autoHealedElement1.setIsTmpPrimary( autoHealedElement.getIsTmpPrimary() );
        autoHealedElement1.setAnchoredBy( anchorLocatorListToAnchorLocatorList( autoHealedElement.getAnchoredBy() ) );
        autoHealedElement1.setFaaAnalysisId( autoHealedElement.getFaaAnalysisId() );
        autoHealedElement1.setRecordedName( autoHealedElement.getRecordedName() );
        autoHealedElement1.setRecordedTagName( autoHealedElement.getRecordedTagName() );
        autoHealedElement1.setRecordedTextContent( autoHealedElement.getRecordedTextContent() );
        Map<String, String> map1 = autoHealedElement.getRecordedAttributes();
        if ( map1 != null ) {
            autoHealedElement1.setRecordedAttributes( new HashMap<String, String>( map1 ) );
        }
        List<String> list = autoHealedElement.getRecordedAncestors();
        if ( list != null ) {
            autoHealedElement1.setRecordedAncestors( new ArrayList<String>( list ) );
        }
        autoHealedElement1.setIsAgentHealed( autoHealedElement.getIsAgentHealed() );

        return autoHealedElement1;
    }

    protected Map<String, AutoHealedElement> stringAutoHealedElementMapToStringAutoHealedElementMap(Map<String, AutoHealedElement> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, AutoHealedElement> map1 = new HashMap<String, AutoHealedElement>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, AutoHealedElement> entry : map.entrySet() ) {
            String key = entry.getKey();
            AutoHealedElement value = autoHealedElementToAutoHealedElement( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected AutoHealedStepResultDTO autoHealedStepResultDTOToAutoHealedStepResultDTO(AutoHealedStepResultDTO result) {
        if ( result == null ) {
            return null;
        }

        AutoHealedStepResultDTO autoHealedStepResultDTO = new AutoHealedStepResultDTO();

        autoHealedStepResultDTO.setStepResultUuid( result.getStepResultUuid() );
        autoHealedStepResultDTO.setStatus( autoHealStatusToAutoHealStatus( result.getStatus() ) );
        autoHealedStepResultDTO.setHealedElements( stringAutoHealedElementMapToStringAutoHealedElementMap( result.getHealedElements() ) );

        return autoHealedStepResultDTO;
    }

    protected ForLoopTestDataProfileDTO forLoopTestDataProfileDTOToForLoopTestDataProfileDTO(ForLoopTestDataProfileDTO forLoopTestDataProfileDTO) {
        if ( forLoopTestDataProfileDTO == null ) {
            return null;
        }

        ForLoopTestDataProfileDTO forLoopTestDataProfileDTO1 = new ForLoopTestDataProfileDTO();

        forLoopTestDataProfileDTO1.setId( forLoopTestDataProfileDTO.getId() );
        forLoopTestDataProfileDTO1.setValue( forLoopTestDataProfileDTO.getValue() );

        return forLoopTestDataProfileDTO1;
    }

    protected LoopDataMapDTO loopDataMapDTOToLoopDataMapDTO(LoopDataMapDTO loopDataMapDTO) {
        if ( loopDataMapDTO == null ) {
            return null;
        }

        LoopDataMapDTO loopDataMapDTO1 = new LoopDataMapDTO();

        loopDataMapDTO1.setType( loopDataMapDTO.getType() );
        loopDataMapDTO1.setValue( loopDataMapDTO.getValue() );
        loopDataMapDTO1.setIsEncrypted( loopDataMapDTO.getIsEncrypted() );

        return loopDataMapDTO1;
    }

    protected ForLoopConditionDTO forLoopConditionDTOToForLoopConditionDTO(ForLoopConditionDTO forLoopConditionDTO) {
        if ( forLoopConditionDTO == null ) {
            return null;
        }

        ForLoopConditionDTO forLoopConditionDTO1 = new ForLoopConditionDTO();

        forLoopConditionDTO1.setTestDataProfile( forLoopTestDataProfileDTOToForLoopTestDataProfileDTO( forLoopConditionDTO.getTestDataProfile() ) );
        forLoopConditionDTO1.setIterationType( iterationTypeToIterationType( forLoopConditionDTO.getIterationType() ) );
        forLoopConditionDTO1.setOperator( operatorToOperator( forLoopConditionDTO.getOperator() ) );
        forLoopConditionDTO1.setLeftData( loopDataMapDTOToLoopDataMapDTO( forLoopConditionDTO.getLeftData() ) );
        forLoopConditionDTO1.setRightData( loopDataMapDTOToLoopDataMapDTO( forLoopConditionDTO.getRightData() ) );

        return forLoopConditionDTO1;
    }

    protected StepResultForLoopMetadataDTO stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO(StepResultForLoopMetadataDTO stepResultForLoopMetadataDTO) {
        if ( stepResultForLoopMetadataDTO == null ) {
            return null;
        }

        StepResultForLoopMetadataDTO stepResultForLoopMetadataDTO1 = new StepResultForLoopMetadataDTO();

        stepResultForLoopMetadataDTO1.setIndex( stepResultForLoopMetadataDTO.getIndex() );
        stepResultForLoopMetadataDTO1.setIteration( stepResultForLoopMetadataDTO.getIteration() );
        stepResultForLoopMetadataDTO1.setTestDataName( stepResultForLoopMetadataDTO.getTestDataName() );
        stepResultForLoopMetadataDTO1.setEmptyIterations( stepResultForLoopMetadataDTO.getEmptyIterations() );
        stepResultForLoopMetadataDTO1.setForLoopConditions( forLoopConditionDTOToForLoopConditionDTO( stepResultForLoopMetadataDTO.getForLoopConditions() ) );

        return stepResultForLoopMetadataDTO1;
    }

    protected List<TestCaseStepEntity> testCaseStepEntityListToTestCaseStepEntityList(List<TestCaseStepEntity> list) {
        if ( list == null ) {
            return null;
        }
        List<TestCaseStepEntity> list1 = new ArrayList<>(list.size());
        for ( TestCaseStepEntity testCaseStepEntity : list ) {
            list1.add( mapStep( testCaseStepEntity ) );
        }
        return list1;
    }

    protected Screenshot screenshotToScreenshot(Screenshot screenshot) {
        if ( screenshot == null ) {
            return null;
        }
        Screenshot result;
        switch ( screenshot ) {
            case NONE:
                result = Screenshot.NONE;
                break;
            case ALL_TYPES:
                result = Screenshot.ALL_TYPES;
                break;
            case FAILED_STEPS:
                result = Screenshot.FAILED_STEPS;
                break;
            case HONOR_STEP_LEVEL_SETTINGS:
                result = Screenshot.HONOR_STEP_LEVEL_SETTINGS;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + screenshot);
        }
        return result;
    }


    protected APIDataType aPIDataTypeToAPIDataType(APIDataType aPIDataType) {
        if ( aPIDataType == null ) {
            return null;
        }

        APIDataType result;
        switch (aPIDataType) {
            case STEP:
                result = APIDataType.STEP;
                break;
            case STEP_RESULT:
                result = APIDataType.STEP_RESULT;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + aPIDataType);
        }
        return result;
    }

    protected APIStepType aPIStepTypeToAPIStepType(APIStepType aPIStepType) {
        if ( aPIStepType == null ) {
            return null;
        }

        APIStepType result;
        switch (aPIStepType) {
            case REST:
                result = APIStepType.REST;
                break;
            case GRAPHQL:
                result = APIStepType.GRAPHQL;
                break;
            case WEBSOCKET:
                result = APIStepType.WEBSOCKET;
                break;
            case SSE:
                result = APIStepType.SSE;
                break;
            case SOCKET_IO:
                result = APIStepType.SOCKET_IO;
                break;
            case MQTT:
                result = APIStepType.MQTT;
                break;
            case SF_API:
                result = APIStepType.SF_API;
                break;
            case SOQL:
                result = APIStepType.SOQL;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepType);
        }
        return result;
    }

    protected APIExecutionType aPIExecutionTypeToAPIExecutionType(APIExecutionType aPIExecutionType) {
        if ( aPIExecutionType == null ) {
            return null;
        }

        APIExecutionType result;
        switch (aPIExecutionType) {
            case MOCK_TEST:
                result = APIExecutionType.MOCK_TEST;
                break;
            case EXECUTION:
                result = APIExecutionType.EXECUTION;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + aPIExecutionType);
        }
        return result;
    }

    protected APIStepRequestType aPIStepRequestTypeToAPIStepRequestType(APIStepRequestType aPIStepRequestType) {
        if ( aPIStepRequestType == null ) {
            return null;
        }

        APIStepRequestType result;
        switch (aPIStepRequestType) {
            case GET:
                result = APIStepRequestType.GET;
                break;
            case POST:
                result = APIStepRequestType.POST;
                break;
            case PUT:
                result = APIStepRequestType.PUT;
                break;
            case PATCH:
                result = APIStepRequestType.PATCH;
                break;
            case DELETE:
                result = APIStepRequestType.DELETE;
                break;
            case HEAD:
                result = APIStepRequestType.HEAD;
                break;
            case TRACE:
                result = APIStepRequestType.TRACE;
                break;
            case OPTIONS:
                result = APIStepRequestType.OPTIONS;
                break;
            case CONNECT:
                result = APIStepRequestType.CONNECT;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepRequestType);
        }
        return result;
    }

    protected APIStepUrlType aPIStepUrlTypeToAPIStepUrlType(APIStepUrlType aPIStepUrlType) {
        if ( aPIStepUrlType == null ) {
            return null;
        }

        APIStepUrlType result;
        switch (aPIStepUrlType) {
            case RAW:
                result = APIStepUrlType.RAW;
                break;
            case PARAMETER:
                result = APIStepUrlType.PARAMETER;
                break;
            case RUNTIME_VARIABLE:
                result = APIStepUrlType.RUNTIME_VARIABLE;
                break;
            case ENVIRONMENT_VARIABLE:
                result = APIStepUrlType.ENVIRONMENT_VARIABLE;
                break;
            case RANDOM:
                result = APIStepUrlType.RANDOM;
                break;
            case DATA_GENERATOR:
                result = APIStepUrlType.DATA_GENERATOR;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepUrlType);
        }
        return result;
    }

    protected APIStepRequestHeaderType aPIStepRequestHeaderTypeToAPIStepRequestHeaderType(APIStepRequestHeaderType aPIStepRequestHeaderType) {
        if ( aPIStepRequestHeaderType == null ) {
            return null;
        }

        APIStepRequestHeaderType result;
        switch (aPIStepRequestHeaderType) {
            case RAW:
                result = APIStepRequestHeaderType.RAW;
                break;
            case PARAMETER:
                result = APIStepRequestHeaderType.PARAMETER;
                break;
            case RUNTIME_VARIABLE:
                result = APIStepRequestHeaderType.RUNTIME_VARIABLE;
                break;
            case ENVIRONMENT_VARIABLE:
                result = APIStepRequestHeaderType.ENVIRONMENT_VARIABLE;
                break;
            case RANDOM:
                result = APIStepRequestHeaderType.RANDOM;
                break;
            case DATA_GENERATOR:
                result = APIStepRequestHeaderType.DATA_GENERATOR;
                break;
            case PHONE_NUMBER:
                result = APIStepRequestHeaderType.PHONE_NUMBER;
                break;
            case MAIL_BOX:
                result = APIStepRequestHeaderType.MAIL_BOX;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepRequestHeaderType);
        }
        return result;
    }

    protected com.draralio.apiautomator.entity.types.CustomFunctionType customFunctionTypeToCustomFunctionType1(com.draralio.apiautomator.entity.types.CustomFunctionType customFunctionType) {
        if ( customFunctionType == null ) {
            return null;
        }

        com.draralio.apiautomator.entity.types.CustomFunctionType result;
        switch (customFunctionType) {
            case DefaultTestData:
                result = com.draralio.apiautomator.entity.types.CustomFunctionType.DefaultTestData;
                break;
            case DefaultTestStep:
                result = com.draralio.apiautomator.entity.types.CustomFunctionType.DefaultTestStep;
                break;
            case CustomTestStep:
                result = com.draralio.apiautomator.entity.types.CustomFunctionType.CustomTestStep;
                break;
            case CustomTestData:
                result = com.draralio.apiautomator.entity.types.CustomFunctionType.CustomTestData;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + customFunctionType);
        }
        return result;
    }

}
