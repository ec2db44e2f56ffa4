/*
 * Turns the engine's DTOs and entities for debugger events into generated protobuf messages, with
 * one converter method for each kind of source object. Each converter has the same shape: a null
 * source gives null; otherwise a fresh builder receives every non-null source field and is built,
 * so a source field left null reads back from the message as its protobuf default. Nested values
 * go to sibling converters, many through map overloads chosen at compile time by the argument's
 * declared type. Some chains recurse, such as a test case's after-test case and a step's
 * loop-while condition step. Enum fields become text, and nested objects with no message of their
 * own become a Struct through toStruct, which parses their JSON form.
 */
package com.draralio.testengine.mapper;
import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.service.debugger.dto.DebuggerLaunchNotificationDTO;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.protobuf.Any;
import com.google.protobuf.Struct;
import com.google.protobuf.Value;
import com.google.protobuf.util.JsonFormat;
import com.proto.models.AttributePropertiesEntity;
import com.proto.models.CurrentElementEntity;
import com.proto.models.CustomFunctionStepEntity;
import com.proto.models.DebuggerLaunchNotification;
import com.proto.models.ElementEntity;
import com.proto.models.ElementPropertiesEntity;
import com.proto.models.ForLoopConditionsEntity;
import com.proto.models.KibbutzElementData;
import com.proto.models.KibbutzEnvironmentData;
import com.proto.models.KibbutzPluginStepDetails;
import com.proto.models.KibbutzTestDataProfile;
import com.proto.models.KibbutzTestDataSet;
import com.proto.models.KibbutzTestStepTestData;
import com.proto.models.LocatorType;
import com.proto.models.LoopDataMapEntity;
import com.proto.models.SelfHealMetaData;
import com.proto.models.StepResultMetadataDTO;
import com.proto.models.StepResultMetadataTestStepDTO;
import com.proto.models.TestCaseEntity;
import com.proto.models.TestCaseStepEntity;
import com.proto.models.TestDataFunctionEntity;
import com.proto.models.TestDataPropertiesEntity;
import com.proto.models.TestStepDataMapEntity;
import com.proto.models.TestStepNlpDataEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.springframework.stereotype.Component;

// Converts debugger launch notifications, step results, self-heal metadata, element
// properties, for-loop conditions and loop data maps into their protobuf counterparts.
@Component
public class DebuggerEventMapperImpl implements DebuggerEventMapper {

  /**
   * Copies the eleven launch notification fields one to one, with no transformation. A DTO with
   * only from and type set gives a message whose other fields keep their protobuf defaults, such
   * as empty text, zero or false.
   */
  @Override
  public DebuggerLaunchNotification map(
    DebuggerLaunchNotificationDTO launchNotificationDTO) {
    // A null DTO returns null, not an empty message, so the caller gets null back and has nothing
    // to send.
    if ( launchNotificationDTO == null ) {
      return null;
    }

    // The builder starts with every field at its default; the steps below only set fields and
    // never clear one.
    DebuggerLaunchNotification.Builder debuggerLaunchNotification =
      DebuggerLaunchNotification
        .newBuilder();

    // Each copy is guarded because generated protobuf setters throw NullPointerException on a null
    // argument; skipping the setter leaves the field at its default instead.
    if ( launchNotificationDTO.getFrom() != null ) {
      debuggerLaunchNotification.setFrom( launchNotificationDTO.getFrom() );
    }
    if ( launchNotificationDTO.getType() != null ) {
      debuggerLaunchNotification.setType( launchNotificationDTO.getType() );
    }
    if ( launchNotificationDTO.getContent() != null ) {
      debuggerLaunchNotification.setContent( launchNotificationDTO.getContent() );
    }
    // The guard also keeps a null boxed flag from ever reaching the setter, so a missing flag
    // leaves the field at its default rather than failing.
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

    // build() returns an immutable message, and the builder is local to this call, so concurrent
    // calls share no builder state.
    return debuggerLaunchNotification.build();
  }

  /**
   * Converts a list element by element through map(TestStepResultDTO), keeping both order and
   * size: three results in give three messages back at the same indexes. A null list gives null,
   * and an empty list gives a new empty ArrayList.
   */
  @Override
  public List<com.proto.models.TestStepResultDTO> mapDTOs(List<TestStepResultDTO> testStepResultDTO) {
    // Returns null rather than an empty list, so a caller that loops over the result has to check
    // it first.
    if ( testStepResultDTO == null ) {
      return null;
    }

    // Presized to the input length so the list does not grow again while it is being filled.
    List<com.proto.models.TestStepResultDTO> list =
      new ArrayList<com.proto.models.TestStepResultDTO>(testStepResultDTO.size());
    for ( TestStepResultDTO testStepResultDTO1 : testStepResultDTO ) {
      // A null element is passed to map as it is, and the list stores whatever map returns for it.
      list.add( map( testStepResultDTO1 ) );
    }

    return list;
  }

  /**
   * Builds the protobuf step result field by field. The result type, result and conditional result
   * are sent as constant names, retryParentId is sent as text, and the nested test case result,
   * self-heal metadata, step metadata, execution settings and for-loop conditions each go through
   * their own converter, skipped when null.
   */
  @Override
  public com.proto.models.TestStepResultDTO mapTestStepResultDTOBase(TestStepResultDTO testStepResultDTO) {
    if ( testStepResultDTO == null ) {
      return null;
    }

    // Spelled out in full because the engine TestStepResultDTO holds the short name through its
    // import, while the protobuf class has the same simple name.
    com.proto.models.TestStepResultDTO.Builder testStepResultDTO1 =
      com.proto.models.TestStepResultDTO
        .newBuilder();

    if ( testStepResultDTO.getTestCaseResult() != null ) {
      // mapTestCaseResult calls itself for afterTestParentResult, so a result with a chain of
      // after-test parents is copied to the full depth of that chain.
      testStepResultDTO1.setTestCaseResult( mapTestCaseResult( testStepResultDTO.getTestCaseResult() ) );
    }
    if ( testStepResultDTO.getResultType() != null ) {
      // name() gives the declared constant name and ignores any toString override; a constant
      // declared as X is sent as the text "X".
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
    // The test case result id and the two step-group result ids are copied independently; nothing
    // here checks them against the nested test case result set above.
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
      // Result and conditional result are both sent by constant name, so the receiver compares
      // text rather than enum numbers.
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
      // Duration is copied as given; no unit conversion happens here.
      testStepResultDTO1.setDuration( testStepResultDTO.getDuration() );
    }
    // The screenshot, page source and element source names pass through unchanged; this mapper
    // builds no paths from them.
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
      // The skip flag and the skip message are guarded separately, so either can arrive without
      // the other.
      testStepResultDTO1.setSkipExe( testStepResultDTO.getSkipExe() );
    }
    if ( testStepResultDTO.getSkipMessage() != null ) {
      testStepResultDTO1.setSkipMessage( testStepResultDTO.getSkipMessage() );
    }
    if ( testStepResultDTO.getIsConditionSuccess() != null ) {
      testStepResultDTO1.setIsConditionSuccess( testStepResultDTO.getIsConditionSuccess() );
    }
    if ( testStepResultDTO.getIteration() != null ) {
      // Iteration is copied here in its own type, while mapTestCaseResult turns its iteration into
      // text.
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
      // String.valueOf sends the id as text, so an id of 42 arrives as "42"; this is the only
      // retry field that is converted this way.
      testStepResultDTO1.setRetryParentId( String.valueOf( testStepResultDTO.getRetryParentId() ) );
    }
    if ( testStepResultDTO.getRetryCount() != null ) {
      testStepResultDTO1.setRetryCount( testStepResultDTO.getRetryCount() );
    }
    if ( testStepResultDTO.getKibbutzNlpLogs() != null ) {
      testStepResultDTO1.setKibbutzNlpLogs( testStepResultDTO.getKibbutzNlpLogs() );
    }
    if ( testStepResultDTO.getSelfHealMetadata() != null ) {
      // Delegates to mapSelfHealMetaData, which copies only the previous and updated XPath.
      testStepResultDTO1.setSelfHealMetadata( mapSelfHealMetaData( testStepResultDTO.getSelfHealMetadata() ) );
    }
    if ( testStepResultDTO.getMetadata() != null ) {
      // The declared type of the metadata decides at compile time which map overload runs here.
      testStepResultDTO1.setMetadata( map( testStepResultDTO.getMetadata() ) );
    }
    if ( testStepResultDTO.getExecutionSettingEntity() != null ) {
      // Execution settings have no message type of their own, so they travel as a Struct of their
      // JSON form; a value whose JSON cannot be built or parsed arrives as an empty Struct.
      testStepResultDTO1.setExecutionSettingEntity( executionSettingEntityToExecutionSettingEntity( testStepResultDTO.getExecutionSettingEntity() ) );
    }
    if ( testStepResultDTO.getForLoopConditions() != null ) {
      // Reuses map(ForLoopConditionsEntity), so loop conditions inside a step result follow the
      // same enum-to-text and side-by-side rules as they do everywhere else.
      testStepResultDTO1.setForLoopConditions( map( testStepResultDTO.getForLoopConditions() ) );
    }
    if ( testStepResultDTO.getIsBreakLoop() != null ) {
      // The break and continue loop flags are copied as separate fields; nothing here relates one
      // to the other.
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
      // debugRetryParentUuid is copied as it is, unlike retryParentId above, which is converted to
      // text.
      testStepResultDTO1.setDebugRetryParentUuid( testStepResultDTO.getDebugRetryParentUuid() );
    }
    if ( testStepResultDTO.getUuid() != null ) {
      testStepResultDTO1.setUuid( testStepResultDTO.getUuid() );
    }
    if ( testStepResultDTO.getPosition() != null ) {
      // Position, step number and indent are copied as given; this method computes no numbering of
      // its own.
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
      // The two eligibility flags are guarded and copied independently of each other.
      testStepResultDTO1.setIsEligibleForDebug( testStepResultDTO.getIsEligibleForDebug() );
    }
    if ( testStepResultDTO.getIsElgibleForHighlight() != null ) {
      testStepResultDTO1.setIsElgibleForHighlight( testStepResultDTO.getIsElgibleForHighlight() );
    }

