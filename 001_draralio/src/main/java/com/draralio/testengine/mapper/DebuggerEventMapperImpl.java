package com.draralio.testengine.mapper;
import com.proto.models.DebuggerLaunchNotification;
import com.proto.models.ElementPropertiesEntity;
import com.proto.models.ForLoopConditionsEntity;
import com.proto.models.LoopDataMapEntity;
import com.proto.models.SelfHealMetaData;
import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.service.debugger.dto.DebuggerLaunchNotificationDTO;

import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Component;

// Converts debugger launch notifications, step results, self-heal metadata, element
// properties, for-loop conditions and loop data maps into their protobuf counterparts.
@Component
public class DebuggerEventMapperImpl implements DebuggerEventMapper {

  @Override
  public DebuggerLaunchNotification map(
    DebuggerLaunchNotificationDTO launchNotificationDTO) {
    if ( launchNotificationDTO == null ) {
      return null;
    }

    DebuggerLaunchNotification.Builder debuggerLaunchNotification =
      DebuggerLaunchNotification
        .newBuilder();

    if ( launchNotificationDTO.getFrom() != null ) {
      debuggerLaunchNotification.setFrom( launchNotificationDTO.getFrom() );
    }
    if ( launchNotificationDTO.getType() != null ) {
      debuggerLaunchNotification.setType( launchNotificationDTO.getType() );
    }
    if ( launchNotificationDTO.getContent() != null ) {
      debuggerLaunchNotification.setContent( launchNotificationDTO.getContent() );
    }
    if ( launchNotificationDTO.getIsCloudFlag() != null ) {
      debuggerLaunchNotification.setIsCloudFlag( launchNotificationDTO.getIsCloudFlag() );
    }
    if ( launchNotificationDTO.getIsDebugMode() != null ) {
      debuggerLaunchNotification.setIsDebugMode( launchNotificationDTO.getIsDebugMode() );
    }
    if ( launchNotificationDTO.getServerUrl() != null ) {
      debuggerLaunchNotification.setServerUrl( launchNotificationDTO.getServerUrl() );
    }
    if ( launchNotificationDTO.getTestCaseId() != null ) {
      debuggerLaunchNotification.setTestCaseId( launchNotificationDTO.getTestCaseId() );
    }
    if ( launchNotificationDTO.getVersionId() != null ) {
      debuggerLaunchNotification.setVersionId( launchNotificationDTO.getVersionId() );
    }
    if ( launchNotificationDTO.getProjectId() != null ) {
      debuggerLaunchNotification.setProjectId( launchNotificationDTO.getProjectId() );
    }
    if ( launchNotificationDTO.getApplicationType() != null ) {
      debuggerLaunchNotification.setApplicationType( launchNotificationDTO.getApplicationType() );
    }
    if ( launchNotificationDTO.getIsNewUI() != null ) {
      debuggerLaunchNotification.setIsNewUI( launchNotificationDTO.getIsNewUI() );
    }

    return debuggerLaunchNotification.build();
  }

  @Override
  public List<com.proto.models.TestStepResultDTO> mapDTOs(List<TestStepResultDTO> testStepResultDTO) {
    if ( testStepResultDTO == null ) {
      return null;
    }

    List<com.proto.models.TestStepResultDTO> list =
      new ArrayList<com.proto.models.TestStepResultDTO>(testStepResultDTO.size());
    for ( TestStepResultDTO testStepResultDTO1 : testStepResultDTO ) {
      list.add( map( testStepResultDTO1 ) );
    }

    return list;
  }

