package com.draralio.testengine.mapper;

import com.draralio.testengine.dto.AutoHealedStepResultDTO;
import com.draralio.testengine.dto.ForLoopConditionDTO;
import com.draralio.testengine.dto.ForLoopTestDataProfileDTO;
import com.draralio.testengine.dto.LoopDataMapDTO;
import com.draralio.testengine.dto.StepResultForLoopMetadataDTO;
import com.draralio.testengine.entity.StepResultType;
import com.draralio.testengine.entity.autoheal.AutoHealStatus;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.enums.AutoHealActionType;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.enums.LocatorQuality;
import com.draralio.testengine.enums.LocatorSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected StepResultType stepResultTypeToStepResultType(StepResultType stepResultType) {
        if ( stepResultType == null ) {
            return null;
        }

        StepResultType stepResultType1;

        switch ( stepResultType ) {
            case NONE: stepResultType1 = StepResultType.NONE;
            break;
            case NLP_TEXT: stepResultType1 = StepResultType.NLP_TEXT;
            break;
            case CUSTOM_FUNCTION: stepResultType1 = StepResultType.CUSTOM_FUNCTION;
            break;
            case REST_STEP: stepResultType1 = StepResultType.REST_STEP;
            break;
            case BREAK_LOOP: stepResultType1 = StepResultType.BREAK_LOOP;
            break;
            case CONTINUE_LOOP: stepResultType1 = StepResultType.CONTINUE_LOOP;
            break;
            case API_STEP: stepResultType1 = StepResultType.API_STEP;
            break;
            case CONDITION_IF: stepResultType1 = StepResultType.CONDITION_IF;
            break;
            case CONDITION_ELSE_IF: stepResultType1 = StepResultType.CONDITION_ELSE_IF;
            break;
            case CONDITION_ELSE: stepResultType1 = StepResultType.CONDITION_ELSE;
            break;
            case STEP_GROUP: stepResultType1 = StepResultType.STEP_GROUP;
            break;
            case FOR_LOOP: stepResultType1 = StepResultType.FOR_LOOP;
            break;
            case FOR_LOOP_HEADER: stepResultType1 = StepResultType.FOR_LOOP_HEADER;
            break;
            case WHILE_LOOP: stepResultType1 = StepResultType.WHILE_LOOP;
            break;
            case WHILE_LOOP_HEADER: stepResultType1 = StepResultType.WHILE_LOOP_HEADER;
            break;
            case BLOCK: stepResultType1 = StepResultType.BLOCK;
            break;
            case IF_STEP_GROUP: stepResultType1 = StepResultType.IF_STEP_GROUP;
            break;
            case ELSE_IF_STEP_GROUP: stepResultType1 = StepResultType.ELSE_IF_STEP_GROUP;
            break;
            case IF_API: stepResultType1 = StepResultType.IF_API;
            break;
            case ELSE_IF_API: stepResultType1 = StepResultType.ELSE_IF_API;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + stepResultType );
        }

        return stepResultType1;
    }

    protected AutoHealStatus autoHealStatusToAutoHealStatus(AutoHealStatus autoHealStatus) {
        if ( autoHealStatus == null ) {
            return null;
        }

        AutoHealStatus autoHealStatus1;

        switch ( autoHealStatus ) {
            case SUCCESS: autoHealStatus1 = AutoHealStatus.SUCCESS;
            break;
            case FAILURE: autoHealStatus1 = AutoHealStatus.FAILURE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + autoHealStatus );
        }

        return autoHealStatus1;
    }

    protected AutoHealType autoHealTypeToAutoHealType(AutoHealType autoHealType) {
        if ( autoHealType == null ) {
            return null;
        }

        AutoHealType autoHealType1;

        switch ( autoHealType ) {
            case BACKUP_LOCATOR_HEAL: autoHealType1 = AutoHealType.BACKUP_LOCATOR_HEAL;
            break;
            case BACKUP_LOCATOR_HEAL_V2: autoHealType1 = AutoHealType.BACKUP_LOCATOR_HEAL_V2;
            break;
            case GEN_AI_AUTOHEAL: autoHealType1 = AutoHealType.GEN_AI_AUTOHEAL;
            break;
            case GEN_AI_AUTOHEAL_V2: autoHealType1 = AutoHealType.GEN_AI_AUTOHEAL_V2;
            break;
            case LEGACY_AUTOHEAL: autoHealType1 = AutoHealType.LEGACY_AUTOHEAL;
            break;
            case SAVED_LOCATOR_HEAL: autoHealType1 = AutoHealType.SAVED_LOCATOR_HEAL;
            break;
            case SAVED_LOCATOR_HEAL_V2: autoHealType1 = AutoHealType.SAVED_LOCATOR_HEAL_V2;
            break;
            case COMPUTER_USE_AUTOHEAL: autoHealType1 = AutoHealType.COMPUTER_USE_AUTOHEAL;
            break;
            case COMPUTER_USE_AUTOHEAL_V2: autoHealType1 = AutoHealType.COMPUTER_USE_AUTOHEAL_V2;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + autoHealType );
        }

        return autoHealType1;
    }

    protected LocatorSource locatorSourceToLocatorSource(LocatorSource locatorSource) {
        if ( locatorSource == null ) {
            return null;
        }

        LocatorSource locatorSource1;

        switch ( locatorSource ) {
            case CLASSIC: locatorSource1 = LocatorSource.CLASSIC;
            break;
            case MODERN: locatorSource1 = LocatorSource.MODERN;
            break;
            case MODERN_AUTHORING: locatorSource1 = LocatorSource.MODERN_AUTHORING;
            break;
            case SEMANTICS: locatorSource1 = LocatorSource.SEMANTICS;
            break;
            case SEMANTICS_AUTHORING: locatorSource1 = LocatorSource.SEMANTICS_AUTHORING;
            break;
            case AGENT_WITH_RULEBOOK: locatorSource1 = LocatorSource.AGENT_WITH_RULEBOOK;
            break;
            case AGENT_WITHOUT_RULEBOOK: locatorSource1 = LocatorSource.AGENT_WITHOUT_RULEBOOK;
            break;
            case VALIDATION_AGENT: locatorSource1 = LocatorSource.VALIDATION_AGENT;
            break;
            case AUTO_HEAL_AGENT: locatorSource1 = LocatorSource.AUTO_HEAL_AGENT;
            break;
            case CLASSIC_RECORDER: locatorSource1 = LocatorSource.CLASSIC_RECORDER;
            break;
            case SMART_RECORDER: locatorSource1 = LocatorSource.SMART_RECORDER;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + locatorSource );
        }

        return locatorSource1;
    }

    protected LocatorQuality locatorQualityToLocatorQuality(LocatorQuality locatorQuality) {
        if ( locatorQuality == null ) {
            return null;
        }

        LocatorQuality locatorQuality1;

        switch ( locatorQuality ) {
            case OK: locatorQuality1 = LocatorQuality.OK;
            break;
            case WEAK: locatorQuality1 = LocatorQuality.WEAK;
            break;
            case FRAGILE: locatorQuality1 = LocatorQuality.FRAGILE;
            break;
            case UNVERIFIED: locatorQuality1 = LocatorQuality.UNVERIFIED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + locatorQuality );
        }

        return locatorQuality1;
    }

    protected AutoHealActionType autoHealActionTypeToAutoHealActionType(AutoHealActionType autoHealActionType) {
        if ( autoHealActionType == null ) {
            return null;
        }

        AutoHealActionType autoHealActionType1;

        switch ( autoHealActionType ) {
            case DATA_FETCH: autoHealActionType1 = AutoHealActionType.DATA_FETCH;
            break;
            case DATA_VALIDATION: autoHealActionType1 = AutoHealActionType.DATA_VALIDATION;
            break;
            case PERFORMED: autoHealActionType1 = AutoHealActionType.PERFORMED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + autoHealActionType );
        }

        return autoHealActionType1;
    }

    protected AutoHealedElement.ParentElement parentElementToParentElement(AutoHealedElement.ParentElement parentElement) {
        if ( parentElement == null ) {
            return null;
        }

        AutoHealedElement.ParentElement parentElement1 = new AutoHealedElement.ParentElement();

        parentElement1.setTagName( parentElement.getTagName() );
        Map<String, String> map = parentElement.getAttributes();
        if ( map != null ) {
            parentElement1.setAttributes( new HashMap<String, String>( map ) );
        }
        parentElement1.setLevel( parentElement.getLevel() );

        return parentElement1;
    }

    protected List<AutoHealedElement.ParentElement> parentElementListToParentElementList(List<AutoHealedElement.ParentElement> list) {
        if ( list == null ) {
            return null;
        }

        List<AutoHealedElement.ParentElement> list1 = new ArrayList<AutoHealedElement.ParentElement>( list.size() );
        for ( AutoHealedElement.ParentElement parentElement : list ) {
            list1.add( parentElementToParentElement( parentElement ) );
        }

        return list1;
    }

    protected AutoHealedElement.ElementPosition elementPositionToElementPosition(AutoHealedElement.ElementPosition elementPosition) {
        if ( elementPosition == null ) {
            return null;
        }

        AutoHealedElement.ElementPosition elementPosition1 = new AutoHealedElement.ElementPosition();

        elementPosition1.setX( elementPosition.getX() );
        elementPosition1.setY( elementPosition.getY() );
        elementPosition1.setWidth( elementPosition.getWidth() );
        elementPosition1.setHeight( elementPosition.getHeight() );

        return elementPosition1;
    }

    protected AutoHealedElement.HostElementInfo hostElementInfoToHostElementInfo(AutoHealedElement.HostElementInfo hostElementInfo) {
        if ( hostElementInfo == null ) {
            return null;
        }

        AutoHealedElement.HostElementInfo hostElementInfo1 = new AutoHealedElement.HostElementInfo();

        hostElementInfo1.setId( hostElementInfo.getId() );
        hostElementInfo1.setHealedLocatorValue( hostElementInfo.getHealedLocatorValue() );
        hostElementInfo1.setHealedLocatorType( locatorTypeToLocatorType( hostElementInfo.getHealedLocatorType() ) );
        hostElementInfo1.setOriginalLocatorValue( hostElementInfo.getOriginalLocatorValue() );
        hostElementInfo1.setOriginalLocatorType( locatorTypeToLocatorType( hostElementInfo.getOriginalLocatorType() ) );
        hostElementInfo1.setHostType( hostTypeToHostType( hostElementInfo.getHostType() ) );

        return hostElementInfo1;
    }

    protected List<AutoHealedElement.HostElementInfo> hostElementInfoListToHostElementInfoList(List<AutoHealedElement.HostElementInfo> list) {
        if ( list == null ) {
            return null;
        }

        List<AutoHealedElement.HostElementInfo> list1 = new ArrayList<AutoHealedElement.HostElementInfo>( list.size() );
        for ( AutoHealedElement.HostElementInfo hostElementInfo : list ) {
            list1.add( hostElementInfoToHostElementInfo( hostElementInfo ) );
        }

        return list1;
    }

    protected AutoHealedElement.AnchorLocator anchorLocatorToAnchorLocator(AutoHealedElement.AnchorLocator anchorLocator) {
        if ( anchorLocator == null ) {
            return null;
        }

        AutoHealedElement.AnchorLocator anchorLocator1 = new AutoHealedElement.AnchorLocator();

        anchorLocator1.setLocatorType( anchorLocator.getLocatorType() );
        anchorLocator1.setLocatorValue( anchorLocator.getLocatorValue() );

        return anchorLocator1;
    }

    protected List<AutoHealedElement.AnchorLocator> anchorLocatorListToAnchorLocatorList(List<AutoHealedElement.AnchorLocator> list) {
        if ( list == null ) {
            return null;
        }

        List<AutoHealedElement.AnchorLocator> list1 = new ArrayList<AutoHealedElement.AnchorLocator>( list.size() );
        for ( AutoHealedElement.AnchorLocator anchorLocator : list ) {
            list1.add( anchorLocatorToAnchorLocator( anchorLocator ) );
        }

        return list1;
    }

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
        List<String> list3 = autoHealedElement.getRecordedAncestors();
        if ( list3 != null ) {
            autoHealedElement1.setRecordedAncestors( new ArrayList<String>( list3 ) );
        }
        autoHealedElement1.setIsAgentHealed( autoHealedElement.getIsAgentHealed() );

        return autoHealedElement1;
    }

    protected Map<String, AutoHealedElement> stringAutoHealedElementMapToStringAutoHealedElementMap(Map<String, AutoHealedElement> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, AutoHealedElement> map1 = new HashMap<String, AutoHealedElement>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );
        for ( java.util.Map.Entry<String, AutoHealedElement> entry : map.entrySet() ) {
            String key = entry.getKey();
            AutoHealedElement value = autoHealedElementToAutoHealedElement( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected AutoHealedStepResultDTO autoHealedStepResultDTOToAutoHealedStepResultDTO(AutoHealedStepResultDTO autoHealedStepResultDTO) {
        if ( autoHealedStepResultDTO == null ) {
            return null;
        }

        AutoHealedStepResultDTO autoHealedStepResultDTO1 = new AutoHealedStepResultDTO();

        autoHealedStepResultDTO1.setStepResultUuid( autoHealedStepResultDTO.getStepResultUuid() );
        autoHealedStepResultDTO1.setStatus( autoHealStatusToAutoHealStatus( autoHealedStepResultDTO.getStatus() ) );
        autoHealedStepResultDTO1.setHealedElements( stringAutoHealedElementMapToStringAutoHealedElementMap( autoHealedStepResultDTO.getHealedElements() ) );

        return autoHealedStepResultDTO1;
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

}