    return testStepResultDTO1.build();
  }

  /**
   * Carries just the two XPaths. An entity with both of them null still gives a non-null empty
   * message, while a null entity gives null.
   */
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

  /**
   * Copies the properties used to locate an element. The find-by type goes out as text through
   * findByTypeToFindByType, and the nested identifier entity goes through the map overload that
   * matches its declared type.
   */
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
      // String.valueOf on an enum constant calls its toString, which is the constant name unless
      // the enum overrides it.
      elementPropertiesEntity.setFindByType( findByTypeToFindByType( entity.getFindByType() ) );
    }
    if ( entity.getUiIdentifierEntity() != null ) {
      elementPropertiesEntity.setUiIdentifierEntity( map( entity.getUiIdentifierEntity() ) );
    }
    if ( entity.getNlpVariableName() != null ) {
      elementPropertiesEntity.setNlpVariableName( entity.getNlpVariableName() );
    }
    // The coordinate value is copied as it is, in the same way that map(ElementEntity) copies its
    // own coordinates.
    if ( entity.getFlutterCoordinates() != null ) {
      elementPropertiesEntity.setFlutterCoordinates( entity.getFlutterCoordinates() );
    }
    if ( entity.getIsSfField() != null ) {
      elementPropertiesEntity.setIsSfField( entity.getIsSfField() );
    }

    return elementPropertiesEntity.build();
  }

  /**
   * Converts a loop condition that has a left and a right side. The iteration type, both parameter
   * types and the operator become text; each side's data map goes through the map overload for its
   * type, and each side's function goes through mapTestDataFunctionEntity. A side whose parts are
   * null is simply left out.
   */
  @Override
  public ForLoopConditionsEntity map(com.draralio.testengine.entity.ForLoopConditionsEntity forLoopConditionsEntity) {
    if ( forLoopConditionsEntity == null ) {
      return null;
    }

    ForLoopConditionsEntity.Builder forLoopConditionsEntity1 =
      ForLoopConditionsEntity
        .newBuilder();

    // The ids of the condition, its test case, its step and its data profile are copied only when
    // present, each on its own.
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
      // The left and right parameter types share one helper, so both sides produce text in the
      // same form.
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
      // The left and right data maps are converted independently, so one can be present without
      // the other.
      forLoopConditionsEntity1.setLeftDataMap( map( forLoopConditionsEntity.getLeftDataMap()));
    }
    if ( forLoopConditionsEntity.getRightDataMap() != null ) {
      forLoopConditionsEntity1.setRightDataMap( map( forLoopConditionsEntity.getRightDataMap()));
    }
    if ( forLoopConditionsEntity.getLeftTestDataFunctionEntity() != null ) {
      // Both sides' function entities go through mapTestDataFunctionEntity, as do the functions in
      // loop data maps, test data properties and NLP data.
      forLoopConditionsEntity1.setLeftTestDataFunctionEntity(mapTestDataFunctionEntity(forLoopConditionsEntity.getLeftTestDataFunctionEntity()));
    }
    if ( forLoopConditionsEntity.getRightTestDataFunctionEntity() != null ) {
      forLoopConditionsEntity1.setRightTestDataFunctionEntity(mapTestDataFunctionEntity(forLoopConditionsEntity.getRightTestDataFunctionEntity()));
    }
    return forLoopConditionsEntity1.build();
  }

  /**
   * Assembles a loop data map from its function, properties and request parts. The plugin function
   * list and the phone number and mail box requests become Structs, the properties go through the
   * map overload for their type, and the function goes through mapTestDataFunctionEntity.
   */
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
      // The properties conversion can itself reach mapTestDataFunctionEntity again, so one
      // function can appear both here and inside the properties.
      loopDataMapEntity1.setTestDataPropertiesEntity( map( loopDataMapEntity.getTestDataPropertiesEntity() ) );
    }
    if ( loopDataMapEntity.getKibbutzPluginTDFEntityList() != null ) {
      // The plugin function entity list travels whole as one Struct built from its JSON form.
      loopDataMapEntity1.setKibbutzPluginTDFEntityList( kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity( loopDataMapEntity.getKibbutzPluginTDFEntityList() ) );
    }
    if ( loopDataMapEntity.getPhoneNumberDTO() != null ) {
      // The phone number and mail box requests have no message type of their own here, so each is
      // sent as a Struct.
      loopDataMapEntity1.setPhoneNumberDTO( phoneNumberRequestToPhoneNumberRequest( loopDataMapEntity.getPhoneNumberDTO() ) );
    }
    if ( loopDataMapEntity.getMailBoxDTO() != null ) {
      loopDataMapEntity1.setMailBoxDTO( mailBoxRequestToMailBoxRequest( loopDataMapEntity.getMailBoxDTO() ) );
    }

    return loopDataMapEntity1.build();
  }

    /**
     * Copies test data properties, including the test data function map and several nested
     * connection, metadata, tab, application, record type, field and overridden mapping entities.
     * The function map is filled through putAllTestDataFunction, and each nested entity is sent as
     * a Struct.
     */
    @Override
    public TestDataPropertiesEntity map(com.draralio.testengine.entity.TestDataPropertiesEntity testDataPropertiesEntity) {
        if ( testDataPropertiesEntity == null ) {
            return null;
        }

        TestDataPropertiesEntity.Builder testDataPropertiesEntityBuilder = TestDataPropertiesEntity.newBuilder();

        if ( testDataPropertiesEntityBuilder.getTestDataFunction() != null ) {
            // mapObjectToValueMap turns the source's test data function into a map of protobuf
            // Values; a null result leaves the builder's map empty.
            Map<String, Value> map3 = mapObjectToValueMap( testDataPropertiesEntity.getTestDataFunction() );
            if ( map3 != null ) {
                // putAll adds every entry of the converted map to the builder's map field; since
                // the builder is new, nothing is overwritten.
                testDataPropertiesEntityBuilder.putAllTestDataFunction( map3 );
            }
        }
        if ( testDataPropertiesEntity.getIsEncrypted() != null ) {
            testDataPropertiesEntityBuilder.setIsEncrypted( testDataPropertiesEntity.getIsEncrypted() );
        }
        if ( testDataPropertiesEntity.getTestDataName() != null ) {
            testDataPropertiesEntityBuilder.setTestDataName( testDataPropertiesEntity.getTestDataName() );
        }
        if ( testDataPropertiesEntity.getTestDataValue() != null ) {
            testDataPropertiesEntityBuilder.setTestDataValue( testDataPropertiesEntity.getTestDataValue() );
        }
        if ( testDataPropertiesEntity.getTestDataType() != null ) {
            // The test data type is copied here as it is, while loop conditions and plugin test
            // data send their type through testDataTypeToTestDataType.
            testDataPropertiesEntityBuilder.setTestDataType( testDataPropertiesEntity.getTestDataType() );
        }
        if ( testDataPropertiesEntity.getTestDataValuePreSignedURL() != null ) {
            // The pre-signed URL is copied as opaque text; this method neither builds it nor
            // checks it.
            testDataPropertiesEntityBuilder.setTestDataValuePreSignedURL( testDataPropertiesEntity.getTestDataValuePreSignedURL() );
        }
        if ( testDataPropertiesEntity.getHasPassword() != null ) {
            // The password and encryption flags are copied as they are; this mapper does not
            // encrypt or decrypt the value fields.
            testDataPropertiesEntityBuilder.setHasPassword( testDataPropertiesEntity.getHasPassword() );
        }
        if ( testDataPropertiesEntity.getTestDataFunctionEntity() != null ) {
            // Goes through the same function converter as the loop data map, so a function looks
            // the same wherever it is nested.
            testDataPropertiesEntityBuilder.setTestDataFunctionEntity( mapTestDataFunctionEntity( testDataPropertiesEntity.getTestDataFunctionEntity() ) );
        }
        if ( testDataPropertiesEntity.getRealTestDataValue() != null ) {
            testDataPropertiesEntityBuilder.setRealTestDataValue( testDataPropertiesEntity.getRealTestDataValue() );
        }
        if ( testDataPropertiesEntity.getSalesforceConnectionPropertiesEntity() != null ) {
            // The nested entities from here down have no message type of their own, so each one is
            // sent as a Struct of its JSON form.
            testDataPropertiesEntityBuilder.setSalesforceConnectionPropertiesEntity( salesforceConnectionEntityToSalesforceConnectionEntity( testDataPropertiesEntity.getSalesforceConnectionPropertiesEntity() ) );
        }
        if ( testDataPropertiesEntity.getSalesforceMetadataObjectEntity() != null ) {
            testDataPropertiesEntityBuilder.setSalesforceMetadataObjectEntity( salesforceMetadataObjectEntityToSalesforceMetadataObjectEntity( testDataPropertiesEntity.getSalesforceMetadataObjectEntity() ) );
        }
        if ( testDataPropertiesEntity.getSalesforceTabEntity() != null ) {
            testDataPropertiesEntityBuilder.setSalesforceTabEntity( salesforceTabEntityToSalesforceTabEntity( testDataPropertiesEntity.getSalesforceTabEntity() ) );
        }
        if ( testDataPropertiesEntity.getSalesforceApplicationEntity() != null ) {
            testDataPropertiesEntityBuilder.setSalesforceApplicationEntity( salesforceApplicationEntityToSalesforceApplicationEntity( testDataPropertiesEntity.getSalesforceApplicationEntity() ) );
        }
        if ( testDataPropertiesEntity.getOverriddenMappingEntity() != null ) {
            testDataPropertiesEntityBuilder.setOverriddenMappingEntity( testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity( testDataPropertiesEntity.getOverriddenMappingEntity() ) );
        }
        if ( testDataPropertiesEntity.getIsSalesforceApiStepData() != null ) {
            testDataPropertiesEntityBuilder.setIsSalesforceApiStepData( testDataPropertiesEntity.getIsSalesforceApiStepData() );
        }
        if ( testDataPropertiesEntity.getSalesforceRecordTypesEntity() != null ) {
            testDataPropertiesEntityBuilder.setSalesforceRecordTypesEntity( salesforceRecordTypesEntityToSalesforceRecordTypesEntity( testDataPropertiesEntity.getSalesforceRecordTypesEntity() ) );
        }
        if ( testDataPropertiesEntity.getSalesforceObjectFieldEntity() != null ) {
            testDataPropertiesEntityBuilder.setSalesforceObjectFieldEntity( salesforceObjectFieldEntityToSalesforceObjectFieldEntity( testDataPropertiesEntity.getSalesforceObjectFieldEntity() )
            );
        }

        return testDataPropertiesEntityBuilder.build();
    }

    /**
     * Copies the location and call details of a test data function: package, class, function name,
     * binary URL, library, fixed arguments and two flags. The custom function type becomes text,
     * and the nested plugin function entity becomes a Struct.
     */
    @Override
    public TestDataFunctionEntity mapTestDataFunctionEntityBase(com.draralio.testengine.entity.TestDataFunctionEntity source) {
        if ( source == null ) {
            return null;
        }

        TestDataFunctionEntity.Builder testDataFunctionEntity = TestDataFunctionEntity.newBuilder();

        if ( source.getId() != null ) {
            testDataFunctionEntity.setId( source.getId() );
        }
        if ( source.getClassPackage() != null ) {
            testDataFunctionEntity.setClassPackage( source.getClassPackage() );
        }
        if ( source.getClassName() != null ) {
            testDataFunctionEntity.setClassName( source.getClassName() );
        }
        if ( source.getFunctionName() != null ) {
            testDataFunctionEntity.setFunctionName( source.getFunctionName() );
        }
        if ( source.getBinaryFileUrl() != null ) {
            testDataFunctionEntity.setBinaryFileUrl( source.getBinaryFileUrl() );
        }
        if ( source.getCustomFunctionType() != null ) {
            testDataFunctionEntity.setCustomFunctionType( customFunctionTypeToCustomFunctionType( source.getCustomFunctionType() ) );
        }
        if ( source.getLib() != null ) {
            testDataFunctionEntity.setLib( source.getLib() );
        }
        // Fixed arguments are copied in their source form as a single value; this method does not
        // split or parse them.
        if ( source.getFixedArguments() != null ) {
            testDataFunctionEntity.setFixedArguments( source.getFixedArguments() );
        }
        if ( source.getIsKibbutzFn() != null ) {
            testDataFunctionEntity.setIsKibbutzFn( source.getIsKibbutzFn() );
        }
        if ( source.getHasDataMap() != null ) {
            testDataFunctionEntity.setHasDataMap( source.getHasDataMap() );
        }
        if ( source.getKibbutzTestDataFunctionEntity() != null ) {
            // Uses the same Struct helper as a loop data map's plugin function list, so both carry
            // the same JSON shape.
            testDataFunctionEntity.setKibbutzTestDataFunctionEntity( kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity( source.getKibbutzTestDataFunctionEntity() ) );
        }

        return testDataFunctionEntity.build();
    }

    /**
     * Converts step-result metadata whose parts are loosely typed. Output goes into an Any through
     * objectToAny, function and snippet metadata maps go into Structs through
     * mapObjectMapToStruct, the loop parts become Structs, header and body runtime data go from
     * JSONObjects into Structs, and the test step goes through the map overload for its type.
     */
    @Override
    public StepResultMetadataDTO mapStepResultMetadataDTOBase(com.draralio.testengine.dto.StepResultMetadataDTO stepResultMetadataDTO) {
        if ( stepResultMetadataDTO == null ) {
            return null;
        }

        StepResultMetadataDTO.Builder stepResultMetadataDTOBuilder = StepResultMetadataDTO.newBuilder();

        if ( stepResultMetadataDTO.getOutput() != null ) {
            // The output can be any object, so it is packed as an Any instead of being given a
            // fixed message type.
            stepResultMetadataDTOBuilder.setOutput( objectToAny( stepResultMetadataDTO.getOutput() ) );
        }
        if ( stepResultMetadataDTO.getFunctionStepResultMetadata() != null ) {
            // Function and snippet metadata share mapObjectMapToStruct, so both maps become
            // Structs keyed by the same map keys.
            stepResultMetadataDTOBuilder.setFunctionStepResultMetadata( mapObjectMapToStruct( stepResultMetadataDTO.getFunctionStepResultMetadata() ) );
        }
        if ( stepResultMetadataDTO.getSnippetResultMetadata() != null ) {
            stepResultMetadataDTOBuilder.setSnippetResultMetadata( mapObjectMapToStruct( stepResultMetadataDTO.getSnippetResultMetadata() ) );
        }
        if ( stepResultMetadataDTO.getForLoop() != null ) {
            // For-loop and while-loop metadata share one helper, so both are sent as Structs of
            // their JSON form with the same shape.
            stepResultMetadataDTOBuilder.setForLoop( stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO( stepResultMetadataDTO.getForLoop() ) );
        }
        if ( stepResultMetadataDTO.getWhileLoop() != null ) {
            stepResultMetadataDTOBuilder.setWhileLoop( stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO( stepResultMetadataDTO.getWhileLoop() ) );
        }
        if ( stepResultMetadataDTO.getLog() != null ) {
            stepResultMetadataDTOBuilder.setLog( stepResultMetadataDTO.getLog() );
        }
        if ( stepResultMetadataDTO.getHeaderRuntimeData() != null ) {
            // The JSONObject's own JSON text is parsed directly; in the Struct every number
            // becomes a double, so 3 reads back as 3.0.
            stepResultMetadataDTOBuilder.setHeaderRuntimeData( jSONObjectToStruct( stepResultMetadataDTO.getHeaderRuntimeData() ) );
        }
        if ( stepResultMetadataDTO.getBodyRuntimeData() != null ) {
            stepResultMetadataDTOBuilder.setBodyRuntimeData( jSONObjectToStruct( stepResultMetadataDTO.getBodyRuntimeData() ) );
        }
        if ( stepResultMetadataDTO.getTestStep() != null ) {
            stepResultMetadataDTOBuilder.setTestStep( map( stepResultMetadataDTO.getTestStep() ) );
        }
        if ( stepResultMetadataDTO.getViewPortRect() != null ) {
            // The viewport rectangle is sent as a Struct of its JSON form rather than as a typed
            // message.
            stepResultMetadataDTOBuilder.setViewPortRect( viewPortRectToViewPortRect( stepResultMetadataDTO.getViewPortRect() ) );
        }

        return stepResultMetadataDTOBuilder.build();
    }

    /**
     * Mirrors a test step held inside step-result metadata. Most scalars are copied as they are;
     * priority, step type and condition type become text, the expected if-condition results and
     * the API step entity go into Any values, and the plugin NLP entity and both screenshot
     * settings become Structs. The data map, UI identifier, plugin step details, step group and
     * for-loop conditions go through map overloads, and the custom function step through
     * mapCustomFunctionStepEntity.
     */
    @Override
    public StepResultMetadataTestStepDTO mapStepResultMetadataTestStepDTOBase(com.draralio.testengine.dto.StepResultMetadataTestStepDTO dto) {
        if ( dto == null ) {
            return null;
        }

        com.proto.models.StepResultMetadataTestStepDTO.Builder stepResultMetadataTestStepDTO = com.proto.models.StepResultMetadataTestStepDTO.newBuilder();

        if ( dto.getIfConditionExpectedResults() != null ) {
            // The expected results can be any object and so are packed as an Any;
            // mapTestCaseStepEntityBase and mapTestStepDataMapEntityBase handle the same field in
            // the same way.
            stepResultMetadataTestStepDTO.setIfConditionExpectedResults( objectToAny( dto.getIfConditionExpectedResults() ) );
        }
        if ( dto.getKibbutzPluginNlpEntity() != null ) {
            // The plugin NLP entity becomes a Struct here and in mapTestCaseStepEntityBase, so
            // both carry the same JSON shape.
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
            // Priority, step type and condition type go through the String.valueOf helpers, so
            // each is sent as its constant text.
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
            // The password and encryption flags are copied as they are; no value is masked or
            // changed here.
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
            // The UI identifier, plugin step details and step group each go through the map
            // overload picked by their declared type.
            stepResultMetadataTestStepDTO.setUiIdentifier( map( dto.getUiIdentifier() ) );
        }
        if ( dto.getKibbutzPluginStepDetails() != null ) {
            stepResultMetadataTestStepDTO.setKibbutzPluginStepDetails( map( dto.getKibbutzPluginStepDetails() ) );
        }
        if ( dto.getCustomFunctionStepEntity() != null ) {
            // Goes through mapCustomFunctionStepEntity, the same entry point that the step data
            // map and the test case step use.
            stepResultMetadataTestStepDTO.setCustomFunctionStepEntity( mapCustomFunctionStepEntity( dto.getCustomFunctionStepEntity() ) );
        }
        if ( dto.getVisualEnabled() != null ) {
            stepResultMetadataTestStepDTO.setVisualEnabled( dto.getVisualEnabled() );
        }
        if ( dto.getScreenshot() != null ) {
            // The screenshot and step-level screenshot settings both become Structs through
            // separate helpers that share toStruct.
            stepResultMetadataTestStepDTO.setScreenshot( screenshotToScreenshot( dto.getScreenshot() ) );
        }
        // Unlike its neighbours, this retry count is written with no null check, so the target
        // always gets the getter's value.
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
            // aPIStepEntityToAny forwards to objectToAny, so the API step entity travels as an
            // Any, in the same way as the expected results above.
            stepResultMetadataTestStepDTO.setApiStepEntity( aPIStepEntityToAny( dto.getApiStepEntity() ) );
        }
        if ( dto.getStepGroupEntity() != null ) {
            // Here the step group goes through a map overload; mapTestCaseStepEntityBase instead
            // packs its step group through testCaseEntityToAny.
            stepResultMetadataTestStepDTO.setStepGroupEntity( map( dto.getStepGroupEntity() ) );
        }
        if ( dto.getForLoopConditionsEntity() != null ) {
            // Reuses map(ForLoopConditionsEntity), so the conditions are converted in the same way
            // as in a step result.
            stepResultMetadataTestStepDTO.setForLoopConditionsEntity( map( dto.getForLoopConditionsEntity() ) );
        }
        if ( dto.getIsInvalid() != null ) {
            stepResultMetadataTestStepDTO.setIsInvalid( dto.getIsInvalid() );
        }
        if ( dto.getMaxRetries() != null ) {
            // maxRetries and retryCount are separate fields, each guarded and copied on its own.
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

    /**
     * Copies an attribute's name and its NLP variable name, each only when present.
     */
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

    /**
     * Translates the engine locator enum into the protobuf enum constant by constant. Every name
     * matches one to one except name, which becomes NAME; for example, xpath maps to
     * LocatorType.xpath. A constant without a case throws IllegalArgumentException, so a locator
     * added to the engine enum needs a matching case here and a matching protobuf value.
     */
    @Override
    public LocatorType map(com.draralio.testengine.entity.LocatorType locatorType) {
        // Null gives null here, not a default constant; every caller in this class checks for null
        // before calling, because the protobuf setter would reject null.
        if ( locatorType == null ) {
            return null;
        }

        LocatorType locatorType1;

        switch ( locatorType ) {
            // This is the only renamed constant: the engine's name becomes NAME in the protobuf
            // enum.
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
            // Reached by any engine constant that has no case above; the message names that
            // constant, so a constant foo gives "Unexpected enum constant: foo".
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + locatorType );
        }

        return locatorType1;
    }

    /**
     * Copies a stored element together with its locator. The created type and host type become
     * text, the locator type goes through the switch in map(LocatorType), the metadata is parsed
     * from a JSONObject into a Struct, and the current element goes through the map overload for
     * its type.
     */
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
            // A locator constant with no case in the switch throws here, and that aborts the
            // conversion of the whole element.
            elementEntity1.setLocatorType( map( elementEntity.getLocatorType() ) );
        }
        if ( elementEntity.getScreenName() != null ) {
            elementEntity1.setScreenName( elementEntity.getScreenName() );
        }
        if ( elementEntity.getIsAdvanced() != null ) {
            elementEntity1.setIsAdvanced( elementEntity.getIsAdvanced() );
        }
        if ( elementEntity.getMetadata() != null ) {
            // Element metadata is a JSONObject, so toStruct reads its own JSON text and does not
            // use Jackson.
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
            // The current element is converted by type; its copy carries only the tag, as
            // mapCurrentElementEntityBase shows.
            elementEntity1.setCurrentElement( map( elementEntity.getCurrentElement() ) );
        }
        if ( elementEntity.getFlutterCoordinates() != null ) {
            elementEntity1.setFlutterCoordinates( elementEntity.getFlutterCoordinates() );
        }

        return elementEntity1.build();
    }

    /**
     * Copies only the tag of the current element; a source with a null tag gives an empty message.
     */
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

    /**
     * Reads no field of the source: a non-null source gives an empty message and a null source
     * gives null.
     */
    @Override
    public KibbutzPluginStepDetails mapKibbutzPluginStepDetailsBase(com.draralio.testengine.entity.KibbutzPluginStepDetails source) {
        if ( source == null ) {
            return null;
        }

        KibbutzPluginStepDetails.Builder kibbutzPluginStepDetails = KibbutzPluginStepDetails.newBuilder();

        return kibbutzPluginStepDetails.build();
    }

    /**
     * Copies the element name only, when it is present.
     */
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

    /**
     * The type becomes text through the shared test data type helper, and the value is copied as
     * it is.
     */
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

    /**
     * Copies the environment's id and name, each only when present.
     */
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

    /**
     * Copies the data profile's id and name, each only when present.
     */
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

    /**
     * Copies id and name and turns the params JSONObject into a Struct; nested arrays in the
     * params become list values, and nested objects become nested Structs.
     */
    @Override
    public KibbutzTestDataSet mapKibbutzTestDataSet(com.draralio.testengine.entity.KibbutzTestDataSet source) {
        if ( source == null ) {
            return null;
        }

        KibbutzTestDataSet.Builder kibbutzTestDataSet = KibbutzTestDataSet.newBuilder();

        if ( source.getId() != null ) {
            kibbutzTestDataSet.setId( source.getId() );
        }
        if ( source.getName() != null ) {
            kibbutzTestDataSet.setName( source.getName() );
        }
        if ( source.getParams() != null ) {
            kibbutzTestDataSet.setParams( jSONObjectToStruct( source.getParams() ) );
        }

        return kibbutzTestDataSet.build();
    }

    /**
     * Copies a test case together with its run context. The result becomes text, the after-test
     * case is converted by this same method, and the after-test config and the test data profile
     * become Structs. The recursion is as deep as the chain of after-test cases.
     */
    @Override
    public TestCaseEntity map(com.draralio.testengine.entity.TestCaseEntity testcaseEntity) {
        if ( testcaseEntity == null ) {
            return null;
        }

        TestCaseEntity.Builder testCaseEntity = TestCaseEntity.newBuilder();

        if ( testcaseEntity.getId() != null ) {
            testCaseEntity.setId( testcaseEntity.getId() );
        }
        if ( testcaseEntity.getTestCaseName() != null ) {
            testCaseEntity.setTestCaseName( testcaseEntity.getTestCaseName() );
        }
        if ( testcaseEntity.getIsStepGroup() != null ) {
            testCaseEntity.setIsStepGroup( testcaseEntity.getIsStepGroup() );
        }
        if ( testcaseEntity.getGroupResultId() != null ) {
            testCaseEntity.setGroupResultId( testcaseEntity.getGroupResultId() );
        }
        if ( testcaseEntity.getResult() != null ) {
            // The result goes through the String.valueOf helper here, while mapTestCaseResult
            // calls name() on its result directly.
            testCaseEntity.setResult( resultConstantToResultConstant( testcaseEntity.getResult() ) );
        }
        if ( testcaseEntity.getTestDataId() != null ) {
            testCaseEntity.setTestDataId( testcaseEntity.getTestDataId() );
        }
        if ( testcaseEntity.getErrorCode() != null ) {
            testCaseEntity.setErrorCode( testcaseEntity.getErrorCode() );
        }
        if ( testcaseEntity.getMessage() != null ) {
            testCaseEntity.setMessage( testcaseEntity.getMessage() );
        }
        if ( testcaseEntity.getPhoneNumberId() != null ) {
            testCaseEntity.setPhoneNumberId( testcaseEntity.getPhoneNumberId() );
        }
        if ( testcaseEntity.getMailBoxId() != null ) {
            testCaseEntity.setMailBoxId( testcaseEntity.getMailBoxId() );
        }
        if ( testcaseEntity.getConsiderVisualTestResult() != null ) {
            testCaseEntity.setConsiderVisualTestResult( testcaseEntity.getConsiderVisualTestResult() );
        }
        if ( testcaseEntity.getExpectedToFail() != null ) {
            testCaseEntity.setExpectedToFail( testcaseEntity.getExpectedToFail() );
        }
        if ( testcaseEntity.getIsDataDriven() != null ) {
            testCaseEntity.setIsDataDriven( testcaseEntity.getIsDataDriven() );
        }
        if ( testcaseEntity.getTestDataSetName() != null ) {
            testCaseEntity.setTestDataSetName( testcaseEntity.getTestDataSetName() );
        }
        if ( testcaseEntity.getPreRequisite() != null ) {
            testCaseEntity.setPreRequisite( testcaseEntity.getPreRequisite() );
        }
        if ( testcaseEntity.getTestCaseResultId() != null ) {
            testCaseEntity.setTestCaseResultId( testcaseEntity.getTestCaseResultId() );
        }
        if ( testcaseEntity.getTestDataIndex() != null ) {
            testCaseEntity.setTestDataIndex( testcaseEntity.getTestDataIndex() );
        }
        if ( testcaseEntity.getParentTestDataId() != null ) {
            testCaseEntity.setParentTestDataId( testcaseEntity.getParentTestDataId() );
        }
        if ( testcaseEntity.getParentIteration() != null ) {
            testCaseEntity.setParentIteration( testcaseEntity.getParentIteration() );
        }
        if ( testcaseEntity.getTestStepId() != null ) {
            testCaseEntity.setTestStepId( testcaseEntity.getTestStepId() );
        }
        if ( testcaseEntity.getHasAfterTest() != null ) {
            testCaseEntity.setHasAfterTest( testcaseEntity.getHasAfterTest() );
        }
        if ( testcaseEntity.getIsAfterTest() != null ) {
            testCaseEntity.setIsAfterTest( testcaseEntity.getIsAfterTest() );
        }
        if ( testcaseEntity.getAfterTestCaseEntity() != null ) {
            // Recursive call: a case with one after-test case that has none of its own gives a
            // message nested one level deep.
            testCaseEntity.setAfterTestCaseEntity( map( testcaseEntity.getAfterTestCaseEntity() ) );
        }
        if ( testcaseEntity.getAfterTestCaseConfig() != null ) {
            testCaseEntity.setAfterTestCaseConfig( afterTestCaseConfigEntityToAfterTestCaseConfigEntity( testcaseEntity.getAfterTestCaseConfig() ) );
        }
        if ( testcaseEntity.getIsIterationEntity() != null ) {
            testCaseEntity.setIsIterationEntity( testcaseEntity.getIsIterationEntity() );
        }
        if ( testcaseEntity.getIsLastIteration() != null ) {
            testCaseEntity.setIsLastIteration( testcaseEntity.getIsLastIteration() );
        }
        if ( testcaseEntity.getRecentNavigatedUrl() != null ) {
            testCaseEntity.setRecentNavigatedUrl( testcaseEntity.getRecentNavigatedUrl() );
        }
        if ( testcaseEntity.getTestDataProfileEntity() != null ) {
            // Shares its Struct helper with mapTestCaseStepEntityBase, so both messages carry the
            // profile in the same JSON shape.
            testCaseEntity.setTestDataProfileEntity( testDataProfileEntityToTestDataProfileEntity( testcaseEntity.getTestDataProfileEntity() ) );
        }
        if ( testcaseEntity.getExecutionLogUploadUrl() != null ) {
            testCaseEntity.setExecutionLogUploadUrl( testcaseEntity.getExecutionLogUploadUrl() );
        }
        if ( testcaseEntity.getAfterTestHostCaseResultId() != null ) {
            testCaseEntity.setAfterTestHostCaseResultId( testcaseEntity.getAfterTestHostCaseResultId() );
        }
        if ( testcaseEntity.getParentId() != null ) {
            testCaseEntity.setParentId( testcaseEntity.getParentId() );
        }
        if ( testcaseEntity.getCaseEligbleForHighlight() != null ) {
            testCaseEntity.setCaseEligbleForHighlight( testcaseEntity.getCaseEligbleForHighlight() );
        }
        if ( testcaseEntity.getIsExecutionCompleted() != null ) {
            testCaseEntity.setIsExecutionCompleted( testcaseEntity.getIsExecutionCompleted() );
        }

        return testCaseEntity.build();
    }

    /**
     * Converts a step's data map. Expected if-condition results become an Any, the condition type
     * becomes text, the custom step goes through mapCustomFunctionStepEntity, the for and while
     * loops become Structs, and the identifier, attribute and while-condition values are copied as
     * they are.
     */
    @Override
    public TestStepDataMapEntity mapTestStepDataMapEntityBase(com.draralio.testengine.entity.TestStepDataMapEntity testStepDataMapEntity) {
        if ( testStepDataMapEntity == null ) {
            return null;
        }

        TestStepDataMapEntity.Builder testStepDataMapEntity1 = TestStepDataMapEntity.newBuilder();

        if ( testStepDataMapEntity.getIfConditionExpectedResults() != null ) {
            testStepDataMapEntity1.setIfConditionExpectedResults( objectToAny( testStepDataMapEntity.getIfConditionExpectedResults() ) );
        }
        if ( testStepDataMapEntity.getConditionType() != null ) {
            // Uses testStepConditionTypeToTestStepConditionType, while test steps send their
            // condition type through conditionTypeToConditionType.
            testStepDataMapEntity1.setConditionType( testStepConditionTypeToTestStepConditionType( testStepDataMapEntity.getConditionType() ) );
        }
        if ( testStepDataMapEntity.getCustomStep() != null ) {
            testStepDataMapEntity1.setCustomStep( mapCustomFunctionStepEntity( testStepDataMapEntity.getCustomStep() ) );
        }
        if ( testStepDataMapEntity.getUiIdentifier() != null ) {
            // The plain, from and to UI identifiers are copied as separate fields, so a drag-style
            // step can carry both ends at once.
            testStepDataMapEntity1.setUiIdentifier( testStepDataMapEntity.getUiIdentifier() );
        }
        if ( testStepDataMapEntity.getFromUiIdentifier() != null ) {
            testStepDataMapEntity1.setFromUiIdentifier( testStepDataMapEntity.getFromUiIdentifier() );
        }
        if ( testStepDataMapEntity.getToUiIdentifier() != null ) {
            testStepDataMapEntity1.setToUiIdentifier( testStepDataMapEntity.getToUiIdentifier() );
        }
        if ( testStepDataMapEntity.getAttribute() != null ) {
            testStepDataMapEntity1.setAttribute( testStepDataMapEntity.getAttribute() );
        }
        if ( testStepDataMapEntity.getForLoop() != null ) {
            // The for-loop and while-loop entities use separate helpers, but both reach toStruct.
            testStepDataMapEntity1.setForLoop( testStepForLoopEntityToTestStepForLoopEntity( testStepDataMapEntity.getForLoop() ) );
        }
        if ( testStepDataMapEntity.getWhileLoop() != null ) {
            testStepDataMapEntity1.setWhileLoop( testStepWhileLoopEntityToTestStepWhileLoopEntity( testStepDataMapEntity.getWhileLoop() ) );
        }
        if ( testStepDataMapEntity.getWhileCondition() != null ) {
            testStepDataMapEntity1.setWhileCondition( testStepDataMapEntity.getWhileCondition() );
        }

        return testStepDataMapEntity1.build();
    }

    /**
     * Copies the encryption flag, type and value, and converts the test data function through
     * mapTestDataFunctionEntity.
     */
    @Override
    public TestStepNlpDataEntity mapTestStepNlpData(com.draralio.testengine.entity.TestStepNlpDataEntity testStepNlpDataEntity) {
        if ( testStepNlpDataEntity == null ) {
            return null;
        }

        TestStepNlpDataEntity.Builder testStepNlpDataEntity1 = TestStepNlpDataEntity.newBuilder();

        if ( testStepNlpDataEntity.getIsEncrypted() != null ) {
            testStepNlpDataEntity1.setIsEncrypted( testStepNlpDataEntity.getIsEncrypted() );
        }
        if ( testStepNlpDataEntity.getType() != null ) {
            testStepNlpDataEntity1.setType( testStepNlpDataEntity.getType() );
        }
        if ( testStepNlpDataEntity.getValue() != null ) {
            testStepNlpDataEntity1.setValue( testStepNlpDataEntity.getValue() );
        }
        if ( testStepNlpDataEntity.getTestDataFunction() != null ) {
            testStepNlpDataEntity1.setTestDataFunction( mapTestDataFunctionEntity( testStepNlpDataEntity.getTestDataFunction() ) );
        }

        return testStepNlpDataEntity1.build();
    }

    /**
     * Copies class name, function name, binary file URL and type. The type is copied as it is,
     * unlike the custom function type in mapTestDataFunctionEntityBase, which goes through a text
     * helper.
     */
    @Override
    public CustomFunctionStepEntity mapCustomFunctionStepEntityBase(com.draralio.testengine.entity.CustomFunctionStepEntity customFunctionStepEntity) {
        if ( customFunctionStepEntity == null ) {
            return null;
        }

        CustomFunctionStepEntity.Builder customFunctionStepEntity1 = CustomFunctionStepEntity.newBuilder();

        if ( customFunctionStepEntity.getClassName() != null ) {
            customFunctionStepEntity1.setClassName( customFunctionStepEntity.getClassName() );
        }
        if ( customFunctionStepEntity.getFunctionName() != null ) {
            customFunctionStepEntity1.setFunctionName( customFunctionStepEntity.getFunctionName() );
        }
        if ( customFunctionStepEntity.getBinaryFileUrl() != null ) {
            customFunctionStepEntity1.setBinaryFileUrl( customFunctionStepEntity.getBinaryFileUrl() );
        }
        if ( customFunctionStepEntity.getType() != null ) {
            customFunctionStepEntity1.setType( customFunctionStepEntity.getType() );
        }

        return customFunctionStepEntity1.build();
    }

    /**
     * Converts a full test case step. It shares most fields with
     * mapStepResultMetadataTestStepDTOBase and adds keyword, parameter, step details, template
     * details, the test data name, value and type, a test data profile, and the loop-while
     * condition step, which goes through mapTestCaseStepEntity and can itself hold a further step.
     */
    @Override
    public TestCaseStepEntity mapTestCaseStepEntityBase(com.draralio.testengine.entity.TestCaseStepEntity testCaseStepEntity) {
        if ( testCaseStepEntity == null ) {
            return null;
        }

        TestCaseStepEntity.Builder testCaseStepEntity1 = TestCaseStepEntity.newBuilder();

        if ( testCaseStepEntity.getIfConditionExpectedResults() != null ) {
            // The expected if-condition results are packed as an Any, in the same way as in the
            // step's data map.
            testCaseStepEntity1.setIfConditionExpectedResults( objectToAny( testCaseStepEntity.getIfConditionExpectedResults() ) );
        }
        if ( testCaseStepEntity.getKibbutzPluginNlpEntity() != null ) {
            testCaseStepEntity1.setKibbutzPluginNlpEntity( kibbutzPluginNlpEntityToKibbutzPluginNlpEntity( testCaseStepEntity.getKibbutzPluginNlpEntity() ) );
        }
        if ( testCaseStepEntity.getId() != null ) {
            testCaseStepEntity1.setId( testCaseStepEntity.getId() );
        }
        if ( testCaseStepEntity.getStepLevelScreenshot() != null ) {
            testCaseStepEntity1.setStepLevelScreenshot( stepLevelScreenshotToStepLevelScreenshot( testCaseStepEntity.getStepLevelScreenshot() ) );
        }
        if ( testCaseStepEntity.getTestCaseId() != null ) {
            testCaseStepEntity1.setTestCaseId( testCaseStepEntity.getTestCaseId() );
        }
        if ( testCaseStepEntity.getExecutionId() != null ) {
            testCaseStepEntity1.setExecutionId( testCaseStepEntity.getExecutionId() );
        }
        if ( testCaseStepEntity.getPreRequisite() != null ) {
            testCaseStepEntity1.setPreRequisite( testCaseStepEntity.getPreRequisite() );
        }
        if ( testCaseStepEntity.getParentId() != null ) {
            testCaseStepEntity1.setParentId( testCaseStepEntity.getParentId() );
        }
        if ( testCaseStepEntity.getConditionalStepParentId() != null ) {
            testCaseStepEntity1.setConditionalStepParentId( testCaseStepEntity.getConditionalStepParentId() );
        }
        if ( testCaseStepEntity.getBlockId() != null ) {
            testCaseStepEntity1.setBlockId( testCaseStepEntity.getBlockId() );
        }
        if ( testCaseStepEntity.getPriority() != null ) {
            // Priority, step type and condition type become text through the same helpers that the
            // metadata test step uses.
            testCaseStepEntity1.setPriority( testStepPriorityToTestStepPriority( testCaseStepEntity.getPriority() ) );
        }
        if ( testCaseStepEntity.getType() != null ) {
            testCaseStepEntity1.setType( testStepTypeToTestStepType( testCaseStepEntity.getType() ) );
        }
        if ( testCaseStepEntity.getWaitTime() != null ) {
            testCaseStepEntity1.setWaitTime( testCaseStepEntity.getWaitTime() );
        }
        if ( testCaseStepEntity.getIsGlobalTimeOutApplied() != null ) {
            testCaseStepEntity1.setIsGlobalTimeOutApplied( testCaseStepEntity.getIsGlobalTimeOutApplied() );
        }
        if ( testCaseStepEntity.getStepGroupId() != null ) {
            testCaseStepEntity1.setStepGroupId( testCaseStepEntity.getStepGroupId() );
        }
        if ( testCaseStepEntity.getIndex() != null ) {
            testCaseStepEntity1.setIndex( testCaseStepEntity.getIndex() );
        }
        if ( testCaseStepEntity.getScreenshotPath() != null ) {
            testCaseStepEntity1.setScreenshotPath( testCaseStepEntity.getScreenshotPath() );
        }
        if ( testCaseStepEntity.getScreenshotFileLocation() != null ) {
            testCaseStepEntity1.setScreenshotFileLocation( testCaseStepEntity.getScreenshotFileLocation() );
        }
        if ( testCaseStepEntity.getResultScreenShotPath() != null ) {
            testCaseStepEntity1.setResultScreenShotPath( testCaseStepEntity.getResultScreenShotPath() );
        }
        if ( testCaseStepEntity.getElementScreenShotPath() != null ) {
            testCaseStepEntity1.setElementScreenShotPath( testCaseStepEntity.getElementScreenShotPath() );
        }
        if ( testCaseStepEntity.getPageSourcePath() != null ) {
            testCaseStepEntity1.setPageSourcePath( testCaseStepEntity.getPageSourcePath() );
        }
        if ( testCaseStepEntity.getTemplateId() != null ) {
            testCaseStepEntity1.setTemplateId( testCaseStepEntity.getTemplateId() );
        }
        if ( testCaseStepEntity.getKeyword() != null ) {
            testCaseStepEntity1.setKeyword( testCaseStepEntity.getKeyword() );
        }
        if ( testCaseStepEntity.getConditionType() != null ) {
            testCaseStepEntity1.setConditionType( conditionTypeToConditionType( testCaseStepEntity.getConditionType() ) );
        }
        if ( testCaseStepEntity.getStepOrder() != null ) {
            testCaseStepEntity1.setStepOrder( testCaseStepEntity.getStepOrder() );
        }
        if ( testCaseStepEntity.getElement() != null ) {
            testCaseStepEntity1.setElement( testCaseStepEntity.getElement() );
        }
        if ( testCaseStepEntity.getParentFieldName() != null ) {
            testCaseStepEntity1.setParentFieldName( testCaseStepEntity.getParentFieldName() );
        }
        if ( testCaseStepEntity.getUiIdentifierName() != null ) {
            testCaseStepEntity1.setUiIdentifierName( testCaseStepEntity.getUiIdentifierName() );
        }
        if ( testCaseStepEntity.getUiIdentifierDefinition() != null ) {
            testCaseStepEntity1.setUiIdentifierDefinition( testCaseStepEntity.getUiIdentifierDefinition() );
        }
        if ( testCaseStepEntity.getTestDataType() != null ) {
            testCaseStepEntity1.setTestDataType( testCaseStepEntity.getTestDataType() );
        }
        if ( testCaseStepEntity.getTestDataName() != null ) {
            testCaseStepEntity1.setTestDataName( testCaseStepEntity.getTestDataName() );
        }
        if ( testCaseStepEntity.getTestDataValue() != null ) {
            testCaseStepEntity1.setTestDataValue( testCaseStepEntity.getTestDataValue() );
        }
        if ( testCaseStepEntity.getTestDataId() != null ) {
            testCaseStepEntity1.setTestDataId( testCaseStepEntity.getTestDataId() );
        }
        if ( testCaseStepEntity.getTestDataSetId() != null ) {
            testCaseStepEntity1.setTestDataSetId( testCaseStepEntity.getTestDataSetId() );
        }
        if ( testCaseStepEntity.getTestDataIndex() != null ) {
            testCaseStepEntity1.setTestDataIndex( testCaseStepEntity.getTestDataIndex() );
        }
        if ( testCaseStepEntity.getSetName() != null ) {
            testCaseStepEntity1.setSetName( testCaseStepEntity.getSetName() );
        }
        if ( testCaseStepEntity.getTestDataValuePreSignedURL() != null ) {
            testCaseStepEntity1.setTestDataValuePreSignedURL( testCaseStepEntity.getTestDataValuePreSignedURL() );
        }
        if ( testCaseStepEntity.getLocatorStrategy() != null ) {
            testCaseStepEntity1.setLocatorStrategy( testCaseStepEntity.getLocatorStrategy() );
        }
        if ( testCaseStepEntity.getHasPassword() != null ) {
            testCaseStepEntity1.setHasPassword( testCaseStepEntity.getHasPassword() );
        }
        if ( testCaseStepEntity.getIsEncrypted() != null ) {
            testCaseStepEntity1.setIsEncrypted( testCaseStepEntity.getIsEncrypted() );
        }
        if ( testCaseStepEntity.getAttribute() != null ) {
            testCaseStepEntity1.setAttribute( testCaseStepEntity.getAttribute() );
        }
        if ( testCaseStepEntity.getIteration() != null ) {
            testCaseStepEntity1.setIteration( testCaseStepEntity.getIteration() );
        }
        if ( testCaseStepEntity.getTestDataProfileName() != null ) {
            testCaseStepEntity1.setTestDataProfileName( testCaseStepEntity.getTestDataProfileName() );
        }
        if ( testCaseStepEntity.getAction() != null ) {
            testCaseStepEntity1.setAction( testCaseStepEntity.getAction() );
        }
        if ( testCaseStepEntity.getParameter() != null ) {
            // The parameter, step details and template details become Structs of their JSON form
            // through three separate helpers.
            testCaseStepEntity1.setParameter( keywordEntityToKeywordEntity( testCaseStepEntity.getParameter() ) );
        }
        if ( testCaseStepEntity.getSnippetEnabled() != null ) {
            testCaseStepEntity1.setSnippetEnabled( testCaseStepEntity.getSnippetEnabled() );
        }
        if ( testCaseStepEntity.getSnippetClass() != null ) {
            testCaseStepEntity1.setSnippetClass( testCaseStepEntity.getSnippetClass() );
        }
        if ( testCaseStepEntity.getUiIdentifier() != null ) {
            testCaseStepEntity1.setUiIdentifier( map( testCaseStepEntity.getUiIdentifier() ) );
        }
        if ( testCaseStepEntity.getStepDetails() != null ) {
            testCaseStepEntity1.setStepDetails( stepDetailsToStepDetails( testCaseStepEntity.getStepDetails() ) );
        }
        if ( testCaseStepEntity.getKibbutzPluginStepDetails() != null ) {
            testCaseStepEntity1.setKibbutzPluginStepDetails( map( testCaseStepEntity.getKibbutzPluginStepDetails() ) );
        }
        if ( testCaseStepEntity.getCustomFunctionStepEntity() != null ) {
            testCaseStepEntity1.setCustomFunctionStepEntity( mapCustomFunctionStepEntity( testCaseStepEntity.getCustomFunctionStepEntity() ) );
        }
        if ( testCaseStepEntity.getVisualEnabled() != null ) {
            testCaseStepEntity1.setVisualEnabled( testCaseStepEntity.getVisualEnabled() );
        }
        if ( testCaseStepEntity.getScreenshot() != null ) {
            testCaseStepEntity1.setScreenshot( screenshotToScreenshot( testCaseStepEntity.getScreenshot() ) );
        }
        // Written without a null check, just as in the metadata test step mapping, so the getter's
        // value is always set.
        testCaseStepEntity1.setNoOfRetriesOnStepFailure( testCaseStepEntity.getNoOfRetriesOnStepFailure() );
        if ( testCaseStepEntity.getFailureMessage() != null ) {
            testCaseStepEntity1.setFailureMessage( testCaseStepEntity.getFailureMessage() );
        }
        if ( testCaseStepEntity.getReRunCurrentStep() != null ) {
            testCaseStepEntity1.setReRunCurrentStep( testCaseStepEntity.getReRunCurrentStep() );
        }
        if ( testCaseStepEntity.getRunCurrentStep() != null ) {
            testCaseStepEntity1.setRunCurrentStep( testCaseStepEntity.getRunCurrentStep() );
        }
        if ( testCaseStepEntity.getMaxIterations() != null ) {
            testCaseStepEntity1.setMaxIterations( testCaseStepEntity.getMaxIterations() );
        }
        if ( testCaseStepEntity.getStepGroupEntity() != null ) {
            // The step group is first mapped to a protobuf TestCaseEntity by map and then handed
            // to objectToAny through testCaseEntityToAny.
            testCaseStepEntity1.setStepGroupEntity( testCaseEntityToAny( testCaseStepEntity.getStepGroupEntity() ) );
        }
        if ( testCaseStepEntity.getForLoopConditionsEntity() != null ) {
            testCaseStepEntity1.setForLoopConditionsEntity( map( testCaseStepEntity.getForLoopConditionsEntity() ) );
        }
        if ( testCaseStepEntity.getIsInvalid() != null ) {
            testCaseStepEntity1.setIsInvalid( testCaseStepEntity.getIsInvalid() );
        }
        if ( testCaseStepEntity.getMaxRetries() != null ) {
            testCaseStepEntity1.setMaxRetries( testCaseStepEntity.getMaxRetries() );
        }
        if ( testCaseStepEntity.getTestDataProfileEntity() != null ) {
            testCaseStepEntity1.setTestDataProfileEntity( testDataProfileEntityToTestDataProfileEntity( testCaseStepEntity.getTestDataProfileEntity() ) );
        }
        if ( testCaseStepEntity.getLoopWhileConditionStep() != null ) {
            // A nested condition step is converted through mapTestCaseStepEntity, so the depth
            // follows the chain of nested condition steps.
            testCaseStepEntity1.setLoopWhileConditionStep( mapTestCaseStepEntity( testCaseStepEntity.getLoopWhileConditionStep() ) );
        }
        if ( testCaseStepEntity.getUftTemplateDetails() != null ) {
            testCaseStepEntity1.setUftTemplateDetails( uftTemplateDetailsEntityToUftTemplateDetailsEntity( testCaseStepEntity.getUftTemplateDetails() ) );
        }
        if ( testCaseStepEntity.getSkipStepExecution() != null ) {
            testCaseStepEntity1.setSkipStepExecution( testCaseStepEntity.getSkipStepExecution() );
        }
        if ( testCaseStepEntity.getSkipStepMessage() != null ) {
            testCaseStepEntity1.setSkipStepMessage( testCaseStepEntity.getSkipStepMessage() );
        }
        if ( testCaseStepEntity.getRetryCount() != null ) {
            testCaseStepEntity1.setRetryCount( testCaseStepEntity.getRetryCount() );
        }
        if ( testCaseStepEntity.getIsManualStepResultHandling() != null ) {
            testCaseStepEntity1.setIsManualStepResultHandling( testCaseStepEntity.getIsManualStepResultHandling() );
        }
        if ( testCaseStepEntity.getIsDebugRetry() != null ) {
            testCaseStepEntity1.setIsDebugRetry( testCaseStepEntity.getIsDebugRetry() );
        }
        if ( testCaseStepEntity.getStepNumber() != null ) {
            testCaseStepEntity1.setStepNumber( testCaseStepEntity.getStepNumber() );
        }
        if ( testCaseStepEntity.getIndent() != null ) {
            testCaseStepEntity1.setIndent( testCaseStepEntity.getIndent() );
        }
        if ( testCaseStepEntity.getHighlightElement() != null ) {
            testCaseStepEntity1.setHighlightElement( testCaseStepEntity.getHighlightElement() );
        }
        if ( testCaseStepEntity.getScreenshotStrategy() != null ) {
            // The screenshot strategy becomes its constant text through its String.valueOf helper.
            testCaseStepEntity1.setScreenshotStrategy( screenshotStrategyToScreenshotStrategy( testCaseStepEntity.getScreenshotStrategy() ) );
        }

        return testCaseStepEntity1.build();
    }

    /**
     * Copies a test case result. The result enum is sent by name and the iteration as text, and
     * afterTestParentResult is converted by this same method, one level for each link in the
     * chain.
     */
    @Override
    public com.proto.models.TestCaseResult mapTestCaseResult(com.draralio.testengine.entity.TestCaseResult source) {
        if ( source == null ) {
            return null;
        }

        com.proto.models.TestCaseResult.Builder testCaseResult = com.proto.models.TestCaseResult.newBuilder();

        if ( source.getId() != null ) {
            testCaseResult.setId( source.getId() );
        }
        if ( source.getTestCaseId() != null ) {
            testCaseResult.setTestCaseId( source.getTestCaseId() );
        }
        if ( source.getTestCaseName() != null ) {
            testCaseResult.setTestCaseName( source.getTestCaseName() );
        }
        if ( source.getResult() != null ) {
            testCaseResult.setResult( source.getResult().name() );
        }
        if ( source.getMessage() != null ) {
            testCaseResult.setMessage( source.getMessage() );
        }
        if ( source.getDuration() != null ) {
            testCaseResult.setDuration( source.getDuration() );
        }
        if ( source.getIteration() != null ) {
            // String.valueOf turns the iteration into text, so an iteration of 2 arrives as "2".
            testCaseResult.setIteration( String.valueOf( source.getIteration() ) );
        }
        if ( source.getIsStepGroup() != null ) {
            testCaseResult.setIsStepGroup( source.getIsStepGroup() );
        }
        if ( source.getParentId() != null ) {
            testCaseResult.setParentId( source.getParentId() );
        }
        if ( source.getEnvRunId() != null ) {
            testCaseResult.setEnvRunId( source.getEnvRunId() );
        }
        if ( source.getTestDataId() != null ) {
            testCaseResult.setTestDataId( source.getTestDataId() );
        }
        if ( source.getTestDataSetName() != null ) {
            testCaseResult.setTestDataSetName( source.getTestDataSetName() );
        }
        if ( source.getCurrentIndex() != null ) {
            testCaseResult.setCurrentIndex( source.getCurrentIndex() );
        }
        if ( source.getErrorCode() != null ) {
            testCaseResult.setErrorCode( source.getErrorCode() );
        }
        if ( source.getAfterTestParentResult() != null ) {
            // Recursive call; it ends at the first result whose afterTestParentResult is null.
            testCaseResult.setAfterTestParentResult( mapTestCaseResult( source.getAfterTestParentResult() ) );
        }

        return testCaseResult.build();
    }

    /**
     * Wraps a converted test case result. A notification whose result is null gives an empty
     * message, not null.
     */
    @Override
    public com.proto.models.TestCaseResultNotificationDTO map(com.draralio.testengine.service.debugger.dto.TestCaseResultNotificationDTO source) {
        if ( source == null ) {
            return null;
        }

        com.proto.models.TestCaseResultNotificationDTO.Builder notification = com.proto.models.TestCaseResultNotificationDTO.newBuilder();

        if ( source.getTestCaseResult() != null ) {
            notification.setTestCaseResult( mapTestCaseResult( source.getTestCaseResult() ) );
        }

        return notification.build();
    }

    @Override
    public com.proto.models.ElementSearchNotificationDTO map(com.draralio.testengine.service.debugger.dto.ElementSearchNotificationDTO elementSearchNotificationDTO) {
        if ( elementSearchNotificationDTO == null ) {
            return null;
        }

        com.proto.models.ElementSearchNotificationDTO.Builder notification = com.proto.models.ElementSearchNotificationDTO.newBuilder();

        if ( elementSearchNotificationDTO.getXpath() != null ) {
            // The searched XPath is copied as text, and the step it belongs to is converted below.
            notification.setXpath( elementSearchNotificationDTO.getXpath() );
        }
        // The step's plugin test case results come through map(KibbutzPluginStepDetails).
        if ( elementSearchNotificationDTO.getTestStep() != null ) {
            notification.setTestStep( mapTestCaseStepEntity( elementSearchNotificationDTO.getTestStep() ) );
        }

        return notification.build();
    }

    /**
     * Converts a self-healing result: the original and healed locator values with their types
     * through map(LocatorType), score, tag, text, position, duration, status, result id and two
     * repeated lists. Null entries in either list are skipped, so a list of three with one null
     * gives two repeated entries.
     */
    @Override
    public com.proto.models.AutoHealedElement mapAutoHealedElementBase(com.draralio.testengine.entity.autoheal.AutoHealedElement source) {
        if ( source == null ) {
            return null;
        }

        com.proto.models.AutoHealedElement.Builder autoHealedElement = com.proto.models.AutoHealedElement.newBuilder();

        if ( source.getElementId() != null ) {
            autoHealedElement.setElementId( source.getElementId() );
        }
        if ( source.getOriginalLocatorValue() != null ) {
            autoHealedElement.setOriginalLocatorValue( source.getOriginalLocatorValue() );
        }
        if ( source.getOriginalLocatorType() != null ) {
            // Both locator types go through the switch, so a constant without a case throws here.
            autoHealedElement.setOriginalLocatorType( map( source.getOriginalLocatorType() ) );
        }
        if ( source.getHealedLocatorValue() != null ) {
            autoHealedElement.setHealedLocatorValue( source.getHealedLocatorValue() );
        }
        if ( source.getHealedLocatorType() != null ) {
            autoHealedElement.setHealedLocatorType( map( source.getHealedLocatorType() ) );
        }
        if ( source.getAiConfidenceScore() != null ) {
            autoHealedElement.setAiConfidenceScore( source.getAiConfidenceScore() );
        }
        if ( source.getTagName() != null ) {
            autoHealedElement.setTagName( source.getTagName() );
        }
        if ( source.getTextContent() != null ) {
            autoHealedElement.setTextContent( source.getTextContent() );
        }
        if ( source.getPosition() != null ) {
            // The position goes through mapAutoHealElementPosition, which copies each side only
            // when it is present.
            autoHealedElement.setPosition( mapAutoHealElementPosition( source.getPosition() ) );
        }
        if ( source.getHealDuration() != null ) {
            autoHealedElement.setHealDuration( source.getHealDuration() );
        }
        // Status is set on every call with no null check, so its value always comes from
        // mapAutoHealStatus, whatever getStatus returns.
        autoHealedElement.setStatus( mapAutoHealStatus( source.getStatus() ) );
        if ( source.getTestCaseResultId() != null ) {
            autoHealedElement.setTestCaseResultId( source.getTestCaseResultId() );
        }
        if ( source.getParentHierarchy() != null ) {
            // Entries are appended in list order; null entries are skipped because adding null to
            // a protobuf repeated field throws.
            for ( com.draralio.testengine.entity.autoheal.AutoHealedElement.ParentElement parent : source.getParentHierarchy() ) {
                if ( parent != null ) {
                    // Goes through mapParentElement rather than calling mapParentElementBase
                    // directly.
                    autoHealedElement.addParentHierarchy( mapParentElement( parent ) );
                }
            }
        }
        if ( source.getHostElements() != null ) {
            for ( com.draralio.testengine.entity.autoheal.AutoHealedElement.HostElementInfo host : source.getHostElements() ) {
                if ( host != null ) {
                    // Each host goes through mapHostElementInfo, which converts both locator types
                    // and sends the host type by name.
                    autoHealedElement.addHostElements( mapHostElementInfo( host ) );
                }
            }
        }

        return autoHealedElement.build();
    }

    /**
     * Copies x, y, width and height, each one independently, so a box known only in part is sent
     * with just its known values set.
     */
    @Override
    public com.proto.models.AutoHealElementPosition mapAutoHealElementPosition(com.draralio.testengine.entity.autoheal.AutoHealedElement.ElementPosition source) {
        if ( source == null ) {
            return null;
        }

        com.proto.models.AutoHealElementPosition.Builder position = com.proto.models.AutoHealElementPosition.newBuilder();

        if ( source.getX() != null ) {
            position.setX( source.getX() );
        }
        if ( source.getY() != null ) {
            position.setY( source.getY() );
        }
        if ( source.getWidth() != null ) {
            position.setWidth( source.getWidth() );
        }
        if ( source.getHeight() != null ) {
            position.setHeight( source.getHeight() );
        }

        return position.build();
    }

    /**
     * Copies the tag name and level of one ancestor, each only when present.
     */
    @Override
    public com.proto.models.ParentElement mapParentElementBase(com.draralio.testengine.entity.autoheal.AutoHealedElement.ParentElement source) {
        if ( source == null ) {
            return null;
        }

        com.proto.models.ParentElement.Builder parentElement = com.proto.models.ParentElement.newBuilder();

        if ( source.getTagName() != null ) {
            parentElement.setTagName( source.getTagName() );
        }
        if ( source.getLevel() != null ) {
            parentElement.setLevel( source.getLevel() );
        }

        return parentElement.build();
    }

    /**
     * Copies one host element's id, its healed and original locator values, and their types
     * through map(LocatorType); the host type is sent by constant name.
     */
    @Override
    public com.proto.models.HostElementInfo mapHostElementInfo(com.draralio.testengine.entity.autoheal.AutoHealedElement.HostElementInfo source) {
        if ( source == null ) {
            return null;
        }

        com.proto.models.HostElementInfo.Builder hostElementInfo = com.proto.models.HostElementInfo.newBuilder();

        if ( source.getId() != null ) {
            hostElementInfo.setId( source.getId() );
        }
        if ( source.getHealedLocatorValue() != null ) {
            hostElementInfo.setHealedLocatorValue( source.getHealedLocatorValue() );
        }
        if ( source.getHealedLocatorType() != null ) {
            hostElementInfo.setHealedLocatorType( map( source.getHealedLocatorType() ) );
        }
        if ( source.getOriginalLocatorValue() != null ) {
            hostElementInfo.setOriginalLocatorValue( source.getOriginalLocatorValue() );
        }
        if ( source.getOriginalLocatorType() != null ) {
            hostElementInfo.setOriginalLocatorType( map( source.getOriginalLocatorType() ) );
        }
        if ( source.getHostType() != null ) {
            // name() ignores any toString override, unlike the String.valueOf helpers that other
            // enum fields use.
            hostElementInfo.setHostType( source.getHostType().name() );
        }

        return hostElementInfo.build();
    }

    // Engine enums travel as their name.
    private String iterationTypeToIterationType(Object value) { return String.valueOf( value ); }
    /**
     * String.valueOf calls toString on the constant, which gives its name unless the enum
     * overrides toString. Every call site checks for null first, so these helpers never produce
     * the text "null" in this class.
     */
    private String testDataTypeToTestDataType(Object value) { return String.valueOf( value ); }
    private String operatorToOperator(Object value) { return String.valueOf( value ); }
    private String customFunctionTypeToCustomFunctionType(Object value) { return String.valueOf( value ); }
    private String testStepPriorityToTestStepPriority(Object value) { return String.valueOf( value ); }
    private String testStepTypeToTestStepType(Object value) { return String.valueOf( value ); }
    private String conditionTypeToConditionType(Object value) { return String.valueOf( value ); }
    private String elementCreateTypeToElementCreateType(Object value) { return String.valueOf( value ); }
    private String hostTypeToHostType(Object value) { return String.valueOf( value ); }
    /**
     * Used by map(TestCaseEntity) only; mapTestCaseResult calls name() on its result instead.
     */
    private String resultConstantToResultConstant(Object value) { return String.valueOf( value ); }
    /**
     * Serves the step data map's condition type, while test steps use
     * conditionTypeToConditionType.
     */
    private String testStepConditionTypeToTestStepConditionType(Object value) { return String.valueOf( value ); }
    private String screenshotStrategyToScreenshotStrategy(Object value) { return String.valueOf( value ); }
    private String findByTypeToFindByType(Object value) { return String.valueOf( value ); }

    // Nested engine entities with no message of their own travel as a Struct of their JSON form.
    private Struct executionSettingEntityToExecutionSettingEntity(Object value) { return toStruct( value ); }
    /**
     * Shared by loop data maps and test data functions for their plugin function entities.
     */
    private Struct kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity(Object value) { return toStruct( value ); }
    private Struct phoneNumberRequestToPhoneNumberRequest(Object value) { return toStruct( value ); }
    private Struct mailBoxRequestToMailBoxRequest(Object value) { return toStruct( value ); }
    private Struct salesforceConnectionEntityToSalesforceConnectionEntity(Object value) { return toStruct( value ); }
    private Struct salesforceMetadataObjectEntityToSalesforceMetadataObjectEntity(Object value) { return toStruct( value ); }
    private Struct salesforceTabEntityToSalesforceTabEntity(Object value) { return toStruct( value ); }
    private Struct salesforceApplicationEntityToSalesforceApplicationEntity(Object value) { return toStruct( value ); }
    private Struct testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity(Object value) { return toStruct( value ); }
    private Struct salesforceRecordTypesEntityToSalesforceRecordTypesEntity(Object value) { return toStruct( value ); }
    private Struct salesforceObjectFieldEntityToSalesforceObjectFieldEntity(Object value) { return toStruct( value ); }
    /**
     * Serves both the for-loop and the while-loop metadata of a step result.
     */
    private Struct stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO(Object value) { return toStruct( value ); }
    private Struct viewPortRectToViewPortRect(Object value) { return toStruct( value ); }
    private Struct kibbutzPluginNlpEntityToKibbutzPluginNlpEntity(Object value) { return toStruct( value ); }
    private Struct screenshotToScreenshot(Object value) { return toStruct( value ); }
    private Struct stepLevelScreenshotToStepLevelScreenshot(Object value) { return toStruct( value ); }
    private Struct afterTestCaseConfigEntityToAfterTestCaseConfigEntity(Object value) { return toStruct( value ); }
    /**
     * Serves both test cases and test case steps.
     */
    private Struct testDataProfileEntityToTestDataProfileEntity(Object value) { return toStruct( value ); }
    private Struct testStepForLoopEntityToTestStepForLoopEntity(Object value) { return toStruct( value ); }
    private Struct testStepWhileLoopEntityToTestStepWhileLoopEntity(Object value) { return toStruct( value ); }
    private Struct keywordEntityToKeywordEntity(Object value) { return toStruct( value ); }
    private Struct stepDetailsToStepDetails(Object value) { return toStruct( value ); }
    private Struct uftTemplateDetailsEntityToUftTemplateDetailsEntity(Object value) { return toStruct( value ); }
    /**
     * Its values take the JSONObject branch in toStruct and never go through Jackson.
     */
    private Struct jSONObjectToStruct(JSONObject value) { return toStruct( value ); }

    /**
     * Passes the API step entity to objectToAny with no conversion first.
     */
    private Any aPIStepEntityToAny(Object value) { return objectToAny( value ); }
    /**
     * Converts through map(TestCaseEntity) first, so the Any holds the protobuf TestCaseEntity
     * rather than the engine entity; its only caller checks for null.
     */
    private Any testCaseEntityToAny(com.draralio.testengine.entity.TestCaseEntity value) { return objectToAny( map( value ) ); }

    /**
     * A JSONObject is read as is, anything else through its Jackson JSON form; a value that is not
     * a JSON object, or fails to serialize, gives an empty Struct.
     */
    private Struct toStruct(Object value) {
        // A fresh builder for each call; JsonFormat merges the parsed fields into it below.
        Struct.Builder struct = Struct.newBuilder();
        try {
            // A JSONObject's toString is already JSON text; any other value is serialized by a new
            // Jackson ObjectMapper with default settings, so a bean whose getX returns 5 becomes
            // {"x":5}.
            String json = value instanceof JSONObject ? value.toString() : new ObjectMapper().writeValueAsString( value );
            // JsonFormat reads Struct's JSON mapping, where each key becomes a field and numbers
            // become doubles: {"x":5} gives field x with the number value 5.0.
            JsonFormat.parser().ignoringUnknownFields().merge( json, struct );
        }
        catch ( Exception e ) {
            // Every caller checks for null before it reaches toStruct, so getClass runs on a real
            // object; only the class name is logged, not the value.
            logger.warn( "Failed to convert {} to Struct, sending it empty", value.getClass().getName(), e );
            // Returns the shared default instance rather than the builder, so a parse that fails
            // partway never sends a half-filled Struct.
            return Struct.getDefaultInstance();
        }
        return struct.build();
    }
}