  @Override
  public com.proto.models.TestStepResultDTO mapTestStepResultDTOBase(TestStepResultDTO testStepResultDTO) {
    if ( testStepResultDTO == null ) {
      return null;
    }

    com.proto.models.TestStepResultDTO.Builder testStepResultDTO1 =
      com.proto.models.TestStepResultDTO
        .newBuilder();

    if ( testStepResultDTO.getTestCaseResult() != null ) {
      testStepResultDTO1.setTestCaseResult( mapTestCaseResult( testStepResultDTO.getTestCaseResult() ) );
    }
    if ( testStepResultDTO.getResultType() != null ) {
      testStepResultDTO1.setResultType( testStepResultDTO.getResultType().name() );
    }
    if ( testStepResultDTO.getEnvRunId() != null ) {
      testStepResultDTO1.setEnvRunId( testStepResultDTO.getEnvRunId() );
    }
    if ( testStepResultDTO.getParentResultUuid() != null ) {
      testStepResultDTO1.setParentResultUuid( testStepResultDTO.getParentResultUuid() );
    }
    if ( testStepResultDTO.getStepGroupResultUuid() != null ) {
      testStepResultDTO1.setStepGroupResultUuid( testStepResultDTO.getStepGroupResultUuid() );
    }
    if ( testStepResultDTO.getTestCaseResultId() != null ) {
      testStepResultDTO1.setTestCaseResultId( testStepResultDTO.getTestCaseResultId() );
    }
    if ( testStepResultDTO.getStepGroupHostCaseResultId() != null ) {
      testStepResultDTO1.setStepGroupHostCaseResultId( testStepResultDTO.getStepGroupHostCaseResultId() );
    }
    if ( testStepResultDTO.getStepGroupTestCaseResultId() != null ) {
      testStepResultDTO1.setStepGroupTestCaseResultId( testStepResultDTO.getStepGroupTestCaseResultId() );
    }
    if ( testStepResultDTO.getIsStepGroupDataDriven() != null ) {
      testStepResultDTO1.setIsStepGroupDataDriven( testStepResultDTO.getIsStepGroupDataDriven() );
    }
    if ( testStepResultDTO.getResult() != null ) {
      testStepResultDTO1.setResult( testStepResultDTO.getResult().name() );
    }
    if ( testStepResultDTO.getConditionalResult() != null ) {
      testStepResultDTO1.setConditionalResult( testStepResultDTO.getConditionalResult().name() );
    }
    if ( testStepResultDTO.getErrorCode() != null ) {
      testStepResultDTO1.setErrorCode( testStepResultDTO.getErrorCode() );
    }
    if ( testStepResultDTO.getErrorType() != null ) {
      testStepResultDTO1.setErrorType( testStepResultDTO.getErrorType() );
    }
    if ( testStepResultDTO.getMessage() != null ) {
      testStepResultDTO1.setMessage( testStepResultDTO.getMessage() );
    }
    if ( testStepResultDTO.getDuration() != null ) {
      testStepResultDTO1.setDuration( testStepResultDTO.getDuration() );
    }
    if ( testStepResultDTO.getScreenshotName() != null ) {
      testStepResultDTO1.setScreenshotName( testStepResultDTO.getScreenshotName() );
    }
    if ( testStepResultDTO.getPageScreenshotName() != null ) {
      testStepResultDTO1.setPageScreenshotName( testStepResultDTO.getPageScreenshotName() );
    }
    if ( testStepResultDTO.getElementScreenshotName() != null ) {
      testStepResultDTO1.setElementScreenshotName( testStepResultDTO.getElementScreenshotName() );
    }
    if ( testStepResultDTO.getPageSourceName() != null ) {
      testStepResultDTO1.setPageSourceName( testStepResultDTO.getPageSourceName() );
    }
    if ( testStepResultDTO.getElementSourceName() != null ) {
      testStepResultDTO1.setElementSourceName( testStepResultDTO.getElementSourceName() );
    }
    if ( testStepResultDTO.getWebDriverException() != null ) {
      testStepResultDTO1.setWebDriverException( testStepResultDTO.getWebDriverException() );
    }
    if ( testStepResultDTO.getSkipExe() != null ) {
      testStepResultDTO1.setSkipExe( testStepResultDTO.getSkipExe() );
    }
    if ( testStepResultDTO.getSkipMessage() != null ) {
      testStepResultDTO1.setSkipMessage( testStepResultDTO.getSkipMessage() );
    }
    if ( testStepResultDTO.getIsConditionSuccess() != null ) {
      testStepResultDTO1.setIsConditionSuccess( testStepResultDTO.getIsConditionSuccess() );
    }
    if ( testStepResultDTO.getIteration() != null ) {
      testStepResultDTO1.setIteration( testStepResultDTO.getIteration() );
    }
    if ( testStepResultDTO.getTestDataProfileName() != null ) {
      testStepResultDTO1.setTestDataProfileName( testStepResultDTO.getTestDataProfileName() );
    }
    if ( testStepResultDTO.getTestDataId() != null ) {
      testStepResultDTO1.setTestDataId( testStepResultDTO.getTestDataId() );
    }
    if ( testStepResultDTO.getIndex() != null ) {
      testStepResultDTO1.setIndex( testStepResultDTO.getIndex() );
    }
    if ( testStepResultDTO.getRootMsg() != null ) {
      testStepResultDTO1.setRootMsg( testStepResultDTO.getRootMsg() );
    }
    if ( testStepResultDTO.getRetriedCount() != null ) {
      testStepResultDTO1.setRetriedCount( testStepResultDTO.getRetriedCount() );
    }
    if ( testStepResultDTO.getRetryParentId() != null ) {
      testStepResultDTO1.setRetryParentId( String.valueOf( testStepResultDTO.getRetryParentId() ) );
    }
    if ( testStepResultDTO.getRetryCount() != null ) {
      testStepResultDTO1.setRetryCount( testStepResultDTO.getRetryCount() );
    }
    if ( testStepResultDTO.getKibbutzNlpLogs() != null ) {
      testStepResultDTO1.setKibbutzNlpLogs( testStepResultDTO.getKibbutzNlpLogs() );
    }
    if ( testStepResultDTO.getSelfHealMetadata() != null ) {
      testStepResultDTO1.setSelfHealMetadata( mapSelfHealMetaData( testStepResultDTO.getSelfHealMetadata() ) );
    }
    if ( testStepResultDTO.getMetadata() != null ) {
      testStepResultDTO1.setMetadata( map( testStepResultDTO.getMetadata() ) );
    }
    if ( testStepResultDTO.getExecutionSettingEntity() != null ) {
      testStepResultDTO1.setExecutionSettingEntity( executionSettingEntityToExecutionSettingEntity( testStepResultDTO.getExecutionSettingEntity() ) );
    }
    if ( testStepResultDTO.getForLoopConditions() != null ) {
      testStepResultDTO1.setForLoopConditions( map( testStepResultDTO.getForLoopConditions() ) );
    }
    if ( testStepResultDTO.getIsBreakLoop() != null ) {
      testStepResultDTO1.setIsBreakLoop( testStepResultDTO.getIsBreakLoop() );
    }
    if ( testStepResultDTO.getIsContinueLoop() != null ) {
      testStepResultDTO1.setIsContinueLoop( testStepResultDTO.getIsContinueLoop() );
    }
    if ( testStepResultDTO.getSkipDebug() != null ) {
      testStepResultDTO1.setSkipDebug( testStepResultDTO.getSkipDebug() );
    }
    if ( testStepResultDTO.getIsSkipOverStep() != null ) {
      testStepResultDTO1.setIsSkipOverStep( testStepResultDTO.getIsSkipOverStep() );
    }
    if ( testStepResultDTO.getApiStepResultId() != null ) {
      testStepResultDTO1.setApiStepResultId( testStepResultDTO.getApiStepResultId() );
    }
    if ( testStepResultDTO.getDebugRetryParentUuid() != null ) {
      testStepResultDTO1.setDebugRetryParentUuid( testStepResultDTO.getDebugRetryParentUuid() );
    }
    if ( testStepResultDTO.getUuid() != null ) {
      testStepResultDTO1.setUuid( testStepResultDTO.getUuid() );
    }
    if ( testStepResultDTO.getPosition() != null ) {
      testStepResultDTO1.setPosition( testStepResultDTO.getPosition() );
    }
    if ( testStepResultDTO.getStepNumber() != null ) {
      testStepResultDTO1.setStepNumber( testStepResultDTO.getStepNumber() );
    }
    if ( testStepResultDTO.getIndent() != null ) {
      testStepResultDTO1.setIndent( testStepResultDTO.getIndent() );
    }
    if ( testStepResultDTO.getScreenshotFileName() != null ) {
      testStepResultDTO1.setScreenshotFileName( testStepResultDTO.getScreenshotFileName() );
    }
    if ( testStepResultDTO.getIsEligibleForDebug() != null ) {
      testStepResultDTO1.setIsEligibleForDebug( testStepResultDTO.getIsEligibleForDebug() );
    }
    if ( testStepResultDTO.getIsElgibleForHighlight() != null ) {
      testStepResultDTO1.setIsElgibleForHighlight( testStepResultDTO.getIsElgibleForHighlight() );
    }

    return testStepResultDTO1.build();
  }

