package com.draralio.testengine.mapper;

import com.draralio.apiautomator.dto.APIStepResultBinaryBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultFormDataBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultGraphqlQueryDTO;
import com.draralio.apiautomator.dto.APIStepResultHeaderDTO;
import com.draralio.apiautomator.dto.APIStepResultQueryParameterDTO;
import com.draralio.apiautomator.dto.APIStepResultRawBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultURLEncodedFormDataBodyDTO;
import com.draralio.testengine.entity.TestCaseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestStepEntityMapperImpl implements TestStepEntityMapper {

  protected TestCaseResult testCaseResultToTestCaseResult(TestCaseResult testCaseResult) {
    if ( testCaseResult == null ) {
      return null;
    }

    TestCaseResult testCaseResult1 = new TestCaseResult();

    testCaseResult1.setResult( resultConstantToResultConstant( testCaseResult.getResult() ) );
    testCaseResult1.setTestCaseStepResults( testCaseStepResultListToTestCaseStepResultList( testCaseResult.getTestCaseStepResults() ) );
    testCaseResult1.setTestCaseResults( testCaseResultListToTestCaseResultList( testCaseResult.getTestCaseResults() ) );
    testCaseResult1.setId( testCaseResult.getId() );
    testCaseResult1.setTestCaseName( testCaseResult.getTestCaseName() );
    testCaseResult1.setIsStepGroup( testCaseResult.getIsStepGroup() );
    testCaseResult1.setStartTime( testCaseResult.getStartTime() );
    testCaseResult1.setEndTime( testCaseResult.getEndTime() );
    testCaseResult1.setGroupResultId( testCaseResult.getGroupResultId() );
    testCaseResult1.setTestDataId( testCaseResult.getTestDataId() );
    testCaseResult1.setErrorCode( testCaseResult.getErrorCode() );
    testCaseResult1.setMessage( testCaseResult.getMessage() );
    testCaseResult1.setTestcaseKey( testCaseResult.getTestcaseKey() );
    testCaseResult1.setHostStepId( testCaseResult.getHostStepId() );
    testCaseResult1.setTestCaseId( testCaseResult.getTestCaseId() );
    testCaseResult1.setEnvRunId( testCaseResult.getEnvRunId() );
    testCaseResult1.setGroupId( testCaseResult.getGroupId() );
    testCaseResult1.setPhoneNumberId( testCaseResult.getPhoneNumberId() );
    testCaseResult1.setMailBoxId( testCaseResult.getMailBoxId() );
    testCaseResult1.setConsiderVisualTestResult( testCaseResult.getConsiderVisualTestResult() );
    testCaseResult1.setDuration( testCaseResult.getDuration() );
    testCaseResult1.setParentId( testCaseResult.getParentId() );
    testCaseResult1.setTestDataSetName( testCaseResult.getTestDataSetName() );
    testCaseResult1.setDataDriven( testCaseResult.getDataDriven() );
    testCaseResult1.setIsManual( testCaseResult.getIsManual() );
    testCaseResult1.setRequirementId( testCaseResult.getRequirementId() );
    testCaseResult1.setCurrentIndex( testCaseResult.getCurrentIndex() );
    testCaseResult1.setExecutionResultId( testCaseResult.getExecutionResultId() );
    testCaseResult1.setRunInDebugMode( testCaseResult.getRunInDebugMode() );
    testCaseResult1.setRunInWebDebugMode( testCaseResult.getRunInWebDebugMode() );
    testCaseResult1.setReRunCurrentStep( testCaseResult.getReRunCurrentStep() );
    testCaseResult1.setHostTestcaseResultId( testCaseResult.getHostTestcaseResultId() );
    testCaseResult1.setHostTestCaseId( testCaseResult.getHostTestCaseId() );
    testCaseResult1.setHostTestDataId( testCaseResult.getHostTestDataId() );
    testCaseResult1.setHostIteration( testCaseResult.getHostIteration() );
    testCaseResult1.setIsReRun( testCaseResult.getIsReRun() );
    testCaseResult1.setStepGroupStepId( testCaseResult.getStepGroupStepId() );
    testCaseResult1.setCurrentExecutingStep( testCaseResult.getCurrentExecutingStep() );
    testCaseResult1.setIsMajorStepFailed( testCaseResult.getIsMajorStepFailed() );
    testCaseResult1.setMajorFailedStepId( testCaseResult.getMajorFailedStepId() );
    testCaseResult1.setIsAdHocRun( testCaseResult.getIsAdHocRun() );
    testCaseResult1.setIteration( testCaseResult.getIteration() );
    testCaseResult1.setAfterTestParentResult( testCaseResultToTestCaseResult( testCaseResult.getAfterTestParentResult() ) );
    testCaseResult1.setDataDrivenAfterParentResult( resultConstantToResultConstant( testCaseResult.getDataDrivenAfterParentResult() ) );
    testCaseResult1.setAfterSuiteHostSuiteResult( resultConstantToResultConstant( testCaseResult.getAfterSuiteHostSuiteResult() ) );
    testCaseResult1.setMobileAppLaunchTime( testCaseResult.getMobileAppLaunchTime() );
    testCaseResult1.setAfterSuiteHostCaseResult( resultConstantToResultConstant( testCaseResult.getAfterSuiteHostCaseResult() ) );
    testCaseResult1.setIsAfterSuiteFailed( testCaseResult.getIsAfterSuiteFailed() );
    testCaseResult1.setConsolidatedVisualResult( resultConstantToResultConstant( testCaseResult.getConsolidatedVisualResult() ) );
    testCaseResult1.setExecutionVisualResult( resultConstantToResultConstant( testCaseResult.getExecutionVisualResult() ) );
    testCaseResult1.setDesignAssetVisualResult( resultConstantToResultConstant( testCaseResult.getDesignAssetVisualResult() ) );
    testCaseResult1.setLastCaseResultInSuite( resultConstantToResultConstant( testCaseResult.getLastCaseResultInSuite() ) );
    testCaseResult1.setHostResult( resultConstantToResultConstant( testCaseResult.getHostResult() ) );
    List<Long> list2 = testCaseResult.getDebugPoints();
    if ( list2 != null ) {
      testCaseResult1.setDebugPoints( new ArrayList<Long>( list2 ) );
    }
    testCaseResult1.setRunFromHereStepId( testCaseResult.getRunFromHereStepId() );
    Map<Long, Integer> map = testCaseResult.getWhileLoopIterationMap();
    if ( map != null ) {
      testCaseResult1.setWhileLoopIterationMap( new HashMap<Long, Integer>( map ) );
    }
    testCaseResult1.setTestCaseResultMetric( testCaseResultMetricEntityToTestCaseResultMetricEntity( testCaseResult.getTestCaseResultMetric() ) );
    testCaseResult1.setUpdateAction( testCaseResultUpdateActionToTestCaseResultUpdateAction( testCaseResult.getUpdateAction() ) );
    testCaseResult1.setStepResultsUploadCompleted( testCaseResult.getStepResultsUploadCompleted() );
    testCaseResult1.setAutoHealTestCaseResult( autoHealTestCaseResultToAutoHealTestCaseResult( testCaseResult.getAutoHealTestCaseResult() ) );

    return testCaseResult1;
  }

  protected APIStepResultHeaderDTO aPIStepResultHeaderDTOToAPIStepResultHeaderDTO(APIStepResultHeaderDTO aPIStepResultHeaderDTO) {
    if ( aPIStepResultHeaderDTO == null ) {
      return null;
    }

    APIStepResultHeaderDTO aPIStepResultHeaderDTO1 = new APIStepResultHeaderDTO();

    aPIStepResultHeaderDTO1.setId( aPIStepResultHeaderDTO.getId() );
    aPIStepResultHeaderDTO1.setApiStepId( aPIStepResultHeaderDTO.getApiStepId() );
    aPIStepResultHeaderDTO1.setDescription( aPIStepResultHeaderDTO.getDescription() );
    aPIStepResultHeaderDTO1.setHeaderName( aPIStepResultHeaderDTO.getHeaderName() );
    aPIStepResultHeaderDTO1.setHeaderValue( aPIStepResultHeaderDTO.getHeaderValue() );
    aPIStepResultHeaderDTO1.setHasPassword( aPIStepResultHeaderDTO.getHasPassword() );
    aPIStepResultHeaderDTO1.setHeaderType( aPIStepRequestHeaderTypeToAPIStepRequestHeaderType( aPIStepResultHeaderDTO.getHeaderType() ) );
    aPIStepResultHeaderDTO1.setFunctionId( aPIStepResultHeaderDTO.getFunctionId() );
    aPIStepResultHeaderDTO1.setPhoneNumberId( aPIStepResultHeaderDTO.getPhoneNumberId() );
    aPIStepResultHeaderDTO1.setMailBoxId( aPIStepResultHeaderDTO.getMailBoxId() );
    aPIStepResultHeaderDTO1.setIsDisabled( aPIStepResultHeaderDTO.getIsDisabled() );

    return aPIStepResultHeaderDTO1;
  }

  protected List<APIStepResultHeaderDTO> aPIStepResultHeaderDTOListToAPIStepResultHeaderDTOList(List<APIStepResultHeaderDTO> list) {
    if ( list == null ) {
      return null;
    }

    List<APIStepResultHeaderDTO> list1 = new ArrayList<APIStepResultHeaderDTO>( list.size() );
    for ( APIStepResultHeaderDTO aPIStepResultHeaderDTO : list ) {
      list1.add( aPIStepResultHeaderDTOToAPIStepResultHeaderDTO( aPIStepResultHeaderDTO ) );
    }

    return list1;
  }

  protected APIStepResultQueryParameterDTO aPIStepResultQueryParameterDTOToAPIStepResultQueryParameterDTO(APIStepResultQueryParameterDTO aPIStepResultQueryParameterDTO) {
    if ( aPIStepResultQueryParameterDTO == null ) {
      return null;
    }

    APIStepResultQueryParameterDTO aPIStepResultQueryParameterDTO1 = new APIStepResultQueryParameterDTO();

    aPIStepResultQueryParameterDTO1.setId( aPIStepResultQueryParameterDTO.getId() );
    aPIStepResultQueryParameterDTO1.setApiStepId( aPIStepResultQueryParameterDTO.getApiStepId() );
    aPIStepResultQueryParameterDTO1.setDescription( aPIStepResultQueryParameterDTO.getDescription() );
    aPIStepResultQueryParameterDTO1.setParameterName( aPIStepResultQueryParameterDTO.getParameterName() );
    aPIStepResultQueryParameterDTO1.setParameterValue( aPIStepResultQueryParameterDTO.getParameterValue() );
    aPIStepResultQueryParameterDTO1.setHasPassword( aPIStepResultQueryParameterDTO.getHasPassword() );
    aPIStepResultQueryParameterDTO1.setParameterType( aPIStepQueryParameterTypeToAPIStepQueryParameterType( aPIStepResultQueryParameterDTO.getParameterType() ) );
    aPIStepResultQueryParameterDTO1.setFunctionId( aPIStepResultQueryParameterDTO.getFunctionId() );
    aPIStepResultQueryParameterDTO1.setPhoneNumberId( aPIStepResultQueryParameterDTO.getPhoneNumberId() );
    aPIStepResultQueryParameterDTO1.setMailBoxId( aPIStepResultQueryParameterDTO.getMailBoxId() );
    aPIStepResultQueryParameterDTO1.setIsDisabled( aPIStepResultQueryParameterDTO.getIsDisabled() );

    return aPIStepResultQueryParameterDTO1;
  }

  protected List<APIStepResultQueryParameterDTO> aPIStepResultQueryParameterDTOListToAPIStepResultQueryParameterDTOList(List<APIStepResultQueryParameterDTO> list) {
    if ( list == null ) {
      return null;
    }

    List<APIStepResultQueryParameterDTO> list1 = new ArrayList<APIStepResultQueryParameterDTO>( list.size() );
    for ( APIStepResultQueryParameterDTO aPIStepResultQueryParameterDTO : list ) {
      list1.add( aPIStepResultQueryParameterDTOToAPIStepResultQueryParameterDTO( aPIStepResultQueryParameterDTO ) );
    }

    return list1;
  }

  protected APIStepResultRawBodyDTO aPIStepResultRawBodyDTOToAPIStepResultRawBodyDTO(APIStepResultRawBodyDTO aPIStepResultRawBodyDTO) {
    if ( aPIStepResultRawBodyDTO == null ) {
      return null;
    }

    APIStepResultRawBodyDTO aPIStepResultRawBodyDTO1 = new APIStepResultRawBodyDTO();

    aPIStepResultRawBodyDTO1.setId( aPIStepResultRawBodyDTO.getId() );
    aPIStepResultRawBodyDTO1.setApiStepId( aPIStepResultRawBodyDTO.getApiStepId() );
    aPIStepResultRawBodyDTO1.setType( aPIStepRawBodyTypeToAPIStepRawBodyType( aPIStepResultRawBodyDTO.getType() ) );
    List<String> list = aPIStepResultRawBodyDTO.getPasswords();
    if ( list != null ) {
      aPIStepResultRawBodyDTO1.setPasswords( new ArrayList<String>( list ) );
    }
    aPIStepResultRawBodyDTO1.setOriginalBody( aPIStepResultRawBodyDTO.getOriginalBody() );
    aPIStepResultRawBodyDTO1.setBody( aPIStepResultRawBodyDTO.getBody() );

    return aPIStepResultRawBodyDTO1;
  }

  protected APIStepResultFormDataBodyDTO aPIStepResultFormDataBodyDTOToAPIStepResultFormDataBodyDTO(APIStepResultFormDataBodyDTO aPIStepResultFormDataBodyDTO) {
    if ( aPIStepResultFormDataBodyDTO == null ) {
      return null;
    }

    APIStepResultFormDataBodyDTO aPIStepResultFormDataBodyDTO1 = new APIStepResultFormDataBodyDTO();

    aPIStepResultFormDataBodyDTO1.setId( aPIStepResultFormDataBodyDTO.getId() );
    aPIStepResultFormDataBodyDTO1.setApiStepId( aPIStepResultFormDataBodyDTO.getApiStepId() );
    aPIStepResultFormDataBodyDTO1.setDescription( aPIStepResultFormDataBodyDTO.getDescription() );
    aPIStepResultFormDataBodyDTO1.setKeyName( aPIStepResultFormDataBodyDTO.getKeyName() );
    aPIStepResultFormDataBodyDTO1.setKeyValue( aPIStepResultFormDataBodyDTO.getKeyValue() );
    aPIStepResultFormDataBodyDTO1.setHasPassword( aPIStepResultFormDataBodyDTO.getHasPassword() );
    aPIStepResultFormDataBodyDTO1.setKeyType( aPIStepFormKeyTypeToAPIStepFormKeyType( aPIStepResultFormDataBodyDTO.getKeyType() ) );
    aPIStepResultFormDataBodyDTO1.setKeyFormatType( aPIStepFormKeyFormatTypeToAPIStepFormKeyFormatType( aPIStepResultFormDataBodyDTO.getKeyFormatType() ) );
    aPIStepResultFormDataBodyDTO1.setContentType( aPIStepResultFormDataBodyDTO.getContentType() );
    aPIStepResultFormDataBodyDTO1.setFunctionId( aPIStepResultFormDataBodyDTO.getFunctionId() );
    aPIStepResultFormDataBodyDTO1.setPhoneNumberId( aPIStepResultFormDataBodyDTO.getPhoneNumberId() );
    aPIStepResultFormDataBodyDTO1.setMailBoxId( aPIStepResultFormDataBodyDTO.getMailBoxId() );
    aPIStepResultFormDataBodyDTO1.setFileUploadId( aPIStepResultFormDataBodyDTO.getFileUploadId() );
    aPIStepResultFormDataBodyDTO1.setIsDisabled( aPIStepResultFormDataBodyDTO.getIsDisabled() );

    return aPIStepResultFormDataBodyDTO1;
  }

  protected List<APIStepResultFormDataBodyDTO> aPIStepResultFormDataBodyDTOListToAPIStepResultFormDataBodyDTOList(List<APIStepResultFormDataBodyDTO> list) {
    if ( list == null ) {
      return null;
    }

    List<APIStepResultFormDataBodyDTO> list1 = new ArrayList<APIStepResultFormDataBodyDTO>( list.size() );
    for ( APIStepResultFormDataBodyDTO aPIStepResultFormDataBodyDTO : list ) {
      list1.add( aPIStepResultFormDataBodyDTOToAPIStepResultFormDataBodyDTO( aPIStepResultFormDataBodyDTO ) );
    }

    return list1;
  }

  protected APIStepResultURLEncodedFormDataBodyDTO aPIStepResultURLEncodedFormDataBodyDTOToAPIStepResultURLEncodedFormDataBodyDTO(APIStepResultURLEncodedFormDataBodyDTO aPIStepResultURLEncodedFormDataBodyDTO) {
    if ( aPIStepResultURLEncodedFormDataBodyDTO == null ) {
      return null;
    }

    APIStepResultURLEncodedFormDataBodyDTO aPIStepResultURLEncodedFormDataBodyDTO1 = new APIStepResultURLEncodedFormDataBodyDTO();

    aPIStepResultURLEncodedFormDataBodyDTO1.setId( aPIStepResultURLEncodedFormDataBodyDTO.getId() );
    aPIStepResultURLEncodedFormDataBodyDTO1.setApiStepId( aPIStepResultURLEncodedFormDataBodyDTO.getApiStepId() );
    aPIStepResultURLEncodedFormDataBodyDTO1.setDescription( aPIStepResultURLEncodedFormDataBodyDTO.getDescription() );
    aPIStepResultURLEncodedFormDataBodyDTO1.setKeyName( aPIStepResultURLEncodedFormDataBodyDTO.getKeyName() );
    aPIStepResultURLEncodedFormDataBodyDTO1.setKeyValue( aPIStepResultURLEncodedFormDataBodyDTO.getKeyValue() );
    aPIStepResultURLEncodedFormDataBodyDTO1.setKeyType( aPIStepFormKeyTypeToAPIStepFormKeyType( aPIStepResultURLEncodedFormDataBodyDTO.getKeyType() ) );
    aPIStepResultURLEncodedFormDataBodyDTO1.setHasPassword( aPIStepResultURLEncodedFormDataBodyDTO.getHasPassword() );
    aPIStepResultURLEncodedFormDataBodyDTO1.setFunctionId( aPIStepResultURLEncodedFormDataBodyDTO.getFunctionId() );
    aPIStepResultURLEncodedFormDataBodyDTO1.setPhoneNumberId( aPIStepResultURLEncodedFormDataBodyDTO.getPhoneNumberId() );
    aPIStepResultURLEncodedFormDataBodyDTO1.setMailBoxId( aPIStepResultURLEncodedFormDataBodyDTO.getMailBoxId() );
    aPIStepResultURLEncodedFormDataBodyDTO1.setIsDisabled( aPIStepResultURLEncodedFormDataBodyDTO.getIsDisabled() );

    return aPIStepResultURLEncodedFormDataBodyDTO1;
  }

  protected List<APIStepResultURLEncodedFormDataBodyDTO> aPIStepResultURLEncodedFormDataBodyDTOListToAPIStepResultURLEncodedFormDataBodyDTOList(List<APIStepResultURLEncodedFormDataBodyDTO> list) {
    if ( list == null ) {
      return null;
    }

    List<APIStepResultURLEncodedFormDataBodyDTO> list1 = new ArrayList<APIStepResultURLEncodedFormDataBodyDTO>( list.size() );
    for ( APIStepResultURLEncodedFormDataBodyDTO aPIStepResultURLEncodedFormDataBodyDTO : list ) {
      list1.add( aPIStepResultURLEncodedFormDataBodyDTOToAPIStepResultURLEncodedFormDataBodyDTO( aPIStepResultURLEncodedFormDataBodyDTO ) );
    }

    return list1;
  }

  protected APIStepResultBinaryBodyDTO aPIStepResultBinaryBodyDTOToAPIStepResultBinaryBodyDTO(APIStepResultBinaryBodyDTO aPIStepResultBinaryBodyDTO) {
    if ( aPIStepResultBinaryBodyDTO == null ) {
      return null;
    }

    APIStepResultBinaryBodyDTO aPIStepResultBinaryBodyDTO1 = new APIStepResultBinaryBodyDTO();

    aPIStepResultBinaryBodyDTO1.setId( aPIStepResultBinaryBodyDTO.getId() );
    aPIStepResultBinaryBodyDTO1.setApiStepId( aPIStepResultBinaryBodyDTO.getApiStepId() );
    aPIStepResultBinaryBodyDTO1.setFileUploadId( aPIStepResultBinaryBodyDTO.getFileUploadId() );

    return aPIStepResultBinaryBodyDTO1;
  }

  protected APIStepResultGraphqlQueryDTO aPIStepResultGraphqlQueryDTOToAPIStepResultGraphqlQueryDTO(APIStepResultGraphqlQueryDTO aPIStepResultGraphqlQueryDTO) {
    if ( aPIStepResultGraphqlQueryDTO == null ) {
      return null;
    }

    APIStepResultGraphqlQueryDTO aPIStepResultGraphqlQueryDTO1 = new APIStepResultGraphqlQueryDTO();

    aPIStepResultGraphqlQueryDTO1.setId( aPIStepResultGraphqlQueryDTO.getId() );
    aPIStepResultGraphqlQueryDTO1.setApiStepId( aPIStepResultGraphqlQueryDTO.getApiStepId() );
    List<String> list = aPIStepResultGraphqlQueryDTO.getPasswords();
    if ( list != null ) {
      aPIStepResultGraphqlQueryDTO1.setPasswords( new ArrayList<String>( list ) );
    }
    aPIStepResultGraphqlQueryDTO1.setOriginalBody( aPIStepResultGraphqlQueryDTO.getOriginalBody() );
    aPIStepResultGraphqlQueryDTO1.setBody( aPIStepResultGraphqlQueryDTO.getBody() );

    return aPIStepResultGraphqlQueryDTO1;
  }
}