  @Override
  public SelfHealMetaData mapSelfHealMetaData(com.draralio.testengine.entity.SelfHealMetaData entity) {
    if ( entity == null ) {
      return null;
    }

    SelfHealMetaData.Builder selfHealMetaData =
      SelfHealMetaData.newBuilder();

    if ( entity.getPreviousXpath() != null ) {
      selfHealMetaData.setPreviousXpath( entity.getPreviousXpath() );
    }
    if ( entity.getUpdatedXpath() != null ) {
      selfHealMetaData.setUpdatedXpath( entity.getUpdatedXpath() );
    }

    return selfHealMetaData.build();
  }

  @Override
  public ElementPropertiesEntity mapElementPropertiesEntityBase(com.draralio.testengine.entity.ElementPropertiesEntity entity) {
    if ( entity == null ) {
      return null;
    }

    ElementPropertiesEntity.Builder elementPropertiesEntity =
      ElementPropertiesEntity
        .newBuilder();

    if ( entity.getUiIdentifierName() != null ) {
      elementPropertiesEntity.setUiIdentifierName( entity.getUiIdentifierName() );
    }
    if ( entity.getHirechyName() != null ) {
      elementPropertiesEntity.setHirechyName( entity.getHirechyName() );
    }
    if ( entity.getUiIdentifierDefinition() != null ) {
      elementPropertiesEntity.setUiIdentifierDefinition( entity.getUiIdentifierDefinition() );
    }
    if ( entity.getLocatorStrategyName() != null ) {
      elementPropertiesEntity.setLocatorStrategyName( entity.getLocatorStrategyName() );
    }
    if ( entity.getFindByType() != null ) {
      elementPropertiesEntity.setFindByType( findByTypeToFindByType( entity.getFindByType() ) );
    }
    if ( entity.getUiIdentifierEntity() != null ) {
      elementPropertiesEntity.setUiIdentifierEntity( map( entity.getUiIdentifierEntity() ) );
    }
    if ( entity.getNlpVariableName() != null ) {
      elementPropertiesEntity.setNlpVariableName( entity.getNlpVariableName() );
    }
    if ( entity.getFlutterCoordinates() != null ) {
      elementPropertiesEntity.setFlutterCoordinates( entity.getFlutterCoordinates() );
    }
    if ( entity.getIsSfField() != null ) {
      elementPropertiesEntity.setIsSfField( entity.getIsSfField() );
    }

    return elementPropertiesEntity.build();
  }

  @Override
  public ForLoopConditionsEntity map(com.draralio.testengine.entity.ForLoopConditionsEntity forLoopConditionsEntity) {
    if ( forLoopConditionsEntity == null ) {
      return null;
    }

    ForLoopConditionsEntity.Builder forLoopConditionsEntity1 =
      ForLoopConditionsEntity
        .newBuilder();

    if ( forLoopConditionsEntity.getId() != null ) {
      forLoopConditionsEntity1.setId( forLoopConditionsEntity.getId() );
    }
    if ( forLoopConditionsEntity.getTestCaseId() != null ) {
      forLoopConditionsEntity1.setTestCaseId( forLoopConditionsEntity.getTestCaseId() );
    }
    if ( forLoopConditionsEntity.getTestStepId() != null ) {
      forLoopConditionsEntity1.setTestStepId( forLoopConditionsEntity.getTestStepId() );
    }
    if ( forLoopConditionsEntity.getTestDataProfileId() != null ) {
      forLoopConditionsEntity1.setTestDataProfileId( forLoopConditionsEntity.getTestDataProfileId() );
    }
    if ( forLoopConditionsEntity.getIterationType() != null ) {
      forLoopConditionsEntity1.setIterationType( iterationTypeToIterationType( forLoopConditionsEntity.getIterationType() ) );
    }
    if ( forLoopConditionsEntity.getLeftParamType() != null ) {
      forLoopConditionsEntity1.setLeftParamType( testDataTypeToTestDataType( forLoopConditionsEntity.getLeftParamType() ) );
    }
    if ( forLoopConditionsEntity.getLeftParamValue() != null ) {
      forLoopConditionsEntity1.setLeftParamValue( forLoopConditionsEntity.getLeftParamValue() );
    }
    if ( forLoopConditionsEntity.getOperator() != null ) {
      forLoopConditionsEntity1.setOperator( operatorToOperator( forLoopConditionsEntity.getOperator() ) );
    }
    if ( forLoopConditionsEntity.getRightParamValue() != null ) {
      forLoopConditionsEntity1.setRightParamValue( forLoopConditionsEntity.getRightParamValue() );
    }
    if ( forLoopConditionsEntity.getRightParamType() != null ) {
      forLoopConditionsEntity1.setRightParamType( testDataTypeToTestDataType( forLoopConditionsEntity.getRightParamType() ) );
    }
    if ( forLoopConditionsEntity.getCopiedFrom() != null ) {
      forLoopConditionsEntity1.setCopiedFrom( forLoopConditionsEntity.getCopiedFrom() );
    }
    if ( forLoopConditionsEntity.getImportedId() != null ) {
      forLoopConditionsEntity1.setImportedId( forLoopConditionsEntity.getImportedId() );
    }
    if ( forLoopConditionsEntity.getTestDataName() != null ) {
      forLoopConditionsEntity1.setTestDataName( forLoopConditionsEntity.getTestDataName() );
    }
    if ( forLoopConditionsEntity.getLeftFunctionId() != null ) {
      forLoopConditionsEntity1.setLeftFunctionId( forLoopConditionsEntity.getLeftFunctionId() );
    }
    if ( forLoopConditionsEntity.getRightFunctionId() != null ) {
      forLoopConditionsEntity1.setRightFunctionId( forLoopConditionsEntity.getRightFunctionId() );
    }
    if ( forLoopConditionsEntity.getLeftDataMap() != null ) {
      forLoopConditionsEntity1.setLeftDataMap( map( forLoopConditionsEntity.getLeftDataMap()));
    }
    if ( forLoopConditionsEntity.getRightDataMap() != null ) {
      forLoopConditionsEntity1.setRightDataMap( map( forLoopConditionsEntity.getRightDataMap()));
    }
    if ( forLoopConditionsEntity.getLeftTestDataFunctionEntity() != null ) {
      forLoopConditionsEntity1.setLeftTestDataFunctionEntity(mapTestDataFunctionEntity(forLoopConditionsEntity.getLeftTestDataFunctionEntity()));
    }
    if ( forLoopConditionsEntity.getRightTestDataFunctionEntity() != null ) {
      forLoopConditionsEntity1.setRightTestDataFunctionEntity(mapTestDataFunctionEntity(forLoopConditionsEntity.getRightTestDataFunctionEntity()));
    }
    return forLoopConditionsEntity1.build();
  }

  @Override
  public LoopDataMapEntity map(com.draralio.testengine.entity.LoopDataMapEntity loopDataMapEntity) {
    if ( loopDataMapEntity == null ) {
      return null;
    }

    LoopDataMapEntity.Builder loopDataMapEntity1 =
      LoopDataMapEntity
        .newBuilder();

    if ( loopDataMapEntity.getIsEncrypted() != null ) {
      loopDataMapEntity1.setIsEncrypted( loopDataMapEntity.getIsEncrypted() );
    }
    if ( loopDataMapEntity.getTestDataFunctionEntity() != null ) {
      loopDataMapEntity1.setTestDataFunctionEntity( mapTestDataFunctionEntity( loopDataMapEntity.getTestDataFunctionEntity() ) );
    }
    if ( loopDataMapEntity.getTestDataPropertiesEntity() != null ) {
      loopDataMapEntity1.setTestDataPropertiesEntity( map( loopDataMapEntity.getTestDataPropertiesEntity() ) );
    }
    if ( loopDataMapEntity.getKibbutzPluginTDFEntityList() != null ) {
      loopDataMapEntity1.setKibbutzPluginTDFEntityList( kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity( loopDataMapEntity.getKibbutzPluginTDFEntityList() ) );
    }
    if ( loopDataMapEntity.getPhoneNumberDTO() != null ) {
      loopDataMapEntity1.setPhoneNumberDTO( phoneNumberRequestToPhoneNumberRequest( loopDataMapEntity.getPhoneNumberDTO() ) );
    }
    if ( loopDataMapEntity.getMailBoxDTO() != null ) {
      loopDataMapEntity1.setMailBoxDTO( mailBoxRequestToMailBoxRequest( loopDataMapEntity.getMailBoxDTO() ) );
    }

    return loopDataMapEntity1.build();
  }

}
