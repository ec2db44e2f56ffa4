package com.draralio.testengine.mapper;

import com.draralio.apiautomator.dto.APIStepResultAdvancedSettingsDTO;
import com.draralio.apiautomator.dto.APIStepResultApiKeyAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultAwsSignatureAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBasicAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBearerAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBinaryBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultDTO;
import com.draralio.apiautomator.dto.APIStepResultDataGeneratorDTO;
import com.draralio.apiautomator.dto.APIStepResultDigestAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultFormDataBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultGraphqlQueryDTO;
import com.draralio.apiautomator.dto.APIStepResultGraphqlVariablesDTO;
import com.draralio.apiautomator.dto.APIStepResultHawkAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultHeaderDTO;
import com.draralio.apiautomator.dto.APIStepResultNtlmAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultOauth2AuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultQueryParameterDTO;
import com.draralio.apiautomator.dto.APIStepResultRawBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseBodyVerificationDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseCookieDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseHeaderDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseHeaderVerificationDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseVariablesDTO;
import com.draralio.apiautomator.dto.APIStepResultStatusResponseSizeVerificationDTO;
import com.draralio.apiautomator.dto.APIStepResultURLEncodedFormDataBodyDTO;
import com.draralio.apiautomator.dto.salesforce.SalesforceAPIParameterResultsDTO;
import com.draralio.apiautomator.dto.salesforce.SalesforceAPIRequestBodyResultsDTO;
import com.draralio.apiautomator.dto.salesforce.SalesforceAPIStepDetailsResultDTO;
import com.draralio.apiautomator.entity.APIStepAdvancedSettingsEntity;
import com.draralio.apiautomator.entity.APIStepApiKeyAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepAwsSignatureAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepBasicAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepBearerAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepBinaryBodyEntity;
import com.draralio.apiautomator.entity.APIStepDataGeneratorArgumentsEntity;
import com.draralio.apiautomator.entity.APIStepDigestAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepEntity;
import com.draralio.apiautomator.entity.APIStepFormDataBodyEntity;
import com.draralio.apiautomator.entity.APIStepGraphQLQueryEntity;
import com.draralio.apiautomator.entity.APIStepGraphQLVariableEntity;
import com.draralio.apiautomator.entity.APIStepHawkAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepHeaderEntity;
import com.draralio.apiautomator.entity.APIStepNtlmAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepOauth2AuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepOauth2ClientAuthType;
import com.draralio.apiautomator.entity.APIStepQueryParameterEntity;
import com.draralio.apiautomator.entity.APIStepRawBodyEntity;
import com.draralio.apiautomator.entity.APIStepResponseBodyVerificationEntity;
import com.draralio.apiautomator.entity.APIStepResponseHeaderVerificationEntity;
import com.draralio.apiautomator.entity.APIStepResponseVariablesEntity;
import com.draralio.apiautomator.entity.APIStepStatusResponseSizeVerificationEntity;
import com.draralio.apiautomator.entity.APIStepTestDataFunctionEntity;
import com.draralio.apiautomator.entity.APIStepURLEncodedFormDataBodyEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepBodyEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepDetailsEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepParametersEntity;
import com.draralio.apiautomator.entity.testdata.APISalesforceExecutionMetadataEntity;
import com.draralio.apiautomator.entity.types.APIDataType;
import com.draralio.apiautomator.entity.types.APIExecutionType;
import com.draralio.apiautomator.entity.types.APIStepAuthenticationType;
import com.draralio.apiautomator.entity.types.APIStepBodyType;
import com.draralio.apiautomator.entity.types.APIStepDataGenArgValueType;
import com.draralio.apiautomator.entity.types.APIStepDigestAlgorithm;
import com.draralio.apiautomator.entity.types.APIStepDigestNonceType;
import com.draralio.apiautomator.entity.types.APIStepDigestQualityOfProtectionType;
import com.draralio.apiautomator.entity.types.APIStepDigestRealmType;
import com.draralio.apiautomator.entity.types.APIStepEntityType;
import com.draralio.apiautomator.entity.types.APIStepFormKeyFormatType;
import com.draralio.apiautomator.entity.types.APIStepFormKeyType;
import com.draralio.apiautomator.entity.types.APIStepGraphQLSchemaType;
import com.draralio.apiautomator.entity.types.APIStepGraphqlDataType;
import com.draralio.apiautomator.entity.types.APIStepHawkAlgorithm;
import com.draralio.apiautomator.entity.types.APIStepHawkAuthIdType;
import com.draralio.apiautomator.entity.types.APIStepHawkAuthKeyType;
import com.draralio.apiautomator.entity.types.APIStepOauth2AccessTokenType;
import com.draralio.apiautomator.entity.types.APIStepOauth2ClientIdType;
import com.draralio.apiautomator.entity.types.APIStepOauth2ClientSecretType;
import com.draralio.apiautomator.entity.types.APIStepOauth2CodeChallengeMethod;
import com.draralio.apiautomator.entity.types.APIStepOauth2CodeVerifierType;
import com.draralio.apiautomator.entity.types.APIStepOauth2RefreshTokenType;
import com.draralio.apiautomator.entity.types.APIStepOauth2RefreshTokenUrlType;
import com.draralio.apiautomator.entity.types.APIStepOauth2ScopeType;
import com.draralio.apiautomator.entity.types.APIStepOauth2StateType;
import com.draralio.apiautomator.entity.types.APIStepOauth2UsernameType;
import com.draralio.apiautomator.entity.types.APIStepPasswordType;
import com.draralio.apiautomator.entity.types.APIStepQueryParameterType;
import com.draralio.apiautomator.entity.types.APIStepRawBodyType;
import com.draralio.apiautomator.entity.types.APIStepRequestHeaderType;
import com.draralio.apiautomator.entity.types.APIStepRequestType;
import com.draralio.apiautomator.entity.types.APIStepResponseBodyCompareType;
import com.draralio.apiautomator.entity.types.APIStepResponseBodyKeyValueType;
import com.draralio.apiautomator.entity.types.APIStepResponseBodyVerificationType;
import com.draralio.apiautomator.entity.types.APIStepResponseConditionType;
import com.draralio.apiautomator.entity.types.APIStepResponseHeaderKeyValueType;
import com.draralio.apiautomator.entity.types.APIStepResponseVariableType;
import com.draralio.apiautomator.entity.types.APIStepStatusResponseSizeKeyName;
import com.draralio.apiautomator.entity.types.APIStepStatusResponseSizeKeyValueType;
import com.draralio.apiautomator.entity.types.APIStepType;
import com.draralio.apiautomator.entity.types.APIStepUrlType;
import com.draralio.apiautomator.entity.types.APIStepUserNameType;
import com.draralio.apiautomator.entity.types.salesforce.SalesforceAPIDataKeyType;
import com.draralio.apiautomator.entity.types.salesforce.SalesforceAPIDataType;
import com.draralio.apiautomator.entity.types.salesforce.SalesforceAPITestDataType;
import com.draralio.apiautomator.request.APIStepMockDataRequest;
import com.draralio.apiautomator.request.settings.ClientCertificateSettings;
import com.draralio.customfunc.entity.MailBoxStatus;
import com.draralio.customfunc.entity.PhoneNumberStatus;
import com.draralio.customfunc.request.MailBoxRequest;
import com.draralio.customfunc.request.PhoneNumberRequest;
import com.draralio.testengine.constants.CustomFunctionType;
import com.draralio.testengine.constants.ElementCreateType;
import com.draralio.testengine.constants.ElementUpdateType;
import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.constants.KibbutzNLPParameterType;
import com.draralio.testengine.constants.ScreenshotStrategy;
import com.draralio.testengine.constants.TestStepConditionType;
import com.draralio.testengine.dto.AutoHealedStepResultDTO;
import com.draralio.testengine.dto.ForLoopConditionDTO;
import com.draralio.testengine.dto.ForLoopTestDataProfileDTO;
import com.draralio.testengine.dto.LoopDataMapDTO;
import com.draralio.testengine.dto.StepResultForLoopMetadataDTO;
import com.draralio.testengine.dto.StepResultMetadataDTO;
import com.draralio.testengine.dto.StepResultMetadataTestStepDTO;
import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.entity.AfterTestCaseConfigEntity;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.CurrentElementEntity;
import com.draralio.testengine.entity.CustomFunctionStepEntity;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.ImageLocatorEntity;
import com.draralio.testengine.entity.IterationType;
import com.draralio.testengine.entity.KeywordEntity;
import com.draralio.testengine.entity.KeywordParemeterEntity;
import com.draralio.testengine.entity.KibbutzElementData;
import com.draralio.testengine.entity.KibbutzEnvironmentData;
import com.draralio.testengine.entity.KibbutzNLPAfterType;
import com.draralio.testengine.entity.KibbutzPluginNlpEntity;
import com.draralio.testengine.entity.KibbutzPluginNlpParameterEntity;
import com.draralio.testengine.entity.KibbutzPluginStepDetails;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionEntity;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionParameterEntity;
import com.draralio.testengine.entity.KibbutzTestCaseResult;
import com.draralio.testengine.entity.KibbutzTestDataProfile;
import com.draralio.testengine.entity.KibbutzTestDataSet;
import com.draralio.testengine.entity.KibbutzTestStepTestData;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.LoopDataMapEntity;
import com.draralio.testengine.entity.OnAbortedAction;
import com.draralio.testengine.entity.Operator;
import com.draralio.testengine.entity.PreRequisiteAction;
import com.draralio.testengine.entity.RecoverAction;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.SalesforceAPIStepDatamapEntity;
import com.draralio.testengine.entity.SalesforceApplicationEntity;
import com.draralio.testengine.entity.SalesforceConnectionEntity;
import com.draralio.testengine.entity.SalesforceMetadataObjectEntity;
import com.draralio.testengine.entity.SalesforceObjectFieldEntity;
import com.draralio.testengine.entity.SalesforceRecordTypesEntity;
import com.draralio.testengine.entity.SalesforceTabEntity;
import com.draralio.testengine.entity.Screenshot;
import com.draralio.testengine.entity.ScreenshotMode;
import com.draralio.testengine.entity.ScreenshotUploadDetails;
import com.draralio.testengine.entity.SelfHealMetaData;
import com.draralio.testengine.entity.StepDetails;
import com.draralio.testengine.entity.StepLevelScreenshot;
import com.draralio.testengine.entity.StepResultForLoopMetadataEntity;
import com.draralio.testengine.entity.StepResultMetadataEntity;
import com.draralio.testengine.entity.StepResultType;
import com.draralio.testengine.entity.StepResultUploadStatus;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseResultMetricEntity;
import com.draralio.testengine.entity.TestCaseResultUpdateAction;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestDataFunctionEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.TestDataSet;
import com.draralio.testengine.entity.TestStepDataMapEntity;
import com.draralio.testengine.entity.TestStepForLoopEntity;
import com.draralio.testengine.entity.TestStepNlpDataEntity;
import com.draralio.testengine.entity.TestStepPriority;
import com.draralio.testengine.entity.TestStepType;
import com.draralio.testengine.entity.TestStepWhileLoopEntity;
import com.draralio.testengine.entity.UftTemplateDetailsEntity;
import com.draralio.testengine.entity.ViewPortRect;
import com.draralio.testengine.entity.WindowsAdvancedTemplateDetailsEntity;
import com.draralio.testengine.entity.WindowsElementDetailsEntity;
import com.draralio.testengine.entity.WindowsElementProperty;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;
import com.draralio.testengine.entity.accessibilityTesting.CallBackInfoEntity;
import com.draralio.testengine.entity.autoheal.AutoHealAnalyticsData;
import com.draralio.testengine.entity.autoheal.AutoHealStatus;
import com.draralio.testengine.entity.autoheal.AutoHealTestCaseResult;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;
import com.draralio.testengine.entity.smartexecution.SmartExecutionEntity;
import com.draralio.testengine.entity.testdata.TestDataProfileEntity;
import com.draralio.testengine.entity.testdata.TestDataSetEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;
import com.draralio.testengine.entity.testdata.VariableEntity;
import com.draralio.testengine.enums.AccessibilityTestingType;
import com.draralio.testengine.enums.AutoHealActionType;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.enums.LocatorQuality;
import com.draralio.testengine.enums.LocatorSource;
import com.draralio.testengine.enums.PreRequisiteRunType;
import com.draralio.testengine.nlpsnippets.FindByType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import com.draralio.apiautomator.entity.types.APIStepAPIKeyType;
import com.draralio.apiautomator.entity.types.APIStepAPIValueType;
import com.draralio.apiautomator.entity.types.APIStepApiKeysAddToType;
import com.draralio.apiautomator.entity.types.APIStepAwsAccessKeyType;
import com.draralio.apiautomator.entity.types.APIStepAwsAddToType;
import com.draralio.apiautomator.entity.types.APIStepAwsRegionType;
import com.draralio.apiautomator.entity.types.APIStepAwsSecretKeyType;
import com.draralio.apiautomator.entity.types.APIStepAwsServiceNameType;
import com.draralio.apiautomator.entity.types.APIStepAwsSessionTokenType;
import com.draralio.apiautomator.entity.types.APIStepBearerTokenType;
import com.draralio.apiautomator.entity.types.APIStepDigestClientNonceType;
import com.draralio.apiautomator.entity.types.APIStepDigestNonceCountType;
import com.draralio.apiautomator.entity.types.APIStepDigestOpaqueType;
import com.draralio.apiautomator.entity.types.APIStepDomainType;
import com.draralio.apiautomator.entity.types.APIStepHawkAppType;
import com.draralio.apiautomator.entity.types.APIStepHawkDlgType;
import com.draralio.apiautomator.entity.types.APIStepHawkExtType;
import com.draralio.apiautomator.entity.types.APIStepHawkNonceType;
import com.draralio.apiautomator.entity.types.APIStepHawkUserType;
import com.draralio.apiautomator.entity.types.APIStepOauth2AccessTokenUrlType;
import com.draralio.apiautomator.entity.types.APIStepOauth2AuthorizationUrlType;
import com.draralio.apiautomator.entity.types.APIStepOauth2CallbackUrlType;
import com.draralio.apiautomator.entity.types.APIStepOauth2GrantType;
import com.draralio.apiautomator.entity.types.APIStepWorkstationType;
import com.draralio.apiautomator.request.settings.ClientCertificateFormat;
import com.draralio.testengine.entity.SalesforceLoginMethod;
import com.draralio.testengine.entity.TestDataType;
import com.draralio.testengine.entity.testdata.TestDataOverrideType;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    @Override
    public void mapToStepResult(TestCaseStepResult testCaseStepResult, TestCaseStepResult testStepResult) {
        if ( testCaseStepResult == null ) {
            return;
        }

        if ( testStepResult.getTestDataDetails() != null ) {
            Map<String, TestDataPropertiesEntity> map = stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap( testCaseStepResult.getTestDataDetails() );
            if ( map != null ) {
                testStepResult.getTestDataDetails().clear();
                testStepResult.getTestDataDetails().putAll( map );
            }
            else {
                testStepResult.setTestDataDetails( null );
            }
        }
        else {
            Map<String, TestDataPropertiesEntity> map = stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap( testCaseStepResult.getTestDataDetails() );
            if ( map != null ) {
                testStepResult.setTestDataDetails( map );
            }
        }
        testStepResult.setEnvRunId( testCaseStepResult.getEnvRunId() );
        testStepResult.setTestCaseId( testCaseStepResult.getTestCaseId() );
        testStepResult.setTestCaseStepId( testCaseStepResult.getTestCaseStepId() );
        testStepResult.setStepGroupId( testCaseStepResult.getStepGroupId() );
        testStepResult.setTestCaseResultId( testCaseStepResult.getTestCaseResultId() );
        testStepResult.setParentResultUuid( testCaseStepResult.getParentResultUuid() );
        testStepResult.setUftElement( testCaseStepResult.getUftElement() );
        testStepResult.setStepHierarchy( testCaseStepResult.getStepHierarchy() );
        testStepResult.setStepGroupResultUuid( testCaseStepResult.getStepGroupResultUuid() );
        testStepResult.setStepGroupHostCaseResultId( testCaseStepResult.getStepGroupHostCaseResultId() );
        testStepResult.setStepGroupTestCaseResultId( testCaseStepResult.getStepGroupTestCaseResultId() );
        testStepResult.setIsStepGroupDataDriven( testCaseStepResult.getIsStepGroupDataDriven() );
        testStepResult.setResult( resultConstantToResultConstant( testCaseStepResult.getResult() ) );
        testStepResult.setConditionalResult( resultConstantToResultConstant( testCaseStepResult.getConditionalResult() ) );
        testStepResult.setErrorCode( testCaseStepResult.getErrorCode() );
        testStepResult.setMessage( testCaseStepResult.getMessage() );
        testStepResult.setStartTime( testCaseStepResult.getStartTime() );
        testStepResult.setEndTime( testCaseStepResult.getEndTime() );
        testStepResult.setDuration( testCaseStepResult.getDuration() );
        testStepResult.setScreenshotName( testCaseStepResult.getScreenshotName() );
        testStepResult.setPageScreenshotName( testCaseStepResult.getPageScreenshotName() );
        testStepResult.setElementScreenshotName( testCaseStepResult.getElementScreenshotName() );
        testStepResult.setPageSourceName( testCaseStepResult.getPageSourceName() );
        testStepResult.setElementSourceName( testCaseStepResult.getElementSourceName() );
        testStepResult.setWebDriverException( testCaseStepResult.getWebDriverException() );
        testStepResult.setParentId( testCaseStepResult.getParentId() );
        testStepResult.setConditionType( conditionTypeToConditionType( testCaseStepResult.getConditionType() ) );
        testStepResult.setTestCaseStepType( testStepTypeToTestStepType( testCaseStepResult.getTestCaseStepType() ) );
        testStepResult.setSkipExe( testCaseStepResult.getSkipExe() );
        testStepResult.setSkipMessage( testCaseStepResult.getSkipMessage() );
        testStepResult.setIsConditionSuccess( testCaseStepResult.getIsConditionSuccess() );
        testStepResult.setIteration( testCaseStepResult.getIteration() );
        testStepResult.setTestDataProfileName( testCaseStepResult.getTestDataProfileName() );
        testStepResult.setTestDataId( testCaseStepResult.getTestDataId() );
        testStepResult.setTestDataSetName( testCaseStepResult.getTestDataSetName() );
        testStepResult.setIndex( testCaseStepResult.getIndex() );
        testStepResult.setRootMsg( testCaseStepResult.getRootMsg() );
        testStepResult.setWaitTime( testCaseStepResult.getWaitTime() );
        testStepResult.setIsGlobalTimeOutApplied( testCaseStepResult.getIsGlobalTimeOutApplied() );
        testStepResult.setBlockId( testCaseStepResult.getBlockId() );
        testStepResult.setStepGroupMajorStepFailure( testCaseStepResult.isStepGroupMajorStepFailure() );
        testStepResult.setStepGroupMajorFailedStepId( testCaseStepResult.getStepGroupMajorFailedStepId() );
        if ( testCaseStepResult.getUiIdentifier() != null ) {
            if ( testStepResult.getUiIdentifier() == null ) {
                testStepResult.setUiIdentifier( new ElementEntity() );
            }
            elementEntityToElementEntity( testCaseStepResult.getUiIdentifier(), testStepResult.getUiIdentifier() );
        }
        else {
            testStepResult.setUiIdentifier( null );
        }
        testStepResult.setPriority( testStepPriorityToTestStepPriority( testCaseStepResult.getPriority() ) );
        testStepResult.setRetriedCount( testCaseStepResult.getRetriedCount() );
        if ( testCaseStepResult.getStepDetails() != null ) {
            if ( testStepResult.getStepDetails() == null ) {
                testStepResult.setStepDetails( new StepDetails() );
            }
            stepDetailsToStepDetails( testCaseStepResult.getStepDetails(), testStepResult.getStepDetails() );
        }
        else {
            testStepResult.setStepDetails( null );
        }
        if ( testCaseStepResult.getKibbutzPluginStepDetails() != null ) {
            if ( testStepResult.getKibbutzPluginStepDetails() == null ) {
                testStepResult.setKibbutzPluginStepDetails( new KibbutzPluginStepDetails() );
            }
            kibbutzPluginStepDetailsToKibbutzPluginStepDetails( testCaseStepResult.getKibbutzPluginStepDetails(), testStepResult.getKibbutzPluginStepDetails() );
        }
        else {
            testStepResult.setKibbutzPluginStepDetails( null );
        }
        if ( testCaseStepResult.getKibbutzPluginNlpEntity() != null ) {
            if ( testStepResult.getKibbutzPluginNlpEntity() == null ) {
                testStepResult.setKibbutzPluginNlpEntity( new KibbutzPluginNlpEntity() );
            }
            kibbutzPluginNlpEntityToKibbutzPluginNlpEntity1( testCaseStepResult.getKibbutzPluginNlpEntity(), testStepResult.getKibbutzPluginNlpEntity() );
        }
        else {
            testStepResult.setKibbutzPluginNlpEntity( null );
        }
        testStepResult.setKibbutzNlpLogs( testCaseStepResult.getKibbutzNlpLogs() );
        if ( testStepResult.getKibbutzTDFLogs() != null ) {
            Map<String, String> map1 = testCaseStepResult.getKibbutzTDFLogs();
            if ( map1 != null ) {
                testStepResult.getKibbutzTDFLogs().clear();
                testStepResult.getKibbutzTDFLogs().putAll( map1 );
            }
            else {
                testStepResult.setKibbutzTDFLogs( null );
            }
        }
        else {
            Map<String, String> map1 = testCaseStepResult.getKibbutzTDFLogs();
            if ( map1 != null ) {
                testStepResult.setKibbutzTDFLogs( new HashMap<String, String>( map1 ) );
            }
        }
        if ( testCaseStepResult.getSelfHealMetadata() != null ) {
            if ( testStepResult.getSelfHealMetadata() == null ) {
                testStepResult.setSelfHealMetadata( new SelfHealMetaData() );
            }
            selfHealMetaDataToSelfHealMetaData1( testCaseStepResult.getSelfHealMetadata(), testStepResult.getSelfHealMetadata() );
        }
        else {
            testStepResult.setSelfHealMetadata( null );
        }
        testStepResult.setPageSource( testCaseStepResult.getPageSource() );
        if ( testStepResult.getKibbutzSelfHealMetadata() != null ) {
            Map<String, SelfHealMetaData> map2 = stringSelfHealMetaDataMapToStringSelfHealMetaDataMap( testCaseStepResult.getKibbutzSelfHealMetadata() );
            if ( map2 != null ) {
                testStepResult.getKibbutzSelfHealMetadata().clear();
                testStepResult.getKibbutzSelfHealMetadata().putAll( map2 );
            }
            else {
                testStepResult.setKibbutzSelfHealMetadata( null );
            }
        }
        else {
            Map<String, SelfHealMetaData> map2 = stringSelfHealMetaDataMapToStringSelfHealMetaDataMap( testCaseStepResult.getKibbutzSelfHealMetadata() );
            if ( map2 != null ) {
                testStepResult.setKibbutzSelfHealMetadata( map2 );
            }
        }
        if ( testStepResult.getFieldDefinitionDetails() != null ) {
            Map<String, ElementPropertiesEntity> map3 = stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStepResult.getFieldDefinitionDetails() );
            if ( map3 != null ) {
                testStepResult.getFieldDefinitionDetails().clear();
                testStepResult.getFieldDefinitionDetails().putAll( map3 );
            }
            else {
                testStepResult.setFieldDefinitionDetails( null );
            }
        }
        else {
            Map<String, ElementPropertiesEntity> map3 = stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStepResult.getFieldDefinitionDetails() );
            if ( map3 != null ) {
                testStepResult.setFieldDefinitionDetails( map3 );
            }
        }
        if ( testCaseStepResult.getMetadata() != null ) {
            if ( testStepResult.getMetadata() == null ) {
                testStepResult.setMetadata( new StepResultMetadataEntity() );
            }
            stepResultMetadataEntityToStepResultMetadataEntity1( testCaseStepResult.getMetadata(), testStepResult.getMetadata() );
        }
        else {
            testStepResult.setMetadata( null );
        }
        if ( testStepResult.getOutputData() != null ) {
            Map<String, String> map4 = testCaseStepResult.getOutputData();
            if ( map4 != null ) {
                testStepResult.getOutputData().clear();
                testStepResult.getOutputData().putAll( map4 );
            }
            else {
                testStepResult.setOutputData( null );
            }
        }
        else {
            Map<String, String> map4 = testCaseStepResult.getOutputData();
            if ( map4 != null ) {
                testStepResult.setOutputData( new HashMap<String, String>( map4 ) );
            }
        }
        if ( testStepResult.getStepResults() != null ) {
            List<TestCaseStepResult> list = testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getStepResults() );
            if ( list != null ) {
                testStepResult.getStepResults().clear();
                testStepResult.getStepResults().addAll( list );
            }
            else {
                testStepResult.setStepResults( null );
            }
        }
        else {
            List<TestCaseStepResult> list = testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getStepResults() );
            if ( list != null ) {
                testStepResult.setStepResults( list );
            }
        }
        if ( testCaseStepResult.getTestCaseResult() != null ) {
            if ( testStepResult.getTestCaseResult() == null ) {
                testStepResult.setTestCaseResult( new TestCaseResult() );
            }
            testCaseResultToTestCaseResult1( testCaseStepResult.getTestCaseResult(), testStepResult.getTestCaseResult() );
        }
        else {
            testStepResult.setTestCaseResult( null );
        }
        if ( testCaseStepResult.getExecutionSettingEntity() != null ) {
            if ( testStepResult.getExecutionSettingEntity() == null ) {
                testStepResult.setExecutionSettingEntity( new ExecutionSettingEntity() );
            }
            executionSettingEntityToExecutionSettingEntity1( testCaseStepResult.getExecutionSettingEntity(), testStepResult.getExecutionSettingEntity() );
        }
        else {
            testStepResult.setExecutionSettingEntity( null );
        }
        if ( testCaseStepResult.getForLoopConditions() != null ) {
            if ( testStepResult.getForLoopConditions() == null ) {
                testStepResult.setForLoopConditions( new ForLoopConditionsEntity() );
            }
            forLoopConditionsEntityToForLoopConditionsEntity1( testCaseStepResult.getForLoopConditions(), testStepResult.getForLoopConditions() );
        }
        else {
            testStepResult.setForLoopConditions( null );
        }
        testStepResult.setIsBreakLoop( testCaseStepResult.getIsBreakLoop() );
        testStepResult.setIsContinueLoop( testCaseStepResult.getIsContinueLoop() );
        testStepResult.setVisualEnabled( testCaseStepResult.getVisualEnabled() );
        testStepResult.setAccessibilityEnabled( testCaseStepResult.getAccessibilityEnabled() );
        testStepResult.setSmartActionsEnabled( testCaseStepResult.getSmartActionsEnabled() );
        testStepResult.setAdvancedSmartActionsEnabled( testCaseStepResult.getAdvancedSmartActionsEnabled() );
        testStepResult.setSkipDebug( testCaseStepResult.getSkipDebug() );
        testStepResult.setIsSkipOverStep( testCaseStepResult.getIsSkipOverStep() );
        testStepResult.setIsDebugRetry( testCaseStepResult.getIsDebugRetry() );
        testStepResult.setDebugRetryParentUuid( testCaseStepResult.getDebugRetryParentUuid() );
        if ( testCaseStepResult.getApiStepResult() != null ) {
            if ( testStepResult.getApiStepResult() == null ) {
                testStepResult.setApiStepResult( new APIStepResultDTO() );
            }
            aPIStepResultDTOToAPIStepResultDTO1( testCaseStepResult.getApiStepResult(), testStepResult.getApiStepResult() );
        }
        else {
            testStepResult.setApiStepResult( null );
        }
        testStepResult.setApiStepResultId( testCaseStepResult.getApiStepResultId() );
        if ( testStepResult.getRetryTestStepResults() != null ) {
            List<TestCaseStepResult> list1 = testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getRetryTestStepResults() );
            if ( list1 != null ) {
                testStepResult.getRetryTestStepResults().clear();
                testStepResult.getRetryTestStepResults().addAll( list1 );
            }
            else {
                testStepResult.setRetryTestStepResults( null );
            }
        }
        else {
            List<TestCaseStepResult> list1 = testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getRetryTestStepResults() );
            if ( list1 != null ) {
                testStepResult.setRetryTestStepResults( list1 );
            }
        }
        testStepResult.setRetryParentId( testCaseStepResult.getRetryParentId() );
        testStepResult.setRetryCount( testCaseStepResult.getRetryCount() );
        if ( testStepResult.getChildStepResults() != null ) {
            List<TestCaseStepResult> list2 = testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getChildStepResults() );
            if ( list2 != null ) {
                testStepResult.getChildStepResults().clear();
                testStepResult.getChildStepResults().addAll( list2 );
            }
            else {
                testStepResult.setChildStepResults( null );
            }
        }
        else {
            List<TestCaseStepResult> list2 = testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getChildStepResults() );
            if ( list2 != null ) {
                testStepResult.setChildStepResults( list2 );
            }
        }
        testStepResult.setUuid( testCaseStepResult.getUuid() );
        testStepResult.setStepNumber( testCaseStepResult.getStepNumber() );
        testStepResult.setIndent( testCaseStepResult.getIndent() );
        testStepResult.setResultType( stepResultTypeToStepResultType( testCaseStepResult.getResultType() ) );
        testStepResult.setUploadStatus( stepResultUploadStatusToStepResultUploadStatus( testCaseStepResult.getUploadStatus() ) );
        testStepResult.setHasLoopFailedOnMajorStep( testCaseStepResult.getHasLoopFailedOnMajorStep() );
        if ( testCaseStepResult.getScreenshotUploadDetails() != null ) {
            if ( testStepResult.getScreenshotUploadDetails() == null ) {
                testStepResult.setScreenshotUploadDetails( new ScreenshotUploadDetails() );
            }
            screenshotUploadDetailsToScreenshotUploadDetails1( testCaseStepResult.getScreenshotUploadDetails(), testStepResult.getScreenshotUploadDetails() );
        }
        else {
            testStepResult.setScreenshotUploadDetails( null );
        }
        testStepResult.setIsEligibleForDebug( testCaseStepResult.getIsEligibleForDebug() );
        if ( testCaseStepResult.getHighLighScreenShotDetails() != null ) {
            if ( testStepResult.getHighLighScreenShotDetails() == null ) {
                testStepResult.setHighLighScreenShotDetails( new ScreenshotUploadDetails() );
            }
            screenshotUploadDetailsToScreenshotUploadDetails1( testCaseStepResult.getHighLighScreenShotDetails(), testStepResult.getHighLighScreenShotDetails() );
        }
        else {
            testStepResult.setHighLighScreenShotDetails( null );
        }
        if ( testCaseStepResult.getAccessibilityTestingDetailsEntity() != null ) {
            if ( testStepResult.getAccessibilityTestingDetailsEntity() == null ) {
                testStepResult.setAccessibilityTestingDetailsEntity( new AccessibilityTestingDetailsEntity() );
            }
            accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity1( testCaseStepResult.getAccessibilityTestingDetailsEntity(), testStepResult.getAccessibilityTestingDetailsEntity() );
        }
        else {
            testStepResult.setAccessibilityTestingDetailsEntity( null );
        }
        if ( testCaseStepResult.getAutoHealMetadata() != null ) {
            if ( testStepResult.getAutoHealMetadata() == null ) {
                testStepResult.setAutoHealMetadata( new AutoHealedStepResult() );
            }
            autoHealedStepResultToAutoHealedStepResult1( testCaseStepResult.getAutoHealMetadata(), testStepResult.getAutoHealMetadata() );
        }
        else {
            testStepResult.setAutoHealMetadata( null );
        }
        testStepResult.setConsiderForExpectedToFail( testCaseStepResult.getConsiderForExpectedToFail() );
        testStepResult.setHighlightElement( testCaseStepResult.getHighlightElement() );
        if ( testStepResult.getElementPositions() != null ) {
            List<Map<String, Integer>> list3 = testCaseStepResult.getElementPositions();
            if ( list3 != null ) {
                testStepResult.getElementPositions().clear();
                testStepResult.getElementPositions().addAll( list3 );
            }
            else {
                testStepResult.setElementPositions( null );
            }
        }
        else {
            List<Map<String, Integer>> list3 = testCaseStepResult.getElementPositions();
            if ( list3 != null ) {
                testStepResult.setElementPositions( new ArrayList<Map<String, Integer>>( list3 ) );
            }
        }
        testStepResult.setIsElgibleForHighlight( testCaseStepResult.getIsElgibleForHighlight() );
    }

    protected CustomFunctionType customFunctionTypeToCustomFunctionType(CustomFunctionType customFunctionType) {
        if ( customFunctionType == null ) {
            return null;
        }

        CustomFunctionType customFunctionType1;

        switch ( customFunctionType ) {
            case DefaultTestData: customFunctionType1 = CustomFunctionType.DefaultTestData;
            break;
            case DefaultTestStep: customFunctionType1 = CustomFunctionType.DefaultTestStep;
            break;
            case CustomTestStep: customFunctionType1 = CustomFunctionType.CustomTestStep;
            break;
            case CustomTestData: customFunctionType1 = CustomFunctionType.CustomTestData;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + customFunctionType );
        }

        return customFunctionType1;
    }

    protected KibbutzPluginTestDataFunctionParameterEntity kibbutzPluginTestDataFunctionParameterEntityToKibbutzPluginTestDataFunctionParameterEntity(KibbutzPluginTestDataFunctionParameterEntity kibbutzPluginTestDataFunctionParameterEntity) {
        if ( kibbutzPluginTestDataFunctionParameterEntity == null ) {
            return null;
        }

        KibbutzPluginTestDataFunctionParameterEntity kibbutzPluginTestDataFunctionParameterEntity1 = new KibbutzPluginTestDataFunctionParameterEntity();

        kibbutzPluginTestDataFunctionParameterEntity1.setId( kibbutzPluginTestDataFunctionParameterEntity.getId() );
        kibbutzPluginTestDataFunctionParameterEntity1.setName( kibbutzPluginTestDataFunctionParameterEntity.getName() );
        kibbutzPluginTestDataFunctionParameterEntity1.setDescription( kibbutzPluginTestDataFunctionParameterEntity.getDescription() );
        kibbutzPluginTestDataFunctionParameterEntity1.setPluginId( kibbutzPluginTestDataFunctionParameterEntity.getPluginId() );
        kibbutzPluginTestDataFunctionParameterEntity1.setReference( kibbutzPluginTestDataFunctionParameterEntity.getReference() );

        return kibbutzPluginTestDataFunctionParameterEntity1;
    }

    protected List<KibbutzPluginTestDataFunctionParameterEntity> kibbutzPluginTestDataFunctionParameterEntityListToKibbutzPluginTestDataFunctionParameterEntityList(List<KibbutzPluginTestDataFunctionParameterEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<KibbutzPluginTestDataFunctionParameterEntity> list1 = new ArrayList<KibbutzPluginTestDataFunctionParameterEntity>( list.size() );
        for ( KibbutzPluginTestDataFunctionParameterEntity kibbutzPluginTestDataFunctionParameterEntity : list ) {
            list1.add( kibbutzPluginTestDataFunctionParameterEntityToKibbutzPluginTestDataFunctionParameterEntity( kibbutzPluginTestDataFunctionParameterEntity ) );
        }

        return list1;
    }

    protected KibbutzPluginTestDataFunctionEntity kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity(KibbutzPluginTestDataFunctionEntity kibbutzPluginTestDataFunctionEntity) {
        if ( kibbutzPluginTestDataFunctionEntity == null ) {
            return null;
        }

        KibbutzPluginTestDataFunctionEntity kibbutzPluginTestDataFunctionEntity1 = new KibbutzPluginTestDataFunctionEntity();

        kibbutzPluginTestDataFunctionEntity1.setId( kibbutzPluginTestDataFunctionEntity.getId() );
        kibbutzPluginTestDataFunctionEntity1.setDisplayName( kibbutzPluginTestDataFunctionEntity.getDisplayName() );
        kibbutzPluginTestDataFunctionEntity1.setDescription( kibbutzPluginTestDataFunctionEntity.getDescription() );
        kibbutzPluginTestDataFunctionEntity1.setDeprecated( kibbutzPluginTestDataFunctionEntity.getDeprecated() );
        kibbutzPluginTestDataFunctionEntity1.setClassPath( kibbutzPluginTestDataFunctionEntity.getClassPath() );
        kibbutzPluginTestDataFunctionEntity1.setFullyQualifiedName( kibbutzPluginTestDataFunctionEntity.getFullyQualifiedName() );
        kibbutzPluginTestDataFunctionEntity1.setVersion( kibbutzPluginTestDataFunctionEntity.getVersion() );
        kibbutzPluginTestDataFunctionEntity1.setModifiedHash( kibbutzPluginTestDataFunctionEntity.getModifiedHash() );
        kibbutzPluginTestDataFunctionEntity1.setExternalInstalledVersionUniqueId( kibbutzPluginTestDataFunctionEntity.getExternalInstalledVersionUniqueId() );
        kibbutzPluginTestDataFunctionEntity1.setPluginParameters( kibbutzPluginTestDataFunctionParameterEntityListToKibbutzPluginTestDataFunctionParameterEntityList( kibbutzPluginTestDataFunctionEntity.getPluginParameters() ) );

        return kibbutzPluginTestDataFunctionEntity1;
    }

    protected TestDataPropertiesEntity testDataPropertiesEntityToTestDataPropertiesEntity(TestDataPropertiesEntity testDataPropertiesEntity) {
        if ( testDataPropertiesEntity == null ) {
            return null;
        }

        TestDataPropertiesEntity testDataPropertiesEntity1 = new TestDataPropertiesEntity();

        testDataPropertiesEntity1.setIsEncrypted( testDataPropertiesEntity.getIsEncrypted() );
        testDataPropertiesEntity1.setTestDataName( testDataPropertiesEntity.getTestDataName() );
        testDataPropertiesEntity1.setTestDataValue( testDataPropertiesEntity.getTestDataValue() );
        testDataPropertiesEntity1.setTestDataType( testDataPropertiesEntity.getTestDataType() );
        Map<String, Object> map = testDataPropertiesEntity.getTestDataFunction();
        if ( map != null ) {
            testDataPropertiesEntity1.setTestDataFunction( new HashMap<String, Object>( map ) );
        }
        testDataPropertiesEntity1.setTestDataValuePreSignedURL( testDataPropertiesEntity.getTestDataValuePreSignedURL() );
        testDataPropertiesEntity1.setHasPassword( testDataPropertiesEntity.getHasPassword() );
        testDataPropertiesEntity1.setTestDataFunctionEntity( testDataFunctionEntityToTestDataFunctionEntity( testDataPropertiesEntity.getTestDataFunctionEntity() ) );
        testDataPropertiesEntity1.setRealTestDataValue( testDataPropertiesEntity.getRealTestDataValue() );
        testDataPropertiesEntity1.setSalesforceConnectionPropertiesEntity( salesforceConnectionEntityToSalesforceConnectionEntity( testDataPropertiesEntity.getSalesforceConnectionPropertiesEntity() ) );
        testDataPropertiesEntity1.setSalesforceMetadataObjectEntity( salesforceMetadataObjectEntityToSalesforceMetadataObjectEntity( testDataPropertiesEntity.getSalesforceMetadataObjectEntity() ) );
        testDataPropertiesEntity1.setSalesforceTabEntity( salesforceTabEntityToSalesforceTabEntity( testDataPropertiesEntity.getSalesforceTabEntity() ) );
        testDataPropertiesEntity1.setSalesforceApplicationEntity( salesforceApplicationEntityToSalesforceApplicationEntity( testDataPropertiesEntity.getSalesforceApplicationEntity() ) );
        testDataPropertiesEntity1.setSalesforceAPIStepDatamapEntity( salesforceAPIStepDatamapEntityListToSalesforceAPIStepDatamapEntityList( testDataPropertiesEntity.getSalesforceAPIStepDatamapEntity() ) );
        testDataPropertiesEntity1.setOverriddenMappingEntity( testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity( testDataPropertiesEntity.getOverriddenMappingEntity() ) );
        testDataPropertiesEntity1.setIsSalesforceApiStepData( testDataPropertiesEntity.getIsSalesforceApiStepData() );
        testDataPropertiesEntity1.setSalesforceRecordTypesEntity( salesforceRecordTypesEntityToSalesforceRecordTypesEntity( testDataPropertiesEntity.getSalesforceRecordTypesEntity() ) );
        testDataPropertiesEntity1.setSalesforceObjectFieldEntity( salesforceObjectFieldEntityToSalesforceObjectFieldEntity( testDataPropertiesEntity.getSalesforceObjectFieldEntity() ) );

        return testDataPropertiesEntity1;
    }

    protected Map<String, TestDataPropertiesEntity> stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap(Map<String, TestDataPropertiesEntity> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, TestDataPropertiesEntity> map1 = new HashMap<String, TestDataPropertiesEntity>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, TestDataPropertiesEntity> entry : map.entrySet() ) {
            String key = entry.getKey();
            TestDataPropertiesEntity value = testDataPropertiesEntityToTestDataPropertiesEntity( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected ResultConstant resultConstantToResultConstant(ResultConstant resultConstant) {
        if ( resultConstant == null ) {
            return null;
        }

        ResultConstant resultConstant1;

        switch ( resultConstant ) {
            case SUCCESS: resultConstant1 = ResultConstant.SUCCESS;
            break;
            case FAILURE: resultConstant1 = ResultConstant.FAILURE;
            break;
            case NOT_EXECUTED: resultConstant1 = ResultConstant.NOT_EXECUTED;
            break;
            case QUEUED: resultConstant1 = ResultConstant.QUEUED;
            break;
            case STOPPED: resultConstant1 = ResultConstant.STOPPED;
            break;
            case PAUSED: resultConstant1 = ResultConstant.PAUSED;
            break;
            case RUNNING: resultConstant1 = ResultConstant.RUNNING;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + resultConstant );
        }

        return resultConstant1;
    }

    protected ConditionType conditionTypeToConditionType(ConditionType conditionType) {
        if ( conditionType == null ) {
            return null;
        }

        ConditionType conditionType1;

        switch ( conditionType ) {
            case NOT_USED: conditionType1 = ConditionType.NOT_USED;
            break;
            case CONDITION_IF: conditionType1 = ConditionType.CONDITION_IF;
            break;
            case CONDITION_IF_NOT: conditionType1 = ConditionType.CONDITION_IF_NOT;
            break;
            case CONDITION_ELSE_IF: conditionType1 = ConditionType.CONDITION_ELSE_IF;
            break;
            case CONDITION_ELSE_IF_NOT: conditionType1 = ConditionType.CONDITION_ELSE_IF_NOT;
            break;
            case CONDITION_ELSE: conditionType1 = ConditionType.CONDITION_ELSE;
            break;
            case LOOP_FOR: conditionType1 = ConditionType.LOOP_FOR;
            break;
            case LOOP_WHILE: conditionType1 = ConditionType.LOOP_WHILE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + conditionType );
        }

        return conditionType1;
    }

    protected TestStepType testStepTypeToTestStepType(TestStepType testStepType) {
        if ( testStepType == null ) {
            return null;
        }

        TestStepType testStepType1;

        switch ( testStepType ) {
            case NLP_TEXT: testStepType1 = TestStepType.NLP_TEXT;
            break;
            case STEP_GROUP: testStepType1 = TestStepType.STEP_GROUP;
            break;
            case CUSTOM_FUNCTION: testStepType1 = TestStepType.CUSTOM_FUNCTION;
            break;
            case FOR_LOOP: testStepType1 = TestStepType.FOR_LOOP;
            break;
            case WHILE_LOOP: testStepType1 = TestStepType.WHILE_LOOP;
            break;
            case BREAK_LOOP: testStepType1 = TestStepType.BREAK_LOOP;
            break;
            case CONTINUE_LOOP: testStepType1 = TestStepType.CONTINUE_LOOP;
            break;
            case BLOCK: testStepType1 = TestStepType.BLOCK;
            break;
            case API_STEP: testStepType1 = TestStepType.API_STEP;
            break;
            case SOQL: testStepType1 = TestStepType.SOQL;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + testStepType );
        }

        return testStepType1;
    }

    protected ElementCreateType elementCreateTypeToElementCreateType(ElementCreateType elementCreateType) {
        if ( elementCreateType == null ) {
            return null;
        }

        ElementCreateType elementCreateType1;

        switch ( elementCreateType ) {
            case NOT_USED: elementCreateType1 = ElementCreateType.NOT_USED;
            break;
            case MANUAL: elementCreateType1 = ElementCreateType.MANUAL;
            break;
            case CHROME: elementCreateType1 = ElementCreateType.CHROME;
            break;
            case MOBILE_INSPECTOR: elementCreateType1 = ElementCreateType.MOBILE_INSPECTOR;
            break;
            case COPILOT: elementCreateType1 = ElementCreateType.COPILOT;
            break;
            case ATTO_LEARNER: elementCreateType1 = ElementCreateType.ATTO_LEARNER;
            break;
            case ATTO_GENERATOR: elementCreateType1 = ElementCreateType.ATTO_GENERATOR;
            break;
            case ANALYZER: elementCreateType1 = ElementCreateType.ANALYZER;
            break;
            case AI: elementCreateType1 = ElementCreateType.AI;
            break;
            case ARCUS_CLI: elementCreateType1 = ElementCreateType.ARCUS_CLI;
            break;
            case ARCUS_QI: elementCreateType1 = ElementCreateType.ARCUS_QI;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + elementCreateType );
        }

        return elementCreateType1;
    }

    protected ElementUpdateType elementUpdateTypeToElementUpdateType(ElementUpdateType elementUpdateType) {
        if ( elementUpdateType == null ) {
            return null;
        }

        ElementUpdateType elementUpdateType1;

        switch ( elementUpdateType ) {
            case MANUAL: elementUpdateType1 = ElementUpdateType.MANUAL;
            break;
            case CHROME: elementUpdateType1 = ElementUpdateType.CHROME;
            break;
            case MOBILE_INSPECTOR: elementUpdateType1 = ElementUpdateType.MOBILE_INSPECTOR;
            break;
            case COPILOT: elementUpdateType1 = ElementUpdateType.COPILOT;
            break;
            case AUTO_HEAL: elementUpdateType1 = ElementUpdateType.AUTO_HEAL;
            break;
            case ATTO_AUTO_HEAL: elementUpdateType1 = ElementUpdateType.ATTO_AUTO_HEAL;
            break;
            case ATTO_LEARNER: elementUpdateType1 = ElementUpdateType.ATTO_LEARNER;
            break;
            case ATTO_GENERATOR: elementUpdateType1 = ElementUpdateType.ATTO_GENERATOR;
            break;
            case ANALYZER: elementUpdateType1 = ElementUpdateType.ANALYZER;
            break;
            case AI: elementUpdateType1 = ElementUpdateType.AI;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + elementUpdateType );
        }

        return elementUpdateType1;
    }

    protected LocatorType locatorTypeToLocatorType(LocatorType locatorType) {
        if ( locatorType == null ) {
            return null;
        }

        LocatorType locatorType1;

        switch ( locatorType ) {
            case xpath: locatorType1 = LocatorType.xpath;
            break;
            case csspath: locatorType1 = LocatorType.csspath;
            break;
            case id_value: locatorType1 = LocatorType.id_value;
            break;
            case name: locatorType1 = LocatorType.name;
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

    protected void jSONObjectToJSONObject(JSONObject jSONObject, JSONObject mappingTarget) {
        if ( jSONObject == null ) {
            return;
        }
    }

    protected JSONObject jSONObjectToJSONObject1(JSONObject jSONObject) {
        if ( jSONObject == null ) {
            return null;
        }

        JSONObject jSONObject1 = new JSONObject();

        return jSONObject1;
    }

    protected List<ElementEntity> elementEntityListToElementEntityList(List<ElementEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<ElementEntity> list1 = new ArrayList<ElementEntity>( list.size() );
        for ( ElementEntity elementEntity : list ) {
            list1.add( elementEntityToElementEntity( elementEntity ) );
        }

        return list1;
    }

    protected HostType hostTypeToHostType(HostType hostType) {
        if ( hostType == null ) {
            return null;
        }

        HostType hostType1;

        switch ( hostType ) {
            case IFRAME: hostType1 = HostType.IFRAME;
            break;
            case SHADOW: hostType1 = HostType.SHADOW;
            break;
            case ELEMENT: hostType1 = HostType.ELEMENT;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + hostType );
        }

        return hostType1;
    }

    protected CurrentElementEntity[] currentElementEntityArrayToCurrentElementEntityArray(CurrentElementEntity[] currentElementEntityArray) {
        if ( currentElementEntityArray == null ) {
            return null;
        }

        CurrentElementEntity[] currentElementEntityTmp = new CurrentElementEntity[currentElementEntityArray.length];
        int i = 0;
        for ( CurrentElementEntity currentElementEntity : currentElementEntityArray ) {
            currentElementEntityTmp[i] = currentElementEntityToCurrentElementEntity( currentElementEntity );
            i++;
        }

        return currentElementEntityTmp;
    }

    protected CurrentElementEntity currentElementEntityToCurrentElementEntity(CurrentElementEntity currentElementEntity) {
        if ( currentElementEntity == null ) {
            return null;
        }

        CurrentElementEntity currentElementEntity1 = new CurrentElementEntity();

        currentElementEntity1.setTag( currentElementEntity.getTag() );
        Map<String, Object> map = currentElementEntity.getAttribute();
        if ( map != null ) {
            currentElementEntity1.setAttribute( new HashMap<String, Object>( map ) );
        }
        currentElementEntity1.setSiblings( currentElementEntityArrayToCurrentElementEntityArray( currentElementEntity.getSiblings() ) );
        currentElementEntity1.setParents( currentElementEntityArrayToCurrentElementEntityArray( currentElementEntity.getParents() ) );
        currentElementEntity1.setTextContent( currentElementEntity.getTextContent() );

        return currentElementEntity1;
    }

    protected ElementEntity elementEntityToElementEntity(ElementEntity elementEntity) {
        if ( elementEntity == null ) {
            return null;
        }

        ElementEntity elementEntity1 = new ElementEntity();

        elementEntity1.setId( elementEntity.getId() );
        elementEntity1.setApplicationVersionId( elementEntity.getApplicationVersionId() );
        elementEntity1.setDefinition( elementEntity.getDefinition() );
        elementEntity1.setName( elementEntity.getName() );
        elementEntity1.setType( elementEntity.getType() );
        elementEntity1.setCreatedType( elementCreateTypeToElementCreateType( elementEntity.getCreatedType() ) );
        elementEntity1.setUpdateType( elementUpdateTypeToElementUpdateType( elementEntity.getUpdateType() ) );
        elementEntity1.setLocatorType( locatorTypeToLocatorType( elementEntity.getLocatorType() ) );
        elementEntity1.setScreenName( elementEntity.getScreenName() );
        elementEntity1.setIsAdvanced( elementEntity.getIsAdvanced() );
        elementEntity1.setMetadata( jSONObjectToJSONObject1( elementEntity.getMetadata() ) );
        elementEntity1.setAttributes( elementEntity.getAttributes() );
        elementEntity1.setAutoHealingEnabled( elementEntity.getAutoHealingEnabled() );
        elementEntity1.setAutoReplacePrimary( elementEntity.getAutoReplacePrimary() );
        elementEntity1.setIsDynamic( elementEntity.getIsDynamic() );
        elementEntity1.setIsInsideHosts( elementEntity.getIsInsideHosts() );
        elementEntity1.setHostElements( elementEntityListToElementEntityList( elementEntity.getHostElements() ) );
        elementEntity1.setHostType( hostTypeToHostType( elementEntity.getHostType() ) );
        elementEntity1.setCurrentElement( currentElementEntityToCurrentElementEntity( elementEntity.getCurrentElement() ) );
        elementEntity1.setFlutterCoordinates( elementEntity.getFlutterCoordinates() );
        elementEntity1.setHasHealedElement( elementEntity.getHasHealedElement() );
        elementEntity1.setTemporaryPrimaryLocatorType( locatorTypeToLocatorType( elementEntity.getTemporaryPrimaryLocatorType() ) );
        elementEntity1.setTemporaryPrimaryDefinition( elementEntity.getTemporaryPrimaryDefinition() );
        elementEntity1.setLocatorTreeId( elementEntity.getLocatorTreeId() );
        elementEntity1.setLastRunStatus( elementEntity.getLastRunStatus() );

        return elementEntity1;
    }

    protected void currentElementEntityToCurrentElementEntity1(CurrentElementEntity currentElementEntity, CurrentElementEntity mappingTarget) {
        if ( currentElementEntity == null ) {
            return;
        }

        mappingTarget.setTag( currentElementEntity.getTag() );
        if ( mappingTarget.getAttribute() != null ) {
            Map<String, Object> map = currentElementEntity.getAttribute();
            if ( map != null ) {
                mappingTarget.getAttribute().clear();
                mappingTarget.getAttribute().putAll( map );
            }
            else {
                mappingTarget.setAttribute( null );
            }
        }
        else {
            Map<String, Object> map = currentElementEntity.getAttribute();
            if ( map != null ) {
                mappingTarget.setAttribute( new HashMap<String, Object>( map ) );
            }
        }
        mappingTarget.setSiblings( currentElementEntityArrayToCurrentElementEntityArray( currentElementEntity.getSiblings() ) );
        mappingTarget.setParents( currentElementEntityArrayToCurrentElementEntityArray( currentElementEntity.getParents() ) );
        mappingTarget.setTextContent( currentElementEntity.getTextContent() );
    }

    protected void elementEntityToElementEntity(ElementEntity elementEntity, ElementEntity mappingTarget) {
        if ( elementEntity == null ) {
            return;
        }

        mappingTarget.setId( elementEntity.getId() );
        mappingTarget.setApplicationVersionId( elementEntity.getApplicationVersionId() );
        mappingTarget.setDefinition( elementEntity.getDefinition() );
        mappingTarget.setName( elementEntity.getName() );
        mappingTarget.setType( elementEntity.getType() );
        mappingTarget.setCreatedType( elementCreateTypeToElementCreateType( elementEntity.getCreatedType() ) );
        mappingTarget.setUpdateType( elementUpdateTypeToElementUpdateType( elementEntity.getUpdateType() ) );
        mappingTarget.setLocatorType( locatorTypeToLocatorType( elementEntity.getLocatorType() ) );
        mappingTarget.setScreenName( elementEntity.getScreenName() );
        mappingTarget.setIsAdvanced( elementEntity.getIsAdvanced() );
        if ( elementEntity.getMetadata() != null ) {
            if ( mappingTarget.getMetadata() == null ) {
                mappingTarget.setMetadata( new JSONObject() );
            }
            jSONObjectToJSONObject( elementEntity.getMetadata(), mappingTarget.getMetadata() );
        }
        else {
            mappingTarget.setMetadata( null );
        }
        mappingTarget.setAttributes( elementEntity.getAttributes() );
        mappingTarget.setAutoHealingEnabled( elementEntity.getAutoHealingEnabled() );
        mappingTarget.setAutoReplacePrimary( elementEntity.getAutoReplacePrimary() );
        mappingTarget.setIsDynamic( elementEntity.getIsDynamic() );
        mappingTarget.setIsInsideHosts( elementEntity.getIsInsideHosts() );
        if ( mappingTarget.getHostElements() != null ) {
            List<ElementEntity> list = elementEntityListToElementEntityList( elementEntity.getHostElements() );
            if ( list != null ) {
                mappingTarget.getHostElements().clear();
                mappingTarget.getHostElements().addAll( list );
            }
            else {
                mappingTarget.setHostElements( null );
            }
        }
        else {
            List<ElementEntity> list = elementEntityListToElementEntityList( elementEntity.getHostElements() );
            if ( list != null ) {
                mappingTarget.setHostElements( list );
            }
        }
        mappingTarget.setHostType( hostTypeToHostType( elementEntity.getHostType() ) );
        if ( elementEntity.getCurrentElement() != null ) {
            if ( mappingTarget.getCurrentElement() == null ) {
                mappingTarget.setCurrentElement( new CurrentElementEntity() );
            }
            currentElementEntityToCurrentElementEntity1( elementEntity.getCurrentElement(), mappingTarget.getCurrentElement() );
        }
        else {
            mappingTarget.setCurrentElement( null );
        }
        mappingTarget.setFlutterCoordinates( elementEntity.getFlutterCoordinates() );
        mappingTarget.setHasHealedElement( elementEntity.getHasHealedElement() );
        mappingTarget.setTemporaryPrimaryLocatorType( locatorTypeToLocatorType( elementEntity.getTemporaryPrimaryLocatorType() ) );
        mappingTarget.setTemporaryPrimaryDefinition( elementEntity.getTemporaryPrimaryDefinition() );
        mappingTarget.setLocatorTreeId( elementEntity.getLocatorTreeId() );
        mappingTarget.setLastRunStatus( elementEntity.getLastRunStatus() );
    }

    protected TestStepPriority testStepPriorityToTestStepPriority(TestStepPriority testStepPriority) {
        if ( testStepPriority == null ) {
            return null;
        }

        TestStepPriority testStepPriority1;

        switch ( testStepPriority ) {
            case MAJOR: testStepPriority1 = TestStepPriority.MAJOR;
            break;
            case MINOR: testStepPriority1 = TestStepPriority.MINOR;
            break;
            case MEDIUM: testStepPriority1 = TestStepPriority.MEDIUM;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + testStepPriority );
        }

        return testStepPriority1;
    }

    protected TestStepConditionType testStepConditionTypeToTestStepConditionType(TestStepConditionType testStepConditionType) {
        if ( testStepConditionType == null ) {
            return null;
        }

        TestStepConditionType testStepConditionType1;

        switch ( testStepConditionType ) {
            case NOT_USED: testStepConditionType1 = TestStepConditionType.NOT_USED;
            break;
            case CONDITION_IF: testStepConditionType1 = TestStepConditionType.CONDITION_IF;
            break;
            case CONDITION_IFNOT: testStepConditionType1 = TestStepConditionType.CONDITION_IFNOT;
            break;
            case CONDITION_ELSE_IF: testStepConditionType1 = TestStepConditionType.CONDITION_ELSE_IF;
            break;
            case CONDITION_ELSE_IFNOT: testStepConditionType1 = TestStepConditionType.CONDITION_ELSE_IFNOT;
            break;
            case CONDITION_ELSE: testStepConditionType1 = TestStepConditionType.CONDITION_ELSE;
            break;
            case LOOP_FOR: testStepConditionType1 = TestStepConditionType.LOOP_FOR;
            break;
            case LOOP_WHILE: testStepConditionType1 = TestStepConditionType.LOOP_WHILE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + testStepConditionType );
        }

        return testStepConditionType1;
    }

    protected TestStepNlpDataEntity testStepNlpDataEntityToTestStepNlpDataEntity(TestStepNlpDataEntity testStepNlpDataEntity) {
        if ( testStepNlpDataEntity == null ) {
            return null;
        }

        TestStepNlpDataEntity testStepNlpDataEntity1 = new TestStepNlpDataEntity();

        testStepNlpDataEntity1.setIsEncrypted( testStepNlpDataEntity.getIsEncrypted() );
        testStepNlpDataEntity1.setType( testStepNlpDataEntity.getType() );
        testStepNlpDataEntity1.setValue( testStepNlpDataEntity.getValue() );
        testStepNlpDataEntity1.setTestDataFunction( testDataFunctionEntityToTestDataFunctionEntity( testStepNlpDataEntity.getTestDataFunction() ) );

        return testStepNlpDataEntity1;
    }

    protected Map<String, TestStepNlpDataEntity> stringTestStepNlpDataEntityMapToStringTestStepNlpDataEntityMap(Map<String, TestStepNlpDataEntity> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, TestStepNlpDataEntity> map1 = new HashMap<String, TestStepNlpDataEntity>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, TestStepNlpDataEntity> entry : map.entrySet() ) {
            String key = entry.getKey();
            TestStepNlpDataEntity value = testStepNlpDataEntityToTestStepNlpDataEntity( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected void customFunctionStepEntityToCustomFunctionStepEntity(CustomFunctionStepEntity customFunctionStepEntity, CustomFunctionStepEntity mappingTarget) {
        if ( customFunctionStepEntity == null ) {
            return;
        }

        mappingTarget.setClassName( customFunctionStepEntity.getClassName() );
        mappingTarget.setFunctionName( customFunctionStepEntity.getFunctionName() );
        mappingTarget.setBinaryFileUrl( customFunctionStepEntity.getBinaryFileUrl() );
        mappingTarget.setType( customFunctionStepEntity.getType() );
        if ( mappingTarget.getArguments() != null ) {
            Map<String, String> map = customFunctionStepEntity.getArguments();
            if ( map != null ) {
                mappingTarget.getArguments().clear();
                mappingTarget.getArguments().putAll( map );
            }
            else {
                mappingTarget.setArguments( null );
            }
        }
        else {
            Map<String, String> map = customFunctionStepEntity.getArguments();
            if ( map != null ) {
                mappingTarget.setArguments( new HashMap<String, String>( map ) );
            }
        }
        if ( mappingTarget.getArgumentTypes() != null ) {
            Map<String, String> map = customFunctionStepEntity.getArgumentTypes();
            if ( map != null ) {
                mappingTarget.getArgumentTypes().clear();
                mappingTarget.getArgumentTypes().putAll( map );
            }
            else {
                mappingTarget.setArgumentTypes( null );
            }
        }
        else {
            Map<String, String> map = customFunctionStepEntity.getArgumentTypes();
            if ( map != null ) {
                mappingTarget.setArgumentTypes( new HashMap<String, String>( map ) );
            }
        }
    }

    protected void testStepForLoopEntityToTestStepForLoopEntity(TestStepForLoopEntity testStepForLoopEntity, TestStepForLoopEntity mappingTarget) {
        if ( testStepForLoopEntity == null ) {
            return;
        }

        mappingTarget.setStartIndex( testStepForLoopEntity.getStartIndex() );
        mappingTarget.setEndIndex( testStepForLoopEntity.getEndIndex() );
        mappingTarget.setTestDataId( testStepForLoopEntity.getTestDataId() );
    }

    protected void testStepWhileLoopEntityToTestStepWhileLoopEntity(TestStepWhileLoopEntity testStepWhileLoopEntity, TestStepWhileLoopEntity mappingTarget) {
        if ( testStepWhileLoopEntity == null ) {
            return;
        }

        mappingTarget.setTestDataId( testStepWhileLoopEntity.getTestDataId() );
    }

    protected void testStepDataMapEntityToTestStepDataMapEntity(TestStepDataMapEntity testStepDataMapEntity, TestStepDataMapEntity mappingTarget) {
        if ( testStepDataMapEntity == null ) {
            return;
        }

        mappingTarget.setIfConditionExpectedResults( testStepDataMapEntity.getIfConditionExpectedResults() );
        mappingTarget.setConditionType( testStepConditionTypeToTestStepConditionType( testStepDataMapEntity.getConditionType() ) );
        if ( mappingTarget.getTestData() != null ) {
            Map<String, TestStepNlpDataEntity> map = stringTestStepNlpDataEntityMapToStringTestStepNlpDataEntityMap( testStepDataMapEntity.getTestData() );
            if ( map != null ) {
                mappingTarget.getTestData().clear();
                mappingTarget.getTestData().putAll( map );
            }
            else {
                mappingTarget.setTestData( null );
            }
        }
        else {
            Map<String, TestStepNlpDataEntity> map = stringTestStepNlpDataEntityMapToStringTestStepNlpDataEntityMap( testStepDataMapEntity.getTestData() );
            if ( map != null ) {
                mappingTarget.setTestData( map );
            }
        }
        if ( testStepDataMapEntity.getCustomStep() != null ) {
            if ( mappingTarget.getCustomStep() == null ) {
                mappingTarget.setCustomStep( new CustomFunctionStepEntity() );
            }
            customFunctionStepEntityToCustomFunctionStepEntity( testStepDataMapEntity.getCustomStep(), mappingTarget.getCustomStep() );
        }
        else {
            mappingTarget.setCustomStep( null );
        }
        mappingTarget.setUiIdentifier( testStepDataMapEntity.getUiIdentifier() );
        mappingTarget.setFromUiIdentifier( testStepDataMapEntity.getFromUiIdentifier() );
        mappingTarget.setToUiIdentifier( testStepDataMapEntity.getToUiIdentifier() );
        mappingTarget.setAttribute( testStepDataMapEntity.getAttribute() );
        if ( testStepDataMapEntity.getForLoop() != null ) {
            if ( mappingTarget.getForLoop() == null ) {
                mappingTarget.setForLoop( new TestStepForLoopEntity() );
            }
            testStepForLoopEntityToTestStepForLoopEntity( testStepDataMapEntity.getForLoop(), mappingTarget.getForLoop() );
        }
        else {
            mappingTarget.setForLoop( null );
        }
        if ( testStepDataMapEntity.getWhileLoop() != null ) {
            if ( mappingTarget.getWhileLoop() == null ) {
                mappingTarget.setWhileLoop( new TestStepWhileLoopEntity() );
            }
            testStepWhileLoopEntityToTestStepWhileLoopEntity( testStepDataMapEntity.getWhileLoop(), mappingTarget.getWhileLoop() );
        }
        else {
            mappingTarget.setWhileLoop( null );
        }
        mappingTarget.setWhileCondition( testStepDataMapEntity.getWhileCondition() );
    }

    protected void stepDetailsToStepDetails(StepDetails stepDetails, StepDetails mappingTarget) {
        if ( stepDetails == null ) {
            return;
        }

        mappingTarget.setId( stepDetails.getId() );
        mappingTarget.setStepDescription( stepDetails.getStepDescription() );
        mappingTarget.setPriority( testStepPriorityToTestStepPriority( stepDetails.getPriority() ) );
        mappingTarget.setPosition( stepDetails.getPosition() );
        mappingTarget.setPreRequisiteStepId( stepDetails.getPreRequisiteStepId() );
        mappingTarget.setAction( stepDetails.getAction() );
        mappingTarget.setTestCaseId( stepDetails.getTestCaseId() );
        mappingTarget.setTestComponentId( stepDetails.getTestComponentId() );
        if ( stepDetails.getDataMap() != null ) {
            if ( mappingTarget.getDataMap() == null ) {
                mappingTarget.setDataMap( new TestStepDataMapEntity() );
            }
            testStepDataMapEntityToTestStepDataMapEntity( stepDetails.getDataMap(), mappingTarget.getDataMap() );
        }
        else {
            mappingTarget.setDataMap( null );
        }
        mappingTarget.setExceptedResult( stepDetails.getExceptedResult() );
        mappingTarget.setTemplateId( stepDetails.getTemplateId() );
        mappingTarget.setKibbutzPluginNlpId( stepDetails.getKibbutzPluginNlpId() );
        mappingTarget.setType( testStepTypeToTestStepType( stepDetails.getType() ) );
        mappingTarget.setWaitTime( stepDetails.getWaitTime() );
        mappingTarget.setIsGlobalTimeoutApplied( stepDetails.getIsGlobalTimeoutApplied() );
        mappingTarget.setConditionType( testStepConditionTypeToTestStepConditionType( stepDetails.getConditionType() ) );
        mappingTarget.setParentId( stepDetails.getParentId() );
        mappingTarget.setTestDataName( stepDetails.getTestDataName() );
        mappingTarget.setTestDataValue( stepDetails.getTestDataValue() );
        mappingTarget.setIgnoreStepResult( stepDetails.getIgnoreStepResult() );
        mappingTarget.setMaxIterations( stepDetails.getMaxIterations() );
        mappingTarget.setRetriedOrder( stepDetails.getRetriedOrder() );
        mappingTarget.setStepGroupId( stepDetails.getStepGroupId() );
        mappingTarget.setHighlightElement( stepDetails.getHighlightElement() );
        mappingTarget.setAdvancedSmartActionsEnabled( stepDetails.getAdvancedSmartActionsEnabled() );
    }

    protected KibbutzElementData kibbutzElementDataToKibbutzElementData(KibbutzElementData kibbutzElementData) {
        if ( kibbutzElementData == null ) {
            return null;
        }

        KibbutzElementData kibbutzElementData1 = new KibbutzElementData();

        kibbutzElementData1.setName( kibbutzElementData.getName() );

        return kibbutzElementData1;
    }

    protected Map<String, KibbutzElementData> stringKibbutzElementDataMapToStringKibbutzElementDataMap(Map<String, KibbutzElementData> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzElementData> map1 = new HashMap<String, KibbutzElementData>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, KibbutzElementData> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzElementData value = kibbutzElementDataToKibbutzElementData( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected KibbutzTestStepTestData kibbutzTestStepTestDataToKibbutzTestStepTestData(KibbutzTestStepTestData kibbutzTestStepTestData) {
        if ( kibbutzTestStepTestData == null ) {
            return null;
        }

        KibbutzTestStepTestData kibbutzTestStepTestData1 = new KibbutzTestStepTestData();

        kibbutzTestStepTestData1.setType( testDataTypeToTestDataType( kibbutzTestStepTestData.getType() ) );
        kibbutzTestStepTestData1.setValue( kibbutzTestStepTestData.getValue() );

        return kibbutzTestStepTestData1;
    }

    protected Map<String, KibbutzTestStepTestData> stringKibbutzTestStepTestDataMapToStringKibbutzTestStepTestDataMap(Map<String, KibbutzTestStepTestData> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzTestStepTestData> map1 = new HashMap<String, KibbutzTestStepTestData>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, KibbutzTestStepTestData> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzTestStepTestData value = kibbutzTestStepTestDataToKibbutzTestStepTestData( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected VariableEntity variableEntityToVariableEntity(VariableEntity variableEntity) {
        if ( variableEntity == null ) {
            return null;
        }

        VariableEntity variableEntity1 = new VariableEntity();

        variableEntity1.setKey( variableEntity.getKey() );
        variableEntity1.setValue( variableEntity.getValue() );
        variableEntity1.setIsEncrypted( variableEntity.getIsEncrypted() );

        return variableEntity1;
    }

    protected List<VariableEntity> variableEntityListToVariableEntityList(List<VariableEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<VariableEntity> list1 = new ArrayList<VariableEntity>( list.size() );
        for ( VariableEntity variableEntity : list ) {
            list1.add( variableEntityToVariableEntity( variableEntity ) );
        }

        return list1;
    }

    protected KibbutzEnvironmentData kibbutzEnvironmentDataToKibbutzEnvironmentData(KibbutzEnvironmentData kibbutzEnvironmentData) {
        if ( kibbutzEnvironmentData == null ) {
            return null;
        }

        KibbutzEnvironmentData kibbutzEnvironmentData1 = new KibbutzEnvironmentData();

        kibbutzEnvironmentData1.setId( kibbutzEnvironmentData.getId() );
        kibbutzEnvironmentData1.setName( kibbutzEnvironmentData.getName() );
        kibbutzEnvironmentData1.setVariables( variableEntityListToVariableEntityList( kibbutzEnvironmentData.getVariables() ) );

        return kibbutzEnvironmentData1;
    }

    protected Map<String, KibbutzEnvironmentData> stringKibbutzEnvironmentDataMapToStringKibbutzEnvironmentDataMap(Map<String, KibbutzEnvironmentData> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzEnvironmentData> map1 = new HashMap<String, KibbutzEnvironmentData>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, KibbutzEnvironmentData> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzEnvironmentData value = kibbutzEnvironmentDataToKibbutzEnvironmentData( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected TestDataSet testDataSetToTestDataSet(TestDataSet testDataSet) {
        if ( testDataSet == null ) {
            return null;
        }

        TestDataSet testDataSet1 = new TestDataSet();

        testDataSet1.setName( testDataSet.getName() );
        testDataSet1.setData( jSONObjectToJSONObject1( testDataSet.getData() ) );

        return testDataSet1;
    }

    protected List<TestDataSet> testDataSetListToTestDataSetList(List<TestDataSet> list) {
        if ( list == null ) {
            return null;
        }

        List<TestDataSet> list1 = new ArrayList<TestDataSet>( list.size() );
        for ( TestDataSet testDataSet : list ) {
            list1.add( testDataSetToTestDataSet( testDataSet ) );
        }

        return list1;
    }

    protected KibbutzTestDataProfile kibbutzTestDataProfileToKibbutzTestDataProfile(KibbutzTestDataProfile kibbutzTestDataProfile) {
        if ( kibbutzTestDataProfile == null ) {
            return null;
        }

        KibbutzTestDataProfile kibbutzTestDataProfile1 = new KibbutzTestDataProfile();

        kibbutzTestDataProfile1.setId( kibbutzTestDataProfile.getId() );
        kibbutzTestDataProfile1.setName( kibbutzTestDataProfile.getName() );
        kibbutzTestDataProfile1.setTestDataSets( testDataSetListToTestDataSetList( kibbutzTestDataProfile.getTestDataSets() ) );

        return kibbutzTestDataProfile1;
    }

    protected Map<String, KibbutzTestDataProfile> stringKibbutzTestDataProfileMapToStringKibbutzTestDataProfileMap(Map<String, KibbutzTestDataProfile> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzTestDataProfile> map1 = new HashMap<String, KibbutzTestDataProfile>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, KibbutzTestDataProfile> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzTestDataProfile value = kibbutzTestDataProfileToKibbutzTestDataProfile( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected KibbutzTestDataSet kibbutzTestDataSetToKibbutzTestDataSet(KibbutzTestDataSet kibbutzTestDataSet) {
        if ( kibbutzTestDataSet == null ) {
            return null;
        }

        KibbutzTestDataSet kibbutzTestDataSet1 = new KibbutzTestDataSet();

        kibbutzTestDataSet1.setId( kibbutzTestDataSet.getId() );
        kibbutzTestDataSet1.setName( kibbutzTestDataSet.getName() );
        kibbutzTestDataSet1.setParams( jSONObjectToJSONObject1( kibbutzTestDataSet.getParams() ) );

        return kibbutzTestDataSet1;
    }

    protected Map<String, KibbutzTestDataSet> stringKibbutzTestDataSetMapToStringKibbutzTestDataSetMap(Map<String, KibbutzTestDataSet> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzTestDataSet> map1 = new HashMap<String, KibbutzTestDataSet>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, KibbutzTestDataSet> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzTestDataSet value = kibbutzTestDataSetToKibbutzTestDataSet( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected CustomFunctionStepEntity customFunctionStepEntityToCustomFunctionStepEntity1(CustomFunctionStepEntity customFunctionStepEntity) {
        if ( customFunctionStepEntity == null ) {
            return null;
        }

        CustomFunctionStepEntity customFunctionStepEntity1 = new CustomFunctionStepEntity();

        customFunctionStepEntity1.setClassName( customFunctionStepEntity.getClassName() );
        customFunctionStepEntity1.setFunctionName( customFunctionStepEntity.getFunctionName() );
        customFunctionStepEntity1.setBinaryFileUrl( customFunctionStepEntity.getBinaryFileUrl() );
        customFunctionStepEntity1.setType( customFunctionStepEntity.getType() );
        Map<String, String> map = customFunctionStepEntity.getArguments();
        if ( map != null ) {
            customFunctionStepEntity1.setArguments( new HashMap<String, String>( map ) );
        }
        Map<String, String> map1 = customFunctionStepEntity.getArgumentTypes();
        if ( map1 != null ) {
            customFunctionStepEntity1.setArgumentTypes( new HashMap<String, String>( map1 ) );
        }

        return customFunctionStepEntity1;
    }

    protected TestStepForLoopEntity testStepForLoopEntityToTestStepForLoopEntity1(TestStepForLoopEntity testStepForLoopEntity) {
        if ( testStepForLoopEntity == null ) {
            return null;
        }

        TestStepForLoopEntity testStepForLoopEntity1 = new TestStepForLoopEntity();

        testStepForLoopEntity1.setStartIndex( testStepForLoopEntity.getStartIndex() );
        testStepForLoopEntity1.setEndIndex( testStepForLoopEntity.getEndIndex() );
        testStepForLoopEntity1.setTestDataId( testStepForLoopEntity.getTestDataId() );

        return testStepForLoopEntity1;
    }

    protected TestStepWhileLoopEntity testStepWhileLoopEntityToTestStepWhileLoopEntity1(TestStepWhileLoopEntity testStepWhileLoopEntity) {
        if ( testStepWhileLoopEntity == null ) {
            return null;
        }

        TestStepWhileLoopEntity testStepWhileLoopEntity1 = new TestStepWhileLoopEntity();

        testStepWhileLoopEntity1.setTestDataId( testStepWhileLoopEntity.getTestDataId() );

        return testStepWhileLoopEntity1;
    }

    protected TestStepDataMapEntity testStepDataMapEntityToTestStepDataMapEntity1(TestStepDataMapEntity testStepDataMapEntity) {
        if ( testStepDataMapEntity == null ) {
            return null;
        }

        TestStepDataMapEntity testStepDataMapEntity1 = new TestStepDataMapEntity();

        testStepDataMapEntity1.setIfConditionExpectedResults( testStepDataMapEntity.getIfConditionExpectedResults() );
        testStepDataMapEntity1.setConditionType( testStepConditionTypeToTestStepConditionType( testStepDataMapEntity.getConditionType() ) );
        testStepDataMapEntity1.setTestData( stringTestStepNlpDataEntityMapToStringTestStepNlpDataEntityMap( testStepDataMapEntity.getTestData() ) );
        testStepDataMapEntity1.setCustomStep( customFunctionStepEntityToCustomFunctionStepEntity1( testStepDataMapEntity.getCustomStep() ) );
        testStepDataMapEntity1.setUiIdentifier( testStepDataMapEntity.getUiIdentifier() );
        testStepDataMapEntity1.setFromUiIdentifier( testStepDataMapEntity.getFromUiIdentifier() );
        testStepDataMapEntity1.setToUiIdentifier( testStepDataMapEntity.getToUiIdentifier() );
        testStepDataMapEntity1.setAttribute( testStepDataMapEntity.getAttribute() );
        testStepDataMapEntity1.setForLoop( testStepForLoopEntityToTestStepForLoopEntity1( testStepDataMapEntity.getForLoop() ) );
        testStepDataMapEntity1.setWhileLoop( testStepWhileLoopEntityToTestStepWhileLoopEntity1( testStepDataMapEntity.getWhileLoop() ) );
        testStepDataMapEntity1.setWhileCondition( testStepDataMapEntity.getWhileCondition() );

        return testStepDataMapEntity1;
    }

    protected StepDetails stepDetailsToStepDetails1(StepDetails stepDetails) {
        if ( stepDetails == null ) {
            return null;
        }

        StepDetails stepDetails1 = new StepDetails();

        stepDetails1.setId( stepDetails.getId() );
        stepDetails1.setStepDescription( stepDetails.getStepDescription() );
        stepDetails1.setPriority( testStepPriorityToTestStepPriority( stepDetails.getPriority() ) );
        stepDetails1.setPosition( stepDetails.getPosition() );
        stepDetails1.setPreRequisiteStepId( stepDetails.getPreRequisiteStepId() );
        stepDetails1.setAction( stepDetails.getAction() );
        stepDetails1.setTestCaseId( stepDetails.getTestCaseId() );
        stepDetails1.setTestComponentId( stepDetails.getTestComponentId() );
        stepDetails1.setDataMap( testStepDataMapEntityToTestStepDataMapEntity1( stepDetails.getDataMap() ) );
        stepDetails1.setExceptedResult( stepDetails.getExceptedResult() );
        stepDetails1.setTemplateId( stepDetails.getTemplateId() );
        stepDetails1.setKibbutzPluginNlpId( stepDetails.getKibbutzPluginNlpId() );
        stepDetails1.setType( testStepTypeToTestStepType( stepDetails.getType() ) );
        stepDetails1.setWaitTime( stepDetails.getWaitTime() );
        stepDetails1.setIsGlobalTimeoutApplied( stepDetails.getIsGlobalTimeoutApplied() );
        stepDetails1.setConditionType( testStepConditionTypeToTestStepConditionType( stepDetails.getConditionType() ) );
        stepDetails1.setParentId( stepDetails.getParentId() );
        stepDetails1.setTestDataName( stepDetails.getTestDataName() );
        stepDetails1.setTestDataValue( stepDetails.getTestDataValue() );
        stepDetails1.setIgnoreStepResult( stepDetails.getIgnoreStepResult() );
        stepDetails1.setMaxIterations( stepDetails.getMaxIterations() );
        stepDetails1.setRetriedOrder( stepDetails.getRetriedOrder() );
        stepDetails1.setStepGroupId( stepDetails.getStepGroupId() );
        stepDetails1.setHighlightElement( stepDetails.getHighlightElement() );
        stepDetails1.setAdvancedSmartActionsEnabled( stepDetails.getAdvancedSmartActionsEnabled() );

        return stepDetails1;
    }

    protected Map<String, KibbutzTestCaseResult> stringKibbutzTestCaseResultMapToStringKibbutzTestCaseResultMap(Map<String, KibbutzTestCaseResult> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzTestCaseResult> map1 = new HashMap<String, KibbutzTestCaseResult>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, KibbutzTestCaseResult> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzTestCaseResult value = kibbutzTestCaseResultToKibbutzTestCaseResult( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected KibbutzPluginStepDetails kibbutzPluginStepDetailsToKibbutzPluginStepDetails(KibbutzPluginStepDetails kibbutzPluginStepDetails) {
        if ( kibbutzPluginStepDetails == null ) {
            return null;
        }

        KibbutzPluginStepDetails kibbutzPluginStepDetails1 = new KibbutzPluginStepDetails();

        kibbutzPluginStepDetails1.setUiIdentifiers( stringKibbutzElementDataMapToStringKibbutzElementDataMap( kibbutzPluginStepDetails.getUiIdentifiers() ) );
        kibbutzPluginStepDetails1.setTestData( stringKibbutzTestStepTestDataMapToStringKibbutzTestStepTestDataMap( kibbutzPluginStepDetails.getTestData() ) );
        kibbutzPluginStepDetails1.setEnvironmentData( stringKibbutzEnvironmentDataMapToStringKibbutzEnvironmentDataMap( kibbutzPluginStepDetails.getEnvironmentData() ) );
        kibbutzPluginStepDetails1.setTestDataProfile( stringKibbutzTestDataProfileMapToStringKibbutzTestDataProfileMap( kibbutzPluginStepDetails.getTestDataProfile() ) );
        kibbutzPluginStepDetails1.setTestDataSet( stringKibbutzTestDataSetMapToStringKibbutzTestDataSetMap( kibbutzPluginStepDetails.getTestDataSet() ) );
        kibbutzPluginStepDetails1.setTestCaseResult( stringKibbutzTestCaseResultMapToStringKibbutzTestCaseResultMap( kibbutzPluginStepDetails.getTestCaseResult() ) );

        return kibbutzPluginStepDetails1;
    }

    protected ApplicationType applicationTypeToApplicationType(ApplicationType applicationType) {
        if ( applicationType == null ) {
            return null;
        }

        ApplicationType applicationType1;

        switch ( applicationType ) {
            case WebApplication: applicationType1 = ApplicationType.WebApplication;
            break;
            case MobileWeb: applicationType1 = ApplicationType.MobileWeb;
            break;
            case AndroidNative: applicationType1 = ApplicationType.AndroidNative;
            break;
            case AndroidHybrid: applicationType1 = ApplicationType.AndroidHybrid;
            break;
            case IOSWeb: applicationType1 = ApplicationType.IOSWeb;
            break;
            case IOSNative: applicationType1 = ApplicationType.IOSNative;
            break;
            case IOSHybrid: applicationType1 = ApplicationType.IOSHybrid;
            break;
            case Rest: applicationType1 = ApplicationType.Rest;
            break;
            case Database: applicationType1 = ApplicationType.Database;
            break;
            case WINDOWS: applicationType1 = ApplicationType.WINDOWS;
            break;
            case MAC: applicationType1 = ApplicationType.MAC;
            break;
            case WINDOWS_UFT: applicationType1 = ApplicationType.WINDOWS_UFT;
            break;
            case Salesforce: applicationType1 = ApplicationType.Salesforce;
            break;
            case WINDOWS_ADVANCED: applicationType1 = ApplicationType.WINDOWS_ADVANCED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + applicationType );
        }

        return applicationType1;
    }

    protected KibbutzNLPParameterType kibbutzNLPParameterTypeToKibbutzNLPParameterType(KibbutzNLPParameterType kibbutzNLPParameterType) {
        if ( kibbutzNLPParameterType == null ) {
            return null;
        }

        KibbutzNLPParameterType kibbutzNLPParameterType1;

        switch ( kibbutzNLPParameterType ) {
            case ELEMENT: kibbutzNLPParameterType1 = KibbutzNLPParameterType.ELEMENT;
            break;
            case TEST_DATA: kibbutzNLPParameterType1 = KibbutzNLPParameterType.TEST_DATA;
            break;
            case TEST_DATA_PROFILE: kibbutzNLPParameterType1 = KibbutzNLPParameterType.TEST_DATA_PROFILE;
            break;
            case TEST_DATA_SET: kibbutzNLPParameterType1 = KibbutzNLPParameterType.TEST_DATA_SET;
            break;
            case ENVIRONMENT_DATA: kibbutzNLPParameterType1 = KibbutzNLPParameterType.ENVIRONMENT_DATA;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + kibbutzNLPParameterType );
        }

        return kibbutzNLPParameterType1;
    }

    protected KibbutzPluginNlpParameterEntity kibbutzPluginNlpParameterEntityToKibbutzPluginNlpParameterEntity(KibbutzPluginNlpParameterEntity kibbutzPluginNlpParameterEntity) {
        if ( kibbutzPluginNlpParameterEntity == null ) {
            return null;
        }

        KibbutzPluginNlpParameterEntity kibbutzPluginNlpParameterEntity1 = new KibbutzPluginNlpParameterEntity();

        kibbutzPluginNlpParameterEntity1.setId( kibbutzPluginNlpParameterEntity.getId() );
        kibbutzPluginNlpParameterEntity1.setName( kibbutzPluginNlpParameterEntity.getName() );
        kibbutzPluginNlpParameterEntity1.setDescription( kibbutzPluginNlpParameterEntity.getDescription() );
        kibbutzPluginNlpParameterEntity1.setType( kibbutzNLPParameterTypeToKibbutzNLPParameterType( kibbutzPluginNlpParameterEntity.getType() ) );
        kibbutzPluginNlpParameterEntity1.setPluginNlpId( kibbutzPluginNlpParameterEntity.getPluginNlpId() );
        kibbutzPluginNlpParameterEntity1.setReference( kibbutzPluginNlpParameterEntity.getReference() );
        String[] allowedValues = kibbutzPluginNlpParameterEntity.getAllowedValues();
        if ( allowedValues != null ) {
            kibbutzPluginNlpParameterEntity1.setAllowedValues( Arrays.copyOf( allowedValues, allowedValues.length ) );
        }

        return kibbutzPluginNlpParameterEntity1;
    }

    protected List<KibbutzPluginNlpParameterEntity> kibbutzPluginNlpParameterEntityListToKibbutzPluginNlpParameterEntityList(List<KibbutzPluginNlpParameterEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<KibbutzPluginNlpParameterEntity> list1 = new ArrayList<KibbutzPluginNlpParameterEntity>( list.size() );
        for ( KibbutzPluginNlpParameterEntity kibbutzPluginNlpParameterEntity : list ) {
            list1.add( kibbutzPluginNlpParameterEntityToKibbutzPluginNlpParameterEntity( kibbutzPluginNlpParameterEntity ) );
        }

        return list1;
    }

    protected KibbutzNLPAfterType kibbutzNLPAfterTypeToKibbutzNLPAfterType(KibbutzNLPAfterType kibbutzNLPAfterType) {
        if ( kibbutzNLPAfterType == null ) {
            return null;
        }

        KibbutzNLPAfterType kibbutzNLPAfterType1;

        switch ( kibbutzNLPAfterType ) {
            case NONE: kibbutzNLPAfterType1 = KibbutzNLPAfterType.NONE;
            break;
            case AFTER_CASE_NLP_TEMPLATE: kibbutzNLPAfterType1 = KibbutzNLPAfterType.AFTER_CASE_NLP_TEMPLATE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + kibbutzNLPAfterType );
        }

        return kibbutzNLPAfterType1;
    }

    protected KibbutzPluginNlpEntity kibbutzPluginNlpEntityToKibbutzPluginNlpEntity(KibbutzPluginNlpEntity kibbutzPluginNlpEntity) {
        if ( kibbutzPluginNlpEntity == null ) {
            return null;
        }

        KibbutzPluginNlpEntity kibbutzPluginNlpEntity1 = new KibbutzPluginNlpEntity();

        kibbutzPluginNlpEntity1.setId( kibbutzPluginNlpEntity.getId() );
        kibbutzPluginNlpEntity1.setGrammar( kibbutzPluginNlpEntity.getGrammar() );
        kibbutzPluginNlpEntity1.setDescription( kibbutzPluginNlpEntity.getDescription() );
        kibbutzPluginNlpEntity1.setApplicationType( applicationTypeToApplicationType( kibbutzPluginNlpEntity.getApplicationType() ) );
        kibbutzPluginNlpEntity1.setDeprecated( kibbutzPluginNlpEntity.getDeprecated() );
        kibbutzPluginNlpEntity1.setClassPath( kibbutzPluginNlpEntity.getClassPath() );
        kibbutzPluginNlpEntity1.setFullyQualifiedName( kibbutzPluginNlpEntity.getFullyQualifiedName() );
        kibbutzPluginNlpEntity1.setVersion( kibbutzPluginNlpEntity.getVersion() );
        kibbutzPluginNlpEntity1.setModifiedHash( kibbutzPluginNlpEntity.getModifiedHash() );
        kibbutzPluginNlpEntity1.setExternalInstalledVersionUniqueId( kibbutzPluginNlpEntity.getExternalInstalledVersionUniqueId() );
        kibbutzPluginNlpEntity1.setUseCustomScreenshot( kibbutzPluginNlpEntity.getUseCustomScreenshot() );
        kibbutzPluginNlpEntity1.setPluginParameters( kibbutzPluginNlpParameterEntityListToKibbutzPluginNlpParameterEntityList( kibbutzPluginNlpEntity.getPluginParameters() ) );
        kibbutzPluginNlpEntity1.setAfterType( kibbutzNLPAfterTypeToKibbutzNLPAfterType( kibbutzPluginNlpEntity.getAfterType() ) );

        return kibbutzPluginNlpEntity1;
    }

    protected SelfHealMetaData selfHealMetaDataToSelfHealMetaData(SelfHealMetaData selfHealMetaData) {
        if ( selfHealMetaData == null ) {
            return null;
        }

        SelfHealMetaData selfHealMetaData1 = new SelfHealMetaData();

        List<String> list = selfHealMetaData.getPriorityXpaths();
        if ( list != null ) {
            selfHealMetaData1.setPriorityXpaths( new ArrayList<String>( list ) );
        }
        selfHealMetaData1.setPreviousXpath( selfHealMetaData.getPreviousXpath() );
        List<String> list1 = selfHealMetaData.getPossibleXpaths();
        if ( list1 != null ) {
            selfHealMetaData1.setPossibleXpaths( new ArrayList<String>( list1 ) );
        }
        selfHealMetaData1.setUpdatedXpath( selfHealMetaData.getUpdatedXpath() );

        return selfHealMetaData1;
    }

    protected Map<String, SelfHealMetaData> stringSelfHealMetaDataMapToStringSelfHealMetaDataMap(Map<String, SelfHealMetaData> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, SelfHealMetaData> map1 = new HashMap<String, SelfHealMetaData>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, SelfHealMetaData> entry : map.entrySet() ) {
            String key = entry.getKey();
            SelfHealMetaData value = selfHealMetaDataToSelfHealMetaData( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

  protected FindByType findByTypeToFindByType(FindByType findByType) {
    if ( findByType == null ) {
      return null;
    }

    FindByType findByType1;

    switch ( findByType ) {
      case NOT_USED: findByType1 = FindByType.NOT_USED;
      break;
      case ID: findByType1 = FindByType.ID;
      break;
      case NAME: findByType1 = FindByType.NAME;
      break;
      case CLASS_NAME: findByType1 = FindByType.CLASS_NAME;
      break;
      case CSS_SELECTOR: findByType1 = FindByType.CSS_SELECTOR;
      break;
      case TAG_NAME: findByType1 = FindByType.TAG_NAME;
      break;
      case XPATH: findByType1 = FindByType.XPATH;
      break;
      case ACCESSIBILITY_ID: findByType1 = FindByType.ACCESSIBILITY_ID;
      break;
      case LINK_TEXT: findByType1 = FindByType.LINK_TEXT;
      break;
      case PARTIAL_LINK_TEXT: findByType1 = FindByType.PARTIAL_LINK_TEXT;
      break;
      case IOS_PREDICATE_STRING: findByType1 = FindByType.IOS_PREDICATE_STRING;
      break;
      case IOS_CLASS_CHAIN: findByType1 = FindByType.IOS_CLASS_CHAIN;
      break;
      case JS_PATH: findByType1 = FindByType.JS_PATH;
      break;
      case RESOURCE_ID: findByType1 = FindByType.RESOURCE_ID;
      break;
      case IMAGE: findByType1 = FindByType.IMAGE;
      break;
      case FLUTTER_KEY: findByType1 = FindByType.FLUTTER_KEY;
      break;
      case FLUTTER_TEXT: findByType1 = FindByType.FLUTTER_TEXT;
      break;
      case FLUTTER_TEXT_CONTAINING: findByType1 = FindByType.FLUTTER_TEXT_CONTAINING;
      break;
      case FLUTTER_TYPE: findByType1 = FindByType.FLUTTER_TYPE;
      break;
      case FLUTTER_SEMANTICS_LABEL: findByType1 = FindByType.FLUTTER_SEMANTICS_LABEL;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + findByType );
    }

    return findByType1;
  }

  protected ImageLocatorEntity imageLocatorEntityToImageLocatorEntity(ImageLocatorEntity imageLocatorEntity) {
    if ( imageLocatorEntity == null ) {
      return null;
    }

    ImageLocatorEntity imageLocatorEntity1 = new ImageLocatorEntity();

    imageLocatorEntity1.setElementScreenshotPresignedUrl( imageLocatorEntity.getElementScreenshotPresignedUrl() );
    imageLocatorEntity1.setImageLocatorOccurence( imageLocatorEntity.getImageLocatorOccurence() );

    return imageLocatorEntity1;
  }

  protected Map<String, ElementPropertiesEntity> stringElementPropertiesEntityMapToStringElementPropertiesEntityMap(Map<String, ElementPropertiesEntity> map) {
    if ( map == null ) {
      return null;
    }

    Map<String, ElementPropertiesEntity> map1 = new HashMap<String, ElementPropertiesEntity>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

    for ( Map.Entry<String, ElementPropertiesEntity> entry : map.entrySet() ) {
      String key = entry.getKey();
      ElementPropertiesEntity value = elementPropertiesEntityToElementPropertiesEntity( entry.getValue() );
      map1.put( key, value );
    }

    return map1;
  }

  protected ElementPropertiesEntity elementPropertiesEntityToElementPropertiesEntity(ElementPropertiesEntity elementPropertiesEntity) {
    if ( elementPropertiesEntity == null ) {
      return null;
    }

    ElementPropertiesEntity elementPropertiesEntity1 = new ElementPropertiesEntity();

    elementPropertiesEntity1.setUiIdentifierName( elementPropertiesEntity.getUiIdentifierName() );
    elementPropertiesEntity1.setHirechyName( elementPropertiesEntity.getHirechyName() );
    elementPropertiesEntity1.setUiIdentifierDefinition( elementPropertiesEntity.getUiIdentifierDefinition() );
    elementPropertiesEntity1.setLocatorStrategyName( elementPropertiesEntity.getLocatorStrategyName() );
    elementPropertiesEntity1.setFindByType( findByTypeToFindByType( elementPropertiesEntity.getFindByType() ) );
    elementPropertiesEntity1.setUiIdentifierEntity( elementEntityToElementEntity( elementPropertiesEntity.getUiIdentifierEntity() ) );
    elementPropertiesEntity1.setNlpVariableName( elementPropertiesEntity.getNlpVariableName() );
    elementPropertiesEntity1.setDynamicLocator( elementPropertiesEntity.isDynamicLocator() );
    elementPropertiesEntity1.setFlutterCoordinates( elementPropertiesEntity.getFlutterCoordinates() );
    elementPropertiesEntity1.setIsSfField( elementPropertiesEntity.getIsSfField() );
    elementPropertiesEntity1.setSemanticLocator( elementPropertiesEntity.getSemanticLocator() );
    elementPropertiesEntity1.setSalesforceRuleId( elementPropertiesEntity.getSalesforceRuleId() );
    elementPropertiesEntity1.setImageLocator( imageLocatorEntityToImageLocatorEntity( elementPropertiesEntity.getImageLocator() ) );
    elementPropertiesEntity1.setSalesforceObjectField( salesforceObjectFieldEntityToSalesforceObjectFieldEntity( elementPropertiesEntity.getSalesforceObjectField() ) );
    elementPropertiesEntity1.setDerivedElements( stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( elementPropertiesEntity.getDerivedElements() ) );
    elementPropertiesEntity1.setGenerateAILocator( elementPropertiesEntity.getGenerateAILocator() );

    return elementPropertiesEntity1;
  }

  protected IterationType iterationTypeToIterationType(IterationType iterationType) {
    if ( iterationType == null ) {
      return null;
    }

    IterationType iterationType1;

    switch ( iterationType ) {
      case INDEX: iterationType1 = IterationType.INDEX;
      break;
      case SET_NAME: iterationType1 = IterationType.SET_NAME;
      break;
      case PARAMETER_VALUE: iterationType1 = IterationType.PARAMETER_VALUE;
      break;
      case VALUE_TYPE: iterationType1 = IterationType.VALUE_TYPE;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + iterationType );
    }

    return iterationType1;
  }

  protected Operator operatorToOperator(Operator operator) {
    if ( operator == null ) {
      return null;
    }

    Operator operator1;

    switch ( operator ) {
      case CONTAINS: operator1 = Operator.CONTAINS;
      break;
      case STARTS_WITH: operator1 = Operator.STARTS_WITH;
      break;
      case ENDS_WITH: operator1 = Operator.ENDS_WITH;
      break;
      case EQUALS: operator1 = Operator.EQUALS;
      break;
      case IN: operator1 = Operator.IN;
      break;
      case IS_EMPTY: operator1 = Operator.IS_EMPTY;
      break;
      case IS_NOT_EMPTY: operator1 = Operator.IS_NOT_EMPTY;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + operator );
    }

    return operator1;
  }

  protected PhoneNumberStatus phoneNumberStatusToPhoneNumberStatus(PhoneNumberStatus phoneNumberStatus) {
    if ( phoneNumberStatus == null ) {
      return null;
    }

    PhoneNumberStatus phoneNumberStatus1;

    switch ( phoneNumberStatus ) {
      case AVAILABLE: phoneNumberStatus1 = PhoneNumberStatus.AVAILABLE;
      break;
      case ASSIGNED: phoneNumberStatus1 = PhoneNumberStatus.ASSIGNED;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + phoneNumberStatus );
    }

    return phoneNumberStatus1;
  }

  protected PhoneNumberRequest phoneNumberRequestToPhoneNumberRequest(PhoneNumberRequest phoneNumberRequest) {
    if ( phoneNumberRequest == null ) {
      return null;
    }

    PhoneNumberRequest phoneNumberRequest1 = new PhoneNumberRequest();

    phoneNumberRequest1.setId( phoneNumberRequest.getId() );
    phoneNumberRequest1.setStatus( phoneNumberStatusToPhoneNumberStatus( phoneNumberRequest.getStatus() ) );
    phoneNumberRequest1.setTestCaseResultId( phoneNumberRequest.getTestCaseResultId() );

    return phoneNumberRequest1;
  }

  protected MailBoxStatus mailBoxStatusToMailBoxStatus(MailBoxStatus mailBoxStatus) {
    if ( mailBoxStatus == null ) {
      return null;
    }

    MailBoxStatus mailBoxStatus1;

    switch ( mailBoxStatus ) {
      case AVAILABLE: mailBoxStatus1 = MailBoxStatus.AVAILABLE;
      break;
      case ASSIGNED: mailBoxStatus1 = MailBoxStatus.ASSIGNED;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + mailBoxStatus );
    }

    return mailBoxStatus1;
  }

  protected MailBoxRequest mailBoxRequestToMailBoxRequest(MailBoxRequest mailBoxRequest) {
    if ( mailBoxRequest == null ) {
      return null;
    }

    MailBoxRequest mailBoxRequest1 = new MailBoxRequest();

    mailBoxRequest1.setId( mailBoxRequest.getId() );
    mailBoxRequest1.setEmail( mailBoxRequest.getEmail() );
    mailBoxRequest1.setStatus( mailBoxStatusToMailBoxStatus( mailBoxRequest.getStatus() ) );

    return mailBoxRequest1;
  }

  protected LoopDataMapEntity loopDataMapEntityToLoopDataMapEntity(LoopDataMapEntity loopDataMapEntity) {
    if ( loopDataMapEntity == null ) {
      return null;
    }

    LoopDataMapEntity loopDataMapEntity1 = new LoopDataMapEntity();

    loopDataMapEntity1.setIsEncrypted( loopDataMapEntity.getIsEncrypted() );
    loopDataMapEntity1.setTestDataFunctionEntity( testDataFunctionEntityToTestDataFunctionEntity( loopDataMapEntity.getTestDataFunctionEntity() ) );
    loopDataMapEntity1.setTestDataPropertiesEntity( testDataPropertiesEntityToTestDataPropertiesEntity( loopDataMapEntity.getTestDataPropertiesEntity() ) );
    loopDataMapEntity1.setKibbutzPluginTDFEntityList( kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity( loopDataMapEntity.getKibbutzPluginTDFEntityList() ) );
    loopDataMapEntity1.setPhoneNumberDTO( phoneNumberRequestToPhoneNumberRequest( loopDataMapEntity.getPhoneNumberDTO() ) );
    loopDataMapEntity1.setMailBoxDTO( mailBoxRequestToMailBoxRequest( loopDataMapEntity.getMailBoxDTO() ) );

    return loopDataMapEntity1;
  }

  protected ForLoopConditionsEntity forLoopConditionsEntityToForLoopConditionsEntity(ForLoopConditionsEntity forLoopConditionsEntity) {
    if ( forLoopConditionsEntity == null ) {
      return null;
    }

    ForLoopConditionsEntity forLoopConditionsEntity1 = new ForLoopConditionsEntity();

    forLoopConditionsEntity1.setId( forLoopConditionsEntity.getId() );
    forLoopConditionsEntity1.setTestCaseId( forLoopConditionsEntity.getTestCaseId() );
    forLoopConditionsEntity1.setTestStepId( forLoopConditionsEntity.getTestStepId() );
    forLoopConditionsEntity1.setTestDataProfileId( forLoopConditionsEntity.getTestDataProfileId() );
    forLoopConditionsEntity1.setIterationType( iterationTypeToIterationType( forLoopConditionsEntity.getIterationType() ) );
    forLoopConditionsEntity1.setLeftParamType( testDataTypeToTestDataType( forLoopConditionsEntity.getLeftParamType() ) );
    forLoopConditionsEntity1.setLeftParamValue( forLoopConditionsEntity.getLeftParamValue() );
    forLoopConditionsEntity1.setOperator( operatorToOperator( forLoopConditionsEntity.getOperator() ) );
    forLoopConditionsEntity1.setRightParamValue( forLoopConditionsEntity.getRightParamValue() );
    forLoopConditionsEntity1.setRightParamType( testDataTypeToTestDataType( forLoopConditionsEntity.getRightParamType() ) );
    forLoopConditionsEntity1.setCopiedFrom( forLoopConditionsEntity.getCopiedFrom() );
    forLoopConditionsEntity1.setImportedId( forLoopConditionsEntity.getImportedId() );
    forLoopConditionsEntity1.setTestDataName( forLoopConditionsEntity.getTestDataName() );
    forLoopConditionsEntity1.setLeftFunctionId( forLoopConditionsEntity.getLeftFunctionId() );
    forLoopConditionsEntity1.setRightFunctionId( forLoopConditionsEntity.getRightFunctionId() );
    forLoopConditionsEntity1.setLeftDataMap( loopDataMapEntityToLoopDataMapEntity( forLoopConditionsEntity.getLeftDataMap() ) );
    forLoopConditionsEntity1.setRightDataMap( loopDataMapEntityToLoopDataMapEntity( forLoopConditionsEntity.getRightDataMap() ) );
    forLoopConditionsEntity1.setLeftTestDataFunctionEntity( testDataFunctionEntityToTestDataFunctionEntity( forLoopConditionsEntity.getLeftTestDataFunctionEntity() ) );
    forLoopConditionsEntity1.setRightTestDataFunctionEntity( testDataFunctionEntityToTestDataFunctionEntity( forLoopConditionsEntity.getRightTestDataFunctionEntity() ) );

    return forLoopConditionsEntity1;
  }

  protected StepResultForLoopMetadataEntity stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity(StepResultForLoopMetadataEntity stepResultForLoopMetadataEntity) {
    if ( stepResultForLoopMetadataEntity == null ) {
      return null;
    }

    StepResultForLoopMetadataEntity stepResultForLoopMetadataEntity1 = new StepResultForLoopMetadataEntity();

    stepResultForLoopMetadataEntity1.setIndex( stepResultForLoopMetadataEntity.getIndex() );
    stepResultForLoopMetadataEntity1.setIteration( stepResultForLoopMetadataEntity.getIteration() );
    stepResultForLoopMetadataEntity1.setTestDataName( stepResultForLoopMetadataEntity.getTestDataName() );
    stepResultForLoopMetadataEntity1.setEmptyIterations( stepResultForLoopMetadataEntity.getEmptyIterations() );
    stepResultForLoopMetadataEntity1.setForLoopConditions( forLoopConditionsEntityToForLoopConditionsEntity( stepResultForLoopMetadataEntity.getForLoopConditions() ) );

    return stepResultForLoopMetadataEntity1;
  }

  protected AttributePropertiesEntity attributePropertiesEntityToAttributePropertiesEntity(AttributePropertiesEntity attributePropertiesEntity) {
    if ( attributePropertiesEntity == null ) {
      return null;
    }

    AttributePropertiesEntity attributePropertiesEntity1 = new AttributePropertiesEntity();

    attributePropertiesEntity1.setAttributeName( attributePropertiesEntity.getAttributeName() );
    attributePropertiesEntity1.setNlpVariableName( attributePropertiesEntity.getNlpVariableName() );

    return attributePropertiesEntity1;
  }

  protected Map<String, AttributePropertiesEntity> stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap(Map<String, AttributePropertiesEntity> map) {
    if ( map == null ) {
      return null;
    }

    Map<String, AttributePropertiesEntity> map1 = new HashMap<String, AttributePropertiesEntity>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

    for ( Map.Entry<String, AttributePropertiesEntity> entry : map.entrySet() ) {
      String key = entry.getKey();
      AttributePropertiesEntity value = attributePropertiesEntityToAttributePropertiesEntity( entry.getValue() );
      map1.put( key, value );
    }

    return map1;
  }

  protected LinkedHashMap<String, TestDataPropertiesEntity> stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap(LinkedHashMap<String, TestDataPropertiesEntity> linkedHashMap) {
    if ( linkedHashMap == null ) {
      return null;
    }

    LinkedHashMap<String, TestDataPropertiesEntity> linkedHashMap1 = new LinkedHashMap<String, TestDataPropertiesEntity>();

    for ( Map.Entry<String, TestDataPropertiesEntity> entry : linkedHashMap.entrySet() ) {
      String key = entry.getKey();
      TestDataPropertiesEntity value = testDataPropertiesEntityToTestDataPropertiesEntity( entry.getValue() );
      linkedHashMap1.put( key, value );
    }

    return linkedHashMap1;
  }

  protected List<KibbutzPluginTestDataFunctionEntity> kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList(List<KibbutzPluginTestDataFunctionEntity> list) {
    if ( list == null ) {
      return null;
    }

    List<KibbutzPluginTestDataFunctionEntity> list1 = new ArrayList<KibbutzPluginTestDataFunctionEntity>( list.size() );
    for ( KibbutzPluginTestDataFunctionEntity kibbutzPluginTestDataFunctionEntity : list ) {
      list1.add( kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity( kibbutzPluginTestDataFunctionEntity ) );
    }

    return list1;
  }

  protected StepLevelScreenshot stepLevelScreenshotToStepLevelScreenshot(StepLevelScreenshot stepLevelScreenshot) {
    if ( stepLevelScreenshot == null ) {
      return null;
    }

    StepLevelScreenshot stepLevelScreenshot1;

    switch ( stepLevelScreenshot ) {
      case ALWAYS: stepLevelScreenshot1 = StepLevelScreenshot.ALWAYS;
      break;
      case STEP_FAILURE: stepLevelScreenshot1 = StepLevelScreenshot.STEP_FAILURE;
      break;
      case NO_SCREENSHOT: stepLevelScreenshot1 = StepLevelScreenshot.NO_SCREENSHOT;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + stepLevelScreenshot );
    }

    return stepLevelScreenshot1;
  }

  protected KeywordParemeterEntity keywordParemeterEntityToKeywordParemeterEntity(KeywordParemeterEntity keywordParemeterEntity) {
    if ( keywordParemeterEntity == null ) {
      return null;
    }

    KeywordParemeterEntity keywordParemeterEntity1 = new KeywordParemeterEntity();

    keywordParemeterEntity1.setName( keywordParemeterEntity.getName() );
    keywordParemeterEntity1.setData_type( keywordParemeterEntity.getData_type() );
    keywordParemeterEntity1.set_mandatory( keywordParemeterEntity.is_mandatory() );

    return keywordParemeterEntity1;
  }

  protected List<KeywordParemeterEntity> keywordParemeterEntityListToKeywordParemeterEntityList(List<KeywordParemeterEntity> list) {
    if ( list == null ) {
      return null;
    }

    List<KeywordParemeterEntity> list1 = new ArrayList<KeywordParemeterEntity>( list.size() );
    for ( KeywordParemeterEntity keywordParemeterEntity : list ) {
      list1.add( keywordParemeterEntityToKeywordParemeterEntity( keywordParemeterEntity ) );
    }

    return list1;
  }

  protected KeywordEntity keywordEntityToKeywordEntity(KeywordEntity keywordEntity) {
    if ( keywordEntity == null ) {
      return null;
    }

    KeywordEntity keywordEntity1 = new KeywordEntity();

    keywordEntity1.setParameterList( keywordParemeterEntityListToKeywordParemeterEntityList( keywordEntity.getParameterList() ) );

    return keywordEntity1;
  }

    protected SmartExecutionEntity smartExecutionEntityToSmartExecutionEntity(SmartExecutionEntity smartExecutionEntity) {
        if ( smartExecutionEntity == null ) {
            return null;
        }

        SmartExecutionEntity smartExecutionEntityResult = new SmartExecutionEntity();

        smartExecutionEntityResult.setWaitUntilVisibleEnabled( smartExecutionEntity.getWaitUntilVisibleEnabled() );
        smartExecutionEntityResult.setWaitUntilVisibleSeconds( smartExecutionEntity.getWaitUntilVisibleSeconds() );
        smartExecutionEntityResult.setRetriesPerConditionEnabled( smartExecutionEntity.getRetriesPerConditionEnabled() );
        smartExecutionEntityResult.setRetriesPerCondition( smartExecutionEntity.getRetriesPerCondition() );
        smartExecutionEntityResult.setScrollToElementEnabled( smartExecutionEntity.getScrollToElementEnabled() );
        smartExecutionEntityResult.setSmartBudgetEnabled( smartExecutionEntity.getSmartBudgetEnabled() );
        smartExecutionEntityResult.setSmartBudgetSeconds( smartExecutionEntity.getSmartBudgetSeconds() );
        smartExecutionEntityResult.setVerifyPerformedEnabled( smartExecutionEntity.getVerifyPerformedEnabled() );
        smartExecutionEntityResult.setRetryOnVerifyFailEnabled( smartExecutionEntity.getRetryOnVerifyFailEnabled() );
        smartExecutionEntityResult.setRetryOnVerifyFail( smartExecutionEntity.getRetryOnVerifyFail() );
        smartExecutionEntityResult.setExecutionModel( smartExecutionEntity.getExecutionModel() );

        return smartExecutionEntityResult;
    }

    protected List<TestCaseStepEntity> testCaseStepEntityListToTestCaseStepEntityList(List<TestCaseStepEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<TestCaseStepEntity> listResult = new ArrayList<>( list.size() );
        for ( TestCaseStepEntity testCaseStepEntity : list ) {
            listResult.add( testCaseStepEntityToTestCaseStepEntity( testCaseStepEntity ) );
        }

        return listResult;
    }

    protected Screenshot screenshotToScreenshot(Screenshot screenshot) {
        if ( screenshot == null ) {
            return null;
        }

        Screenshot screenshotResult;

        switch ( screenshot ) {
            case NONE: screenshotResult = Screenshot.NONE;
            break;
            case ALL_TYPES: screenshotResult = Screenshot.ALL_TYPES;
            break;
            case FAILED_STEPS: screenshotResult = Screenshot.FAILED_STEPS;
            break;
            case HONOR_STEP_LEVEL_SETTINGS: screenshotResult = Screenshot.HONOR_STEP_LEVEL_SETTINGS;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + screenshot );
        }

        return screenshotResult;
    }

    protected APIDataType aPIDataTypeToAPIDataType(APIDataType aPIDataType) {
        if ( aPIDataType == null ) {
            return null;
        }

        APIDataType aPIDataTypeResult;

        switch ( aPIDataType ) {
            case STEP: aPIDataTypeResult = APIDataType.STEP;
            break;
            case STEP_RESULT: aPIDataTypeResult = APIDataType.STEP_RESULT;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIDataType );
        }

        return aPIDataTypeResult;
    }

    protected APIStepType aPIStepTypeToAPIStepType(APIStepType aPIStepType) {
        if ( aPIStepType == null ) {
            return null;
        }

        APIStepType aPIStepTypeResult;

        switch ( aPIStepType ) {
            case REST: aPIStepTypeResult = APIStepType.REST;
            break;
            case GRAPHQL: aPIStepTypeResult = APIStepType.GRAPHQL;
            break;
            case WEBSOCKET: aPIStepTypeResult = APIStepType.WEBSOCKET;
            break;
            case SSE: aPIStepTypeResult = APIStepType.SSE;
            break;
            case SOCKET_IO: aPIStepTypeResult = APIStepType.SOCKET_IO;
            break;
            case MQTT: aPIStepTypeResult = APIStepType.MQTT;
            break;
            case SF_API: aPIStepTypeResult = APIStepType.SF_API;
            break;
            case SOQL: aPIStepTypeResult = APIStepType.SOQL;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepType );
        }

        return aPIStepTypeResult;
    }

    protected APIExecutionType aPIExecutionTypeToAPIExecutionType(APIExecutionType aPIExecutionType) {
        if ( aPIExecutionType == null ) {
            return null;
        }

        APIExecutionType aPIExecutionTypeResult;

        switch ( aPIExecutionType ) {
            case MOCK_TEST: aPIExecutionTypeResult = APIExecutionType.MOCK_TEST;
            break;
            case EXECUTION: aPIExecutionTypeResult = APIExecutionType.EXECUTION;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIExecutionType );
        }

        return aPIExecutionTypeResult;
    }

    protected APIStepRequestType aPIStepRequestTypeToAPIStepRequestType(APIStepRequestType aPIStepRequestType) {
        if ( aPIStepRequestType == null ) {
            return null;
        }

        APIStepRequestType aPIStepRequestTypeResult;

        switch ( aPIStepRequestType ) {
            case GET: aPIStepRequestTypeResult = APIStepRequestType.GET;
            break;
            case POST: aPIStepRequestTypeResult = APIStepRequestType.POST;
            break;
            case PUT: aPIStepRequestTypeResult = APIStepRequestType.PUT;
            break;
            case PATCH: aPIStepRequestTypeResult = APIStepRequestType.PATCH;
            break;
            case DELETE: aPIStepRequestTypeResult = APIStepRequestType.DELETE;
            break;
            case HEAD: aPIStepRequestTypeResult = APIStepRequestType.HEAD;
            break;
            case TRACE: aPIStepRequestTypeResult = APIStepRequestType.TRACE;
            break;
            case OPTIONS: aPIStepRequestTypeResult = APIStepRequestType.OPTIONS;
            break;
            case CONNECT: aPIStepRequestTypeResult = APIStepRequestType.CONNECT;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepRequestType );
        }

        return aPIStepRequestTypeResult;
    }

    protected APIStepUrlType aPIStepUrlTypeToAPIStepUrlType(APIStepUrlType aPIStepUrlType) {
        if ( aPIStepUrlType == null ) {
            return null;
        }

        APIStepUrlType aPIStepUrlTypeResult;

        switch ( aPIStepUrlType ) {
            case RAW: aPIStepUrlTypeResult = APIStepUrlType.RAW;
            break;
            case PARAMETER: aPIStepUrlTypeResult = APIStepUrlType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepUrlTypeResult = APIStepUrlType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepUrlTypeResult = APIStepUrlType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepUrlTypeResult = APIStepUrlType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepUrlTypeResult = APIStepUrlType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepUrlType );
        }

        return aPIStepUrlTypeResult;
    }

    protected APIStepRequestHeaderType aPIStepRequestHeaderTypeToAPIStepRequestHeaderType(APIStepRequestHeaderType aPIStepRequestHeaderType) {
        if ( aPIStepRequestHeaderType == null ) {
            return null;
        }

        APIStepRequestHeaderType aPIStepRequestHeaderTypeResult;

        switch ( aPIStepRequestHeaderType ) {
            case RAW: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.RAW;
            break;
            case PARAMETER: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.DATA_GENERATOR;
            break;
            case PHONE_NUMBER: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.PHONE_NUMBER;
            break;
            case MAIL_BOX: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.MAIL_BOX;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepRequestHeaderType );
        }

        return aPIStepRequestHeaderTypeResult;
    }

    protected com.draralio.apiautomator.entity.types.CustomFunctionType customFunctionTypeToCustomFunctionType1(com.draralio.apiautomator.entity.types.CustomFunctionType customFunctionType) {
        if ( customFunctionType == null ) {
            return null;
        }

        com.draralio.apiautomator.entity.types.CustomFunctionType customFunctionTypeResult;

        switch ( customFunctionType ) {
            case DefaultTestData: customFunctionTypeResult = com.draralio.apiautomator.entity.types.CustomFunctionType.DefaultTestData;
            break;
            case DefaultTestStep: customFunctionTypeResult = com.draralio.apiautomator.entity.types.CustomFunctionType.DefaultTestStep;
            break;
            case CustomTestStep: customFunctionTypeResult = com.draralio.apiautomator.entity.types.CustomFunctionType.CustomTestStep;
            break;
            case CustomTestData: customFunctionTypeResult = com.draralio.apiautomator.entity.types.CustomFunctionType.CustomTestData;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + customFunctionType );
        }

        return customFunctionTypeResult;
    }

    protected APIStepEntityType aPIStepEntityTypeToAPIStepEntityType(APIStepEntityType aPIStepEntityType) {
        if ( aPIStepEntityType == null ) {
            return null;
        }

        APIStepEntityType aPIStepEntityTypeResult;

        switch ( aPIStepEntityType ) {
            case FORM_DATA_BODY: aPIStepEntityTypeResult = APIStepEntityType.FORM_DATA_BODY;
            break;
            case URL_ENCODED_FORM_DATA: aPIStepEntityTypeResult = APIStepEntityType.URL_ENCODED_FORM_DATA;
            break;
            case QUERY_PARAMETERS: aPIStepEntityTypeResult = APIStepEntityType.QUERY_PARAMETERS;
            break;
            case REQUEST_HEADERS: aPIStepEntityTypeResult = APIStepEntityType.REQUEST_HEADERS;
            break;
            case VERIFY_HEADERS: aPIStepEntityTypeResult = APIStepEntityType.VERIFY_HEADERS;
            break;
            case VERIFY_BODY: aPIStepEntityTypeResult = APIStepEntityType.VERIFY_BODY;
            break;
            case VERIFY_STATUS: aPIStepEntityTypeResult = APIStepEntityType.VERIFY_STATUS;
            break;
            case BASIC_AUTH_USERNAME: aPIStepEntityTypeResult = APIStepEntityType.BASIC_AUTH_USERNAME;
            break;
            case BASIC_AUTH_PASSWORD: aPIStepEntityTypeResult = APIStepEntityType.BASIC_AUTH_PASSWORD;
            break;
            case BEARER_TOKEN: aPIStepEntityTypeResult = APIStepEntityType.BEARER_TOKEN;
            break;
            case API_KEY: aPIStepEntityTypeResult = APIStepEntityType.API_KEY;
            break;
            case API_KEY_VALUE: aPIStepEntityTypeResult = APIStepEntityType.API_KEY_VALUE;
            break;
            case DIGEST_AUTH_USERNAME: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_USERNAME;
            break;
            case DIGEST_AUTH_PASSWORD: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_PASSWORD;
            break;
            case DIGEST_AUTH_REALM: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_REALM;
            break;
            case DIGEST_AUTH_NONCE: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_NONCE;
            break;
            case DIGEST_AUTH_QUALITY_OF_PROTECTION: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_QUALITY_OF_PROTECTION;
            break;
            case DIGEST_AUTH_NONCE_COUNT: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_NONCE_COUNT;
            break;
            case DIGEST_AUTH_CLIENT_NONCE: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_CLIENT_NONCE;
            break;
            case DIGEST_AUTH_OPAQUE: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_OPAQUE;
            break;
            case AWS_ACCESS_KEY: aPIStepEntityTypeResult = APIStepEntityType.AWS_ACCESS_KEY;
            break;
            case AWS_SECRET_KEY: aPIStepEntityTypeResult = APIStepEntityType.AWS_SECRET_KEY;
            break;
            case AWS_REGION: aPIStepEntityTypeResult = APIStepEntityType.AWS_REGION;
            break;
            case AWS_SERVICE_NAME: aPIStepEntityTypeResult = APIStepEntityType.AWS_SERVICE_NAME;
            break;
            case AWS_SESSION_TOKEN: aPIStepEntityTypeResult = APIStepEntityType.AWS_SESSION_TOKEN;
            break;
            case HAWK_AUTH_ID: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_ID;
            break;
            case HAWK_AUTH_KEY: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_KEY;
            break;
            case HAWK_AUTH_USER: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_USER;
            break;
            case HAWK_AUTH_NONCE: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_NONCE;
            break;
            case HAWK_AUTH_EXT: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_EXT;
            break;
            case HAWK_AUTH_APP: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_APP;
            break;
            case HAWK_AUTH_DLG: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_DLG;
            break;
            case OAUTH2_USERNAME: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_USERNAME;
            break;
            case OAUTH2_CONNECT_URL: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_CONNECT_URL;
            break;
            case OAUTH2_AUTHORIZATION_URL: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_AUTHORIZATION_URL;
            break;
            case OAUTH2_ACCESS_TOKEN_URL: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_ACCESS_TOKEN_URL;
            break;
            case OAUTH2_CLIENT_ID: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_CLIENT_ID;
            break;
            case OAUTH2_CLIENT_SECRET: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_CLIENT_SECRET;
            break;
            case OAUTH2_ACCESS_TOKEN: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_ACCESS_TOKEN;
            break;
            case OAUTH2_REFRESH_TOKEN: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_REFRESH_TOKEN;
            break;
            case OAUTH2_REFRESH_TOKEN_URL: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_REFRESH_TOKEN_URL;
            break;
            case NTLM_AUTH_USERNAME: aPIStepEntityTypeResult = APIStepEntityType.NTLM_AUTH_USERNAME;
            break;
            case NTLM_AUTH_PASSWORD: aPIStepEntityTypeResult = APIStepEntityType.NTLM_AUTH_PASSWORD;
            break;
            case NTLM_AUTH_DOMAIN: aPIStepEntityTypeResult = APIStepEntityType.NTLM_AUTH_DOMAIN;
            break;
            case NTLM_AUTH_WORKSTATION: aPIStepEntityTypeResult = APIStepEntityType.NTLM_AUTH_WORKSTATION;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepEntityType );
        }

        return aPIStepEntityTypeResult;
    }

    protected APIStepDataGenArgValueType aPIStepDataGenArgValueTypeToAPIStepDataGenArgValueType(APIStepDataGenArgValueType aPIStepDataGenArgValueType) {
        if ( aPIStepDataGenArgValueType == null ) {
            return null;
        }

        APIStepDataGenArgValueType aPIStepDataGenArgValueTypeResult;

        switch ( aPIStepDataGenArgValueType ) {
            case RAW: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.RAW;
            break;
            case PARAMETER: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.DATA_GENERATOR;
            break;
            case PHONE_NUMBER: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.PHONE_NUMBER;
            break;
            case MAIL_BOX: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.MAIL_BOX;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepDataGenArgValueType );
        }

        return aPIStepDataGenArgValueTypeResult;
    }

    protected APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntityToAPIStepDataGeneratorArgumentsEntity(APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntity) {
        if ( aPIStepDataGeneratorArgumentsEntity == null ) {
            return null;
        }

        APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntityResult = new APIStepDataGeneratorArgumentsEntity();

        aPIStepDataGeneratorArgumentsEntityResult.setId( aPIStepDataGeneratorArgumentsEntity.getId() );
        aPIStepDataGeneratorArgumentsEntityResult.setEntityType( aPIStepEntityTypeToAPIStepEntityType( aPIStepDataGeneratorArgumentsEntity.getEntityType() ) );
        aPIStepDataGeneratorArgumentsEntityResult.setEntityId( aPIStepDataGeneratorArgumentsEntity.getEntityId() );
        aPIStepDataGeneratorArgumentsEntityResult.setArgumentName( aPIStepDataGeneratorArgumentsEntity.getArgumentName() );
        aPIStepDataGeneratorArgumentsEntityResult.setArgumentValue( aPIStepDataGeneratorArgumentsEntity.getArgumentValue() );
        aPIStepDataGeneratorArgumentsEntityResult.setArgumentValueType( aPIStepDataGenArgValueTypeToAPIStepDataGenArgValueType( aPIStepDataGeneratorArgumentsEntity.getArgumentValueType() ) );
        aPIStepDataGeneratorArgumentsEntityResult.setFunctionId( aPIStepDataGeneratorArgumentsEntity.getFunctionId() );
        aPIStepDataGeneratorArgumentsEntityResult.setPhoneNumberId( aPIStepDataGeneratorArgumentsEntity.getPhoneNumberId() );
        aPIStepDataGeneratorArgumentsEntityResult.setMailboxId( aPIStepDataGeneratorArgumentsEntity.getMailboxId() );

        return aPIStepDataGeneratorArgumentsEntityResult;
    }

  protected List<APIStepDataGeneratorArgumentsEntity> aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( List<APIStepDataGeneratorArgumentsEntity> list ) {
    if ( list == null ) {
      return null;
    }

    List<APIStepDataGeneratorArgumentsEntity> list1 = new ArrayList<APIStepDataGeneratorArgumentsEntity>( list.size() );
    for ( APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntity : list ) {
      list1.add( aPIStepDataGeneratorArgumentsEntityToAPIStepDataGeneratorArgumentsEntity( aPIStepDataGeneratorArgumentsEntity ) );
    }

    return list1;
  }

  protected APIStepTestDataFunctionEntity aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( APIStepTestDataFunctionEntity aPIStepTestDataFunctionEntity ) {
    if ( aPIStepTestDataFunctionEntity == null ) {
      return null;
    }

    APIStepTestDataFunctionEntity aPIStepTestDataFunctionEntity1 = new APIStepTestDataFunctionEntity();

    aPIStepTestDataFunctionEntity1.setId( aPIStepTestDataFunctionEntity.getId() );
    aPIStepTestDataFunctionEntity1.setClassPackage( aPIStepTestDataFunctionEntity.getClassPackage() );
    aPIStepTestDataFunctionEntity1.setClassName( aPIStepTestDataFunctionEntity.getClassName() );
    aPIStepTestDataFunctionEntity1.setFunctionName( aPIStepTestDataFunctionEntity.getFunctionName() );
    aPIStepTestDataFunctionEntity1.setBinaryFileUrl( aPIStepTestDataFunctionEntity.getBinaryFileUrl() );
    aPIStepTestDataFunctionEntity1.setCustomFunctionType( customFunctionTypeToCustomFunctionType1( aPIStepTestDataFunctionEntity.getCustomFunctionType() ) );
    aPIStepTestDataFunctionEntity1.setLib( aPIStepTestDataFunctionEntity.getLib() );
    aPIStepTestDataFunctionEntity1.setArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepTestDataFunctionEntity.getArguments() ) );
    Map<String, String> map = aPIStepTestDataFunctionEntity.getArgumentTypes();
    if ( map != null ) {
      aPIStepTestDataFunctionEntity1.setArgumentTypes( new HashMap<String, String>( map ) );
    }
    aPIStepTestDataFunctionEntity1.setIsKibbutzFn( aPIStepTestDataFunctionEntity.getIsKibbutzFn() );
    aPIStepTestDataFunctionEntity1.setFixedArguments( aPIStepTestDataFunctionEntity.getFixedArguments() );
    aPIStepTestDataFunctionEntity1.setHasDataMap( aPIStepTestDataFunctionEntity.getHasDataMap() );

    return aPIStepTestDataFunctionEntity1;
  }

  protected APIStepHeaderEntity aPIStepHeaderEntityToAPIStepHeaderEntity( APIStepHeaderEntity aPIStepHeaderEntity ) {
    if ( aPIStepHeaderEntity == null ) {
      return null;
    }

    APIStepHeaderEntity aPIStepHeaderEntity1 = new APIStepHeaderEntity();

    aPIStepHeaderEntity1.setId( aPIStepHeaderEntity.getId() );
    aPIStepHeaderEntity1.setApiStepId( aPIStepHeaderEntity.getApiStepId() );
    aPIStepHeaderEntity1.setDescription( aPIStepHeaderEntity.getDescription() );
    aPIStepHeaderEntity1.setHeaderName( aPIStepHeaderEntity.getHeaderName() );
    aPIStepHeaderEntity1.setHeaderValue( aPIStepHeaderEntity.getHeaderValue() );
    aPIStepHeaderEntity1.setHeaderType( aPIStepRequestHeaderTypeToAPIStepRequestHeaderType( aPIStepHeaderEntity.getHeaderType() ) );
    aPIStepHeaderEntity1.setFunctionId( aPIStepHeaderEntity.getFunctionId() );
    aPIStepHeaderEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHeaderEntity.getTestDataFunction() ) );
    aPIStepHeaderEntity1.setPhoneNumberId( aPIStepHeaderEntity.getPhoneNumberId() );
    aPIStepHeaderEntity1.setMailBoxId( aPIStepHeaderEntity.getMailBoxId() );
    aPIStepHeaderEntity1.setIsDisabled( aPIStepHeaderEntity.getIsDisabled() );
    aPIStepHeaderEntity1.setHasPassword( aPIStepHeaderEntity.getHasPassword() );

    return aPIStepHeaderEntity1;
  }

  protected List<APIStepHeaderEntity> aPIStepHeaderEntityListToAPIStepHeaderEntityList( List<APIStepHeaderEntity> list ) {
    if ( list == null ) {
      return null;
    }

    List<APIStepHeaderEntity> list1 = new ArrayList<APIStepHeaderEntity>( list.size() );
    for ( APIStepHeaderEntity aPIStepHeaderEntity : list ) {
      list1.add( aPIStepHeaderEntityToAPIStepHeaderEntity( aPIStepHeaderEntity ) );
    }

    return list1;
  }

  protected APIStepQueryParameterType aPIStepQueryParameterTypeToAPIStepQueryParameterType( APIStepQueryParameterType aPIStepQueryParameterType ) {
    if ( aPIStepQueryParameterType == null ) {
      return null;
    }

    APIStepQueryParameterType aPIStepQueryParameterType1;

    switch ( aPIStepQueryParameterType ) {
      case RAW: aPIStepQueryParameterType1 = APIStepQueryParameterType.RAW;
      break;
      case PARAMETER: aPIStepQueryParameterType1 = APIStepQueryParameterType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepQueryParameterType1 = APIStepQueryParameterType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepQueryParameterType1 = APIStepQueryParameterType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepQueryParameterType1 = APIStepQueryParameterType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepQueryParameterType1 = APIStepQueryParameterType.DATA_GENERATOR;
      break;
      case PHONE_NUMBER: aPIStepQueryParameterType1 = APIStepQueryParameterType.PHONE_NUMBER;
      break;
      case MAIL_BOX: aPIStepQueryParameterType1 = APIStepQueryParameterType.MAIL_BOX;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepQueryParameterType );
    }

    return aPIStepQueryParameterType1;
  }

  protected APIStepQueryParameterEntity aPIStepQueryParameterEntityToAPIStepQueryParameterEntity( APIStepQueryParameterEntity aPIStepQueryParameterEntity ) {
    if ( aPIStepQueryParameterEntity == null ) {
      return null;
    }

    APIStepQueryParameterEntity aPIStepQueryParameterEntity1 = new APIStepQueryParameterEntity();

    aPIStepQueryParameterEntity1.setId( aPIStepQueryParameterEntity.getId() );
    aPIStepQueryParameterEntity1.setApiStepId( aPIStepQueryParameterEntity.getApiStepId() );
    aPIStepQueryParameterEntity1.setDescription( aPIStepQueryParameterEntity.getDescription() );
    aPIStepQueryParameterEntity1.setParameterName( aPIStepQueryParameterEntity.getParameterName() );
    aPIStepQueryParameterEntity1.setParameterValue( aPIStepQueryParameterEntity.getParameterValue() );
    aPIStepQueryParameterEntity1.setHasPassword( aPIStepQueryParameterEntity.getHasPassword() );
    aPIStepQueryParameterEntity1.setParameterType( aPIStepQueryParameterTypeToAPIStepQueryParameterType( aPIStepQueryParameterEntity.getParameterType() ) );
    aPIStepQueryParameterEntity1.setFunctionId( aPIStepQueryParameterEntity.getFunctionId() );
    aPIStepQueryParameterEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepQueryParameterEntity.getTestDataFunction() ) );
    aPIStepQueryParameterEntity1.setPhoneNumberId( aPIStepQueryParameterEntity.getPhoneNumberId() );
    aPIStepQueryParameterEntity1.setMailBoxId( aPIStepQueryParameterEntity.getMailBoxId() );
    aPIStepQueryParameterEntity1.setIsDisabled( aPIStepQueryParameterEntity.getIsDisabled() );

    return aPIStepQueryParameterEntity1;
  }

  protected List<APIStepQueryParameterEntity> aPIStepQueryParameterEntityListToAPIStepQueryParameterEntityList( List<APIStepQueryParameterEntity> list ) {
    if ( list == null ) {
      return null;
    }

    List<APIStepQueryParameterEntity> list1 = new ArrayList<APIStepQueryParameterEntity>( list.size() );
    for ( APIStepQueryParameterEntity aPIStepQueryParameterEntity : list ) {
      list1.add( aPIStepQueryParameterEntityToAPIStepQueryParameterEntity( aPIStepQueryParameterEntity ) );
    }

    return list1;
  }

  protected APIStepBodyType aPIStepBodyTypeToAPIStepBodyType( APIStepBodyType aPIStepBodyType ) {
    if ( aPIStepBodyType == null ) {
      return null;
    }

    APIStepBodyType aPIStepBodyType1;

    switch ( aPIStepBodyType ) {
      case NONE: aPIStepBodyType1 = APIStepBodyType.NONE;
      break;
      case FORM_DATA: aPIStepBodyType1 = APIStepBodyType.FORM_DATA;
      break;
      case X_WWW_FORM_URL_ENCODED: aPIStepBodyType1 = APIStepBodyType.X_WWW_FORM_URL_ENCODED;
      break;
      case BINARY: aPIStepBodyType1 = APIStepBodyType.BINARY;
      break;
      case RAW: aPIStepBodyType1 = APIStepBodyType.RAW;
      break;
      case GRAPHQL: aPIStepBodyType1 = APIStepBodyType.GRAPHQL;
      break;
      case SALESFORCE_API_BODY: aPIStepBodyType1 = APIStepBodyType.SALESFORCE_API_BODY;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepBodyType );
    }

    return aPIStepBodyType1;
  }

  protected APIStepRawBodyType aPIStepRawBodyTypeToAPIStepRawBodyType( APIStepRawBodyType aPIStepRawBodyType ) {
    if ( aPIStepRawBodyType == null ) {
      return null;
    }

    APIStepRawBodyType aPIStepRawBodyType1;

    switch ( aPIStepRawBodyType ) {
      case TEXT: aPIStepRawBodyType1 = APIStepRawBodyType.TEXT;
      break;
      case JSON: aPIStepRawBodyType1 = APIStepRawBodyType.JSON;
      break;
      case XML: aPIStepRawBodyType1 = APIStepRawBodyType.XML;
      break;
      case HTML: aPIStepRawBodyType1 = APIStepRawBodyType.HTML;
      break;
      case JAVASCRIPT: aPIStepRawBodyType1 = APIStepRawBodyType.JAVASCRIPT;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepRawBodyType );
    }

    return aPIStepRawBodyType1;
  }

  protected APIStepRawBodyEntity aPIStepRawBodyEntityToAPIStepRawBodyEntity( APIStepRawBodyEntity aPIStepRawBodyEntity ) {
    if ( aPIStepRawBodyEntity == null ) {
      return null;
    }

    APIStepRawBodyEntity aPIStepRawBodyEntity1 = new APIStepRawBodyEntity();

    aPIStepRawBodyEntity1.setId( aPIStepRawBodyEntity.getId() );
    aPIStepRawBodyEntity1.setApiStepId( aPIStepRawBodyEntity.getApiStepId() );
    aPIStepRawBodyEntity1.setType( aPIStepRawBodyTypeToAPIStepRawBodyType( aPIStepRawBodyEntity.getType() ) );
    List<String> list = aPIStepRawBodyEntity.getPasswords();
    if ( list != null ) {
      aPIStepRawBodyEntity1.setPasswords( new ArrayList<String>( list ) );
    }
    aPIStepRawBodyEntity1.setOriginalBody( aPIStepRawBodyEntity.getOriginalBody() );
    aPIStepRawBodyEntity1.setBody( aPIStepRawBodyEntity.getBody() );

    return aPIStepRawBodyEntity1;
  }

  protected APIStepFormKeyType aPIStepFormKeyTypeToAPIStepFormKeyType( APIStepFormKeyType aPIStepFormKeyType ) {
    if ( aPIStepFormKeyType == null ) {
      return null;
    }

    APIStepFormKeyType aPIStepFormKeyType1;

    switch ( aPIStepFormKeyType ) {
      case RAW: aPIStepFormKeyType1 = APIStepFormKeyType.RAW;
      break;
      case PARAMETER: aPIStepFormKeyType1 = APIStepFormKeyType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepFormKeyType1 = APIStepFormKeyType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepFormKeyType1 = APIStepFormKeyType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepFormKeyType1 = APIStepFormKeyType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepFormKeyType1 = APIStepFormKeyType.DATA_GENERATOR;
      break;
      case PHONE_NUMBER: aPIStepFormKeyType1 = APIStepFormKeyType.PHONE_NUMBER;
      break;
      case MAIL_BOX: aPIStepFormKeyType1 = APIStepFormKeyType.MAIL_BOX;
      break;
      case FILE: aPIStepFormKeyType1 = APIStepFormKeyType.FILE;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepFormKeyType );
    }

    return aPIStepFormKeyType1;
  }

  protected APIStepFormKeyFormatType aPIStepFormKeyFormatTypeToAPIStepFormKeyFormatType( APIStepFormKeyFormatType aPIStepFormKeyFormatType ) {
    if ( aPIStepFormKeyFormatType == null ) {
      return null;
    }

    APIStepFormKeyFormatType aPIStepFormKeyFormatType1;

    switch ( aPIStepFormKeyFormatType ) {
      case TEXT: aPIStepFormKeyFormatType1 = APIStepFormKeyFormatType.TEXT;
      break;
      case FILE: aPIStepFormKeyFormatType1 = APIStepFormKeyFormatType.FILE;
      break;
      case FILE_URL: aPIStepFormKeyFormatType1 = APIStepFormKeyFormatType.FILE_URL;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepFormKeyFormatType );
    }

    return aPIStepFormKeyFormatType1;
  }

  protected APIStepFormDataBodyEntity aPIStepFormDataBodyEntityToAPIStepFormDataBodyEntity( APIStepFormDataBodyEntity aPIStepFormDataBodyEntity ) {
    if ( aPIStepFormDataBodyEntity == null ) {
      return null;
    }

    APIStepFormDataBodyEntity aPIStepFormDataBodyEntity1 = new APIStepFormDataBodyEntity();

    aPIStepFormDataBodyEntity1.setId( aPIStepFormDataBodyEntity.getId() );
    aPIStepFormDataBodyEntity1.setApiStepId( aPIStepFormDataBodyEntity.getApiStepId() );
    aPIStepFormDataBodyEntity1.setDescription( aPIStepFormDataBodyEntity.getDescription() );
    aPIStepFormDataBodyEntity1.setKeyName( aPIStepFormDataBodyEntity.getKeyName() );
    aPIStepFormDataBodyEntity1.setKeyValue( aPIStepFormDataBodyEntity.getKeyValue() );
    aPIStepFormDataBodyEntity1.setKeyType( aPIStepFormKeyTypeToAPIStepFormKeyType( aPIStepFormDataBodyEntity.getKeyType() ) );
    aPIStepFormDataBodyEntity1.setHasPassword( aPIStepFormDataBodyEntity.getHasPassword() );
    aPIStepFormDataBodyEntity1.setContentType( aPIStepFormDataBodyEntity.getContentType() );
    aPIStepFormDataBodyEntity1.setFunctionId( aPIStepFormDataBodyEntity.getFunctionId() );
    aPIStepFormDataBodyEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepFormDataBodyEntity.getTestDataFunction() ) );
    aPIStepFormDataBodyEntity1.setPhoneNumberId( aPIStepFormDataBodyEntity.getPhoneNumberId() );
    aPIStepFormDataBodyEntity1.setMailBoxId( aPIStepFormDataBodyEntity.getMailBoxId() );
    aPIStepFormDataBodyEntity1.setKeyFormatType( aPIStepFormKeyFormatTypeToAPIStepFormKeyFormatType( aPIStepFormDataBodyEntity.getKeyFormatType() ) );
    aPIStepFormDataBodyEntity1.setFileUploadId( aPIStepFormDataBodyEntity.getFileUploadId() );
    aPIStepFormDataBodyEntity1.setFileUrl( aPIStepFormDataBodyEntity.getFileUrl() );
    aPIStepFormDataBodyEntity1.setIsDisabled( aPIStepFormDataBodyEntity.getIsDisabled() );

    return aPIStepFormDataBodyEntity1;
  }

  protected List<APIStepFormDataBodyEntity> aPIStepFormDataBodyEntityListToAPIStepFormDataBodyEntityList( List<APIStepFormDataBodyEntity> list ) {
    if ( list == null ) {
      return null;
    }

    List<APIStepFormDataBodyEntity> list1 = new ArrayList<APIStepFormDataBodyEntity>( list.size() );
    for ( APIStepFormDataBodyEntity aPIStepFormDataBodyEntity : list ) {
      list1.add( aPIStepFormDataBodyEntityToAPIStepFormDataBodyEntity( aPIStepFormDataBodyEntity ) );
    }

    return list1;
  }

  protected APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntityToAPIStepURLEncodedFormDataBodyEntity( APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntity ) {
    if ( aPIStepURLEncodedFormDataBodyEntity == null ) {
      return null;
    }

    APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntity1 = new APIStepURLEncodedFormDataBodyEntity();

    aPIStepURLEncodedFormDataBodyEntity1.setId( aPIStepURLEncodedFormDataBodyEntity.getId() );
    aPIStepURLEncodedFormDataBodyEntity1.setApiStepId( aPIStepURLEncodedFormDataBodyEntity.getApiStepId() );
    aPIStepURLEncodedFormDataBodyEntity1.setDescription( aPIStepURLEncodedFormDataBodyEntity.getDescription() );
    aPIStepURLEncodedFormDataBodyEntity1.setKeyName( aPIStepURLEncodedFormDataBodyEntity.getKeyName() );
    aPIStepURLEncodedFormDataBodyEntity1.setKeyValue( aPIStepURLEncodedFormDataBodyEntity.getKeyValue() );
    aPIStepURLEncodedFormDataBodyEntity1.setKeyType( aPIStepFormKeyTypeToAPIStepFormKeyType( aPIStepURLEncodedFormDataBodyEntity.getKeyType() ) );
    aPIStepURLEncodedFormDataBodyEntity1.setHasPassword( aPIStepURLEncodedFormDataBodyEntity.getHasPassword() );
    aPIStepURLEncodedFormDataBodyEntity1.setFunctionId( aPIStepURLEncodedFormDataBodyEntity.getFunctionId() );
    aPIStepURLEncodedFormDataBodyEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepURLEncodedFormDataBodyEntity.getTestDataFunction() ) );
    aPIStepURLEncodedFormDataBodyEntity1.setPhoneNumberId( aPIStepURLEncodedFormDataBodyEntity.getPhoneNumberId() );
    aPIStepURLEncodedFormDataBodyEntity1.setMailBoxId( aPIStepURLEncodedFormDataBodyEntity.getMailBoxId() );
    aPIStepURLEncodedFormDataBodyEntity1.setIsDisabled( aPIStepURLEncodedFormDataBodyEntity.getIsDisabled() );

    return aPIStepURLEncodedFormDataBodyEntity1;
  }

  protected List<APIStepURLEncodedFormDataBodyEntity> aPIStepURLEncodedFormDataBodyEntityListToAPIStepURLEncodedFormDataBodyEntityList(
      List<APIStepURLEncodedFormDataBodyEntity> list) {
    if ( list == null ) {
      return null;
    }

    List<APIStepURLEncodedFormDataBodyEntity> list1 = new ArrayList<APIStepURLEncodedFormDataBodyEntity>( list.size() );
    for ( APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntity : list ) {
      list1.add( aPIStepURLEncodedFormDataBodyEntityToAPIStepURLEncodedFormDataBodyEntity( aPIStepURLEncodedFormDataBodyEntity ) );
    }

    return list1;
  }

  protected APIStepBinaryBodyEntity aPIStepBinaryBodyEntityToAPIStepBinaryBodyEntity(APIStepBinaryBodyEntity aPIStepBinaryBodyEntity) {
    if ( aPIStepBinaryBodyEntity == null ) {
      return null;
    }

    APIStepBinaryBodyEntity aPIStepBinaryBodyEntity1 = new APIStepBinaryBodyEntity();

    aPIStepBinaryBodyEntity1.setId( aPIStepBinaryBodyEntity.getId() );
    aPIStepBinaryBodyEntity1.setApiStepId( aPIStepBinaryBodyEntity.getApiStepId() );
    aPIStepBinaryBodyEntity1.setFileUploadId( aPIStepBinaryBodyEntity.getFileUploadId() );
    aPIStepBinaryBodyEntity1.setFileUrl( aPIStepBinaryBodyEntity.getFileUrl() );

    return aPIStepBinaryBodyEntity1;
  }

  protected APIStepGraphQLSchemaType aPIStepGraphQLSchemaTypeToAPIStepGraphQLSchemaType(APIStepGraphQLSchemaType aPIStepGraphQLSchemaType) {
    if ( aPIStepGraphQLSchemaType == null ) {
      return null;
    }

    APIStepGraphQLSchemaType aPIStepGraphQLSchemaType1;

    switch ( aPIStepGraphQLSchemaType ) {
      case AUTO_FETCH: aPIStepGraphQLSchemaType1 = APIStepGraphQLSchemaType.AUTO_FETCH;
      break;
      case NO_SCHEMA: aPIStepGraphQLSchemaType1 = APIStepGraphQLSchemaType.NO_SCHEMA;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepGraphQLSchemaType );
    }

    return aPIStepGraphQLSchemaType1;
  }

  protected APIStepGraphQLQueryEntity aPIStepGraphQLQueryEntityToAPIStepGraphQLQueryEntity(APIStepGraphQLQueryEntity aPIStepGraphQLQueryEntity) {
    if ( aPIStepGraphQLQueryEntity == null ) {
      return null;
    }

    APIStepGraphQLQueryEntity aPIStepGraphQLQueryEntity1 = new APIStepGraphQLQueryEntity();

    aPIStepGraphQLQueryEntity1.setId( aPIStepGraphQLQueryEntity.getId() );
    aPIStepGraphQLQueryEntity1.setApiStepId( aPIStepGraphQLQueryEntity.getApiStepId() );
    List<String> list = aPIStepGraphQLQueryEntity.getPasswords();
    if ( list != null ) {
      aPIStepGraphQLQueryEntity1.setPasswords( new ArrayList<String>( list ) );
    }
    aPIStepGraphQLQueryEntity1.setOriginalBody( aPIStepGraphQLQueryEntity.getOriginalBody() );
    aPIStepGraphQLQueryEntity1.setBody( aPIStepGraphQLQueryEntity.getBody() );
    aPIStepGraphQLQueryEntity1.setVariablesId( aPIStepGraphQLQueryEntity.getVariablesId() );
    aPIStepGraphQLQueryEntity1.setSchema( aPIStepGraphQLSchemaTypeToAPIStepGraphQLSchemaType( aPIStepGraphQLQueryEntity.getSchema() ) );
    aPIStepGraphQLQueryEntity1.setFunctionId( aPIStepGraphQLQueryEntity.getFunctionId() );

    return aPIStepGraphQLQueryEntity1;
  }

  protected APIStepGraphqlDataType aPIStepGraphqlDataTypeToAPIStepGraphqlDataType(APIStepGraphqlDataType aPIStepGraphqlDataType) {
    if ( aPIStepGraphqlDataType == null ) {
      return null;
    }

    APIStepGraphqlDataType aPIStepGraphqlDataType1;

    switch ( aPIStepGraphqlDataType ) {
      case RAW: aPIStepGraphqlDataType1 = APIStepGraphqlDataType.RAW;
      break;
      case PARAMETER: aPIStepGraphqlDataType1 = APIStepGraphqlDataType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepGraphqlDataType1 = APIStepGraphqlDataType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepGraphqlDataType1 = APIStepGraphqlDataType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepGraphqlDataType1 = APIStepGraphqlDataType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepGraphqlDataType1 = APIStepGraphqlDataType.DATA_GENERATOR;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepGraphqlDataType );
    }

    return aPIStepGraphqlDataType1;
  }

  protected APIStepGraphQLVariableEntity aPIStepGraphQLVariableEntityToAPIStepGraphQLVariableEntity(APIStepGraphQLVariableEntity aPIStepGraphQLVariableEntity) {
    if ( aPIStepGraphQLVariableEntity == null ) {
      return null;
    }

    APIStepGraphQLVariableEntity aPIStepGraphQLVariableEntity1 = new APIStepGraphQLVariableEntity();

    aPIStepGraphQLVariableEntity1.setId( aPIStepGraphQLVariableEntity.getId() );
    aPIStepGraphQLVariableEntity1.setKeyName( aPIStepGraphQLVariableEntity.getKeyName() );
    aPIStepGraphQLVariableEntity1.setKeyValue( aPIStepGraphQLVariableEntity.getKeyValue() );
    aPIStepGraphQLVariableEntity1.setKeyType( aPIStepGraphqlDataTypeToAPIStepGraphqlDataType( aPIStepGraphQLVariableEntity.getKeyType() ) );
    aPIStepGraphQLVariableEntity1.setIsSelected( aPIStepGraphQLVariableEntity.getIsSelected() );
    aPIStepGraphQLVariableEntity1.setHasPassword( aPIStepGraphQLVariableEntity.getHasPassword() );
    aPIStepGraphQLVariableEntity1.setGraphqlQueryDetails( aPIStepGraphQLQueryEntityToAPIStepGraphQLQueryEntity( aPIStepGraphQLVariableEntity.getGraphqlQueryDetails() ) );

    return aPIStepGraphQLVariableEntity1;
  }

  protected List<APIStepGraphQLVariableEntity> aPIStepGraphQLVariableEntityListToAPIStepGraphQLVariableEntityList(
      List<APIStepGraphQLVariableEntity> list) {
    if ( list == null ) {
      return null;
    }

    List<APIStepGraphQLVariableEntity> list1 = new ArrayList<APIStepGraphQLVariableEntity>( list.size() );
    for ( APIStepGraphQLVariableEntity aPIStepGraphQLVariableEntity : list ) {
      list1.add( aPIStepGraphQLVariableEntityToAPIStepGraphQLVariableEntity( aPIStepGraphQLVariableEntity ) );
    }

    return list1;
  }

  protected APIStepAuthenticationType aPIStepAuthenticationTypeToAPIStepAuthenticationType(APIStepAuthenticationType aPIStepAuthenticationType) {
    if ( aPIStepAuthenticationType == null ) {
      return null;
    }

    APIStepAuthenticationType aPIStepAuthenticationType1;

    switch ( aPIStepAuthenticationType ) {
      case NO_AUTH: aPIStepAuthenticationType1 = APIStepAuthenticationType.NO_AUTH;
      break;
      case BASIC_AUTH: aPIStepAuthenticationType1 = APIStepAuthenticationType.BASIC_AUTH;
      break;
      case BEARER_TOKEN: aPIStepAuthenticationType1 = APIStepAuthenticationType.BEARER_TOKEN;
      break;
      case API_KEY: aPIStepAuthenticationType1 = APIStepAuthenticationType.API_KEY;
      break;
      case OAUTH_2: aPIStepAuthenticationType1 = APIStepAuthenticationType.OAUTH_2;
      break;
      case AWS_SIGNATURE: aPIStepAuthenticationType1 = APIStepAuthenticationType.AWS_SIGNATURE;
      break;
      case DIGEST_AUTH: aPIStepAuthenticationType1 = APIStepAuthenticationType.DIGEST_AUTH;
      break;
      case HAWK_AUTH: aPIStepAuthenticationType1 = APIStepAuthenticationType.HAWK_AUTH;
      break;
      case NTLM_AUTH: aPIStepAuthenticationType1 = APIStepAuthenticationType.NTLM_AUTH;
      break;
      case SALESFORCE_CONNECTION: aPIStepAuthenticationType1 = APIStepAuthenticationType.SALESFORCE_CONNECTION;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepAuthenticationType );
    }

    return aPIStepAuthenticationType1;
  }

  protected APIStepUserNameType aPIStepUserNameTypeToAPIStepUserNameType(APIStepUserNameType aPIStepUserNameType) {
    if ( aPIStepUserNameType == null ) {
      return null;
    }

    APIStepUserNameType aPIStepUserNameType1;

    switch ( aPIStepUserNameType ) {
      case RAW: aPIStepUserNameType1 = APIStepUserNameType.RAW;
      break;
      case PARAMETER: aPIStepUserNameType1 = APIStepUserNameType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepUserNameType1 = APIStepUserNameType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepUserNameType1 = APIStepUserNameType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepUserNameType1 = APIStepUserNameType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepUserNameType1 = APIStepUserNameType.DATA_GENERATOR;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepUserNameType );
    }

    return aPIStepUserNameType1;
  }

  protected APIStepPasswordType aPIStepPasswordTypeToAPIStepPasswordType(APIStepPasswordType aPIStepPasswordType) {
    if ( aPIStepPasswordType == null ) {
      return null;
    }

    APIStepPasswordType aPIStepPasswordType1;

    switch ( aPIStepPasswordType ) {
      case RAW: aPIStepPasswordType1 = APIStepPasswordType.RAW;
      break;
      case PARAMETER: aPIStepPasswordType1 = APIStepPasswordType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepPasswordType1 = APIStepPasswordType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepPasswordType1 = APIStepPasswordType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepPasswordType1 = APIStepPasswordType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepPasswordType1 = APIStepPasswordType.DATA_GENERATOR;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepPasswordType );
    }

    return aPIStepPasswordType1;
  }

  protected APIStepBasicAuthenticationEntity aPIStepBasicAuthenticationEntityToAPIStepBasicAuthenticationEntity(
      APIStepBasicAuthenticationEntity aPIStepBasicAuthenticationEntity) {
    if ( aPIStepBasicAuthenticationEntity == null ) {
      return null;
    }

    APIStepBasicAuthenticationEntity aPIStepBasicAuthenticationEntity1 = new APIStepBasicAuthenticationEntity();

    aPIStepBasicAuthenticationEntity1.setId( aPIStepBasicAuthenticationEntity.getId() );
    aPIStepBasicAuthenticationEntity1.setApiStepId( aPIStepBasicAuthenticationEntity.getApiStepId() );
    aPIStepBasicAuthenticationEntity1.setUsername( aPIStepBasicAuthenticationEntity.getUsername() );
    aPIStepBasicAuthenticationEntity1.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepBasicAuthenticationEntity.getUsernameType() ) );
    aPIStepBasicAuthenticationEntity1.setUsernameFunctionId( aPIStepBasicAuthenticationEntity.getUsernameFunctionId() );
    aPIStepBasicAuthenticationEntity1.setUsernameTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepBasicAuthenticationEntity.getUsernameTestDataFunction() ) );
    aPIStepBasicAuthenticationEntity1.setPassword( aPIStepBasicAuthenticationEntity.getPassword() );
    aPIStepBasicAuthenticationEntity1.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepBasicAuthenticationEntity.getPasswordType() ) );
    aPIStepBasicAuthenticationEntity1.setPasswordFunctionId( aPIStepBasicAuthenticationEntity.getPasswordFunctionId() );
    aPIStepBasicAuthenticationEntity1.setPasswordTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepBasicAuthenticationEntity.getPasswordTestDataFunction() ) );
    aPIStepBasicAuthenticationEntity1.setIsUserNameEncrypted( aPIStepBasicAuthenticationEntity.getIsUserNameEncrypted() );
    aPIStepBasicAuthenticationEntity1.setIsPasswordEncrypted( aPIStepBasicAuthenticationEntity.getIsPasswordEncrypted() );

    return aPIStepBasicAuthenticationEntity1;
  }

  protected APIStepDigestAlgorithm aPIStepDigestAlgorithmToAPIStepDigestAlgorithm(APIStepDigestAlgorithm aPIStepDigestAlgorithm) {
    if ( aPIStepDigestAlgorithm == null ) {
      return null;
    }

    APIStepDigestAlgorithm aPIStepDigestAlgorithm1;

    switch ( aPIStepDigestAlgorithm ) {
      case MD5: aPIStepDigestAlgorithm1 = APIStepDigestAlgorithm.MD5;
      break;
      case MD5_SESS: aPIStepDigestAlgorithm1 = APIStepDigestAlgorithm.MD5_SESS;
      break;
      case SHA_256: aPIStepDigestAlgorithm1 = APIStepDigestAlgorithm.SHA_256;
      break;
      case SHA_256_SESS: aPIStepDigestAlgorithm1 = APIStepDigestAlgorithm.SHA_256_SESS;
      break;
      case SHA_512_256: aPIStepDigestAlgorithm1 = APIStepDigestAlgorithm.SHA_512_256;
      break;
      case SHA_512_256_SESS: aPIStepDigestAlgorithm1 = APIStepDigestAlgorithm.SHA_512_256_SESS;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepDigestAlgorithm );
    }

    return aPIStepDigestAlgorithm1;
  }

  protected APIStepDigestRealmType aPIStepDigestRealmTypeToAPIStepDigestRealmType(APIStepDigestRealmType aPIStepDigestRealmType) {
    if ( aPIStepDigestRealmType == null ) {
      return null;
    }

    APIStepDigestRealmType aPIStepDigestRealmType1;

    switch ( aPIStepDigestRealmType ) {
      case RAW: aPIStepDigestRealmType1 = APIStepDigestRealmType.RAW;
      break;
      case PARAMETER: aPIStepDigestRealmType1 = APIStepDigestRealmType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepDigestRealmType1 = APIStepDigestRealmType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepDigestRealmType1 = APIStepDigestRealmType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepDigestRealmType1 = APIStepDigestRealmType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepDigestRealmType1 = APIStepDigestRealmType.DATA_GENERATOR;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepDigestRealmType );
    }

    return aPIStepDigestRealmType1;
  }

  protected APIStepDigestNonceType aPIStepDigestNonceTypeToAPIStepDigestNonceType(APIStepDigestNonceType aPIStepDigestNonceType) {
    if ( aPIStepDigestNonceType == null ) {
      return null;
    }

    APIStepDigestNonceType aPIStepDigestNonceType1;

    switch ( aPIStepDigestNonceType ) {
      case RAW: aPIStepDigestNonceType1 = APIStepDigestNonceType.RAW;
      break;
      case PARAMETER: aPIStepDigestNonceType1 = APIStepDigestNonceType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepDigestNonceType1 = APIStepDigestNonceType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepDigestNonceType1 = APIStepDigestNonceType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepDigestNonceType1 = APIStepDigestNonceType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepDigestNonceType1 = APIStepDigestNonceType.DATA_GENERATOR;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepDigestNonceType );
    }

    return aPIStepDigestNonceType1;
  }

  protected APIStepDigestQualityOfProtectionType aPIStepDigestQualityOfProtectionTypeToAPIStepDigestQualityOfProtectionType(
      APIStepDigestQualityOfProtectionType aPIStepDigestQualityOfProtectionType) {
    if ( aPIStepDigestQualityOfProtectionType == null ) {
      return null;
    }

    APIStepDigestQualityOfProtectionType aPIStepDigestQualityOfProtectionType1;

    switch ( aPIStepDigestQualityOfProtectionType ) {
      case RAW: aPIStepDigestQualityOfProtectionType1 = APIStepDigestQualityOfProtectionType.RAW;
      break;
      case PARAMETER: aPIStepDigestQualityOfProtectionType1 = APIStepDigestQualityOfProtectionType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepDigestQualityOfProtectionType1 = APIStepDigestQualityOfProtectionType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepDigestQualityOfProtectionType1 = APIStepDigestQualityOfProtectionType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepDigestQualityOfProtectionType1 = APIStepDigestQualityOfProtectionType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepDigestQualityOfProtectionType1 = APIStepDigestQualityOfProtectionType.DATA_GENERATOR;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepDigestQualityOfProtectionType );
    }

    return aPIStepDigestQualityOfProtectionType1;
  }

    protected APIStepOauth2ClientIdType aPIStepOauth2ClientIdTypeToAPIStepOauth2ClientIdType(APIStepOauth2ClientIdType clientIdType) {
        if ( clientIdType == null ) {
            return null;
        }

        APIStepOauth2ClientIdType aPIStepOauth2ClientIdType;

        switch ( clientIdType ) {
            case RAW: aPIStepOauth2ClientIdType = APIStepOauth2ClientIdType.RAW;
            break;
            case PARAMETER: aPIStepOauth2ClientIdType = APIStepOauth2ClientIdType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2ClientIdType = APIStepOauth2ClientIdType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2ClientIdType = APIStepOauth2ClientIdType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2ClientIdType = APIStepOauth2ClientIdType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + clientIdType );
        }

        return aPIStepOauth2ClientIdType;
    }

    protected APIStepOauth2ClientSecretType aPIStepOauth2ClientSecretTypeToAPIStepOauth2ClientSecretType(APIStepOauth2ClientSecretType clientSecretType) {
        if ( clientSecretType == null ) {
            return null;
        }

        APIStepOauth2ClientSecretType aPIStepOauth2ClientSecretType;

        switch ( clientSecretType ) {
            case RAW: aPIStepOauth2ClientSecretType = APIStepOauth2ClientSecretType.RAW;
            break;
            case PARAMETER: aPIStepOauth2ClientSecretType = APIStepOauth2ClientSecretType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2ClientSecretType = APIStepOauth2ClientSecretType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2ClientSecretType = APIStepOauth2ClientSecretType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2ClientSecretType = APIStepOauth2ClientSecretType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + clientSecretType );
        }

        return aPIStepOauth2ClientSecretType;
    }

    protected APIStepOauth2ScopeType aPIStepOauth2ScopeTypeToAPIStepOauth2ScopeType(APIStepOauth2ScopeType scopeType) {
        if ( scopeType == null ) {
            return null;
        }

        APIStepOauth2ScopeType aPIStepOauth2ScopeType;

        switch ( scopeType ) {
            case RAW: aPIStepOauth2ScopeType = APIStepOauth2ScopeType.RAW;
            break;
            case PARAMETER: aPIStepOauth2ScopeType = APIStepOauth2ScopeType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2ScopeType = APIStepOauth2ScopeType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2ScopeType = APIStepOauth2ScopeType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2ScopeType = APIStepOauth2ScopeType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + scopeType );
        }

        return aPIStepOauth2ScopeType;
    }

    protected APIStepOauth2StateType aPIStepOauth2StateTypeToAPIStepOauth2StateType(APIStepOauth2StateType stateType) {
        if ( stateType == null ) {
            return null;
        }

        APIStepOauth2StateType aPIStepOauth2StateType;

        switch ( stateType ) {
            case RAW: aPIStepOauth2StateType = APIStepOauth2StateType.RAW;
            break;
            case PARAMETER: aPIStepOauth2StateType = APIStepOauth2StateType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2StateType = APIStepOauth2StateType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2StateType = APIStepOauth2StateType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2StateType = APIStepOauth2StateType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + stateType );
        }

        return aPIStepOauth2StateType;
    }

    protected APIStepOauth2ClientAuthType aPIStepOauth2ClientAuthTypeToAPIStepOauth2ClientAuthType(APIStepOauth2ClientAuthType clientAuthType) {
        if ( clientAuthType == null ) {
            return null;
        }

        APIStepOauth2ClientAuthType aPIStepOauth2ClientAuthType;

        switch ( clientAuthType ) {
            case SEND_AS_HEADER: aPIStepOauth2ClientAuthType = APIStepOauth2ClientAuthType.SEND_AS_HEADER;
            break;
            case SEND_AS_BODY: aPIStepOauth2ClientAuthType = APIStepOauth2ClientAuthType.SEND_AS_BODY;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + clientAuthType );
        }

        return aPIStepOauth2ClientAuthType;
    }

    protected APIStepOauth2CodeChallengeMethod aPIStepOauth2CodeChallengeMethodToAPIStepOauth2CodeChallengeMethod(APIStepOauth2CodeChallengeMethod codeChallengeMethod) {
        if ( codeChallengeMethod == null ) {
            return null;
        }

        APIStepOauth2CodeChallengeMethod aPIStepOauth2CodeChallengeMethod;

        switch ( codeChallengeMethod ) {
            case SHA256: aPIStepOauth2CodeChallengeMethod = APIStepOauth2CodeChallengeMethod.SHA256;
            break;
            case PLAIN: aPIStepOauth2CodeChallengeMethod = APIStepOauth2CodeChallengeMethod.PLAIN;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + codeChallengeMethod );
        }

        return aPIStepOauth2CodeChallengeMethod;
    }

    protected APIStepOauth2CodeVerifierType aPIStepOauth2CodeVerifierTypeToAPIStepOauth2CodeVerifierType(APIStepOauth2CodeVerifierType codeVerifierType) {
        if ( codeVerifierType == null ) {
            return null;
        }

        APIStepOauth2CodeVerifierType aPIStepOauth2CodeVerifierType;

        switch ( codeVerifierType ) {
            case RAW: aPIStepOauth2CodeVerifierType = APIStepOauth2CodeVerifierType.RAW;
            break;
            case PARAMETER: aPIStepOauth2CodeVerifierType = APIStepOauth2CodeVerifierType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2CodeVerifierType = APIStepOauth2CodeVerifierType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2CodeVerifierType = APIStepOauth2CodeVerifierType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2CodeVerifierType = APIStepOauth2CodeVerifierType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + codeVerifierType );
        }

        return aPIStepOauth2CodeVerifierType;
    }

    protected APIStepOauth2UsernameType aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType(APIStepOauth2UsernameType usernameType) {
        if ( usernameType == null ) {
            return null;
        }

        APIStepOauth2UsernameType aPIStepOauth2UsernameType;

        switch ( usernameType ) {
            case RAW: aPIStepOauth2UsernameType = APIStepOauth2UsernameType.RAW;
            break;
            case PARAMETER: aPIStepOauth2UsernameType = APIStepOauth2UsernameType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2UsernameType = APIStepOauth2UsernameType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2UsernameType = APIStepOauth2UsernameType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2UsernameType = APIStepOauth2UsernameType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + usernameType );
        }

        return aPIStepOauth2UsernameType;
    }

    protected APIStepOauth2AccessTokenType aPIStepOauth2AccessTokenTypeToAPIStepOauth2AccessTokenType(APIStepOauth2AccessTokenType accessTokenType) {
        if ( accessTokenType == null ) {
            return null;
        }

        APIStepOauth2AccessTokenType aPIStepOauth2AccessTokenType;

        switch ( accessTokenType ) {
            case RAW: aPIStepOauth2AccessTokenType = APIStepOauth2AccessTokenType.RAW;
            break;
            case PARAMETER: aPIStepOauth2AccessTokenType = APIStepOauth2AccessTokenType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2AccessTokenType = APIStepOauth2AccessTokenType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2AccessTokenType = APIStepOauth2AccessTokenType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2AccessTokenType = APIStepOauth2AccessTokenType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + accessTokenType );
        }

        return aPIStepOauth2AccessTokenType;
    }

    protected APIStepOauth2RefreshTokenType aPIStepOauth2RefreshTokenTypeToAPIStepOauth2RefreshTokenType(APIStepOauth2RefreshTokenType refreshTokenType) {
        if ( refreshTokenType == null ) {
            return null;
        }

        APIStepOauth2RefreshTokenType aPIStepOauth2RefreshTokenType;

        switch ( refreshTokenType ) {
            case RAW: aPIStepOauth2RefreshTokenType = APIStepOauth2RefreshTokenType.RAW;
            break;
            case PARAMETER: aPIStepOauth2RefreshTokenType = APIStepOauth2RefreshTokenType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2RefreshTokenType = APIStepOauth2RefreshTokenType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2RefreshTokenType = APIStepOauth2RefreshTokenType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2RefreshTokenType = APIStepOauth2RefreshTokenType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + refreshTokenType );
        }

        return aPIStepOauth2RefreshTokenType;
    }

    protected APIStepOauth2RefreshTokenUrlType aPIStepOauth2RefreshTokenUrlTypeToAPIStepOauth2RefreshTokenUrlType(APIStepOauth2RefreshTokenUrlType refreshTokenUrlType) {
        if ( refreshTokenUrlType == null ) {
            return null;
        }

        APIStepOauth2RefreshTokenUrlType aPIStepOauth2RefreshTokenUrlType;

        switch ( refreshTokenUrlType ) {
            case RAW: aPIStepOauth2RefreshTokenUrlType = APIStepOauth2RefreshTokenUrlType.RAW;
            break;
            case PARAMETER: aPIStepOauth2RefreshTokenUrlType = APIStepOauth2RefreshTokenUrlType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2RefreshTokenUrlType = APIStepOauth2RefreshTokenUrlType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2RefreshTokenUrlType = APIStepOauth2RefreshTokenUrlType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2RefreshTokenUrlType = APIStepOauth2RefreshTokenUrlType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + refreshTokenUrlType );
        }

        return aPIStepOauth2RefreshTokenUrlType;
    }

    protected APIStepHawkAlgorithm aPIStepHawkAlgorithmToAPIStepHawkAlgorithm(APIStepHawkAlgorithm aPIStepHawkAlgorithm) {
        if (aPIStepHawkAlgorithm == null) {
            return null;
        } else {
            APIStepHawkAlgorithm aPIStepHawkAlgorithm1;
            switch (aPIStepHawkAlgorithm) {
                case SHA1: aPIStepHawkAlgorithm1 = APIStepHawkAlgorithm.SHA1;
                break;
                case SHA_256: aPIStepHawkAlgorithm1 = APIStepHawkAlgorithm.SHA_256;
                break;
                default: throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepHawkAlgorithm);
            }

            return aPIStepHawkAlgorithm1;
        }
    }

    protected APIStepHawkAuthIdType aPIStepHawkAuthIdTypeToAPIStepHawkAuthIdType(APIStepHawkAuthIdType aPIStepHawkAuthIdType) {
        if (aPIStepHawkAuthIdType == null) {
            return null;
        } else {
            APIStepHawkAuthIdType aPIStepHawkAuthIdType1;
            switch (aPIStepHawkAuthIdType) {
                case RAW: aPIStepHawkAuthIdType1 = APIStepHawkAuthIdType.RAW;
                break;
                case PARAMETER: aPIStepHawkAuthIdType1 = APIStepHawkAuthIdType.PARAMETER;
                break;
                case RUNTIME_VARIABLE: aPIStepHawkAuthIdType1 = APIStepHawkAuthIdType.RUNTIME_VARIABLE;
                break;
                case ENVIRONMENT_VARIABLE: aPIStepHawkAuthIdType1 = APIStepHawkAuthIdType.ENVIRONMENT_VARIABLE;
                break;
                case DATA_GENERATOR: aPIStepHawkAuthIdType1 = APIStepHawkAuthIdType.DATA_GENERATOR;
                break;
                default: throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepHawkAuthIdType);
            }

            return aPIStepHawkAuthIdType1;
        }
    }

    protected APIStepHawkAuthKeyType aPIStepHawkAuthKeyTypeToAPIStepHawkAuthKeyType(APIStepHawkAuthKeyType aPIStepHawkAuthKeyType) {
        if (aPIStepHawkAuthKeyType == null) {
            return null;
        } else {
            APIStepHawkAuthKeyType aPIStepHawkAuthKeyType1;
            switch (aPIStepHawkAuthKeyType) {
                case RAW: aPIStepHawkAuthKeyType1 = APIStepHawkAuthKeyType.RAW;
                break;
                case PARAMETER: aPIStepHawkAuthKeyType1 = APIStepHawkAuthKeyType.PARAMETER;
                break;
                case RUNTIME_VARIABLE: aPIStepHawkAuthKeyType1 = APIStepHawkAuthKeyType.RUNTIME_VARIABLE;
                break;
                case ENVIRONMENT_VARIABLE: aPIStepHawkAuthKeyType1 = APIStepHawkAuthKeyType.ENVIRONMENT_VARIABLE;
                break;
                case DATA_GENERATOR: aPIStepHawkAuthKeyType1 = APIStepHawkAuthKeyType.DATA_GENERATOR;
                break;
                default: throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepHawkAuthKeyType);
            }

            return aPIStepHawkAuthKeyType1;
        }
    }

    protected APIStepOauth2AuthenticationEntity aPIStepOauth2AuthenticationEntityToAPIStepOauth2AuthenticationEntity(APIStepOauth2AuthenticationEntity aPIStepOauth2AuthenticationEntity) {
        if (aPIStepOauth2AuthenticationEntity == null) {
            return null;
        } else {
            APIStepOauth2AuthenticationEntity aPIStepOauth2AuthenticationEntity1 = new APIStepOauth2AuthenticationEntity();
            aPIStepOauth2AuthenticationEntity1.setId(aPIStepOauth2AuthenticationEntity.getId());
            aPIStepOauth2AuthenticationEntity1.setApiStepId(aPIStepOauth2AuthenticationEntity.getApiStepId());
            aPIStepOauth2AuthenticationEntity1.setGrantType(this.aPIStepOauth2GrantTypeToAPIStepOauth2GrantType(aPIStepOauth2AuthenticationEntity.getGrantType()));
            aPIStepOauth2AuthenticationEntity1.setCallbackUrl(aPIStepOauth2AuthenticationEntity.getCallbackUrl());
            aPIStepOauth2AuthenticationEntity1.setCallbackUrlType(this.aPIStepOauth2CallbackUrlTypeToAPIStepOauth2CallbackUrlType(aPIStepOauth2AuthenticationEntity.getCallbackUrlType()));
            aPIStepOauth2AuthenticationEntity1.setCallbackUrlFunctionId(aPIStepOauth2AuthenticationEntity.getCallbackUrlFunctionId());
            aPIStepOauth2AuthenticationEntity1.setCallbackUrlDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getCallbackUrlDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setCallbackUrlTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getCallbackUrlTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setAuthorizationUrl(aPIStepOauth2AuthenticationEntity.getAuthorizationUrl());
            aPIStepOauth2AuthenticationEntity1.setAuthorizationUrlType(this.aPIStepOauth2AuthorizationUrlTypeToAPIStepOauth2AuthorizationUrlType(aPIStepOauth2AuthenticationEntity.getAuthorizationUrlType()));
            aPIStepOauth2AuthenticationEntity1.setAuthorizationUrlFunctionId(aPIStepOauth2AuthenticationEntity.getAuthorizationUrlFunctionId());
            aPIStepOauth2AuthenticationEntity1.setAuthorizationUrlDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getAuthorizationUrlDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setAuthorizationUrlTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getAuthorizationUrlTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setAccessTokenUrl(aPIStepOauth2AuthenticationEntity.getAccessTokenUrl());
            aPIStepOauth2AuthenticationEntity1.setAccessTokenUrlType(this.aPIStepOauth2AccessTokenUrlTypeToAPIStepOauth2AccessTokenUrlType(aPIStepOauth2AuthenticationEntity.getAccessTokenUrlType()));
            aPIStepOauth2AuthenticationEntity1.setAccessTokenUrlFunctionId(aPIStepOauth2AuthenticationEntity.getAccessTokenUrlFunctionId());
            aPIStepOauth2AuthenticationEntity1.setAccessTokenUrlDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getAccessTokenUrlDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setAccessTokenUrlTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getAccessTokenUrlTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setClientId(aPIStepOauth2AuthenticationEntity.getClientId());
            aPIStepOauth2AuthenticationEntity1.setClientIdType(this.aPIStepOauth2ClientIdTypeToAPIStepOauth2ClientIdType(aPIStepOauth2AuthenticationEntity.getClientIdType()));
            aPIStepOauth2AuthenticationEntity1.setClientIdFunctionId(aPIStepOauth2AuthenticationEntity.getClientIdFunctionId());
            aPIStepOauth2AuthenticationEntity1.setClientIdDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getClientIdDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setClientIdTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getClientIdTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setClientSecret(aPIStepOauth2AuthenticationEntity.getClientSecret());
            aPIStepOauth2AuthenticationEntity1.setClientSecretType(this.aPIStepOauth2ClientSecretTypeToAPIStepOauth2ClientSecretType(aPIStepOauth2AuthenticationEntity.getClientSecretType()));
            aPIStepOauth2AuthenticationEntity1.setClientSecretFunctionId(aPIStepOauth2AuthenticationEntity.getClientSecretFunctionId());
            aPIStepOauth2AuthenticationEntity1.setClientSecretDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getClientSecretDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setClientSecretTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getClientSecretTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setScope(aPIStepOauth2AuthenticationEntity.getScope());
            aPIStepOauth2AuthenticationEntity1.setScopeType(this.aPIStepOauth2ScopeTypeToAPIStepOauth2ScopeType(aPIStepOauth2AuthenticationEntity.getScopeType()));
            aPIStepOauth2AuthenticationEntity1.setScopeFunctionId(aPIStepOauth2AuthenticationEntity.getScopeFunctionId());
            aPIStepOauth2AuthenticationEntity1.setScopeDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getScopeDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setScopeTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getScopeTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setState(aPIStepOauth2AuthenticationEntity.getState());
            aPIStepOauth2AuthenticationEntity1.setStateType(this.aPIStepOauth2StateTypeToAPIStepOauth2StateType(aPIStepOauth2AuthenticationEntity.getStateType()));
            aPIStepOauth2AuthenticationEntity1.setStateFunctionId(aPIStepOauth2AuthenticationEntity.getStateFunctionId());
            aPIStepOauth2AuthenticationEntity1.setStateDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getStateDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setStateTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getStateTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setClientAuthenticationType(this.aPIStepOauth2ClientAuthTypeToAPIStepOauth2ClientAuthType(aPIStepOauth2AuthenticationEntity.getClientAuthenticationType()));
            aPIStepOauth2AuthenticationEntity1.setCodeChallengeMethod(this.aPIStepOauth2CodeChallengeMethodToAPIStepOauth2CodeChallengeMethod(aPIStepOauth2AuthenticationEntity.getCodeChallengeMethod()));
            aPIStepOauth2AuthenticationEntity1.setCodeVerifier(aPIStepOauth2AuthenticationEntity.getCodeVerifier());
            aPIStepOauth2AuthenticationEntity1.setCodeVerifierType(this.aPIStepOauth2CodeVerifierTypeToAPIStepOauth2CodeVerifierType(aPIStepOauth2AuthenticationEntity.getCodeVerifierType()));
            aPIStepOauth2AuthenticationEntity1.setCodeVerifierFunctionId(aPIStepOauth2AuthenticationEntity.getCodeVerifierFunctionId());
            aPIStepOauth2AuthenticationEntity1.setCodeVerifierDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getCodeVerifierDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setCodeVerifierTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getCodeVerifierTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setUsername(aPIStepOauth2AuthenticationEntity.getUsername());
            aPIStepOauth2AuthenticationEntity1.setUsernameType(this.aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType(aPIStepOauth2AuthenticationEntity.getUsernameType()));
            aPIStepOauth2AuthenticationEntity1.setUsernameFunctionId(aPIStepOauth2AuthenticationEntity.getUsernameFunctionId());
            aPIStepOauth2AuthenticationEntity1.setUsernameDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getUsernameDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setUsernameTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getUsernameTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setPassword(aPIStepOauth2AuthenticationEntity.getPassword());
            aPIStepOauth2AuthenticationEntity1.setPasswordType(this.aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType(aPIStepOauth2AuthenticationEntity.getPasswordType()));
            aPIStepOauth2AuthenticationEntity1.setPasswordFunctionId(aPIStepOauth2AuthenticationEntity.getPasswordFunctionId());
            aPIStepOauth2AuthenticationEntity1.setPasswordDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getPasswordDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setPasswordTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getPasswordTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setAccessToken(aPIStepOauth2AuthenticationEntity.getAccessToken());
            aPIStepOauth2AuthenticationEntity1.setAccessTokenType(this.aPIStepOauth2AccessTokenTypeToAPIStepOauth2AccessTokenType(aPIStepOauth2AuthenticationEntity.getAccessTokenType()));
            aPIStepOauth2AuthenticationEntity1.setAccessTokenFunctionId(aPIStepOauth2AuthenticationEntity.getAccessTokenFunctionId());
            aPIStepOauth2AuthenticationEntity1.setAccessTokenDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getAccessTokenDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setAccessTokenTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getAccessTokenTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setAccessTokenExpiryTime(aPIStepOauth2AuthenticationEntity.getAccessTokenExpiryTime());
            aPIStepOauth2AuthenticationEntity1.setRefreshToken(aPIStepOauth2AuthenticationEntity.getRefreshToken());
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenType(this.aPIStepOauth2RefreshTokenTypeToAPIStepOauth2RefreshTokenType(aPIStepOauth2AuthenticationEntity.getRefreshTokenType()));
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenFunctionId(aPIStepOauth2AuthenticationEntity.getRefreshTokenFunctionId());
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getRefreshTokenDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getRefreshTokenTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrl(aPIStepOauth2AuthenticationEntity.getRefreshTokenUrl());
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrlType(this.aPIStepOauth2RefreshTokenUrlTypeToAPIStepOauth2RefreshTokenUrlType(aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlType()));
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrlFunctionId(aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlFunctionId());
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrlDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrlTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedCallbackUrl(aPIStepOauth2AuthenticationEntity.getIsEncryptedCallbackUrl());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedAuthorizationUrl(aPIStepOauth2AuthenticationEntity.getIsEncryptedAuthorizationUrl());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedAccessTokenUrl(aPIStepOauth2AuthenticationEntity.getIsEncryptedAccessTokenUrl());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedClientId(aPIStepOauth2AuthenticationEntity.getIsEncryptedClientId());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedClientSecret(aPIStepOauth2AuthenticationEntity.getIsEncryptedClientSecret());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedScope(aPIStepOauth2AuthenticationEntity.getIsEncryptedScope());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedState(aPIStepOauth2AuthenticationEntity.getIsEncryptedState());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedCodeVerifier(aPIStepOauth2AuthenticationEntity.getIsEncryptedCodeVerifier());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedUsername(aPIStepOauth2AuthenticationEntity.getIsEncryptedUsername());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedPassword(aPIStepOauth2AuthenticationEntity.getIsEncryptedPassword());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedAccessToken(aPIStepOauth2AuthenticationEntity.getIsEncryptedAccessToken());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedRefreshToken(aPIStepOauth2AuthenticationEntity.getIsEncryptedRefreshToken());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedRefreshTokenUrl(aPIStepOauth2AuthenticationEntity.getIsEncryptedRefreshTokenUrl());
            return aPIStepOauth2AuthenticationEntity1;
        }
    }

    protected ClientCertificateSettings clientCertificateSettingsToClientCertificateSettings(ClientCertificateSettings clientCertificateSettings) {
        if ( clientCertificateSettings == null ) {
            return null;
        }

        ClientCertificateSettings clientCertificateSettings1 = new ClientCertificateSettings();

        clientCertificateSettings1.setHost( clientCertificateSettings.getHost() );
        clientCertificateSettings1.setPort( clientCertificateSettings.getPort() );
        clientCertificateSettings1.setFormat( clientCertificateFormatToClientCertificateFormat( clientCertificateSettings.getFormat() ) );
        byte[] certificateContent = clientCertificateSettings.getCertificateContent();
        if ( certificateContent != null ) {
            clientCertificateSettings1.setCertificateContent( Arrays.copyOf( certificateContent, certificateContent.length ) );
        }
        byte[] privateKeyContent = clientCertificateSettings.getPrivateKeyContent();
        if ( privateKeyContent != null ) {
            clientCertificateSettings1.setPrivateKeyContent( Arrays.copyOf( privateKeyContent, privateKeyContent.length ) );
        }
        clientCertificateSettings1.setPassphrase( clientCertificateSettings.getPassphrase() );
        byte[] caCertificateContent = clientCertificateSettings.getCaCertificateContent();
        if ( caCertificateContent != null ) {
            clientCertificateSettings1.setCaCertificateContent( Arrays.copyOf( caCertificateContent, caCertificateContent.length ) );
        }

        return clientCertificateSettings1;
    }

    protected List<ClientCertificateSettings> clientCertificateSettingsListToClientCertificateSettingsList(List<ClientCertificateSettings> list) {
        if ( list == null ) {
            return null;
        }

        List<ClientCertificateSettings> list1 = new ArrayList<ClientCertificateSettings>( list.size() );
        for ( ClientCertificateSettings clientCertificateSettings : list ) {
            list1.add( clientCertificateSettingsToClientCertificateSettings( clientCertificateSettings ) );
        }

        return list1;
    }

    protected APIStepAdvancedSettingsEntity aPIStepAdvancedSettingsEntityToAPIStepAdvancedSettingsEntity(APIStepAdvancedSettingsEntity aPIStepAdvancedSettingsEntity) {
        if ( aPIStepAdvancedSettingsEntity == null ) {
            return null;
        }

        APIStepAdvancedSettingsEntity aPIStepAdvancedSettingsEntity1 = new APIStepAdvancedSettingsEntity();

        aPIStepAdvancedSettingsEntity1.setId( aPIStepAdvancedSettingsEntity.getId() );
        aPIStepAdvancedSettingsEntity1.setApiStepId( aPIStepAdvancedSettingsEntity.getApiStepId() );
        aPIStepAdvancedSettingsEntity1.setFollowRedirect( aPIStepAdvancedSettingsEntity.getFollowRedirect() );
        aPIStepAdvancedSettingsEntity1.setEnableSslVerification( aPIStepAdvancedSettingsEntity.getEnableSslVerification() );
        aPIStepAdvancedSettingsEntity1.setFollowOriginalHttpMethodOnRedirect( aPIStepAdvancedSettingsEntity.getFollowOriginalHttpMethodOnRedirect() );
        aPIStepAdvancedSettingsEntity1.setFollowAuthorizationHeader( aPIStepAdvancedSettingsEntity.getFollowAuthorizationHeader() );
        aPIStepAdvancedSettingsEntity1.setRemoveReferrerOnRedirect( aPIStepAdvancedSettingsEntity.getRemoveReferrerOnRedirect() );
        aPIStepAdvancedSettingsEntity1.setEncodeUrls( aPIStepAdvancedSettingsEntity.getEncodeUrls() );
        aPIStepAdvancedSettingsEntity1.setUseServerCipher( aPIStepAdvancedSettingsEntity.getUseServerCipher() );
        aPIStepAdvancedSettingsEntity1.setMaxRedirections( aPIStepAdvancedSettingsEntity.getMaxRedirections() );
        List<String> list = aPIStepAdvancedSettingsEntity.getProtocolsDisableDuringHandshake();
        if ( list != null ) {
            aPIStepAdvancedSettingsEntity1.setProtocolsDisableDuringHandshake( new ArrayList<String>( list ) );
        }
        List<String> list1 = aPIStepAdvancedSettingsEntity.getCipherSuiteSelection();
        if ( list1 != null ) {
            aPIStepAdvancedSettingsEntity1.setCipherSuiteSelection( new ArrayList<String>( list1 ) );
        }
        aPIStepAdvancedSettingsEntity1.setRequestTimeout( aPIStepAdvancedSettingsEntity.getRequestTimeout() );
        aPIStepAdvancedSettingsEntity1.setConnectTunnelName( aPIStepAdvancedSettingsEntity.getConnectTunnelName() );
        aPIStepAdvancedSettingsEntity1.setConnectTunnelHostname( aPIStepAdvancedSettingsEntity.getConnectTunnelHostname() );
        aPIStepAdvancedSettingsEntity1.setConnectTunnelPort( aPIStepAdvancedSettingsEntity.getConnectTunnelPort() );
        Map<String, String> map = aPIStepAdvancedSettingsEntity.getMockServerHeaders();
        if ( map != null ) {
            aPIStepAdvancedSettingsEntity1.setMockServerHeaders( new HashMap<String, String>( map ) );
        }
        aPIStepAdvancedSettingsEntity1.setEnableAdvancedJSONPathEvaluation( aPIStepAdvancedSettingsEntity.getEnableAdvancedJSONPathEvaluation() );
        aPIStepAdvancedSettingsEntity1.setCookieManagement( aPIStepAdvancedSettingsEntity.getCookieManagement() );
        aPIStepAdvancedSettingsEntity1.setClientCertificates( clientCertificateSettingsListToClientCertificateSettingsList( aPIStepAdvancedSettingsEntity.getClientCertificates() ) );

        return aPIStepAdvancedSettingsEntity1;
    }

    protected APIStepStatusResponseSizeKeyName aPIStepStatusResponseSizeKeyNameToAPIStepStatusResponseSizeKeyName(APIStepStatusResponseSizeKeyName aPIStepStatusResponseSizeKeyName) {
        if ( aPIStepStatusResponseSizeKeyName == null ) {
            return null;
        }

        APIStepStatusResponseSizeKeyName aPIStepStatusResponseSizeKeyName1;

        switch ( aPIStepStatusResponseSizeKeyName ) {
            case RESPONSE_STATUS: aPIStepStatusResponseSizeKeyName1 = APIStepStatusResponseSizeKeyName.RESPONSE_STATUS;
            break;
            case RESPONSE_TIME: aPIStepStatusResponseSizeKeyName1 = APIStepStatusResponseSizeKeyName.RESPONSE_TIME;
            break;
            case RESPONSE_SIZE: aPIStepStatusResponseSizeKeyName1 = APIStepStatusResponseSizeKeyName.RESPONSE_SIZE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepStatusResponseSizeKeyName );
        }

        return aPIStepStatusResponseSizeKeyName1;
    }

    protected APIStepStatusResponseSizeKeyValueType aPIStepStatusResponseSizeKeyValueTypeToAPIStepStatusResponseSizeKeyValueType(APIStepStatusResponseSizeKeyValueType aPIStepStatusResponseSizeKeyValueType) {
        if ( aPIStepStatusResponseSizeKeyValueType == null ) {
            return null;
        }

        APIStepStatusResponseSizeKeyValueType aPIStepStatusResponseSizeKeyValueType1;

        switch ( aPIStepStatusResponseSizeKeyValueType ) {
            case RAW: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.RAW;
            break;
            case PARAMETER: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.DATA_GENERATOR;
            break;
            case PHONE_NUMBER: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.PHONE_NUMBER;
            break;
            case MAIL_BOX: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.MAIL_BOX;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepStatusResponseSizeKeyValueType );
        }

        return aPIStepStatusResponseSizeKeyValueType1;
    }

    protected APIStepResponseConditionType aPIStepResponseConditionTypeToAPIStepResponseConditionType(APIStepResponseConditionType aPIStepResponseConditionType) {
        if ( aPIStepResponseConditionType == null ) {
            return null;
        }

        APIStepResponseConditionType aPIStepResponseConditionType1;

        switch ( aPIStepResponseConditionType ) {
            case EQUALS: aPIStepResponseConditionType1 = APIStepResponseConditionType.EQUALS;
            break;
            case NOT_EQUALS: aPIStepResponseConditionType1 = APIStepResponseConditionType.NOT_EQUALS;
            break;
            case LESS_THAN: aPIStepResponseConditionType1 = APIStepResponseConditionType.LESS_THAN;
            break;
            case GREATER_THAN: aPIStepResponseConditionType1 = APIStepResponseConditionType.GREATER_THAN;
            break;
            case CONTAINS: aPIStepResponseConditionType1 = APIStepResponseConditionType.CONTAINS;
            break;
            case NOT_CONTAINS: aPIStepResponseConditionType1 = APIStepResponseConditionType.NOT_CONTAINS;
            break;
            case IS_NULL: aPIStepResponseConditionType1 = APIStepResponseConditionType.IS_NULL;
            break;
            case IS_NOT_NULL: aPIStepResponseConditionType1 = APIStepResponseConditionType.IS_NOT_NULL;
            break;
            case STARTS_WITH: aPIStepResponseConditionType1 = APIStepResponseConditionType.STARTS_WITH;
            break;
            case ENDS_WITH: aPIStepResponseConditionType1 = APIStepResponseConditionType.ENDS_WITH;
            break;
            case REGEX: aPIStepResponseConditionType1 = APIStepResponseConditionType.REGEX;
            break;
            case STRICT: aPIStepResponseConditionType1 = APIStepResponseConditionType.STRICT;
            break;
            case STRICT_ORDER: aPIStepResponseConditionType1 = APIStepResponseConditionType.STRICT_ORDER;
            break;
            case LENIENT: aPIStepResponseConditionType1 = APIStepResponseConditionType.LENIENT;
            break;
            case NON_EXTENSIBLE: aPIStepResponseConditionType1 = APIStepResponseConditionType.NON_EXTENSIBLE;
            break;
            case SCHEMA: aPIStepResponseConditionType1 = APIStepResponseConditionType.SCHEMA;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepResponseConditionType );
        }

        return aPIStepResponseConditionType1;
    }

    protected APIStepStatusResponseSizeVerificationEntity aPIStepStatusResponseSizeVerificationEntityToAPIStepStatusResponseSizeVerificationEntity(APIStepStatusResponseSizeVerificationEntity aPIStepStatusResponseSizeVerificationEntity) {
        if ( aPIStepStatusResponseSizeVerificationEntity == null ) {
            return null;
        }

        APIStepStatusResponseSizeVerificationEntity aPIStepStatusResponseSizeVerificationEntity1 = new APIStepStatusResponseSizeVerificationEntity();

        aPIStepStatusResponseSizeVerificationEntity1.setId( aPIStepStatusResponseSizeVerificationEntity.getId() );
        aPIStepStatusResponseSizeVerificationEntity1.setApiStepId( aPIStepStatusResponseSizeVerificationEntity.getApiStepId() );
        aPIStepStatusResponseSizeVerificationEntity1.setKeyName( aPIStepStatusResponseSizeKeyNameToAPIStepStatusResponseSizeKeyName( aPIStepStatusResponseSizeVerificationEntity.getKeyName() ) );
        aPIStepStatusResponseSizeVerificationEntity1.setKeyValueType( aPIStepStatusResponseSizeKeyValueTypeToAPIStepStatusResponseSizeKeyValueType( aPIStepStatusResponseSizeVerificationEntity.getKeyValueType() ) );
        aPIStepStatusResponseSizeVerificationEntity1.setKeyValue( aPIStepStatusResponseSizeVerificationEntity.getKeyValue() );
        aPIStepStatusResponseSizeVerificationEntity1.setFunctionId( aPIStepStatusResponseSizeVerificationEntity.getFunctionId() );
        aPIStepStatusResponseSizeVerificationEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepStatusResponseSizeVerificationEntity.getTestDataFunction() ) );
        aPIStepStatusResponseSizeVerificationEntity1.setPhoneNumberId( aPIStepStatusResponseSizeVerificationEntity.getPhoneNumberId() );
        aPIStepStatusResponseSizeVerificationEntity1.setMailBoxId( aPIStepStatusResponseSizeVerificationEntity.getMailBoxId() );
        aPIStepStatusResponseSizeVerificationEntity1.setConditionType( aPIStepResponseConditionTypeToAPIStepResponseConditionType( aPIStepStatusResponseSizeVerificationEntity.getConditionType() ) );
        aPIStepStatusResponseSizeVerificationEntity1.setResult( aPIStepStatusResponseSizeVerificationEntity.getResult() );
        aPIStepStatusResponseSizeVerificationEntity1.setExpectedValue( aPIStepStatusResponseSizeVerificationEntity.getExpectedValue() );
        aPIStepStatusResponseSizeVerificationEntity1.setActualValue( aPIStepStatusResponseSizeVerificationEntity.getActualValue() );
        aPIStepStatusResponseSizeVerificationEntity1.setIsDisabled( aPIStepStatusResponseSizeVerificationEntity.getIsDisabled() );

        return aPIStepStatusResponseSizeVerificationEntity1;
    }

    protected List<APIStepStatusResponseSizeVerificationEntity> aPIStepStatusResponseSizeVerificationEntityListToAPIStepStatusResponseSizeVerificationEntityList(List<APIStepStatusResponseSizeVerificationEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepStatusResponseSizeVerificationEntity> list1 = new ArrayList<APIStepStatusResponseSizeVerificationEntity>( list.size() );
        for ( APIStepStatusResponseSizeVerificationEntity aPIStepStatusResponseSizeVerificationEntity : list ) {
            list1.add( aPIStepStatusResponseSizeVerificationEntityToAPIStepStatusResponseSizeVerificationEntity( aPIStepStatusResponseSizeVerificationEntity ) );
        }

        return list1;
    }

    protected APIStepResponseBodyVerificationType aPIStepResponseBodyVerificationTypeToAPIStepResponseBodyVerificationType(APIStepResponseBodyVerificationType aPIStepResponseBodyVerificationType) {
        if ( aPIStepResponseBodyVerificationType == null ) {
            return null;
        }

        APIStepResponseBodyVerificationType aPIStepResponseBodyVerificationType1;

        switch ( aPIStepResponseBodyVerificationType ) {
            case PATH: aPIStepResponseBodyVerificationType1 = APIStepResponseBodyVerificationType.PATH;
            break;
            case BODY: aPIStepResponseBodyVerificationType1 = APIStepResponseBodyVerificationType.BODY;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepResponseBodyVerificationType );
        }

        return aPIStepResponseBodyVerificationType1;
    }

    protected APIStepResponseBodyCompareType aPIStepResponseBodyCompareTypeToAPIStepResponseBodyCompareType(APIStepResponseBodyCompareType aPIStepResponseBodyCompareType) {
        if ( aPIStepResponseBodyCompareType == null ) {
            return null;
        }

        APIStepResponseBodyCompareType aPIStepResponseBodyCompareType1;

        switch ( aPIStepResponseBodyCompareType ) {
            case FILE: aPIStepResponseBodyCompareType1 = APIStepResponseBodyCompareType.FILE;
            break;
            case STORED_OBJECT: aPIStepResponseBodyCompareType1 = APIStepResponseBodyCompareType.STORED_OBJECT;
            break;
            case RAW: aPIStepResponseBodyCompareType1 = APIStepResponseBodyCompareType.RAW;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepResponseBodyCompareType );
        }

        return aPIStepResponseBodyCompareType1;
    }

    protected APIStepResponseBodyKeyValueType aPIStepResponseBodyKeyValueTypeToAPIStepResponseBodyKeyValueType(APIStepResponseBodyKeyValueType aPIStepResponseBodyKeyValueType) {
        if ( aPIStepResponseBodyKeyValueType == null ) {
            return null;
        }

        APIStepResponseBodyKeyValueType aPIStepResponseBodyKeyValueType1;

        switch ( aPIStepResponseBodyKeyValueType ) {
            case RAW: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.RAW;
            break;
            case PARAMETER: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.DATA_GENERATOR;
            break;
            case PHONE_NUMBER: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.PHONE_NUMBER;
            break;
            case MAIL_BOX: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.MAIL_BOX;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepResponseBodyKeyValueType );
        }

        return aPIStepResponseBodyKeyValueType1;
    }

    protected APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntityToAPIStepResponseBodyVerificationEntity(final APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntity) {
        if (aPIStepResponseBodyVerificationEntity == null) {
            return null;
        }
        final APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntity1 = new APIStepResponseBodyVerificationEntity();
        aPIStepResponseBodyVerificationEntity1.setId(aPIStepResponseBodyVerificationEntity.getId());
        aPIStepResponseBodyVerificationEntity1.setApiStepId(aPIStepResponseBodyVerificationEntity.getApiStepId());
        aPIStepResponseBodyVerificationEntity1.setKeyName(aPIStepResponseBodyVerificationEntity.getKeyName());
        aPIStepResponseBodyVerificationEntity1.setVerificationType(this.aPIStepResponseBodyVerificationTypeToAPIStepResponseBodyVerificationType(aPIStepResponseBodyVerificationEntity.getVerificationType()));
        aPIStepResponseBodyVerificationEntity1.setKeyNameType(aPIStepResponseBodyVerificationEntity.getKeyNameType());
        aPIStepResponseBodyVerificationEntity1.setKeyValue(aPIStepResponseBodyVerificationEntity.getKeyValue());
        aPIStepResponseBodyVerificationEntity1.setKeyValueFileUrl(aPIStepResponseBodyVerificationEntity.getKeyValueFileUrl());
        aPIStepResponseBodyVerificationEntity1.setCompareType(this.aPIStepResponseBodyCompareTypeToAPIStepResponseBodyCompareType(aPIStepResponseBodyVerificationEntity.getCompareType()));
        aPIStepResponseBodyVerificationEntity1.setFileUploadId(aPIStepResponseBodyVerificationEntity.getFileUploadId());
        aPIStepResponseBodyVerificationEntity1.setStoredObjectId(aPIStepResponseBodyVerificationEntity.getStoredObjectId());
        aPIStepResponseBodyVerificationEntity1.setKeyValueType(this.aPIStepResponseBodyKeyValueTypeToAPIStepResponseBodyKeyValueType(aPIStepResponseBodyVerificationEntity.getKeyValueType()));
        aPIStepResponseBodyVerificationEntity1.setFunctionId(aPIStepResponseBodyVerificationEntity.getFunctionId());
        aPIStepResponseBodyVerificationEntity1.setTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepResponseBodyVerificationEntity.getTestDataFunction()));
        aPIStepResponseBodyVerificationEntity1.setPhoneNumberId(aPIStepResponseBodyVerificationEntity.getPhoneNumberId());
        aPIStepResponseBodyVerificationEntity1.setMailBoxId(aPIStepResponseBodyVerificationEntity.getMailBoxId());
        aPIStepResponseBodyVerificationEntity1.setDataType(aPIStepResponseBodyVerificationEntity.getDataType());
        aPIStepResponseBodyVerificationEntity1.setConditionType(this.aPIStepResponseConditionTypeToAPIStepResponseConditionType(aPIStepResponseBodyVerificationEntity.getConditionType()));
        aPIStepResponseBodyVerificationEntity1.setResult(aPIStepResponseBodyVerificationEntity.getResult());
        aPIStepResponseBodyVerificationEntity1.setExpectedValue(aPIStepResponseBodyVerificationEntity.getExpectedValue());
        aPIStepResponseBodyVerificationEntity1.setActualValue(aPIStepResponseBodyVerificationEntity.getActualValue());
        aPIStepResponseBodyVerificationEntity1.setIsDisabled(aPIStepResponseBodyVerificationEntity.getIsDisabled());
        return aPIStepResponseBodyVerificationEntity1;
    }

    protected List<APIStepResponseBodyVerificationEntity> aPIStepResponseBodyVerificationEntityListToAPIStepResponseBodyVerificationEntityList(final List<APIStepResponseBodyVerificationEntity> list) {
        if (list == null) {
            return null;
        }
        final List<APIStepResponseBodyVerificationEntity> list2 = new ArrayList<APIStepResponseBodyVerificationEntity>(list.size());
        for (final APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntity : list) {
            list2.add(this.aPIStepResponseBodyVerificationEntityToAPIStepResponseBodyVerificationEntity(aPIStepResponseBodyVerificationEntity));
        }
        return list2;
    }

    protected APIStepResponseHeaderKeyValueType aPIStepResponseHeaderKeyValueTypeToAPIStepResponseHeaderKeyValueType(final APIStepResponseHeaderKeyValueType aPIStepResponseHeaderKeyValueType) {
        if (aPIStepResponseHeaderKeyValueType == null) {
            return null;
        }
        APIStepResponseHeaderKeyValueType aPIStepResponseHeaderKeyValueType2 = null;
        switch (aPIStepResponseHeaderKeyValueType) {
            case RAW: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.RAW;
                break;
            }
            case PARAMETER: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.PARAMETER;
                break;
            }
            case RUNTIME_VARIABLE: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.RUNTIME_VARIABLE;
                break;
            }
            case ENVIRONMENT_VARIABLE: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.ENVIRONMENT_VARIABLE;
                break;
            }
            case RANDOM: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.RANDOM;
                break;
            }
            case DATA_GENERATOR: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.DATA_GENERATOR;
                break;
            }
            case PHONE_NUMBER: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.PHONE_NUMBER;
                break;
            }
            case MAIL_BOX: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.MAIL_BOX;
                break;
            }
            default: {
                throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepResponseHeaderKeyValueType);
            }
        }
        return aPIStepResponseHeaderKeyValueType2;
    }

    protected APIStepResponseHeaderVerificationEntity aPIStepResponseHeaderVerificationEntityToAPIStepResponseHeaderVerificationEntity(final APIStepResponseHeaderVerificationEntity apiStepResponseHeaderVerificationEntity) {
        if (apiStepResponseHeaderVerificationEntity == null) {
            return null;
        }
        final APIStepResponseHeaderVerificationEntity apiStepResponseHeaderVerificationEntity1 = new APIStepResponseHeaderVerificationEntity();
        apiStepResponseHeaderVerificationEntity1.setId(apiStepResponseHeaderVerificationEntity.getId());
        apiStepResponseHeaderVerificationEntity1.setApiStepId(apiStepResponseHeaderVerificationEntity.getApiStepId());
        apiStepResponseHeaderVerificationEntity1.setKeyName(apiStepResponseHeaderVerificationEntity.getKeyName());
        apiStepResponseHeaderVerificationEntity1.setKeyNameType(apiStepResponseHeaderVerificationEntity.getKeyNameType());
        apiStepResponseHeaderVerificationEntity1.setKeyValueType(this.aPIStepResponseHeaderKeyValueTypeToAPIStepResponseHeaderKeyValueType(apiStepResponseHeaderVerificationEntity.getKeyValueType()));
        apiStepResponseHeaderVerificationEntity1.setFunctionId(apiStepResponseHeaderVerificationEntity.getFunctionId());
        apiStepResponseHeaderVerificationEntity1.setPhoneNumberId(apiStepResponseHeaderVerificationEntity.getPhoneNumberId());
        apiStepResponseHeaderVerificationEntity1.setMailBoxId(apiStepResponseHeaderVerificationEntity.getMailBoxId());
        apiStepResponseHeaderVerificationEntity1.setConditionType(this.aPIStepResponseConditionTypeToAPIStepResponseConditionType(apiStepResponseHeaderVerificationEntity.getConditionType()));
        apiStepResponseHeaderVerificationEntity1.setTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(apiStepResponseHeaderVerificationEntity.getTestDataFunction()));
        apiStepResponseHeaderVerificationEntity1.setKeyValue(apiStepResponseHeaderVerificationEntity.getKeyValue());
        apiStepResponseHeaderVerificationEntity1.setResult(apiStepResponseHeaderVerificationEntity.getResult());
        apiStepResponseHeaderVerificationEntity1.setExpectedValue(apiStepResponseHeaderVerificationEntity.getExpectedValue());
        apiStepResponseHeaderVerificationEntity1.setActualValue(apiStepResponseHeaderVerificationEntity.getActualValue());
        apiStepResponseHeaderVerificationEntity1.setIsDisabled(apiStepResponseHeaderVerificationEntity.getIsDisabled());
        return apiStepResponseHeaderVerificationEntity1;
    }

    protected List<APIStepResponseHeaderVerificationEntity> aPIStepResponseHeaderVerificationEntityListToAPIStepResponseHeaderVerificationEntityList(final List<APIStepResponseHeaderVerificationEntity> list) {
        if (list == null) {
            return null;
        }
        final List<APIStepResponseHeaderVerificationEntity> list2 = new ArrayList<APIStepResponseHeaderVerificationEntity>(list.size());
        for (final APIStepResponseHeaderVerificationEntity apiStepResponseHeaderVerificationEntity : list) {
            list2.add(this.aPIStepResponseHeaderVerificationEntityToAPIStepResponseHeaderVerificationEntity(apiStepResponseHeaderVerificationEntity));
        }
        return list2;
    }

    protected APIStepResponseVariableType aPIStepResponseVariableTypeToAPIStepResponseVariableType(final APIStepResponseVariableType aPIStepResponseVariableType) {
        if (aPIStepResponseVariableType == null) {
            return null;
        }
        APIStepResponseVariableType aPIStepResponseVariableType2 = null;
        switch (aPIStepResponseVariableType) {
            case BODY: {
                aPIStepResponseVariableType2 = APIStepResponseVariableType.BODY;
                break;
            }
            case HEADER: {
                aPIStepResponseVariableType2 = APIStepResponseVariableType.HEADER;
                break;
            }
            case STATUS: {
                aPIStepResponseVariableType2 = APIStepResponseVariableType.STATUS;
                break;
            }
            case COOKIE: {
                aPIStepResponseVariableType2 = APIStepResponseVariableType.COOKIE;
                break;
            }
            default: {
                throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepResponseVariableType);
            }
        }
        return aPIStepResponseVariableType2;
    }

    protected APIStepResponseVariablesEntity aPIStepResponseVariablesEntityToAPIStepResponseVariablesEntity(final APIStepResponseVariablesEntity aPIStepResponseVariablesEntity) {
        if (aPIStepResponseVariablesEntity == null) {
            return null;
        }
        final APIStepResponseVariablesEntity aPIStepResponseVariablesEntity1 = new APIStepResponseVariablesEntity();
        aPIStepResponseVariablesEntity1.setId(aPIStepResponseVariablesEntity.getId());
        aPIStepResponseVariablesEntity1.setApiStepId(aPIStepResponseVariablesEntity.getApiStepId());
        aPIStepResponseVariablesEntity1.setVariableType(this.aPIStepResponseVariableTypeToAPIStepResponseVariableType(aPIStepResponseVariablesEntity.getVariableType()));
        aPIStepResponseVariablesEntity1.setVariableName(aPIStepResponseVariablesEntity.getVariableName());
        aPIStepResponseVariablesEntity1.setVariableToken(aPIStepResponseVariablesEntity.getVariableToken());
        aPIStepResponseVariablesEntity1.setVariableValue(aPIStepResponseVariablesEntity.getVariableValue());
        aPIStepResponseVariablesEntity1.setIsDisabled(aPIStepResponseVariablesEntity.getIsDisabled());
        return aPIStepResponseVariablesEntity1;
    }

    protected List<APIStepResponseVariablesEntity> aPIStepResponseVariablesEntityListToAPIStepResponseVariablesEntityList(final List<APIStepResponseVariablesEntity> list) {
        if (list == null) {
            return null;
        }
        final List<APIStepResponseVariablesEntity> list2 = new ArrayList<APIStepResponseVariablesEntity>(list.size());
        for (final APIStepResponseVariablesEntity aPIStepResponseVariablesEntity : list) {
            list2.add(this.aPIStepResponseVariablesEntityToAPIStepResponseVariablesEntity(aPIStepResponseVariablesEntity));
        }
        return list2;
    }

    protected APIStepMockDataRequest aPIStepMockDataRequestToAPIStepMockDataRequest(final APIStepMockDataRequest aPIStepMockDataRequest) {
        if (aPIStepMockDataRequest == null) {
            return null;
        }
        final APIStepMockDataRequest apiStepMockDataRequest = new APIStepMockDataRequest();
        apiStepMockDataRequest.setVariableName(aPIStepMockDataRequest.getVariableName());
        apiStepMockDataRequest.setVariableValue(aPIStepMockDataRequest.getVariableValue());
        apiStepMockDataRequest.setVariableType(aPIStepMockDataRequest.getVariableType());
        apiStepMockDataRequest.setDataType(aPIStepMockDataRequest.getDataType());
        return apiStepMockDataRequest;
    }

    protected List<APIStepMockDataRequest> aPIStepMockDataRequestListToAPIStepMockDataRequestList(final List<APIStepMockDataRequest> list) {
        if (list == null) {
            return null;
        }
        final List<APIStepMockDataRequest> list2 = new ArrayList<APIStepMockDataRequest>(list.size());
        for (final APIStepMockDataRequest aPIStepMockDataRequest : list) {
            list2.add(this.aPIStepMockDataRequestToAPIStepMockDataRequest(aPIStepMockDataRequest));
        }
        return list2;
    }

    protected SalesforceAPITestDataType salesforceAPITestDataTypeToSalesforceAPITestDataType(final SalesforceAPITestDataType salesforceAPITestDataType) {
        if (salesforceAPITestDataType == null) {
            return null;
        }
        SalesforceAPITestDataType salesforceAPITestDataType2 = null;
        switch (salesforceAPITestDataType) {
            case RAW: {
                salesforceAPITestDataType2 = SalesforceAPITestDataType.RAW;
                break;
            }
            case PARAMETER: {
                salesforceAPITestDataType2 = SalesforceAPITestDataType.PARAMETER;
                break;
            }
            case RUNTIME_VARIABLE: {
                salesforceAPITestDataType2 = SalesforceAPITestDataType.RUNTIME_VARIABLE;
                break;
            }
            case ENVIRONMENT_VARIABLE: {
                salesforceAPITestDataType2 = SalesforceAPITestDataType.ENVIRONMENT_VARIABLE;
                break;
            }
            case DATA_GENERATOR: {
                salesforceAPITestDataType2 = SalesforceAPITestDataType.DATA_GENERATOR;
                break;
            }
            default: {
                throw new IllegalArgumentException("Unexpected enum constant: " + salesforceAPITestDataType);
            }
        }
        return salesforceAPITestDataType2;
    }

    protected SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntityToSalesforceAPIStepDetailsEntity(final SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntity) {
        if (salesforceAPIStepDetailsEntity == null) {
            return null;
        }
        final SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntity1 = new SalesforceAPIStepDetailsEntity();
        salesforceAPIStepDetailsEntity1.setId(salesforceAPIStepDetailsEntity.getId());
        salesforceAPIStepDetailsEntity1.setApiStepId(salesforceAPIStepDetailsEntity.getApiStepId());
        salesforceAPIStepDetailsEntity1.setSalesforceObject(salesforceAPIStepDetailsEntity.getSalesforceObject());
        salesforceAPIStepDetailsEntity1.setSalesforceObjectId(salesforceAPIStepDetailsEntity.getSalesforceObjectId());
        salesforceAPIStepDetailsEntity1.setConnectionName(salesforceAPIStepDetailsEntity.getConnectionName());
        salesforceAPIStepDetailsEntity1.setConnectionType(this.salesforceAPITestDataTypeToSalesforceAPITestDataType(salesforceAPIStepDetailsEntity.getConnectionType()));
        salesforceAPIStepDetailsEntity1.setConnectionFunctionId(salesforceAPIStepDetailsEntity.getConnectionFunctionId());
        salesforceAPIStepDetailsEntity1.setConnectionVariableId(salesforceAPIStepDetailsEntity.getConnectionVariableId());
        salesforceAPIStepDetailsEntity1.setRecordId(salesforceAPIStepDetailsEntity.getRecordId());
        salesforceAPIStepDetailsEntity1.setRecordIdType(this.salesforceAPITestDataTypeToSalesforceAPITestDataType(salesforceAPIStepDetailsEntity.getRecordIdType()));
        salesforceAPIStepDetailsEntity1.setRecordIdFunctionId(salesforceAPIStepDetailsEntity.getRecordIdFunctionId());
        salesforceAPIStepDetailsEntity1.setRecordIdVariableId(salesforceAPIStepDetailsEntity.getRecordIdVariableId());
        salesforceAPIStepDetailsEntity1.setConnectionNameDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(salesforceAPIStepDetailsEntity.getConnectionNameDataGeneratorArguments()));
        salesforceAPIStepDetailsEntity1.setConnectionNameTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(salesforceAPIStepDetailsEntity.getConnectionNameTestDataFunction()));
        salesforceAPIStepDetailsEntity1.setRecordIdDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(salesforceAPIStepDetailsEntity.getRecordIdDataGeneratorArguments()));
        salesforceAPIStepDetailsEntity1.setRecordIdTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(salesforceAPIStepDetailsEntity.getRecordIdTestDataFunction()));
        return salesforceAPIStepDetailsEntity1;
    }

    protected SalesforceAPIDataType salesforceAPIDataTypeToSalesforceAPIDataType(final SalesforceAPIDataType salesforceAPIDataType) {
        if (salesforceAPIDataType == null) {
            return null;
        }
        SalesforceAPIDataType salesforceAPIDataType2 = null;
        switch (salesforceAPIDataType) {
            case SF_API_BODY: {
                salesforceAPIDataType2 = SalesforceAPIDataType.SF_API_BODY;
                break;
            }
            case SF_API_PARAMETER: {
                salesforceAPIDataType2 = SalesforceAPIDataType.SF_API_PARAMETER;
                break;
            }
            case SF_API_STEP_DATA: {
                salesforceAPIDataType2 = SalesforceAPIDataType.SF_API_STEP_DATA;
                break;
            }
            default: {
                throw new IllegalArgumentException("Unexpected enum constant: " + salesforceAPIDataType);
            }
        }
        return salesforceAPIDataType2;
    }

    protected SalesforceAPIDataKeyType salesforceAPIDataKeyTypeToSalesforceAPIDataKeyType(final SalesforceAPIDataKeyType salesforceAPIDataKeyType) {
        if (salesforceAPIDataKeyType == null) {
            return null;
        }
        SalesforceAPIDataKeyType salesforceAPIDataKeyType2 = null;
        switch (salesforceAPIDataKeyType) {
            case RAW: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.RAW;
                break;
            }
            case PARAMETER: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.PARAMETER;
                break;
            }
            case RUNTIME_VARIABLE: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.RUNTIME_VARIABLE;
                break;
            }
            case ENVIRONMENT_VARIABLE: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.ENVIRONMENT_VARIABLE;
                break;
            }
            case RANDOM: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.RANDOM;
                break;
            }
            case DATA_GENERATOR: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.DATA_GENERATOR;
                break;
            }
            case PHONE_NUMBER: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.PHONE_NUMBER;
                break;
            }
            case MAIL_BOX: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.MAIL_BOX;
                break;
            }
            default: {
                throw new IllegalArgumentException("Unexpected enum constant: " + salesforceAPIDataKeyType);
            }
        }
        return salesforceAPIDataKeyType2;
    }

    protected SalesforceAPIStepBodyEntity salesforceAPIStepBodyEntityToSalesforceAPIStepBodyEntity(SalesforceAPIStepBodyEntity salesforceAPIStepBodyEntity) {
        if (salesforceAPIStepBodyEntity == null) {
            return null;
        }

        SalesforceAPIStepBodyEntity salesforceAPIStepBodyEntity1 = new SalesforceAPIStepBodyEntity();

        salesforceAPIStepBodyEntity1.setId(salesforceAPIStepBodyEntity.getId());
        salesforceAPIStepBodyEntity1.setApiStepId(salesforceAPIStepBodyEntity.getApiStepId());
        salesforceAPIStepBodyEntity1.setDataType(salesforceAPIDataTypeToSalesforceAPIDataType(salesforceAPIStepBodyEntity.getDataType()));
        salesforceAPIStepBodyEntity1.setParameterName(salesforceAPIStepBodyEntity.getParameterName());
        salesforceAPIStepBodyEntity1.setParameterValue(salesforceAPIStepBodyEntity.getParameterValue());
        salesforceAPIStepBodyEntity1.setParameterType(salesforceAPIDataKeyTypeToSalesforceAPIDataKeyType(salesforceAPIStepBodyEntity.getParameterType()));
        salesforceAPIStepBodyEntity1.setFunctionId(salesforceAPIStepBodyEntity.getFunctionId());
        salesforceAPIStepBodyEntity1.setDataGeneratorArguments(aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(salesforceAPIStepBodyEntity.getDataGeneratorArguments()));
        salesforceAPIStepBodyEntity1.setTestDataFunction(aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(salesforceAPIStepBodyEntity.getTestDataFunction()));
        salesforceAPIStepBodyEntity1.setPhoneNumberId(salesforceAPIStepBodyEntity.getPhoneNumberId());
        salesforceAPIStepBodyEntity1.setMailBoxId(salesforceAPIStepBodyEntity.getMailBoxId());
        salesforceAPIStepBodyEntity1.setIsDisabled(salesforceAPIStepBodyEntity.getIsDisabled());
        salesforceAPIStepBodyEntity1.setSalesforceObjectFieldId(salesforceAPIStepBodyEntity.getSalesforceObjectFieldId());

        return salesforceAPIStepBodyEntity1;
    }

    protected List<SalesforceAPIStepBodyEntity> salesforceAPIStepBodyEntityListToSalesforceAPIStepBodyEntityList(List<SalesforceAPIStepBodyEntity> list) {
        if (list == null) {
            return null;
        }

        List<SalesforceAPIStepBodyEntity> list1 = new ArrayList<SalesforceAPIStepBodyEntity>(list.size());
        for (SalesforceAPIStepBodyEntity salesforceAPIStepBodyEntity : list) {
            list1.add(salesforceAPIStepBodyEntityToSalesforceAPIStepBodyEntity(salesforceAPIStepBodyEntity));
        }

        return list1;
    }

    protected SalesforceAPIStepParametersEntity salesforceAPIStepParametersEntityToSalesforceAPIStepParametersEntity(SalesforceAPIStepParametersEntity salesforceAPIStepParametersEntity) {
        if (salesforceAPIStepParametersEntity == null) {
            return null;
        }

        SalesforceAPIStepParametersEntity salesforceAPIStepParametersEntity1 = new SalesforceAPIStepParametersEntity();

        salesforceAPIStepParametersEntity1.setId(salesforceAPIStepParametersEntity.getId());
        salesforceAPIStepParametersEntity1.setApiStepId(salesforceAPIStepParametersEntity.getApiStepId());
        salesforceAPIStepParametersEntity1.setDataType(salesforceAPIDataTypeToSalesforceAPIDataType(salesforceAPIStepParametersEntity.getDataType()));
        salesforceAPIStepParametersEntity1.setParameterName(salesforceAPIStepParametersEntity.getParameterName());
        salesforceAPIStepParametersEntity1.setParameterValue(salesforceAPIStepParametersEntity.getParameterValue());
        salesforceAPIStepParametersEntity1.setParameterType(salesforceAPIDataKeyTypeToSalesforceAPIDataKeyType(salesforceAPIStepParametersEntity.getParameterType()));
        salesforceAPIStepParametersEntity1.setFunctionId(salesforceAPIStepParametersEntity.getFunctionId());
        salesforceAPIStepParametersEntity1.setDataGeneratorArguments(aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(salesforceAPIStepParametersEntity.getDataGeneratorArguments()));
        salesforceAPIStepParametersEntity1.setTestDataFunction(aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(salesforceAPIStepParametersEntity.getTestDataFunction()));
        salesforceAPIStepParametersEntity1.setPhoneNumberId(salesforceAPIStepParametersEntity.getPhoneNumberId());
        salesforceAPIStepParametersEntity1.setMailBoxId(salesforceAPIStepParametersEntity.getMailBoxId());
        salesforceAPIStepParametersEntity1.setIsDisabled(salesforceAPIStepParametersEntity.getIsDisabled());
        salesforceAPIStepParametersEntity1.setSalesforceObjectFieldId(salesforceAPIStepParametersEntity.getSalesforceObjectFieldId());

        return salesforceAPIStepParametersEntity1;
    }

    protected List<SalesforceAPIStepParametersEntity> salesforceAPIStepParametersEntityListToSalesforceAPIStepParametersEntityList(List<SalesforceAPIStepParametersEntity> list) {
        if (list == null) {
            return null;
        }

        List<SalesforceAPIStepParametersEntity> list1 = new ArrayList<SalesforceAPIStepParametersEntity>(list.size());
        for (SalesforceAPIStepParametersEntity salesforceAPIStepParametersEntity : list) {
            list1.add(salesforceAPIStepParametersEntityToSalesforceAPIStepParametersEntity(salesforceAPIStepParametersEntity));
        }

        return list1;
    }

    protected com.draralio.apiautomator.entity.salesforce.SalesforceLoginMethod salesforceLoginMethodToSalesforceLoginMethod1(com.draralio.apiautomator.entity.salesforce.SalesforceLoginMethod salesforceLoginMethod) {
        if (salesforceLoginMethod == null) {
            return null;
        }

        com.draralio.apiautomator.entity.salesforce.SalesforceLoginMethod salesforceLoginMethod1;
        switch (salesforceLoginMethod) {
            case USERNAME_PASSWORD:
                salesforceLoginMethod1 = com.draralio.apiautomator.entity.salesforce.SalesforceLoginMethod.USERNAME_PASSWORD;
                break;
            case OAUTH:
                salesforceLoginMethod1 = com.draralio.apiautomator.entity.salesforce.SalesforceLoginMethod.OAUTH;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + salesforceLoginMethod);
        }

        return salesforceLoginMethod1;
    }

    protected com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity salesforceConnectionEntityToSalesforceConnectionEntity1(com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity salesforceConnectionEntity) {
        if (salesforceConnectionEntity == null) {
            return null;
        }

        com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity salesforceConnectionEntity1 = new com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity();

        salesforceConnectionEntity1.setId(salesforceConnectionEntity.getId());
        salesforceConnectionEntity1.setName(salesforceConnectionEntity.getName());
        salesforceConnectionEntity1.setIsSandbox(salesforceConnectionEntity.getIsSandbox());
        salesforceConnectionEntity1.setUsername(salesforceConnectionEntity.getUsername());
        salesforceConnectionEntity1.setAuthEndpoint(salesforceConnectionEntity.getAuthEndpoint());
        salesforceConnectionEntity1.setPassword(salesforceConnectionEntity.getPassword());
        salesforceConnectionEntity1.setClientId(salesforceConnectionEntity.getClientId());
        salesforceConnectionEntity1.setClientSecret(salesforceConnectionEntity.getClientSecret());
        salesforceConnectionEntity1.setApplicationVersionId(salesforceConnectionEntity.getApplicationVersionId());
        salesforceConnectionEntity1.setSecurityToken(salesforceConnectionEntity.getSecurityToken());
        salesforceConnectionEntity1.setLoginMethod(salesforceLoginMethodToSalesforceLoginMethod1(salesforceConnectionEntity.getLoginMethod()));
        salesforceConnectionEntity1.setCallbackUrl(salesforceConnectionEntity.getCallbackUrl());
        salesforceConnectionEntity1.setAccessToken(salesforceConnectionEntity.getAccessToken());
        salesforceConnectionEntity1.setRefreshToken(salesforceConnectionEntity.getRefreshToken());
        salesforceConnectionEntity1.setAuthCode(salesforceConnectionEntity.getAuthCode());

        return salesforceConnectionEntity1;
    }

    protected Map<String, com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity> stringSalesforceConnectionEntityMapToStringSalesforceConnectionEntityMap(Map<String, com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity> map) {
        if (map == null) {
            return null;
        }

        Map<String, com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity> map1 = new HashMap<String, com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity>(Math.max((int) (map.size() / .75f) + 1, 16));
        for (java.util.Map.Entry<String, com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity> entry : map.entrySet()) {
            String key = entry.getKey();
            com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity value = salesforceConnectionEntityToSalesforceConnectionEntity1(entry.getValue());
            map1.put(key, value);
        }

        return map1;
    }

    protected APISalesforceExecutionMetadataEntity aPISalesforceExecutionMetadataEntityToAPISalesforceExecutionMetadataEntity(APISalesforceExecutionMetadataEntity aPISalesforceExecutionMetadataEntity) {
        if (aPISalesforceExecutionMetadataEntity == null) {
            return null;
        }

        APISalesforceExecutionMetadataEntity aPISalesforceExecutionMetadataEntity1 = new APISalesforceExecutionMetadataEntity();

        aPISalesforceExecutionMetadataEntity1.setSalesforceConnectionsMap(stringSalesforceConnectionEntityMapToStringSalesforceConnectionEntityMap(aPISalesforceExecutionMetadataEntity.getSalesforceConnectionsMap()));

        return aPISalesforceExecutionMetadataEntity1;
    }

    protected APIStepEntity aPIStepEntityToAPIStepEntity(APIStepEntity aPIStepEntity) {
        if (aPIStepEntity == null) {
            return null;
        }

        APIStepEntity aPIStepEntity1 = new APIStepEntity();

        aPIStepEntity1.setId(aPIStepEntity.getId());
        aPIStepEntity1.setStepId(aPIStepEntity.getStepId());
        aPIStepEntity1.setType(aPIDataTypeToAPIDataType(aPIStepEntity.getType()));
        aPIStepEntity1.setStepType(aPIStepTypeToAPIStepType(aPIStepEntity.getStepType()));
        aPIStepEntity1.setExecutionType(aPIExecutionTypeToAPIExecutionType(aPIStepEntity.getExecutionType()));
        aPIStepEntity1.setRequestType(aPIStepRequestTypeToAPIStepRequestType(aPIStepEntity.getRequestType()));
        aPIStepEntity1.setOriginalUrl(aPIStepEntity.getOriginalUrl());
        aPIStepEntity1.setUrl(aPIStepEntity.getUrl());

        List<String> list = aPIStepEntity.getPasswords();
        if (list != null) {
            aPIStepEntity1.setPasswords(new ArrayList<String>(list));
        }

        aPIStepEntity1.setUrlType(aPIStepUrlTypeToAPIStepUrlType(aPIStepEntity.getUrlType()));
        aPIStepEntity1.setFunctionId(aPIStepEntity.getFunctionId());
        aPIStepEntity1.setTitle(aPIStepEntity.getTitle());
        aPIStepEntity1.setHeaders(aPIStepHeaderEntityListToAPIStepHeaderEntityList(aPIStepEntity.getHeaders()));
        aPIStepEntity1.setQueryParameters(aPIStepQueryParameterEntityListToAPIStepQueryParameterEntityList(aPIStepEntity.getQueryParameters()));
        aPIStepEntity1.setBodyType(aPIStepBodyTypeToAPIStepBodyType(aPIStepEntity.getBodyType()));
        aPIStepEntity1.setRawBodyDetails(aPIStepRawBodyEntityToAPIStepRawBodyEntity(aPIStepEntity.getRawBodyDetails()));
        aPIStepEntity1.setFormDataBodyDetails(aPIStepFormDataBodyEntityListToAPIStepFormDataBodyEntityList(aPIStepEntity.getFormDataBodyDetails()));
        aPIStepEntity1.setUrlEncodedFormDataBodyDetails(aPIStepURLEncodedFormDataBodyEntityListToAPIStepURLEncodedFormDataBodyEntityList(aPIStepEntity.getUrlEncodedFormDataBodyDetails()));
        aPIStepEntity1.setBinaryBodyDetails(aPIStepBinaryBodyEntityToAPIStepBinaryBodyEntity(aPIStepEntity.getBinaryBodyDetails()));
        aPIStepEntity1.setGraphqlQueryDetails(aPIStepGraphQLQueryEntityToAPIStepGraphQLQueryEntity(aPIStepEntity.getGraphqlQueryDetails()));
        aPIStepEntity1.setGraphqlVariableDetails(aPIStepGraphQLVariableEntityListToAPIStepGraphQLVariableEntityList(aPIStepEntity.getGraphqlVariableDetails()));
        aPIStepEntity1.setAuthenticationType(aPIStepAuthenticationTypeToAPIStepAuthenticationType(aPIStepEntity.getAuthenticationType()));
        aPIStepEntity1.setBasicAuthenticationDetails(aPIStepBasicAuthenticationEntityToAPIStepBasicAuthenticationEntity(aPIStepEntity.getBasicAuthenticationDetails()));
        aPIStepEntity1.setDigestAuthenticationDetails(aPIStepDigestAuthenticationEntityToAPIStepDigestAuthenticationEntity(aPIStepEntity.getDigestAuthenticationDetails()));
        aPIStepEntity1.setAwsSignatureAuthenticationDetails(aPIStepAwsSignatureAuthenticationEntityToAPIStepAwsSignatureAuthenticationEntity(aPIStepEntity.getAwsSignatureAuthenticationDetails()));
        aPIStepEntity1.setApiKeyAuthenticationDetails(aPIStepApiKeyAuthenticationEntityToAPIStepApiKeyAuthenticationEntity(aPIStepEntity.getApiKeyAuthenticationDetails()));
        aPIStepEntity1.setBearerAuthenticationDetails(aPIStepBearerAuthenticationEntityToAPIStepBearerAuthenticationEntity(aPIStepEntity.getBearerAuthenticationDetails()));
        aPIStepEntity1.setOauth2AuthenticationDetails(aPIStepOauth2AuthenticationEntityToAPIStepOauth2AuthenticationEntity(aPIStepEntity.getOauth2AuthenticationDetails()));
        aPIStepEntity1.setHawkAuthenticationDetails(aPIStepHawkAuthenticationEntityToAPIStepHawkAuthenticationEntity(aPIStepEntity.getHawkAuthenticationDetails()));
        aPIStepEntity1.setNtlmAuthenticationDetails(aPIStepNtlmAuthenticationEntityToAPIStepNtlmAuthenticationEntity(aPIStepEntity.getNtlmAuthenticationDetails()));
        aPIStepEntity1.setDataGeneratorDetails(aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepEntity.getDataGeneratorDetails()));
        aPIStepEntity1.setAdvancedSettings(aPIStepAdvancedSettingsEntityToAPIStepAdvancedSettingsEntity(aPIStepEntity.getAdvancedSettings()));
        aPIStepEntity1.setStatusResponseSizeVerificationDetails(aPIStepStatusResponseSizeVerificationEntityListToAPIStepStatusResponseSizeVerificationEntityList(aPIStepEntity.getStatusResponseSizeVerificationDetails()));
        aPIStepEntity1.setResponseBodyVerificationDetails(aPIStepResponseBodyVerificationEntityListToAPIStepResponseBodyVerificationEntityList(aPIStepEntity.getResponseBodyVerificationDetails()));
        aPIStepEntity1.setResponseHeaderVerificationDetails(aPIStepResponseHeaderVerificationEntityListToAPIStepResponseHeaderVerificationEntityList(aPIStepEntity.getResponseHeaderVerificationDetails()));
        aPIStepEntity1.setResponseVariablesDetails(aPIStepResponseVariablesEntityListToAPIStepResponseVariablesEntityList(aPIStepEntity.getResponseVariablesDetails()));
        aPIStepEntity1.setMockData(aPIStepMockDataRequestListToAPIStepMockDataRequestList(aPIStepEntity.getMockData()));
        aPIStepEntity1.setSalesforceAPIStepDetails(salesforceAPIStepDetailsEntityToSalesforceAPIStepDetailsEntity(aPIStepEntity.getSalesforceAPIStepDetails()));
        aPIStepEntity1.setSalesforceAPIStepBodyDetails(salesforceAPIStepBodyEntityListToSalesforceAPIStepBodyEntityList(aPIStepEntity.getSalesforceAPIStepBodyDetails()));
        aPIStepEntity1.setSalesforceAPIStepParameterDetails(salesforceAPIStepParametersEntityListToSalesforceAPIStepParametersEntityList(aPIStepEntity.getSalesforceAPIStepParameterDetails()));
        aPIStepEntity1.setSalesforceExecutionMetadata(aPISalesforceExecutionMetadataEntityToAPISalesforceExecutionMetadataEntity(aPIStepEntity.getSalesforceExecutionMetadata()));

        return aPIStepEntity1;
    }

    protected PreRequisiteRunType preRequisiteRunTypeToPreRequisiteRunType(PreRequisiteRunType preRequisiteRunType) {
        if (preRequisiteRunType == null) {
            return null;
        }

        PreRequisiteRunType preRequisiteRunType1;
        switch (preRequisiteRunType) {
            case ALWAYS:
                preRequisiteRunType1 = PreRequisiteRunType.ALWAYS;
                break;
            case ONLY_FAILURE:
                preRequisiteRunType1 = PreRequisiteRunType.ONLY_FAILURE;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + preRequisiteRunType);
        }

        return preRequisiteRunType1;
    }

    protected AfterTestCaseConfigEntity.OutComeOfAfterCaseBlockResult outComeOfAfterCaseBlockResultToOutComeOfAfterCaseBlockResult(AfterTestCaseConfigEntity.OutComeOfAfterCaseBlockResult outComeOfAfterCaseBlockResult) {
        if (outComeOfAfterCaseBlockResult == null) {
            return null;
        }

        AfterTestCaseConfigEntity.OutComeOfAfterCaseBlockResult outComeOfAfterCaseBlockResult1;
        switch (outComeOfAfterCaseBlockResult) {
            case SHOW_TEST_RESULT:
                outComeOfAfterCaseBlockResult1 = AfterTestCaseConfigEntity.OutComeOfAfterCaseBlockResult.SHOW_TEST_RESULT;
                break;
            case FAIL_TEST:
                outComeOfAfterCaseBlockResult1 = AfterTestCaseConfigEntity.OutComeOfAfterCaseBlockResult.FAIL_TEST;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + outComeOfAfterCaseBlockResult);
        }

        return outComeOfAfterCaseBlockResult1;
    }

    protected AfterTestCaseConfigEntity.AfterTestCaseDataDrivenFrequency afterTestCaseDataDrivenFrequencyToAfterTestCaseDataDrivenFrequency(AfterTestCaseConfigEntity.AfterTestCaseDataDrivenFrequency afterTestCaseDataDrivenFrequency) {
        if (afterTestCaseDataDrivenFrequency == null) {
            return null;
        }

        AfterTestCaseConfigEntity.AfterTestCaseDataDrivenFrequency afterTestCaseDataDrivenFrequency1;
        switch (afterTestCaseDataDrivenFrequency) {
            case ALL_ITERATIONS:
                afterTestCaseDataDrivenFrequency1 = AfterTestCaseConfigEntity.AfterTestCaseDataDrivenFrequency.ALL_ITERATIONS;
                break;
            case EVERY_ITERATION:
                afterTestCaseDataDrivenFrequency1 = AfterTestCaseConfigEntity.AfterTestCaseDataDrivenFrequency.EVERY_ITERATION;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + afterTestCaseDataDrivenFrequency);
        }

        return afterTestCaseDataDrivenFrequency1;
    }

    protected AfterTestCaseConfigEntity afterTestCaseConfigEntityToAfterTestCaseConfigEntity(AfterTestCaseConfigEntity afterTestCaseConfigEntity) {
        if ( afterTestCaseConfigEntity == null ) {
            return null;
        }

        AfterTestCaseConfigEntity afterTestCaseConfigEntity1 = new AfterTestCaseConfigEntity();

        afterTestCaseConfigEntity1.setAfterTestResultOutcome( outComeOfAfterCaseBlockResultToOutComeOfAfterCaseBlockResult( afterTestCaseConfigEntity.getAfterTestResultOutcome() ) );
        afterTestCaseConfigEntity1.setDataDrivenFrequency( afterTestCaseDataDrivenFrequencyToAfterTestCaseDataDrivenFrequency( afterTestCaseConfigEntity.getDataDrivenFrequency() ) );

        return afterTestCaseConfigEntity1;
    }

    protected TestDataSetEntity testDataSetEntityToTestDataSetEntity(TestDataSetEntity testDataSetEntity) {
        if ( testDataSetEntity == null ) {
            return null;
        }

        TestDataSetEntity testDataSetEntity1 = new TestDataSetEntity();

        testDataSetEntity1.setName( testDataSetEntity.getName() );
        testDataSetEntity1.setPosition( testDataSetEntity.getPosition() );
        testDataSetEntity1.setExpectedToFail( testDataSetEntity.getExpectedToFail() );
        Map<String, Object> map = testDataSetEntity.getData();
        if ( map != null ) {
            testDataSetEntity1.setData( new HashMap<String, Object>( map ) );
        }

        return testDataSetEntity1;
    }

    protected List<TestDataSetEntity> testDataSetEntityListToTestDataSetEntityList(List<TestDataSetEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<TestDataSetEntity> list1 = new ArrayList<TestDataSetEntity>( list.size() );
        for ( TestDataSetEntity testDataSetEntity : list ) {
            list1.add( testDataSetEntityToTestDataSetEntity( testDataSetEntity ) );
        }

        return list1;
    }

    protected TestDataProfileEntity testDataProfileEntityToTestDataProfileEntity(TestDataProfileEntity testDataProfileEntity) {
        if ( testDataProfileEntity == null ) {
            return null;
        }

        TestDataProfileEntity testDataProfileEntity1 = new TestDataProfileEntity();

        testDataProfileEntity1.setId( testDataProfileEntity.getId() );
        testDataProfileEntity1.setName( testDataProfileEntity.getName() );
        testDataProfileEntity1.setTestDataSets( testDataSetEntityListToTestDataSetEntityList( testDataProfileEntity.getTestDataSets() ) );
        List<String> list = testDataProfileEntity.getPasswords();
        if ( list != null ) {
            testDataProfileEntity1.setPasswords( new ArrayList<String>( list ) );
        }

        return testDataProfileEntity1;
    }

    protected TestCaseEntity testCaseEntityToTestCaseEntity(TestCaseEntity testCaseEntity) {
        if ( testCaseEntity == null ) {
            return null;
        }

        TestCaseEntity testCaseEntity1 = new TestCaseEntity();

        testCaseEntity1.setId( testCaseEntity.getId() );
        testCaseEntity1.setTestCaseName( testCaseEntity.getTestCaseName() );
        testCaseEntity1.setIsStepGroup( testCaseEntity.getIsStepGroup() );
        testCaseEntity1.setApplicationVersionId( testCaseEntity.getApplicationVersionId() );
        testCaseEntity1.setStartTime( testCaseEntity.getStartTime() );
        testCaseEntity1.setEndTime( testCaseEntity.getEndTime() );
        testCaseEntity1.setGroupResultId( testCaseEntity.getGroupResultId() );
        testCaseEntity1.setResult( resultConstantToResultConstant( testCaseEntity.getResult() ) );
        testCaseEntity1.setTestDataId( testCaseEntity.getTestDataId() );
        testCaseEntity1.setErrorCode( testCaseEntity.getErrorCode() );
        testCaseEntity1.setMessage( testCaseEntity.getMessage() );
        testCaseEntity1.setPhoneNumberId( testCaseEntity.getPhoneNumberId() );
        testCaseEntity1.setMailBoxId( testCaseEntity.getMailBoxId() );
        testCaseEntity1.setConsiderVisualTestResult( testCaseEntity.getConsiderVisualTestResult() );
        testCaseEntity1.setExpectedToFail( testCaseEntity.getExpectedToFail() );
        testCaseEntity1.setIsDataDriven( testCaseEntity.getIsDataDriven() );
        testCaseEntity1.setTestDataSetName( testCaseEntity.getTestDataSetName() );
        testCaseEntity1.setPreRequisite( testCaseEntity.getPreRequisite() );
        testCaseEntity1.setTestCaseResultId( testCaseEntity.getTestCaseResultId() );
        testCaseEntity1.setDependentPrerequisiteCaseResultId( testCaseEntity.getDependentPrerequisiteCaseResultId() );
        testCaseEntity1.setTestDataIndex( testCaseEntity.getTestDataIndex() );
        testCaseEntity1.setTestSteps( testCaseStepEntityListToTestCaseStepEntityList( testCaseEntity.getTestSteps() ) );
        testCaseEntity1.setParentTestDataId( testCaseEntity.getParentTestDataId() );
        testCaseEntity1.setParentIteration( testCaseEntity.getParentIteration() );
        testCaseEntity1.setTestStepId( testCaseEntity.getTestStepId() );
        testCaseEntity1.setHasAfterTest( testCaseEntity.getHasAfterTest() );
        testCaseEntity1.setIsAfterTest( testCaseEntity.getIsAfterTest() );
        testCaseEntity1.setAfterTestCaseEntity( testCaseEntityToTestCaseEntity( testCaseEntity.getAfterTestCaseEntity() ) );
        testCaseEntity1.setPreRequisiteRunType( preRequisiteRunTypeToPreRequisiteRunType( testCaseEntity.getPreRequisiteRunType() ) );
        testCaseEntity1.setAfterTestCaseConfig( afterTestCaseConfigEntityToAfterTestCaseConfigEntity( testCaseEntity.getAfterTestCaseConfig() ) );
        testCaseEntity1.setIsIterationEntity( testCaseEntity.getIsIterationEntity() );
        testCaseEntity1.setIsLastIteration( testCaseEntity.getIsLastIteration() );
        testCaseEntity1.setRecentNavigatedUrl( testCaseEntity.getRecentNavigatedUrl() );
        testCaseEntity1.setTestDataProfileEntity( testDataProfileEntityToTestDataProfileEntity( testCaseEntity.getTestDataProfileEntity() ) );
        testCaseEntity1.setExecutionLogUploadUrl( testCaseEntity.getExecutionLogUploadUrl() );
        testCaseEntity1.setAfterTestHostCaseResultId( testCaseEntity.getAfterTestHostCaseResultId() );
        testCaseEntity1.setParentId( testCaseEntity.getParentId() );
        List<Long> list = testCaseEntity.getDebugPoints();
        if ( list != null ) {
            testCaseEntity1.setDebugPoints( new ArrayList<Long>( list ) );
        }
        testCaseEntity1.setRunFromHereStepId( testCaseEntity.getRunFromHereStepId() );
        testCaseEntity1.setCaseEligbleForHighlight( testCaseEntity.getCaseEligbleForHighlight() );
        Set<Long> set = testCaseEntity.getEtfIgnoredStepIds();
        if ( set != null ) {
            testCaseEntity1.setEtfIgnoredStepIds( new HashSet<Long>( set ) );
        }
        testCaseEntity1.setIsExecutionCompleted( testCaseEntity.getIsExecutionCompleted() );
        testCaseEntity1.setTestStepResultsAnalyticsUploadUrl( testCaseEntity.getTestStepResultsAnalyticsUploadUrl() );

        return testCaseEntity1;
    }

    protected List<TestStepDataOverriddenMappingEntity> testStepDataOverriddenMappingEntityListToTestStepDataOverriddenMappingEntityList(List<TestStepDataOverriddenMappingEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<TestStepDataOverriddenMappingEntity> list1 = new ArrayList<TestStepDataOverriddenMappingEntity>( list.size() );
        for ( TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntity : list ) {
            list1.add( testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity( testStepDataOverriddenMappingEntity ) );
        }

        return list1;
    }

    protected WindowsElementProperty windowsElementPropertyToWindowsElementProperty(WindowsElementProperty windowsElementProperty) {
        if ( windowsElementProperty == null ) {
            return null;
        }

        WindowsElementProperty.WindowsElementPropertyBuilder windowsElementProperty1 = WindowsElementProperty.builder();

        windowsElementProperty1.name( windowsElementProperty.getName() );
        windowsElementProperty1.value( windowsElementProperty.getValue() );

        return windowsElementProperty1.build();
    }

    protected List<WindowsElementProperty> windowsElementPropertyListToWindowsElementPropertyList(List<WindowsElementProperty> list) {
        if ( list == null ) {
            return null;
        }

        List<WindowsElementProperty> list1 = new ArrayList<WindowsElementProperty>( list.size() );
        for ( WindowsElementProperty windowsElementProperty : list ) {
            list1.add( windowsElementPropertyToWindowsElementProperty( windowsElementProperty ) );
        }

        return list1;
    }

    protected WindowsElementDetailsEntity windowsElementDetailsEntityToWindowsElementDetailsEntity(WindowsElementDetailsEntity windowsElementDetailsEntity) {
        if ( windowsElementDetailsEntity == null ) {
            return null;
        }

        WindowsElementDetailsEntity windowsElementDetailsEntity1 = new WindowsElementDetailsEntity();

        windowsElementDetailsEntity1.setElementProperties( windowsElementPropertyListToWindowsElementPropertyList( windowsElementDetailsEntity.getElementProperties() ) );

        return windowsElementDetailsEntity1;
    }

    protected List<WindowsElementDetailsEntity> windowsElementDetailsEntityListToWindowsElementDetailsEntityList(List<WindowsElementDetailsEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<WindowsElementDetailsEntity> list1 = new ArrayList<WindowsElementDetailsEntity>( list.size() );
        for ( WindowsElementDetailsEntity windowsElementDetailsEntity : list ) {
            list1.add( windowsElementDetailsEntityToWindowsElementDetailsEntity( windowsElementDetailsEntity ) );
        }

        return list1;
    }

    protected WindowsAdvancedTemplateDetailsEntity windowsAdvancedTemplateDetailsEntityToWindowsAdvancedTemplateDetailsEntity(WindowsAdvancedTemplateDetailsEntity windowsAdvancedTemplateDetailsEntity) {
        if ( windowsAdvancedTemplateDetailsEntity == null ) {
            return null;
        }

        WindowsAdvancedTemplateDetailsEntity windowsAdvancedTemplateDetailsEntity1 = new WindowsAdvancedTemplateDetailsEntity();

        windowsAdvancedTemplateDetailsEntity1.setPackageName( windowsAdvancedTemplateDetailsEntity.getPackageName() );
        windowsAdvancedTemplateDetailsEntity1.setClassName( windowsAdvancedTemplateDetailsEntity.getClassName() );
        windowsAdvancedTemplateDetailsEntity1.setMethodName( windowsAdvancedTemplateDetailsEntity.getMethodName() );
        windowsAdvancedTemplateDetailsEntity1.setMethodParams( keywordEntityToKeywordEntity( windowsAdvancedTemplateDetailsEntity.getMethodParams() ) );
        windowsAdvancedTemplateDetailsEntity1.setElementDetails( windowsElementDetailsEntityListToWindowsElementDetailsEntityList( windowsAdvancedTemplateDetailsEntity.getElementDetails() ) );

        return windowsAdvancedTemplateDetailsEntity1;
    }

    protected UftTemplateDetailsEntity uftTemplateDetailsEntityToUftTemplateDetailsEntity(UftTemplateDetailsEntity uftTemplateDetailsEntity) {
        if ( uftTemplateDetailsEntity == null ) {
            return null;
        }

        UftTemplateDetailsEntity uftTemplateDetailsEntity1 = new UftTemplateDetailsEntity();

        uftTemplateDetailsEntity1.setMethodName( uftTemplateDetailsEntity.getMethodName() );
        uftTemplateDetailsEntity1.setMethodParams( keywordEntityToKeywordEntity( uftTemplateDetailsEntity.getMethodParams() ) );

        return uftTemplateDetailsEntity1;
    }

    protected ScreenshotStrategy screenshotStrategyToScreenshotStrategy(ScreenshotStrategy screenshotStrategy) {
        if ( screenshotStrategy == null ) {
            return null;
        }

        ScreenshotStrategy screenshotStrategy1;

        switch ( screenshotStrategy ) {
            case AFTER_ACTION: screenshotStrategy1 = ScreenshotStrategy.AFTER_ACTION;
            break;
            case BEFORE_ACTION: screenshotStrategy1 = ScreenshotStrategy.BEFORE_ACTION;
            break;
            case BOTH: screenshotStrategy1 = ScreenshotStrategy.BOTH;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + screenshotStrategy );
        }

        return screenshotStrategy1;
    }

    protected CallBackInfoEntity callBackInfoEntityToCallBackInfoEntity(CallBackInfoEntity callBackInfoEntity) {
        if ( callBackInfoEntity == null ) {
            return null;
        }

        CallBackInfoEntity callBackInfoEntity1 = new CallBackInfoEntity();

        callBackInfoEntity1.setCallbackUrl( callBackInfoEntity.getCallbackUrl() );
        Map<String, String> map = callBackInfoEntity.getMetadata();
        if ( map != null ) {
            callBackInfoEntity1.setMetadata( new HashMap<String, String>( map ) );
        }

        return callBackInfoEntity1;
    }

    protected AccessibilityTestingType accessibilityTestingTypeToAccessibilityTestingType(AccessibilityTestingType accessibilityTestingType) {
        if ( accessibilityTestingType == null ) {
            return null;
        }

        AccessibilityTestingType accessibilityTestingType1;

        switch ( accessibilityTestingType ) {
            case URL_BASED_APPROACH: accessibilityTestingType1 = AccessibilityTestingType.URL_BASED_APPROACH;
            break;
            case STEP_LEVEL_APPROACH: accessibilityTestingType1 = AccessibilityTestingType.STEP_LEVEL_APPROACH;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + accessibilityTestingType );
        }

        return accessibilityTestingType1;
    }

    protected AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity(AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntity) {
        if ( accessibilityTestingDetailsEntity == null ) {
            return null;
        }

        AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntity1 = new AccessibilityTestingDetailsEntity();

        accessibilityTestingDetailsEntity1.setResultPresignedUrl( accessibilityTestingDetailsEntity.getResultPresignedUrl() );
        accessibilityTestingDetailsEntity1.setScreenshotPresignedUploadUrl( accessibilityTestingDetailsEntity.getScreenshotPresignedUploadUrl() );
        accessibilityTestingDetailsEntity1.setPageSourcePreSignedUploadUrl( accessibilityTestingDetailsEntity.getPageSourcePreSignedUploadUrl() );
        accessibilityTestingDetailsEntity1.setAccessibilityEnabled( accessibilityTestingDetailsEntity.getAccessibilityEnabled() );
        accessibilityTestingDetailsEntity1.setPageSource( accessibilityTestingDetailsEntity.getPageSource() );
        accessibilityTestingDetailsEntity1.setCallbackInfo( callBackInfoEntityToCallBackInfoEntity( accessibilityTestingDetailsEntity.getCallbackInfo() ) );
        accessibilityTestingDetailsEntity1.setAccessibilitySubmissionBaseUrl( accessibilityTestingDetailsEntity.getAccessibilitySubmissionBaseUrl() );
        accessibilityTestingDetailsEntity1.setScreenshotPresignedDownloadUrl( accessibilityTestingDetailsEntity.getScreenshotPresignedDownloadUrl() );
        accessibilityTestingDetailsEntity1.setPageSourcePreSignedDownloadUrl( accessibilityTestingDetailsEntity.getPageSourcePreSignedDownloadUrl() );
        accessibilityTestingDetailsEntity1.setAccessibilityTestingType( accessibilityTestingTypeToAccessibilityTestingType( accessibilityTestingDetailsEntity.getAccessibilityTestingType() ) );
        accessibilityTestingDetailsEntity1.setLocalScreenshotPath( accessibilityTestingDetailsEntity.getLocalScreenshotPath() );

        return accessibilityTestingDetailsEntity1;
    }

    protected TestCaseStepEntity testCaseStepEntityToTestCaseStepEntity(TestCaseStepEntity testCaseStepEntity) {
        if ( testCaseStepEntity == null ) {
            return null;
        }

        TestCaseStepEntity testCaseStepEntity1 = new TestCaseStepEntity();

        testCaseStepEntity1.setUiIdentifiersMap( stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStepEntity.getUiIdentifiersMap() ) );
        testCaseStepEntity1.setAttributesMap( stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap( testCaseStepEntity.getAttributesMap() ) );
        testCaseStepEntity1.setKibbutzPluginNlpEntity( kibbutzPluginNlpEntityToKibbutzPluginNlpEntity( testCaseStepEntity.getKibbutzPluginNlpEntity() ) );
        testCaseStepEntity1.setTestDataMap( stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStepEntity.getTestDataMap() ) );
        testCaseStepEntity1.setAdditionalSfDataMap( stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStepEntity.getAdditionalSfDataMap() ) );
        testCaseStepEntity1.setKibbutzPluginTDFEntityList( kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList( testCaseStepEntity.getKibbutzPluginTDFEntityList() ) );
        testCaseStepEntity1.setId( testCaseStepEntity.getId() );
        testCaseStepEntity1.setIfConditionExpectedResults( testCaseStepEntity.getIfConditionExpectedResults() );
        testCaseStepEntity1.setStepLevelScreenshot( stepLevelScreenshotToStepLevelScreenshot( testCaseStepEntity.getStepLevelScreenshot() ) );
        testCaseStepEntity1.setTestCaseId( testCaseStepEntity.getTestCaseId() );
        testCaseStepEntity1.setExecutionId( testCaseStepEntity.getExecutionId() );
        testCaseStepEntity1.setPreRequisite( testCaseStepEntity.getPreRequisite() );
        testCaseStepEntity1.setParentId( testCaseStepEntity.getParentId() );
        testCaseStepEntity1.setConditionalStepParentId( testCaseStepEntity.getConditionalStepParentId() );
        testCaseStepEntity1.setBlockId( testCaseStepEntity.getBlockId() );
        testCaseStepEntity1.setPriority( testStepPriorityToTestStepPriority( testCaseStepEntity.getPriority() ) );
        testCaseStepEntity1.setType( testStepTypeToTestStepType( testCaseStepEntity.getType() ) );
        testCaseStepEntity1.setWaitTime( testCaseStepEntity.getWaitTime() );
        testCaseStepEntity1.setIsGlobalTimeOutApplied( testCaseStepEntity.getIsGlobalTimeOutApplied() );
        testCaseStepEntity1.setSmartActionsEnabled( testCaseStepEntity.getSmartActionsEnabled() );
        testCaseStepEntity1.setAdvancedSmartActionsEnabled( testCaseStepEntity.getAdvancedSmartActionsEnabled() );
        testCaseStepEntity1.setStepGroupId( testCaseStepEntity.getStepGroupId() );
        testCaseStepEntity1.setIndex( testCaseStepEntity.getIndex() );
        testCaseStepEntity1.setStepHierarchy( testCaseStepEntity.getStepHierarchy() );
        testCaseStepEntity1.setScreenshotPath( testCaseStepEntity.getScreenshotPath() );
        testCaseStepEntity1.setScreenshotFileLocation( testCaseStepEntity.getScreenshotFileLocation() );
        testCaseStepEntity1.setResultScreenShotPath( testCaseStepEntity.getResultScreenShotPath() );
        testCaseStepEntity1.setElementScreenShotPath( testCaseStepEntity.getElementScreenShotPath() );
        testCaseStepEntity1.setPageSourcePath( testCaseStepEntity.getPageSourcePath() );
        testCaseStepEntity1.setTemplateId( testCaseStepEntity.getTemplateId() );
        testCaseStepEntity1.setKeyword( testCaseStepEntity.getKeyword() );
        testCaseStepEntity1.setConditionType( conditionTypeToConditionType( testCaseStepEntity.getConditionType() ) );
        testCaseStepEntity1.setStepOrder( testCaseStepEntity.getStepOrder() );
        testCaseStepEntity1.setElement( testCaseStepEntity.getElement() );
        testCaseStepEntity1.setParentFieldName( testCaseStepEntity.getParentFieldName() );
        testCaseStepEntity1.setUiIdentifierName( testCaseStepEntity.getUiIdentifierName() );
        testCaseStepEntity1.setUiIdentifierDefinition( testCaseStepEntity.getUiIdentifierDefinition() );
        testCaseStepEntity1.setTestDataType( testCaseStepEntity.getTestDataType() );
        testCaseStepEntity1.setTestDataName( testCaseStepEntity.getTestDataName() );
        testCaseStepEntity1.setTestDataValue( testCaseStepEntity.getTestDataValue() );
        testCaseStepEntity1.setTestDataId( testCaseStepEntity.getTestDataId() );
        testCaseStepEntity1.setTestDataSetId( testCaseStepEntity.getTestDataSetId() );
        testCaseStepEntity1.setTestDataIndex( testCaseStepEntity.getTestDataIndex() );
        testCaseStepEntity1.setSetName( testCaseStepEntity.getSetName() );
        testCaseStepEntity1.setTestDataValuePreSignedURL( testCaseStepEntity.getTestDataValuePreSignedURL() );
        testCaseStepEntity1.setLocatorStrategy( testCaseStepEntity.getLocatorStrategy() );
        testCaseStepEntity1.setHasPassword( testCaseStepEntity.getHasPassword() );
        testCaseStepEntity1.setIsEncrypted( testCaseStepEntity.getIsEncrypted() );
        testCaseStepEntity1.setAttribute( testCaseStepEntity.getAttribute() );
        testCaseStepEntity1.setIteration( testCaseStepEntity.getIteration() );
        testCaseStepEntity1.setTestDataProfileName( testCaseStepEntity.getTestDataProfileName() );
        testCaseStepEntity1.setAction( testCaseStepEntity.getAction() );
        testCaseStepEntity1.setParameter( keywordEntityToKeywordEntity( testCaseStepEntity.getParameter() ) );
        testCaseStepEntity1.setSnippetEnabled( testCaseStepEntity.getSnippetEnabled() );
        testCaseStepEntity1.setSnippetClass( testCaseStepEntity.getSnippetClass() );
        testCaseStepEntity1.setUiIdentifier( elementEntityToElementEntity( testCaseStepEntity.getUiIdentifier() ) );
        testCaseStepEntity1.setStepDetails( stepDetailsToStepDetails1( testCaseStepEntity.getStepDetails() ) );
        testCaseStepEntity1.setKibbutzPluginStepDetails( kibbutzPluginStepDetailsToKibbutzPluginStepDetails( testCaseStepEntity.getKibbutzPluginStepDetails() ) );
        testCaseStepEntity1.setSmartExecutionEntity( smartExecutionEntityToSmartExecutionEntity( testCaseStepEntity.getSmartExecutionEntity() ) );
        Map<String, Object> map2 = testCaseStepEntity.getAdditionalData();
        if ( map2 != null ) {
            testCaseStepEntity1.setAdditionalData( new HashMap<String, Object>( map2 ) );
        }
        testCaseStepEntity1.setTestCaseSteps( testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getTestCaseSteps() ) );
        testCaseStepEntity1.setCustomFunctionStepEntity( customFunctionStepEntityToCustomFunctionStepEntity1( testCaseStepEntity.getCustomFunctionStepEntity() ) );
        testCaseStepEntity1.setVisualEnabled( testCaseStepEntity.getVisualEnabled() );
        testCaseStepEntity1.setAccessibilityEnabled( testCaseStepEntity.getAccessibilityEnabled() );
        testCaseStepEntity1.setScreenshot( screenshotToScreenshot( testCaseStepEntity.getScreenshot() ) );
        testCaseStepEntity1.setNoOfRetriesOnStepFailure( testCaseStepEntity.getNoOfRetriesOnStepFailure() );
        testCaseStepEntity1.setFailureMessage( testCaseStepEntity.getFailureMessage() );
        List<Long> list2 = testCaseStepEntity.getDebugPoints();
        if ( list2 != null ) {
            testCaseStepEntity1.setDebugPoints( new ArrayList<Long>( list2 ) );
        }
        testCaseStepEntity1.setReRunCurrentStep( testCaseStepEntity.getReRunCurrentStep() );
        testCaseStepEntity1.setRunCurrentStep( testCaseStepEntity.getRunCurrentStep() );
        testCaseStepEntity1.setMaxIterations( testCaseStepEntity.getMaxIterations() );
        testCaseStepEntity1.setApiStepEntity( aPIStepEntityToAPIStepEntity( testCaseStepEntity.getApiStepEntity() ) );
        testCaseStepEntity1.setStepGroupEntity( testCaseEntityToTestCaseEntity( testCaseStepEntity.getStepGroupEntity() ) );
        testCaseStepEntity1.setForLoopConditionsEntity( forLoopConditionsEntityToForLoopConditionsEntity( testCaseStepEntity.getForLoopConditionsEntity() ) );
        testCaseStepEntity1.setIsInvalid( testCaseStepEntity.getIsInvalid() );
        testCaseStepEntity1.setMaxRetries( testCaseStepEntity.getMaxRetries() );
        HashMap<Integer, String> hashMap = testCaseStepEntity.getTestStepRetryScreenShots();
        if ( hashMap != null ) {
            testCaseStepEntity1.setTestStepRetryScreenShots( new HashMap<Integer, String>( hashMap ) );
        }
        testCaseStepEntity1.setTestDataProfileEntity( testDataProfileEntityToTestDataProfileEntity( testCaseStepEntity.getTestDataProfileEntity() ) );
        testCaseStepEntity1.setTestStepDataOverriddenMappings( testStepDataOverriddenMappingEntityListToTestStepDataOverriddenMappingEntityList( testCaseStepEntity.getTestStepDataOverriddenMappings() ) );
        testCaseStepEntity1.setIterationChildSteps( testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getIterationChildSteps() ) );
        testCaseStepEntity1.setLoopWhileConditionStep( testCaseStepEntityToTestCaseStepEntity( testCaseStepEntity.getLoopWhileConditionStep() ) );
        testCaseStepEntity1.setConditionChildSteps( testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getConditionChildSteps() ) );
        testCaseStepEntity1.setWindowsAdvancedTemplateDetails( windowsAdvancedTemplateDetailsEntityToWindowsAdvancedTemplateDetailsEntity( testCaseStepEntity.getWindowsAdvancedTemplateDetails() ) );
        testCaseStepEntity1.setUftTemplateDetails( uftTemplateDetailsEntityToUftTemplateDetailsEntity( testCaseStepEntity.getUftTemplateDetails() ) );
        testCaseStepEntity1.setSkipStepExecution( testCaseStepEntity.getSkipStepExecution() );
        testCaseStepEntity1.setSkipStepMessage( testCaseStepEntity.getSkipStepMessage() );
        testCaseStepEntity1.setRetryCount( testCaseStepEntity.getRetryCount() );
        testCaseStepEntity1.setIsManualStepResultHandling( testCaseStepEntity.getIsManualStepResultHandling() );
        testCaseStepEntity1.setIsDebugRetry( testCaseStepEntity.getIsDebugRetry() );
        testCaseStepEntity1.setStepNumber( testCaseStepEntity.getStepNumber() );
        testCaseStepEntity1.setIndent( testCaseStepEntity.getIndent() );
        testCaseStepEntity1.setPhoneNumberId( testCaseStepEntity.getPhoneNumberId() );
        Map<String, Integer> map3 = testCaseStepEntity.getElementPosition();
        if ( map3 != null ) {
            testCaseStepEntity1.setElementPosition( new HashMap<String, Integer>( map3 ) );
        }
        testCaseStepEntity1.setHighlightElement( testCaseStepEntity.getHighlightElement() );
        testCaseStepEntity1.setScreenshotStrategy( screenshotStrategyToScreenshotStrategy( testCaseStepEntity.getScreenshotStrategy() ) );
        testCaseStepEntity1.setHighlightedScreenshotFilePath( testCaseStepEntity.getHighlightedScreenshotFilePath() );
        testCaseStepEntity1.setConsiderForExpectedToFail( testCaseStepEntity.getConsiderForExpectedToFail() );
        Map<String, String> map4 = testCaseStepEntity.getEnvDetails();
        if ( map4 != null ) {
            testCaseStepEntity1.setEnvDetails( new HashMap<String, String>( map4 ) );
        }
        testCaseStepEntity1.setAccessibilityTestingDetailsEntity( accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity( testCaseStepEntity.getAccessibilityTestingDetailsEntity() ) );

        return testCaseStepEntity1;
    }

    protected ViewPortRect viewPortRectToViewPortRect(ViewPortRect viewPortRect) {
        if ( viewPortRect == null ) {
            return null;
        }

        ViewPortRect viewPortRect1 = new ViewPortRect();

        viewPortRect1.setLeft( viewPortRect.getLeft() );
        viewPortRect1.setTop( viewPortRect.getTop() );
        viewPortRect1.setWidth( viewPortRect.getWidth() );
        viewPortRect1.setHeight( viewPortRect.getHeight() );

        return viewPortRect1;
    }

    protected StepResultMetadataEntity stepResultMetadataEntityToStepResultMetadataEntity(StepResultMetadataEntity stepResultMetadataEntity) {
        if ( stepResultMetadataEntity == null ) {
            return null;
        }

        StepResultMetadataEntity stepResultMetadataEntity1 = new StepResultMetadataEntity();

        stepResultMetadataEntity1.setId( stepResultMetadataEntity.getId() );
        stepResultMetadataEntity1.setAction( stepResultMetadataEntity.getAction() );
        stepResultMetadataEntity1.setHasPassword( stepResultMetadataEntity.getHasPassword() );
        stepResultMetadataEntity1.setTestDataType( stepResultMetadataEntity.getTestDataType() );
        stepResultMetadataEntity1.setAttribute( stepResultMetadataEntity.getAttribute() );
        stepResultMetadataEntity1.setStepDetails( stepDetailsToStepDetails1( stepResultMetadataEntity.getStepDetails() ) );
        stepResultMetadataEntity1.setAdditionalData( jSONObjectToJSONObject1( stepResultMetadataEntity.getAdditionalData() ) );
        stepResultMetadataEntity1.setPreRequisite( stepResultMetadataEntity.getPreRequisite() );
        stepResultMetadataEntity1.setForLoop( stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity( stepResultMetadataEntity.getForLoop() ) );
        stepResultMetadataEntity1.setWhileLoop( stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity( stepResultMetadataEntity.getWhileLoop() ) );
        stepResultMetadataEntity1.setLog( stepResultMetadataEntity.getLog() );
        stepResultMetadataEntity1.setOutput( stepResultMetadataEntity.getOutput() );
        Map<String, String> map = stepResultMetadataEntity.getRuntimeData();
        if ( map != null ) {
            stepResultMetadataEntity1.setRuntimeData( new HashMap<String, String>( map ) );
        }
        stepResultMetadataEntity1.setHeaderRuntimeData( jSONObjectToJSONObject1( stepResultMetadataEntity.getHeaderRuntimeData() ) );
        stepResultMetadataEntity1.setBodyRuntimeData( jSONObjectToJSONObject1( stepResultMetadataEntity.getBodyRuntimeData() ) );
        Map<Object, Object> map1 = stepResultMetadataEntity.getFunctionStepResultMetadata();
        if ( map1 != null ) {
            stepResultMetadataEntity1.setFunctionStepResultMetadata( new HashMap<Object, Object>( map1 ) );
        }
        Map<Object, Object> map2 = stepResultMetadataEntity.getSnippetResultMetadata();
        if ( map2 != null ) {
            stepResultMetadataEntity1.setSnippetResultMetadata( new HashMap<Object, Object>( map2 ) );
        }
        stepResultMetadataEntity1.setTestStep( testCaseStepEntityToTestCaseStepEntity( stepResultMetadataEntity.getTestStep() ) );
        stepResultMetadataEntity1.setViewPortRect( viewPortRectToViewPortRect( stepResultMetadataEntity.getViewPortRect() ) );

        return stepResultMetadataEntity1;
    }

    protected List<TestCaseStepResult> testCaseStepResultListToTestCaseStepResultList(List<TestCaseStepResult> list) {
        if ( list == null ) {
            return null;
        }

        List<TestCaseStepResult> list1 = new ArrayList<TestCaseStepResult>( list.size() );
        for ( TestCaseStepResult testCaseStepResult : list ) {
            list1.add( testCaseStepResultToTestCaseStepResult( testCaseStepResult ) );
        }

        return list1;
    }

    protected List<TestCaseResult> testCaseResultListToTestCaseResultList(List<TestCaseResult> list) {
        if ( list == null ) {
            return null;
        }

        List<TestCaseResult> list1 = new ArrayList<TestCaseResult>( list.size() );
        for ( TestCaseResult testCaseResult : list ) {
            list1.add( testCaseResultToTestCaseResult( testCaseResult ) );
        }

        return list1;
    }

    protected TestCaseResultMetricEntity testCaseResultMetricEntityToTestCaseResultMetricEntity(TestCaseResultMetricEntity testCaseResultMetricEntity) {
        if ( testCaseResultMetricEntity == null ) {
            return null;
        }

        TestCaseResultMetricEntity testCaseResultMetricEntity1 = new TestCaseResultMetricEntity();

        testCaseResultMetricEntity1.setTotalCount( testCaseResultMetricEntity.getTotalCount() );
        testCaseResultMetricEntity1.setFailedCount( testCaseResultMetricEntity.getFailedCount() );
        testCaseResultMetricEntity1.setPassedCount( testCaseResultMetricEntity.getPassedCount() );
        testCaseResultMetricEntity1.setStoppedCount( testCaseResultMetricEntity.getStoppedCount() );
        testCaseResultMetricEntity1.setNotExecutedCount( testCaseResultMetricEntity.getNotExecutedCount() );
        testCaseResultMetricEntity1.setQueuedCount( testCaseResultMetricEntity.getQueuedCount() );
        testCaseResultMetricEntity1.setSkippedCount( testCaseResultMetricEntity.getSkippedCount() );
        testCaseResultMetricEntity1.setRunningCount( testCaseResultMetricEntity.getRunningCount() );
        testCaseResultMetricEntity1.setAutoHealedCount( testCaseResultMetricEntity.getAutoHealedCount() );
        testCaseResultMetricEntity1.setIsAccessibilityTestCompleted( testCaseResultMetricEntity.getIsAccessibilityTestCompleted() );

        return testCaseResultMetricEntity1;
    }

    protected TestCaseResultUpdateAction testCaseResultUpdateActionToTestCaseResultUpdateAction(TestCaseResultUpdateAction testCaseResultUpdateAction) {
        if ( testCaseResultUpdateAction == null ) {
            return null;
        }

        TestCaseResultUpdateAction testCaseResultUpdateAction1;

        switch ( testCaseResultUpdateAction ) {
            case NE_COUNT: testCaseResultUpdateAction1 = TestCaseResultUpdateAction.NE_COUNT;
            break;
            case DEFAULT: testCaseResultUpdateAction1 = TestCaseResultUpdateAction.DEFAULT;
            break;
            case STEP_RESULTS_UPLOAD_COMPLETED_FLAG: testCaseResultUpdateAction1 = TestCaseResultUpdateAction.STEP_RESULTS_UPLOAD_COMPLETED_FLAG;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + testCaseResultUpdateAction );
        }

        return testCaseResultUpdateAction1;
    }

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

    protected StepResultMetadataTestStepDTO stepResultMetadataTestStepDTOToStepResultMetadataTestStepDTO(StepResultMetadataTestStepDTO stepResultMetadataTestStepDTO) {
        if ( stepResultMetadataTestStepDTO == null ) {
            return null;
        }

        StepResultMetadataTestStepDTO stepResultMetadataTestStepDTO1 = new StepResultMetadataTestStepDTO();

        stepResultMetadataTestStepDTO1.setAttributesMap( stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap( stepResultMetadataTestStepDTO.getAttributesMap() ) );
        stepResultMetadataTestStepDTO1.setKibbutzPluginNlpEntity( kibbutzPluginNlpEntityToKibbutzPluginNlpEntity( stepResultMetadataTestStepDTO.getKibbutzPluginNlpEntity() ) );
        stepResultMetadataTestStepDTO1.setDataMap( testStepDataMapEntityToTestStepDataMapEntity1( stepResultMetadataTestStepDTO.getDataMap() ) );
        stepResultMetadataTestStepDTO1.setKibbutzPluginTDFEntityList( kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList( stepResultMetadataTestStepDTO.getKibbutzPluginTDFEntityList() ) );
        stepResultMetadataTestStepDTO1.setId( stepResultMetadataTestStepDTO.getId() );
        stepResultMetadataTestStepDTO1.setIfConditionExpectedResults( stepResultMetadataTestStepDTO.getIfConditionExpectedResults() );
        stepResultMetadataTestStepDTO1.setTestCaseId( stepResultMetadataTestStepDTO.getTestCaseId() );
        stepResultMetadataTestStepDTO1.setExecutionId( stepResultMetadataTestStepDTO.getExecutionId() );
        stepResultMetadataTestStepDTO1.setPreRequisite( stepResultMetadataTestStepDTO.getPreRequisite() );
        stepResultMetadataTestStepDTO1.setParentId( stepResultMetadataTestStepDTO.getParentId() );
        stepResultMetadataTestStepDTO1.setBlockId( stepResultMetadataTestStepDTO.getBlockId() );
        stepResultMetadataTestStepDTO1.setPriority( testStepPriorityToTestStepPriority( stepResultMetadataTestStepDTO.getPriority() ) );
        stepResultMetadataTestStepDTO1.setType( testStepTypeToTestStepType( stepResultMetadataTestStepDTO.getType() ) );
        stepResultMetadataTestStepDTO1.setWaitTime( stepResultMetadataTestStepDTO.getWaitTime() );
        stepResultMetadataTestStepDTO1.setStepGroupId( stepResultMetadataTestStepDTO.getStepGroupId() );
        stepResultMetadataTestStepDTO1.setIndex( stepResultMetadataTestStepDTO.getIndex() );
        stepResultMetadataTestStepDTO1.setScreenshotPath( stepResultMetadataTestStepDTO.getScreenshotPath() );
        stepResultMetadataTestStepDTO1.setScreenshotFileLocation( stepResultMetadataTestStepDTO.getScreenshotFileLocation() );
        stepResultMetadataTestStepDTO1.setResultScreenShotPath( stepResultMetadataTestStepDTO.getResultScreenShotPath() );
        stepResultMetadataTestStepDTO1.setElementScreenShotPath( stepResultMetadataTestStepDTO.getElementScreenShotPath() );
        stepResultMetadataTestStepDTO1.setPageSourcePath( stepResultMetadataTestStepDTO.getPageSourcePath() );
        stepResultMetadataTestStepDTO1.setTemplateId( stepResultMetadataTestStepDTO.getTemplateId() );
        stepResultMetadataTestStepDTO1.setConditionType( conditionTypeToConditionType( stepResultMetadataTestStepDTO.getConditionType() ) );
        stepResultMetadataTestStepDTO1.setStepOrder( stepResultMetadataTestStepDTO.getStepOrder() );
        stepResultMetadataTestStepDTO1.setElement( stepResultMetadataTestStepDTO.getElement() );
        stepResultMetadataTestStepDTO1.setParentFieldName( stepResultMetadataTestStepDTO.getParentFieldName() );
        stepResultMetadataTestStepDTO1.setUiIdentifierName( stepResultMetadataTestStepDTO.getUiIdentifierName() );
        stepResultMetadataTestStepDTO1.setUiIdentifierDefinition( stepResultMetadataTestStepDTO.getUiIdentifierDefinition() );
        stepResultMetadataTestStepDTO1.setTestDataId( stepResultMetadataTestStepDTO.getTestDataId() );
        stepResultMetadataTestStepDTO1.setTestDataSetId( stepResultMetadataTestStepDTO.getTestDataSetId() );
        stepResultMetadataTestStepDTO1.setTestDataIndex( stepResultMetadataTestStepDTO.getTestDataIndex() );
        stepResultMetadataTestStepDTO1.setSetName( stepResultMetadataTestStepDTO.getSetName() );
        stepResultMetadataTestStepDTO1.setTestDataValuePreSignedURL( stepResultMetadataTestStepDTO.getTestDataValuePreSignedURL() );
        stepResultMetadataTestStepDTO1.setLocatorStrategy( stepResultMetadataTestStepDTO.getLocatorStrategy() );
        stepResultMetadataTestStepDTO1.setHasPassword( stepResultMetadataTestStepDTO.getHasPassword() );
        stepResultMetadataTestStepDTO1.setIsEncrypted( stepResultMetadataTestStepDTO.getIsEncrypted() );
        stepResultMetadataTestStepDTO1.setAttribute( stepResultMetadataTestStepDTO.getAttribute() );
        stepResultMetadataTestStepDTO1.setIteration( stepResultMetadataTestStepDTO.getIteration() );
        stepResultMetadataTestStepDTO1.setTestDataProfileName( stepResultMetadataTestStepDTO.getTestDataProfileName() );
        stepResultMetadataTestStepDTO1.setAction( stepResultMetadataTestStepDTO.getAction() );
        stepResultMetadataTestStepDTO1.setSnippetEnabled( stepResultMetadataTestStepDTO.getSnippetEnabled() );
        stepResultMetadataTestStepDTO1.setSnippetClass( stepResultMetadataTestStepDTO.getSnippetClass() );
        stepResultMetadataTestStepDTO1.setUiIdentifier( elementEntityToElementEntity( stepResultMetadataTestStepDTO.getUiIdentifier() ) );
        stepResultMetadataTestStepDTO1.setKibbutzPluginStepDetails( kibbutzPluginStepDetailsToKibbutzPluginStepDetails( stepResultMetadataTestStepDTO.getKibbutzPluginStepDetails() ) );
        stepResultMetadataTestStepDTO1.setTestCaseSteps( testCaseStepEntityListToTestCaseStepEntityList( stepResultMetadataTestStepDTO.getTestCaseSteps() ) );
        stepResultMetadataTestStepDTO1.setCustomFunctionStepEntity( customFunctionStepEntityToCustomFunctionStepEntity1( stepResultMetadataTestStepDTO.getCustomFunctionStepEntity() ) );
        stepResultMetadataTestStepDTO1.setVisualEnabled( stepResultMetadataTestStepDTO.getVisualEnabled() );
        stepResultMetadataTestStepDTO1.setAccessibilityEnabled( stepResultMetadataTestStepDTO.getAccessibilityEnabled() );
        stepResultMetadataTestStepDTO1.setScreenshot( screenshotToScreenshot( stepResultMetadataTestStepDTO.getScreenshot() ) );
        stepResultMetadataTestStepDTO1.setNoOfRetriesOnStepFailure( stepResultMetadataTestStepDTO.getNoOfRetriesOnStepFailure() );
        stepResultMetadataTestStepDTO1.setFailureMessage( stepResultMetadataTestStepDTO.getFailureMessage() );
        List<Long> list2 = stepResultMetadataTestStepDTO.getDebugPoints();
        if ( list2 != null ) {
            stepResultMetadataTestStepDTO1.setDebugPoints( new ArrayList<Long>( list2 ) );
        }
        stepResultMetadataTestStepDTO1.setReRunCurrentStep( stepResultMetadataTestStepDTO.getReRunCurrentStep() );
        stepResultMetadataTestStepDTO1.setRunCurrentStep( stepResultMetadataTestStepDTO.getRunCurrentStep() );
        stepResultMetadataTestStepDTO1.setMaxIterations( stepResultMetadataTestStepDTO.getMaxIterations() );
        stepResultMetadataTestStepDTO1.setApiStepEntity( aPIStepEntityToAPIStepEntity( stepResultMetadataTestStepDTO.getApiStepEntity() ) );
        stepResultMetadataTestStepDTO1.setStepGroupEntity( testCaseEntityToTestCaseEntity( stepResultMetadataTestStepDTO.getStepGroupEntity() ) );
        stepResultMetadataTestStepDTO1.setForLoopConditionsEntity( forLoopConditionsEntityToForLoopConditionsEntity( stepResultMetadataTestStepDTO.getForLoopConditionsEntity() ) );
        stepResultMetadataTestStepDTO1.setIsInvalid( stepResultMetadataTestStepDTO.getIsInvalid() );
        stepResultMetadataTestStepDTO1.setMaxRetries( stepResultMetadataTestStepDTO.getMaxRetries() );
        HashMap<Integer, String> hashMap = stepResultMetadataTestStepDTO.getTestStepRetryScreenShots();
        if ( hashMap != null ) {
            stepResultMetadataTestStepDTO1.setTestStepRetryScreenShots( new HashMap<Integer, String>( hashMap ) );
        }
        stepResultMetadataTestStepDTO1.setSkipStepExecution( stepResultMetadataTestStepDTO.getSkipStepExecution() );
        stepResultMetadataTestStepDTO1.setSkipStepMessage( stepResultMetadataTestStepDTO.getSkipStepMessage() );
        stepResultMetadataTestStepDTO1.setRetryCount( stepResultMetadataTestStepDTO.getRetryCount() );
        stepResultMetadataTestStepDTO1.setIsManualStepResultHandling( stepResultMetadataTestStepDTO.getIsManualStepResultHandling() );
        stepResultMetadataTestStepDTO1.setDebugRetry( stepResultMetadataTestStepDTO.isDebugRetry() );
        stepResultMetadataTestStepDTO1.setStepLevelScreenshot( stepLevelScreenshotToStepLevelScreenshot( stepResultMetadataTestStepDTO.getStepLevelScreenshot() ) );
        stepResultMetadataTestStepDTO1.setIgnoreStepResult( stepResultMetadataTestStepDTO.getIgnoreStepResult() );
        stepResultMetadataTestStepDTO1.setHighlightElement( stepResultMetadataTestStepDTO.getHighlightElement() );

        return stepResultMetadataTestStepDTO1;
    }

    protected StepResultMetadataDTO stepResultMetadataDTOToStepResultMetadataDTO(StepResultMetadataDTO stepResultMetadataDTO) {
        if ( stepResultMetadataDTO == null ) {
            return null;
        }

        StepResultMetadataDTO stepResultMetadataDTO1 = new StepResultMetadataDTO();

        stepResultMetadataDTO1.setForLoop( stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO( stepResultMetadataDTO.getForLoop() ) );
        stepResultMetadataDTO1.setWhileLoop( stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO( stepResultMetadataDTO.getWhileLoop() ) );
        stepResultMetadataDTO1.setLog( stepResultMetadataDTO.getLog() );
        stepResultMetadataDTO1.setOutput( stepResultMetadataDTO.getOutput() );
        Map<String, String> map = stepResultMetadataDTO.getRuntimeData();
        if ( map != null ) {
            stepResultMetadataDTO1.setRuntimeData( new HashMap<String, String>( map ) );
        }
        stepResultMetadataDTO1.setHeaderRuntimeData( jSONObjectToJSONObject1( stepResultMetadataDTO.getHeaderRuntimeData() ) );
        stepResultMetadataDTO1.setBodyRuntimeData( jSONObjectToJSONObject1( stepResultMetadataDTO.getBodyRuntimeData() ) );
        Map<Object, Object> map1 = stepResultMetadataDTO.getFunctionStepResultMetadata();
        if ( map1 != null ) {
            stepResultMetadataDTO1.setFunctionStepResultMetadata( new HashMap<Object, Object>( map1 ) );
        }
        Map<Object, Object> map2 = stepResultMetadataDTO.getSnippetResultMetadata();
        if ( map2 != null ) {
            stepResultMetadataDTO1.setSnippetResultMetadata( new HashMap<Object, Object>( map2 ) );
        }
        stepResultMetadataDTO1.setTestStep( stepResultMetadataTestStepDTOToStepResultMetadataTestStepDTO( stepResultMetadataDTO.getTestStep() ) );
        stepResultMetadataDTO1.setViewPortRect( viewPortRectToViewPortRect( stepResultMetadataDTO.getViewPortRect() ) );

        return stepResultMetadataDTO1;
    }

    protected ScreenshotMode screenshotModeToScreenshotMode(ScreenshotMode screenshotMode) {
        if ( screenshotMode == null ) {
            return null;
        }

        ScreenshotMode screenshotMode1;

        switch ( screenshotMode ) {
            case BROWSER_BASED: screenshotMode1 = ScreenshotMode.BROWSER_BASED;
            break;
            case FULL_WINDOW_SCREEN: screenshotMode1 = ScreenshotMode.FULL_WINDOW_SCREEN;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + screenshotMode );
        }

        return screenshotMode1;
    }

    protected RecoverAction recoverActionToRecoverAction(RecoverAction recoverAction) {
        if ( recoverAction == null ) {
            return null;
        }

        RecoverAction recoverAction1;

        switch ( recoverAction ) {
            case Run_Next_Testcase: recoverAction1 = RecoverAction.Run_Next_Testcase;
            break;
            case Run_Next_Step: recoverAction1 = RecoverAction.Run_Next_Step;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + recoverAction );
        }

        return recoverAction1;
    }

    protected OnAbortedAction onAbortedActionToOnAbortedAction(OnAbortedAction onAbortedAction) {
        if ( onAbortedAction == null ) {
            return null;
        }

        OnAbortedAction onAbortedAction1;

        switch ( onAbortedAction ) {
            case Reuse_Session: onAbortedAction1 = OnAbortedAction.Reuse_Session;
            break;
            case Restart_Session: onAbortedAction1 = OnAbortedAction.Restart_Session;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + onAbortedAction );
        }

        return onAbortedAction1;
    }

    protected PreRequisiteAction preRequisiteActionToPreRequisiteAction(PreRequisiteAction preRequisiteAction) {
        if ( preRequisiteAction == null ) {
            return null;
        }

        PreRequisiteAction preRequisiteAction1;

        switch ( preRequisiteAction ) {
            case Abort: preRequisiteAction1 = PreRequisiteAction.Abort;
            break;
            case Continue: preRequisiteAction1 = PreRequisiteAction.Continue;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + preRequisiteAction );
        }

        return preRequisiteAction1;
    }

    protected ExecutionSettingEntity executionSettingEntityToExecutionSettingEntity(ExecutionSettingEntity executionSettingEntity) {
        if ( executionSettingEntity == null ) {
            return null;
        }

        ExecutionSettingEntity executionSettingEntity1 = new ExecutionSettingEntity();

        executionSettingEntity1.setId( executionSettingEntity.getId() );
        executionSettingEntity1.setName( executionSettingEntity.getName() );
        executionSettingEntity1.setStepTimeOut( executionSettingEntity.getStepTimeOut() );
        executionSettingEntity1.setEnforceTimeOut( executionSettingEntity.getEnforceTimeOut() );
        executionSettingEntity1.setPageTimeOut( executionSettingEntity.getPageTimeOut() );
        executionSettingEntity1.setAppVersionId( executionSettingEntity.getAppVersionId() );
        executionSettingEntity1.setMailList( executionSettingEntity.getMailList() );
        executionSettingEntity1.setScreenshot( screenshotToScreenshot( executionSettingEntity.getScreenshot() ) );
        executionSettingEntity1.setScreenshotMode( screenshotModeToScreenshotMode( executionSettingEntity.getScreenshotMode() ) );
        executionSettingEntity1.setGlobalParameters( executionSettingEntity.getGlobalParameters() );
        executionSettingEntity1.setRecoveryAction( recoverActionToRecoverAction( executionSettingEntity.getRecoveryAction() ) );
        executionSettingEntity1.setOnAbortedAction( onAbortedActionToOnAbortedAction( executionSettingEntity.getOnAbortedAction() ) );
        executionSettingEntity1.setOnSuitePreRequisiteFail( preRequisiteActionToPreRequisiteAction( executionSettingEntity.getOnSuitePreRequisiteFail() ) );
        executionSettingEntity1.setOnTestcasePreRequisiteFail( preRequisiteActionToPreRequisiteAction( executionSettingEntity.getOnTestcasePreRequisiteFail() ) );
        executionSettingEntity1.setOnStepPreRequisiteFail( recoverActionToRecoverAction( executionSettingEntity.getOnStepPreRequisiteFail() ) );
        executionSettingEntity1.setRetrySessionCreation( executionSettingEntity.getRetrySessionCreation() );
        executionSettingEntity1.setRetrySessionCreationTimeout( executionSettingEntity.getRetrySessionCreationTimeout() );
        executionSettingEntity1.setVisualTestResultTimeOut( executionSettingEntity.getVisualTestResultTimeOut() );
        executionSettingEntity1.setSalesforceEnvironmentId( executionSettingEntity.getSalesforceEnvironmentId() );

        return executionSettingEntity1;
    }

    protected TestStepResultDTO testStepResultDTOToTestStepResultDTO(TestStepResultDTO testStepResultDTO) {
        if (testStepResultDTO == null) {
            return null;
        }
        TestStepResultDTO testStepResultDTO1 = new TestStepResultDTO();
        testStepResultDTO1.setResultType(stepResultTypeToStepResultType(testStepResultDTO.getResultType()));
        testStepResultDTO1.setEnvRunId(testStepResultDTO.getEnvRunId());
        testStepResultDTO1.setParentResultUuid(testStepResultDTO.getParentResultUuid());
        testStepResultDTO1.setStepGroupResultUuid(testStepResultDTO.getStepGroupResultUuid());
        testStepResultDTO1.setTestCaseResultId(testStepResultDTO.getTestCaseResultId());
        testStepResultDTO1.setStepGroupHostCaseResultId(testStepResultDTO.getStepGroupHostCaseResultId());
        testStepResultDTO1.setStepGroupTestCaseResultId(testStepResultDTO.getStepGroupTestCaseResultId());
        testStepResultDTO1.setIsStepGroupDataDriven(testStepResultDTO.getIsStepGroupDataDriven());
        testStepResultDTO1.setResult(resultConstantToResultConstant(testStepResultDTO.getResult()));
        testStepResultDTO1.setConditionalResult(resultConstantToResultConstant(testStepResultDTO.getConditionalResult()));
        testStepResultDTO1.setErrorCode(testStepResultDTO.getErrorCode());
        testStepResultDTO1.setErrorType(testStepResultDTO.getErrorType());
        testStepResultDTO1.setMessage(testStepResultDTO.getMessage());
        testStepResultDTO1.setStartTime(testStepResultDTO.getStartTime());
        testStepResultDTO1.setEndTime(testStepResultDTO.getEndTime());
        testStepResultDTO1.setDuration(testStepResultDTO.getDuration());
        testStepResultDTO1.setScreenshotName(testStepResultDTO.getScreenshotName());
        testStepResultDTO1.setPageScreenshotName(testStepResultDTO.getPageScreenshotName());
        testStepResultDTO1.setElementScreenshotName(testStepResultDTO.getElementScreenshotName());
        testStepResultDTO1.setPageSourceName(testStepResultDTO.getPageSourceName());
        testStepResultDTO1.setElementSourceName(testStepResultDTO.getElementSourceName());
        testStepResultDTO1.setWebDriverException(testStepResultDTO.getWebDriverException());
        testStepResultDTO1.setSkipExe(testStepResultDTO.getSkipExe());
        testStepResultDTO1.setSkipMessage(testStepResultDTO.getSkipMessage());
        testStepResultDTO1.setIsConditionSuccess(testStepResultDTO.getIsConditionSuccess());
        testStepResultDTO1.setIteration(testStepResultDTO.getIteration());
        testStepResultDTO1.setTestDataProfileName(testStepResultDTO.getTestDataProfileName());
        testStepResultDTO1.setTestDataId(testStepResultDTO.getTestDataId());
        testStepResultDTO1.setIndex(testStepResultDTO.getIndex());
        testStepResultDTO1.setRootMsg(testStepResultDTO.getRootMsg());
        testStepResultDTO1.setIsGlobalTimeOutApplied(testStepResultDTO.getIsGlobalTimeOutApplied());
        testStepResultDTO1.setStepGroupMajorStepFailure(testStepResultDTO.isStepGroupMajorStepFailure());
        testStepResultDTO1.setRetriedCount(testStepResultDTO.getRetriedCount());
        testStepResultDTO1.setKibbutzNlpLogs(testStepResultDTO.getKibbutzNlpLogs());
        Map<String, String> map = testStepResultDTO.getKibbutzTDFLogs();
        if (map != null) {
            testStepResultDTO1.setKibbutzTDFLogs(new HashMap<String, String>(map));
        }
        testStepResultDTO1.setAutoHealMetadata(autoHealedStepResultDTOToAutoHealedStepResultDTO(testStepResultDTO.getAutoHealMetadata()));
        testStepResultDTO1.setSelfHealMetadata(selfHealMetaDataToSelfHealMetaData(testStepResultDTO.getSelfHealMetadata()));
        testStepResultDTO1.setPageSource(testStepResultDTO.getPageSource());
        testStepResultDTO1.setKibbutzSelfHealMetadata(stringSelfHealMetaDataMapToStringSelfHealMetaDataMap(testStepResultDTO.getKibbutzSelfHealMetadata()));
        testStepResultDTO1.setFieldDefinitionDetails(stringElementPropertiesEntityMapToStringElementPropertiesEntityMap(testStepResultDTO.getFieldDefinitionDetails()));
        testStepResultDTO1.setTestDataDetails(stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap(testStepResultDTO.getTestDataDetails()));
        testStepResultDTO1.setMetadata(stepResultMetadataDTOToStepResultMetadataDTO(testStepResultDTO.getMetadata()));
        testStepResultDTO1.setTestCaseResult(testCaseResultToTestCaseResult(testStepResultDTO.getTestCaseResult()));
        testStepResultDTO1.setExecutionSettingEntity(executionSettingEntityToExecutionSettingEntity(testStepResultDTO.getExecutionSettingEntity()));
        testStepResultDTO1.setForLoopConditions(forLoopConditionsEntityToForLoopConditionsEntity(testStepResultDTO.getForLoopConditions()));
        testStepResultDTO1.setIsBreakLoop(testStepResultDTO.getIsBreakLoop());
        testStepResultDTO1.setIsContinueLoop(testStepResultDTO.getIsContinueLoop());
        testStepResultDTO1.setSkipDebug(testStepResultDTO.getSkipDebug());
        testStepResultDTO1.setIsSkipOverStep(testStepResultDTO.getIsSkipOverStep());
        testStepResultDTO1.setRetryParentId(testStepResultDTO.getRetryParentId());
        testStepResultDTO1.setRetryCount(testStepResultDTO.getRetryCount());
        testStepResultDTO1.setApiStepResultId(testStepResultDTO.getApiStepResultId());
        testStepResultDTO1.setDebugRetryParentUuid(testStepResultDTO.getDebugRetryParentUuid());
        testStepResultDTO1.setUuid(testStepResultDTO.getUuid());
        testStepResultDTO1.setPosition(testStepResultDTO.getPosition());
        testStepResultDTO1.setStepNumber(testStepResultDTO.getStepNumber());
        testStepResultDTO1.setIndent(testStepResultDTO.getIndent());
        testStepResultDTO1.setScreenshotFileName(testStepResultDTO.getScreenshotFileName());
        testStepResultDTO1.setIsEligibleForDebug(testStepResultDTO.getIsEligibleForDebug());
        List<Map<String, Integer>> list = testStepResultDTO.getElementPositions();
        if (list != null) {
            testStepResultDTO1.setElementPositions(new ArrayList<Map<String, Integer>>(list));
        }
        testStepResultDTO1.setIsElgibleForHighlight(testStepResultDTO.getIsElgibleForHighlight());
        return testStepResultDTO1;
    }

    protected AutoHealedStepResult autoHealedStepResultToAutoHealedStepResult(AutoHealedStepResult autoHealedStepResult) {
        if (autoHealedStepResult == null) {
            return null;
        }
        AutoHealedStepResult autoHealedStepResult1 = new AutoHealedStepResult();
        autoHealedStepResult1.setStepResult(testStepResultDTOToTestStepResultDTO(autoHealedStepResult.getStepResult()));
        autoHealedStepResult1.setStepResultUuid(autoHealedStepResult.getStepResultUuid());
        autoHealedStepResult1.setStatus(autoHealStatusToAutoHealStatus(autoHealedStepResult.getStatus()));
        autoHealedStepResult1.setHealedElements(stringAutoHealedElementMapToStringAutoHealedElementMap(autoHealedStepResult.getHealedElements()));
        return autoHealedStepResult1;
    }

    protected List<AutoHealedStepResult> autoHealedStepResultListToAutoHealedStepResultList(List<AutoHealedStepResult> list) {
        if (list == null) {
            return null;
        }
        List<AutoHealedStepResult> list1 = new ArrayList<AutoHealedStepResult>(list.size());
        for (AutoHealedStepResult autoHealedStepResult : list) {
            list1.add(autoHealedStepResultToAutoHealedStepResult(autoHealedStepResult));
        }
        return list1;
    }

    protected AutoHealAnalyticsData autoHealAnalyticsDataToAutoHealAnalyticsData(AutoHealAnalyticsData autoHealAnalyticsData) {
        if (autoHealAnalyticsData == null) {
            return null;
        }
        AutoHealAnalyticsData autoHealAnalyticsData1 = new AutoHealAnalyticsData();
        autoHealAnalyticsData1.setEventId(autoHealAnalyticsData.getEventId());
        autoHealAnalyticsData1.setElementId(autoHealAnalyticsData.getElementId());
        autoHealAnalyticsData1.setElementName(autoHealAnalyticsData.getElementName());
        autoHealAnalyticsData1.setTenantId(autoHealAnalyticsData.getTenantId());
        autoHealAnalyticsData1.setTenantTsId(autoHealAnalyticsData.getTenantTsId());
        autoHealAnalyticsData1.setStatus(autoHealAnalyticsData.getStatus());
        autoHealAnalyticsData1.setTestStepResultId(autoHealAnalyticsData.getTestStepResultId());
        autoHealAnalyticsData1.setTestCaseResultId(autoHealAnalyticsData.getTestCaseResultId());
        autoHealAnalyticsData1.setAutoHealType(autoHealAnalyticsData.getAutoHealType());
        autoHealAnalyticsData1.setAutoHealAction(autoHealAnalyticsData.getAutoHealAction());
        autoHealAnalyticsData1.setAutoHealedAt(autoHealAnalyticsData.getAutoHealedAt());
        autoHealAnalyticsData1.setCreatedAtEpoch(autoHealAnalyticsData.getCreatedAtEpoch());
        autoHealAnalyticsData1.setDuration(autoHealAnalyticsData.getDuration());
        autoHealAnalyticsData1.setLocatorType(findByTypeToFindByType(autoHealAnalyticsData.getLocatorType()));
        autoHealAnalyticsData1.setElementCreateType(elementCreateTypeToElementCreateType(autoHealAnalyticsData.getElementCreateType()));
        autoHealAnalyticsData1.setAutoHealActionPerformed(autoHealAnalyticsData.getAutoHealActionPerformed());
        autoHealAnalyticsData1.setAutoHealTypePerformed(autoHealAnalyticsData.getAutoHealTypePerformed());
        autoHealAnalyticsData1.setErrorCode(autoHealAnalyticsData.getErrorCode());
        autoHealAnalyticsData1.setBackupIterations(autoHealAnalyticsData.getBackupIterations());
        autoHealAnalyticsData1.setIsKeyNotFoundInContext(autoHealAnalyticsData.getIsKeyNotFoundInContext());
        autoHealAnalyticsData1.setApplicationType(autoHealAnalyticsData.getApplicationType());
        autoHealAnalyticsData1.setEntryReason(autoHealAnalyticsData.getEntryReason());
        autoHealAnalyticsData1.setAnchorsCount(autoHealAnalyticsData.getAnchorsCount());
        autoHealAnalyticsData1.setFoundUnique(autoHealAnalyticsData.getFoundUnique());
        autoHealAnalyticsData1.setGenaiVerdict(autoHealAnalyticsData.getGenaiVerdict());
        autoHealAnalyticsData1.setCuResponse(autoHealAnalyticsData.getCuResponse());
        autoHealAnalyticsData1.setCuCoordinatesResolved(autoHealAnalyticsData.getCuCoordinatesResolved());
        autoHealAnalyticsData1.setBackupFetchStatus(autoHealAnalyticsData.getBackupFetchStatus());
        autoHealAnalyticsData1.setBackupLeafCount(autoHealAnalyticsData.getBackupLeafCount());
        autoHealAnalyticsData1.setBackupHostCount(autoHealAnalyticsData.getBackupHostCount());
        autoHealAnalyticsData1.setFaaSamePage(autoHealAnalyticsData.getFaaSamePage());
        autoHealAnalyticsData1.setFaaElementHealable(autoHealAnalyticsData.getFaaElementHealable());
        autoHealAnalyticsData1.setFaaAnalysisId(autoHealAnalyticsData.getFaaAnalysisId());
        autoHealAnalyticsData1.setFaaVerdict(autoHealAnalyticsData.getFaaVerdict());
        autoHealAnalyticsData1.setSameElementAnalyzerConfirmed(autoHealAnalyticsData.getSameElementAnalyzerConfirmed());
        autoHealAnalyticsData1.setSameElementAnalyzerReason(autoHealAnalyticsData.getSameElementAnalyzerReason());
        autoHealAnalyticsData1.setSameElementAnalyzerPartialEvidence(autoHealAnalyticsData.getSameElementAnalyzerPartialEvidence());
        return autoHealAnalyticsData1;
    }

    protected List<AutoHealAnalyticsData> autoHealAnalyticsDataListToAutoHealAnalyticsDataList(List<AutoHealAnalyticsData> list) {
        if (list == null) {
            return null;
        }
        List<AutoHealAnalyticsData> list1 = new ArrayList<AutoHealAnalyticsData>(list.size());
        for (AutoHealAnalyticsData autoHealAnalyticsData : list) {
            list1.add(autoHealAnalyticsDataToAutoHealAnalyticsData(autoHealAnalyticsData));
        }
        return list1;
    }

    protected AutoHealTestCaseResult autoHealTestCaseResultToAutoHealTestCaseResult(AutoHealTestCaseResult autoHealTestCaseResult) {
        if (autoHealTestCaseResult == null) {
            return null;
        }
        AutoHealTestCaseResult autoHealTestCaseResult1 = new AutoHealTestCaseResult();
        autoHealTestCaseResult1.setHealedStepResults(autoHealedStepResultListToAutoHealedStepResultList(autoHealTestCaseResult.getHealedStepResults()));
        autoHealTestCaseResult1.setHealedAfterStepResults(autoHealedStepResultListToAutoHealedStepResultList(autoHealTestCaseResult.getHealedAfterStepResults()));
        autoHealTestCaseResult1.setSuccessCount(autoHealTestCaseResult.getSuccessCount());
        autoHealTestCaseResult1.setFailureCount(autoHealTestCaseResult.getFailureCount());
        autoHealTestCaseResult1.setTotalCount(autoHealTestCaseResult.getTotalCount());
        autoHealTestCaseResult1.setRunType(autoHealTestCaseResult.getRunType());
        autoHealTestCaseResult1.setTestCaseResult(autoHealTestCaseResult.getTestCaseResult());
        autoHealTestCaseResult1.setEventMetrics(autoHealAnalyticsDataListToAutoHealAnalyticsDataList(autoHealTestCaseResult.getEventMetrics()));
        if (autoHealTestCaseResult1.getAllHealedStepResults() != null) {
            List<AutoHealedStepResult> list3 = autoHealedStepResultListToAutoHealedStepResultList(autoHealTestCaseResult.getAllHealedStepResults());
            if (list3 != null) {
                autoHealTestCaseResult1.getAllHealedStepResults().addAll(list3);
            }
        }
        return autoHealTestCaseResult1;
    }

    protected TestCaseResult testCaseResultToTestCaseResult(TestCaseResult testCaseResult) {
        if (testCaseResult == null) {
            return null;
        }
        TestCaseResult testCaseResult1 = new TestCaseResult();
        testCaseResult1.setResult(resultConstantToResultConstant(testCaseResult.getResult()));
        testCaseResult1.setTestCaseStepResults(testCaseStepResultListToTestCaseStepResultList(testCaseResult.getTestCaseStepResults()));
        testCaseResult1.setTestCaseResults(testCaseResultListToTestCaseResultList(testCaseResult.getTestCaseResults()));
        testCaseResult1.setId(testCaseResult.getId());
        testCaseResult1.setTestCaseName(testCaseResult.getTestCaseName());
        testCaseResult1.setIsStepGroup(testCaseResult.getIsStepGroup());
        testCaseResult1.setStartTime(testCaseResult.getStartTime());
        testCaseResult1.setEndTime(testCaseResult.getEndTime());
        testCaseResult1.setGroupResultId(testCaseResult.getGroupResultId());
        testCaseResult1.setTestDataId(testCaseResult.getTestDataId());
        testCaseResult1.setErrorCode(testCaseResult.getErrorCode());
        testCaseResult1.setMessage(testCaseResult.getMessage());
        testCaseResult1.setTestcaseKey(testCaseResult.getTestcaseKey());
        testCaseResult1.setHostStepId(testCaseResult.getHostStepId());
        testCaseResult1.setTestCaseId(testCaseResult.getTestCaseId());
        testCaseResult1.setEnvRunId(testCaseResult.getEnvRunId());
        testCaseResult1.setGroupId(testCaseResult.getGroupId());
        testCaseResult1.setPhoneNumberId(testCaseResult.getPhoneNumberId());
        testCaseResult1.setMailBoxId(testCaseResult.getMailBoxId());
        testCaseResult1.setConsiderVisualTestResult(testCaseResult.getConsiderVisualTestResult());
        testCaseResult1.setDuration(testCaseResult.getDuration());
        testCaseResult1.setParentId(testCaseResult.getParentId());
        testCaseResult1.setTestDataSetName(testCaseResult.getTestDataSetName());
        testCaseResult1.setDataDriven(testCaseResult.getDataDriven());
        testCaseResult1.setIsManual(testCaseResult.getIsManual());
        testCaseResult1.setRequirementId(testCaseResult.getRequirementId());
        testCaseResult1.setCurrentIndex(testCaseResult.getCurrentIndex());
        testCaseResult1.setExecutionResultId(testCaseResult.getExecutionResultId());
        testCaseResult1.setRunInDebugMode(testCaseResult.getRunInDebugMode());
        testCaseResult1.setRunInWebDebugMode(testCaseResult.getRunInWebDebugMode());
        testCaseResult1.setReRunCurrentStep(testCaseResult.getReRunCurrentStep());
        testCaseResult1.setHostTestcaseResultId(testCaseResult.getHostTestcaseResultId());
        testCaseResult1.setHostTestCaseId(testCaseResult.getHostTestCaseId());
        testCaseResult1.setHostTestDataId(testCaseResult.getHostTestDataId());
        testCaseResult1.setHostIteration(testCaseResult.getHostIteration());
        testCaseResult1.setIsReRun(testCaseResult.getIsReRun());
        testCaseResult1.setStepGroupStepId(testCaseResult.getStepGroupStepId());
        testCaseResult1.setCurrentExecutingStep(testCaseResult.getCurrentExecutingStep());
        testCaseResult1.setIsMajorStepFailed(testCaseResult.getIsMajorStepFailed());
        testCaseResult1.setMajorFailedStepId(testCaseResult.getMajorFailedStepId());
        testCaseResult1.setIsAdHocRun(testCaseResult.getIsAdHocRun());
        testCaseResult1.setIteration(testCaseResult.getIteration());
        testCaseResult1.setAfterTestParentResult(testCaseResultToTestCaseResult(testCaseResult.getAfterTestParentResult()));
        testCaseResult1.setDataDrivenAfterParentResult(resultConstantToResultConstant(testCaseResult.getDataDrivenAfterParentResult()));
        testCaseResult1.setAfterSuiteHostSuiteResult(resultConstantToResultConstant(testCaseResult.getAfterSuiteHostSuiteResult()));
        testCaseResult1.setMobileAppLaunchTime(testCaseResult.getMobileAppLaunchTime());
        testCaseResult1.setAfterSuiteHostCaseResult(resultConstantToResultConstant(testCaseResult.getAfterSuiteHostCaseResult()));
        testCaseResult1.setIsAfterSuiteFailed(testCaseResult.getIsAfterSuiteFailed());
        testCaseResult1.setConsolidatedVisualResult(resultConstantToResultConstant(testCaseResult.getConsolidatedVisualResult()));
        testCaseResult1.setExecutionVisualResult(resultConstantToResultConstant(testCaseResult.getExecutionVisualResult()));
        testCaseResult1.setDesignAssetVisualResult(resultConstantToResultConstant(testCaseResult.getDesignAssetVisualResult()));
        testCaseResult1.setLastCaseResultInSuite(resultConstantToResultConstant(testCaseResult.getLastCaseResultInSuite()));
        testCaseResult1.setHostResult(resultConstantToResultConstant(testCaseResult.getHostResult()));
        List<Long> list2 = testCaseResult.getDebugPoints();
        if (list2 != null) {
            testCaseResult1.setDebugPoints(new ArrayList<Long>(list2));
        }
        testCaseResult1.setRunFromHereStepId(testCaseResult.getRunFromHereStepId());
        Map<Long, Integer> map = testCaseResult.getWhileLoopIterationMap();
        if (map != null) {
            testCaseResult1.setWhileLoopIterationMap(new HashMap<Long, Integer>(map));
        }
        testCaseResult1.setTestCaseResultMetric(testCaseResultMetricEntityToTestCaseResultMetricEntity(testCaseResult.getTestCaseResultMetric()));
        testCaseResult1.setUpdateAction(testCaseResultUpdateActionToTestCaseResultUpdateAction(testCaseResult.getUpdateAction()));
        testCaseResult1.setStepResultsUploadCompleted(testCaseResult.getStepResultsUploadCompleted());
        testCaseResult1.setAutoHealTestCaseResult(autoHealTestCaseResultToAutoHealTestCaseResult(testCaseResult.getAutoHealTestCaseResult()));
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

    protected APIStepResultGraphqlVariablesDTO aPIStepResultGraphqlVariablesDTOToAPIStepResultGraphqlVariablesDTO(APIStepResultGraphqlVariablesDTO aPIStepResultGraphqlVariablesDTO) {
        if ( aPIStepResultGraphqlVariablesDTO == null ) {
            return null;
        }

        APIStepResultGraphqlVariablesDTO aPIStepResultGraphqlVariablesDTO1 = new APIStepResultGraphqlVariablesDTO();

        aPIStepResultGraphqlVariablesDTO1.setId( aPIStepResultGraphqlVariablesDTO.getId() );
        aPIStepResultGraphqlVariablesDTO1.setKeyName( aPIStepResultGraphqlVariablesDTO.getKeyName() );
        aPIStepResultGraphqlVariablesDTO1.setKeyValue( aPIStepResultGraphqlVariablesDTO.getKeyValue() );
        aPIStepResultGraphqlVariablesDTO1.setKeyType( aPIStepGraphqlDataTypeToAPIStepGraphqlDataType( aPIStepResultGraphqlVariablesDTO.getKeyType() ) );
        aPIStepResultGraphqlVariablesDTO1.setIsSelected( aPIStepResultGraphqlVariablesDTO.getIsSelected() );
        aPIStepResultGraphqlVariablesDTO1.setHasPassword( aPIStepResultGraphqlVariablesDTO.getHasPassword() );
        aPIStepResultGraphqlVariablesDTO1.setGraphqlQueryDetails( aPIStepResultGraphqlQueryDTOToAPIStepResultGraphqlQueryDTO( aPIStepResultGraphqlVariablesDTO.getGraphqlQueryDetails() ) );

        return aPIStepResultGraphqlVariablesDTO1;
    }

    protected List<APIStepResultGraphqlVariablesDTO> aPIStepResultGraphqlVariablesDTOListToAPIStepResultGraphqlVariablesDTOList(List<APIStepResultGraphqlVariablesDTO> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResultGraphqlVariablesDTO> list1 = new ArrayList<APIStepResultGraphqlVariablesDTO>( list.size() );
        for ( APIStepResultGraphqlVariablesDTO aPIStepResultGraphqlVariablesDTO : list ) {
            list1.add( aPIStepResultGraphqlVariablesDTOToAPIStepResultGraphqlVariablesDTO( aPIStepResultGraphqlVariablesDTO ) );
        }

        return list1;
    }

    protected APIStepResultBasicAuthenticationDTO aPIStepResultBasicAuthenticationDTOToAPIStepResultBasicAuthenticationDTO(APIStepResultBasicAuthenticationDTO aPIStepResultBasicAuthenticationDTO) {
        if ( aPIStepResultBasicAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultBasicAuthenticationDTO aPIStepResultBasicAuthenticationDTO1 = new APIStepResultBasicAuthenticationDTO();

        aPIStepResultBasicAuthenticationDTO1.setId( aPIStepResultBasicAuthenticationDTO.getId() );
        aPIStepResultBasicAuthenticationDTO1.setApiStepId( aPIStepResultBasicAuthenticationDTO.getApiStepId() );
        aPIStepResultBasicAuthenticationDTO1.setUsername( aPIStepResultBasicAuthenticationDTO.getUsername() );
        aPIStepResultBasicAuthenticationDTO1.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepResultBasicAuthenticationDTO.getUsernameType() ) );
        aPIStepResultBasicAuthenticationDTO1.setUsernameFunctionId( aPIStepResultBasicAuthenticationDTO.getUsernameFunctionId() );
        aPIStepResultBasicAuthenticationDTO1.setPassword( aPIStepResultBasicAuthenticationDTO.getPassword() );
        aPIStepResultBasicAuthenticationDTO1.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepResultBasicAuthenticationDTO.getPasswordType() ) );
        aPIStepResultBasicAuthenticationDTO1.setPasswordFunctionId( aPIStepResultBasicAuthenticationDTO.getPasswordFunctionId() );
        aPIStepResultBasicAuthenticationDTO1.setIsUserNameEncrypted( aPIStepResultBasicAuthenticationDTO.getIsUserNameEncrypted() );
        aPIStepResultBasicAuthenticationDTO1.setIsPasswordEncrypted( aPIStepResultBasicAuthenticationDTO.getIsPasswordEncrypted() );

        return aPIStepResultBasicAuthenticationDTO1;
    }

    protected APIStepResultDigestAuthenticationDTO aPIStepResultDigestAuthenticationDTOToAPIStepResultDigestAuthenticationDTO(APIStepResultDigestAuthenticationDTO apiStepResultDigestAuthenticationDTO) {
        if ( apiStepResultDigestAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultDigestAuthenticationDTO aPIStepResultDigestAuthenticationDTO = new APIStepResultDigestAuthenticationDTO();

        aPIStepResultDigestAuthenticationDTO.setId( apiStepResultDigestAuthenticationDTO.getId() );
        aPIStepResultDigestAuthenticationDTO.setApiStepId( apiStepResultDigestAuthenticationDTO.getApiStepId() );
        aPIStepResultDigestAuthenticationDTO.setUsername( apiStepResultDigestAuthenticationDTO.getUsername() );
        aPIStepResultDigestAuthenticationDTO.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( apiStepResultDigestAuthenticationDTO.getUsernameType() ) );
        aPIStepResultDigestAuthenticationDTO.setUsernameFunctionId( apiStepResultDigestAuthenticationDTO.getUsernameFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setPassword( apiStepResultDigestAuthenticationDTO.getPassword() );
        aPIStepResultDigestAuthenticationDTO.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( apiStepResultDigestAuthenticationDTO.getPasswordType() ) );
        aPIStepResultDigestAuthenticationDTO.setPasswordFunctionId( apiStepResultDigestAuthenticationDTO.getPasswordFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setAlgorithm( aPIStepDigestAlgorithmToAPIStepDigestAlgorithm( apiStepResultDigestAuthenticationDTO.getAlgorithm() ) );
        aPIStepResultDigestAuthenticationDTO.setRealm( apiStepResultDigestAuthenticationDTO.getRealm() );
        aPIStepResultDigestAuthenticationDTO.setQualityOfProtection( apiStepResultDigestAuthenticationDTO.getQualityOfProtection() );
        aPIStepResultDigestAuthenticationDTO.setNonce( apiStepResultDigestAuthenticationDTO.getNonce() );
        aPIStepResultDigestAuthenticationDTO.setNonceCount( apiStepResultDigestAuthenticationDTO.getNonceCount() );
        aPIStepResultDigestAuthenticationDTO.setClientNonce( apiStepResultDigestAuthenticationDTO.getClientNonce() );
        aPIStepResultDigestAuthenticationDTO.setOpaque( apiStepResultDigestAuthenticationDTO.getOpaque() );
        aPIStepResultDigestAuthenticationDTO.setRealmType( aPIStepDigestRealmTypeToAPIStepDigestRealmType( apiStepResultDigestAuthenticationDTO.getRealmType() ) );
        aPIStepResultDigestAuthenticationDTO.setNonceType( aPIStepDigestNonceTypeToAPIStepDigestNonceType( apiStepResultDigestAuthenticationDTO.getNonceType() ) );
        aPIStepResultDigestAuthenticationDTO.setQualityOfProtectionType( aPIStepDigestQualityOfProtectionTypeToAPIStepDigestQualityOfProtectionType( apiStepResultDigestAuthenticationDTO.getQualityOfProtectionType() ) );
        aPIStepResultDigestAuthenticationDTO.setNonceCountType( aPIStepDigestNonceCountTypeToAPIStepDigestNonceCountType( apiStepResultDigestAuthenticationDTO.getNonceCountType() ) );
        aPIStepResultDigestAuthenticationDTO.setClientNonceType( aPIStepDigestClientNonceTypeToAPIStepDigestClientNonceType( apiStepResultDigestAuthenticationDTO.getClientNonceType() ) );
        aPIStepResultDigestAuthenticationDTO.setOpaqueType( aPIStepDigestOpaqueTypeToAPIStepDigestOpaqueType( apiStepResultDigestAuthenticationDTO.getOpaqueType() ) );
        aPIStepResultDigestAuthenticationDTO.setRealmFunctionId( apiStepResultDigestAuthenticationDTO.getRealmFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setNonceFunctionId( apiStepResultDigestAuthenticationDTO.getNonceFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setQualityOfProtectionFunctionId( apiStepResultDigestAuthenticationDTO.getQualityOfProtectionFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setNonceCountFunctionId( apiStepResultDigestAuthenticationDTO.getNonceCountFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setClientNonceFunctionId( apiStepResultDigestAuthenticationDTO.getClientNonceFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setOpaqueFunctionId( apiStepResultDigestAuthenticationDTO.getOpaqueFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedUsername( apiStepResultDigestAuthenticationDTO.getIsEncryptedUsername() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedPassword( apiStepResultDigestAuthenticationDTO.getIsEncryptedPassword() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedRealm( apiStepResultDigestAuthenticationDTO.getIsEncryptedRealm() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedNonce( apiStepResultDigestAuthenticationDTO.getIsEncryptedNonce() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedQualityOfProtection( apiStepResultDigestAuthenticationDTO.getIsEncryptedQualityOfProtection() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedNonceCount( apiStepResultDigestAuthenticationDTO.getIsEncryptedNonceCount() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedOpaque( apiStepResultDigestAuthenticationDTO.getIsEncryptedOpaque() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedClientNonce( apiStepResultDigestAuthenticationDTO.getIsEncryptedClientNonce() );

        return aPIStepResultDigestAuthenticationDTO;
    }

    protected APIStepResultAwsSignatureAuthenticationDTO aPIStepResultAwsSignatureAuthenticationDTOToAPIStepResultAwsSignatureAuthenticationDTO(APIStepResultAwsSignatureAuthenticationDTO apiStepResultAwsSignatureAuthenticationDTO) {
        if ( apiStepResultAwsSignatureAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultAwsSignatureAuthenticationDTO aPIStepResultAwsSignatureAuthenticationDTO = new APIStepResultAwsSignatureAuthenticationDTO();

        aPIStepResultAwsSignatureAuthenticationDTO.setId( apiStepResultAwsSignatureAuthenticationDTO.getId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setApiStepId( apiStepResultAwsSignatureAuthenticationDTO.getApiStepId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setAccessKey( apiStepResultAwsSignatureAuthenticationDTO.getAccessKey() );
        aPIStepResultAwsSignatureAuthenticationDTO.setSecretKey( apiStepResultAwsSignatureAuthenticationDTO.getSecretKey() );
        aPIStepResultAwsSignatureAuthenticationDTO.setRegion( apiStepResultAwsSignatureAuthenticationDTO.getRegion() );
        aPIStepResultAwsSignatureAuthenticationDTO.setServiceName( apiStepResultAwsSignatureAuthenticationDTO.getServiceName() );
        aPIStepResultAwsSignatureAuthenticationDTO.setSessionToken( apiStepResultAwsSignatureAuthenticationDTO.getSessionToken() );
        aPIStepResultAwsSignatureAuthenticationDTO.setAddTo( aPIStepAwsAddToTypeToAPIStepAwsAddToType( apiStepResultAwsSignatureAuthenticationDTO.getAddTo() ) );
        aPIStepResultAwsSignatureAuthenticationDTO.setAccessKeyType( aPIStepAwsAccessKeyTypeToAPIStepAwsAccessKeyType( apiStepResultAwsSignatureAuthenticationDTO.getAccessKeyType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO.setAccessKeyFunctionId( apiStepResultAwsSignatureAuthenticationDTO.getAccessKeyFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setSecretKeyType( aPIStepAwsSecretKeyTypeToAPIStepAwsSecretKeyType( apiStepResultAwsSignatureAuthenticationDTO.getSecretKeyType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO.setSecretKeyFunctionId( apiStepResultAwsSignatureAuthenticationDTO.getSecretKeyFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setRegionType( aPIStepAwsRegionTypeToAPIStepAwsRegionType( apiStepResultAwsSignatureAuthenticationDTO.getRegionType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO.setServiceNameType( aPIStepAwsServiceNameTypeToAPIStepAwsServiceNameType( apiStepResultAwsSignatureAuthenticationDTO.getServiceNameType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO.setSessionTokenType( aPIStepAwsSessionTokenTypeToAPIStepAwsSessionTokenType( apiStepResultAwsSignatureAuthenticationDTO.getSessionTokenType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO.setRegionFunctionId( apiStepResultAwsSignatureAuthenticationDTO.getRegionFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setServiceNameFunctionId( apiStepResultAwsSignatureAuthenticationDTO.getServiceNameFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setSessionTokenFunctionId( apiStepResultAwsSignatureAuthenticationDTO.getSessionTokenFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setIsEncryptedAccessKey( apiStepResultAwsSignatureAuthenticationDTO.getIsEncryptedAccessKey() );
        aPIStepResultAwsSignatureAuthenticationDTO.setIsEncryptedSecretKey( apiStepResultAwsSignatureAuthenticationDTO.getIsEncryptedSecretKey() );
        aPIStepResultAwsSignatureAuthenticationDTO.setIsEncryptedRegion( apiStepResultAwsSignatureAuthenticationDTO.getIsEncryptedRegion() );
        aPIStepResultAwsSignatureAuthenticationDTO.setIsEncryptedServiceName( apiStepResultAwsSignatureAuthenticationDTO.getIsEncryptedServiceName() );
        aPIStepResultAwsSignatureAuthenticationDTO.setIsEncryptedSessionToken( apiStepResultAwsSignatureAuthenticationDTO.getIsEncryptedSessionToken() );

        return aPIStepResultAwsSignatureAuthenticationDTO;
    }

    protected APIStepResultApiKeyAuthenticationDTO aPIStepResultApiKeyAuthenticationDTOToAPIStepResultApiKeyAuthenticationDTO(APIStepResultApiKeyAuthenticationDTO apiStepResultApiKeyAuthenticationDTO) {
        if ( apiStepResultApiKeyAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultApiKeyAuthenticationDTO aPIStepResultApiKeyAuthenticationDTO = new APIStepResultApiKeyAuthenticationDTO();

        aPIStepResultApiKeyAuthenticationDTO.setId( apiStepResultApiKeyAuthenticationDTO.getId() );
        aPIStepResultApiKeyAuthenticationDTO.setApiStepId( apiStepResultApiKeyAuthenticationDTO.getApiStepId() );
        aPIStepResultApiKeyAuthenticationDTO.setApiKey( apiStepResultApiKeyAuthenticationDTO.getApiKey() );
        aPIStepResultApiKeyAuthenticationDTO.setApiValue( apiStepResultApiKeyAuthenticationDTO.getApiValue() );
        aPIStepResultApiKeyAuthenticationDTO.setAddTo( aPIStepApiKeysAddToTypeToAPIStepApiKeysAddToType( apiStepResultApiKeyAuthenticationDTO.getAddTo() ) );
        aPIStepResultApiKeyAuthenticationDTO.setApiKeyType( aPIStepAPIKeyTypeToAPIStepAPIKeyType( apiStepResultApiKeyAuthenticationDTO.getApiKeyType() ) );
        aPIStepResultApiKeyAuthenticationDTO.setApiKeyFunctionId( apiStepResultApiKeyAuthenticationDTO.getApiKeyFunctionId() );
        aPIStepResultApiKeyAuthenticationDTO.setApiValueType( aPIStepAPIValueTypeToAPIStepAPIValueType( apiStepResultApiKeyAuthenticationDTO.getApiValueType() ) );
        aPIStepResultApiKeyAuthenticationDTO.setApiValueFunctionId( apiStepResultApiKeyAuthenticationDTO.getApiValueFunctionId() );
        aPIStepResultApiKeyAuthenticationDTO.setIsEncryptedApiKey( apiStepResultApiKeyAuthenticationDTO.getIsEncryptedApiKey() );
        aPIStepResultApiKeyAuthenticationDTO.setIsEncryptedApiValue( apiStepResultApiKeyAuthenticationDTO.getIsEncryptedApiValue() );

        return aPIStepResultApiKeyAuthenticationDTO;
    }

    protected APIStepResultBearerAuthenticationDTO aPIStepResultBearerAuthenticationDTOToAPIStepResultBearerAuthenticationDTO(APIStepResultBearerAuthenticationDTO apiStepResultBearerAuthenticationDTO) {
        if ( apiStepResultBearerAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultBearerAuthenticationDTO aPIStepResultBearerAuthenticationDTO = new APIStepResultBearerAuthenticationDTO();

        aPIStepResultBearerAuthenticationDTO.setId( apiStepResultBearerAuthenticationDTO.getId() );
        aPIStepResultBearerAuthenticationDTO.setApiStepId( apiStepResultBearerAuthenticationDTO.getApiStepId() );
        aPIStepResultBearerAuthenticationDTO.setBearerToken( apiStepResultBearerAuthenticationDTO.getBearerToken() );
        aPIStepResultBearerAuthenticationDTO.setBearerTokenType( aPIStepBearerTokenTypeToAPIStepBearerTokenType( apiStepResultBearerAuthenticationDTO.getBearerTokenType() ) );
        aPIStepResultBearerAuthenticationDTO.setBearerTokenFunctionId( apiStepResultBearerAuthenticationDTO.getBearerTokenFunctionId() );
        aPIStepResultBearerAuthenticationDTO.setIsEncryptedToken( apiStepResultBearerAuthenticationDTO.getIsEncryptedToken() );

        return aPIStepResultBearerAuthenticationDTO;
    }

    protected APIStepResultDataGeneratorDTO aPIStepResultDataGeneratorDTOToAPIStepResultDataGeneratorDTO(APIStepResultDataGeneratorDTO aPIStepResultDataGeneratorDTO) {
        if ( aPIStepResultDataGeneratorDTO == null ) {
            return null;
        }

        APIStepResultDataGeneratorDTO aPIStepResultDataGeneratorDTO1 = new APIStepResultDataGeneratorDTO();

        aPIStepResultDataGeneratorDTO1.setId( aPIStepResultDataGeneratorDTO.getId() );
        aPIStepResultDataGeneratorDTO1.setEntityType( aPIStepEntityTypeToAPIStepEntityType( aPIStepResultDataGeneratorDTO.getEntityType() ) );
        aPIStepResultDataGeneratorDTO1.setEntityId( aPIStepResultDataGeneratorDTO.getEntityId() );
        aPIStepResultDataGeneratorDTO1.setArgumentName( aPIStepResultDataGeneratorDTO.getArgumentName() );
        aPIStepResultDataGeneratorDTO1.setArgumentValue( aPIStepResultDataGeneratorDTO.getArgumentValue() );

        return aPIStepResultDataGeneratorDTO1;
    }

    protected List<APIStepResultDataGeneratorDTO> aPIStepResultDataGeneratorDTOListToAPIStepResultDataGeneratorDTOList(List<APIStepResultDataGeneratorDTO> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResultDataGeneratorDTO> list1 = new ArrayList<APIStepResultDataGeneratorDTO>( list.size() );
        for ( APIStepResultDataGeneratorDTO aPIStepResultDataGeneratorDTO : list ) {
            list1.add( aPIStepResultDataGeneratorDTOToAPIStepResultDataGeneratorDTO( aPIStepResultDataGeneratorDTO ) );
        }

        return list1;
    }

    protected APIStepResultAdvancedSettingsDTO aPIStepResultAdvancedSettingsDTOToAPIStepResultAdvancedSettingsDTO(APIStepResultAdvancedSettingsDTO aPIStepResultAdvancedSettingsDTO) {
        if ( aPIStepResultAdvancedSettingsDTO == null ) {
            return null;
        }

        APIStepResultAdvancedSettingsDTO aPIStepResultAdvancedSettingsDTO1 = new APIStepResultAdvancedSettingsDTO();

        aPIStepResultAdvancedSettingsDTO1.setId( aPIStepResultAdvancedSettingsDTO.getId() );
        aPIStepResultAdvancedSettingsDTO1.setApiStepId( aPIStepResultAdvancedSettingsDTO.getApiStepId() );
        aPIStepResultAdvancedSettingsDTO1.setFollowRedirect( aPIStepResultAdvancedSettingsDTO.getFollowRedirect() );
        aPIStepResultAdvancedSettingsDTO1.setEnableSslVerification( aPIStepResultAdvancedSettingsDTO.getEnableSslVerification() );
        aPIStepResultAdvancedSettingsDTO1.setFollowOriginalHttpMethodOnRedirect( aPIStepResultAdvancedSettingsDTO.getFollowOriginalHttpMethodOnRedirect() );
        aPIStepResultAdvancedSettingsDTO1.setFollowAuthorizationHeader( aPIStepResultAdvancedSettingsDTO.getFollowAuthorizationHeader() );
        aPIStepResultAdvancedSettingsDTO1.setRemoveReferrerOnRedirect( aPIStepResultAdvancedSettingsDTO.getRemoveReferrerOnRedirect() );
        aPIStepResultAdvancedSettingsDTO1.setEncodeUrls( aPIStepResultAdvancedSettingsDTO.getEncodeUrls() );
        aPIStepResultAdvancedSettingsDTO1.setUseServerCipher( aPIStepResultAdvancedSettingsDTO.getUseServerCipher() );
        aPIStepResultAdvancedSettingsDTO1.setMaxRedirections( aPIStepResultAdvancedSettingsDTO.getMaxRedirections() );
        List<String> list = aPIStepResultAdvancedSettingsDTO.getProtocolsDisableDuringHandshake();
        if ( list != null ) {
            aPIStepResultAdvancedSettingsDTO1.setProtocolsDisableDuringHandshake( new ArrayList<String>( list ) );
        }
        List<String> list1 = aPIStepResultAdvancedSettingsDTO.getCipherSuiteSelection();
        if ( list1 != null ) {
            aPIStepResultAdvancedSettingsDTO1.setCipherSuiteSelection( new ArrayList<String>( list1 ) );
        }
        aPIStepResultAdvancedSettingsDTO1.setRequestTimeout( aPIStepResultAdvancedSettingsDTO.getRequestTimeout() );
        aPIStepResultAdvancedSettingsDTO1.setEnableAdvancedJSONPathEvaluation( aPIStepResultAdvancedSettingsDTO.getEnableAdvancedJSONPathEvaluation() );
        aPIStepResultAdvancedSettingsDTO1.setCookieManagement( aPIStepResultAdvancedSettingsDTO.getCookieManagement() );

        return aPIStepResultAdvancedSettingsDTO1;
    }

    protected APIStepResultStatusResponseSizeVerificationDTO aPIStepResultStatusResponseSizeVerificationDTOToAPIStepResultStatusResponseSizeVerificationDTO(APIStepResultStatusResponseSizeVerificationDTO aPIStepResultStatusResponseSizeVerificationDTO) {
        if ( aPIStepResultStatusResponseSizeVerificationDTO == null ) {
            return null;
        }

        APIStepResultStatusResponseSizeVerificationDTO aPIStepResultStatusResponseSizeVerificationDTO1 = new APIStepResultStatusResponseSizeVerificationDTO();

        aPIStepResultStatusResponseSizeVerificationDTO1.setId( aPIStepResultStatusResponseSizeVerificationDTO.getId() );
        aPIStepResultStatusResponseSizeVerificationDTO1.setApiStepId( aPIStepResultStatusResponseSizeVerificationDTO.getApiStepId() );
        aPIStepResultStatusResponseSizeVerificationDTO1.setKeyName( aPIStepStatusResponseSizeKeyNameToAPIStepStatusResponseSizeKeyName( aPIStepResultStatusResponseSizeVerificationDTO.getKeyName() ) );
        aPIStepResultStatusResponseSizeVerificationDTO1.setKeyValueType( aPIStepStatusResponseSizeKeyValueTypeToAPIStepStatusResponseSizeKeyValueType( aPIStepResultStatusResponseSizeVerificationDTO.getKeyValueType() ) );
        aPIStepResultStatusResponseSizeVerificationDTO1.setKeyValue( aPIStepResultStatusResponseSizeVerificationDTO.getKeyValue() );
        aPIStepResultStatusResponseSizeVerificationDTO1.setFunctionId( aPIStepResultStatusResponseSizeVerificationDTO.getFunctionId() );
        aPIStepResultStatusResponseSizeVerificationDTO1.setPhoneNumberId( aPIStepResultStatusResponseSizeVerificationDTO.getPhoneNumberId() );
        aPIStepResultStatusResponseSizeVerificationDTO1.setMailBoxId( aPIStepResultStatusResponseSizeVerificationDTO.getMailBoxId() );
        aPIStepResultStatusResponseSizeVerificationDTO1.setConditionType( aPIStepResponseConditionTypeToAPIStepResponseConditionType( aPIStepResultStatusResponseSizeVerificationDTO.getConditionType() ) );
        aPIStepResultStatusResponseSizeVerificationDTO1.setResult( aPIStepResultStatusResponseSizeVerificationDTO.getResult() );
        aPIStepResultStatusResponseSizeVerificationDTO1.setExpectedValue( aPIStepResultStatusResponseSizeVerificationDTO.getExpectedValue() );
        aPIStepResultStatusResponseSizeVerificationDTO1.setActualValue( aPIStepResultStatusResponseSizeVerificationDTO.getActualValue() );
        aPIStepResultStatusResponseSizeVerificationDTO1.setIsDisabled( aPIStepResultStatusResponseSizeVerificationDTO.getIsDisabled() );

        return aPIStepResultStatusResponseSizeVerificationDTO1;
    }

    protected List<APIStepResultStatusResponseSizeVerificationDTO> aPIStepResultStatusResponseSizeVerificationDTOListToAPIStepResultStatusResponseSizeVerificationDTOList(List<APIStepResultStatusResponseSizeVerificationDTO> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResultStatusResponseSizeVerificationDTO> list1 = new ArrayList<APIStepResultStatusResponseSizeVerificationDTO>( list.size() );
        for ( APIStepResultStatusResponseSizeVerificationDTO aPIStepResultStatusResponseSizeVerificationDTO : list ) {
            list1.add( aPIStepResultStatusResponseSizeVerificationDTOToAPIStepResultStatusResponseSizeVerificationDTO( aPIStepResultStatusResponseSizeVerificationDTO ) );
        }

        return list1;
    }

    protected APIStepResultResponseBodyVerificationDTO aPIStepResultResponseBodyVerificationDTOToAPIStepResultResponseBodyVerificationDTO(APIStepResultResponseBodyVerificationDTO aPIStepResultResponseBodyVerificationDTO) {
        if ( aPIStepResultResponseBodyVerificationDTO == null ) {
            return null;
        }

        APIStepResultResponseBodyVerificationDTO aPIStepResultResponseBodyVerificationDTO1 = new APIStepResultResponseBodyVerificationDTO();

        aPIStepResultResponseBodyVerificationDTO1.setId( aPIStepResultResponseBodyVerificationDTO.getId() );
        aPIStepResultResponseBodyVerificationDTO1.setApiStepId( aPIStepResultResponseBodyVerificationDTO.getApiStepId() );
        aPIStepResultResponseBodyVerificationDTO1.setVerificationType( aPIStepResponseBodyVerificationTypeToAPIStepResponseBodyVerificationType( aPIStepResultResponseBodyVerificationDTO.getVerificationType() ) );
        aPIStepResultResponseBodyVerificationDTO1.setKeyName( aPIStepResultResponseBodyVerificationDTO.getKeyName() );
        aPIStepResultResponseBodyVerificationDTO1.setKeyNameType( aPIStepResultResponseBodyVerificationDTO.getKeyNameType() );
        aPIStepResultResponseBodyVerificationDTO1.setKeyValueType( aPIStepResponseBodyKeyValueTypeToAPIStepResponseBodyKeyValueType( aPIStepResultResponseBodyVerificationDTO.getKeyValueType() ) );
        aPIStepResultResponseBodyVerificationDTO1.setCompareType( aPIStepResponseBodyCompareTypeToAPIStepResponseBodyCompareType( aPIStepResultResponseBodyVerificationDTO.getCompareType() ) );
        aPIStepResultResponseBodyVerificationDTO1.setFileUploadId( aPIStepResultResponseBodyVerificationDTO.getFileUploadId() );
        aPIStepResultResponseBodyVerificationDTO1.setStoredObjectId( aPIStepResultResponseBodyVerificationDTO.getStoredObjectId() );
        aPIStepResultResponseBodyVerificationDTO1.setFunctionId( aPIStepResultResponseBodyVerificationDTO.getFunctionId() );
        aPIStepResultResponseBodyVerificationDTO1.setPhoneNumberId( aPIStepResultResponseBodyVerificationDTO.getPhoneNumberId() );
        aPIStepResultResponseBodyVerificationDTO1.setMailBoxId( aPIStepResultResponseBodyVerificationDTO.getMailBoxId() );
        aPIStepResultResponseBodyVerificationDTO1.setDataType( aPIStepResultResponseBodyVerificationDTO.getDataType() );
        aPIStepResultResponseBodyVerificationDTO1.setConditionType( aPIStepResponseConditionTypeToAPIStepResponseConditionType( aPIStepResultResponseBodyVerificationDTO.getConditionType() ) );
        aPIStepResultResponseBodyVerificationDTO1.setKeyValue( aPIStepResultResponseBodyVerificationDTO.getKeyValue() );
        aPIStepResultResponseBodyVerificationDTO1.setResult( aPIStepResultResponseBodyVerificationDTO.getResult() );
        aPIStepResultResponseBodyVerificationDTO1.setExpectedValue( aPIStepResultResponseBodyVerificationDTO.getExpectedValue() );
        aPIStepResultResponseBodyVerificationDTO1.setActualValue( aPIStepResultResponseBodyVerificationDTO.getActualValue() );
        aPIStepResultResponseBodyVerificationDTO1.setIsDisabled( aPIStepResultResponseBodyVerificationDTO.getIsDisabled() );

        return aPIStepResultResponseBodyVerificationDTO1;
    }

    protected List<APIStepResultResponseBodyVerificationDTO> aPIStepResultResponseBodyVerificationDTOListToAPIStepResultResponseBodyVerificationDTOList(List<APIStepResultResponseBodyVerificationDTO> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResultResponseBodyVerificationDTO> list1 = new ArrayList<APIStepResultResponseBodyVerificationDTO>( list.size() );
        for ( APIStepResultResponseBodyVerificationDTO aPIStepResultResponseBodyVerificationDTO : list ) {
            list1.add( aPIStepResultResponseBodyVerificationDTOToAPIStepResultResponseBodyVerificationDTO( aPIStepResultResponseBodyVerificationDTO ) );
        }

        return list1;
    }

    protected APIStepResultResponseHeaderVerificationDTO aPIStepResultResponseHeaderVerificationDTOToAPIStepResultResponseHeaderVerificationDTO(APIStepResultResponseHeaderVerificationDTO aPIStepResultResponseHeaderVerificationDTO) {
        if ( aPIStepResultResponseHeaderVerificationDTO == null ) {
            return null;
        }

        APIStepResultResponseHeaderVerificationDTO aPIStepResultResponseHeaderVerificationDTO1 = new APIStepResultResponseHeaderVerificationDTO();

        aPIStepResultResponseHeaderVerificationDTO1.setId( aPIStepResultResponseHeaderVerificationDTO.getId() );
        aPIStepResultResponseHeaderVerificationDTO1.setApiStepId( aPIStepResultResponseHeaderVerificationDTO.getApiStepId() );
        aPIStepResultResponseHeaderVerificationDTO1.setKeyName( aPIStepResultResponseHeaderVerificationDTO.getKeyName() );
        aPIStepResultResponseHeaderVerificationDTO1.setKeyNameType( aPIStepResultResponseHeaderVerificationDTO.getKeyNameType() );
        aPIStepResultResponseHeaderVerificationDTO1.setKeyValueType( aPIStepResponseHeaderKeyValueTypeToAPIStepResponseHeaderKeyValueType( aPIStepResultResponseHeaderVerificationDTO.getKeyValueType() ) );
        aPIStepResultResponseHeaderVerificationDTO1.setFunctionId( aPIStepResultResponseHeaderVerificationDTO.getFunctionId() );
        aPIStepResultResponseHeaderVerificationDTO1.setPhoneNumberId( aPIStepResultResponseHeaderVerificationDTO.getPhoneNumberId() );
        aPIStepResultResponseHeaderVerificationDTO1.setMailBoxId( aPIStepResultResponseHeaderVerificationDTO.getMailBoxId() );
        aPIStepResultResponseHeaderVerificationDTO1.setConditionType( aPIStepResponseConditionTypeToAPIStepResponseConditionType( aPIStepResultResponseHeaderVerificationDTO.getConditionType() ) );
        aPIStepResultResponseHeaderVerificationDTO1.setKeyValue( aPIStepResultResponseHeaderVerificationDTO.getKeyValue() );
        aPIStepResultResponseHeaderVerificationDTO1.setResult( aPIStepResultResponseHeaderVerificationDTO.getResult() );
        aPIStepResultResponseHeaderVerificationDTO1.setExpectedValue( aPIStepResultResponseHeaderVerificationDTO.getExpectedValue() );
        aPIStepResultResponseHeaderVerificationDTO1.setActualValue( aPIStepResultResponseHeaderVerificationDTO.getActualValue() );
        aPIStepResultResponseHeaderVerificationDTO1.setIsDisabled( aPIStepResultResponseHeaderVerificationDTO.getIsDisabled() );

        return aPIStepResultResponseHeaderVerificationDTO1;
    }

    protected List<APIStepResultResponseHeaderVerificationDTO> aPIStepResultResponseHeaderVerificationDTOListToAPIStepResultResponseHeaderVerificationDTOList(List<APIStepResultResponseHeaderVerificationDTO> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResultResponseHeaderVerificationDTO> list1 = new ArrayList<APIStepResultResponseHeaderVerificationDTO>( list.size() );
        for ( APIStepResultResponseHeaderVerificationDTO aPIStepResultResponseHeaderVerificationDTO : list ) {
            list1.add( aPIStepResultResponseHeaderVerificationDTOToAPIStepResultResponseHeaderVerificationDTO( aPIStepResultResponseHeaderVerificationDTO ) );
        }

        return list1;
    }

    protected APIStepResultResponseVariablesDTO aPIStepResultResponseVariablesDTOToAPIStepResultResponseVariablesDTO(APIStepResultResponseVariablesDTO aPIStepResultResponseVariablesDTO) {
        if ( aPIStepResultResponseVariablesDTO == null ) {
            return null;
        }

        APIStepResultResponseVariablesDTO aPIStepResultResponseVariablesDTO1 = new APIStepResultResponseVariablesDTO();

        aPIStepResultResponseVariablesDTO1.setId( aPIStepResultResponseVariablesDTO.getId() );
        aPIStepResultResponseVariablesDTO1.setApiStepId( aPIStepResultResponseVariablesDTO.getApiStepId() );
        aPIStepResultResponseVariablesDTO1.setVariableType( aPIStepResponseVariableTypeToAPIStepResponseVariableType( aPIStepResultResponseVariablesDTO.getVariableType() ) );
        aPIStepResultResponseVariablesDTO1.setVariableName( aPIStepResultResponseVariablesDTO.getVariableName() );
        aPIStepResultResponseVariablesDTO1.setVariableToken( aPIStepResultResponseVariablesDTO.getVariableToken() );
        aPIStepResultResponseVariablesDTO1.setVariableValue( aPIStepResultResponseVariablesDTO.getVariableValue() );
        aPIStepResultResponseVariablesDTO1.setIsDisabled( aPIStepResultResponseVariablesDTO.getIsDisabled() );

        return aPIStepResultResponseVariablesDTO1;
    }

    protected List<APIStepResultResponseVariablesDTO> aPIStepResultResponseVariablesDTOListToAPIStepResultResponseVariablesDTOList(List<APIStepResultResponseVariablesDTO> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResultResponseVariablesDTO> list1 = new ArrayList<APIStepResultResponseVariablesDTO>( list.size() );
        for ( APIStepResultResponseVariablesDTO aPIStepResultResponseVariablesDTO : list ) {
            list1.add( aPIStepResultResponseVariablesDTOToAPIStepResultResponseVariablesDTO( aPIStepResultResponseVariablesDTO ) );
        }

        return list1;
    }

    protected APIStepResultResponseCookieDTO aPIStepResultResponseCookieDTOToAPIStepResultResponseCookieDTO(APIStepResultResponseCookieDTO aPIStepResultResponseCookieDTO) {
        if ( aPIStepResultResponseCookieDTO == null ) {
            return null;
        }

        APIStepResultResponseCookieDTO aPIStepResultResponseCookieDTO1 = new APIStepResultResponseCookieDTO();

        aPIStepResultResponseCookieDTO1.setId( aPIStepResultResponseCookieDTO.getId() );
        aPIStepResultResponseCookieDTO1.setApiStepResultResponseId( aPIStepResultResponseCookieDTO.getApiStepResultResponseId() );
        aPIStepResultResponseCookieDTO1.setCookieName( aPIStepResultResponseCookieDTO.getCookieName() );
        aPIStepResultResponseCookieDTO1.setCookieValue( aPIStepResultResponseCookieDTO.getCookieValue() );

        return aPIStepResultResponseCookieDTO1;
    }

    protected List<APIStepResultResponseCookieDTO> aPIStepResultResponseCookieDTOListToAPIStepResultResponseCookieDTOList(List<APIStepResultResponseCookieDTO> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResultResponseCookieDTO> list1 = new ArrayList<APIStepResultResponseCookieDTO>( list.size() );
        for ( APIStepResultResponseCookieDTO aPIStepResultResponseCookieDTO : list ) {
            list1.add( aPIStepResultResponseCookieDTOToAPIStepResultResponseCookieDTO( aPIStepResultResponseCookieDTO ) );
        }

        return list1;
    }

    protected APIStepResultResponseHeaderDTO aPIStepResultResponseHeaderDTOToAPIStepResultResponseHeaderDTO(APIStepResultResponseHeaderDTO aPIStepResultResponseHeaderDTO) {
        if ( aPIStepResultResponseHeaderDTO == null ) {
            return null;
        }

        APIStepResultResponseHeaderDTO aPIStepResultResponseHeaderDTO1 = new APIStepResultResponseHeaderDTO();

        aPIStepResultResponseHeaderDTO1.setId( aPIStepResultResponseHeaderDTO.getId() );
        aPIStepResultResponseHeaderDTO1.setApiStepResultResponseId( aPIStepResultResponseHeaderDTO.getApiStepResultResponseId() );
        aPIStepResultResponseHeaderDTO1.setHeaderName( aPIStepResultResponseHeaderDTO.getHeaderName() );
        aPIStepResultResponseHeaderDTO1.setHeaderValue( aPIStepResultResponseHeaderDTO.getHeaderValue() );

        return aPIStepResultResponseHeaderDTO1;
    }

    protected List<APIStepResultResponseHeaderDTO> aPIStepResultResponseHeaderDTOListToAPIStepResultResponseHeaderDTOList(List<APIStepResultResponseHeaderDTO> aPIStepResultResponseHeaderDTO) {
        if ( aPIStepResultResponseHeaderDTO == null ) {
            return null;
        }

        List<APIStepResultResponseHeaderDTO> list = new ArrayList<APIStepResultResponseHeaderDTO>( aPIStepResultResponseHeaderDTO.size() );
        for ( APIStepResultResponseHeaderDTO aPIStepResultResponseHeaderDTO1 : aPIStepResultResponseHeaderDTO ) {
            list.add( aPIStepResultResponseHeaderDTOToAPIStepResultResponseHeaderDTO( aPIStepResultResponseHeaderDTO1 ) );
        }

        return list;
    }

    protected APIStepResultResponseDTO aPIStepResultResponseDTOToAPIStepResultResponseDTO(APIStepResultResponseDTO aPIStepResultResponseDTO) {
        if ( aPIStepResultResponseDTO == null ) {
            return null;
        }

        APIStepResultResponseDTO aPIStepResultResponseDTO1 = new APIStepResultResponseDTO();

        aPIStepResultResponseDTO1.setId( aPIStepResultResponseDTO.getId() );
        aPIStepResultResponseDTO1.setApiStepResultId( aPIStepResultResponseDTO.getApiStepResultId() );
        aPIStepResultResponseDTO1.setStatus( aPIStepResultResponseDTO.getStatus() );
        aPIStepResultResponseDTO1.setResponseTime( aPIStepResultResponseDTO.getResponseTime() );
        aPIStepResultResponseDTO1.setResponseSize( aPIStepResultResponseDTO.getResponseSize() );
        aPIStepResultResponseDTO1.setResultResponseCookies( aPIStepResultResponseCookieDTOListToAPIStepResultResponseCookieDTOList( aPIStepResultResponseDTO.getResultResponseCookies() ) );
        aPIStepResultResponseDTO1.setResultResponseHeaders( aPIStepResultResponseHeaderDTOListToAPIStepResultResponseHeaderDTOList( aPIStepResultResponseDTO.getResultResponseHeaders() ) );
        aPIStepResultResponseDTO1.setResponseBody( aPIStepResultResponseDTO.getResponseBody() );

        return aPIStepResultResponseDTO1;
    }

    protected SalesforceAPIStepDetailsResultDTO salesforceAPIStepDetailsResultDTOToSalesforceAPIStepDetailsResultDTO(SalesforceAPIStepDetailsResultDTO salesforceAPIStepDetailsResultDTO) {
        if ( salesforceAPIStepDetailsResultDTO == null ) {
            return null;
        }

        SalesforceAPIStepDetailsResultDTO salesforceAPIStepDetailsResultDTO1 = new SalesforceAPIStepDetailsResultDTO();

        salesforceAPIStepDetailsResultDTO1.setId( salesforceAPIStepDetailsResultDTO.getId() );
        salesforceAPIStepDetailsResultDTO1.setApiStepId( salesforceAPIStepDetailsResultDTO.getApiStepId() );
        salesforceAPIStepDetailsResultDTO1.setSalesforceObject( salesforceAPIStepDetailsResultDTO.getSalesforceObject() );
        salesforceAPIStepDetailsResultDTO1.setSalesforceObjectId( salesforceAPIStepDetailsResultDTO.getSalesforceObjectId() );
        salesforceAPIStepDetailsResultDTO1.setConnectionName( salesforceAPIStepDetailsResultDTO.getConnectionName() );
        salesforceAPIStepDetailsResultDTO1.setConnectionType( salesforceAPITestDataTypeToSalesforceAPITestDataType( salesforceAPIStepDetailsResultDTO.getConnectionType() ) );
        salesforceAPIStepDetailsResultDTO1.setConnectionFunctionId( salesforceAPIStepDetailsResultDTO.getConnectionFunctionId() );
        salesforceAPIStepDetailsResultDTO1.setConnectionVariableId( salesforceAPIStepDetailsResultDTO.getConnectionVariableId() );
        salesforceAPIStepDetailsResultDTO1.setRecordId( salesforceAPIStepDetailsResultDTO.getRecordId() );
        salesforceAPIStepDetailsResultDTO1.setRecordIdType( salesforceAPITestDataTypeToSalesforceAPITestDataType( salesforceAPIStepDetailsResultDTO.getRecordIdType() ) );
        salesforceAPIStepDetailsResultDTO1.setRecordIdFunctionId( salesforceAPIStepDetailsResultDTO.getRecordIdFunctionId() );
        salesforceAPIStepDetailsResultDTO1.setRecordIdVariableId( salesforceAPIStepDetailsResultDTO.getRecordIdVariableId() );

        return salesforceAPIStepDetailsResultDTO1;
    }

    protected SalesforceAPIParameterResultsDTO salesforceAPIParameterResultsDTOToSalesforceAPIParameterResultsDTO(SalesforceAPIParameterResultsDTO salesforceAPIParameterResultsDTO) {
        if ( salesforceAPIParameterResultsDTO == null ) {
            return null;
        }

        SalesforceAPIParameterResultsDTO salesforceAPIParameterResultsDTO1 = new SalesforceAPIParameterResultsDTO();

        salesforceAPIParameterResultsDTO1.setId( salesforceAPIParameterResultsDTO.getId() );
        salesforceAPIParameterResultsDTO1.setApiStepId( salesforceAPIParameterResultsDTO.getApiStepId() );
        salesforceAPIParameterResultsDTO1.setDescription( salesforceAPIParameterResultsDTO.getDescription() );
        salesforceAPIParameterResultsDTO1.setDataType( salesforceAPIDataTypeToSalesforceAPIDataType( salesforceAPIParameterResultsDTO.getDataType() ) );
        salesforceAPIParameterResultsDTO1.setParameterName( salesforceAPIParameterResultsDTO.getParameterName() );
        salesforceAPIParameterResultsDTO1.setParameterValue( salesforceAPIParameterResultsDTO.getParameterValue() );
        salesforceAPIParameterResultsDTO1.setParameterType( salesforceAPIDataKeyTypeToSalesforceAPIDataKeyType( salesforceAPIParameterResultsDTO.getParameterType() ) );
        salesforceAPIParameterResultsDTO1.setFunctionId( salesforceAPIParameterResultsDTO.getFunctionId() );
        salesforceAPIParameterResultsDTO1.setPhoneNumberId( salesforceAPIParameterResultsDTO.getPhoneNumberId() );
        salesforceAPIParameterResultsDTO1.setMailBoxId( salesforceAPIParameterResultsDTO.getMailBoxId() );
        salesforceAPIParameterResultsDTO1.setIsDisabled( salesforceAPIParameterResultsDTO.getIsDisabled() );
        salesforceAPIParameterResultsDTO1.setSalesforceObjectFieldId( salesforceAPIParameterResultsDTO.getSalesforceObjectFieldId() );

        return salesforceAPIParameterResultsDTO1;
    }

    protected List<SalesforceAPIParameterResultsDTO> salesforceAPIParameterResultsDTOListToSalesforceAPIParameterResultsDTOList(List<SalesforceAPIParameterResultsDTO> salesforceAPIParameterResultsDTO) {
        if ( salesforceAPIParameterResultsDTO == null ) {
            return null;
        }

        List<SalesforceAPIParameterResultsDTO> list = new ArrayList<SalesforceAPIParameterResultsDTO>( salesforceAPIParameterResultsDTO.size() );
        for ( SalesforceAPIParameterResultsDTO salesforceAPIParameterResultsDTO1 : salesforceAPIParameterResultsDTO ) {
            list.add( salesforceAPIParameterResultsDTOToSalesforceAPIParameterResultsDTO( salesforceAPIParameterResultsDTO1 ) );
        }

        return list;
    }

    protected SalesforceAPIRequestBodyResultsDTO salesforceAPIRequestBodyResultsDTOToSalesforceAPIRequestBodyResultsDTO(SalesforceAPIRequestBodyResultsDTO salesforceAPIRequestBodyResultsDTO) {
        if ( salesforceAPIRequestBodyResultsDTO == null ) {
            return null;
        }

        SalesforceAPIRequestBodyResultsDTO salesforceAPIRequestBodyResultsDTO1 = new SalesforceAPIRequestBodyResultsDTO();

        salesforceAPIRequestBodyResultsDTO1.setId( salesforceAPIRequestBodyResultsDTO.getId() );
        salesforceAPIRequestBodyResultsDTO1.setApiStepId( salesforceAPIRequestBodyResultsDTO.getApiStepId() );
        salesforceAPIRequestBodyResultsDTO1.setDescription( salesforceAPIRequestBodyResultsDTO.getDescription() );
        salesforceAPIRequestBodyResultsDTO1.setDataType( salesforceAPIDataTypeToSalesforceAPIDataType( salesforceAPIRequestBodyResultsDTO.getDataType() ) );
        salesforceAPIRequestBodyResultsDTO1.setParameterName( salesforceAPIRequestBodyResultsDTO.getParameterName() );
        salesforceAPIRequestBodyResultsDTO1.setParameterValue( salesforceAPIRequestBodyResultsDTO.getParameterValue() );
        salesforceAPIRequestBodyResultsDTO1.setParameterType( salesforceAPIDataKeyTypeToSalesforceAPIDataKeyType( salesforceAPIRequestBodyResultsDTO.getParameterType() ) );
        salesforceAPIRequestBodyResultsDTO1.setFunctionId( salesforceAPIRequestBodyResultsDTO.getFunctionId() );
        salesforceAPIRequestBodyResultsDTO1.setPhoneNumberId( salesforceAPIRequestBodyResultsDTO.getPhoneNumberId() );
        salesforceAPIRequestBodyResultsDTO1.setMailBoxId( salesforceAPIRequestBodyResultsDTO.getMailBoxId() );
        salesforceAPIRequestBodyResultsDTO1.setIsDisabled( salesforceAPIRequestBodyResultsDTO.getIsDisabled() );
        salesforceAPIRequestBodyResultsDTO1.setSalesforceObjectFieldId( salesforceAPIRequestBodyResultsDTO.getSalesforceObjectFieldId() );

        return salesforceAPIRequestBodyResultsDTO1;
    }

    protected List<SalesforceAPIRequestBodyResultsDTO> salesforceAPIRequestBodyResultsDTOListToSalesforceAPIRequestBodyResultsDTOList(List<SalesforceAPIRequestBodyResultsDTO> salesforceAPIRequestBodyResultsDTO) {
        if ( salesforceAPIRequestBodyResultsDTO == null ) {
            return null;
        }

        List<SalesforceAPIRequestBodyResultsDTO> list = new ArrayList<SalesforceAPIRequestBodyResultsDTO>( salesforceAPIRequestBodyResultsDTO.size() );
        for ( SalesforceAPIRequestBodyResultsDTO salesforceAPIRequestBodyResultsDTO1 : salesforceAPIRequestBodyResultsDTO ) {
            list.add( salesforceAPIRequestBodyResultsDTOToSalesforceAPIRequestBodyResultsDTO( salesforceAPIRequestBodyResultsDTO1 ) );
        }

        return list;
    }

    protected APIStepResultDTO aPIStepResultDTOToAPIStepResultDTO(APIStepResultDTO aPIStepResultDTO) {
        if ( aPIStepResultDTO == null ) {
            return null;
        }

        APIStepResultDTO aPIStepResultDTO1 = new APIStepResultDTO();

        aPIStepResultDTO1.setId( aPIStepResultDTO.getId() );
        aPIStepResultDTO1.setStepId( aPIStepResultDTO.getStepId() );
        aPIStepResultDTO1.setType( aPIDataTypeToAPIDataType( aPIStepResultDTO.getType() ) );
        aPIStepResultDTO1.setStepType( aPIStepTypeToAPIStepType( aPIStepResultDTO.getStepType() ) );
        aPIStepResultDTO1.setRequestType( aPIStepRequestTypeToAPIStepRequestType( aPIStepResultDTO.getRequestType() ) );
        aPIStepResultDTO1.setOriginalUrl( aPIStepResultDTO.getOriginalUrl() );
        aPIStepResultDTO1.setUrl( aPIStepResultDTO.getUrl() );
        List<String> passwords = aPIStepResultDTO.getPasswords();
        if ( passwords != null ) {
            aPIStepResultDTO1.setPasswords( new ArrayList<String>( passwords ) );
        }
        aPIStepResultDTO1.setUrlType( aPIStepUrlTypeToAPIStepUrlType( aPIStepResultDTO.getUrlType() ) );
        aPIStepResultDTO1.setFunctionId( aPIStepResultDTO.getFunctionId() );
        aPIStepResultDTO1.setTitle( aPIStepResultDTO.getTitle() );
        aPIStepResultDTO1.setHeaders( aPIStepResultHeaderDTOListToAPIStepResultHeaderDTOList( aPIStepResultDTO.getHeaders() ) );
        aPIStepResultDTO1.setQueryParameters( aPIStepResultQueryParameterDTOListToAPIStepResultQueryParameterDTOList( aPIStepResultDTO.getQueryParameters() ) );
        aPIStepResultDTO1.setBodyType( aPIStepBodyTypeToAPIStepBodyType( aPIStepResultDTO.getBodyType() ) );
        aPIStepResultDTO1.setRawBodyDetails( aPIStepResultRawBodyDTOToAPIStepResultRawBodyDTO( aPIStepResultDTO.getRawBodyDetails() ) );
        aPIStepResultDTO1.setFormDataBodyDetails( aPIStepResultFormDataBodyDTOListToAPIStepResultFormDataBodyDTOList( aPIStepResultDTO.getFormDataBodyDetails() ) );
        aPIStepResultDTO1.setUrlEncodedFormDataBodyDetails( aPIStepResultURLEncodedFormDataBodyDTOListToAPIStepResultURLEncodedFormDataBodyDTOList( aPIStepResultDTO.getUrlEncodedFormDataBodyDetails() ) );
        aPIStepResultDTO1.setBinaryBodyDetails( aPIStepResultBinaryBodyDTOToAPIStepResultBinaryBodyDTO( aPIStepResultDTO.getBinaryBodyDetails() ) );
        aPIStepResultDTO1.setGraphqlQueryDetails( aPIStepResultGraphqlQueryDTOToAPIStepResultGraphqlQueryDTO( aPIStepResultDTO.getGraphqlQueryDetails() ) );
        aPIStepResultDTO1.setGraphqlVariableDetails( aPIStepResultGraphqlVariablesDTOListToAPIStepResultGraphqlVariablesDTOList( aPIStepResultDTO.getGraphqlVariableDetails() ) );
        aPIStepResultDTO1.setAuthenticationType( aPIStepAuthenticationTypeToAPIStepAuthenticationType( aPIStepResultDTO.getAuthenticationType() ) );
        aPIStepResultDTO1.setBasicAuthenticationDetails( aPIStepResultBasicAuthenticationDTOToAPIStepResultBasicAuthenticationDTO( aPIStepResultDTO.getBasicAuthenticationDetails() ) );
        aPIStepResultDTO1.setDigestAuthenticationDetails( aPIStepResultDigestAuthenticationDTOToAPIStepResultDigestAuthenticationDTO( aPIStepResultDTO.getDigestAuthenticationDetails() ) );
        aPIStepResultDTO1.setAwsSignatureAuthenticationDetails( aPIStepResultAwsSignatureAuthenticationDTOToAPIStepResultAwsSignatureAuthenticationDTO( aPIStepResultDTO.getAwsSignatureAuthenticationDetails() ) );
        aPIStepResultDTO1.setApiKeyAuthenticationDetails( aPIStepResultApiKeyAuthenticationDTOToAPIStepResultApiKeyAuthenticationDTO( aPIStepResultDTO.getApiKeyAuthenticationDetails() ) );
        aPIStepResultDTO1.setBearerAuthenticationDetails( aPIStepResultBearerAuthenticationDTOToAPIStepResultBearerAuthenticationDTO( aPIStepResultDTO.getBearerAuthenticationDetails() ) );
        aPIStepResultDTO1.setOauth2AuthenticationDetails( aPIStepResultOauth2AuthenticationDTOToAPIStepResultOauth2AuthenticationDTO( aPIStepResultDTO.getOauth2AuthenticationDetails() ) );
        aPIStepResultDTO1.setHawkAuthenticationDetails( aPIStepResultHawkAuthenticationDTOToAPIStepResultHawkAuthenticationDTO( aPIStepResultDTO.getHawkAuthenticationDetails() ) );
        aPIStepResultDTO1.setNtlmAuthenticationDetails( aPIStepResultNtlmAuthenticationDTOToAPIStepResultNtlmAuthenticationDTO( aPIStepResultDTO.getNtlmAuthenticationDetails() ) );
        aPIStepResultDTO1.setDataGeneratorDetails( aPIStepResultDataGeneratorDTOListToAPIStepResultDataGeneratorDTOList( aPIStepResultDTO.getDataGeneratorDetails() ) );
        aPIStepResultDTO1.setAdvancedSettings( aPIStepResultAdvancedSettingsDTOToAPIStepResultAdvancedSettingsDTO( aPIStepResultDTO.getAdvancedSettings() ) );
        aPIStepResultDTO1.setStatusResponseSizeVerificationDetails( aPIStepResultStatusResponseSizeVerificationDTOListToAPIStepResultStatusResponseSizeVerificationDTOList( aPIStepResultDTO.getStatusResponseSizeVerificationDetails() ) );
        aPIStepResultDTO1.setResponseBodyVerificationDetails( aPIStepResultResponseBodyVerificationDTOListToAPIStepResultResponseBodyVerificationDTOList( aPIStepResultDTO.getResponseBodyVerificationDetails() ) );
        aPIStepResultDTO1.setResponseHeaderVerificationDetails( aPIStepResultResponseHeaderVerificationDTOListToAPIStepResultResponseHeaderVerificationDTOList( aPIStepResultDTO.getResponseHeaderVerificationDetails() ) );
        aPIStepResultDTO1.setResponseVariablesDetails( aPIStepResultResponseVariablesDTOListToAPIStepResultResponseVariablesDTOList( aPIStepResultDTO.getResponseVariablesDetails() ) );
        aPIStepResultDTO1.setApiStepResultResponse( aPIStepResultResponseDTOToAPIStepResultResponseDTO( aPIStepResultDTO.getApiStepResultResponse() ) );
        aPIStepResultDTO1.setSalesforceAPIStepDetails( salesforceAPIStepDetailsResultDTOToSalesforceAPIStepDetailsResultDTO( aPIStepResultDTO.getSalesforceAPIStepDetails() ) );
        aPIStepResultDTO1.setSalesforceAPIStepParameterDetails( salesforceAPIParameterResultsDTOListToSalesforceAPIParameterResultsDTOList( aPIStepResultDTO.getSalesforceAPIStepParameterDetails() ) );
        aPIStepResultDTO1.setSalesforceAPIStepBodyDetails( salesforceAPIRequestBodyResultsDTOListToSalesforceAPIRequestBodyResultsDTOList( aPIStepResultDTO.getSalesforceAPIStepBodyDetails() ) );

        return aPIStepResultDTO1;
    }

    protected StepResultUploadStatus stepResultUploadStatusToStepResultUploadStatus(StepResultUploadStatus stepResultUploadStatus) {
        if ( stepResultUploadStatus == null ) {
            return null;
        }

        StepResultUploadStatus stepResultUploadStatus1;

        switch ( stepResultUploadStatus ) {
            case SUBMITTED: stepResultUploadStatus1 = StepResultUploadStatus.SUBMITTED;
            break;
            case DONE: stepResultUploadStatus1 = StepResultUploadStatus.DONE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + stepResultUploadStatus );
        }

        return stepResultUploadStatus1;
    }

    protected List<ScreenshotUploadDetails> screenshotUploadDetailsListToScreenshotUploadDetailsList(List<ScreenshotUploadDetails> list) {
        if ( list == null ) {
            return null;
        }

        List<ScreenshotUploadDetails> list1 = new ArrayList<ScreenshotUploadDetails>( list.size() );
        for ( ScreenshotUploadDetails screenshotUploadDetails : list ) {
            list1.add( screenshotUploadDetailsToScreenshotUploadDetails( screenshotUploadDetails ) );
        }

        return list1;
    }

    protected ScreenshotUploadDetails screenshotUploadDetailsToScreenshotUploadDetails(ScreenshotUploadDetails screenshotUploadDetails) {
        if ( screenshotUploadDetails == null ) {
            return null;
        }

        ScreenshotUploadDetails screenshotUploadDetails1 = new ScreenshotUploadDetails();

        screenshotUploadDetails1.setLocalPath( screenshotUploadDetails.getLocalPath() );
        screenshotUploadDetails1.setCaptureFuture( screenshotUploadDetails.getCaptureFuture() );
        screenshotUploadDetails1.setUploadUrl( screenshotUploadDetails.getUploadUrl() );
        screenshotUploadDetails1.setChildStepScreenshotDetails( screenshotUploadDetailsListToScreenshotUploadDetailsList( screenshotUploadDetails.getChildStepScreenshotDetails() ) );
        screenshotUploadDetails1.setIsUploadCompleted( screenshotUploadDetails.getIsUploadCompleted() );
        screenshotUploadDetails1.setStepResultUuid( screenshotUploadDetails.getStepResultUuid() );
        screenshotUploadDetails1.setParentStepResultUuid( screenshotUploadDetails.getParentStepResultUuid() );
        screenshotUploadDetails1.setTenantId( screenshotUploadDetails.getTenantId() );
        screenshotUploadDetails1.setTestCaseResultId( screenshotUploadDetails.getTestCaseResultId() );
        screenshotUploadDetails1.setFileName( screenshotUploadDetails.getFileName() );
        screenshotUploadDetails1.setIsCurrentStepUploadOnly( screenshotUploadDetails.getIsCurrentStepUploadOnly() );
        screenshotUploadDetails1.setIsHighlightEnabled( screenshotUploadDetails.getIsHighlightEnabled() );

        return screenshotUploadDetails1;
    }

    protected TestCaseStepResult testCaseStepResultToTestCaseStepResult(TestCaseStepResult testCaseStepResult) {
        if ( testCaseStepResult == null ) {
            return null;
        }

        TestCaseStepResult testCaseStepResult1 = new TestCaseStepResult();

        testCaseStepResult1.setTestDataDetails( stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap( testCaseStepResult.getTestDataDetails() ) );
        testCaseStepResult1.setEnvRunId( testCaseStepResult.getEnvRunId() );
        testCaseStepResult1.setTestCaseId( testCaseStepResult.getTestCaseId() );
        testCaseStepResult1.setTestCaseStepId( testCaseStepResult.getTestCaseStepId() );
        testCaseStepResult1.setStepGroupId( testCaseStepResult.getStepGroupId() );
        testCaseStepResult1.setTestCaseResultId( testCaseStepResult.getTestCaseResultId() );
        testCaseStepResult1.setParentResultUuid( testCaseStepResult.getParentResultUuid() );
        testCaseStepResult1.setUftElement( testCaseStepResult.getUftElement() );
        testCaseStepResult1.setStepHierarchy( testCaseStepResult.getStepHierarchy() );
        testCaseStepResult1.setStepGroupResultUuid( testCaseStepResult.getStepGroupResultUuid() );
        testCaseStepResult1.setStepGroupHostCaseResultId( testCaseStepResult.getStepGroupHostCaseResultId() );
        testCaseStepResult1.setStepGroupTestCaseResultId( testCaseStepResult.getStepGroupTestCaseResultId() );
        testCaseStepResult1.setIsStepGroupDataDriven( testCaseStepResult.getIsStepGroupDataDriven() );
        testCaseStepResult1.setResult( resultConstantToResultConstant( testCaseStepResult.getResult() ) );
        testCaseStepResult1.setConditionalResult( resultConstantToResultConstant( testCaseStepResult.getConditionalResult() ) );
        testCaseStepResult1.setErrorCode( testCaseStepResult.getErrorCode() );
        testCaseStepResult1.setMessage( testCaseStepResult.getMessage() );
        testCaseStepResult1.setStartTime( testCaseStepResult.getStartTime() );
        testCaseStepResult1.setEndTime( testCaseStepResult.getEndTime() );
        testCaseStepResult1.setDuration( testCaseStepResult.getDuration() );
        testCaseStepResult1.setScreenshotName( testCaseStepResult.getScreenshotName() );
        testCaseStepResult1.setPageScreenshotName( testCaseStepResult.getPageScreenshotName() );
        testCaseStepResult1.setElementScreenshotName( testCaseStepResult.getElementScreenshotName() );
        testCaseStepResult1.setPageSourceName( testCaseStepResult.getPageSourceName() );
        testCaseStepResult1.setElementSourceName( testCaseStepResult.getElementSourceName() );
        testCaseStepResult1.setWebDriverException( testCaseStepResult.getWebDriverException() );
        testCaseStepResult1.setParentId( testCaseStepResult.getParentId() );
        testCaseStepResult1.setConditionType( conditionTypeToConditionType( testCaseStepResult.getConditionType() ) );
        testCaseStepResult1.setTestCaseStepType( testStepTypeToTestStepType( testCaseStepResult.getTestCaseStepType() ) );
        testCaseStepResult1.setSkipExe( testCaseStepResult.getSkipExe() );
        testCaseStepResult1.setSkipMessage( testCaseStepResult.getSkipMessage() );
        testCaseStepResult1.setIsConditionSuccess( testCaseStepResult.getIsConditionSuccess() );
        testCaseStepResult1.setIteration( testCaseStepResult.getIteration() );
        testCaseStepResult1.setTestDataProfileName( testCaseStepResult.getTestDataProfileName() );
        testCaseStepResult1.setTestDataId( testCaseStepResult.getTestDataId() );
        testCaseStepResult1.setTestDataSetName( testCaseStepResult.getTestDataSetName() );
        testCaseStepResult1.setIndex( testCaseStepResult.getIndex() );
        testCaseStepResult1.setRootMsg( testCaseStepResult.getRootMsg() );
        testCaseStepResult1.setWaitTime( testCaseStepResult.getWaitTime() );
        testCaseStepResult1.setIsGlobalTimeOutApplied( testCaseStepResult.getIsGlobalTimeOutApplied() );
        testCaseStepResult1.setBlockId( testCaseStepResult.getBlockId() );
        testCaseStepResult1.setStepGroupMajorStepFailure( testCaseStepResult.isStepGroupMajorStepFailure() );
        testCaseStepResult1.setStepGroupMajorFailedStepId( testCaseStepResult.getStepGroupMajorFailedStepId() );
        testCaseStepResult1.setUiIdentifier( elementEntityToElementEntity( testCaseStepResult.getUiIdentifier() ) );
        testCaseStepResult1.setPriority( testStepPriorityToTestStepPriority( testCaseStepResult.getPriority() ) );
        testCaseStepResult1.setRetriedCount( testCaseStepResult.getRetriedCount() );
        testCaseStepResult1.setStepDetails( stepDetailsToStepDetails1( testCaseStepResult.getStepDetails() ) );
        testCaseStepResult1.setKibbutzPluginStepDetails( kibbutzPluginStepDetailsToKibbutzPluginStepDetails( testCaseStepResult.getKibbutzPluginStepDetails() ) );
        testCaseStepResult1.setKibbutzPluginNlpEntity( kibbutzPluginNlpEntityToKibbutzPluginNlpEntity( testCaseStepResult.getKibbutzPluginNlpEntity() ) );
        testCaseStepResult1.setKibbutzNlpLogs( testCaseStepResult.getKibbutzNlpLogs() );
        Map<String, String> map = testCaseStepResult.getKibbutzTDFLogs();
        if ( map != null ) {
            testCaseStepResult1.setKibbutzTDFLogs( new HashMap<String, String>( map ) );
        }
        testCaseStepResult1.setSelfHealMetadata( selfHealMetaDataToSelfHealMetaData( testCaseStepResult.getSelfHealMetadata() ) );
        testCaseStepResult1.setPageSource( testCaseStepResult.getPageSource() );
        testCaseStepResult1.setKibbutzSelfHealMetadata( stringSelfHealMetaDataMapToStringSelfHealMetaDataMap( testCaseStepResult.getKibbutzSelfHealMetadata() ) );
        testCaseStepResult1.setFieldDefinitionDetails( stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStepResult.getFieldDefinitionDetails() ) );
        testCaseStepResult1.setMetadata( stepResultMetadataEntityToStepResultMetadataEntity( testCaseStepResult.getMetadata() ) );
        Map<String, String> map1 = testCaseStepResult.getOutputData();
        if ( map1 != null ) {
            testCaseStepResult1.setOutputData( new HashMap<String, String>( map1 ) );
        }
        testCaseStepResult1.setStepResults( testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getStepResults() ) );
        testCaseStepResult1.setTestCaseResult( testCaseResultToTestCaseResult( testCaseStepResult.getTestCaseResult() ) );
        testCaseStepResult1.setExecutionSettingEntity( executionSettingEntityToExecutionSettingEntity( testCaseStepResult.getExecutionSettingEntity() ) );
        testCaseStepResult1.setForLoopConditions( forLoopConditionsEntityToForLoopConditionsEntity( testCaseStepResult.getForLoopConditions() ) );
        testCaseStepResult1.setIsBreakLoop( testCaseStepResult.getIsBreakLoop() );
        testCaseStepResult1.setIsContinueLoop( testCaseStepResult.getIsContinueLoop() );
        testCaseStepResult1.setVisualEnabled( testCaseStepResult.getVisualEnabled() );
        testCaseStepResult1.setAccessibilityEnabled( testCaseStepResult.getAccessibilityEnabled() );
        testCaseStepResult1.setSmartActionsEnabled( testCaseStepResult.getSmartActionsEnabled() );
        testCaseStepResult1.setAdvancedSmartActionsEnabled( testCaseStepResult.getAdvancedSmartActionsEnabled() );
        testCaseStepResult1.setSkipDebug( testCaseStepResult.getSkipDebug() );
        testCaseStepResult1.setIsSkipOverStep( testCaseStepResult.getIsSkipOverStep() );
        testCaseStepResult1.setIsDebugRetry( testCaseStepResult.getIsDebugRetry() );
        testCaseStepResult1.setDebugRetryParentUuid( testCaseStepResult.getDebugRetryParentUuid() );
        testCaseStepResult1.setApiStepResult( aPIStepResultDTOToAPIStepResultDTO( testCaseStepResult.getApiStepResult() ) );
        testCaseStepResult1.setApiStepResultId( testCaseStepResult.getApiStepResultId() );
        testCaseStepResult1.setRetryTestStepResults( testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getRetryTestStepResults() ) );
        testCaseStepResult1.setRetryParentId( testCaseStepResult.getRetryParentId() );
        testCaseStepResult1.setRetryCount( testCaseStepResult.getRetryCount() );
        testCaseStepResult1.setChildStepResults( testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getChildStepResults() ) );
        testCaseStepResult1.setUuid( testCaseStepResult.getUuid() );
        testCaseStepResult1.setStepNumber( testCaseStepResult.getStepNumber() );
        testCaseStepResult1.setIndent( testCaseStepResult.getIndent() );
        testCaseStepResult1.setResultType( stepResultTypeToStepResultType( testCaseStepResult.getResultType() ) );
        testCaseStepResult1.setUploadStatus( stepResultUploadStatusToStepResultUploadStatus( testCaseStepResult.getUploadStatus() ) );
        testCaseStepResult1.setHasLoopFailedOnMajorStep( testCaseStepResult.getHasLoopFailedOnMajorStep() );
        testCaseStepResult1.setScreenshotUploadDetails( screenshotUploadDetailsToScreenshotUploadDetails( testCaseStepResult.getScreenshotUploadDetails() ) );
        testCaseStepResult1.setIsEligibleForDebug( testCaseStepResult.getIsEligibleForDebug() );
        testCaseStepResult1.setHighLighScreenShotDetails( screenshotUploadDetailsToScreenshotUploadDetails( testCaseStepResult.getHighLighScreenShotDetails() ) );
        testCaseStepResult1.setAccessibilityTestingDetailsEntity( accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity( testCaseStepResult.getAccessibilityTestingDetailsEntity() ) );
        testCaseStepResult1.setAutoHealMetadata( autoHealedStepResultToAutoHealedStepResult( testCaseStepResult.getAutoHealMetadata() ) );
        testCaseStepResult1.setConsiderForExpectedToFail( testCaseStepResult.getConsiderForExpectedToFail() );
        testCaseStepResult1.setHighlightElement( testCaseStepResult.getHighlightElement() );
        List<Map<String, Integer>> list = testCaseStepResult.getElementPositions();
        if ( list != null ) {
            testCaseStepResult1.setElementPositions( new ArrayList<Map<String, Integer>>( list ) );
        }
        testCaseStepResult1.setIsElgibleForHighlight( testCaseStepResult.getIsElgibleForHighlight() );

        return testCaseStepResult1;
    }

    protected KibbutzTestCaseResult kibbutzTestCaseResultToKibbutzTestCaseResult(KibbutzTestCaseResult kibbutzTestCaseResult) {
        if ( kibbutzTestCaseResult == null ) {
            return null;
        }

        KibbutzTestCaseResult kibbutzTestCaseResult1 = new KibbutzTestCaseResult();

        kibbutzTestCaseResult1.setResult( resultConstantToResultConstant( kibbutzTestCaseResult.getResult() ) );
        kibbutzTestCaseResult1.setStartTime( kibbutzTestCaseResult.getStartTime() );
        kibbutzTestCaseResult1.setEndTime( kibbutzTestCaseResult.getEndTime() );
        kibbutzTestCaseResult1.setTestCaseStepResults( testCaseStepResultListToTestCaseStepResultList( kibbutzTestCaseResult.getTestCaseStepResults() ) );

        return kibbutzTestCaseResult1;
    }

    protected void kibbutzPluginStepDetailsToKibbutzPluginStepDetails(KibbutzPluginStepDetails kibbutzPluginStepDetails,
            KibbutzPluginStepDetails mappingTarget) {
        if ( kibbutzPluginStepDetails == null ) {
            return;
        }

        if ( mappingTarget.getUiIdentifiers() != null ) {
            Map<String, KibbutzElementData> map = stringKibbutzElementDataMapToStringKibbutzElementDataMap( kibbutzPluginStepDetails.getUiIdentifiers() );
            if ( map != null ) {
                mappingTarget.getUiIdentifiers().clear();
                mappingTarget.getUiIdentifiers().putAll( map );
            }
            else {
                mappingTarget.setUiIdentifiers( null );
            }
        }
        else {
            Map<String, KibbutzElementData> map = stringKibbutzElementDataMapToStringKibbutzElementDataMap( kibbutzPluginStepDetails.getUiIdentifiers() );
            if ( map != null ) {
                mappingTarget.setUiIdentifiers( map );
            }
        }
        if ( mappingTarget.getTestData() != null ) {
            Map<String, KibbutzTestStepTestData> map1 = stringKibbutzTestStepTestDataMapToStringKibbutzTestStepTestDataMap( kibbutzPluginStepDetails.getTestData() );
            if ( map1 != null ) {
                mappingTarget.getTestData().clear();
                mappingTarget.getTestData().putAll( map1 );
            }
            else {
                mappingTarget.setTestData( null );
            }
        }
        else {
            Map<String, KibbutzTestStepTestData> map1 = stringKibbutzTestStepTestDataMapToStringKibbutzTestStepTestDataMap( kibbutzPluginStepDetails.getTestData() );
            if ( map1 != null ) {
                mappingTarget.setTestData( map1 );
            }
        }
        if ( mappingTarget.getEnvironmentData() != null ) {
            Map<String, KibbutzEnvironmentData> map2 = stringKibbutzEnvironmentDataMapToStringKibbutzEnvironmentDataMap( kibbutzPluginStepDetails.getEnvironmentData() );
            if ( map2 != null ) {
                mappingTarget.getEnvironmentData().clear();
                mappingTarget.getEnvironmentData().putAll( map2 );
            }
            else {
                mappingTarget.setEnvironmentData( null );
            }
        }
        else {
            Map<String, KibbutzEnvironmentData> map2 = stringKibbutzEnvironmentDataMapToStringKibbutzEnvironmentDataMap( kibbutzPluginStepDetails.getEnvironmentData() );
            if ( map2 != null ) {
                mappingTarget.setEnvironmentData( map2 );
            }
        }
        if ( mappingTarget.getTestDataProfile() != null ) {
            Map<String, KibbutzTestDataProfile> map3 = stringKibbutzTestDataProfileMapToStringKibbutzTestDataProfileMap( kibbutzPluginStepDetails.getTestDataProfile() );
            if ( map3 != null ) {
                mappingTarget.getTestDataProfile().clear();
                mappingTarget.getTestDataProfile().putAll( map3 );
            }
            else {
                mappingTarget.setTestDataProfile( null );
            }
        }
        else {
            Map<String, KibbutzTestDataProfile> map3 = stringKibbutzTestDataProfileMapToStringKibbutzTestDataProfileMap( kibbutzPluginStepDetails.getTestDataProfile() );
            if ( map3 != null ) {
                mappingTarget.setTestDataProfile( map3 );
            }
        }
        if ( mappingTarget.getTestDataSet() != null ) {
            Map<String, KibbutzTestDataSet> map4 = stringKibbutzTestDataSetMapToStringKibbutzTestDataSetMap( kibbutzPluginStepDetails.getTestDataSet() );
            if ( map4 != null ) {
                mappingTarget.getTestDataSet().clear();
                mappingTarget.getTestDataSet().putAll( map4 );
            }
            else {
                mappingTarget.setTestDataSet( null );
            }
        }
        else {
            Map<String, KibbutzTestDataSet> map4 = stringKibbutzTestDataSetMapToStringKibbutzTestDataSetMap( kibbutzPluginStepDetails.getTestDataSet() );
            if ( map4 != null ) {
                mappingTarget.setTestDataSet( map4 );
            }
        }
        if ( mappingTarget.getTestCaseResult() != null ) {
            Map<String, KibbutzTestCaseResult> map5 = stringKibbutzTestCaseResultMapToStringKibbutzTestCaseResultMap( kibbutzPluginStepDetails.getTestCaseResult() );
            if ( map5 != null ) {
                mappingTarget.getTestCaseResult().clear();
                mappingTarget.getTestCaseResult().putAll( map5 );
            }
            else {
                mappingTarget.setTestCaseResult( null );
            }
        }
        else {
            Map<String, KibbutzTestCaseResult> map5 = stringKibbutzTestCaseResultMapToStringKibbutzTestCaseResultMap( kibbutzPluginStepDetails.getTestCaseResult() );
            if ( map5 != null ) {
                mappingTarget.setTestCaseResult( map5 );
            }
        }
    }

    protected void kibbutzPluginNlpEntityToKibbutzPluginNlpEntity1(KibbutzPluginNlpEntity kibbutzPluginNlpEntity,
            KibbutzPluginNlpEntity mappingTarget) {
        if ( kibbutzPluginNlpEntity == null ) {
            return;
        }

        mappingTarget.setId( kibbutzPluginNlpEntity.getId() );
        mappingTarget.setGrammar( kibbutzPluginNlpEntity.getGrammar() );
        mappingTarget.setDescription( kibbutzPluginNlpEntity.getDescription() );
        mappingTarget.setApplicationType( applicationTypeToApplicationType( kibbutzPluginNlpEntity.getApplicationType() ) );
        mappingTarget.setDeprecated( kibbutzPluginNlpEntity.getDeprecated() );
        mappingTarget.setClassPath( kibbutzPluginNlpEntity.getClassPath() );
        mappingTarget.setFullyQualifiedName( kibbutzPluginNlpEntity.getFullyQualifiedName() );
        mappingTarget.setVersion( kibbutzPluginNlpEntity.getVersion() );
        mappingTarget.setModifiedHash( kibbutzPluginNlpEntity.getModifiedHash() );
        mappingTarget.setExternalInstalledVersionUniqueId( kibbutzPluginNlpEntity.getExternalInstalledVersionUniqueId() );
        mappingTarget.setUseCustomScreenshot( kibbutzPluginNlpEntity.getUseCustomScreenshot() );
        if ( mappingTarget.getPluginParameters() != null ) {
            List<KibbutzPluginNlpParameterEntity> list = kibbutzPluginNlpParameterEntityListToKibbutzPluginNlpParameterEntityList( kibbutzPluginNlpEntity.getPluginParameters() );
            if ( list != null ) {
                mappingTarget.getPluginParameters().clear();
                mappingTarget.getPluginParameters().addAll( list );
            }
            else {
                mappingTarget.setPluginParameters( null );
            }
        }
        else {
            List<KibbutzPluginNlpParameterEntity> list = kibbutzPluginNlpParameterEntityListToKibbutzPluginNlpParameterEntityList( kibbutzPluginNlpEntity.getPluginParameters() );
            if ( list != null ) {
                mappingTarget.setPluginParameters( list );
            }
        }
        mappingTarget.setAfterType( kibbutzNLPAfterTypeToKibbutzNLPAfterType( kibbutzPluginNlpEntity.getAfterType() ) );
    }

    protected void selfHealMetaDataToSelfHealMetaData1(SelfHealMetaData selfHealMetaData, SelfHealMetaData mappingTarget) {
        if ( selfHealMetaData == null ) {
            return;
        }

        if ( mappingTarget.getPriorityXpaths() != null ) {
            List<String> list = selfHealMetaData.getPriorityXpaths();
            if ( list != null ) {
                mappingTarget.getPriorityXpaths().clear();
                mappingTarget.getPriorityXpaths().addAll( list );
            }
            else {
                mappingTarget.setPriorityXpaths( null );
            }
        }
        else {
            List<String> list = selfHealMetaData.getPriorityXpaths();
            if ( list != null ) {
                mappingTarget.setPriorityXpaths( new ArrayList<String>( list ) );
            }
        }
        mappingTarget.setPreviousXpath( selfHealMetaData.getPreviousXpath() );
        if ( mappingTarget.getPossibleXpaths() != null ) {
            List<String> list1 = selfHealMetaData.getPossibleXpaths();
            if ( list1 != null ) {
                mappingTarget.getPossibleXpaths().clear();
                mappingTarget.getPossibleXpaths().addAll( list1 );
            }
            else {
                mappingTarget.setPossibleXpaths( null );
            }
        }
        else {
            List<String> list1 = selfHealMetaData.getPossibleXpaths();
            if ( list1 != null ) {
                mappingTarget.setPossibleXpaths( new ArrayList<String>( list1 ) );
            }
        }
        mappingTarget.setUpdatedXpath( selfHealMetaData.getUpdatedXpath() );
    }

    protected void kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity1(KibbutzPluginTestDataFunctionEntity kibbutzPluginTestDataFunctionEntity, KibbutzPluginTestDataFunctionEntity mappingTarget) {
        if ( kibbutzPluginTestDataFunctionEntity == null ) {
            return;
        }

        mappingTarget.setId( kibbutzPluginTestDataFunctionEntity.getId() );
        mappingTarget.setDisplayName( kibbutzPluginTestDataFunctionEntity.getDisplayName() );
        mappingTarget.setDescription( kibbutzPluginTestDataFunctionEntity.getDescription() );
        mappingTarget.setDeprecated( kibbutzPluginTestDataFunctionEntity.getDeprecated() );
        mappingTarget.setClassPath( kibbutzPluginTestDataFunctionEntity.getClassPath() );
        mappingTarget.setFullyQualifiedName( kibbutzPluginTestDataFunctionEntity.getFullyQualifiedName() );
        mappingTarget.setVersion( kibbutzPluginTestDataFunctionEntity.getVersion() );
        mappingTarget.setModifiedHash( kibbutzPluginTestDataFunctionEntity.getModifiedHash() );
        mappingTarget.setExternalInstalledVersionUniqueId( kibbutzPluginTestDataFunctionEntity.getExternalInstalledVersionUniqueId() );
        if ( mappingTarget.getPluginParameters() != null ) {
            List<KibbutzPluginTestDataFunctionParameterEntity> list = kibbutzPluginTestDataFunctionParameterEntityListToKibbutzPluginTestDataFunctionParameterEntityList( kibbutzPluginTestDataFunctionEntity.getPluginParameters() );
            if ( list != null ) {
                mappingTarget.getPluginParameters().clear();
                mappingTarget.getPluginParameters().addAll( list );
            }
            else {
                mappingTarget.setPluginParameters( null );
            }
        }
        else {
            List<KibbutzPluginTestDataFunctionParameterEntity> list = kibbutzPluginTestDataFunctionParameterEntityListToKibbutzPluginTestDataFunctionParameterEntityList( kibbutzPluginTestDataFunctionEntity.getPluginParameters() );
            if ( list != null ) {
                mappingTarget.setPluginParameters( list );
            }
        }
    }

    protected void testDataFunctionEntityToTestDataFunctionEntity1(TestDataFunctionEntity testDataFunctionEntity, TestDataFunctionEntity mappingTarget) {
        if ( testDataFunctionEntity == null ) {
            return;
        }

        mappingTarget.setId( testDataFunctionEntity.getId() );
        mappingTarget.setClassPackage( testDataFunctionEntity.getClassPackage() );
        mappingTarget.setClassName( testDataFunctionEntity.getClassName() );
        mappingTarget.setFunctionName( testDataFunctionEntity.getFunctionName() );
        mappingTarget.setBinaryFileUrl( testDataFunctionEntity.getBinaryFileUrl() );
        mappingTarget.setCustomFunctionType( customFunctionTypeToCustomFunctionType( testDataFunctionEntity.getCustomFunctionType() ) );
        mappingTarget.setLib( testDataFunctionEntity.getLib() );
        if ( mappingTarget.getArguments() != null ) {
            Map<String, String> map = testDataFunctionEntity.getArguments();
            if ( map != null ) {
                mappingTarget.getArguments().clear();
                mappingTarget.getArguments().putAll( map );
            }
            else {
                mappingTarget.setArguments( null );
            }
        }
        else {
            Map<String, String> map = testDataFunctionEntity.getArguments();
            if ( map != null ) {
                mappingTarget.setArguments( new HashMap<String, String>( map ) );
            }
        }
        if ( mappingTarget.getArgumentTypes() != null ) {
            Map<String, String> map1 = testDataFunctionEntity.getArgumentTypes();
            if ( map1 != null ) {
                mappingTarget.getArgumentTypes().clear();
                mappingTarget.getArgumentTypes().putAll( map1 );
            }
            else {
                mappingTarget.setArgumentTypes( null );
            }
        }
        else {
            Map<String, String> map1 = testDataFunctionEntity.getArgumentTypes();
            if ( map1 != null ) {
                mappingTarget.setArgumentTypes( new HashMap<String, String>( map1 ) );
            }
        }
        mappingTarget.setFixedArguments( testDataFunctionEntity.getFixedArguments() );
        mappingTarget.setIsKibbutzFn( testDataFunctionEntity.getIsKibbutzFn() );
        mappingTarget.setHasDataMap( testDataFunctionEntity.getHasDataMap() );
        mappingTarget.setHasPassword( testDataFunctionEntity.getHasPassword() );
        if ( testDataFunctionEntity.getKibbutzTestDataFunctionEntity() != null ) {
            if ( mappingTarget.getKibbutzTestDataFunctionEntity() == null ) {
                mappingTarget.setKibbutzTestDataFunctionEntity( new KibbutzPluginTestDataFunctionEntity() );
            }
            kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity1( testDataFunctionEntity.getKibbutzTestDataFunctionEntity(), mappingTarget.getKibbutzTestDataFunctionEntity() );
        }
        else {
            mappingTarget.setKibbutzTestDataFunctionEntity( null );
        }
    }

    protected void salesforceConnectionEntityToSalesforceConnectionEntity2(SalesforceConnectionEntity salesforceConnectionEntity, SalesforceConnectionEntity mappingTarget) {
        if ( salesforceConnectionEntity == null ) {
            return;
        }

        mappingTarget.setId( salesforceConnectionEntity.getId() );
        mappingTarget.setName( salesforceConnectionEntity.getName() );
        mappingTarget.setIsSandbox( salesforceConnectionEntity.getIsSandbox() );
        mappingTarget.setUsername( salesforceConnectionEntity.getUsername() );
        mappingTarget.setAuthEndpoint( salesforceConnectionEntity.getAuthEndpoint() );
        mappingTarget.setPassword( salesforceConnectionEntity.getPassword() );
        mappingTarget.setClientId( salesforceConnectionEntity.getClientId() );
        mappingTarget.setClientSecret( salesforceConnectionEntity.getClientSecret() );
        mappingTarget.setApplicationVersionId( salesforceConnectionEntity.getApplicationVersionId() );
        mappingTarget.setSecurityToken( salesforceConnectionEntity.getSecurityToken() );
        mappingTarget.setLoginMethod( salesforceLoginMethodToSalesforceLoginMethod( salesforceConnectionEntity.getLoginMethod() ) );
        mappingTarget.setInstanceUrl( salesforceConnectionEntity.getInstanceUrl() );
        mappingTarget.setExpirationDate( salesforceConnectionEntity.getExpirationDate() );
        mappingTarget.setCallbackUrl( salesforceConnectionEntity.getCallbackUrl() );
        mappingTarget.setAccessToken( salesforceConnectionEntity.getAccessToken() );
        mappingTarget.setRefreshToken( salesforceConnectionEntity.getRefreshToken() );
        mappingTarget.setAuthCode( salesforceConnectionEntity.getAuthCode() );
    }

    protected void salesforceMetadataObjectEntityToSalesforceMetadataObjectEntity1(SalesforceMetadataObjectEntity salesforceMetadataObjectEntity, SalesforceMetadataObjectEntity mappingTarget) {
        if ( salesforceMetadataObjectEntity == null ) {
            return;
        }

        mappingTarget.setName( salesforceMetadataObjectEntity.getName() );
        mappingTarget.setLabel( salesforceMetadataObjectEntity.getLabel() );
        mappingTarget.setIsCustom( salesforceMetadataObjectEntity.getIsCustom() );
        mappingTarget.setIsLayoutable( salesforceMetadataObjectEntity.getIsLayoutable() );
        mappingTarget.setIsMruEnabled( salesforceMetadataObjectEntity.getIsMruEnabled() );
        mappingTarget.setApplicationVersionId( salesforceMetadataObjectEntity.getApplicationVersionId() );
    }

    protected void salesforceTabEntityToSalesforceTabEntity1(SalesforceTabEntity salesforceTabEntity, SalesforceTabEntity mappingTarget) {
        if ( salesforceTabEntity == null ) {
            return;
        }

        mappingTarget.setName( salesforceTabEntity.getName() );
        mappingTarget.setLabel( salesforceTabEntity.getLabel() );
        mappingTarget.setObjectName( salesforceTabEntity.getObjectName() );
        mappingTarget.setUrl( salesforceTabEntity.getUrl() );
    }

    protected void salesforceApplicationEntityToSalesforceApplicationEntity1(SalesforceApplicationEntity salesforceApplicationEntity, SalesforceApplicationEntity mappingTarget) {
        if ( salesforceApplicationEntity == null ) {
            return;
        }

        mappingTarget.setId( salesforceApplicationEntity.getId() );
        mappingTarget.setLabel( salesforceApplicationEntity.getLabel() );
        mappingTarget.setDescription( salesforceApplicationEntity.getDescription() );
        mappingTarget.setApplicationVersionId( salesforceApplicationEntity.getApplicationVersionId() );
        mappingTarget.setExternalId( salesforceApplicationEntity.getExternalId() );
    }

    protected void testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity1(TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntity, TestStepDataOverriddenMappingEntity mappingTarget) {
        if ( testStepDataOverriddenMappingEntity == null ) {
            return;
        }

        mappingTarget.setId( testStepDataOverriddenMappingEntity.getId() );
        mappingTarget.setTestCaseId( testStepDataOverriddenMappingEntity.getTestCaseId() );
        mappingTarget.setTestCaseStepId( testStepDataOverriddenMappingEntity.getTestCaseStepId() );
        mappingTarget.setStepGroupStepId( testStepDataOverriddenMappingEntity.getStepGroupStepId() );
        mappingTarget.setStepGroupId( testStepDataOverriddenMappingEntity.getStepGroupId() );
        mappingTarget.setTestDataProfileStepId( testStepDataOverriddenMappingEntity.getTestDataProfileStepId() );
        mappingTarget.setDataGeneratorId( testStepDataOverriddenMappingEntity.getDataGeneratorId() );
        mappingTarget.setFunctionId( testStepDataOverriddenMappingEntity.getFunctionId() );
        mappingTarget.setImportedId( testStepDataOverriddenMappingEntity.getImportedId() );
        mappingTarget.setUploadId( testStepDataOverriddenMappingEntity.getUploadId() );
        mappingTarget.setParameterValue( testStepDataOverriddenMappingEntity.getParameterValue() );
        mappingTarget.setParameterType( testDataTypeToTestDataType( testStepDataOverriddenMappingEntity.getParameterType() ) );
        mappingTarget.setReferenceKey( testStepDataOverriddenMappingEntity.getReferenceKey() );
        mappingTarget.setOverrideType( testDataOverrideTypeToTestDataOverrideType( testStepDataOverriddenMappingEntity.getOverrideType() ) );
        if ( testStepDataOverriddenMappingEntity.getTestDataFunctionEntity() != null ) {
            if ( mappingTarget.getTestDataFunctionEntity() == null ) {
                mappingTarget.setTestDataFunctionEntity( new TestDataFunctionEntity() );
            }
            testDataFunctionEntityToTestDataFunctionEntity1( testStepDataOverriddenMappingEntity.getTestDataFunctionEntity(), mappingTarget.getTestDataFunctionEntity() );
        }
        else {
            mappingTarget.setTestDataFunctionEntity( null );
        }
        mappingTarget.setUploadPathPreSignedUrl( testStepDataOverriddenMappingEntity.getUploadPathPreSignedUrl() );
    }

    protected void salesforceRecordTypesEntityToSalesforceRecordTypesEntity1(SalesforceRecordTypesEntity salesforceRecordTypesEntity, SalesforceRecordTypesEntity mappingTarget) {
        if ( salesforceRecordTypesEntity == null ) {
            return;
        }

        mappingTarget.setId( salesforceRecordTypesEntity.getId() );
        mappingTarget.setName( salesforceRecordTypesEntity.getName() );
        mappingTarget.setExternalId( salesforceRecordTypesEntity.getExternalId() );
        mappingTarget.setSalesforceObjectId( salesforceRecordTypesEntity.getSalesforceObjectId() );
        mappingTarget.setIsActive( salesforceRecordTypesEntity.getIsActive() );
    }

    protected void salesforceObjectFieldEntityToSalesforceObjectFieldEntity1(SalesforceObjectFieldEntity salesforceObjectFieldEntity, SalesforceObjectFieldEntity mappingTarget) {
        if ( salesforceObjectFieldEntity == null ) {
            return;
        }

        mappingTarget.setId( salesforceObjectFieldEntity.getId() );
        mappingTarget.setName( salesforceObjectFieldEntity.getName() );
        mappingTarget.setMetadataObjectId( salesforceObjectFieldEntity.getMetadataObjectId() );
        mappingTarget.setReferenceObjectName( salesforceObjectFieldEntity.getReferenceObjectName() );
        mappingTarget.setIsDeleted( salesforceObjectFieldEntity.getIsDeleted() );
    }

    protected void testDataPropertiesEntityToTestDataPropertiesEntity1(TestDataPropertiesEntity testDataPropertiesEntity, TestDataPropertiesEntity mappingTarget) {
        if ( testDataPropertiesEntity == null ) {
            return;
        }

        mappingTarget.setIsEncrypted( testDataPropertiesEntity.getIsEncrypted() );
        mappingTarget.setTestDataName( testDataPropertiesEntity.getTestDataName() );
        mappingTarget.setTestDataValue( testDataPropertiesEntity.getTestDataValue() );
        mappingTarget.setTestDataType( testDataPropertiesEntity.getTestDataType() );
        if ( mappingTarget.getTestDataFunction() != null ) {
            Map<String, Object> map = testDataPropertiesEntity.getTestDataFunction();
            if ( map != null ) {
                mappingTarget.getTestDataFunction().clear();
                mappingTarget.getTestDataFunction().putAll( map );
            }
            else {
                mappingTarget.setTestDataFunction( null );
            }
        }
        else {
            Map<String, Object> map = testDataPropertiesEntity.getTestDataFunction();
            if ( map != null ) {
                mappingTarget.setTestDataFunction( new HashMap<String, Object>( map ) );
            }
        }
        mappingTarget.setTestDataValuePreSignedURL( testDataPropertiesEntity.getTestDataValuePreSignedURL() );
        mappingTarget.setHasPassword( testDataPropertiesEntity.getHasPassword() );
        if ( testDataPropertiesEntity.getTestDataFunctionEntity() != null ) {
            if ( mappingTarget.getTestDataFunctionEntity() == null ) {
                mappingTarget.setTestDataFunctionEntity( new TestDataFunctionEntity() );
            }
            testDataFunctionEntityToTestDataFunctionEntity1( testDataPropertiesEntity.getTestDataFunctionEntity(), mappingTarget.getTestDataFunctionEntity() );
        }
        else {
            mappingTarget.setTestDataFunctionEntity( null );
        }
        mappingTarget.setRealTestDataValue( testDataPropertiesEntity.getRealTestDataValue() );
        if ( testDataPropertiesEntity.getSalesforceConnectionPropertiesEntity() != null ) {
            if ( mappingTarget.getSalesforceConnectionPropertiesEntity() == null ) {
                mappingTarget.setSalesforceConnectionPropertiesEntity( new SalesforceConnectionEntity() );
            }
            salesforceConnectionEntityToSalesforceConnectionEntity2( testDataPropertiesEntity.getSalesforceConnectionPropertiesEntity(), mappingTarget.getSalesforceConnectionPropertiesEntity() );
        }
        else {
            mappingTarget.setSalesforceConnectionPropertiesEntity( null );
        }
        if ( testDataPropertiesEntity.getSalesforceMetadataObjectEntity() != null ) {
            if ( mappingTarget.getSalesforceMetadataObjectEntity() == null ) {
                mappingTarget.setSalesforceMetadataObjectEntity( new SalesforceMetadataObjectEntity() );
            }
            salesforceMetadataObjectEntityToSalesforceMetadataObjectEntity1( testDataPropertiesEntity.getSalesforceMetadataObjectEntity(), mappingTarget.getSalesforceMetadataObjectEntity() );
        }
        else {
            mappingTarget.setSalesforceMetadataObjectEntity( null );
        }
        if ( testDataPropertiesEntity.getSalesforceTabEntity() != null ) {
            if ( mappingTarget.getSalesforceTabEntity() == null ) {
                mappingTarget.setSalesforceTabEntity( new SalesforceTabEntity() );
            }
            salesforceTabEntityToSalesforceTabEntity1( testDataPropertiesEntity.getSalesforceTabEntity(), mappingTarget.getSalesforceTabEntity() );
        }
        else {
            mappingTarget.setSalesforceTabEntity( null );
        }
        if ( testDataPropertiesEntity.getSalesforceApplicationEntity() != null ) {
            if ( mappingTarget.getSalesforceApplicationEntity() == null ) {
                mappingTarget.setSalesforceApplicationEntity( new SalesforceApplicationEntity() );
            }
            salesforceApplicationEntityToSalesforceApplicationEntity1( testDataPropertiesEntity.getSalesforceApplicationEntity(), mappingTarget.getSalesforceApplicationEntity() );
        }
        else {
            mappingTarget.setSalesforceApplicationEntity( null );
        }
        if ( mappingTarget.getSalesforceAPIStepDatamapEntity() != null ) {
            List<SalesforceAPIStepDatamapEntity> list = salesforceAPIStepDatamapEntityListToSalesforceAPIStepDatamapEntityList( testDataPropertiesEntity.getSalesforceAPIStepDatamapEntity() );
            if ( list != null ) {
                mappingTarget.getSalesforceAPIStepDatamapEntity().clear();
                mappingTarget.getSalesforceAPIStepDatamapEntity().addAll( list );
            }
            else {
                mappingTarget.setSalesforceAPIStepDatamapEntity( null );
            }
        }
        else {
            List<SalesforceAPIStepDatamapEntity> list = salesforceAPIStepDatamapEntityListToSalesforceAPIStepDatamapEntityList( testDataPropertiesEntity.getSalesforceAPIStepDatamapEntity() );
            if ( list != null ) {
                mappingTarget.setSalesforceAPIStepDatamapEntity( list );
            }
        }
        if ( testDataPropertiesEntity.getOverriddenMappingEntity() != null ) {
            if ( mappingTarget.getOverriddenMappingEntity() == null ) {
                mappingTarget.setOverriddenMappingEntity( new TestStepDataOverriddenMappingEntity() );
            }
            testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity1( testDataPropertiesEntity.getOverriddenMappingEntity(), mappingTarget.getOverriddenMappingEntity() );
        }
        else {
            mappingTarget.setOverriddenMappingEntity( null );
        }
        mappingTarget.setIsSalesforceApiStepData( testDataPropertiesEntity.getIsSalesforceApiStepData() );
        if ( testDataPropertiesEntity.getSalesforceRecordTypesEntity() != null ) {
            if ( mappingTarget.getSalesforceRecordTypesEntity() == null ) {
                mappingTarget.setSalesforceRecordTypesEntity( new SalesforceRecordTypesEntity() );
            }
            salesforceRecordTypesEntityToSalesforceRecordTypesEntity1( testDataPropertiesEntity.getSalesforceRecordTypesEntity(), mappingTarget.getSalesforceRecordTypesEntity() );
        }
        else {
            mappingTarget.setSalesforceRecordTypesEntity( null );
        }
        if ( testDataPropertiesEntity.getSalesforceObjectFieldEntity() != null ) {
            if ( mappingTarget.getSalesforceObjectFieldEntity() == null ) {
                mappingTarget.setSalesforceObjectFieldEntity( new SalesforceObjectFieldEntity() );
            }
            salesforceObjectFieldEntityToSalesforceObjectFieldEntity1( testDataPropertiesEntity.getSalesforceObjectFieldEntity(), mappingTarget.getSalesforceObjectFieldEntity() );
        }
        else {
            mappingTarget.setSalesforceObjectFieldEntity( null );
        }
    }

    protected void phoneNumberRequestToPhoneNumberRequest1(PhoneNumberRequest phoneNumberRequest, PhoneNumberRequest mappingTarget) {
        if ( phoneNumberRequest == null ) {
            return;
        }

        mappingTarget.setId( phoneNumberRequest.getId() );
        mappingTarget.setStatus( phoneNumberStatusToPhoneNumberStatus( phoneNumberRequest.getStatus() ) );
        mappingTarget.setTestCaseResultId( phoneNumberRequest.getTestCaseResultId() );
    }

    protected void mailBoxRequestToMailBoxRequest1(MailBoxRequest mailBoxRequest, MailBoxRequest mappingTarget) {
        if ( mailBoxRequest == null ) {
            return;
        }

        mappingTarget.setId( mailBoxRequest.getId() );
        mappingTarget.setEmail( mailBoxRequest.getEmail() );
        mappingTarget.setStatus( mailBoxStatusToMailBoxStatus( mailBoxRequest.getStatus() ) );
    }

    protected void loopDataMapEntityToLoopDataMapEntity1(LoopDataMapEntity loopDataMapEntity, LoopDataMapEntity mappingTarget) {
        if ( loopDataMapEntity == null ) {
            return;
        }

        mappingTarget.setIsEncrypted( loopDataMapEntity.getIsEncrypted() );
        if ( loopDataMapEntity.getTestDataFunctionEntity() != null ) {
            if ( mappingTarget.getTestDataFunctionEntity() == null ) {
                mappingTarget.setTestDataFunctionEntity( new TestDataFunctionEntity() );
            }
            testDataFunctionEntityToTestDataFunctionEntity1( loopDataMapEntity.getTestDataFunctionEntity(), mappingTarget.getTestDataFunctionEntity() );
        }
        else {
            mappingTarget.setTestDataFunctionEntity( null );
        }
        if ( loopDataMapEntity.getTestDataPropertiesEntity() != null ) {
            if ( mappingTarget.getTestDataPropertiesEntity() == null ) {
                mappingTarget.setTestDataPropertiesEntity( new TestDataPropertiesEntity() );
            }
            testDataPropertiesEntityToTestDataPropertiesEntity1( loopDataMapEntity.getTestDataPropertiesEntity(), mappingTarget.getTestDataPropertiesEntity() );
        }
        else {
            mappingTarget.setTestDataPropertiesEntity( null );
        }
        if ( loopDataMapEntity.getKibbutzPluginTDFEntityList() != null ) {
            if ( mappingTarget.getKibbutzPluginTDFEntityList() == null ) {
                mappingTarget.setKibbutzPluginTDFEntityList( new KibbutzPluginTestDataFunctionEntity() );
            }
            kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity1( loopDataMapEntity.getKibbutzPluginTDFEntityList(), mappingTarget.getKibbutzPluginTDFEntityList() );
        }
        else {
            mappingTarget.setKibbutzPluginTDFEntityList( null );
        }
        if ( loopDataMapEntity.getPhoneNumberDTO() != null ) {
            if ( mappingTarget.getPhoneNumberDTO() == null ) {
                mappingTarget.setPhoneNumberDTO( new PhoneNumberRequest() );
            }
            phoneNumberRequestToPhoneNumberRequest1( loopDataMapEntity.getPhoneNumberDTO(), mappingTarget.getPhoneNumberDTO() );
        }
        else {
            mappingTarget.setPhoneNumberDTO( null );
        }
        if ( loopDataMapEntity.getMailBoxDTO() != null ) {
            if ( mappingTarget.getMailBoxDTO() == null ) {
                mappingTarget.setMailBoxDTO( new MailBoxRequest() );
            }
            mailBoxRequestToMailBoxRequest1( loopDataMapEntity.getMailBoxDTO(), mappingTarget.getMailBoxDTO() );
        }
        else {
            mappingTarget.setMailBoxDTO( null );
        }
    }

    protected void forLoopConditionsEntityToForLoopConditionsEntity1(ForLoopConditionsEntity forLoopConditionsEntity, ForLoopConditionsEntity mappingTarget) {
        if ( forLoopConditionsEntity == null ) {
            return;
        }

        mappingTarget.setId( forLoopConditionsEntity.getId() );
        mappingTarget.setTestCaseId( forLoopConditionsEntity.getTestCaseId() );
        mappingTarget.setTestStepId( forLoopConditionsEntity.getTestStepId() );
        mappingTarget.setTestDataProfileId( forLoopConditionsEntity.getTestDataProfileId() );
        mappingTarget.setIterationType( iterationTypeToIterationType( forLoopConditionsEntity.getIterationType() ) );
        mappingTarget.setLeftParamType( testDataTypeToTestDataType( forLoopConditionsEntity.getLeftParamType() ) );
        mappingTarget.setLeftParamValue( forLoopConditionsEntity.getLeftParamValue() );
        mappingTarget.setOperator( operatorToOperator( forLoopConditionsEntity.getOperator() ) );
        mappingTarget.setRightParamValue( forLoopConditionsEntity.getRightParamValue() );
        mappingTarget.setRightParamType( testDataTypeToTestDataType( forLoopConditionsEntity.getRightParamType() ) );
        mappingTarget.setCopiedFrom( forLoopConditionsEntity.getCopiedFrom() );
        mappingTarget.setImportedId( forLoopConditionsEntity.getImportedId() );
        mappingTarget.setTestDataName( forLoopConditionsEntity.getTestDataName() );
        mappingTarget.setLeftFunctionId( forLoopConditionsEntity.getLeftFunctionId() );
        mappingTarget.setRightFunctionId( forLoopConditionsEntity.getRightFunctionId() );
        if ( forLoopConditionsEntity.getLeftDataMap() != null ) {
            if ( mappingTarget.getLeftDataMap() == null ) {
                mappingTarget.setLeftDataMap( new LoopDataMapEntity() );
            }
            loopDataMapEntityToLoopDataMapEntity1( forLoopConditionsEntity.getLeftDataMap(), mappingTarget.getLeftDataMap() );
        }
        else {
            mappingTarget.setLeftDataMap( null );
        }
        if ( forLoopConditionsEntity.getRightDataMap() != null ) {
            if ( mappingTarget.getRightDataMap() == null ) {
                mappingTarget.setRightDataMap( new LoopDataMapEntity() );
            }
            loopDataMapEntityToLoopDataMapEntity1( forLoopConditionsEntity.getRightDataMap(), mappingTarget.getRightDataMap() );
        }
        else {
            mappingTarget.setRightDataMap( null );
        }
        if ( forLoopConditionsEntity.getLeftTestDataFunctionEntity() != null ) {
            if ( mappingTarget.getLeftTestDataFunctionEntity() == null ) {
                mappingTarget.setLeftTestDataFunctionEntity( new TestDataFunctionEntity() );
            }
            testDataFunctionEntityToTestDataFunctionEntity1( forLoopConditionsEntity.getLeftTestDataFunctionEntity(), mappingTarget.getLeftTestDataFunctionEntity() );
        }
        else {
            mappingTarget.setLeftTestDataFunctionEntity( null );
        }
        if ( forLoopConditionsEntity.getRightTestDataFunctionEntity() != null ) {
            if ( mappingTarget.getRightTestDataFunctionEntity() == null ) {
                mappingTarget.setRightTestDataFunctionEntity( new TestDataFunctionEntity() );
            }
            testDataFunctionEntityToTestDataFunctionEntity1( forLoopConditionsEntity.getRightTestDataFunctionEntity(), mappingTarget.getRightTestDataFunctionEntity() );
        }
        else {
            mappingTarget.setRightTestDataFunctionEntity( null );
        }
    }

    protected void stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity1(StepResultForLoopMetadataEntity stepResultForLoopMetadataEntity, StepResultForLoopMetadataEntity mappingTarget) {
        if ( stepResultForLoopMetadataEntity == null ) {
            return;
        }

        mappingTarget.setIndex( stepResultForLoopMetadataEntity.getIndex() );
        mappingTarget.setIteration( stepResultForLoopMetadataEntity.getIteration() );
        mappingTarget.setTestDataName( stepResultForLoopMetadataEntity.getTestDataName() );
        mappingTarget.setEmptyIterations( stepResultForLoopMetadataEntity.getEmptyIterations() );
        if ( stepResultForLoopMetadataEntity.getForLoopConditions() != null ) {
            if ( mappingTarget.getForLoopConditions() == null ) {
                mappingTarget.setForLoopConditions( new ForLoopConditionsEntity() );
            }
            forLoopConditionsEntityToForLoopConditionsEntity1( stepResultForLoopMetadataEntity.getForLoopConditions(), mappingTarget.getForLoopConditions() );
        }
        else {
            mappingTarget.setForLoopConditions( null );
        }
    }

    protected void keywordEntityToKeywordEntity1(KeywordEntity keywordEntity, KeywordEntity mappingTarget) {
        if ( keywordEntity == null ) {
            return;
        }

        if ( mappingTarget.getParameterList() != null ) {
            List<KeywordParemeterEntity> list = keywordParemeterEntityListToKeywordParemeterEntityList( keywordEntity.getParameterList() );
            if ( list != null ) {
                mappingTarget.getParameterList().clear();
                mappingTarget.getParameterList().addAll( list );
            }
            else {
                mappingTarget.setParameterList( null );
            }
        }
        else {
            List<KeywordParemeterEntity> list = keywordParemeterEntityListToKeywordParemeterEntityList( keywordEntity.getParameterList() );
            if ( list != null ) {
                mappingTarget.setParameterList( list );
            }
        }
    }

    protected void smartExecutionEntityToSmartExecutionEntity1(SmartExecutionEntity smartExecutionEntity, SmartExecutionEntity mappingTarget) {
        if ( smartExecutionEntity == null ) {
            return;
        }

        mappingTarget.setWaitUntilVisibleEnabled( smartExecutionEntity.getWaitUntilVisibleEnabled() );
        mappingTarget.setWaitUntilVisibleSeconds( smartExecutionEntity.getWaitUntilVisibleSeconds() );
        mappingTarget.setRetriesPerConditionEnabled( smartExecutionEntity.getRetriesPerConditionEnabled() );
        mappingTarget.setRetriesPerCondition( smartExecutionEntity.getRetriesPerCondition() );
        mappingTarget.setScrollToElementEnabled( smartExecutionEntity.getScrollToElementEnabled() );
        mappingTarget.setSmartBudgetEnabled( smartExecutionEntity.getSmartBudgetEnabled() );
        mappingTarget.setSmartBudgetSeconds( smartExecutionEntity.getSmartBudgetSeconds() );
        mappingTarget.setVerifyPerformedEnabled( smartExecutionEntity.getVerifyPerformedEnabled() );
        mappingTarget.setRetryOnVerifyFailEnabled( smartExecutionEntity.getRetryOnVerifyFailEnabled() );
        mappingTarget.setRetryOnVerifyFail( smartExecutionEntity.getRetryOnVerifyFail() );
        mappingTarget.setExecutionModel( smartExecutionEntity.getExecutionModel() );
    }

    protected void aPIStepRawBodyEntityToAPIStepRawBodyEntity1(APIStepRawBodyEntity aPIStepRawBodyEntity, APIStepRawBodyEntity mappingTarget) {
        if ( aPIStepRawBodyEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepRawBodyEntity.getId() );
        mappingTarget.setApiStepId( aPIStepRawBodyEntity.getApiStepId() );
        mappingTarget.setType( aPIStepRawBodyTypeToAPIStepRawBodyType( aPIStepRawBodyEntity.getType() ) );
        if ( mappingTarget.getPasswords() != null ) {
            List<String> list = aPIStepRawBodyEntity.getPasswords();
            if ( list != null ) {
                mappingTarget.getPasswords().clear();
                mappingTarget.getPasswords().addAll( list );
            }
            else {
                mappingTarget.setPasswords( null );
            }
        }
        else {
            List<String> list = aPIStepRawBodyEntity.getPasswords();
            if ( list != null ) {
                mappingTarget.setPasswords( new ArrayList<String>( list ) );
            }
        }
        mappingTarget.setOriginalBody( aPIStepRawBodyEntity.getOriginalBody() );
        mappingTarget.setBody( aPIStepRawBodyEntity.getBody() );
    }

    protected void aPIStepBinaryBodyEntityToAPIStepBinaryBodyEntity1(APIStepBinaryBodyEntity aPIStepBinaryBodyEntity, APIStepBinaryBodyEntity mappingTarget) {
        if ( aPIStepBinaryBodyEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepBinaryBodyEntity.getId() );
        mappingTarget.setApiStepId( aPIStepBinaryBodyEntity.getApiStepId() );
        mappingTarget.setFileUploadId( aPIStepBinaryBodyEntity.getFileUploadId() );
        mappingTarget.setFileUrl( aPIStepBinaryBodyEntity.getFileUrl() );
    }

    protected void aPIStepGraphQLQueryEntityToAPIStepGraphQLQueryEntity1(APIStepGraphQLQueryEntity aPIStepGraphQLQueryEntity, APIStepGraphQLQueryEntity mappingTarget) {
        if ( aPIStepGraphQLQueryEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepGraphQLQueryEntity.getId() );
        mappingTarget.setApiStepId( aPIStepGraphQLQueryEntity.getApiStepId() );
        if ( mappingTarget.getPasswords() != null ) {
            List<String> list = aPIStepGraphQLQueryEntity.getPasswords();
            if ( list != null ) {
                mappingTarget.getPasswords().clear();
                mappingTarget.getPasswords().addAll( list );
            }
            else {
                mappingTarget.setPasswords( null );
            }
        }
        else {
            List<String> list = aPIStepGraphQLQueryEntity.getPasswords();
            if ( list != null ) {
                mappingTarget.setPasswords( new ArrayList<String>( list ) );
            }
        }
        mappingTarget.setOriginalBody( aPIStepGraphQLQueryEntity.getOriginalBody() );
        mappingTarget.setBody( aPIStepGraphQLQueryEntity.getBody() );
        mappingTarget.setVariablesId( aPIStepGraphQLQueryEntity.getVariablesId() );
        mappingTarget.setSchema( aPIStepGraphQLSchemaTypeToAPIStepGraphQLSchemaType( aPIStepGraphQLQueryEntity.getSchema() ) );
        mappingTarget.setFunctionId( aPIStepGraphQLQueryEntity.getFunctionId() );
    }

    protected void aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1(APIStepTestDataFunctionEntity aPIStepTestDataFunctionEntity, APIStepTestDataFunctionEntity mappingTarget) {
        if ( aPIStepTestDataFunctionEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepTestDataFunctionEntity.getId() );
        mappingTarget.setClassPackage( aPIStepTestDataFunctionEntity.getClassPackage() );
        mappingTarget.setClassName( aPIStepTestDataFunctionEntity.getClassName() );
        mappingTarget.setFunctionName( aPIStepTestDataFunctionEntity.getFunctionName() );
        mappingTarget.setBinaryFileUrl( aPIStepTestDataFunctionEntity.getBinaryFileUrl() );
        mappingTarget.setCustomFunctionType( customFunctionTypeToCustomFunctionType1( aPIStepTestDataFunctionEntity.getCustomFunctionType() ) );
        mappingTarget.setLib( aPIStepTestDataFunctionEntity.getLib() );
        if ( mappingTarget.getArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepTestDataFunctionEntity.getArguments() );
            if ( list != null ) {
                mappingTarget.getArguments().clear();
                mappingTarget.getArguments().addAll( list );
            }
            else {
                mappingTarget.setArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepTestDataFunctionEntity.getArguments() );
            if ( list != null ) {
                mappingTarget.setArguments( list );
            }
        }
        if ( mappingTarget.getArgumentTypes() != null ) {
            Map<String, String> map = aPIStepTestDataFunctionEntity.getArgumentTypes();
            if ( map != null ) {
                mappingTarget.getArgumentTypes().clear();
                mappingTarget.getArgumentTypes().putAll( map );
            }
            else {
                mappingTarget.setArgumentTypes( null );
            }
        }
        else {
            Map<String, String> map = aPIStepTestDataFunctionEntity.getArgumentTypes();
            if ( map != null ) {
                mappingTarget.setArgumentTypes( new HashMap<String, String>( map ) );
            }
        }
        mappingTarget.setIsKibbutzFn( aPIStepTestDataFunctionEntity.getIsKibbutzFn() );
        mappingTarget.setFixedArguments( aPIStepTestDataFunctionEntity.getFixedArguments() );
        mappingTarget.setHasDataMap( aPIStepTestDataFunctionEntity.getHasDataMap() );
    }

    protected void aPIStepBasicAuthenticationEntityToAPIStepBasicAuthenticationEntity1(APIStepBasicAuthenticationEntity aPIStepBasicAuthenticationEntity, APIStepBasicAuthenticationEntity mappingTarget) {
        if ( aPIStepBasicAuthenticationEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepBasicAuthenticationEntity.getId() );
        mappingTarget.setApiStepId( aPIStepBasicAuthenticationEntity.getApiStepId() );
        mappingTarget.setUsername( aPIStepBasicAuthenticationEntity.getUsername() );
        mappingTarget.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepBasicAuthenticationEntity.getUsernameType() ) );
        mappingTarget.setUsernameFunctionId( aPIStepBasicAuthenticationEntity.getUsernameFunctionId() );
        if ( aPIStepBasicAuthenticationEntity.getUsernameTestDataFunction() != null ) {
            if ( mappingTarget.getUsernameTestDataFunction() == null ) {
                mappingTarget.setUsernameTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepBasicAuthenticationEntity.getUsernameTestDataFunction(), mappingTarget.getUsernameTestDataFunction() );
        }
        else {
            mappingTarget.setUsernameTestDataFunction( null );
        }
        mappingTarget.setPassword( aPIStepBasicAuthenticationEntity.getPassword() );
        mappingTarget.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepBasicAuthenticationEntity.getPasswordType() ) );
        mappingTarget.setPasswordFunctionId( aPIStepBasicAuthenticationEntity.getPasswordFunctionId() );
        if ( aPIStepBasicAuthenticationEntity.getPasswordTestDataFunction() != null ) {
            if ( mappingTarget.getPasswordTestDataFunction() == null ) {
                mappingTarget.setPasswordTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepBasicAuthenticationEntity.getPasswordTestDataFunction(), mappingTarget.getPasswordTestDataFunction() );
        }
        else {
            mappingTarget.setPasswordTestDataFunction( null );
        }
        mappingTarget.setIsUserNameEncrypted( aPIStepBasicAuthenticationEntity.getIsUserNameEncrypted() );
        mappingTarget.setIsPasswordEncrypted( aPIStepBasicAuthenticationEntity.getIsPasswordEncrypted() );
    }

    protected void aPIStepOauth2AuthenticationEntityToAPIStepOauth2AuthenticationEntity1(APIStepOauth2AuthenticationEntity aPIStepOauth2AuthenticationEntity, APIStepOauth2AuthenticationEntity mappingTarget) {
        if ( aPIStepOauth2AuthenticationEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepOauth2AuthenticationEntity.getId() );
        mappingTarget.setApiStepId( aPIStepOauth2AuthenticationEntity.getApiStepId() );
        mappingTarget.setGrantType( aPIStepOauth2GrantTypeToAPIStepOauth2GrantType( aPIStepOauth2AuthenticationEntity.getGrantType() ) );
        mappingTarget.setCallbackUrl( aPIStepOauth2AuthenticationEntity.getCallbackUrl() );
        mappingTarget.setCallbackUrlType( aPIStepOauth2CallbackUrlTypeToAPIStepOauth2CallbackUrlType( aPIStepOauth2AuthenticationEntity.getCallbackUrlType() ) );
        mappingTarget.setCallbackUrlFunctionId( aPIStepOauth2AuthenticationEntity.getCallbackUrlFunctionId() );
        if ( mappingTarget.getCallbackUrlDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getCallbackUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getCallbackUrlDataGeneratorArguments().clear();
                mappingTarget.getCallbackUrlDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setCallbackUrlDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getCallbackUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setCallbackUrlDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getCallbackUrlTestDataFunction() != null ) {
            if ( mappingTarget.getCallbackUrlTestDataFunction() == null ) {
                mappingTarget.setCallbackUrlTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getCallbackUrlTestDataFunction(), mappingTarget.getCallbackUrlTestDataFunction() );
        }
        else {
            mappingTarget.setCallbackUrlTestDataFunction( null );
        }
        mappingTarget.setAuthorizationUrl( aPIStepOauth2AuthenticationEntity.getAuthorizationUrl() );
        mappingTarget.setAuthorizationUrlType( aPIStepOauth2AuthorizationUrlTypeToAPIStepOauth2AuthorizationUrlType( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlType() ) );
        mappingTarget.setAuthorizationUrlFunctionId( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlFunctionId() );
        if ( mappingTarget.getAuthorizationUrlDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getAuthorizationUrlDataGeneratorArguments().clear();
                mappingTarget.getAuthorizationUrlDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setAuthorizationUrlDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setAuthorizationUrlDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlTestDataFunction() != null ) {
            if ( mappingTarget.getAuthorizationUrlTestDataFunction() == null ) {
                mappingTarget.setAuthorizationUrlTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlTestDataFunction(), mappingTarget.getAuthorizationUrlTestDataFunction() );
        }
        else {
            mappingTarget.setAuthorizationUrlTestDataFunction( null );
        }
        mappingTarget.setAccessTokenUrl( aPIStepOauth2AuthenticationEntity.getAccessTokenUrl() );
        mappingTarget.setAccessTokenUrlType( aPIStepOauth2AccessTokenUrlTypeToAPIStepOauth2AccessTokenUrlType( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlType() ) );
        mappingTarget.setAccessTokenUrlFunctionId( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlFunctionId() );
        if ( mappingTarget.getAccessTokenUrlDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getAccessTokenUrlDataGeneratorArguments().clear();
                mappingTarget.getAccessTokenUrlDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setAccessTokenUrlDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setAccessTokenUrlDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlTestDataFunction() != null ) {
            if ( mappingTarget.getAccessTokenUrlTestDataFunction() == null ) {
                mappingTarget.setAccessTokenUrlTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlTestDataFunction(), mappingTarget.getAccessTokenUrlTestDataFunction() );
        }
        else {
            mappingTarget.setAccessTokenUrlTestDataFunction( null );
        }
        mappingTarget.setClientId( aPIStepOauth2AuthenticationEntity.getClientId() );
        mappingTarget.setClientIdType( aPIStepOauth2ClientIdTypeToAPIStepOauth2ClientIdType( aPIStepOauth2AuthenticationEntity.getClientIdType() ) );
        mappingTarget.setClientIdFunctionId( aPIStepOauth2AuthenticationEntity.getClientIdFunctionId() );
        if ( mappingTarget.getClientIdDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getClientIdDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getClientIdDataGeneratorArguments().clear();
                mappingTarget.getClientIdDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setClientIdDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getClientIdDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setClientIdDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getClientIdTestDataFunction() != null ) {
            if ( mappingTarget.getClientIdTestDataFunction() == null ) {
                mappingTarget.setClientIdTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getClientIdTestDataFunction(), mappingTarget.getClientIdTestDataFunction() );
        }
        else {
            mappingTarget.setClientIdTestDataFunction( null );
        }
        mappingTarget.setClientSecret( aPIStepOauth2AuthenticationEntity.getClientSecret() );
        mappingTarget.setClientSecretType( aPIStepOauth2ClientSecretTypeToAPIStepOauth2ClientSecretType( aPIStepOauth2AuthenticationEntity.getClientSecretType() ) );
        mappingTarget.setClientSecretFunctionId( aPIStepOauth2AuthenticationEntity.getClientSecretFunctionId() );
        if ( mappingTarget.getClientSecretDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getClientSecretDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getClientSecretDataGeneratorArguments().clear();
                mappingTarget.getClientSecretDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setClientSecretDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getClientSecretDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setClientSecretDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getClientSecretTestDataFunction() != null ) {
            if ( mappingTarget.getClientSecretTestDataFunction() == null ) {
                mappingTarget.setClientSecretTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getClientSecretTestDataFunction(), mappingTarget.getClientSecretTestDataFunction() );
        }
        else {
            mappingTarget.setClientSecretTestDataFunction( null );
        }
        mappingTarget.setScope( aPIStepOauth2AuthenticationEntity.getScope() );
        mappingTarget.setScopeType( aPIStepOauth2ScopeTypeToAPIStepOauth2ScopeType( aPIStepOauth2AuthenticationEntity.getScopeType() ) );
        mappingTarget.setScopeFunctionId( aPIStepOauth2AuthenticationEntity.getScopeFunctionId() );
        if ( mappingTarget.getScopeDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getScopeDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getScopeDataGeneratorArguments().clear();
                mappingTarget.getScopeDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setScopeDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getScopeDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setScopeDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getScopeTestDataFunction() != null ) {
            if ( mappingTarget.getScopeTestDataFunction() == null ) {
                mappingTarget.setScopeTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getScopeTestDataFunction(), mappingTarget.getScopeTestDataFunction() );
        }
        else {
            mappingTarget.setScopeTestDataFunction( null );
        }
        mappingTarget.setState( aPIStepOauth2AuthenticationEntity.getState() );
        mappingTarget.setStateType( aPIStepOauth2StateTypeToAPIStepOauth2StateType( aPIStepOauth2AuthenticationEntity.getStateType() ) );
        mappingTarget.setStateFunctionId( aPIStepOauth2AuthenticationEntity.getStateFunctionId() );
        if ( mappingTarget.getStateDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getStateDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getStateDataGeneratorArguments().clear();
                mappingTarget.getStateDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setStateDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getStateDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setStateDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getStateTestDataFunction() != null ) {
            if ( mappingTarget.getStateTestDataFunction() == null ) {
                mappingTarget.setStateTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getStateTestDataFunction(), mappingTarget.getStateTestDataFunction() );
        }
        else {
            mappingTarget.setStateTestDataFunction( null );
        }
        mappingTarget.setClientAuthenticationType( aPIStepOauth2ClientAuthTypeToAPIStepOauth2ClientAuthType( aPIStepOauth2AuthenticationEntity.getClientAuthenticationType() ) );
        mappingTarget.setCodeChallengeMethod( aPIStepOauth2CodeChallengeMethodToAPIStepOauth2CodeChallengeMethod( aPIStepOauth2AuthenticationEntity.getCodeChallengeMethod() ) );
        mappingTarget.setCodeVerifier( aPIStepOauth2AuthenticationEntity.getCodeVerifier() );
        mappingTarget.setCodeVerifierType( aPIStepOauth2CodeVerifierTypeToAPIStepOauth2CodeVerifierType( aPIStepOauth2AuthenticationEntity.getCodeVerifierType() ) );
        mappingTarget.setCodeVerifierFunctionId( aPIStepOauth2AuthenticationEntity.getCodeVerifierFunctionId() );
        if ( mappingTarget.getCodeVerifierDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getCodeVerifierDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getCodeVerifierDataGeneratorArguments().clear();
                mappingTarget.getCodeVerifierDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setCodeVerifierDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getCodeVerifierDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setCodeVerifierDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getCodeVerifierTestDataFunction() != null ) {
            if ( mappingTarget.getCodeVerifierTestDataFunction() == null ) {
                mappingTarget.setCodeVerifierTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getCodeVerifierTestDataFunction(), mappingTarget.getCodeVerifierTestDataFunction() );
        }
        else {
            mappingTarget.setCodeVerifierTestDataFunction( null );
        }
        mappingTarget.setUsername( aPIStepOauth2AuthenticationEntity.getUsername() );
        mappingTarget.setUsernameType( aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType( aPIStepOauth2AuthenticationEntity.getUsernameType() ) );
        mappingTarget.setUsernameFunctionId( aPIStepOauth2AuthenticationEntity.getUsernameFunctionId() );
        if ( mappingTarget.getUsernameDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getUsernameDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getUsernameDataGeneratorArguments().clear();
                mappingTarget.getUsernameDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setUsernameDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getUsernameDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setUsernameDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getUsernameTestDataFunction() != null ) {
            if ( mappingTarget.getUsernameTestDataFunction() == null ) {
                mappingTarget.setUsernameTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getUsernameTestDataFunction(), mappingTarget.getUsernameTestDataFunction() );
        }
        else {
            mappingTarget.setUsernameTestDataFunction( null );
        }
        mappingTarget.setPassword( aPIStepOauth2AuthenticationEntity.getPassword() );
        mappingTarget.setPasswordType( aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType( aPIStepOauth2AuthenticationEntity.getPasswordType() ) );
        mappingTarget.setPasswordFunctionId( aPIStepOauth2AuthenticationEntity.getPasswordFunctionId() );
        if ( mappingTarget.getPasswordDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getPasswordDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getPasswordDataGeneratorArguments().clear();
                mappingTarget.getPasswordDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setPasswordDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getPasswordDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setPasswordDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getPasswordTestDataFunction() != null ) {
            if ( mappingTarget.getPasswordTestDataFunction() == null ) {
                mappingTarget.setPasswordTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getPasswordTestDataFunction(), mappingTarget.getPasswordTestDataFunction() );
        }
        else {
            mappingTarget.setPasswordTestDataFunction( null );
        }
        mappingTarget.setAccessToken( aPIStepOauth2AuthenticationEntity.getAccessToken() );
        mappingTarget.setAccessTokenType( aPIStepOauth2AccessTokenTypeToAPIStepOauth2AccessTokenType( aPIStepOauth2AuthenticationEntity.getAccessTokenType() ) );
        mappingTarget.setAccessTokenFunctionId( aPIStepOauth2AuthenticationEntity.getAccessTokenFunctionId() );
        if ( mappingTarget.getAccessTokenDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAccessTokenDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getAccessTokenDataGeneratorArguments().clear();
                mappingTarget.getAccessTokenDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setAccessTokenDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAccessTokenDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setAccessTokenDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getAccessTokenTestDataFunction() != null ) {
            if ( mappingTarget.getAccessTokenTestDataFunction() == null ) {
                mappingTarget.setAccessTokenTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getAccessTokenTestDataFunction(), mappingTarget.getAccessTokenTestDataFunction() );
        }
        else {
            mappingTarget.setAccessTokenTestDataFunction( null );
        }
        mappingTarget.setAccessTokenExpiryTime( aPIStepOauth2AuthenticationEntity.getAccessTokenExpiryTime() );
        mappingTarget.setRefreshToken( aPIStepOauth2AuthenticationEntity.getRefreshToken() );
        mappingTarget.setRefreshTokenType( aPIStepOauth2RefreshTokenTypeToAPIStepOauth2RefreshTokenType( aPIStepOauth2AuthenticationEntity.getRefreshTokenType() ) );
        mappingTarget.setRefreshTokenFunctionId( aPIStepOauth2AuthenticationEntity.getRefreshTokenFunctionId() );
        if ( mappingTarget.getRefreshTokenDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getRefreshTokenDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getRefreshTokenDataGeneratorArguments().clear();
                mappingTarget.getRefreshTokenDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setRefreshTokenDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getRefreshTokenDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setRefreshTokenDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getRefreshTokenTestDataFunction() != null ) {
            if ( mappingTarget.getRefreshTokenTestDataFunction() == null ) {
                mappingTarget.setRefreshTokenTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getRefreshTokenTestDataFunction(), mappingTarget.getRefreshTokenTestDataFunction() );
        }
        else {
            mappingTarget.setRefreshTokenTestDataFunction( null );
        }
        mappingTarget.setRefreshTokenUrl( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrl() );
        mappingTarget.setRefreshTokenUrlType( aPIStepOauth2RefreshTokenUrlTypeToAPIStepOauth2RefreshTokenUrlType( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlType() ) );
        mappingTarget.setRefreshTokenUrlFunctionId( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlFunctionId() );
        if ( mappingTarget.getRefreshTokenUrlDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getRefreshTokenUrlDataGeneratorArguments().clear();
                mappingTarget.getRefreshTokenUrlDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setRefreshTokenUrlDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setRefreshTokenUrlDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlTestDataFunction() != null ) {
            if ( mappingTarget.getRefreshTokenUrlTestDataFunction() == null ) {
                mappingTarget.setRefreshTokenUrlTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlTestDataFunction(), mappingTarget.getRefreshTokenUrlTestDataFunction() );
        }
        else {
            mappingTarget.setRefreshTokenUrlTestDataFunction( null );
        }
        mappingTarget.setIsEncryptedCallbackUrl( aPIStepOauth2AuthenticationEntity.getIsEncryptedCallbackUrl() );
        mappingTarget.setIsEncryptedAuthorizationUrl( aPIStepOauth2AuthenticationEntity.getIsEncryptedAuthorizationUrl() );
        mappingTarget.setIsEncryptedAccessTokenUrl( aPIStepOauth2AuthenticationEntity.getIsEncryptedAccessTokenUrl() );
        mappingTarget.setIsEncryptedClientId( aPIStepOauth2AuthenticationEntity.getIsEncryptedClientId() );
        mappingTarget.setIsEncryptedClientSecret( aPIStepOauth2AuthenticationEntity.getIsEncryptedClientSecret() );
        mappingTarget.setIsEncryptedScope( aPIStepOauth2AuthenticationEntity.getIsEncryptedScope() );
        mappingTarget.setIsEncryptedState( aPIStepOauth2AuthenticationEntity.getIsEncryptedState() );
        mappingTarget.setIsEncryptedCodeVerifier( aPIStepOauth2AuthenticationEntity.getIsEncryptedCodeVerifier() );
        mappingTarget.setIsEncryptedUsername( aPIStepOauth2AuthenticationEntity.getIsEncryptedUsername() );
        mappingTarget.setIsEncryptedPassword( aPIStepOauth2AuthenticationEntity.getIsEncryptedPassword() );
        mappingTarget.setIsEncryptedAccessToken( aPIStepOauth2AuthenticationEntity.getIsEncryptedAccessToken() );
        mappingTarget.setIsEncryptedRefreshToken( aPIStepOauth2AuthenticationEntity.getIsEncryptedRefreshToken() );
        mappingTarget.setIsEncryptedRefreshTokenUrl( aPIStepOauth2AuthenticationEntity.getIsEncryptedRefreshTokenUrl() );
    }

    protected void aPIStepHawkAuthenticationEntityToAPIStepHawkAuthenticationEntity1(APIStepHawkAuthenticationEntity aPIStepHawkAuthenticationEntity, APIStepHawkAuthenticationEntity mappingTarget) {
        if ( aPIStepHawkAuthenticationEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepHawkAuthenticationEntity.getId() );
        mappingTarget.setApiStepId( aPIStepHawkAuthenticationEntity.getApiStepId() );
        mappingTarget.setAuthId( aPIStepHawkAuthenticationEntity.getAuthId() );
        mappingTarget.setAuthKey( aPIStepHawkAuthenticationEntity.getAuthKey() );
        mappingTarget.setAlgorithm( aPIStepHawkAlgorithmToAPIStepHawkAlgorithm( aPIStepHawkAuthenticationEntity.getAlgorithm() ) );
        mappingTarget.setUser( aPIStepHawkAuthenticationEntity.getUser() );
        mappingTarget.setNonce( aPIStepHawkAuthenticationEntity.getNonce() );
        mappingTarget.setExt( aPIStepHawkAuthenticationEntity.getExt() );
        mappingTarget.setApp( aPIStepHawkAuthenticationEntity.getApp() );
        mappingTarget.setDlg( aPIStepHawkAuthenticationEntity.getDlg() );
        mappingTarget.setTimestamp( aPIStepHawkAuthenticationEntity.getTimestamp() );
        mappingTarget.setAuthIdType( aPIStepHawkAuthIdTypeToAPIStepHawkAuthIdType( aPIStepHawkAuthenticationEntity.getAuthIdType() ) );
        mappingTarget.setAuthIdFunctionId( aPIStepHawkAuthenticationEntity.getAuthIdFunctionId() );
        if ( aPIStepHawkAuthenticationEntity.getAuthIdTestDataFunction() != null ) {
            if ( mappingTarget.getAuthIdTestDataFunction() == null ) {
                mappingTarget.setAuthIdTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getAuthIdTestDataFunction(), mappingTarget.getAuthIdTestDataFunction() );
        }
        else {
            mappingTarget.setAuthIdTestDataFunction( null );
        }
        mappingTarget.setAuthKeyType( aPIStepHawkAuthKeyTypeToAPIStepHawkAuthKeyType( aPIStepHawkAuthenticationEntity.getAuthKeyType() ) );
        mappingTarget.setAuthKeyFunctionId( aPIStepHawkAuthenticationEntity.getAuthKeyFunctionId() );
        if ( aPIStepHawkAuthenticationEntity.getAuthKeyTestDataFunction() != null ) {
            if ( mappingTarget.getAuthKeyTestDataFunction() == null ) {
                mappingTarget.setAuthKeyTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getAuthKeyTestDataFunction(), mappingTarget.getAuthKeyTestDataFunction() );
        }
        else {
            mappingTarget.setAuthKeyTestDataFunction( null );
        }
        mappingTarget.setUserType( aPIStepHawkUserTypeToAPIStepHawkUserType( aPIStepHawkAuthenticationEntity.getUserType() ) );
        mappingTarget.setNonceType( aPIStepHawkNonceTypeToAPIStepHawkNonceType( aPIStepHawkAuthenticationEntity.getNonceType() ) );
        mappingTarget.setExtType( aPIStepHawkExtTypeToAPIStepHawkExtType( aPIStepHawkAuthenticationEntity.getExtType() ) );
        mappingTarget.setAppType( aPIStepHawkAppTypeToAPIStepHawkAppType( aPIStepHawkAuthenticationEntity.getAppType() ) );
        mappingTarget.setDlgType( aPIStepHawkDlgTypeToAPIStepHawkDlgType( aPIStepHawkAuthenticationEntity.getDlgType() ) );
        mappingTarget.setUserFunctionId( aPIStepHawkAuthenticationEntity.getUserFunctionId() );
        mappingTarget.setNonceFunctionId( aPIStepHawkAuthenticationEntity.getNonceFunctionId() );
        mappingTarget.setExtFunctionId( aPIStepHawkAuthenticationEntity.getExtFunctionId() );
        mappingTarget.setAppFunctionId( aPIStepHawkAuthenticationEntity.getAppFunctionId() );
        mappingTarget.setDlgFunctionId( aPIStepHawkAuthenticationEntity.getDlgFunctionId() );
        if ( aPIStepHawkAuthenticationEntity.getUserTestDataFunction() != null ) {
            if ( mappingTarget.getUserTestDataFunction() == null ) {
                mappingTarget.setUserTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getUserTestDataFunction(), mappingTarget.getUserTestDataFunction() );
        }
        else {
            mappingTarget.setUserTestDataFunction( null );
        }
        if ( aPIStepHawkAuthenticationEntity.getNonceTestDataFunction() != null ) {
            if ( mappingTarget.getNonceTestDataFunction() == null ) {
                mappingTarget.setNonceTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getNonceTestDataFunction(), mappingTarget.getNonceTestDataFunction() );
        }
        else {
            mappingTarget.setNonceTestDataFunction( null );
        }
        if ( aPIStepHawkAuthenticationEntity.getExtTestDataFunction() != null ) {
            if ( mappingTarget.getExtTestDataFunction() == null ) {
                mappingTarget.setExtTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getExtTestDataFunction(), mappingTarget.getExtTestDataFunction() );
        }
        else {
            mappingTarget.setExtTestDataFunction( null );
        }
        if ( aPIStepHawkAuthenticationEntity.getAppTestDataFunction() != null ) {
            if ( mappingTarget.getAppTestDataFunction() == null ) {
                mappingTarget.setAppTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getAppTestDataFunction(), mappingTarget.getAppTestDataFunction() );
        }
        else {
            mappingTarget.setAppTestDataFunction( null );
        }
        if ( aPIStepHawkAuthenticationEntity.getDlgTestDataFunction() != null ) {
            if ( mappingTarget.getDlgTestDataFunction() == null ) {
                mappingTarget.setDlgTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getDlgTestDataFunction(), mappingTarget.getDlgTestDataFunction() );
        }
        else {
            mappingTarget.setDlgTestDataFunction( null );
        }
        mappingTarget.setIsEncryptedAuthId( aPIStepHawkAuthenticationEntity.getIsEncryptedAuthId() );
        mappingTarget.setIsEncryptedAuthKey( aPIStepHawkAuthenticationEntity.getIsEncryptedAuthKey() );
        mappingTarget.setIsEncryptedUser( aPIStepHawkAuthenticationEntity.getIsEncryptedUser() );
        mappingTarget.setIsEncryptedExt( aPIStepHawkAuthenticationEntity.getIsEncryptedExt() );
        mappingTarget.setIsEncryptedNonce( aPIStepHawkAuthenticationEntity.getIsEncryptedNonce() );
        mappingTarget.setIsEncryptedDlg( aPIStepHawkAuthenticationEntity.getIsEncryptedDlg() );
        mappingTarget.setIsEncryptedApp( aPIStepHawkAuthenticationEntity.getIsEncryptedApp() );
    }

    protected void aPIStepNtlmAuthenticationEntityToAPIStepNtlmAuthenticationEntity1(APIStepNtlmAuthenticationEntity aPIStepNtlmAuthenticationEntity, APIStepNtlmAuthenticationEntity mappingTarget) {
        if ( aPIStepNtlmAuthenticationEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepNtlmAuthenticationEntity.getId() );
        mappingTarget.setApiStepId( aPIStepNtlmAuthenticationEntity.getApiStepId() );
        mappingTarget.setUsername( aPIStepNtlmAuthenticationEntity.getUsername() );
        mappingTarget.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepNtlmAuthenticationEntity.getUsernameType() ) );
        mappingTarget.setUsernameFunctionId( aPIStepNtlmAuthenticationEntity.getUsernameFunctionId() );
        if ( aPIStepNtlmAuthenticationEntity.getUsernameTestDataFunction() != null ) {
            if ( mappingTarget.getUsernameTestDataFunction() == null ) {
                mappingTarget.setUsernameTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepNtlmAuthenticationEntity.getUsernameTestDataFunction(), mappingTarget.getUsernameTestDataFunction() );
        }
        else {
            mappingTarget.setUsernameTestDataFunction( null );
        }
        mappingTarget.setPassword( aPIStepNtlmAuthenticationEntity.getPassword() );
        mappingTarget.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepNtlmAuthenticationEntity.getPasswordType() ) );
        mappingTarget.setPasswordFunctionId( aPIStepNtlmAuthenticationEntity.getPasswordFunctionId() );
        if ( aPIStepNtlmAuthenticationEntity.getPasswordTestDataFunction() != null ) {
            if ( mappingTarget.getPasswordTestDataFunction() == null ) {
                mappingTarget.setPasswordTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepNtlmAuthenticationEntity.getPasswordTestDataFunction(), mappingTarget.getPasswordTestDataFunction() );
        }
        else {
            mappingTarget.setPasswordTestDataFunction( null );
        }
        mappingTarget.setWorkstation( aPIStepNtlmAuthenticationEntity.getWorkstation() );
        mappingTarget.setDomain( aPIStepNtlmAuthenticationEntity.getDomain() );
        mappingTarget.setDomainType( aPIStepDomainTypeToAPIStepDomainType( aPIStepNtlmAuthenticationEntity.getDomainType() ) );
        mappingTarget.setDomainFunctionId( aPIStepNtlmAuthenticationEntity.getDomainFunctionId() );
        mappingTarget.setWorkstationType( aPIStepWorkstationTypeToAPIStepWorkstationType( aPIStepNtlmAuthenticationEntity.getWorkstationType() ) );
        mappingTarget.setWorkstationFunctionId( aPIStepNtlmAuthenticationEntity.getWorkstationFunctionId() );
        if ( aPIStepNtlmAuthenticationEntity.getDomainTestDataFunction() != null ) {
            if ( mappingTarget.getDomainTestDataFunction() == null ) {
                mappingTarget.setDomainTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepNtlmAuthenticationEntity.getDomainTestDataFunction(), mappingTarget.getDomainTestDataFunction() );
        }
        else {
            mappingTarget.setDomainTestDataFunction( null );
        }
        if ( aPIStepNtlmAuthenticationEntity.getWorkstationTestDataFunction() != null ) {
            if ( mappingTarget.getWorkstationTestDataFunction() == null ) {
                mappingTarget.setWorkstationTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepNtlmAuthenticationEntity.getWorkstationTestDataFunction(), mappingTarget.getWorkstationTestDataFunction() );
        }
        else {
            mappingTarget.setWorkstationTestDataFunction( null );
        }
        mappingTarget.setIsEncryptedUserName( aPIStepNtlmAuthenticationEntity.getIsEncryptedUserName() );
        mappingTarget.setIsEncryptedPassword( aPIStepNtlmAuthenticationEntity.getIsEncryptedPassword() );
        mappingTarget.setIsEncryptedDomain( aPIStepNtlmAuthenticationEntity.getIsEncryptedDomain() );
        mappingTarget.setIsEncryptedWorkstation( aPIStepNtlmAuthenticationEntity.getIsEncryptedWorkstation() );
    }

    protected void aPIStepAdvancedSettingsEntityToAPIStepAdvancedSettingsEntity1(APIStepAdvancedSettingsEntity aPIStepAdvancedSettingsEntity, APIStepAdvancedSettingsEntity mappingTarget) {
        if ( aPIStepAdvancedSettingsEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepAdvancedSettingsEntity.getId() );
        mappingTarget.setApiStepId( aPIStepAdvancedSettingsEntity.getApiStepId() );
        mappingTarget.setFollowRedirect( aPIStepAdvancedSettingsEntity.getFollowRedirect() );
        mappingTarget.setEnableSslVerification( aPIStepAdvancedSettingsEntity.getEnableSslVerification() );
        mappingTarget.setFollowOriginalHttpMethodOnRedirect( aPIStepAdvancedSettingsEntity.getFollowOriginalHttpMethodOnRedirect() );
        mappingTarget.setFollowAuthorizationHeader( aPIStepAdvancedSettingsEntity.getFollowAuthorizationHeader() );
        mappingTarget.setRemoveReferrerOnRedirect( aPIStepAdvancedSettingsEntity.getRemoveReferrerOnRedirect() );
        mappingTarget.setEncodeUrls( aPIStepAdvancedSettingsEntity.getEncodeUrls() );
        mappingTarget.setUseServerCipher( aPIStepAdvancedSettingsEntity.getUseServerCipher() );
        mappingTarget.setMaxRedirections( aPIStepAdvancedSettingsEntity.getMaxRedirections() );
        if ( mappingTarget.getProtocolsDisableDuringHandshake() != null ) {
            List<String> list = aPIStepAdvancedSettingsEntity.getProtocolsDisableDuringHandshake();
            if ( list != null ) {
                mappingTarget.getProtocolsDisableDuringHandshake().clear();
                mappingTarget.getProtocolsDisableDuringHandshake().addAll( list );
            }
            else {
                mappingTarget.setProtocolsDisableDuringHandshake( null );
            }
        }
        else {
            List<String> list = aPIStepAdvancedSettingsEntity.getProtocolsDisableDuringHandshake();
            if ( list != null ) {
                mappingTarget.setProtocolsDisableDuringHandshake( new ArrayList<String>( list ) );
            }
        }
        if ( mappingTarget.getCipherSuiteSelection() != null ) {
            List<String> list = aPIStepAdvancedSettingsEntity.getCipherSuiteSelection();
            if ( list != null ) {
                mappingTarget.getCipherSuiteSelection().clear();
                mappingTarget.getCipherSuiteSelection().addAll( list );
            }
            else {
                mappingTarget.setCipherSuiteSelection( null );
            }
        }
        else {
            List<String> list = aPIStepAdvancedSettingsEntity.getCipherSuiteSelection();
            if ( list != null ) {
                mappingTarget.setCipherSuiteSelection( new ArrayList<String>( list ) );
            }
        }
        mappingTarget.setRequestTimeout( aPIStepAdvancedSettingsEntity.getRequestTimeout() );
        mappingTarget.setConnectTunnelName( aPIStepAdvancedSettingsEntity.getConnectTunnelName() );
        mappingTarget.setConnectTunnelHostname( aPIStepAdvancedSettingsEntity.getConnectTunnelHostname() );
        mappingTarget.setConnectTunnelPort( aPIStepAdvancedSettingsEntity.getConnectTunnelPort() );
        if ( mappingTarget.getMockServerHeaders() != null ) {
            Map<String, String> map = aPIStepAdvancedSettingsEntity.getMockServerHeaders();
            if ( map != null ) {
                mappingTarget.getMockServerHeaders().clear();
                mappingTarget.getMockServerHeaders().putAll( map );
            }
            else {
                mappingTarget.setMockServerHeaders( null );
            }
        }
        else {
            Map<String, String> map = aPIStepAdvancedSettingsEntity.getMockServerHeaders();
            if ( map != null ) {
                mappingTarget.setMockServerHeaders( new HashMap<String, String>( map ) );
            }
        }
        mappingTarget.setEnableAdvancedJSONPathEvaluation( aPIStepAdvancedSettingsEntity.getEnableAdvancedJSONPathEvaluation() );
        mappingTarget.setCookieManagement( aPIStepAdvancedSettingsEntity.getCookieManagement() );
        if ( mappingTarget.getClientCertificates() != null ) {
            List<ClientCertificateSettings> list2 = clientCertificateSettingsListToClientCertificateSettingsList( aPIStepAdvancedSettingsEntity.getClientCertificates() );
            if ( list2 != null ) {
                mappingTarget.getClientCertificates().clear();
                mappingTarget.getClientCertificates().addAll( list2 );
            }
            else {
                mappingTarget.setClientCertificates( null );
            }
        }
        else {
            List<ClientCertificateSettings> list2 = clientCertificateSettingsListToClientCertificateSettingsList( aPIStepAdvancedSettingsEntity.getClientCertificates() );
            if ( list2 != null ) {
                mappingTarget.setClientCertificates( list2 );
            }
        }
    }

    protected void salesforceAPIStepDetailsEntityToSalesforceAPIStepDetailsEntity1(SalesforceAPIStepDetailsEntity entity, SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntity1) {
        if ( entity == null ) {
            return;
        }

        salesforceAPIStepDetailsEntity1.setId( entity.getId() );
        salesforceAPIStepDetailsEntity1.setApiStepId( entity.getApiStepId() );
        salesforceAPIStepDetailsEntity1.setSalesforceObject( entity.getSalesforceObject() );
        salesforceAPIStepDetailsEntity1.setSalesforceObjectId( entity.getSalesforceObjectId() );
        salesforceAPIStepDetailsEntity1.setConnectionName( entity.getConnectionName() );
        salesforceAPIStepDetailsEntity1.setConnectionType( salesforceAPITestDataTypeToSalesforceAPITestDataType( entity.getConnectionType() ) );
        salesforceAPIStepDetailsEntity1.setConnectionFunctionId( entity.getConnectionFunctionId() );
        salesforceAPIStepDetailsEntity1.setConnectionVariableId( entity.getConnectionVariableId() );
        salesforceAPIStepDetailsEntity1.setRecordId( entity.getRecordId() );
        salesforceAPIStepDetailsEntity1.setRecordIdType( salesforceAPITestDataTypeToSalesforceAPITestDataType( entity.getRecordIdType() ) );
        salesforceAPIStepDetailsEntity1.setRecordIdFunctionId( entity.getRecordIdFunctionId() );
        salesforceAPIStepDetailsEntity1.setRecordIdVariableId( entity.getRecordIdVariableId() );
        if ( salesforceAPIStepDetailsEntity1.getConnectionNameDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( entity.getConnectionNameDataGeneratorArguments() );
            if ( list != null ) {
                salesforceAPIStepDetailsEntity1.getConnectionNameDataGeneratorArguments().clear();
                salesforceAPIStepDetailsEntity1.getConnectionNameDataGeneratorArguments().addAll( list );
            }
            else {
                salesforceAPIStepDetailsEntity1.setConnectionNameDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( entity.getConnectionNameDataGeneratorArguments() );
            if ( list != null ) {
                salesforceAPIStepDetailsEntity1.setConnectionNameDataGeneratorArguments( list );
            }
        }
        if ( entity.getConnectionNameTestDataFunction() != null ) {
            if ( salesforceAPIStepDetailsEntity1.getConnectionNameTestDataFunction() == null ) {
                salesforceAPIStepDetailsEntity1.setConnectionNameTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( entity.getConnectionNameTestDataFunction(), salesforceAPIStepDetailsEntity1.getConnectionNameTestDataFunction() );
        }
        else {
            salesforceAPIStepDetailsEntity1.setConnectionNameTestDataFunction( null );
        }
        if ( salesforceAPIStepDetailsEntity1.getRecordIdDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( entity.getRecordIdDataGeneratorArguments() );
            if ( list != null ) {
                salesforceAPIStepDetailsEntity1.getRecordIdDataGeneratorArguments().clear();
                salesforceAPIStepDetailsEntity1.getRecordIdDataGeneratorArguments().addAll( list );
            }
            else {
                salesforceAPIStepDetailsEntity1.setRecordIdDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( entity.getRecordIdDataGeneratorArguments() );
            if ( list != null ) {
                salesforceAPIStepDetailsEntity1.setRecordIdDataGeneratorArguments( list );
            }
        }
        if ( entity.getRecordIdTestDataFunction() != null ) {
            if ( salesforceAPIStepDetailsEntity1.getRecordIdTestDataFunction() == null ) {
                salesforceAPIStepDetailsEntity1.setRecordIdTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( entity.getRecordIdTestDataFunction(), salesforceAPIStepDetailsEntity1.getRecordIdTestDataFunction() );
        }
        else {
            salesforceAPIStepDetailsEntity1.setRecordIdTestDataFunction( null );
        }
    }

    protected void aPISalesforceExecutionMetadataEntityToAPISalesforceExecutionMetadataEntity1(APISalesforceExecutionMetadataEntity apiSalesforceExecutionMetadataEntity, APISalesforceExecutionMetadataEntity apiSalesforceExecutionMetadataEntity1) {
        if ( apiSalesforceExecutionMetadataEntity == null ) {
            return;
        }

        if ( apiSalesforceExecutionMetadataEntity1.getSalesforceConnectionsMap() != null ) {
            Map<String, com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity> map = stringSalesforceConnectionEntityMapToStringSalesforceConnectionEntityMap( apiSalesforceExecutionMetadataEntity.getSalesforceConnectionsMap() );
            if ( map != null ) {
                apiSalesforceExecutionMetadataEntity1.getSalesforceConnectionsMap().clear();
                apiSalesforceExecutionMetadataEntity1.getSalesforceConnectionsMap().putAll( map );
            }
            else {
                apiSalesforceExecutionMetadataEntity1.setSalesforceConnectionsMap( null );
            }
        }
        else {
            Map<String, com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity> map = stringSalesforceConnectionEntityMapToStringSalesforceConnectionEntityMap( apiSalesforceExecutionMetadataEntity.getSalesforceConnectionsMap() );
            if ( map != null ) {
                apiSalesforceExecutionMetadataEntity1.setSalesforceConnectionsMap( map );
            }
        }
    }

    protected void aPIStepEntityToAPIStepEntity1(APIStepEntity aPIStepEntity, APIStepEntity mappingTarget) {
        if ( aPIStepEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepEntity.getId() );
        mappingTarget.setStepId( aPIStepEntity.getStepId() );
        mappingTarget.setType( aPIDataTypeToAPIDataType( aPIStepEntity.getType() ) );
        mappingTarget.setStepType( aPIStepTypeToAPIStepType( aPIStepEntity.getStepType() ) );
        mappingTarget.setExecutionType( aPIExecutionTypeToAPIExecutionType( aPIStepEntity.getExecutionType() ) );
        mappingTarget.setRequestType( aPIStepRequestTypeToAPIStepRequestType( aPIStepEntity.getRequestType() ) );
        mappingTarget.setOriginalUrl( aPIStepEntity.getOriginalUrl() );
        mappingTarget.setUrl( aPIStepEntity.getUrl() );
        if ( mappingTarget.getPasswords() != null ) {
            List<String> passwords = aPIStepEntity.getPasswords();
            if ( passwords != null ) {
                mappingTarget.getPasswords().clear();
                mappingTarget.getPasswords().addAll( passwords );
            }
            else {
                mappingTarget.setPasswords( null );
            }
        }
        else {
            List<String> passwords = aPIStepEntity.getPasswords();
            if ( passwords != null ) {
                mappingTarget.setPasswords( new ArrayList<String>( passwords ) );
            }
        }
        mappingTarget.setUrlType( aPIStepUrlTypeToAPIStepUrlType( aPIStepEntity.getUrlType() ) );
        mappingTarget.setFunctionId( aPIStepEntity.getFunctionId() );
        mappingTarget.setTitle( aPIStepEntity.getTitle() );
        if ( mappingTarget.getHeaders() != null ) {
            List<APIStepHeaderEntity> headers = aPIStepHeaderEntityListToAPIStepHeaderEntityList( aPIStepEntity.getHeaders() );
            if ( headers != null ) {
                mappingTarget.getHeaders().clear();
                mappingTarget.getHeaders().addAll( headers );
            }
            else {
                mappingTarget.setHeaders( null );
            }
        }
        else {
            List<APIStepHeaderEntity> headers = aPIStepHeaderEntityListToAPIStepHeaderEntityList( aPIStepEntity.getHeaders() );
            if ( headers != null ) {
                mappingTarget.setHeaders( headers );
            }
        }
        if ( mappingTarget.getQueryParameters() != null ) {
            List<APIStepQueryParameterEntity> queryParameters = aPIStepQueryParameterEntityListToAPIStepQueryParameterEntityList( aPIStepEntity.getQueryParameters() );
            if ( queryParameters != null ) {
                mappingTarget.getQueryParameters().clear();
                mappingTarget.getQueryParameters().addAll( queryParameters );
            }
            else {
                mappingTarget.setQueryParameters( null );
            }
        }
        else {
            List<APIStepQueryParameterEntity> queryParameters = aPIStepQueryParameterEntityListToAPIStepQueryParameterEntityList( aPIStepEntity.getQueryParameters() );
            if ( queryParameters != null ) {
                mappingTarget.setQueryParameters( queryParameters );
            }
        }
        mappingTarget.setBodyType( aPIStepBodyTypeToAPIStepBodyType( aPIStepEntity.getBodyType() ) );
        if ( aPIStepEntity.getRawBodyDetails() != null ) {
            if ( mappingTarget.getRawBodyDetails() == null ) {
                mappingTarget.setRawBodyDetails( new APIStepRawBodyEntity() );
            }
            aPIStepRawBodyEntityToAPIStepRawBodyEntity1( aPIStepEntity.getRawBodyDetails(), mappingTarget.getRawBodyDetails() );
        }
        else {
            mappingTarget.setRawBodyDetails( null );
        }
        if ( mappingTarget.getFormDataBodyDetails() != null ) {
            List<APIStepFormDataBodyEntity> formDataBodyDetails = aPIStepFormDataBodyEntityListToAPIStepFormDataBodyEntityList( aPIStepEntity.getFormDataBodyDetails() );
            if ( formDataBodyDetails != null ) {
                mappingTarget.getFormDataBodyDetails().clear();
                mappingTarget.getFormDataBodyDetails().addAll( formDataBodyDetails );
            }
            else {
                mappingTarget.setFormDataBodyDetails( null );
            }
        }
        else {
            List<APIStepFormDataBodyEntity> formDataBodyDetails = aPIStepFormDataBodyEntityListToAPIStepFormDataBodyEntityList( aPIStepEntity.getFormDataBodyDetails() );
            if ( formDataBodyDetails != null ) {
                mappingTarget.setFormDataBodyDetails( formDataBodyDetails );
            }
        }
        if ( mappingTarget.getUrlEncodedFormDataBodyDetails() != null ) {
            List<APIStepURLEncodedFormDataBodyEntity> urlEncodedFormDataBodyDetails = aPIStepURLEncodedFormDataBodyEntityListToAPIStepURLEncodedFormDataBodyEntityList( aPIStepEntity.getUrlEncodedFormDataBodyDetails() );
            if ( urlEncodedFormDataBodyDetails != null ) {
                mappingTarget.getUrlEncodedFormDataBodyDetails().clear();
                mappingTarget.getUrlEncodedFormDataBodyDetails().addAll( urlEncodedFormDataBodyDetails );
            }
            else {
                mappingTarget.setUrlEncodedFormDataBodyDetails( null );
            }
        }
        else {
            List<APIStepURLEncodedFormDataBodyEntity> urlEncodedFormDataBodyDetails = aPIStepURLEncodedFormDataBodyEntityListToAPIStepURLEncodedFormDataBodyEntityList( aPIStepEntity.getUrlEncodedFormDataBodyDetails() );
            if ( urlEncodedFormDataBodyDetails != null ) {
                mappingTarget.setUrlEncodedFormDataBodyDetails( urlEncodedFormDataBodyDetails );
            }
        }
        if ( aPIStepEntity.getBinaryBodyDetails() != null ) {
            if ( mappingTarget.getBinaryBodyDetails() == null ) {
                mappingTarget.setBinaryBodyDetails( new APIStepBinaryBodyEntity() );
            }
            aPIStepBinaryBodyEntityToAPIStepBinaryBodyEntity1( aPIStepEntity.getBinaryBodyDetails(), mappingTarget.getBinaryBodyDetails() );
        }
        else {
            mappingTarget.setBinaryBodyDetails( null );
        }
        if ( aPIStepEntity.getGraphqlQueryDetails() != null ) {
            if ( mappingTarget.getGraphqlQueryDetails() == null ) {
                mappingTarget.setGraphqlQueryDetails( new APIStepGraphQLQueryEntity() );
            }
            aPIStepGraphQLQueryEntityToAPIStepGraphQLQueryEntity1( aPIStepEntity.getGraphqlQueryDetails(), mappingTarget.getGraphqlQueryDetails() );
        }
        else {
            mappingTarget.setGraphqlQueryDetails( null );
        }
        if ( mappingTarget.getGraphqlVariableDetails() != null ) {
            List<APIStepGraphQLVariableEntity> graphqlVariableDetails = aPIStepGraphQLVariableEntityListToAPIStepGraphQLVariableEntityList( aPIStepEntity.getGraphqlVariableDetails() );
            if ( graphqlVariableDetails != null ) {
                mappingTarget.getGraphqlVariableDetails().clear();
                mappingTarget.getGraphqlVariableDetails().addAll( graphqlVariableDetails );
            }
            else {
                mappingTarget.setGraphqlVariableDetails( null );
            }
        }
        else {
            List<APIStepGraphQLVariableEntity> graphqlVariableDetails = aPIStepGraphQLVariableEntityListToAPIStepGraphQLVariableEntityList( aPIStepEntity.getGraphqlVariableDetails() );
            if ( graphqlVariableDetails != null ) {
                mappingTarget.setGraphqlVariableDetails( graphqlVariableDetails );
            }
        }
        mappingTarget.setAuthenticationType( aPIStepAuthenticationTypeToAPIStepAuthenticationType( aPIStepEntity.getAuthenticationType() ) );
        if ( aPIStepEntity.getBasicAuthenticationDetails() != null ) {
            if ( mappingTarget.getBasicAuthenticationDetails() == null ) {
                mappingTarget.setBasicAuthenticationDetails( new APIStepBasicAuthenticationEntity() );
            }
            aPIStepBasicAuthenticationEntityToAPIStepBasicAuthenticationEntity1( aPIStepEntity.getBasicAuthenticationDetails(), mappingTarget.getBasicAuthenticationDetails() );
        }
        else {
            mappingTarget.setBasicAuthenticationDetails( null );
        }
        if ( aPIStepEntity.getDigestAuthenticationDetails() != null ) {
            if ( mappingTarget.getDigestAuthenticationDetails() == null ) {
                mappingTarget.setDigestAuthenticationDetails( new APIStepDigestAuthenticationEntity() );
            }
            aPIStepDigestAuthenticationEntityToAPIStepDigestAuthenticationEntity1( aPIStepEntity.getDigestAuthenticationDetails(), mappingTarget.getDigestAuthenticationDetails() );
        }
        else {
            mappingTarget.setDigestAuthenticationDetails( null );
        }
        if ( aPIStepEntity.getAwsSignatureAuthenticationDetails() != null ) {
            if ( mappingTarget.getAwsSignatureAuthenticationDetails() == null ) {
                mappingTarget.setAwsSignatureAuthenticationDetails( new APIStepAwsSignatureAuthenticationEntity() );
            }
            aPIStepAwsSignatureAuthenticationEntityToAPIStepAwsSignatureAuthenticationEntity1( aPIStepEntity.getAwsSignatureAuthenticationDetails(), mappingTarget.getAwsSignatureAuthenticationDetails() );
        }
        else {
            mappingTarget.setAwsSignatureAuthenticationDetails( null );
        }
        if ( aPIStepEntity.getApiKeyAuthenticationDetails() != null ) {
            if ( mappingTarget.getApiKeyAuthenticationDetails() == null ) {
                mappingTarget.setApiKeyAuthenticationDetails( new APIStepApiKeyAuthenticationEntity() );
            }
            aPIStepApiKeyAuthenticationEntityToAPIStepApiKeyAuthenticationEntity1( aPIStepEntity.getApiKeyAuthenticationDetails(), mappingTarget.getApiKeyAuthenticationDetails() );
        }
        else {
            mappingTarget.setApiKeyAuthenticationDetails( null );
        }
        if ( aPIStepEntity.getBearerAuthenticationDetails() != null ) {
            if ( mappingTarget.getBearerAuthenticationDetails() == null ) {
                mappingTarget.setBearerAuthenticationDetails( new APIStepBearerAuthenticationEntity() );
            }
            aPIStepBearerAuthenticationEntityToAPIStepBearerAuthenticationEntity1( aPIStepEntity.getBearerAuthenticationDetails(), mappingTarget.getBearerAuthenticationDetails() );
        }
        else {
            mappingTarget.setBearerAuthenticationDetails( null );
        }
        if ( aPIStepEntity.getOauth2AuthenticationDetails() != null ) {
            if ( mappingTarget.getOauth2AuthenticationDetails() == null ) {
                mappingTarget.setOauth2AuthenticationDetails( new APIStepOauth2AuthenticationEntity() );
            }
            aPIStepOauth2AuthenticationEntityToAPIStepOauth2AuthenticationEntity1( aPIStepEntity.getOauth2AuthenticationDetails(), mappingTarget.getOauth2AuthenticationDetails() );
        }
        else {
            mappingTarget.setOauth2AuthenticationDetails( null );
        }
        if ( aPIStepEntity.getHawkAuthenticationDetails() != null ) {
            if ( mappingTarget.getHawkAuthenticationDetails() == null ) {
                mappingTarget.setHawkAuthenticationDetails( new APIStepHawkAuthenticationEntity() );
            }
            aPIStepHawkAuthenticationEntityToAPIStepHawkAuthenticationEntity1( aPIStepEntity.getHawkAuthenticationDetails(), mappingTarget.getHawkAuthenticationDetails() );
        }
        else {
            mappingTarget.setHawkAuthenticationDetails( null );
        }
        if ( aPIStepEntity.getNtlmAuthenticationDetails() != null ) {
            if ( mappingTarget.getNtlmAuthenticationDetails() == null ) {
                mappingTarget.setNtlmAuthenticationDetails( new APIStepNtlmAuthenticationEntity() );
            }
            aPIStepNtlmAuthenticationEntityToAPIStepNtlmAuthenticationEntity1( aPIStepEntity.getNtlmAuthenticationDetails(), mappingTarget.getNtlmAuthenticationDetails() );
        }
        else {
            mappingTarget.setNtlmAuthenticationDetails( null );
        }
        if ( mappingTarget.getDataGeneratorDetails() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> dataGeneratorDetails = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepEntity.getDataGeneratorDetails() );
            if ( dataGeneratorDetails != null ) {
                mappingTarget.getDataGeneratorDetails().clear();
                mappingTarget.getDataGeneratorDetails().addAll( dataGeneratorDetails );
            }
            else {
                mappingTarget.setDataGeneratorDetails( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> dataGeneratorDetails = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepEntity.getDataGeneratorDetails() );
            if ( dataGeneratorDetails != null ) {
                mappingTarget.setDataGeneratorDetails( dataGeneratorDetails );
            }
        }
        if ( aPIStepEntity.getAdvancedSettings() != null ) {
            if ( mappingTarget.getAdvancedSettings() == null ) {
                mappingTarget.setAdvancedSettings( new APIStepAdvancedSettingsEntity() );
            }
            aPIStepAdvancedSettingsEntityToAPIStepAdvancedSettingsEntity1( aPIStepEntity.getAdvancedSettings(), mappingTarget.getAdvancedSettings() );
        }
        else {
            mappingTarget.setAdvancedSettings( null );
        }
        if ( mappingTarget.getStatusResponseSizeVerificationDetails() != null ) {
            List<APIStepStatusResponseSizeVerificationEntity> statusResponseSizeVerificationDetails = aPIStepStatusResponseSizeVerificationEntityListToAPIStepStatusResponseSizeVerificationEntityList( aPIStepEntity.getStatusResponseSizeVerificationDetails() );
            if ( statusResponseSizeVerificationDetails != null ) {
                mappingTarget.getStatusResponseSizeVerificationDetails().clear();
                mappingTarget.getStatusResponseSizeVerificationDetails().addAll( statusResponseSizeVerificationDetails );
            }
            else {
                mappingTarget.setStatusResponseSizeVerificationDetails( null );
            }
        }
        else {
            List<APIStepStatusResponseSizeVerificationEntity> statusResponseSizeVerificationDetails = aPIStepStatusResponseSizeVerificationEntityListToAPIStepStatusResponseSizeVerificationEntityList( aPIStepEntity.getStatusResponseSizeVerificationDetails() );
            if ( statusResponseSizeVerificationDetails != null ) {
                mappingTarget.setStatusResponseSizeVerificationDetails( statusResponseSizeVerificationDetails );
            }
        }
        if ( mappingTarget.getResponseBodyVerificationDetails() != null ) {
            List<APIStepResponseBodyVerificationEntity> responseBodyVerificationDetails = aPIStepResponseBodyVerificationEntityListToAPIStepResponseBodyVerificationEntityList( aPIStepEntity.getResponseBodyVerificationDetails() );
            if ( responseBodyVerificationDetails != null ) {
                mappingTarget.getResponseBodyVerificationDetails().clear();
                mappingTarget.getResponseBodyVerificationDetails().addAll( responseBodyVerificationDetails );
            }
            else {
                mappingTarget.setResponseBodyVerificationDetails( null );
            }
        }
        else {
            List<APIStepResponseBodyVerificationEntity> responseBodyVerificationDetails = aPIStepResponseBodyVerificationEntityListToAPIStepResponseBodyVerificationEntityList( aPIStepEntity.getResponseBodyVerificationDetails() );
            if ( responseBodyVerificationDetails != null ) {
                mappingTarget.setResponseBodyVerificationDetails( responseBodyVerificationDetails );
            }
        }
        if ( mappingTarget.getResponseHeaderVerificationDetails() != null ) {
            List<APIStepResponseHeaderVerificationEntity> responseHeaderVerificationDetails = aPIStepResponseHeaderVerificationEntityListToAPIStepResponseHeaderVerificationEntityList( aPIStepEntity.getResponseHeaderVerificationDetails() );
            if ( responseHeaderVerificationDetails != null ) {
                mappingTarget.getResponseHeaderVerificationDetails().clear();
                mappingTarget.getResponseHeaderVerificationDetails().addAll( responseHeaderVerificationDetails );
            }
            else {
                mappingTarget.setResponseHeaderVerificationDetails( null );
            }
        }
        else {
            List<APIStepResponseHeaderVerificationEntity> responseHeaderVerificationDetails = aPIStepResponseHeaderVerificationEntityListToAPIStepResponseHeaderVerificationEntityList( aPIStepEntity.getResponseHeaderVerificationDetails() );
            if ( responseHeaderVerificationDetails != null ) {
                mappingTarget.setResponseHeaderVerificationDetails( responseHeaderVerificationDetails );
            }
        }
        if ( mappingTarget.getResponseVariablesDetails() != null ) {
            List<APIStepResponseVariablesEntity> responseVariablesDetails = aPIStepResponseVariablesEntityListToAPIStepResponseVariablesEntityList( aPIStepEntity.getResponseVariablesDetails() );
            if ( responseVariablesDetails != null ) {
                mappingTarget.getResponseVariablesDetails().clear();
                mappingTarget.getResponseVariablesDetails().addAll( responseVariablesDetails );
            }
            else {
                mappingTarget.setResponseVariablesDetails( null );
            }
        }
        else {
            List<APIStepResponseVariablesEntity> responseVariablesDetails = aPIStepResponseVariablesEntityListToAPIStepResponseVariablesEntityList( aPIStepEntity.getResponseVariablesDetails() );
            if ( responseVariablesDetails != null ) {
                mappingTarget.setResponseVariablesDetails( responseVariablesDetails );
            }
        }
        if ( mappingTarget.getMockData() != null ) {
            List<APIStepMockDataRequest> mockData = aPIStepMockDataRequestListToAPIStepMockDataRequestList( aPIStepEntity.getMockData() );
            if ( mockData != null ) {
                mappingTarget.getMockData().clear();
                mappingTarget.getMockData().addAll( mockData );
            }
            else {
                mappingTarget.setMockData( null );
            }
        }
        else {
            List<APIStepMockDataRequest> mockData = aPIStepMockDataRequestListToAPIStepMockDataRequestList( aPIStepEntity.getMockData() );
            if ( mockData != null ) {
                mappingTarget.setMockData( mockData );
            }
        }
        if ( aPIStepEntity.getSalesforceAPIStepDetails() != null ) {
            if ( mappingTarget.getSalesforceAPIStepDetails() == null ) {
                mappingTarget.setSalesforceAPIStepDetails( new SalesforceAPIStepDetailsEntity() );
            }
            salesforceAPIStepDetailsEntityToSalesforceAPIStepDetailsEntity1( aPIStepEntity.getSalesforceAPIStepDetails(), mappingTarget.getSalesforceAPIStepDetails() );
        }
        else {
            mappingTarget.setSalesforceAPIStepDetails( null );
        }
        if ( mappingTarget.getSalesforceAPIStepBodyDetails() != null ) {
            List<SalesforceAPIStepBodyEntity> salesforceAPIStepBodyDetails = salesforceAPIStepBodyEntityListToSalesforceAPIStepBodyEntityList( aPIStepEntity.getSalesforceAPIStepBodyDetails() );
            if ( salesforceAPIStepBodyDetails != null ) {
                mappingTarget.getSalesforceAPIStepBodyDetails().clear();
                mappingTarget.getSalesforceAPIStepBodyDetails().addAll( salesforceAPIStepBodyDetails );
            }
            else {
                mappingTarget.setSalesforceAPIStepBodyDetails( null );
            }
        }
        else {
            List<SalesforceAPIStepBodyEntity> salesforceAPIStepBodyDetails = salesforceAPIStepBodyEntityListToSalesforceAPIStepBodyEntityList( aPIStepEntity.getSalesforceAPIStepBodyDetails() );
            if ( salesforceAPIStepBodyDetails != null ) {
                mappingTarget.setSalesforceAPIStepBodyDetails( salesforceAPIStepBodyDetails );
            }
        }
        if ( mappingTarget.getSalesforceAPIStepParameterDetails() != null ) {
            List<SalesforceAPIStepParametersEntity> salesforceAPIStepParameterDetails = salesforceAPIStepParametersEntityListToSalesforceAPIStepParametersEntityList( aPIStepEntity.getSalesforceAPIStepParameterDetails() );
            if ( salesforceAPIStepParameterDetails != null ) {
                mappingTarget.getSalesforceAPIStepParameterDetails().clear();
                mappingTarget.getSalesforceAPIStepParameterDetails().addAll( salesforceAPIStepParameterDetails );
            }
            else {
                mappingTarget.setSalesforceAPIStepParameterDetails( null );
            }
        }
        else {
            List<SalesforceAPIStepParametersEntity> salesforceAPIStepParameterDetails = salesforceAPIStepParametersEntityListToSalesforceAPIStepParametersEntityList( aPIStepEntity.getSalesforceAPIStepParameterDetails() );
            if ( salesforceAPIStepParameterDetails != null ) {
                mappingTarget.setSalesforceAPIStepParameterDetails( salesforceAPIStepParameterDetails );
            }
        }
        if ( aPIStepEntity.getSalesforceExecutionMetadata() != null ) {
            if ( mappingTarget.getSalesforceExecutionMetadata() == null ) {
                mappingTarget.setSalesforceExecutionMetadata( new APISalesforceExecutionMetadataEntity() );
            }
            aPISalesforceExecutionMetadataEntityToAPISalesforceExecutionMetadataEntity1( aPIStepEntity.getSalesforceExecutionMetadata(), mappingTarget.getSalesforceExecutionMetadata() );
        }
        else {
            mappingTarget.setSalesforceExecutionMetadata( null );
        }
    }

    protected void afterTestCaseConfigEntityToAfterTestCaseConfigEntity1(AfterTestCaseConfigEntity afterTestCaseConfigEntity, AfterTestCaseConfigEntity mappingTarget) {
        if ( afterTestCaseConfigEntity == null ) {
            return;
        }

        mappingTarget.setAfterTestResultOutcome( outComeOfAfterCaseBlockResultToOutComeOfAfterCaseBlockResult( afterTestCaseConfigEntity.getAfterTestResultOutcome() ) );
        mappingTarget.setDataDrivenFrequency( afterTestCaseDataDrivenFrequencyToAfterTestCaseDataDrivenFrequency( afterTestCaseConfigEntity.getDataDrivenFrequency() ) );
    }

    protected void testDataProfileEntityToTestDataProfileEntity1(TestDataProfileEntity testDataProfileEntity, TestDataProfileEntity mappingTarget) {
        if ( testDataProfileEntity == null ) {
            return;
        }

        mappingTarget.setId( testDataProfileEntity.getId() );
        mappingTarget.setName( testDataProfileEntity.getName() );
        if ( mappingTarget.getTestDataSets() != null ) {
            List<TestDataSetEntity> list = testDataSetEntityListToTestDataSetEntityList( testDataProfileEntity.getTestDataSets() );
            if ( list != null ) {
                mappingTarget.getTestDataSets().clear();
                mappingTarget.getTestDataSets().addAll( list );
            }
            else {
                mappingTarget.setTestDataSets( null );
            }
        }
        else {
            List<TestDataSetEntity> list = testDataSetEntityListToTestDataSetEntityList( testDataProfileEntity.getTestDataSets() );
            if ( list != null ) {
                mappingTarget.setTestDataSets( list );
            }
        }
        if ( mappingTarget.getPasswords() != null ) {
            List<String> list1 = testDataProfileEntity.getPasswords();
            if ( list1 != null ) {
                mappingTarget.getPasswords().clear();
                mappingTarget.getPasswords().addAll( list1 );
            }
            else {
                mappingTarget.setPasswords( null );
            }
        }
        else {
            List<String> list1 = testDataProfileEntity.getPasswords();
            if ( list1 != null ) {
                mappingTarget.setPasswords( new ArrayList<String>( list1 ) );
            }
        }
    }

    protected void testCaseEntityToTestCaseEntity1(TestCaseEntity testCaseEntity, TestCaseEntity mappingTarget) {
        if ( testCaseEntity == null ) {
            return;
        }

        mappingTarget.setId( testCaseEntity.getId() );
        mappingTarget.setTestCaseName( testCaseEntity.getTestCaseName() );
        mappingTarget.setIsStepGroup( testCaseEntity.getIsStepGroup() );
        mappingTarget.setApplicationVersionId( testCaseEntity.getApplicationVersionId() );
        mappingTarget.setStartTime( testCaseEntity.getStartTime() );
        mappingTarget.setEndTime( testCaseEntity.getEndTime() );
        mappingTarget.setGroupResultId( testCaseEntity.getGroupResultId() );
        mappingTarget.setResult( resultConstantToResultConstant( testCaseEntity.getResult() ) );
        mappingTarget.setTestDataId( testCaseEntity.getTestDataId() );
        mappingTarget.setErrorCode( testCaseEntity.getErrorCode() );
        mappingTarget.setMessage( testCaseEntity.getMessage() );
        mappingTarget.setPhoneNumberId( testCaseEntity.getPhoneNumberId() );
        mappingTarget.setMailBoxId( testCaseEntity.getMailBoxId() );
        mappingTarget.setConsiderVisualTestResult( testCaseEntity.getConsiderVisualTestResult() );
        mappingTarget.setExpectedToFail( testCaseEntity.getExpectedToFail() );
        mappingTarget.setIsDataDriven( testCaseEntity.getIsDataDriven() );
        mappingTarget.setTestDataSetName( testCaseEntity.getTestDataSetName() );
        mappingTarget.setPreRequisite( testCaseEntity.getPreRequisite() );
        mappingTarget.setTestCaseResultId( testCaseEntity.getTestCaseResultId() );
        mappingTarget.setDependentPrerequisiteCaseResultId( testCaseEntity.getDependentPrerequisiteCaseResultId() );
        mappingTarget.setTestDataIndex( testCaseEntity.getTestDataIndex() );
        if ( mappingTarget.getTestSteps() != null ) {
            List<TestCaseStepEntity> list = testCaseStepEntityListToTestCaseStepEntityList( testCaseEntity.getTestSteps() );
            if ( list != null ) {
                mappingTarget.getTestSteps().clear();
                mappingTarget.getTestSteps().addAll( list );
            }
            else {
                mappingTarget.setTestSteps( null );
            }
        }
        else {
            List<TestCaseStepEntity> list = testCaseStepEntityListToTestCaseStepEntityList( testCaseEntity.getTestSteps() );
            if ( list != null ) {
                mappingTarget.setTestSteps( list );
            }
        }
        mappingTarget.setParentTestDataId( testCaseEntity.getParentTestDataId() );
        mappingTarget.setParentIteration( testCaseEntity.getParentIteration() );
        mappingTarget.setTestStepId( testCaseEntity.getTestStepId() );
        mappingTarget.setHasAfterTest( testCaseEntity.getHasAfterTest() );
        mappingTarget.setIsAfterTest( testCaseEntity.getIsAfterTest() );
        if ( testCaseEntity.getAfterTestCaseEntity() != null ) {
            if ( mappingTarget.getAfterTestCaseEntity() == null ) {
                mappingTarget.setAfterTestCaseEntity( new TestCaseEntity() );
            }
            testCaseEntityToTestCaseEntity1( testCaseEntity.getAfterTestCaseEntity(), mappingTarget.getAfterTestCaseEntity() );
        }
        else {
            mappingTarget.setAfterTestCaseEntity( null );
        }
        mappingTarget.setPreRequisiteRunType( preRequisiteRunTypeToPreRequisiteRunType( testCaseEntity.getPreRequisiteRunType() ) );
        if ( testCaseEntity.getAfterTestCaseConfig() != null ) {
            if ( mappingTarget.getAfterTestCaseConfig() == null ) {
                mappingTarget.setAfterTestCaseConfig( new AfterTestCaseConfigEntity() );
            }
            afterTestCaseConfigEntityToAfterTestCaseConfigEntity1( testCaseEntity.getAfterTestCaseConfig(), mappingTarget.getAfterTestCaseConfig() );
        }
        else {
            mappingTarget.setAfterTestCaseConfig( null );
        }
        mappingTarget.setIsIterationEntity( testCaseEntity.getIsIterationEntity() );
        mappingTarget.setIsLastIteration( testCaseEntity.getIsLastIteration() );
        mappingTarget.setRecentNavigatedUrl( testCaseEntity.getRecentNavigatedUrl() );
        if ( testCaseEntity.getTestDataProfileEntity() != null ) {
            if ( mappingTarget.getTestDataProfileEntity() == null ) {
                mappingTarget.setTestDataProfileEntity( new TestDataProfileEntity() );
            }
            testDataProfileEntityToTestDataProfileEntity1( testCaseEntity.getTestDataProfileEntity(), mappingTarget.getTestDataProfileEntity() );
        }
        else {
            mappingTarget.setTestDataProfileEntity( null );
        }
        mappingTarget.setExecutionLogUploadUrl( testCaseEntity.getExecutionLogUploadUrl() );
        mappingTarget.setAfterTestHostCaseResultId( testCaseEntity.getAfterTestHostCaseResultId() );
        mappingTarget.setParentId( testCaseEntity.getParentId() );
        if ( mappingTarget.getDebugPoints() != null ) {
            List<Long> list1 = testCaseEntity.getDebugPoints();
            if ( list1 != null ) {
                mappingTarget.getDebugPoints().clear();
                mappingTarget.getDebugPoints().addAll( list1 );
            }
            else {
                mappingTarget.setDebugPoints( null );
            }
        }
        else {
            List<Long> list1 = testCaseEntity.getDebugPoints();
            if ( list1 != null ) {
                mappingTarget.setDebugPoints( new ArrayList<Long>( list1 ) );
            }
        }
        mappingTarget.setRunFromHereStepId( testCaseEntity.getRunFromHereStepId() );
        mappingTarget.setCaseEligbleForHighlight( testCaseEntity.getCaseEligbleForHighlight() );
        if ( mappingTarget.getEtfIgnoredStepIds() != null ) {
            Set<Long> set = testCaseEntity.getEtfIgnoredStepIds();
            if ( set != null ) {
                mappingTarget.getEtfIgnoredStepIds().clear();
                mappingTarget.getEtfIgnoredStepIds().addAll( set );
            }
            else {
                mappingTarget.setEtfIgnoredStepIds( null );
            }
        }
        else {
            Set<Long> set = testCaseEntity.getEtfIgnoredStepIds();
            if ( set != null ) {
                mappingTarget.setEtfIgnoredStepIds( new HashSet<Long>( set ) );
            }
        }
        mappingTarget.setIsExecutionCompleted( testCaseEntity.getIsExecutionCompleted() );
        mappingTarget.setTestStepResultsAnalyticsUploadUrl( testCaseEntity.getTestStepResultsAnalyticsUploadUrl() );
    }

    protected void windowsAdvancedTemplateDetailsEntityToWindowsAdvancedTemplateDetailsEntity1(WindowsAdvancedTemplateDetailsEntity windowsAdvancedTemplateDetailsEntity, WindowsAdvancedTemplateDetailsEntity mappingTarget) {
        if ( windowsAdvancedTemplateDetailsEntity == null ) {
            return;
        }

        mappingTarget.setPackageName( windowsAdvancedTemplateDetailsEntity.getPackageName() );
        mappingTarget.setClassName( windowsAdvancedTemplateDetailsEntity.getClassName() );
        mappingTarget.setMethodName( windowsAdvancedTemplateDetailsEntity.getMethodName() );
        if ( windowsAdvancedTemplateDetailsEntity.getMethodParams() != null ) {
            if ( mappingTarget.getMethodParams() == null ) {
                mappingTarget.setMethodParams( new KeywordEntity() );
            }
            keywordEntityToKeywordEntity1( windowsAdvancedTemplateDetailsEntity.getMethodParams(), mappingTarget.getMethodParams() );
        }
        else {
            mappingTarget.setMethodParams( null );
        }
        if ( mappingTarget.getElementDetails() != null ) {
            List<WindowsElementDetailsEntity> list = windowsElementDetailsEntityListToWindowsElementDetailsEntityList( windowsAdvancedTemplateDetailsEntity.getElementDetails() );
            if ( list != null ) {
                mappingTarget.getElementDetails().clear();
                mappingTarget.getElementDetails().addAll( list );
            }
            else {
                mappingTarget.setElementDetails( null );
            }
        }
        else {
            List<WindowsElementDetailsEntity> list = windowsElementDetailsEntityListToWindowsElementDetailsEntityList( windowsAdvancedTemplateDetailsEntity.getElementDetails() );
            if ( list != null ) {
                mappingTarget.setElementDetails( list );
            }
        }
    }

    protected void uftTemplateDetailsEntityToUftTemplateDetailsEntity1(UftTemplateDetailsEntity uftTemplateDetailsEntity, UftTemplateDetailsEntity mappingTarget) {
        if ( uftTemplateDetailsEntity == null ) {
            return;
        }

        mappingTarget.setMethodName( uftTemplateDetailsEntity.getMethodName() );
        if ( uftTemplateDetailsEntity.getMethodParams() != null ) {
            if ( mappingTarget.getMethodParams() == null ) {
                mappingTarget.setMethodParams( new KeywordEntity() );
            }
            keywordEntityToKeywordEntity1( uftTemplateDetailsEntity.getMethodParams(), mappingTarget.getMethodParams() );
        }
        else {
            mappingTarget.setMethodParams( null );
        }
    }

    protected void callBackInfoEntityToCallBackInfoEntity1(CallBackInfoEntity callBackInfoEntity, CallBackInfoEntity mappingTarget) {
        if ( callBackInfoEntity == null ) {
            return;
        }

        mappingTarget.setCallbackUrl( callBackInfoEntity.getCallbackUrl() );
        if ( mappingTarget.getMetadata() != null ) {
            Map<String, String> map = callBackInfoEntity.getMetadata();
            if ( map != null ) {
                mappingTarget.getMetadata().clear();
                mappingTarget.getMetadata().putAll( map );
            }
            else {
                mappingTarget.setMetadata( null );
            }
        }
        else {
            Map<String, String> map = callBackInfoEntity.getMetadata();
            if ( map != null ) {
                mappingTarget.setMetadata( new HashMap<String, String>( map ) );
            }
        }
    }

    protected void accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity1(AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntity, AccessibilityTestingDetailsEntity mappingTarget) {
        if ( accessibilityTestingDetailsEntity == null ) {
            return;
        }

        mappingTarget.setResultPresignedUrl( accessibilityTestingDetailsEntity.getResultPresignedUrl() );
        mappingTarget.setScreenshotPresignedUploadUrl( accessibilityTestingDetailsEntity.getScreenshotPresignedUploadUrl() );
        mappingTarget.setPageSourcePreSignedUploadUrl( accessibilityTestingDetailsEntity.getPageSourcePreSignedUploadUrl() );
        mappingTarget.setAccessibilityEnabled( accessibilityTestingDetailsEntity.getAccessibilityEnabled() );
        mappingTarget.setPageSource( accessibilityTestingDetailsEntity.getPageSource() );
        if ( accessibilityTestingDetailsEntity.getCallbackInfo() != null ) {
            if ( mappingTarget.getCallbackInfo() == null ) {
                mappingTarget.setCallbackInfo( new CallBackInfoEntity() );
            }
            callBackInfoEntityToCallBackInfoEntity1( accessibilityTestingDetailsEntity.getCallbackInfo(), mappingTarget.getCallbackInfo() );
        }
        else {
            mappingTarget.setCallbackInfo( null );
        }
        mappingTarget.setAccessibilitySubmissionBaseUrl( accessibilityTestingDetailsEntity.getAccessibilitySubmissionBaseUrl() );
        mappingTarget.setScreenshotPresignedDownloadUrl( accessibilityTestingDetailsEntity.getScreenshotPresignedDownloadUrl() );
        mappingTarget.setPageSourcePreSignedDownloadUrl( accessibilityTestingDetailsEntity.getPageSourcePreSignedDownloadUrl() );
        mappingTarget.setAccessibilityTestingType( accessibilityTestingTypeToAccessibilityTestingType( accessibilityTestingDetailsEntity.getAccessibilityTestingType() ) );
        mappingTarget.setLocalScreenshotPath( accessibilityTestingDetailsEntity.getLocalScreenshotPath() );
    }

    /**
     * Copies the fields of a TestCaseStepEntity into a target entity, mapping nested
     * entities, maps and lists along the way.
     */
    protected void testCaseStepEntityToTestCaseStepEntity1(TestCaseStepEntity testCaseStepEntity, TestCaseStepEntity mappingTarget) {
        if ( testCaseStepEntity == null ) {
            return;
        }

        if ( mappingTarget.getUiIdentifiersMap() != null ) {
            Map<String, ElementPropertiesEntity> map = stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStepEntity.getUiIdentifiersMap() );
            if ( map != null ) {
                mappingTarget.getUiIdentifiersMap().clear();
                mappingTarget.getUiIdentifiersMap().putAll( map );
            }
            else {
                mappingTarget.setUiIdentifiersMap( null );
            }
        }
        else {
            Map<String, ElementPropertiesEntity> map = stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStepEntity.getUiIdentifiersMap() );
            if ( map != null ) {
                mappingTarget.setUiIdentifiersMap( map );
            }
        }
        if ( mappingTarget.getAttributesMap() != null ) {
            Map<String, AttributePropertiesEntity> map1 = stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap( testCaseStepEntity.getAttributesMap() );
            if ( map1 != null ) {
                mappingTarget.getAttributesMap().clear();
                mappingTarget.getAttributesMap().putAll( map1 );
            }
            else {
                mappingTarget.setAttributesMap( null );
            }
        }
        else {
            Map<String, AttributePropertiesEntity> map1 = stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap( testCaseStepEntity.getAttributesMap() );
            if ( map1 != null ) {
                mappingTarget.setAttributesMap( map1 );
            }
        }
        if ( testCaseStepEntity.getKibbutzPluginNlpEntity() != null ) {
            if ( mappingTarget.getKibbutzPluginNlpEntity() == null ) {
                mappingTarget.setKibbutzPluginNlpEntity( new KibbutzPluginNlpEntity() );
            }
            kibbutzPluginNlpEntityToKibbutzPluginNlpEntity1( testCaseStepEntity.getKibbutzPluginNlpEntity(), mappingTarget.getKibbutzPluginNlpEntity() );
        }
        else {
            mappingTarget.setKibbutzPluginNlpEntity( null );
        }
        if ( mappingTarget.getTestDataMap() != null ) {
            LinkedHashMap<String, TestDataPropertiesEntity> linkedHashMap = stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStepEntity.getTestDataMap() );
            if ( linkedHashMap != null ) {
                mappingTarget.getTestDataMap().clear();
                mappingTarget.getTestDataMap().putAll( linkedHashMap );
            }
            else {
                mappingTarget.setTestDataMap( null );
            }
        }
        else {
            LinkedHashMap<String, TestDataPropertiesEntity> linkedHashMap = stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStepEntity.getTestDataMap() );
            if ( linkedHashMap != null ) {
                mappingTarget.setTestDataMap( linkedHashMap );
            }
        }
        if ( mappingTarget.getAdditionalSfDataMap() != null ) {
            LinkedHashMap<String, TestDataPropertiesEntity> linkedHashMap = stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStepEntity.getAdditionalSfDataMap() );
            if ( linkedHashMap != null ) {
                mappingTarget.getAdditionalSfDataMap().clear();
                mappingTarget.getAdditionalSfDataMap().putAll( linkedHashMap );
            }
            else {
                mappingTarget.setAdditionalSfDataMap( null );
            }
        }
        else {
            LinkedHashMap<String, TestDataPropertiesEntity> linkedHashMap = stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStepEntity.getAdditionalSfDataMap() );
            if ( linkedHashMap != null ) {
                mappingTarget.setAdditionalSfDataMap( linkedHashMap );
            }
        }
        if ( mappingTarget.getKibbutzPluginTDFEntityList() != null ) {
            List<KibbutzPluginTestDataFunctionEntity> list = kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList( testCaseStepEntity.getKibbutzPluginTDFEntityList() );
            if ( list != null ) {
                mappingTarget.getKibbutzPluginTDFEntityList().clear();
                mappingTarget.getKibbutzPluginTDFEntityList().addAll( list );
            }
            else {
                mappingTarget.setKibbutzPluginTDFEntityList( null );
            }
        }
        else {
            List<KibbutzPluginTestDataFunctionEntity> list = kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList( testCaseStepEntity.getKibbutzPluginTDFEntityList() );
            if ( list != null ) {
                mappingTarget.setKibbutzPluginTDFEntityList( list );
            }
        }
        mappingTarget.setId( testCaseStepEntity.getId() );
        mappingTarget.setIfConditionExpectedResults( testCaseStepEntity.getIfConditionExpectedResults() );
        mappingTarget.setStepLevelScreenshot( stepLevelScreenshotToStepLevelScreenshot( testCaseStepEntity.getStepLevelScreenshot() ) );
        mappingTarget.setTestCaseId( testCaseStepEntity.getTestCaseId() );
        mappingTarget.setExecutionId( testCaseStepEntity.getExecutionId() );
        mappingTarget.setPreRequisite( testCaseStepEntity.getPreRequisite() );
        mappingTarget.setParentId( testCaseStepEntity.getParentId() );
        mappingTarget.setConditionalStepParentId( testCaseStepEntity.getConditionalStepParentId() );
        mappingTarget.setBlockId( testCaseStepEntity.getBlockId() );
        mappingTarget.setPriority( testStepPriorityToTestStepPriority( testCaseStepEntity.getPriority() ) );
        mappingTarget.setType( testStepTypeToTestStepType( testCaseStepEntity.getType() ) );
        mappingTarget.setWaitTime( testCaseStepEntity.getWaitTime() );
        mappingTarget.setIsGlobalTimeOutApplied( testCaseStepEntity.getIsGlobalTimeOutApplied() );
        mappingTarget.setSmartActionsEnabled( testCaseStepEntity.getSmartActionsEnabled() );
        mappingTarget.setAdvancedSmartActionsEnabled( testCaseStepEntity.getAdvancedSmartActionsEnabled() );
        mappingTarget.setStepGroupId( testCaseStepEntity.getStepGroupId() );
        mappingTarget.setIndex( testCaseStepEntity.getIndex() );
        mappingTarget.setStepHierarchy( testCaseStepEntity.getStepHierarchy() );
        mappingTarget.setScreenshotPath( testCaseStepEntity.getScreenshotPath() );
        mappingTarget.setScreenshotFileLocation( testCaseStepEntity.getScreenshotFileLocation() );
        mappingTarget.setResultScreenShotPath( testCaseStepEntity.getResultScreenShotPath() );
        mappingTarget.setElementScreenShotPath( testCaseStepEntity.getElementScreenShotPath() );
        mappingTarget.setPageSourcePath( testCaseStepEntity.getPageSourcePath() );
        mappingTarget.setTemplateId( testCaseStepEntity.getTemplateId() );
        mappingTarget.setKeyword( testCaseStepEntity.getKeyword() );
        mappingTarget.setConditionType( conditionTypeToConditionType( testCaseStepEntity.getConditionType() ) );
        mappingTarget.setStepOrder( testCaseStepEntity.getStepOrder() );
        mappingTarget.setElement( testCaseStepEntity.getElement() );
        mappingTarget.setParentFieldName( testCaseStepEntity.getParentFieldName() );
        mappingTarget.setUiIdentifierName( testCaseStepEntity.getUiIdentifierName() );
        mappingTarget.setUiIdentifierDefinition( testCaseStepEntity.getUiIdentifierDefinition() );
        mappingTarget.setTestDataType( testCaseStepEntity.getTestDataType() );
        mappingTarget.setTestDataName( testCaseStepEntity.getTestDataName() );
        mappingTarget.setTestDataValue( testCaseStepEntity.getTestDataValue() );
        mappingTarget.setTestDataId( testCaseStepEntity.getTestDataId() );
        mappingTarget.setTestDataSetId( testCaseStepEntity.getTestDataSetId() );
        mappingTarget.setTestDataIndex( testCaseStepEntity.getTestDataIndex() );
        mappingTarget.setSetName( testCaseStepEntity.getSetName() );
        mappingTarget.setTestDataValuePreSignedURL( testCaseStepEntity.getTestDataValuePreSignedURL() );
        mappingTarget.setLocatorStrategy( testCaseStepEntity.getLocatorStrategy() );
        mappingTarget.setHasPassword( testCaseStepEntity.getHasPassword() );
        mappingTarget.setIsEncrypted( testCaseStepEntity.getIsEncrypted() );
        mappingTarget.setAttribute( testCaseStepEntity.getAttribute() );
        mappingTarget.setIteration( testCaseStepEntity.getIteration() );
        mappingTarget.setTestDataProfileName( testCaseStepEntity.getTestDataProfileName() );
        mappingTarget.setAction( testCaseStepEntity.getAction() );
        if ( testCaseStepEntity.getParameter() != null ) {
            if ( mappingTarget.getParameter() == null ) {
                mappingTarget.setParameter( new KeywordEntity() );
            }
            keywordEntityToKeywordEntity1( testCaseStepEntity.getParameter(), mappingTarget.getParameter() );
        }
        else {
            mappingTarget.setParameter( null );
        }
        mappingTarget.setSnippetEnabled( testCaseStepEntity.getSnippetEnabled() );
        mappingTarget.setSnippetClass( testCaseStepEntity.getSnippetClass() );
        if ( testCaseStepEntity.getUiIdentifier() != null ) {
            if ( mappingTarget.getUiIdentifier() == null ) {
                mappingTarget.setUiIdentifier( new ElementEntity() );
            }
            elementEntityToElementEntity( testCaseStepEntity.getUiIdentifier(), mappingTarget.getUiIdentifier() );
        }
        else {
            mappingTarget.setUiIdentifier( null );
        }
        if ( testCaseStepEntity.getStepDetails() != null ) {
            if ( mappingTarget.getStepDetails() == null ) {
                mappingTarget.setStepDetails( new StepDetails() );
            }
            stepDetailsToStepDetails( testCaseStepEntity.getStepDetails(), mappingTarget.getStepDetails() );
        }
        else {
            mappingTarget.setStepDetails( null );
        }
        if ( testCaseStepEntity.getKibbutzPluginStepDetails() != null ) {
            if ( mappingTarget.getKibbutzPluginStepDetails() == null ) {
                mappingTarget.setKibbutzPluginStepDetails( new KibbutzPluginStepDetails() );
            }
            kibbutzPluginStepDetailsToKibbutzPluginStepDetails( testCaseStepEntity.getKibbutzPluginStepDetails(), mappingTarget.getKibbutzPluginStepDetails() );
        }
        else {
            mappingTarget.setKibbutzPluginStepDetails( null );
        }
        if ( testCaseStepEntity.getSmartExecutionEntity() != null ) {
            if ( mappingTarget.getSmartExecutionEntity() == null ) {
                mappingTarget.setSmartExecutionEntity( new SmartExecutionEntity() );
            }
            smartExecutionEntityToSmartExecutionEntity1( testCaseStepEntity.getSmartExecutionEntity(), mappingTarget.getSmartExecutionEntity() );
        }
        else {
            mappingTarget.setSmartExecutionEntity( null );
        }
        if ( mappingTarget.getAdditionalData() != null ) {
            Map<String, Object> map2 = testCaseStepEntity.getAdditionalData();
            if ( map2 != null ) {
                mappingTarget.getAdditionalData().clear();
                mappingTarget.getAdditionalData().putAll( map2 );
            }
            else {
                mappingTarget.setAdditionalData( null );
            }
        }
        else {
            Map<String, Object> map2 = testCaseStepEntity.getAdditionalData();
            if ( map2 != null ) {
                mappingTarget.setAdditionalData( new HashMap<String, Object>( map2 ) );
            }
        }
        if ( mappingTarget.getTestCaseSteps() != null ) {
            List<TestCaseStepEntity> list1 = testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getTestCaseSteps() );
            if ( list1 != null ) {
                mappingTarget.getTestCaseSteps().clear();
                mappingTarget.getTestCaseSteps().addAll( list1 );
            }
            else {
                mappingTarget.setTestCaseSteps( null );
            }
        }
        else {
            List<TestCaseStepEntity> list1 = testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getTestCaseSteps() );
            if ( list1 != null ) {
                mappingTarget.setTestCaseSteps( list1 );
            }
        }
        if ( testCaseStepEntity.getCustomFunctionStepEntity() != null ) {
            if ( mappingTarget.getCustomFunctionStepEntity() == null ) {
                mappingTarget.setCustomFunctionStepEntity( new CustomFunctionStepEntity() );
            }
            customFunctionStepEntityToCustomFunctionStepEntity( testCaseStepEntity.getCustomFunctionStepEntity(), mappingTarget.getCustomFunctionStepEntity() );
        }
        else {
            mappingTarget.setCustomFunctionStepEntity( null );
        }
        mappingTarget.setVisualEnabled( testCaseStepEntity.getVisualEnabled() );
        mappingTarget.setAccessibilityEnabled( testCaseStepEntity.getAccessibilityEnabled() );
        mappingTarget.setScreenshot( screenshotToScreenshot( testCaseStepEntity.getScreenshot() ) );
        mappingTarget.setNoOfRetriesOnStepFailure( testCaseStepEntity.getNoOfRetriesOnStepFailure() );
        mappingTarget.setFailureMessage( testCaseStepEntity.getFailureMessage() );
        if ( mappingTarget.getDebugPoints() != null ) {
            List<Long> list2 = testCaseStepEntity.getDebugPoints();
            if ( list2 != null ) {
                mappingTarget.getDebugPoints().clear();
                mappingTarget.getDebugPoints().addAll( list2 );
            }
            else {
                mappingTarget.setDebugPoints( null );
            }
        }
        else {
            List<Long> list2 = testCaseStepEntity.getDebugPoints();
            if ( list2 != null ) {
                mappingTarget.setDebugPoints( new ArrayList<Long>( list2 ) );
            }
        }
        mappingTarget.setReRunCurrentStep( testCaseStepEntity.getReRunCurrentStep() );
        mappingTarget.setRunCurrentStep( testCaseStepEntity.getRunCurrentStep() );
        mappingTarget.setMaxIterations( testCaseStepEntity.getMaxIterations() );
        if ( testCaseStepEntity.getApiStepEntity() != null ) {
            if ( mappingTarget.getApiStepEntity() == null ) {
                mappingTarget.setApiStepEntity( new APIStepEntity() );
            }
            aPIStepEntityToAPIStepEntity1( testCaseStepEntity.getApiStepEntity(), mappingTarget.getApiStepEntity() );
        }
        else {
            mappingTarget.setApiStepEntity( null );
        }
        if ( testCaseStepEntity.getStepGroupEntity() != null ) {
            if ( mappingTarget.getStepGroupEntity() == null ) {
                mappingTarget.setStepGroupEntity( new TestCaseEntity() );
            }
            testCaseEntityToTestCaseEntity1( testCaseStepEntity.getStepGroupEntity(), mappingTarget.getStepGroupEntity() );
        }
        else {
            mappingTarget.setStepGroupEntity( null );
        }
        if ( testCaseStepEntity.getForLoopConditionsEntity() != null ) {
            if ( mappingTarget.getForLoopConditionsEntity() == null ) {
                mappingTarget.setForLoopConditionsEntity( new ForLoopConditionsEntity() );
            }
            forLoopConditionsEntityToForLoopConditionsEntity1( testCaseStepEntity.getForLoopConditionsEntity(), mappingTarget.getForLoopConditionsEntity() );
        }
        else {
            mappingTarget.setForLoopConditionsEntity( null );
        }
        mappingTarget.setIsInvalid( testCaseStepEntity.getIsInvalid() );
        mappingTarget.setMaxRetries( testCaseStepEntity.getMaxRetries() );
        if ( mappingTarget.getTestStepRetryScreenShots() != null ) {
            HashMap<Integer, String> hashMap = testCaseStepEntity.getTestStepRetryScreenShots();
            if ( hashMap != null ) {
                mappingTarget.getTestStepRetryScreenShots().clear();
                mappingTarget.getTestStepRetryScreenShots().putAll( hashMap );
            }
            else {
                mappingTarget.setTestStepRetryScreenShots( null );
            }
        }
        else {
            HashMap<Integer, String> hashMap = testCaseStepEntity.getTestStepRetryScreenShots();
            if ( hashMap != null ) {
                mappingTarget.setTestStepRetryScreenShots( new HashMap<Integer, String>( hashMap ) );
            }
        }
        if ( testCaseStepEntity.getTestDataProfileEntity() != null ) {
            if ( mappingTarget.getTestDataProfileEntity() == null ) {
                mappingTarget.setTestDataProfileEntity( new TestDataProfileEntity() );
            }
            testDataProfileEntityToTestDataProfileEntity1( testCaseStepEntity.getTestDataProfileEntity(), mappingTarget.getTestDataProfileEntity() );
        }
        else {
            mappingTarget.setTestDataProfileEntity( null );
        }
        if ( mappingTarget.getTestStepDataOverriddenMappings() != null ) {
            List<TestStepDataOverriddenMappingEntity> list3 = testStepDataOverriddenMappingEntityListToTestStepDataOverriddenMappingEntityList( testCaseStepEntity.getTestStepDataOverriddenMappings() );
            if ( list3 != null ) {
                mappingTarget.getTestStepDataOverriddenMappings().clear();
                mappingTarget.getTestStepDataOverriddenMappings().addAll( list3 );
            }
            else {
                mappingTarget.setTestStepDataOverriddenMappings( null );
            }
        }
        else {
            List<TestStepDataOverriddenMappingEntity> list3 = testStepDataOverriddenMappingEntityListToTestStepDataOverriddenMappingEntityList( testCaseStepEntity.getTestStepDataOverriddenMappings() );
            if ( list3 != null ) {
                mappingTarget.setTestStepDataOverriddenMappings( list3 );
            }
        }
        if ( mappingTarget.getIterationChildSteps() != null ) {
            List<TestCaseStepEntity> list4 = testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getIterationChildSteps() );
            if ( list4 != null ) {
                mappingTarget.getIterationChildSteps().clear();
                mappingTarget.getIterationChildSteps().addAll( list4 );
            }
            else {
                mappingTarget.setIterationChildSteps( null );
            }
        }
        else {
            List<TestCaseStepEntity> list4 = testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getIterationChildSteps() );
            if ( list4 != null ) {
                mappingTarget.setIterationChildSteps( list4 );
            }
        }
        if ( testCaseStepEntity.getLoopWhileConditionStep() != null ) {
            if ( mappingTarget.getLoopWhileConditionStep() == null ) {
                mappingTarget.setLoopWhileConditionStep( new TestCaseStepEntity() );
            }
            testCaseStepEntityToTestCaseStepEntity1( testCaseStepEntity.getLoopWhileConditionStep(), mappingTarget.getLoopWhileConditionStep() );
        }
        else {
            mappingTarget.setLoopWhileConditionStep( null );
        }
        if ( mappingTarget.getConditionChildSteps() != null ) {
            List<TestCaseStepEntity> list5 = testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getConditionChildSteps() );
            if ( list5 != null ) {
                mappingTarget.getConditionChildSteps().clear();
                mappingTarget.getConditionChildSteps().addAll( list5 );
            }
            else {
                mappingTarget.setConditionChildSteps( null );
            }
        }
        else {
            List<TestCaseStepEntity> list5 = testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getConditionChildSteps() );
            if ( list5 != null ) {
                mappingTarget.setConditionChildSteps( list5 );
            }
        }
        if ( testCaseStepEntity.getWindowsAdvancedTemplateDetails() != null ) {
            if ( mappingTarget.getWindowsAdvancedTemplateDetails() == null ) {
                mappingTarget.setWindowsAdvancedTemplateDetails( new WindowsAdvancedTemplateDetailsEntity() );
            }
            windowsAdvancedTemplateDetailsEntityToWindowsAdvancedTemplateDetailsEntity1( testCaseStepEntity.getWindowsAdvancedTemplateDetails(), mappingTarget.getWindowsAdvancedTemplateDetails() );
        }
        else {
            mappingTarget.setWindowsAdvancedTemplateDetails( null );
        }
        if ( testCaseStepEntity.getUftTemplateDetails() != null ) {
            if ( mappingTarget.getUftTemplateDetails() == null ) {
                mappingTarget.setUftTemplateDetails( new UftTemplateDetailsEntity() );
            }
            uftTemplateDetailsEntityToUftTemplateDetailsEntity1( testCaseStepEntity.getUftTemplateDetails(), mappingTarget.getUftTemplateDetails() );
        }
        else {
            mappingTarget.setUftTemplateDetails( null );
        }
        mappingTarget.setSkipStepExecution( testCaseStepEntity.getSkipStepExecution() );
        mappingTarget.setSkipStepMessage( testCaseStepEntity.getSkipStepMessage() );
        mappingTarget.setRetryCount( testCaseStepEntity.getRetryCount() );
        mappingTarget.setIsManualStepResultHandling( testCaseStepEntity.getIsManualStepResultHandling() );
        mappingTarget.setIsDebugRetry( testCaseStepEntity.getIsDebugRetry() );
        mappingTarget.setStepNumber( testCaseStepEntity.getStepNumber() );
        mappingTarget.setIndent( testCaseStepEntity.getIndent() );
        mappingTarget.setPhoneNumberId( testCaseStepEntity.getPhoneNumberId() );
        if ( mappingTarget.getElementPosition() != null ) {
            Map<String, Integer> map3 = testCaseStepEntity.getElementPosition();
            if ( map3 != null ) {
                mappingTarget.getElementPosition().clear();
                mappingTarget.getElementPosition().putAll( map3 );
            }
            else {
                mappingTarget.setElementPosition( null );
            }
        }
        else {
            Map<String, Integer> map3 = testCaseStepEntity.getElementPosition();
            if ( map3 != null ) {
                mappingTarget.setElementPosition( new HashMap<String, Integer>( map3 ) );
            }
        }
        mappingTarget.setHighlightElement( testCaseStepEntity.getHighlightElement() );
        mappingTarget.setScreenshotStrategy( screenshotStrategyToScreenshotStrategy( testCaseStepEntity.getScreenshotStrategy() ) );
        mappingTarget.setHighlightedScreenshotFilePath( testCaseStepEntity.getHighlightedScreenshotFilePath() );
        mappingTarget.setConsiderForExpectedToFail( testCaseStepEntity.getConsiderForExpectedToFail() );
        if ( mappingTarget.getEnvDetails() != null ) {
            Map<String, String> map4 = testCaseStepEntity.getEnvDetails();
            if ( map4 != null ) {
                mappingTarget.getEnvDetails().clear();
                mappingTarget.getEnvDetails().putAll( map4 );
            }
            else {
                mappingTarget.setEnvDetails( null );
            }
        }
        else {
            Map<String, String> map4 = testCaseStepEntity.getEnvDetails();
            if ( map4 != null ) {
                mappingTarget.setEnvDetails( new HashMap<String, String>( map4 ) );
            }
        }
        if ( testCaseStepEntity.getAccessibilityTestingDetailsEntity() != null ) {
            if ( mappingTarget.getAccessibilityTestingDetailsEntity() == null ) {
                mappingTarget.setAccessibilityTestingDetailsEntity( new AccessibilityTestingDetailsEntity() );
            }
            accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity1( testCaseStepEntity.getAccessibilityTestingDetailsEntity(), mappingTarget.getAccessibilityTestingDetailsEntity() );
        }
        else {
            mappingTarget.setAccessibilityTestingDetailsEntity( null );
        }
    }

    protected void viewPortRectToViewPortRect1(ViewPortRect viewPortRect, ViewPortRect mappingTarget) {
        if ( viewPortRect == null ) {
            return;
        }

        mappingTarget.setLeft( viewPortRect.getLeft() );
        mappingTarget.setTop( viewPortRect.getTop() );
        mappingTarget.setWidth( viewPortRect.getWidth() );
        mappingTarget.setHeight( viewPortRect.getHeight() );
    }

    protected void stepResultMetadataEntityToStepResultMetadataEntity1(StepResultMetadataEntity stepResultMetadataEntity, StepResultMetadataEntity mappingTarget) {
        if ( stepResultMetadataEntity == null ) {
            return;
        }

        mappingTarget.setId( stepResultMetadataEntity.getId() );
        mappingTarget.setAction( stepResultMetadataEntity.getAction() );
        mappingTarget.setHasPassword( stepResultMetadataEntity.getHasPassword() );
        mappingTarget.setTestDataType( stepResultMetadataEntity.getTestDataType() );
        mappingTarget.setAttribute( stepResultMetadataEntity.getAttribute() );
        if ( stepResultMetadataEntity.getStepDetails() != null ) {
            if ( mappingTarget.getStepDetails() == null ) {
                mappingTarget.setStepDetails( new StepDetails() );
            }
            stepDetailsToStepDetails( stepResultMetadataEntity.getStepDetails(), mappingTarget.getStepDetails() );
        }
        else {
            mappingTarget.setStepDetails( null );
        }
        if ( stepResultMetadataEntity.getAdditionalData() != null ) {
            if ( mappingTarget.getAdditionalData() == null ) {
                mappingTarget.setAdditionalData( new JSONObject() );
            }
            jSONObjectToJSONObject( stepResultMetadataEntity.getAdditionalData(), mappingTarget.getAdditionalData() );
        }
        else {
            mappingTarget.setAdditionalData( null );
        }
        mappingTarget.setPreRequisite( stepResultMetadataEntity.getPreRequisite() );
        if ( stepResultMetadataEntity.getForLoop() != null ) {
            if ( mappingTarget.getForLoop() == null ) {
                mappingTarget.setForLoop( new StepResultForLoopMetadataEntity() );
            }
            stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity1( stepResultMetadataEntity.getForLoop(), mappingTarget.getForLoop() );
        }
        else {
            mappingTarget.setForLoop( null );
        }
        if ( stepResultMetadataEntity.getWhileLoop() != null ) {
            if ( mappingTarget.getWhileLoop() == null ) {
                mappingTarget.setWhileLoop( new StepResultForLoopMetadataEntity() );
            }
            stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity1( stepResultMetadataEntity.getWhileLoop(), mappingTarget.getWhileLoop() );
        }
        else {
            mappingTarget.setWhileLoop( null );
        }
        mappingTarget.setLog( stepResultMetadataEntity.getLog() );
        mappingTarget.setOutput( stepResultMetadataEntity.getOutput() );
        if ( mappingTarget.getRuntimeData() != null ) {
            Map<String, String> map = stepResultMetadataEntity.getRuntimeData();
            if ( map != null ) {
                mappingTarget.getRuntimeData().clear();
                mappingTarget.getRuntimeData().putAll( map );
            }
            else {
                mappingTarget.setRuntimeData( null );
            }
        }
        else {
            Map<String, String> map = stepResultMetadataEntity.getRuntimeData();
            if ( map != null ) {
                mappingTarget.setRuntimeData( new HashMap<String, String>( map ) );
            }
        }
        if ( stepResultMetadataEntity.getHeaderRuntimeData() != null ) {
            if ( mappingTarget.getHeaderRuntimeData() == null ) {
                mappingTarget.setHeaderRuntimeData( new JSONObject() );
            }
            jSONObjectToJSONObject( stepResultMetadataEntity.getHeaderRuntimeData(), mappingTarget.getHeaderRuntimeData() );
        }
        else {
            mappingTarget.setHeaderRuntimeData( null );
        }
        if ( stepResultMetadataEntity.getBodyRuntimeData() != null ) {
            if ( mappingTarget.getBodyRuntimeData() == null ) {
                mappingTarget.setBodyRuntimeData( new JSONObject() );
            }
            jSONObjectToJSONObject( stepResultMetadataEntity.getBodyRuntimeData(), mappingTarget.getBodyRuntimeData() );
        }
        else {
            mappingTarget.setBodyRuntimeData( null );
        }
        if ( mappingTarget.getFunctionStepResultMetadata() != null ) {
            Map<Object, Object> map = stepResultMetadataEntity.getFunctionStepResultMetadata();
            if ( map != null ) {
                mappingTarget.getFunctionStepResultMetadata().clear();
                mappingTarget.getFunctionStepResultMetadata().putAll( map );
            }
            else {
                mappingTarget.setFunctionStepResultMetadata( null );
            }
        }
        else {
            Map<Object, Object> map = stepResultMetadataEntity.getFunctionStepResultMetadata();
            if ( map != null ) {
                mappingTarget.setFunctionStepResultMetadata( new HashMap<Object, Object>( map ) );
            }
        }
        if ( mappingTarget.getSnippetResultMetadata() != null ) {
            Map<Object, Object> map = stepResultMetadataEntity.getSnippetResultMetadata();
            if ( map != null ) {
                mappingTarget.getSnippetResultMetadata().clear();
                mappingTarget.getSnippetResultMetadata().putAll( map );
            }
            else {
                mappingTarget.setSnippetResultMetadata( null );
            }
        }
        else {
            Map<Object, Object> map = stepResultMetadataEntity.getSnippetResultMetadata();
            if ( map != null ) {
                mappingTarget.setSnippetResultMetadata( new HashMap<Object, Object>( map ) );
            }
        }
        if ( stepResultMetadataEntity.getTestStep() != null ) {
            if ( mappingTarget.getTestStep() == null ) {
                mappingTarget.setTestStep( new TestCaseStepEntity() );
            }
            testCaseStepEntityToTestCaseStepEntity1( stepResultMetadataEntity.getTestStep(), mappingTarget.getTestStep() );
        }
        else {
            mappingTarget.setTestStep( null );
        }
        if ( stepResultMetadataEntity.getViewPortRect() != null ) {
            if ( mappingTarget.getViewPortRect() == null ) {
                mappingTarget.setViewPortRect( new ViewPortRect() );
            }
            viewPortRectToViewPortRect1( stepResultMetadataEntity.getViewPortRect(), mappingTarget.getViewPortRect() );
        }
        else {
            mappingTarget.setViewPortRect( null );
        }
    }

    protected void testCaseResultMetricEntityToTestCaseResultMetricEntity1(TestCaseResultMetricEntity testCaseResultMetricEntity, TestCaseResultMetricEntity mappingTarget) {
        if ( testCaseResultMetricEntity == null ) {
            return;
        }

        mappingTarget.setTotalCount( testCaseResultMetricEntity.getTotalCount() );
        mappingTarget.setFailedCount( testCaseResultMetricEntity.getFailedCount() );
        mappingTarget.setPassedCount( testCaseResultMetricEntity.getPassedCount() );
        mappingTarget.setStoppedCount( testCaseResultMetricEntity.getStoppedCount() );
        mappingTarget.setNotExecutedCount( testCaseResultMetricEntity.getNotExecutedCount() );
        mappingTarget.setQueuedCount( testCaseResultMetricEntity.getQueuedCount() );
        mappingTarget.setSkippedCount( testCaseResultMetricEntity.getSkippedCount() );
        mappingTarget.setRunningCount( testCaseResultMetricEntity.getRunningCount() );
        mappingTarget.setAutoHealedCount( testCaseResultMetricEntity.getAutoHealedCount() );
        mappingTarget.setIsAccessibilityTestCompleted( testCaseResultMetricEntity.getIsAccessibilityTestCompleted() );
    }

    protected void autoHealTestCaseResultToAutoHealTestCaseResult1(AutoHealTestCaseResult autoHealTestCaseResult, AutoHealTestCaseResult mappingTarget) {
        if ( autoHealTestCaseResult == null ) {
            return;
        }

        if ( mappingTarget.getHealedStepResults() != null ) {
            List<AutoHealedStepResult> list = autoHealedStepResultListToAutoHealedStepResultList( autoHealTestCaseResult.getHealedStepResults() );
            if ( list != null ) {
                mappingTarget.getHealedStepResults().clear();
                mappingTarget.getHealedStepResults().addAll( list );
            }
            else {
                mappingTarget.setHealedStepResults( null );
            }
        }
        else {
            List<AutoHealedStepResult> list = autoHealedStepResultListToAutoHealedStepResultList( autoHealTestCaseResult.getHealedStepResults() );
            if ( list != null ) {
                mappingTarget.setHealedStepResults( list );
            }
        }
        if ( mappingTarget.getHealedAfterStepResults() != null ) {
            List<AutoHealedStepResult> list = autoHealedStepResultListToAutoHealedStepResultList( autoHealTestCaseResult.getHealedAfterStepResults() );
            if ( list != null ) {
                mappingTarget.getHealedAfterStepResults().clear();
                mappingTarget.getHealedAfterStepResults().addAll( list );
            }
            else {
                mappingTarget.setHealedAfterStepResults( null );
            }
        }
        else {
            List<AutoHealedStepResult> list = autoHealedStepResultListToAutoHealedStepResultList( autoHealTestCaseResult.getHealedAfterStepResults() );
            if ( list != null ) {
                mappingTarget.setHealedAfterStepResults( list );
            }
        }
        mappingTarget.setSuccessCount( autoHealTestCaseResult.getSuccessCount() );
        mappingTarget.setFailureCount( autoHealTestCaseResult.getFailureCount() );
        mappingTarget.setTotalCount( autoHealTestCaseResult.getTotalCount() );
        mappingTarget.setRunType( autoHealTestCaseResult.getRunType() );
        mappingTarget.setTestCaseResult( autoHealTestCaseResult.getTestCaseResult() );
        if ( mappingTarget.getEventMetrics() != null ) {
            List<AutoHealAnalyticsData> list = autoHealAnalyticsDataListToAutoHealAnalyticsDataList( autoHealTestCaseResult.getEventMetrics() );
            if ( list != null ) {
                mappingTarget.getEventMetrics().clear();
                mappingTarget.getEventMetrics().addAll( list );
            }
            else {
                mappingTarget.setEventMetrics( null );
            }
        }
        else {
            List<AutoHealAnalyticsData> list = autoHealAnalyticsDataListToAutoHealAnalyticsDataList( autoHealTestCaseResult.getEventMetrics() );
            if ( list != null ) {
                mappingTarget.setEventMetrics( list );
            }
        }
        if ( mappingTarget.getAllHealedStepResults() != null ) {
            mappingTarget.getAllHealedStepResults().clear();
            List<AutoHealedStepResult> list = autoHealedStepResultListToAutoHealedStepResultList( autoHealTestCaseResult.getAllHealedStepResults() );
            if ( list != null ) {
                mappingTarget.getAllHealedStepResults().addAll( list );
            }
        }
    }

    protected void testCaseResultToTestCaseResult1(TestCaseResult testCaseResult, TestCaseResult mappingTarget) {
        if ( testCaseResult == null ) {
            return;
        }

        mappingTarget.setResult( resultConstantToResultConstant( testCaseResult.getResult() ) );
        if ( mappingTarget.getTestCaseStepResults() != null ) {
            List<TestCaseStepResult> list = testCaseStepResultListToTestCaseStepResultList( testCaseResult.getTestCaseStepResults() );
            if ( list != null ) {
                mappingTarget.getTestCaseStepResults().clear();
                mappingTarget.getTestCaseStepResults().addAll( list );
            }
            else {
                mappingTarget.setTestCaseStepResults( null );
            }
        }
        else {
            List<TestCaseStepResult> list = testCaseStepResultListToTestCaseStepResultList( testCaseResult.getTestCaseStepResults() );
            if ( list != null ) {
                mappingTarget.setTestCaseStepResults( list );
            }
        }
        if ( mappingTarget.getTestCaseResults() != null ) {
            List<TestCaseResult> list = testCaseResultListToTestCaseResultList( testCaseResult.getTestCaseResults() );
            if ( list != null ) {
                mappingTarget.getTestCaseResults().clear();
                mappingTarget.getTestCaseResults().addAll( list );
            }
            else {
                mappingTarget.setTestCaseResults( null );
            }
        }
        else {
            List<TestCaseResult> list = testCaseResultListToTestCaseResultList( testCaseResult.getTestCaseResults() );
            if ( list != null ) {
                mappingTarget.setTestCaseResults( list );
            }
        }
        mappingTarget.setId( testCaseResult.getId() );
        mappingTarget.setTestCaseName( testCaseResult.getTestCaseName() );
        mappingTarget.setIsStepGroup( testCaseResult.getIsStepGroup() );
        mappingTarget.setStartTime( testCaseResult.getStartTime() );
        mappingTarget.setEndTime( testCaseResult.getEndTime() );
        mappingTarget.setGroupResultId( testCaseResult.getGroupResultId() );
        mappingTarget.setTestDataId( testCaseResult.getTestDataId() );
        mappingTarget.setErrorCode( testCaseResult.getErrorCode() );
        mappingTarget.setMessage( testCaseResult.getMessage() );
        mappingTarget.setTestcaseKey( testCaseResult.getTestcaseKey() );
        mappingTarget.setHostStepId( testCaseResult.getHostStepId() );
        mappingTarget.setTestCaseId( testCaseResult.getTestCaseId() );
        mappingTarget.setEnvRunId( testCaseResult.getEnvRunId() );
        mappingTarget.setGroupId( testCaseResult.getGroupId() );
        mappingTarget.setPhoneNumberId( testCaseResult.getPhoneNumberId() );
        mappingTarget.setMailBoxId( testCaseResult.getMailBoxId() );
        mappingTarget.setConsiderVisualTestResult( testCaseResult.getConsiderVisualTestResult() );
        mappingTarget.setDuration( testCaseResult.getDuration() );
        mappingTarget.setParentId( testCaseResult.getParentId() );
        mappingTarget.setTestDataSetName( testCaseResult.getTestDataSetName() );
        mappingTarget.setDataDriven( testCaseResult.getDataDriven() );
        mappingTarget.setIsManual( testCaseResult.getIsManual() );
        mappingTarget.setRequirementId( testCaseResult.getRequirementId() );
        mappingTarget.setCurrentIndex( testCaseResult.getCurrentIndex() );
        mappingTarget.setExecutionResultId( testCaseResult.getExecutionResultId() );
        mappingTarget.setRunInDebugMode( testCaseResult.getRunInDebugMode() );
        mappingTarget.setRunInWebDebugMode( testCaseResult.getRunInWebDebugMode() );
        mappingTarget.setReRunCurrentStep( testCaseResult.getReRunCurrentStep() );
        mappingTarget.setHostTestcaseResultId( testCaseResult.getHostTestcaseResultId() );
        mappingTarget.setHostTestCaseId( testCaseResult.getHostTestCaseId() );
        mappingTarget.setHostTestDataId( testCaseResult.getHostTestDataId() );
        mappingTarget.setHostIteration( testCaseResult.getHostIteration() );
        mappingTarget.setIsReRun( testCaseResult.getIsReRun() );
        mappingTarget.setStepGroupStepId( testCaseResult.getStepGroupStepId() );
        mappingTarget.setCurrentExecutingStep( testCaseResult.getCurrentExecutingStep() );
        mappingTarget.setIsMajorStepFailed( testCaseResult.getIsMajorStepFailed() );
        mappingTarget.setMajorFailedStepId( testCaseResult.getMajorFailedStepId() );
        mappingTarget.setIsAdHocRun( testCaseResult.getIsAdHocRun() );
        mappingTarget.setIteration( testCaseResult.getIteration() );
        if ( testCaseResult.getAfterTestParentResult() != null ) {
            if ( mappingTarget.getAfterTestParentResult() == null ) {
                mappingTarget.setAfterTestParentResult( new TestCaseResult() );
            }
            testCaseResultToTestCaseResult1( testCaseResult.getAfterTestParentResult(), mappingTarget.getAfterTestParentResult() );
        }
        else {
            mappingTarget.setAfterTestParentResult( null );
        }
        mappingTarget.setDataDrivenAfterParentResult( resultConstantToResultConstant( testCaseResult.getDataDrivenAfterParentResult() ) );
        mappingTarget.setAfterSuiteHostSuiteResult( resultConstantToResultConstant( testCaseResult.getAfterSuiteHostSuiteResult() ) );
        mappingTarget.setMobileAppLaunchTime( testCaseResult.getMobileAppLaunchTime() );
        mappingTarget.setAfterSuiteHostCaseResult( resultConstantToResultConstant( testCaseResult.getAfterSuiteHostCaseResult() ) );
        mappingTarget.setIsAfterSuiteFailed( testCaseResult.getIsAfterSuiteFailed() );
        mappingTarget.setConsolidatedVisualResult( resultConstantToResultConstant( testCaseResult.getConsolidatedVisualResult() ) );
        mappingTarget.setExecutionVisualResult( resultConstantToResultConstant( testCaseResult.getExecutionVisualResult() ) );
        mappingTarget.setDesignAssetVisualResult( resultConstantToResultConstant( testCaseResult.getDesignAssetVisualResult() ) );
        mappingTarget.setLastCaseResultInSuite( resultConstantToResultConstant( testCaseResult.getLastCaseResultInSuite() ) );
        mappingTarget.setHostResult( resultConstantToResultConstant( testCaseResult.getHostResult() ) );
        if ( mappingTarget.getDebugPoints() != null ) {
            List<Long> list2 = testCaseResult.getDebugPoints();
            if ( list2 != null ) {
                mappingTarget.getDebugPoints().clear();
                mappingTarget.getDebugPoints().addAll( list2 );
            }
            else {
                mappingTarget.setDebugPoints( null );
            }
        }
        else {
            List<Long> list2 = testCaseResult.getDebugPoints();
            if ( list2 != null ) {
                mappingTarget.setDebugPoints( new ArrayList<Long>( list2 ) );
            }
        }
        mappingTarget.setRunFromHereStepId( testCaseResult.getRunFromHereStepId() );
        if ( mappingTarget.getWhileLoopIterationMap() != null ) {
            Map<Long, Integer> map = testCaseResult.getWhileLoopIterationMap();
            if ( map != null ) {
                mappingTarget.getWhileLoopIterationMap().clear();
                mappingTarget.getWhileLoopIterationMap().putAll( map );
            }
            else {
                mappingTarget.setWhileLoopIterationMap( null );
            }
        }
        else {
            Map<Long, Integer> map = testCaseResult.getWhileLoopIterationMap();
            if ( map != null ) {
                mappingTarget.setWhileLoopIterationMap( new HashMap<Long, Integer>( map ) );
            }
        }
        if ( testCaseResult.getTestCaseResultMetric() != null ) {
            if ( mappingTarget.getTestCaseResultMetric() == null ) {
                mappingTarget.setTestCaseResultMetric( new TestCaseResultMetricEntity() );
            }
            testCaseResultMetricEntityToTestCaseResultMetricEntity1( testCaseResult.getTestCaseResultMetric(), mappingTarget.getTestCaseResultMetric() );
        }
        else {
            mappingTarget.setTestCaseResultMetric( null );
        }
        mappingTarget.setUpdateAction( testCaseResultUpdateActionToTestCaseResultUpdateAction( testCaseResult.getUpdateAction() ) );
        mappingTarget.setStepResultsUploadCompleted( testCaseResult.getStepResultsUploadCompleted() );
        if ( testCaseResult.getAutoHealTestCaseResult() != null ) {
            if ( mappingTarget.getAutoHealTestCaseResult() == null ) {
                mappingTarget.setAutoHealTestCaseResult( new AutoHealTestCaseResult() );
            }
            autoHealTestCaseResultToAutoHealTestCaseResult1( testCaseResult.getAutoHealTestCaseResult(), mappingTarget.getAutoHealTestCaseResult() );
        }
        else {
            mappingTarget.setAutoHealTestCaseResult( null );
        }
    }

    protected void executionSettingEntityToExecutionSettingEntity1(ExecutionSettingEntity executionSettings, ExecutionSettingEntity executionSettingEntity) {
        if ( executionSettings == null ) {
            return;
        }

        executionSettingEntity.setId( executionSettings.getId() );
        executionSettingEntity.setName( executionSettings.getName() );
        executionSettingEntity.setStepTimeOut( executionSettings.getStepTimeOut() );
        executionSettingEntity.setEnforceTimeOut( executionSettings.getEnforceTimeOut() );
        executionSettingEntity.setPageTimeOut( executionSettings.getPageTimeOut() );
        executionSettingEntity.setAppVersionId( executionSettings.getAppVersionId() );
        executionSettingEntity.setMailList( executionSettings.getMailList() );
        executionSettingEntity.setScreenshot( screenshotToScreenshot( executionSettings.getScreenshot() ) );
        executionSettingEntity.setScreenshotMode( screenshotModeToScreenshotMode( executionSettings.getScreenshotMode() ) );
        executionSettingEntity.setGlobalParameters( executionSettings.getGlobalParameters() );
        executionSettingEntity.setRecoveryAction( recoverActionToRecoverAction( executionSettings.getRecoveryAction() ) );
        executionSettingEntity.setOnAbortedAction( onAbortedActionToOnAbortedAction( executionSettings.getOnAbortedAction() ) );
        executionSettingEntity.setOnSuitePreRequisiteFail( preRequisiteActionToPreRequisiteAction( executionSettings.getOnSuitePreRequisiteFail() ) );
        executionSettingEntity.setOnTestcasePreRequisiteFail( preRequisiteActionToPreRequisiteAction( executionSettings.getOnTestcasePreRequisiteFail() ) );
        executionSettingEntity.setOnStepPreRequisiteFail( recoverActionToRecoverAction( executionSettings.getOnStepPreRequisiteFail() ) );
        executionSettingEntity.setRetrySessionCreation( executionSettings.getRetrySessionCreation() );
        executionSettingEntity.setRetrySessionCreationTimeout( executionSettings.getRetrySessionCreationTimeout() );
        executionSettingEntity.setVisualTestResultTimeOut( executionSettings.getVisualTestResultTimeOut() );
        executionSettingEntity.setSalesforceEnvironmentId( executionSettings.getSalesforceEnvironmentId() );
    }


    protected void aPIStepResultRawBodyDTOToAPIStepResultRawBodyDTO1(APIStepResultRawBodyDTO source, APIStepResultRawBodyDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setType( aPIStepRawBodyTypeToAPIStepRawBodyType( source.getType() ) );
        if ( target.getPasswords() != null ) {
            List<String> list = source.getPasswords();
            if ( list != null ) {
                target.getPasswords().clear();
                target.getPasswords().addAll( list );
            }
            else {
                target.setPasswords( null );
            }
        }
        else {
            List<String> list = source.getPasswords();
            if ( list != null ) {
                target.setPasswords( new ArrayList<String>( list ) );
            }
        }
        target.setOriginalBody( source.getOriginalBody() );
        target.setBody( source.getBody() );
    }

    protected void aPIStepResultBinaryBodyDTOToAPIStepResultBinaryBodyDTO1(APIStepResultBinaryBodyDTO source, APIStepResultBinaryBodyDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setFileUploadId( source.getFileUploadId() );
    }

    protected void aPIStepResultGraphqlQueryDTOToAPIStepResultGraphqlQueryDTO1(APIStepResultGraphqlQueryDTO source, APIStepResultGraphqlQueryDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        if ( target.getPasswords() != null ) {
            List<String> list = source.getPasswords();
            if ( list != null ) {
                target.getPasswords().clear();
                target.getPasswords().addAll( list );
            }
            else {
                target.setPasswords( null );
            }
        }
        else {
            List<String> list = source.getPasswords();
            if ( list != null ) {
                target.setPasswords( new ArrayList<String>( list ) );
            }
        }
        target.setOriginalBody( source.getOriginalBody() );
        target.setBody( source.getBody() );
    }

    protected void aPIStepResultBasicAuthenticationDTOToAPIStepResultBasicAuthenticationDTO1(APIStepResultBasicAuthenticationDTO source, APIStepResultBasicAuthenticationDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setUsername( source.getUsername() );
        target.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( source.getUsernameType() ) );
        target.setUsernameFunctionId( source.getUsernameFunctionId() );
        target.setPassword( source.getPassword() );
        target.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( source.getPasswordType() ) );
        target.setPasswordFunctionId( source.getPasswordFunctionId() );
        target.setIsUserNameEncrypted( source.getIsUserNameEncrypted() );
        target.setIsPasswordEncrypted( source.getIsPasswordEncrypted() );
    }

    protected void aPIStepResultDigestAuthenticationDTOToAPIStepResultDigestAuthenticationDTO1(APIStepResultDigestAuthenticationDTO source, APIStepResultDigestAuthenticationDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setUsername( source.getUsername() );
        target.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( source.getUsernameType() ) );
        target.setUsernameFunctionId( source.getUsernameFunctionId() );
        target.setPassword( source.getPassword() );
        target.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( source.getPasswordType() ) );
        target.setPasswordFunctionId( source.getPasswordFunctionId() );
        target.setAlgorithm( aPIStepDigestAlgorithmToAPIStepDigestAlgorithm( source.getAlgorithm() ) );
        target.setRealm( source.getRealm() );
        target.setQualityOfProtection( source.getQualityOfProtection() );
        target.setNonce( source.getNonce() );
        target.setNonceCount( source.getNonceCount() );
        target.setClientNonce( source.getClientNonce() );
        target.setOpaque( source.getOpaque() );
        target.setRealmType( aPIStepDigestRealmTypeToAPIStepDigestRealmType( source.getRealmType() ) );
        target.setNonceType( aPIStepDigestNonceTypeToAPIStepDigestNonceType( source.getNonceType() ) );
        target.setQualityOfProtectionType( aPIStepDigestQualityOfProtectionTypeToAPIStepDigestQualityOfProtectionType( source.getQualityOfProtectionType() ) );
        target.setNonceCountType( aPIStepDigestNonceCountTypeToAPIStepDigestNonceCountType( source.getNonceCountType() ) );
        target.setClientNonceType( aPIStepDigestClientNonceTypeToAPIStepDigestClientNonceType( source.getClientNonceType() ) );
        target.setOpaqueType( aPIStepDigestOpaqueTypeToAPIStepDigestOpaqueType( source.getOpaqueType() ) );
        target.setRealmFunctionId( source.getRealmFunctionId() );
        target.setNonceFunctionId( source.getNonceFunctionId() );
        target.setQualityOfProtectionFunctionId( source.getQualityOfProtectionFunctionId() );
        target.setNonceCountFunctionId( source.getNonceCountFunctionId() );
        target.setClientNonceFunctionId( source.getClientNonceFunctionId() );
        target.setOpaqueFunctionId( source.getOpaqueFunctionId() );
        target.setIsEncryptedUsername( source.getIsEncryptedUsername() );
        target.setIsEncryptedPassword( source.getIsEncryptedPassword() );
        target.setIsEncryptedRealm( source.getIsEncryptedRealm() );
        target.setIsEncryptedNonce( source.getIsEncryptedNonce() );
        target.setIsEncryptedQualityOfProtection( source.getIsEncryptedQualityOfProtection() );
        target.setIsEncryptedNonceCount( source.getIsEncryptedNonceCount() );
        target.setIsEncryptedOpaque( source.getIsEncryptedOpaque() );
        target.setIsEncryptedClientNonce( source.getIsEncryptedClientNonce() );
    }

    protected void aPIStepResultAwsSignatureAuthenticationDTOToAPIStepResultAwsSignatureAuthenticationDTO1(APIStepResultAwsSignatureAuthenticationDTO source, APIStepResultAwsSignatureAuthenticationDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setAccessKey( source.getAccessKey() );
        target.setSecretKey( source.getSecretKey() );
        target.setRegion( source.getRegion() );
        target.setServiceName( source.getServiceName() );
        target.setSessionToken( source.getSessionToken() );
        target.setAddTo( aPIStepAwsAddToTypeToAPIStepAwsAddToType( source.getAddTo() ) );
        target.setAccessKeyType( aPIStepAwsAccessKeyTypeToAPIStepAwsAccessKeyType( source.getAccessKeyType() ) );
        target.setAccessKeyFunctionId( source.getAccessKeyFunctionId() );
        target.setSecretKeyType( aPIStepAwsSecretKeyTypeToAPIStepAwsSecretKeyType( source.getSecretKeyType() ) );
        target.setSecretKeyFunctionId( source.getSecretKeyFunctionId() );
        target.setRegionType( aPIStepAwsRegionTypeToAPIStepAwsRegionType( source.getRegionType() ) );
        target.setServiceNameType( aPIStepAwsServiceNameTypeToAPIStepAwsServiceNameType( source.getServiceNameType() ) );
        target.setSessionTokenType( aPIStepAwsSessionTokenTypeToAPIStepAwsSessionTokenType( source.getSessionTokenType() ) );
        target.setRegionFunctionId( source.getRegionFunctionId() );
        target.setServiceNameFunctionId( source.getServiceNameFunctionId() );
        target.setSessionTokenFunctionId( source.getSessionTokenFunctionId() );
        target.setIsEncryptedAccessKey( source.getIsEncryptedAccessKey() );
        target.setIsEncryptedSecretKey( source.getIsEncryptedSecretKey() );
        target.setIsEncryptedRegion( source.getIsEncryptedRegion() );
        target.setIsEncryptedServiceName( source.getIsEncryptedServiceName() );
        target.setIsEncryptedSessionToken( source.getIsEncryptedSessionToken() );
    }

    protected void aPIStepResultApiKeyAuthenticationDTOToAPIStepResultApiKeyAuthenticationDTO1(APIStepResultApiKeyAuthenticationDTO source, APIStepResultApiKeyAuthenticationDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setApiKey( source.getApiKey() );
        target.setApiValue( source.getApiValue() );
        target.setAddTo( aPIStepApiKeysAddToTypeToAPIStepApiKeysAddToType( source.getAddTo() ) );
        target.setApiKeyType( aPIStepAPIKeyTypeToAPIStepAPIKeyType( source.getApiKeyType() ) );
        target.setApiKeyFunctionId( source.getApiKeyFunctionId() );
        target.setApiValueType( aPIStepAPIValueTypeToAPIStepAPIValueType( source.getApiValueType() ) );
        target.setApiValueFunctionId( source.getApiValueFunctionId() );
        target.setIsEncryptedApiKey( source.getIsEncryptedApiKey() );
        target.setIsEncryptedApiValue( source.getIsEncryptedApiValue() );
    }

    protected void aPIStepResultBearerAuthenticationDTOToAPIStepResultBearerAuthenticationDTO1(APIStepResultBearerAuthenticationDTO source, APIStepResultBearerAuthenticationDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setBearerToken( source.getBearerToken() );
        target.setBearerTokenType( aPIStepBearerTokenTypeToAPIStepBearerTokenType( source.getBearerTokenType() ) );
        target.setBearerTokenFunctionId( source.getBearerTokenFunctionId() );
        target.setIsEncryptedToken( source.getIsEncryptedToken() );
    }

    protected void aPIStepResultOauth2AuthenticationDTOToAPIStepResultOauth2AuthenticationDTO1(APIStepResultOauth2AuthenticationDTO aPIStepResultOauth2AuthenticationDTO, APIStepResultOauth2AuthenticationDTO mappingTarget) {
        if ( aPIStepResultOauth2AuthenticationDTO == null ) {
            return;
        }

        mappingTarget.setId( aPIStepResultOauth2AuthenticationDTO.getId() );
        mappingTarget.setApiStepId( aPIStepResultOauth2AuthenticationDTO.getApiStepId() );
        mappingTarget.setGrantType( aPIStepOauth2GrantTypeToAPIStepOauth2GrantType( aPIStepResultOauth2AuthenticationDTO.getGrantType() ) );
        mappingTarget.setCallbackUrl( aPIStepResultOauth2AuthenticationDTO.getCallbackUrl() );
        mappingTarget.setCallbackUrlType( aPIStepOauth2CallbackUrlTypeToAPIStepOauth2CallbackUrlType( aPIStepResultOauth2AuthenticationDTO.getCallbackUrlType() ) );
        mappingTarget.setCallbackUrlFunctionId( aPIStepResultOauth2AuthenticationDTO.getCallbackUrlFunctionId() );
        mappingTarget.setAuthorizationUrl( aPIStepResultOauth2AuthenticationDTO.getAuthorizationUrl() );
        mappingTarget.setAuthorizationUrlType( aPIStepOauth2AuthorizationUrlTypeToAPIStepOauth2AuthorizationUrlType( aPIStepResultOauth2AuthenticationDTO.getAuthorizationUrlType() ) );
        mappingTarget.setAuthorizationUrlFunctionId( aPIStepResultOauth2AuthenticationDTO.getAuthorizationUrlFunctionId() );
        mappingTarget.setAccessTokenUrl( aPIStepResultOauth2AuthenticationDTO.getAccessTokenUrl() );
        mappingTarget.setAccessTokenUrlType( aPIStepOauth2AccessTokenUrlTypeToAPIStepOauth2AccessTokenUrlType( aPIStepResultOauth2AuthenticationDTO.getAccessTokenUrlType() ) );
        mappingTarget.setAccessTokenUrlFunctionId( aPIStepResultOauth2AuthenticationDTO.getAccessTokenUrlFunctionId() );
        mappingTarget.setClientId( aPIStepResultOauth2AuthenticationDTO.getClientId() );
        mappingTarget.setClientIdType( aPIStepOauth2ClientIdTypeToAPIStepOauth2ClientIdType( aPIStepResultOauth2AuthenticationDTO.getClientIdType() ) );
        mappingTarget.setClientIdFunctionId( aPIStepResultOauth2AuthenticationDTO.getClientIdFunctionId() );
        mappingTarget.setClientSecret( aPIStepResultOauth2AuthenticationDTO.getClientSecret() );
        mappingTarget.setClientSecretType( aPIStepOauth2ClientSecretTypeToAPIStepOauth2ClientSecretType( aPIStepResultOauth2AuthenticationDTO.getClientSecretType() ) );
        mappingTarget.setClientSecretFunctionId( aPIStepResultOauth2AuthenticationDTO.getClientSecretFunctionId() );
        mappingTarget.setScope( aPIStepResultOauth2AuthenticationDTO.getScope() );
        mappingTarget.setScopeType( aPIStepOauth2ScopeTypeToAPIStepOauth2ScopeType( aPIStepResultOauth2AuthenticationDTO.getScopeType() ) );
        mappingTarget.setScopeFunctionId( aPIStepResultOauth2AuthenticationDTO.getScopeFunctionId() );
        mappingTarget.setState( aPIStepResultOauth2AuthenticationDTO.getState() );
        mappingTarget.setStateType( aPIStepOauth2StateTypeToAPIStepOauth2StateType( aPIStepResultOauth2AuthenticationDTO.getStateType() ) );
        mappingTarget.setStateFunctionId( aPIStepResultOauth2AuthenticationDTO.getStateFunctionId() );
        mappingTarget.setClientAuthenticationType( aPIStepOauth2ClientAuthTypeToAPIStepOauth2ClientAuthType( aPIStepResultOauth2AuthenticationDTO.getClientAuthenticationType() ) );
        mappingTarget.setCodeChallengeMethod( aPIStepOauth2CodeChallengeMethodToAPIStepOauth2CodeChallengeMethod( aPIStepResultOauth2AuthenticationDTO.getCodeChallengeMethod() ) );
        mappingTarget.setCodeVerifier( aPIStepResultOauth2AuthenticationDTO.getCodeVerifier() );
        mappingTarget.setCodeVerifierType( aPIStepOauth2CodeVerifierTypeToAPIStepOauth2CodeVerifierType( aPIStepResultOauth2AuthenticationDTO.getCodeVerifierType() ) );
        mappingTarget.setCodeVerifierFunctionId( aPIStepResultOauth2AuthenticationDTO.getCodeVerifierFunctionId() );
        mappingTarget.setUsername( aPIStepResultOauth2AuthenticationDTO.getUsername() );
        mappingTarget.setUsernameType( aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType( aPIStepResultOauth2AuthenticationDTO.getUsernameType() ) );
        mappingTarget.setUsernameFunctionId( aPIStepResultOauth2AuthenticationDTO.getUsernameFunctionId() );
        mappingTarget.setPassword( aPIStepResultOauth2AuthenticationDTO.getPassword() );
        mappingTarget.setPasswordType( aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType( aPIStepResultOauth2AuthenticationDTO.getPasswordType() ) );
        mappingTarget.setPasswordFunctionId( aPIStepResultOauth2AuthenticationDTO.getPasswordFunctionId() );
        mappingTarget.setAccessToken( aPIStepResultOauth2AuthenticationDTO.getAccessToken() );
        mappingTarget.setAccessTokenType( aPIStepOauth2AccessTokenTypeToAPIStepOauth2AccessTokenType( aPIStepResultOauth2AuthenticationDTO.getAccessTokenType() ) );
        mappingTarget.setAccessTokenFunctionId( aPIStepResultOauth2AuthenticationDTO.getAccessTokenFunctionId() );
        mappingTarget.setAccessTokenExpiryTime( aPIStepResultOauth2AuthenticationDTO.getAccessTokenExpiryTime() );
        mappingTarget.setRefreshToken( aPIStepResultOauth2AuthenticationDTO.getRefreshToken() );
        mappingTarget.setRefreshTokenType( aPIStepOauth2RefreshTokenTypeToAPIStepOauth2RefreshTokenType( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenType() ) );
        mappingTarget.setRefreshTokenFunctionId( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenFunctionId() );
        mappingTarget.setRefreshTokenUrl( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenUrl() );
        mappingTarget.setRefreshTokenUrlType( aPIStepOauth2RefreshTokenUrlTypeToAPIStepOauth2RefreshTokenUrlType( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenUrlType() ) );
        mappingTarget.setRefreshTokenUrlFunctionId( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenUrlFunctionId() );
        mappingTarget.setIsEncryptedCallbackUrl( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedCallbackUrl() );
        mappingTarget.setIsEncryptedAuthorizationUrl( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedAuthorizationUrl() );
        mappingTarget.setIsEncryptedAccessTokenUrl( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedAccessTokenUrl() );
        mappingTarget.setIsEncryptedClientId( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedClientId() );
        mappingTarget.setIsEncryptedClientSecret( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedClientSecret() );
        mappingTarget.setIsEncryptedScope( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedScope() );
        mappingTarget.setIsEncryptedState( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedState() );
        mappingTarget.setIsEncryptedCodeVerifier( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedCodeVerifier() );
        mappingTarget.setIsEncryptedUsername( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedUsername() );
        mappingTarget.setIsEncryptedPassword( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedPassword() );
        mappingTarget.setIsEncryptedAccessToken( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedAccessToken() );
        mappingTarget.setIsEncryptedRefreshToken( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedRefreshToken() );
        mappingTarget.setIsEncryptedRefreshTokenUrl( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedRefreshTokenUrl() );
    }

    protected void aPIStepResultHawkAuthenticationDTOToAPIStepResultHawkAuthenticationDTO1(APIStepResultHawkAuthenticationDTO aPIStepResultHawkAuthenticationDTO, APIStepResultHawkAuthenticationDTO mappingTarget) {
        if ( aPIStepResultHawkAuthenticationDTO == null ) {
            return;
        }

        mappingTarget.setId( aPIStepResultHawkAuthenticationDTO.getId() );
        mappingTarget.setApiStepId( aPIStepResultHawkAuthenticationDTO.getApiStepId() );
        mappingTarget.setAuthId( aPIStepResultHawkAuthenticationDTO.getAuthId() );
        mappingTarget.setAuthKey( aPIStepResultHawkAuthenticationDTO.getAuthKey() );
        mappingTarget.setAlgorithm( aPIStepHawkAlgorithmToAPIStepHawkAlgorithm( aPIStepResultHawkAuthenticationDTO.getAlgorithm() ) );
        mappingTarget.setUser( aPIStepResultHawkAuthenticationDTO.getUser() );
        mappingTarget.setNonce( aPIStepResultHawkAuthenticationDTO.getNonce() );
        mappingTarget.setExt( aPIStepResultHawkAuthenticationDTO.getExt() );
        mappingTarget.setApp( aPIStepResultHawkAuthenticationDTO.getApp() );
        mappingTarget.setDlg( aPIStepResultHawkAuthenticationDTO.getDlg() );
        mappingTarget.setTimestamp( aPIStepResultHawkAuthenticationDTO.getTimestamp() );
        mappingTarget.setAuthIdType( aPIStepHawkAuthIdTypeToAPIStepHawkAuthIdType( aPIStepResultHawkAuthenticationDTO.getAuthIdType() ) );
        mappingTarget.setAuthIdFunctionId( aPIStepResultHawkAuthenticationDTO.getAuthIdFunctionId() );
        mappingTarget.setAuthKeyType( aPIStepHawkAuthKeyTypeToAPIStepHawkAuthKeyType( aPIStepResultHawkAuthenticationDTO.getAuthKeyType() ) );
        mappingTarget.setAuthKeyFunctionId( aPIStepResultHawkAuthenticationDTO.getAuthKeyFunctionId() );
        mappingTarget.setUserType( aPIStepHawkUserTypeToAPIStepHawkUserType( aPIStepResultHawkAuthenticationDTO.getUserType() ) );
        mappingTarget.setNonceType( aPIStepHawkNonceTypeToAPIStepHawkNonceType( aPIStepResultHawkAuthenticationDTO.getNonceType() ) );
        mappingTarget.setExtType( aPIStepHawkExtTypeToAPIStepHawkExtType( aPIStepResultHawkAuthenticationDTO.getExtType() ) );
        mappingTarget.setAppType( aPIStepHawkAppTypeToAPIStepHawkAppType( aPIStepResultHawkAuthenticationDTO.getAppType() ) );
        mappingTarget.setDlgType( aPIStepHawkDlgTypeToAPIStepHawkDlgType( aPIStepResultHawkAuthenticationDTO.getDlgType() ) );
        mappingTarget.setUserFunctionId( aPIStepResultHawkAuthenticationDTO.getUserFunctionId() );
        mappingTarget.setNonceFunctionId( aPIStepResultHawkAuthenticationDTO.getNonceFunctionId() );
        mappingTarget.setExtFunctionId( aPIStepResultHawkAuthenticationDTO.getExtFunctionId() );
        mappingTarget.setAppFunctionId( aPIStepResultHawkAuthenticationDTO.getAppFunctionId() );
        mappingTarget.setDlgFunctionId( aPIStepResultHawkAuthenticationDTO.getDlgFunctionId() );
        mappingTarget.setIsEncryptedAuthId( aPIStepResultHawkAuthenticationDTO.getIsEncryptedAuthId() );
        mappingTarget.setIsEncryptedAuthKey( aPIStepResultHawkAuthenticationDTO.getIsEncryptedAuthKey() );
        mappingTarget.setIsEncryptedUser( aPIStepResultHawkAuthenticationDTO.getIsEncryptedUser() );
        mappingTarget.setIsEncryptedExt( aPIStepResultHawkAuthenticationDTO.getIsEncryptedExt() );
        mappingTarget.setIsEncryptedNonce( aPIStepResultHawkAuthenticationDTO.getIsEncryptedNonce() );
        mappingTarget.setIsEncryptedDlg( aPIStepResultHawkAuthenticationDTO.getIsEncryptedDlg() );
        mappingTarget.setIsEncryptedApp( aPIStepResultHawkAuthenticationDTO.getIsEncryptedApp() );
    }

    protected void aPIStepResultNtlmAuthenticationDTOToAPIStepResultNtlmAuthenticationDTO1(APIStepResultNtlmAuthenticationDTO aPIStepResultNtlmAuthenticationDTO, APIStepResultNtlmAuthenticationDTO mappingTarget) {
        if ( aPIStepResultNtlmAuthenticationDTO == null ) {
            return;
        }

        mappingTarget.setId( aPIStepResultNtlmAuthenticationDTO.getId() );
        mappingTarget.setApiStepId( aPIStepResultNtlmAuthenticationDTO.getApiStepId() );
        mappingTarget.setUsername( aPIStepResultNtlmAuthenticationDTO.getUsername() );
        mappingTarget.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepResultNtlmAuthenticationDTO.getUsernameType() ) );
        mappingTarget.setUsernameFunctionId( aPIStepResultNtlmAuthenticationDTO.getUsernameFunctionId() );
        mappingTarget.setPassword( aPIStepResultNtlmAuthenticationDTO.getPassword() );
        mappingTarget.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepResultNtlmAuthenticationDTO.getPasswordType() ) );
        mappingTarget.setPasswordFunctionId( aPIStepResultNtlmAuthenticationDTO.getPasswordFunctionId() );
        mappingTarget.setWorkstation( aPIStepResultNtlmAuthenticationDTO.getWorkstation() );
        mappingTarget.setDomain( aPIStepResultNtlmAuthenticationDTO.getDomain() );
        mappingTarget.setDomainType( aPIStepDomainTypeToAPIStepDomainType( aPIStepResultNtlmAuthenticationDTO.getDomainType() ) );
        mappingTarget.setDomainFunctionId( aPIStepResultNtlmAuthenticationDTO.getDomainFunctionId() );
        mappingTarget.setWorkstationType( aPIStepWorkstationTypeToAPIStepWorkstationType( aPIStepResultNtlmAuthenticationDTO.getWorkstationType() ) );
        mappingTarget.setWorkstationFunctionId( aPIStepResultNtlmAuthenticationDTO.getWorkstationFunctionId() );
        mappingTarget.setIsEncryptedUserName( aPIStepResultNtlmAuthenticationDTO.getIsEncryptedUserName() );
        mappingTarget.setIsEncryptedPassword( aPIStepResultNtlmAuthenticationDTO.getIsEncryptedPassword() );
        mappingTarget.setIsEncryptedDomain( aPIStepResultNtlmAuthenticationDTO.getIsEncryptedDomain() );
        mappingTarget.setIsEncryptedWorkstation( aPIStepResultNtlmAuthenticationDTO.getIsEncryptedWorkstation() );
    }

    protected void aPIStepResultAdvancedSettingsDTOToAPIStepResultAdvancedSettingsDTO1(APIStepResultAdvancedSettingsDTO aPIStepResultAdvancedSettingsDTO, APIStepResultAdvancedSettingsDTO mappingTarget) {
        if ( aPIStepResultAdvancedSettingsDTO == null ) {
            return;
        }

        mappingTarget.setId( aPIStepResultAdvancedSettingsDTO.getId() );
        mappingTarget.setApiStepId( aPIStepResultAdvancedSettingsDTO.getApiStepId() );
        mappingTarget.setFollowRedirect( aPIStepResultAdvancedSettingsDTO.getFollowRedirect() );
        mappingTarget.setEnableSslVerification( aPIStepResultAdvancedSettingsDTO.getEnableSslVerification() );
        mappingTarget.setFollowOriginalHttpMethodOnRedirect( aPIStepResultAdvancedSettingsDTO.getFollowOriginalHttpMethodOnRedirect() );
        mappingTarget.setFollowAuthorizationHeader( aPIStepResultAdvancedSettingsDTO.getFollowAuthorizationHeader() );
        mappingTarget.setRemoveReferrerOnRedirect( aPIStepResultAdvancedSettingsDTO.getRemoveReferrerOnRedirect() );
        mappingTarget.setEncodeUrls( aPIStepResultAdvancedSettingsDTO.getEncodeUrls() );
        mappingTarget.setUseServerCipher( aPIStepResultAdvancedSettingsDTO.getUseServerCipher() );
        mappingTarget.setMaxRedirections( aPIStepResultAdvancedSettingsDTO.getMaxRedirections() );
        if ( mappingTarget.getProtocolsDisableDuringHandshake() != null ) {
            List<String> list = aPIStepResultAdvancedSettingsDTO.getProtocolsDisableDuringHandshake();
            if ( list != null ) {
                mappingTarget.getProtocolsDisableDuringHandshake().clear();
                mappingTarget.getProtocolsDisableDuringHandshake().addAll( list );
            }
            else {
                mappingTarget.setProtocolsDisableDuringHandshake( null );
            }
        }
        else {
            List<String> list = aPIStepResultAdvancedSettingsDTO.getProtocolsDisableDuringHandshake();
            if ( list != null ) {
                mappingTarget.setProtocolsDisableDuringHandshake( new ArrayList<String>( list ) );
            }
        }
        if ( mappingTarget.getCipherSuiteSelection() != null ) {
            List<String> list1 = aPIStepResultAdvancedSettingsDTO.getCipherSuiteSelection();
            if ( list1 != null ) {
                mappingTarget.getCipherSuiteSelection().clear();
                mappingTarget.getCipherSuiteSelection().addAll( list1 );
            }
            else {
                mappingTarget.setCipherSuiteSelection( null );
            }
        }
        else {
            List<String> list1 = aPIStepResultAdvancedSettingsDTO.getCipherSuiteSelection();
            if ( list1 != null ) {
                mappingTarget.setCipherSuiteSelection( new ArrayList<String>( list1 ) );
            }
        }
        mappingTarget.setRequestTimeout( aPIStepResultAdvancedSettingsDTO.getRequestTimeout() );
        mappingTarget.setEnableAdvancedJSONPathEvaluation( aPIStepResultAdvancedSettingsDTO.getEnableAdvancedJSONPathEvaluation() );
        mappingTarget.setCookieManagement( aPIStepResultAdvancedSettingsDTO.getCookieManagement() );
    }

    /*
     * Copies the fields of an API step result onto an existing target. Lists already
     * present on the target are refilled in place; nested detail objects are created
     * on the target when missing and then updated.
     */
    protected void aPIStepResultDTOToAPIStepResultDTO1(APIStepResultDTO aPIStepResultDTO, APIStepResultDTO mappingTarget) {
        if (aPIStepResultDTO == null) {
            return;
        }

        mappingTarget.setId(aPIStepResultDTO.getId());
        mappingTarget.setStepId(aPIStepResultDTO.getStepId());
        mappingTarget.setType(aPIDataTypeToAPIDataType(aPIStepResultDTO.getType()));
        mappingTarget.setStepType(aPIStepTypeToAPIStepType(aPIStepResultDTO.getStepType()));
        mappingTarget.setRequestType(aPIStepRequestTypeToAPIStepRequestType(aPIStepResultDTO.getRequestType()));
        mappingTarget.setOriginalUrl(aPIStepResultDTO.getOriginalUrl());
        mappingTarget.setUrl(aPIStepResultDTO.getUrl());
        if (mappingTarget.getPasswords() != null) {
            List<String> list = aPIStepResultDTO.getPasswords();
            if (list != null) {
                mappingTarget.getPasswords().clear();
                mappingTarget.getPasswords().addAll(list);
            } else {
                mappingTarget.setPasswords(null);
            }
        } else {
            List<String> list = aPIStepResultDTO.getPasswords();
            if (list != null) {
                mappingTarget.setPasswords(new ArrayList<String>(list));
            }
        }
        mappingTarget.setUrlType(aPIStepUrlTypeToAPIStepUrlType(aPIStepResultDTO.getUrlType()));
        mappingTarget.setFunctionId(aPIStepResultDTO.getFunctionId());
        mappingTarget.setTitle(aPIStepResultDTO.getTitle());
        if (mappingTarget.getHeaders() != null) {
            List<APIStepResultHeaderDTO> list1 = aPIStepResultHeaderDTOListToAPIStepResultHeaderDTOList(aPIStepResultDTO.getHeaders());
            if (list1 != null) {
                mappingTarget.getHeaders().clear();
                mappingTarget.getHeaders().addAll(list1);
            } else {
                mappingTarget.setHeaders(null);
            }
        } else {
            List<APIStepResultHeaderDTO> list1 = aPIStepResultHeaderDTOListToAPIStepResultHeaderDTOList(aPIStepResultDTO.getHeaders());
            if (list1 != null) {
                mappingTarget.setHeaders(list1);
            }
        }
        if (mappingTarget.getQueryParameters() != null) {
            List<APIStepResultQueryParameterDTO> list2 = aPIStepResultQueryParameterDTOListToAPIStepResultQueryParameterDTOList(aPIStepResultDTO.getQueryParameters());
            if (list2 != null) {
                mappingTarget.getQueryParameters().clear();
                mappingTarget.getQueryParameters().addAll(list2);
            } else {
                mappingTarget.setQueryParameters(null);
            }
        } else {
            List<APIStepResultQueryParameterDTO> list2 = aPIStepResultQueryParameterDTOListToAPIStepResultQueryParameterDTOList(aPIStepResultDTO.getQueryParameters());
            if (list2 != null) {
                mappingTarget.setQueryParameters(list2);
            }
        }
        mappingTarget.setBodyType(aPIStepBodyTypeToAPIStepBodyType(aPIStepResultDTO.getBodyType()));
        if (aPIStepResultDTO.getRawBodyDetails() != null) {
            if (mappingTarget.getRawBodyDetails() == null) {
                mappingTarget.setRawBodyDetails(new APIStepResultRawBodyDTO());
            }
            aPIStepResultRawBodyDTOToAPIStepResultRawBodyDTO1(aPIStepResultDTO.getRawBodyDetails(), mappingTarget.getRawBodyDetails());
        } else {
            mappingTarget.setRawBodyDetails(null);
        }
        if (mappingTarget.getFormDataBodyDetails() != null) {
            List<APIStepResultFormDataBodyDTO> list3 = aPIStepResultFormDataBodyDTOListToAPIStepResultFormDataBodyDTOList(aPIStepResultDTO.getFormDataBodyDetails());
            if (list3 != null) {
                mappingTarget.getFormDataBodyDetails().clear();
                mappingTarget.getFormDataBodyDetails().addAll(list3);
            } else {
                mappingTarget.setFormDataBodyDetails(null);
            }
        } else {
            List<APIStepResultFormDataBodyDTO> list3 = aPIStepResultFormDataBodyDTOListToAPIStepResultFormDataBodyDTOList(aPIStepResultDTO.getFormDataBodyDetails());
            if (list3 != null) {
                mappingTarget.setFormDataBodyDetails(list3);
            }
        }
        if (mappingTarget.getUrlEncodedFormDataBodyDetails() != null) {
            List<APIStepResultURLEncodedFormDataBodyDTO> list4 = aPIStepResultURLEncodedFormDataBodyDTOListToAPIStepResultURLEncodedFormDataBodyDTOList(aPIStepResultDTO.getUrlEncodedFormDataBodyDetails());
            if (list4 != null) {
                mappingTarget.getUrlEncodedFormDataBodyDetails().clear();
                mappingTarget.getUrlEncodedFormDataBodyDetails().addAll(list4);
            } else {
                mappingTarget.setUrlEncodedFormDataBodyDetails(null);
            }
        } else {
            List<APIStepResultURLEncodedFormDataBodyDTO> list4 = aPIStepResultURLEncodedFormDataBodyDTOListToAPIStepResultURLEncodedFormDataBodyDTOList(aPIStepResultDTO.getUrlEncodedFormDataBodyDetails());
            if (list4 != null) {
                mappingTarget.setUrlEncodedFormDataBodyDetails(list4);
            }
        }
        if (aPIStepResultDTO.getBinaryBodyDetails() != null) {
            if (mappingTarget.getBinaryBodyDetails() == null) {
                mappingTarget.setBinaryBodyDetails(new APIStepResultBinaryBodyDTO());
            }
            aPIStepResultBinaryBodyDTOToAPIStepResultBinaryBodyDTO1(aPIStepResultDTO.getBinaryBodyDetails(), mappingTarget.getBinaryBodyDetails());
        } else {
            mappingTarget.setBinaryBodyDetails(null);
        }
        if (aPIStepResultDTO.getGraphqlQueryDetails() != null) {
            if (mappingTarget.getGraphqlQueryDetails() == null) {
                mappingTarget.setGraphqlQueryDetails(new APIStepResultGraphqlQueryDTO());
            }
            aPIStepResultGraphqlQueryDTOToAPIStepResultGraphqlQueryDTO1(aPIStepResultDTO.getGraphqlQueryDetails(), mappingTarget.getGraphqlQueryDetails());
        } else {
            mappingTarget.setGraphqlQueryDetails(null);
        }
        if (mappingTarget.getGraphqlVariableDetails() != null) {
            List<APIStepResultGraphqlVariablesDTO> list5 = aPIStepResultGraphqlVariablesDTOListToAPIStepResultGraphqlVariablesDTOList(aPIStepResultDTO.getGraphqlVariableDetails());
            if (list5 != null) {
                mappingTarget.getGraphqlVariableDetails().clear();
                mappingTarget.getGraphqlVariableDetails().addAll(list5);
            } else {
                mappingTarget.setGraphqlVariableDetails(null);
            }
        } else {
            List<APIStepResultGraphqlVariablesDTO> list5 = aPIStepResultGraphqlVariablesDTOListToAPIStepResultGraphqlVariablesDTOList(aPIStepResultDTO.getGraphqlVariableDetails());
            if (list5 != null) {
                mappingTarget.setGraphqlVariableDetails(list5);
            }
        }
        mappingTarget.setAuthenticationType(aPIStepAuthenticationTypeToAPIStepAuthenticationType(aPIStepResultDTO.getAuthenticationType()));
        if (aPIStepResultDTO.getBasicAuthenticationDetails() != null) {
            if (mappingTarget.getBasicAuthenticationDetails() == null) {
                mappingTarget.setBasicAuthenticationDetails(new APIStepResultBasicAuthenticationDTO());
            }
            aPIStepResultBasicAuthenticationDTOToAPIStepResultBasicAuthenticationDTO1(aPIStepResultDTO.getBasicAuthenticationDetails(), mappingTarget.getBasicAuthenticationDetails());
        } else {
            mappingTarget.setBasicAuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getDigestAuthenticationDetails() != null) {
            if (mappingTarget.getDigestAuthenticationDetails() == null) {
                mappingTarget.setDigestAuthenticationDetails(new APIStepResultDigestAuthenticationDTO());
            }
            aPIStepResultDigestAuthenticationDTOToAPIStepResultDigestAuthenticationDTO1(aPIStepResultDTO.getDigestAuthenticationDetails(), mappingTarget.getDigestAuthenticationDetails());
        } else {
            mappingTarget.setDigestAuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getAwsSignatureAuthenticationDetails() != null) {
            if (mappingTarget.getAwsSignatureAuthenticationDetails() == null) {
                mappingTarget.setAwsSignatureAuthenticationDetails(new APIStepResultAwsSignatureAuthenticationDTO());
            }
            aPIStepResultAwsSignatureAuthenticationDTOToAPIStepResultAwsSignatureAuthenticationDTO1(aPIStepResultDTO.getAwsSignatureAuthenticationDetails(), mappingTarget.getAwsSignatureAuthenticationDetails());
        } else {
            mappingTarget.setAwsSignatureAuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getApiKeyAuthenticationDetails() != null) {
            if (mappingTarget.getApiKeyAuthenticationDetails() == null) {
                mappingTarget.setApiKeyAuthenticationDetails(new APIStepResultApiKeyAuthenticationDTO());
            }
            aPIStepResultApiKeyAuthenticationDTOToAPIStepResultApiKeyAuthenticationDTO1(aPIStepResultDTO.getApiKeyAuthenticationDetails(), mappingTarget.getApiKeyAuthenticationDetails());
        } else {
            mappingTarget.setApiKeyAuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getBearerAuthenticationDetails() != null) {
            if (mappingTarget.getBearerAuthenticationDetails() == null) {
                mappingTarget.setBearerAuthenticationDetails(new APIStepResultBearerAuthenticationDTO());
            }
            aPIStepResultBearerAuthenticationDTOToAPIStepResultBearerAuthenticationDTO1(aPIStepResultDTO.getBearerAuthenticationDetails(), mappingTarget.getBearerAuthenticationDetails());
        } else {
            mappingTarget.setBearerAuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getOauth2AuthenticationDetails() != null) {
            if (mappingTarget.getOauth2AuthenticationDetails() == null) {
                mappingTarget.setOauth2AuthenticationDetails(new APIStepResultOauth2AuthenticationDTO());
            }
            aPIStepResultOauth2AuthenticationDTOToAPIStepResultOauth2AuthenticationDTO1(aPIStepResultDTO.getOauth2AuthenticationDetails(), mappingTarget.getOauth2AuthenticationDetails());
        } else {
            mappingTarget.setOauth2AuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getHawkAuthenticationDetails() != null) {
            if (mappingTarget.getHawkAuthenticationDetails() == null) {
                mappingTarget.setHawkAuthenticationDetails(new APIStepResultHawkAuthenticationDTO());
            }
            aPIStepResultHawkAuthenticationDTOToAPIStepResultHawkAuthenticationDTO1(aPIStepResultDTO.getHawkAuthenticationDetails(), mappingTarget.getHawkAuthenticationDetails());
        } else {
            mappingTarget.setHawkAuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getNtlmAuthenticationDetails() != null) {
            if (mappingTarget.getNtlmAuthenticationDetails() == null) {
                mappingTarget.setNtlmAuthenticationDetails(new APIStepResultNtlmAuthenticationDTO());
            }
            aPIStepResultNtlmAuthenticationDTOToAPIStepResultNtlmAuthenticationDTO1(aPIStepResultDTO.getNtlmAuthenticationDetails(), mappingTarget.getNtlmAuthenticationDetails());
        } else {
            mappingTarget.setNtlmAuthenticationDetails(null);
        }
        if (mappingTarget.getDataGeneratorDetails() != null) {
            List<APIStepResultDataGeneratorDTO> list6 = aPIStepResultDataGeneratorDTOListToAPIStepResultDataGeneratorDTOList(aPIStepResultDTO.getDataGeneratorDetails());
            if (list6 != null) {
                mappingTarget.getDataGeneratorDetails().clear();
                mappingTarget.getDataGeneratorDetails().addAll(list6);
            } else {
                mappingTarget.setDataGeneratorDetails(null);
            }
        } else {
            List<APIStepResultDataGeneratorDTO> list6 = aPIStepResultDataGeneratorDTOListToAPIStepResultDataGeneratorDTOList(aPIStepResultDTO.getDataGeneratorDetails());
            if (list6 != null) {
                mappingTarget.setDataGeneratorDetails(list6);
            }
        }
        if (aPIStepResultDTO.getAdvancedSettings() != null) {
            if (mappingTarget.getAdvancedSettings() == null) {
                mappingTarget.setAdvancedSettings(new APIStepResultAdvancedSettingsDTO());
            }
            aPIStepResultAdvancedSettingsDTOToAPIStepResultAdvancedSettingsDTO1(aPIStepResultDTO.getAdvancedSettings(), mappingTarget.getAdvancedSettings());
        } else {
            mappingTarget.setAdvancedSettings(null);
        }
        if (mappingTarget.getStatusResponseSizeVerificationDetails() != null) {
            List<APIStepResultStatusResponseSizeVerificationDTO> list7 = aPIStepResultStatusResponseSizeVerificationDTOListToAPIStepResultStatusResponseSizeVerificationDTOList(aPIStepResultDTO.getStatusResponseSizeVerificationDetails());
            if (list7 != null) {
                mappingTarget.getStatusResponseSizeVerificationDetails().clear();
                mappingTarget.getStatusResponseSizeVerificationDetails().addAll(list7);
            } else {
                mappingTarget.setStatusResponseSizeVerificationDetails(null);
            }
        } else {
            List<APIStepResultStatusResponseSizeVerificationDTO> list7 = aPIStepResultStatusResponseSizeVerificationDTOListToAPIStepResultStatusResponseSizeVerificationDTOList(aPIStepResultDTO.getStatusResponseSizeVerificationDetails());
            if (list7 != null) {
                mappingTarget.setStatusResponseSizeVerificationDetails(list7);
            }
        }
        if (mappingTarget.getResponseBodyVerificationDetails() != null) {
            List<APIStepResultResponseBodyVerificationDTO> list8 = aPIStepResultResponseBodyVerificationDTOListToAPIStepResultResponseBodyVerificationDTOList(aPIStepResultDTO.getResponseBodyVerificationDetails());
            if (list8 != null) {
                mappingTarget.getResponseBodyVerificationDetails().clear();
                mappingTarget.getResponseBodyVerificationDetails().addAll(list8);
            } else {
                mappingTarget.setResponseBodyVerificationDetails(null);
            }
        } else {
            List<APIStepResultResponseBodyVerificationDTO> list8 = aPIStepResultResponseBodyVerificationDTOListToAPIStepResultResponseBodyVerificationDTOList(aPIStepResultDTO.getResponseBodyVerificationDetails());
            if (list8 != null) {
                mappingTarget.setResponseBodyVerificationDetails(list8);
            }
        }
        if (mappingTarget.getResponseHeaderVerificationDetails() != null) {
            List<APIStepResultResponseHeaderVerificationDTO> list9 = aPIStepResultResponseHeaderVerificationDTOListToAPIStepResultResponseHeaderVerificationDTOList(aPIStepResultDTO.getResponseHeaderVerificationDetails());
            if (list9 != null) {
                mappingTarget.getResponseHeaderVerificationDetails().clear();
                mappingTarget.getResponseHeaderVerificationDetails().addAll(list9);
            } else {
                mappingTarget.setResponseHeaderVerificationDetails(null);
            }
        } else {
            List<APIStepResultResponseHeaderVerificationDTO> list9 = aPIStepResultResponseHeaderVerificationDTOListToAPIStepResultResponseHeaderVerificationDTOList(aPIStepResultDTO.getResponseHeaderVerificationDetails());
            if (list9 != null) {
                mappingTarget.setResponseHeaderVerificationDetails(list9);
            }
        }
        if (mappingTarget.getResponseVariablesDetails() != null) {
            List<APIStepResultResponseVariablesDTO> list10 = aPIStepResultResponseVariablesDTOListToAPIStepResultResponseVariablesDTOList(aPIStepResultDTO.getResponseVariablesDetails());
            if (list10 != null) {
                mappingTarget.getResponseVariablesDetails().clear();
                mappingTarget.getResponseVariablesDetails().addAll(list10);
            } else {
                mappingTarget.setResponseVariablesDetails(null);
            }
        } else {
            List<APIStepResultResponseVariablesDTO> list10 = aPIStepResultResponseVariablesDTOListToAPIStepResultResponseVariablesDTOList(aPIStepResultDTO.getResponseVariablesDetails());
            if (list10 != null) {
                mappingTarget.setResponseVariablesDetails(list10);
            }
        }
        if (aPIStepResultDTO.getApiStepResultResponse() != null) {
            if (mappingTarget.getApiStepResultResponse() == null) {
                mappingTarget.setApiStepResultResponse(new APIStepResultResponseDTO());
            }
            aPIStepResultResponseDTOToAPIStepResultResponseDTO1(aPIStepResultDTO.getApiStepResultResponse(), mappingTarget.getApiStepResultResponse());
        } else {
            mappingTarget.setApiStepResultResponse(null);
        }
        if (aPIStepResultDTO.getSalesforceAPIStepDetails() != null) {
            if (mappingTarget.getSalesforceAPIStepDetails() == null) {
                mappingTarget.setSalesforceAPIStepDetails(new SalesforceAPIStepDetailsResultDTO());
            }
            salesforceAPIStepDetailsResultDTOToSalesforceAPIStepDetailsResultDTO1(aPIStepResultDTO.getSalesforceAPIStepDetails(), mappingTarget.getSalesforceAPIStepDetails());
        } else {
            mappingTarget.setSalesforceAPIStepDetails(null);
        }
        if (mappingTarget.getSalesforceAPIStepParameterDetails() != null) {
            List<SalesforceAPIParameterResultsDTO> list11 = salesforceAPIParameterResultsDTOListToSalesforceAPIParameterResultsDTOList(aPIStepResultDTO.getSalesforceAPIStepParameterDetails());
            if (list11 != null) {
                mappingTarget.getSalesforceAPIStepParameterDetails().clear();
                mappingTarget.getSalesforceAPIStepParameterDetails().addAll(list11);
            } else {
                mappingTarget.setSalesforceAPIStepParameterDetails(null);
            }
        } else {
            List<SalesforceAPIParameterResultsDTO> list11 = salesforceAPIParameterResultsDTOListToSalesforceAPIParameterResultsDTOList(aPIStepResultDTO.getSalesforceAPIStepParameterDetails());
            if (list11 != null) {
                mappingTarget.setSalesforceAPIStepParameterDetails(list11);
            }
        }
        if (mappingTarget.getSalesforceAPIStepBodyDetails() != null) {
            List<SalesforceAPIRequestBodyResultsDTO> list12 = salesforceAPIRequestBodyResultsDTOListToSalesforceAPIRequestBodyResultsDTOList(aPIStepResultDTO.getSalesforceAPIStepBodyDetails());
            if (list12 != null) {
                mappingTarget.getSalesforceAPIStepBodyDetails().clear();
                mappingTarget.getSalesforceAPIStepBodyDetails().addAll(list12);
            } else {
                mappingTarget.setSalesforceAPIStepBodyDetails(null);
            }
        } else {
            List<SalesforceAPIRequestBodyResultsDTO> list12 = salesforceAPIRequestBodyResultsDTOListToSalesforceAPIRequestBodyResultsDTOList(aPIStepResultDTO.getSalesforceAPIStepBodyDetails());
            if (list12 != null) {
                mappingTarget.setSalesforceAPIStepBodyDetails(list12);
            }
        }
    }

    protected void screenshotUploadDetailsToScreenshotUploadDetails1(ScreenshotUploadDetails screenshotUploadDetails, ScreenshotUploadDetails mappingTarget) {
        if ( screenshotUploadDetails == null ) {
            return;
        }

        mappingTarget.setLocalPath( screenshotUploadDetails.getLocalPath() );
        mappingTarget.setCaptureFuture( screenshotUploadDetails.getCaptureFuture() );
        mappingTarget.setUploadUrl( screenshotUploadDetails.getUploadUrl() );
        if ( mappingTarget.getChildStepScreenshotDetails() != null ) {
            List<ScreenshotUploadDetails> list = screenshotUploadDetailsListToScreenshotUploadDetailsList( screenshotUploadDetails.getChildStepScreenshotDetails() );
            if ( list != null ) {
                mappingTarget.getChildStepScreenshotDetails().clear();
                mappingTarget.getChildStepScreenshotDetails().addAll( list );
            }
            else {
                mappingTarget.setChildStepScreenshotDetails( null );
            }
        }
        else {
            List<ScreenshotUploadDetails> list = screenshotUploadDetailsListToScreenshotUploadDetailsList( screenshotUploadDetails.getChildStepScreenshotDetails() );
            if ( list != null ) {
                mappingTarget.setChildStepScreenshotDetails( list );
            }
        }
        mappingTarget.setIsUploadCompleted( screenshotUploadDetails.getIsUploadCompleted() );
        mappingTarget.setStepResultUuid( screenshotUploadDetails.getStepResultUuid() );
        mappingTarget.setParentStepResultUuid( screenshotUploadDetails.getParentStepResultUuid() );
        mappingTarget.setTenantId( screenshotUploadDetails.getTenantId() );
        mappingTarget.setTestCaseResultId( screenshotUploadDetails.getTestCaseResultId() );
        mappingTarget.setFileName( screenshotUploadDetails.getFileName() );
        mappingTarget.setIsCurrentStepUploadOnly( screenshotUploadDetails.getIsCurrentStepUploadOnly() );
        mappingTarget.setIsHighlightEnabled( screenshotUploadDetails.getIsHighlightEnabled() );
    }

    protected void autoHealedStepResultDTOToAutoHealedStepResultDTO1(AutoHealedStepResultDTO autoHealedStepResultDTO, AutoHealedStepResultDTO mappingTarget) {
        if ( autoHealedStepResultDTO == null ) {
            return;
        }

        mappingTarget.setStepResultUuid( autoHealedStepResultDTO.getStepResultUuid() );
        mappingTarget.setStatus( autoHealStatusToAutoHealStatus( autoHealedStepResultDTO.getStatus() ) );
        if ( mappingTarget.getHealedElements() != null ) {
            Map<String, AutoHealedElement> map = stringAutoHealedElementMapToStringAutoHealedElementMap( autoHealedStepResultDTO.getHealedElements() );
            if ( map != null ) {
                mappingTarget.getHealedElements().clear();
                mappingTarget.getHealedElements().putAll( map );
            }
            else {
                mappingTarget.setHealedElements( null );
            }
        }
        else {
            Map<String, AutoHealedElement> map = stringAutoHealedElementMapToStringAutoHealedElementMap( autoHealedStepResultDTO.getHealedElements() );
            if ( map != null ) {
                mappingTarget.setHealedElements( map );
            }
        }
    }

    protected void forLoopTestDataProfileDTOToForLoopTestDataProfileDTO1(ForLoopTestDataProfileDTO forLoopTestDataProfileDTO, ForLoopTestDataProfileDTO mappingTarget) {
        if ( forLoopTestDataProfileDTO == null ) {
            return;
        }

        mappingTarget.setId( forLoopTestDataProfileDTO.getId() );
        mappingTarget.setValue( forLoopTestDataProfileDTO.getValue() );
    }

    protected void loopDataMapDTOToLoopDataMapDTO1(LoopDataMapDTO loopDataMapDTO, LoopDataMapDTO mappingTarget) {
        if ( loopDataMapDTO == null ) {
            return;
        }

        mappingTarget.setType( loopDataMapDTO.getType() );
        mappingTarget.setValue( loopDataMapDTO.getValue() );
        mappingTarget.setIsEncrypted( loopDataMapDTO.getIsEncrypted() );
    }

    protected void forLoopConditionDTOToForLoopConditionDTO1(ForLoopConditionDTO forLoopConditionDTO, ForLoopConditionDTO mappingTarget) {
        if ( forLoopConditionDTO == null ) {
            return;
        }

        if ( forLoopConditionDTO.getTestDataProfile() != null ) {
            if ( mappingTarget.getTestDataProfile() == null ) {
                mappingTarget.setTestDataProfile( new ForLoopTestDataProfileDTO() );
            }
            forLoopTestDataProfileDTOToForLoopTestDataProfileDTO1( forLoopConditionDTO.getTestDataProfile(), mappingTarget.getTestDataProfile() );
        }
        else {
            mappingTarget.setTestDataProfile( null );
        }
        mappingTarget.setIterationType( iterationTypeToIterationType( forLoopConditionDTO.getIterationType() ) );
        mappingTarget.setOperator( operatorToOperator( forLoopConditionDTO.getOperator() ) );
        if ( forLoopConditionDTO.getLeftData() != null ) {
            if ( mappingTarget.getLeftData() == null ) {
                mappingTarget.setLeftData( new LoopDataMapDTO() );
            }
            loopDataMapDTOToLoopDataMapDTO1( forLoopConditionDTO.getLeftData(), mappingTarget.getLeftData() );
        }
        else {
            mappingTarget.setLeftData( null );
        }
        if ( forLoopConditionDTO.getRightData() != null ) {
            if ( mappingTarget.getRightData() == null ) {
                mappingTarget.setRightData( new LoopDataMapDTO() );
            }
            loopDataMapDTOToLoopDataMapDTO1( forLoopConditionDTO.getRightData(), mappingTarget.getRightData() );
        }
        else {
            mappingTarget.setRightData( null );
        }
    }

    protected void stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO1(StepResultForLoopMetadataDTO stepResultForLoopMetadataDTO, StepResultForLoopMetadataDTO mappingTarget) {
        if ( stepResultForLoopMetadataDTO == null ) {
            return;
        }

        mappingTarget.setIndex( stepResultForLoopMetadataDTO.getIndex() );
        mappingTarget.setIteration( stepResultForLoopMetadataDTO.getIteration() );
        mappingTarget.setTestDataName( stepResultForLoopMetadataDTO.getTestDataName() );
        mappingTarget.setEmptyIterations( stepResultForLoopMetadataDTO.getEmptyIterations() );
        if ( stepResultForLoopMetadataDTO.getForLoopConditions() != null ) {
            if ( mappingTarget.getForLoopConditions() == null ) {
                mappingTarget.setForLoopConditions( new ForLoopConditionDTO() );
            }
            forLoopConditionDTOToForLoopConditionDTO1( stepResultForLoopMetadataDTO.getForLoopConditions(), mappingTarget.getForLoopConditions() );
        }
        else {
            mappingTarget.setForLoopConditions( null );
        }
    }

    protected void stepResultMetadataTestStepDTOToStepResultMetadataTestStepDTO1(StepResultMetadataTestStepDTO stepResultMetadataTestStepDTO, StepResultMetadataTestStepDTO mappingTarget) {
        if ( stepResultMetadataTestStepDTO == null ) {
            return;
        }

        if ( mappingTarget.getAttributesMap() != null ) {
            Map<String, AttributePropertiesEntity> map = stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap( stepResultMetadataTestStepDTO.getAttributesMap() );
            if ( map != null ) {
                mappingTarget.getAttributesMap().clear();
                mappingTarget.getAttributesMap().putAll( map );
            }
            else {
                mappingTarget.setAttributesMap( null );
            }
        }
        else {
            Map<String, AttributePropertiesEntity> map = stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap( stepResultMetadataTestStepDTO.getAttributesMap() );
            if ( map != null ) {
                mappingTarget.setAttributesMap( map );
            }
        }
        if ( stepResultMetadataTestStepDTO.getKibbutzPluginNlpEntity() != null ) {
            if ( mappingTarget.getKibbutzPluginNlpEntity() == null ) {
                mappingTarget.setKibbutzPluginNlpEntity( new KibbutzPluginNlpEntity() );
            }
            kibbutzPluginNlpEntityToKibbutzPluginNlpEntity1( stepResultMetadataTestStepDTO.getKibbutzPluginNlpEntity(), mappingTarget.getKibbutzPluginNlpEntity() );
        }
        else {
            mappingTarget.setKibbutzPluginNlpEntity( null );
        }
        if ( stepResultMetadataTestStepDTO.getDataMap() != null ) {
            if ( mappingTarget.getDataMap() == null ) {
                mappingTarget.setDataMap( new TestStepDataMapEntity() );
            }
            testStepDataMapEntityToTestStepDataMapEntity( stepResultMetadataTestStepDTO.getDataMap(), mappingTarget.getDataMap() );
        }
        else {
            mappingTarget.setDataMap( null );
        }
        if ( mappingTarget.getKibbutzPluginTDFEntityList() != null ) {
            List<KibbutzPluginTestDataFunctionEntity> list = kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList( stepResultMetadataTestStepDTO.getKibbutzPluginTDFEntityList() );
            if ( list != null ) {
                mappingTarget.getKibbutzPluginTDFEntityList().clear();
                mappingTarget.getKibbutzPluginTDFEntityList().addAll( list );
            }
            else {
                mappingTarget.setKibbutzPluginTDFEntityList( null );
            }
        }
        else {
            List<KibbutzPluginTestDataFunctionEntity> list = kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList( stepResultMetadataTestStepDTO.getKibbutzPluginTDFEntityList() );
            if ( list != null ) {
                mappingTarget.setKibbutzPluginTDFEntityList( list );
            }
        }
        mappingTarget.setId( stepResultMetadataTestStepDTO.getId() );
        mappingTarget.setIfConditionExpectedResults( stepResultMetadataTestStepDTO.getIfConditionExpectedResults() );
        mappingTarget.setTestCaseId( stepResultMetadataTestStepDTO.getTestCaseId() );
        mappingTarget.setExecutionId( stepResultMetadataTestStepDTO.getExecutionId() );
        mappingTarget.setPreRequisite( stepResultMetadataTestStepDTO.getPreRequisite() );
        mappingTarget.setParentId( stepResultMetadataTestStepDTO.getParentId() );
        mappingTarget.setBlockId( stepResultMetadataTestStepDTO.getBlockId() );
        mappingTarget.setPriority( testStepPriorityToTestStepPriority( stepResultMetadataTestStepDTO.getPriority() ) );
        mappingTarget.setType( testStepTypeToTestStepType( stepResultMetadataTestStepDTO.getType() ) );
        mappingTarget.setWaitTime( stepResultMetadataTestStepDTO.getWaitTime() );
        mappingTarget.setStepGroupId( stepResultMetadataTestStepDTO.getStepGroupId() );
        mappingTarget.setIndex( stepResultMetadataTestStepDTO.getIndex() );
        mappingTarget.setScreenshotPath( stepResultMetadataTestStepDTO.getScreenshotPath() );
        mappingTarget.setScreenshotFileLocation( stepResultMetadataTestStepDTO.getScreenshotFileLocation() );
        mappingTarget.setResultScreenShotPath( stepResultMetadataTestStepDTO.getResultScreenShotPath() );
        mappingTarget.setElementScreenShotPath( stepResultMetadataTestStepDTO.getElementScreenShotPath() );
        mappingTarget.setPageSourcePath( stepResultMetadataTestStepDTO.getPageSourcePath() );
        mappingTarget.setTemplateId( stepResultMetadataTestStepDTO.getTemplateId() );
        mappingTarget.setConditionType( conditionTypeToConditionType( stepResultMetadataTestStepDTO.getConditionType() ) );
        mappingTarget.setStepOrder( stepResultMetadataTestStepDTO.getStepOrder() );
        mappingTarget.setElement( stepResultMetadataTestStepDTO.getElement() );
        mappingTarget.setParentFieldName( stepResultMetadataTestStepDTO.getParentFieldName() );
        mappingTarget.setUiIdentifierName( stepResultMetadataTestStepDTO.getUiIdentifierName() );
        mappingTarget.setUiIdentifierDefinition( stepResultMetadataTestStepDTO.getUiIdentifierDefinition() );
        mappingTarget.setTestDataId( stepResultMetadataTestStepDTO.getTestDataId() );
        mappingTarget.setTestDataSetId( stepResultMetadataTestStepDTO.getTestDataSetId() );
        mappingTarget.setTestDataIndex( stepResultMetadataTestStepDTO.getTestDataIndex() );
        mappingTarget.setSetName( stepResultMetadataTestStepDTO.getSetName() );
        mappingTarget.setTestDataValuePreSignedURL( stepResultMetadataTestStepDTO.getTestDataValuePreSignedURL() );
        mappingTarget.setLocatorStrategy( stepResultMetadataTestStepDTO.getLocatorStrategy() );
        mappingTarget.setHasPassword( stepResultMetadataTestStepDTO.getHasPassword() );
        mappingTarget.setIsEncrypted( stepResultMetadataTestStepDTO.getIsEncrypted() );
        mappingTarget.setAttribute( stepResultMetadataTestStepDTO.getAttribute() );
        mappingTarget.setIteration( stepResultMetadataTestStepDTO.getIteration() );
        mappingTarget.setTestDataProfileName( stepResultMetadataTestStepDTO.getTestDataProfileName() );
        mappingTarget.setAction( stepResultMetadataTestStepDTO.getAction() );
        mappingTarget.setSnippetEnabled( stepResultMetadataTestStepDTO.getSnippetEnabled() );
        mappingTarget.setSnippetClass( stepResultMetadataTestStepDTO.getSnippetClass() );
        if ( stepResultMetadataTestStepDTO.getUiIdentifier() != null ) {
            if ( mappingTarget.getUiIdentifier() == null ) {
                mappingTarget.setUiIdentifier( new ElementEntity() );
            }
            elementEntityToElementEntity( stepResultMetadataTestStepDTO.getUiIdentifier(), mappingTarget.getUiIdentifier() );
        }
        else {
            mappingTarget.setUiIdentifier( null );
        }
        if ( stepResultMetadataTestStepDTO.getKibbutzPluginStepDetails() != null ) {
            if ( mappingTarget.getKibbutzPluginStepDetails() == null ) {
                mappingTarget.setKibbutzPluginStepDetails( new KibbutzPluginStepDetails() );
            }
            kibbutzPluginStepDetailsToKibbutzPluginStepDetails( stepResultMetadataTestStepDTO.getKibbutzPluginStepDetails(), mappingTarget.getKibbutzPluginStepDetails() );
        }
        else {
            mappingTarget.setKibbutzPluginStepDetails( null );
        }
        if ( mappingTarget.getTestCaseSteps() != null ) {
            List<TestCaseStepEntity> list = testCaseStepEntityListToTestCaseStepEntityList( stepResultMetadataTestStepDTO.getTestCaseSteps() );
            if ( list != null ) {
                mappingTarget.getTestCaseSteps().clear();
                mappingTarget.getTestCaseSteps().addAll( list );
            }
            else {
                mappingTarget.setTestCaseSteps( null );
            }
        }
        else {
            List<TestCaseStepEntity> list = testCaseStepEntityListToTestCaseStepEntityList( stepResultMetadataTestStepDTO.getTestCaseSteps() );
            if ( list != null ) {
                mappingTarget.setTestCaseSteps( list );
            }
        }
        if ( stepResultMetadataTestStepDTO.getCustomFunctionStepEntity() != null ) {
            if ( mappingTarget.getCustomFunctionStepEntity() == null ) {
                mappingTarget.setCustomFunctionStepEntity( new CustomFunctionStepEntity() );
            }
            customFunctionStepEntityToCustomFunctionStepEntity( stepResultMetadataTestStepDTO.getCustomFunctionStepEntity(), mappingTarget.getCustomFunctionStepEntity() );
        }
        else {
            mappingTarget.setCustomFunctionStepEntity( null );
        }
        mappingTarget.setVisualEnabled( stepResultMetadataTestStepDTO.getVisualEnabled() );
        mappingTarget.setAccessibilityEnabled( stepResultMetadataTestStepDTO.getAccessibilityEnabled() );
        mappingTarget.setScreenshot( screenshotToScreenshot( stepResultMetadataTestStepDTO.getScreenshot() ) );
        mappingTarget.setNoOfRetriesOnStepFailure( stepResultMetadataTestStepDTO.getNoOfRetriesOnStepFailure() );
        mappingTarget.setFailureMessage( stepResultMetadataTestStepDTO.getFailureMessage() );
        if ( mappingTarget.getDebugPoints() != null ) {
            List<Long> list = stepResultMetadataTestStepDTO.getDebugPoints();
            if ( list != null ) {
                mappingTarget.getDebugPoints().clear();
                mappingTarget.getDebugPoints().addAll( list );
            }
            else {
                mappingTarget.setDebugPoints( null );
            }
        }
        else {
            List<Long> list = stepResultMetadataTestStepDTO.getDebugPoints();
            if ( list != null ) {
                mappingTarget.setDebugPoints( new ArrayList<Long>( list ) );
            }
        }
        mappingTarget.setReRunCurrentStep( stepResultMetadataTestStepDTO.getReRunCurrentStep() );
        mappingTarget.setRunCurrentStep( stepResultMetadataTestStepDTO.getRunCurrentStep() );
        mappingTarget.setMaxIterations( stepResultMetadataTestStepDTO.getMaxIterations() );
        if ( stepResultMetadataTestStepDTO.getApiStepEntity() != null ) {
            if ( mappingTarget.getApiStepEntity() == null ) {
                mappingTarget.setApiStepEntity( new APIStepEntity() );
            }
            aPIStepEntityToAPIStepEntity1( stepResultMetadataTestStepDTO.getApiStepEntity(), mappingTarget.getApiStepEntity() );
        }
        else {
            mappingTarget.setApiStepEntity( null );
        }
        if ( stepResultMetadataTestStepDTO.getStepGroupEntity() != null ) {
            if ( mappingTarget.getStepGroupEntity() == null ) {
                mappingTarget.setStepGroupEntity( new TestCaseEntity() );
            }
            testCaseEntityToTestCaseEntity1( stepResultMetadataTestStepDTO.getStepGroupEntity(), mappingTarget.getStepGroupEntity() );
        }
        else {
            mappingTarget.setStepGroupEntity( null );
        }
        if ( stepResultMetadataTestStepDTO.getForLoopConditionsEntity() != null ) {
            if ( mappingTarget.getForLoopConditionsEntity() == null ) {
                mappingTarget.setForLoopConditionsEntity( new ForLoopConditionsEntity() );
            }
            forLoopConditionsEntityToForLoopConditionsEntity1( stepResultMetadataTestStepDTO.getForLoopConditionsEntity(), mappingTarget.getForLoopConditionsEntity() );
        }
        else {
            mappingTarget.setForLoopConditionsEntity( null );
        }
        mappingTarget.setIsInvalid( stepResultMetadataTestStepDTO.getIsInvalid() );
        mappingTarget.setMaxRetries( stepResultMetadataTestStepDTO.getMaxRetries() );
        if ( mappingTarget.getTestStepRetryScreenShots() != null ) {
            HashMap<Integer, String> hashMap = stepResultMetadataTestStepDTO.getTestStepRetryScreenShots();
            if ( hashMap != null ) {
                mappingTarget.getTestStepRetryScreenShots().clear();
                mappingTarget.getTestStepRetryScreenShots().putAll( hashMap );
            }
            else {
                mappingTarget.setTestStepRetryScreenShots( null );
            }
        }
        else {
            HashMap<Integer, String> hashMap = stepResultMetadataTestStepDTO.getTestStepRetryScreenShots();
            if ( hashMap != null ) {
                mappingTarget.setTestStepRetryScreenShots( new HashMap<Integer, String>( hashMap ) );
            }
        }
        mappingTarget.setSkipStepExecution( stepResultMetadataTestStepDTO.getSkipStepExecution() );
        mappingTarget.setSkipStepMessage( stepResultMetadataTestStepDTO.getSkipStepMessage() );
        mappingTarget.setRetryCount( stepResultMetadataTestStepDTO.getRetryCount() );
        mappingTarget.setIsManualStepResultHandling( stepResultMetadataTestStepDTO.getIsManualStepResultHandling() );
        mappingTarget.setDebugRetry( stepResultMetadataTestStepDTO.isDebugRetry() );
        mappingTarget.setStepLevelScreenshot( stepLevelScreenshotToStepLevelScreenshot( stepResultMetadataTestStepDTO.getStepLevelScreenshot() ) );
        mappingTarget.setIgnoreStepResult( stepResultMetadataTestStepDTO.getIgnoreStepResult() );
        mappingTarget.setHighlightElement( stepResultMetadataTestStepDTO.getHighlightElement() );
    }

    protected void stepResultMetadataDTOToStepResultMetadataDTO1(StepResultMetadataDTO stepResultMetadataDTO, StepResultMetadataDTO mappingTarget) {
        if ( stepResultMetadataDTO == null ) {
            return;
        }

        if ( stepResultMetadataDTO.getForLoop() != null ) {
            if ( mappingTarget.getForLoop() == null ) {
                mappingTarget.setForLoop( new StepResultForLoopMetadataDTO() );
            }
            stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO1( stepResultMetadataDTO.getForLoop(), mappingTarget.getForLoop() );
        }
        else {
            mappingTarget.setForLoop( null );
        }
        if ( stepResultMetadataDTO.getWhileLoop() != null ) {
            if ( mappingTarget.getWhileLoop() == null ) {
                mappingTarget.setWhileLoop( new StepResultForLoopMetadataDTO() );
            }
            stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO1( stepResultMetadataDTO.getWhileLoop(), mappingTarget.getWhileLoop() );
        }
        else {
            mappingTarget.setWhileLoop( null );
        }
        mappingTarget.setLog( stepResultMetadataDTO.getLog() );
        mappingTarget.setOutput( stepResultMetadataDTO.getOutput() );
        if ( mappingTarget.getRuntimeData() != null ) {
            Map<String, String> map = stepResultMetadataDTO.getRuntimeData();
            if ( map != null ) {
                mappingTarget.getRuntimeData().clear();
                mappingTarget.getRuntimeData().putAll( map );
            }
            else {
                mappingTarget.setRuntimeData( null );
            }
        }
        else {
            Map<String, String> map = stepResultMetadataDTO.getRuntimeData();
            if ( map != null ) {
                mappingTarget.setRuntimeData( new HashMap<>( map ) );
            }
        }
        if ( stepResultMetadataDTO.getHeaderRuntimeData() != null ) {
            if ( mappingTarget.getHeaderRuntimeData() == null ) {
                mappingTarget.setHeaderRuntimeData( new JSONObject() );
            }
            jSONObjectToJSONObject( stepResultMetadataDTO.getHeaderRuntimeData(), mappingTarget.getHeaderRuntimeData() );
        }
        else {
            mappingTarget.setHeaderRuntimeData( null );
        }
        if ( stepResultMetadataDTO.getBodyRuntimeData() != null ) {
            if ( mappingTarget.getBodyRuntimeData() == null ) {
                mappingTarget.setBodyRuntimeData( new JSONObject() );
            }
            jSONObjectToJSONObject( stepResultMetadataDTO.getBodyRuntimeData(), mappingTarget.getBodyRuntimeData() );
        }
        else {
            mappingTarget.setBodyRuntimeData( null );
        }
        if ( mappingTarget.getFunctionStepResultMetadata() != null ) {
            Map<Object, Object> map1 = stepResultMetadataDTO.getFunctionStepResultMetadata();
            if ( map1 != null ) {
                mappingTarget.getFunctionStepResultMetadata().clear();
                mappingTarget.getFunctionStepResultMetadata().putAll( map1 );
            }
            else {
                mappingTarget.setFunctionStepResultMetadata( null );
            }
        }
        else {
            Map<Object, Object> map1 = stepResultMetadataDTO.getFunctionStepResultMetadata();
            if ( map1 != null ) {
                mappingTarget.setFunctionStepResultMetadata( new HashMap<>( map1 ) );
            }
        }
        if ( mappingTarget.getSnippetResultMetadata() != null ) {
            Map<Object, Object> map1 = stepResultMetadataDTO.getSnippetResultMetadata();
            if ( map1 != null ) {
                mappingTarget.getSnippetResultMetadata().clear();
                mappingTarget.getSnippetResultMetadata().putAll( map1 );
            }
            else {
                mappingTarget.setSnippetResultMetadata( null );
            }
        }
        else {
            Map<Object, Object> map1 = stepResultMetadataDTO.getSnippetResultMetadata();
            if ( map1 != null ) {
                mappingTarget.setSnippetResultMetadata( new HashMap<>( map1 ) );
            }
        }
        if ( stepResultMetadataDTO.getTestStep() != null ) {
            if ( mappingTarget.getTestStep() == null ) {
                mappingTarget.setTestStep( new StepResultMetadataTestStepDTO() );
            }
            stepResultMetadataTestStepDTOToStepResultMetadataTestStepDTO1( stepResultMetadataDTO.getTestStep(), mappingTarget.getTestStep() );
        }
        else {
            mappingTarget.setTestStep( null );
        }
        if ( stepResultMetadataDTO.getViewPortRect() != null ) {
            if ( mappingTarget.getViewPortRect() == null ) {
                mappingTarget.setViewPortRect( new ViewPortRect() );
            }
            viewPortRectToViewPortRect1( stepResultMetadataDTO.getViewPortRect(), mappingTarget.getViewPortRect() );
        }
        else {
            mappingTarget.setViewPortRect( null );
        }
    }

    protected void testStepResultDTOToTestStepResultDTO1(TestStepResultDTO testStepResultDTO, TestStepResultDTO mappingTarget) {
        if ( testStepResultDTO == null ) {
            return;
        }

        mappingTarget.setResultType( stepResultTypeToStepResultType( testStepResultDTO.getResultType() ) );
        mappingTarget.setEnvRunId( testStepResultDTO.getEnvRunId() );
        mappingTarget.setParentResultUuid( testStepResultDTO.getParentResultUuid() );
        mappingTarget.setStepGroupResultUuid( testStepResultDTO.getStepGroupResultUuid() );
        mappingTarget.setTestCaseResultId( testStepResultDTO.getTestCaseResultId() );
        mappingTarget.setStepGroupHostCaseResultId( testStepResultDTO.getStepGroupHostCaseResultId() );
        mappingTarget.setStepGroupTestCaseResultId( testStepResultDTO.getStepGroupTestCaseResultId() );
        mappingTarget.setIsStepGroupDataDriven( testStepResultDTO.getIsStepGroupDataDriven() );
        mappingTarget.setResult( resultConstantToResultConstant( testStepResultDTO.getResult() ) );
        mappingTarget.setConditionalResult( resultConstantToResultConstant( testStepResultDTO.getConditionalResult() ) );
        mappingTarget.setErrorCode( testStepResultDTO.getErrorCode() );
        mappingTarget.setErrorType( testStepResultDTO.getErrorType() );
        mappingTarget.setMessage( testStepResultDTO.getMessage() );
        mappingTarget.setStartTime( testStepResultDTO.getStartTime() );
        mappingTarget.setEndTime( testStepResultDTO.getEndTime() );
        mappingTarget.setDuration( testStepResultDTO.getDuration() );
        mappingTarget.setScreenshotName( testStepResultDTO.getScreenshotName() );
        mappingTarget.setPageScreenshotName( testStepResultDTO.getPageScreenshotName() );
        mappingTarget.setElementScreenshotName( testStepResultDTO.getElementScreenshotName() );
        mappingTarget.setPageSourceName( testStepResultDTO.getPageSourceName() );
        mappingTarget.setElementSourceName( testStepResultDTO.getElementSourceName() );
        mappingTarget.setWebDriverException( testStepResultDTO.getWebDriverException() );
        mappingTarget.setSkipExe( testStepResultDTO.getSkipExe() );
        mappingTarget.setSkipMessage( testStepResultDTO.getSkipMessage() );
        mappingTarget.setIsConditionSuccess( testStepResultDTO.getIsConditionSuccess() );
        mappingTarget.setIteration( testStepResultDTO.getIteration() );
        mappingTarget.setTestDataProfileName( testStepResultDTO.getTestDataProfileName() );
        mappingTarget.setTestDataId( testStepResultDTO.getTestDataId() );
        mappingTarget.setIndex( testStepResultDTO.getIndex() );
        mappingTarget.setRootMsg( testStepResultDTO.getRootMsg() );
        mappingTarget.setIsGlobalTimeOutApplied( testStepResultDTO.getIsGlobalTimeOutApplied() );
        mappingTarget.setStepGroupMajorStepFailure( testStepResultDTO.isStepGroupMajorStepFailure() );
        mappingTarget.setRetriedCount( testStepResultDTO.getRetriedCount() );
        mappingTarget.setKibbutzNlpLogs( testStepResultDTO.getKibbutzNlpLogs() );
        if ( mappingTarget.getKibbutzTDFLogs() != null ) {
            Map<String, String> map = testStepResultDTO.getKibbutzTDFLogs();
            if ( map != null ) {
                mappingTarget.getKibbutzTDFLogs().clear();
                mappingTarget.getKibbutzTDFLogs().putAll( map );
            }
            else {
                mappingTarget.setKibbutzTDFLogs( null );
            }
        }
        else {
            Map<String, String> map = testStepResultDTO.getKibbutzTDFLogs();
            if ( map != null ) {
                mappingTarget.setKibbutzTDFLogs( new HashMap<>( map ) );
            }
        }
        if ( testStepResultDTO.getAutoHealMetadata() != null ) {
            if ( mappingTarget.getAutoHealMetadata() == null ) {
                mappingTarget.setAutoHealMetadata( new AutoHealedStepResultDTO() );
            }
            autoHealedStepResultDTOToAutoHealedStepResultDTO1( testStepResultDTO.getAutoHealMetadata(), mappingTarget.getAutoHealMetadata() );
        }
        else {
            mappingTarget.setAutoHealMetadata( null );
        }
        if ( testStepResultDTO.getSelfHealMetadata() != null ) {
            if ( mappingTarget.getSelfHealMetadata() == null ) {
                mappingTarget.setSelfHealMetadata( new SelfHealMetaData() );
            }
            selfHealMetaDataToSelfHealMetaData1( testStepResultDTO.getSelfHealMetadata(), mappingTarget.getSelfHealMetadata() );
        }
        else {
            mappingTarget.setSelfHealMetadata( null );
        }
        mappingTarget.setPageSource( testStepResultDTO.getPageSource() );
        if ( mappingTarget.getKibbutzSelfHealMetadata() != null ) {
            Map<String, SelfHealMetaData> map1 = stringSelfHealMetaDataMapToStringSelfHealMetaDataMap( testStepResultDTO.getKibbutzSelfHealMetadata() );
            if ( map1 != null ) {
                mappingTarget.getKibbutzSelfHealMetadata().clear();
                mappingTarget.getKibbutzSelfHealMetadata().putAll( map1 );
            }
            else {
                mappingTarget.setKibbutzSelfHealMetadata( null );
            }
        }
        else {
            Map<String, SelfHealMetaData> map1 = stringSelfHealMetaDataMapToStringSelfHealMetaDataMap( testStepResultDTO.getKibbutzSelfHealMetadata() );
            if ( map1 != null ) {
                mappingTarget.setKibbutzSelfHealMetadata( map1 );
            }
        }
        if ( mappingTarget.getFieldDefinitionDetails() != null ) {
            Map<String, ElementPropertiesEntity> map2 = stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testStepResultDTO.getFieldDefinitionDetails() );
            if ( map2 != null ) {
                mappingTarget.getFieldDefinitionDetails().clear();
                mappingTarget.getFieldDefinitionDetails().putAll( map2 );
            }
            else {
                mappingTarget.setFieldDefinitionDetails( null );
            }
        }
        else {
            Map<String, ElementPropertiesEntity> map2 = stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testStepResultDTO.getFieldDefinitionDetails() );
            if ( map2 != null ) {
                mappingTarget.setFieldDefinitionDetails( map2 );
            }
        }
        if ( mappingTarget.getTestDataDetails() != null ) {
            Map<String, TestDataPropertiesEntity> map3 = stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap( testStepResultDTO.getTestDataDetails() );
            if ( map3 != null ) {
                mappingTarget.getTestDataDetails().clear();
                mappingTarget.getTestDataDetails().putAll( map3 );
            }
            else {
                mappingTarget.setTestDataDetails( null );
            }
        }
        else {
            Map<String, TestDataPropertiesEntity> map3 = stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap( testStepResultDTO.getTestDataDetails() );
            if ( map3 != null ) {
                mappingTarget.setTestDataDetails( map3 );
            }
        }
        if ( testStepResultDTO.getMetadata() != null ) {
            if ( mappingTarget.getMetadata() == null ) {
                mappingTarget.setMetadata( new StepResultMetadataDTO() );
            }
            stepResultMetadataDTOToStepResultMetadataDTO1( testStepResultDTO.getMetadata(), mappingTarget.getMetadata() );
        }
        else {
            mappingTarget.setMetadata( null );
        }
        if ( testStepResultDTO.getTestCaseResult() != null ) {
            if ( mappingTarget.getTestCaseResult() == null ) {
                mappingTarget.setTestCaseResult( new TestCaseResult() );
            }
            testCaseResultToTestCaseResult1( testStepResultDTO.getTestCaseResult(), mappingTarget.getTestCaseResult() );
        }
        else {
            mappingTarget.setTestCaseResult( null );
        }
        if ( testStepResultDTO.getExecutionSettingEntity() != null ) {
            if ( mappingTarget.getExecutionSettingEntity() == null ) {
                mappingTarget.setExecutionSettingEntity( new ExecutionSettingEntity() );
            }
            executionSettingEntityToExecutionSettingEntity1( testStepResultDTO.getExecutionSettingEntity(), mappingTarget.getExecutionSettingEntity() );
        }
        else {
            mappingTarget.setExecutionSettingEntity( null );
        }
        if ( testStepResultDTO.getForLoopConditions() != null ) {
            if ( mappingTarget.getForLoopConditions() == null ) {
                mappingTarget.setForLoopConditions( new ForLoopConditionsEntity() );
            }
            forLoopConditionsEntityToForLoopConditionsEntity1( testStepResultDTO.getForLoopConditions(), mappingTarget.getForLoopConditions() );
        }
        else {
            mappingTarget.setForLoopConditions( null );
        }
        mappingTarget.setIsBreakLoop( testStepResultDTO.getIsBreakLoop() );
        mappingTarget.setIsContinueLoop( testStepResultDTO.getIsContinueLoop() );
        mappingTarget.setSkipDebug( testStepResultDTO.getSkipDebug() );
        mappingTarget.setIsSkipOverStep( testStepResultDTO.getIsSkipOverStep() );
        mappingTarget.setRetryParentId( testStepResultDTO.getRetryParentId() );
        mappingTarget.setRetryCount( testStepResultDTO.getRetryCount() );
        mappingTarget.setApiStepResultId( testStepResultDTO.getApiStepResultId() );
        mappingTarget.setDebugRetryParentUuid( testStepResultDTO.getDebugRetryParentUuid() );
        mappingTarget.setUuid( testStepResultDTO.getUuid() );
        mappingTarget.setPosition( testStepResultDTO.getPosition() );
        mappingTarget.setStepNumber( testStepResultDTO.getStepNumber() );
        mappingTarget.setIndent( testStepResultDTO.getIndent() );
        mappingTarget.setScreenshotFileName( testStepResultDTO.getScreenshotFileName() );
        mappingTarget.setIsEligibleForDebug( testStepResultDTO.getIsEligibleForDebug() );
        if ( mappingTarget.getElementPositions() != null ) {
            List<Map<String, Integer>> list = testStepResultDTO.getElementPositions();
            if ( list != null ) {
                mappingTarget.getElementPositions().clear();
                mappingTarget.getElementPositions().addAll( list );
            }
            else {
                mappingTarget.setElementPositions( null );
            }
        }
        else {
            List<Map<String, Integer>> list = testStepResultDTO.getElementPositions();
            if ( list != null ) {
                mappingTarget.setElementPositions( new ArrayList<>( list ) );
            }
        }
        mappingTarget.setIsElgibleForHighlight( testStepResultDTO.getIsElgibleForHighlight() );
    }

    protected void autoHealedStepResultToAutoHealedStepResult1(AutoHealedStepResult autoHealedStepResult, AutoHealedStepResult mappingTarget) {
        if ( autoHealedStepResult == null ) {
            return;
        }

        if ( autoHealedStepResult.getStepResult() != null ) {
            if ( mappingTarget.getStepResult() == null ) {
                mappingTarget.setStepResult( new TestStepResultDTO() );
            }
            testStepResultDTOToTestStepResultDTO1( autoHealedStepResult.getStepResult(), mappingTarget.getStepResult() );
        }
        else {
            mappingTarget.setStepResult( null );
        }
        mappingTarget.setStepResultUuid( autoHealedStepResult.getStepResultUuid() );
        mappingTarget.setStatus( autoHealStatusToAutoHealStatus( autoHealedStepResult.getStatus() ) );
        if ( mappingTarget.getHealedElements() != null ) {
            Map<String, AutoHealedElement> map = stringAutoHealedElementMapToStringAutoHealedElementMap( autoHealedStepResult.getHealedElements() );
            if ( map != null ) {
                mappingTarget.getHealedElements().clear();
                mappingTarget.getHealedElements().putAll( map );
            }
            else {
                mappingTarget.setHealedElements( null );
            }
        }
        else {
            Map<String, AutoHealedElement> map = stringAutoHealedElementMapToStringAutoHealedElementMap( autoHealedStepResult.getHealedElements() );
            if ( map != null ) {
                mappingTarget.setHealedElements( map );
            }
        }
    }

    protected APIStepAPIKeyType aPIStepAPIKeyTypeToAPIStepAPIKeyType(APIStepAPIKeyType aPIStepAPIKeyType) {
        if ( aPIStepAPIKeyType == null ) {
            return null;
        }

        return APIStepAPIKeyType.valueOf( aPIStepAPIKeyType.name() );
    }

    protected APIStepAPIValueType aPIStepAPIValueTypeToAPIStepAPIValueType(APIStepAPIValueType aPIStepAPIValueType) {
        if ( aPIStepAPIValueType == null ) {
            return null;
        }

        return APIStepAPIValueType.valueOf( aPIStepAPIValueType.name() );
    }

    protected APIStepApiKeyAuthenticationEntity aPIStepApiKeyAuthenticationEntityToAPIStepApiKeyAuthenticationEntity(APIStepApiKeyAuthenticationEntity aPIStepApiKeyAuthenticationEntity) {
        if ( aPIStepApiKeyAuthenticationEntity == null ) {
            return null;
        }

        APIStepApiKeyAuthenticationEntity aPIStepApiKeyAuthenticationEntity1 = new APIStepApiKeyAuthenticationEntity();

        aPIStepApiKeyAuthenticationEntity1.setId( aPIStepApiKeyAuthenticationEntity.getId() );
        aPIStepApiKeyAuthenticationEntity1.setApiStepId( aPIStepApiKeyAuthenticationEntity.getApiStepId() );
        aPIStepApiKeyAuthenticationEntity1.setApiKey( aPIStepApiKeyAuthenticationEntity.getApiKey() );
        aPIStepApiKeyAuthenticationEntity1.setApiValue( aPIStepApiKeyAuthenticationEntity.getApiValue() );
        aPIStepApiKeyAuthenticationEntity1.setAddTo( aPIStepApiKeysAddToTypeToAPIStepApiKeysAddToType( aPIStepApiKeyAuthenticationEntity.getAddTo() ) );
        aPIStepApiKeyAuthenticationEntity1.setApiKeyType( aPIStepAPIKeyTypeToAPIStepAPIKeyType( aPIStepApiKeyAuthenticationEntity.getApiKeyType() ) );
        aPIStepApiKeyAuthenticationEntity1.setApiKeyFunctionId( aPIStepApiKeyAuthenticationEntity.getApiKeyFunctionId() );
        aPIStepApiKeyAuthenticationEntity1.setApiKeyTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepApiKeyAuthenticationEntity.getApiKeyTestDataFunction() ) );
        aPIStepApiKeyAuthenticationEntity1.setApiValueType( aPIStepAPIValueTypeToAPIStepAPIValueType( aPIStepApiKeyAuthenticationEntity.getApiValueType() ) );
        aPIStepApiKeyAuthenticationEntity1.setApiValueFunctionId( aPIStepApiKeyAuthenticationEntity.getApiValueFunctionId() );
        aPIStepApiKeyAuthenticationEntity1.setApiValueTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepApiKeyAuthenticationEntity.getApiValueTestDataFunction() ) );
        aPIStepApiKeyAuthenticationEntity1.setIsEncryptedApiKey( aPIStepApiKeyAuthenticationEntity.getIsEncryptedApiKey() );
        aPIStepApiKeyAuthenticationEntity1.setIsEncryptedApiValue( aPIStepApiKeyAuthenticationEntity.getIsEncryptedApiValue() );

        return aPIStepApiKeyAuthenticationEntity1;
    }

    protected void aPIStepApiKeyAuthenticationEntityToAPIStepApiKeyAuthenticationEntity1(APIStepApiKeyAuthenticationEntity aPIStepApiKeyAuthenticationEntity, APIStepApiKeyAuthenticationEntity mappingTarget) {
        if ( aPIStepApiKeyAuthenticationEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepApiKeyAuthenticationEntity.getId() );
        mappingTarget.setApiStepId( aPIStepApiKeyAuthenticationEntity.getApiStepId() );
        mappingTarget.setApiKey( aPIStepApiKeyAuthenticationEntity.getApiKey() );
        mappingTarget.setApiValue( aPIStepApiKeyAuthenticationEntity.getApiValue() );
        mappingTarget.setAddTo( aPIStepApiKeysAddToTypeToAPIStepApiKeysAddToType( aPIStepApiKeyAuthenticationEntity.getAddTo() ) );
        mappingTarget.setApiKeyType( aPIStepAPIKeyTypeToAPIStepAPIKeyType( aPIStepApiKeyAuthenticationEntity.getApiKeyType() ) );
        mappingTarget.setApiKeyFunctionId( aPIStepApiKeyAuthenticationEntity.getApiKeyFunctionId() );
        if ( aPIStepApiKeyAuthenticationEntity.getApiKeyTestDataFunction() != null ) {
            if ( mappingTarget.getApiKeyTestDataFunction() == null ) {
                mappingTarget.setApiKeyTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepApiKeyAuthenticationEntity.getApiKeyTestDataFunction(), mappingTarget.getApiKeyTestDataFunction() );
        }
        else {
            mappingTarget.setApiKeyTestDataFunction( null );
        }
        mappingTarget.setApiValueType( aPIStepAPIValueTypeToAPIStepAPIValueType( aPIStepApiKeyAuthenticationEntity.getApiValueType() ) );
        mappingTarget.setApiValueFunctionId( aPIStepApiKeyAuthenticationEntity.getApiValueFunctionId() );
        if ( aPIStepApiKeyAuthenticationEntity.getApiValueTestDataFunction() != null ) {
            if ( mappingTarget.getApiValueTestDataFunction() == null ) {
                mappingTarget.setApiValueTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepApiKeyAuthenticationEntity.getApiValueTestDataFunction(), mappingTarget.getApiValueTestDataFunction() );
        }
        else {
            mappingTarget.setApiValueTestDataFunction( null );
        }
        mappingTarget.setIsEncryptedApiKey( aPIStepApiKeyAuthenticationEntity.getIsEncryptedApiKey() );
        mappingTarget.setIsEncryptedApiValue( aPIStepApiKeyAuthenticationEntity.getIsEncryptedApiValue() );
    }

    protected APIStepApiKeysAddToType aPIStepApiKeysAddToTypeToAPIStepApiKeysAddToType(APIStepApiKeysAddToType aPIStepApiKeysAddToType) {
        if ( aPIStepApiKeysAddToType == null ) {
            return null;
        }

        return APIStepApiKeysAddToType.valueOf( aPIStepApiKeysAddToType.name() );
    }

    protected APIStepAwsAccessKeyType aPIStepAwsAccessKeyTypeToAPIStepAwsAccessKeyType(APIStepAwsAccessKeyType aPIStepAwsAccessKeyType) {
        if ( aPIStepAwsAccessKeyType == null ) {
            return null;
        }

        return APIStepAwsAccessKeyType.valueOf( aPIStepAwsAccessKeyType.name() );
    }

    protected APIStepAwsAddToType aPIStepAwsAddToTypeToAPIStepAwsAddToType(APIStepAwsAddToType aPIStepAwsAddToType) {
        if ( aPIStepAwsAddToType == null ) {
            return null;
        }

        return APIStepAwsAddToType.valueOf( aPIStepAwsAddToType.name() );
    }

    protected APIStepAwsRegionType aPIStepAwsRegionTypeToAPIStepAwsRegionType(APIStepAwsRegionType aPIStepAwsRegionType) {
        if ( aPIStepAwsRegionType == null ) {
            return null;
        }

        return APIStepAwsRegionType.valueOf( aPIStepAwsRegionType.name() );
    }

    protected APIStepAwsSecretKeyType aPIStepAwsSecretKeyTypeToAPIStepAwsSecretKeyType(APIStepAwsSecretKeyType aPIStepAwsSecretKeyType) {
        if ( aPIStepAwsSecretKeyType == null ) {
            return null;
        }

        return APIStepAwsSecretKeyType.valueOf( aPIStepAwsSecretKeyType.name() );
    }

    protected APIStepAwsServiceNameType aPIStepAwsServiceNameTypeToAPIStepAwsServiceNameType(APIStepAwsServiceNameType aPIStepAwsServiceNameType) {
        if ( aPIStepAwsServiceNameType == null ) {
            return null;
        }

        return APIStepAwsServiceNameType.valueOf( aPIStepAwsServiceNameType.name() );
    }

    protected APIStepAwsSessionTokenType aPIStepAwsSessionTokenTypeToAPIStepAwsSessionTokenType(APIStepAwsSessionTokenType aPIStepAwsSessionTokenType) {
        if ( aPIStepAwsSessionTokenType == null ) {
            return null;
        }

        return APIStepAwsSessionTokenType.valueOf( aPIStepAwsSessionTokenType.name() );
    }

    protected APIStepAwsSignatureAuthenticationEntity aPIStepAwsSignatureAuthenticationEntityToAPIStepAwsSignatureAuthenticationEntity(APIStepAwsSignatureAuthenticationEntity aPIStepAwsSignatureAuthenticationEntity) {
        if ( aPIStepAwsSignatureAuthenticationEntity == null ) {
            return null;
        }

        APIStepAwsSignatureAuthenticationEntity aPIStepAwsSignatureAuthenticationEntity1 = new APIStepAwsSignatureAuthenticationEntity();

        aPIStepAwsSignatureAuthenticationEntity1.setId( aPIStepAwsSignatureAuthenticationEntity.getId() );
        aPIStepAwsSignatureAuthenticationEntity1.setApiStepId( aPIStepAwsSignatureAuthenticationEntity.getApiStepId() );
        aPIStepAwsSignatureAuthenticationEntity1.setAccessKey( aPIStepAwsSignatureAuthenticationEntity.getAccessKey() );
        aPIStepAwsSignatureAuthenticationEntity1.setSecretKey( aPIStepAwsSignatureAuthenticationEntity.getSecretKey() );
        aPIStepAwsSignatureAuthenticationEntity1.setRegion( aPIStepAwsSignatureAuthenticationEntity.getRegion() );
        aPIStepAwsSignatureAuthenticationEntity1.setServiceName( aPIStepAwsSignatureAuthenticationEntity.getServiceName() );
        aPIStepAwsSignatureAuthenticationEntity1.setSessionToken( aPIStepAwsSignatureAuthenticationEntity.getSessionToken() );
        aPIStepAwsSignatureAuthenticationEntity1.setAddTo( aPIStepAwsAddToTypeToAPIStepAwsAddToType( aPIStepAwsSignatureAuthenticationEntity.getAddTo() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setAccessKeyType( aPIStepAwsAccessKeyTypeToAPIStepAwsAccessKeyType( aPIStepAwsSignatureAuthenticationEntity.getAccessKeyType() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setAccessKeyFunctionId( aPIStepAwsSignatureAuthenticationEntity.getAccessKeyFunctionId() );
        aPIStepAwsSignatureAuthenticationEntity1.setAccessKeyTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepAwsSignatureAuthenticationEntity.getAccessKeyTestDataFunction() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setSecretKeyType( aPIStepAwsSecretKeyTypeToAPIStepAwsSecretKeyType( aPIStepAwsSignatureAuthenticationEntity.getSecretKeyType() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setSecretKeyFunctionId( aPIStepAwsSignatureAuthenticationEntity.getSecretKeyFunctionId() );
        aPIStepAwsSignatureAuthenticationEntity1.setSecretKeyTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepAwsSignatureAuthenticationEntity.getSecretKeyTestDataFunction() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setRegionType( aPIStepAwsRegionTypeToAPIStepAwsRegionType( aPIStepAwsSignatureAuthenticationEntity.getRegionType() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setServiceNameType( aPIStepAwsServiceNameTypeToAPIStepAwsServiceNameType( aPIStepAwsSignatureAuthenticationEntity.getServiceNameType() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setSessionTokenType( aPIStepAwsSessionTokenTypeToAPIStepAwsSessionTokenType( aPIStepAwsSignatureAuthenticationEntity.getSessionTokenType() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setRegionFunctionId( aPIStepAwsSignatureAuthenticationEntity.getRegionFunctionId() );
        aPIStepAwsSignatureAuthenticationEntity1.setRegionTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepAwsSignatureAuthenticationEntity.getRegionTestDataFunction() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setServiceNameFunctionId( aPIStepAwsSignatureAuthenticationEntity.getServiceNameFunctionId() );
        aPIStepAwsSignatureAuthenticationEntity1.setServiceNameTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepAwsSignatureAuthenticationEntity.getServiceNameTestDataFunction() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setSessionTokenFunctionId( aPIStepAwsSignatureAuthenticationEntity.getSessionTokenFunctionId() );
        aPIStepAwsSignatureAuthenticationEntity1.setSessionTokenTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepAwsSignatureAuthenticationEntity.getSessionTokenTestDataFunction() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setIsEncryptedAccessKey( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedAccessKey() );
        aPIStepAwsSignatureAuthenticationEntity1.setIsEncryptedSecretKey( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedSecretKey() );
        aPIStepAwsSignatureAuthenticationEntity1.setIsEncryptedRegion( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedRegion() );
        aPIStepAwsSignatureAuthenticationEntity1.setIsEncryptedServiceName( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedServiceName() );
        aPIStepAwsSignatureAuthenticationEntity1.setIsEncryptedSessionToken( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedSessionToken() );

        return aPIStepAwsSignatureAuthenticationEntity1;
    }

    protected void aPIStepAwsSignatureAuthenticationEntityToAPIStepAwsSignatureAuthenticationEntity1(APIStepAwsSignatureAuthenticationEntity aPIStepAwsSignatureAuthenticationEntity, APIStepAwsSignatureAuthenticationEntity mappingTarget) {
        if ( aPIStepAwsSignatureAuthenticationEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepAwsSignatureAuthenticationEntity.getId() );
        mappingTarget.setApiStepId( aPIStepAwsSignatureAuthenticationEntity.getApiStepId() );
        mappingTarget.setAccessKey( aPIStepAwsSignatureAuthenticationEntity.getAccessKey() );
        mappingTarget.setSecretKey( aPIStepAwsSignatureAuthenticationEntity.getSecretKey() );
        mappingTarget.setRegion( aPIStepAwsSignatureAuthenticationEntity.getRegion() );
        mappingTarget.setServiceName( aPIStepAwsSignatureAuthenticationEntity.getServiceName() );
        mappingTarget.setSessionToken( aPIStepAwsSignatureAuthenticationEntity.getSessionToken() );
        mappingTarget.setAddTo( aPIStepAwsAddToTypeToAPIStepAwsAddToType( aPIStepAwsSignatureAuthenticationEntity.getAddTo() ) );
        mappingTarget.setAccessKeyType( aPIStepAwsAccessKeyTypeToAPIStepAwsAccessKeyType( aPIStepAwsSignatureAuthenticationEntity.getAccessKeyType() ) );
        mappingTarget.setAccessKeyFunctionId( aPIStepAwsSignatureAuthenticationEntity.getAccessKeyFunctionId() );
        if ( aPIStepAwsSignatureAuthenticationEntity.getAccessKeyTestDataFunction() != null ) {
            if ( mappingTarget.getAccessKeyTestDataFunction() == null ) {
                mappingTarget.setAccessKeyTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepAwsSignatureAuthenticationEntity.getAccessKeyTestDataFunction(), mappingTarget.getAccessKeyTestDataFunction() );
        }
        else {
            mappingTarget.setAccessKeyTestDataFunction( null );
        }
        mappingTarget.setSecretKeyType( aPIStepAwsSecretKeyTypeToAPIStepAwsSecretKeyType( aPIStepAwsSignatureAuthenticationEntity.getSecretKeyType() ) );
        mappingTarget.setSecretKeyFunctionId( aPIStepAwsSignatureAuthenticationEntity.getSecretKeyFunctionId() );
        if ( aPIStepAwsSignatureAuthenticationEntity.getSecretKeyTestDataFunction() != null ) {
            if ( mappingTarget.getSecretKeyTestDataFunction() == null ) {
                mappingTarget.setSecretKeyTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepAwsSignatureAuthenticationEntity.getSecretKeyTestDataFunction(), mappingTarget.getSecretKeyTestDataFunction() );
        }
        else {
            mappingTarget.setSecretKeyTestDataFunction( null );
        }
        mappingTarget.setRegionType( aPIStepAwsRegionTypeToAPIStepAwsRegionType( aPIStepAwsSignatureAuthenticationEntity.getRegionType() ) );
        mappingTarget.setServiceNameType( aPIStepAwsServiceNameTypeToAPIStepAwsServiceNameType( aPIStepAwsSignatureAuthenticationEntity.getServiceNameType() ) );
        mappingTarget.setSessionTokenType( aPIStepAwsSessionTokenTypeToAPIStepAwsSessionTokenType( aPIStepAwsSignatureAuthenticationEntity.getSessionTokenType() ) );
        mappingTarget.setRegionFunctionId( aPIStepAwsSignatureAuthenticationEntity.getRegionFunctionId() );
        if ( aPIStepAwsSignatureAuthenticationEntity.getRegionTestDataFunction() != null ) {
            if ( mappingTarget.getRegionTestDataFunction() == null ) {
                mappingTarget.setRegionTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepAwsSignatureAuthenticationEntity.getRegionTestDataFunction(), mappingTarget.getRegionTestDataFunction() );
        }
        else {
            mappingTarget.setRegionTestDataFunction( null );
        }
        mappingTarget.setServiceNameFunctionId( aPIStepAwsSignatureAuthenticationEntity.getServiceNameFunctionId() );
        if ( aPIStepAwsSignatureAuthenticationEntity.getServiceNameTestDataFunction() != null ) {
            if ( mappingTarget.getServiceNameTestDataFunction() == null ) {
                mappingTarget.setServiceNameTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepAwsSignatureAuthenticationEntity.getServiceNameTestDataFunction(), mappingTarget.getServiceNameTestDataFunction() );
        }
        else {
            mappingTarget.setServiceNameTestDataFunction( null );
        }
        mappingTarget.setSessionTokenFunctionId( aPIStepAwsSignatureAuthenticationEntity.getSessionTokenFunctionId() );
        if ( aPIStepAwsSignatureAuthenticationEntity.getSessionTokenTestDataFunction() != null ) {
            if ( mappingTarget.getSessionTokenTestDataFunction() == null ) {
                mappingTarget.setSessionTokenTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepAwsSignatureAuthenticationEntity.getSessionTokenTestDataFunction(), mappingTarget.getSessionTokenTestDataFunction() );
        }
        else {
            mappingTarget.setSessionTokenTestDataFunction( null );
        }
        mappingTarget.setIsEncryptedAccessKey( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedAccessKey() );
        mappingTarget.setIsEncryptedSecretKey( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedSecretKey() );
        mappingTarget.setIsEncryptedRegion( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedRegion() );
        mappingTarget.setIsEncryptedServiceName( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedServiceName() );
        mappingTarget.setIsEncryptedSessionToken( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedSessionToken() );
    }

    protected APIStepBearerAuthenticationEntity aPIStepBearerAuthenticationEntityToAPIStepBearerAuthenticationEntity(APIStepBearerAuthenticationEntity aPIStepBearerAuthenticationEntity) {
        if ( aPIStepBearerAuthenticationEntity == null ) {
            return null;
        }

        APIStepBearerAuthenticationEntity aPIStepBearerAuthenticationEntity1 = new APIStepBearerAuthenticationEntity();

        aPIStepBearerAuthenticationEntity1.setId( aPIStepBearerAuthenticationEntity.getId() );
        aPIStepBearerAuthenticationEntity1.setApiStepId( aPIStepBearerAuthenticationEntity.getApiStepId() );
        aPIStepBearerAuthenticationEntity1.setBearerToken( aPIStepBearerAuthenticationEntity.getBearerToken() );
        aPIStepBearerAuthenticationEntity1.setBearerTokenType( aPIStepBearerTokenTypeToAPIStepBearerTokenType( aPIStepBearerAuthenticationEntity.getBearerTokenType() ) );
        aPIStepBearerAuthenticationEntity1.setBearerTokenFunctionId( aPIStepBearerAuthenticationEntity.getBearerTokenFunctionId() );
        aPIStepBearerAuthenticationEntity1.setBearerTokenTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepBearerAuthenticationEntity.getBearerTokenTestDataFunction() ) );
        aPIStepBearerAuthenticationEntity1.setIsEncryptedToken( aPIStepBearerAuthenticationEntity.getIsEncryptedToken() );

        return aPIStepBearerAuthenticationEntity1;
    }

    protected void aPIStepBearerAuthenticationEntityToAPIStepBearerAuthenticationEntity1(APIStepBearerAuthenticationEntity aPIStepBearerAuthenticationEntity, APIStepBearerAuthenticationEntity mappingTarget) {
        if ( aPIStepBearerAuthenticationEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepBearerAuthenticationEntity.getId() );
        mappingTarget.setApiStepId( aPIStepBearerAuthenticationEntity.getApiStepId() );
        mappingTarget.setBearerToken( aPIStepBearerAuthenticationEntity.getBearerToken() );
        mappingTarget.setBearerTokenType( aPIStepBearerTokenTypeToAPIStepBearerTokenType( aPIStepBearerAuthenticationEntity.getBearerTokenType() ) );
        mappingTarget.setBearerTokenFunctionId( aPIStepBearerAuthenticationEntity.getBearerTokenFunctionId() );
        if ( aPIStepBearerAuthenticationEntity.getBearerTokenTestDataFunction() != null ) {
            if ( mappingTarget.getBearerTokenTestDataFunction() == null ) {
                mappingTarget.setBearerTokenTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepBearerAuthenticationEntity.getBearerTokenTestDataFunction(), mappingTarget.getBearerTokenTestDataFunction() );
        }
        else {
            mappingTarget.setBearerTokenTestDataFunction( null );
        }
        mappingTarget.setIsEncryptedToken( aPIStepBearerAuthenticationEntity.getIsEncryptedToken() );
    }

    protected APIStepBearerTokenType aPIStepBearerTokenTypeToAPIStepBearerTokenType(APIStepBearerTokenType aPIStepBearerTokenType) {
        if ( aPIStepBearerTokenType == null ) {
            return null;
        }

        return APIStepBearerTokenType.valueOf( aPIStepBearerTokenType.name() );
    }

    protected APIStepDigestAuthenticationEntity aPIStepDigestAuthenticationEntityToAPIStepDigestAuthenticationEntity(APIStepDigestAuthenticationEntity aPIStepDigestAuthenticationEntity) {
        if ( aPIStepDigestAuthenticationEntity == null ) {
            return null;
        }

        APIStepDigestAuthenticationEntity aPIStepDigestAuthenticationEntity1 = new APIStepDigestAuthenticationEntity();

        aPIStepDigestAuthenticationEntity1.setId( aPIStepDigestAuthenticationEntity.getId() );
        aPIStepDigestAuthenticationEntity1.setApiStepId( aPIStepDigestAuthenticationEntity.getApiStepId() );
        aPIStepDigestAuthenticationEntity1.setUsername( aPIStepDigestAuthenticationEntity.getUsername() );
        aPIStepDigestAuthenticationEntity1.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepDigestAuthenticationEntity.getUsernameType() ) );
        aPIStepDigestAuthenticationEntity1.setUsernameFunctionId( aPIStepDigestAuthenticationEntity.getUsernameFunctionId() );
        aPIStepDigestAuthenticationEntity1.setUsernameTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepDigestAuthenticationEntity.getUsernameTestDataFunction() ) );
        aPIStepDigestAuthenticationEntity1.setPassword( aPIStepDigestAuthenticationEntity.getPassword() );
        aPIStepDigestAuthenticationEntity1.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepDigestAuthenticationEntity.getPasswordType() ) );
        aPIStepDigestAuthenticationEntity1.setPasswordFunctionId( aPIStepDigestAuthenticationEntity.getPasswordFunctionId() );
        aPIStepDigestAuthenticationEntity1.setPasswordTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepDigestAuthenticationEntity.getPasswordTestDataFunction() ) );
        aPIStepDigestAuthenticationEntity1.setAlgorithm( aPIStepDigestAlgorithmToAPIStepDigestAlgorithm( aPIStepDigestAuthenticationEntity.getAlgorithm() ) );
        aPIStepDigestAuthenticationEntity1.setRealm( aPIStepDigestAuthenticationEntity.getRealm() );
        aPIStepDigestAuthenticationEntity1.setQualityOfProtection( aPIStepDigestAuthenticationEntity.getQualityOfProtection() );
        aPIStepDigestAuthenticationEntity1.setNonce( aPIStepDigestAuthenticationEntity.getNonce() );
        aPIStepDigestAuthenticationEntity1.setNonceCount( aPIStepDigestAuthenticationEntity.getNonceCount() );
        aPIStepDigestAuthenticationEntity1.setClientNonce( aPIStepDigestAuthenticationEntity.getClientNonce() );
        aPIStepDigestAuthenticationEntity1.setOpaque( aPIStepDigestAuthenticationEntity.getOpaque() );
        aPIStepDigestAuthenticationEntity1.setRealmType( aPIStepDigestRealmTypeToAPIStepDigestRealmType( aPIStepDigestAuthenticationEntity.getRealmType() ) );
        aPIStepDigestAuthenticationEntity1.setNonceType( aPIStepDigestNonceTypeToAPIStepDigestNonceType( aPIStepDigestAuthenticationEntity.getNonceType() ) );
        aPIStepDigestAuthenticationEntity1.setQualityOfProtectionType( aPIStepDigestQualityOfProtectionTypeToAPIStepDigestQualityOfProtectionType( aPIStepDigestAuthenticationEntity.getQualityOfProtectionType() ) );
        aPIStepDigestAuthenticationEntity1.setNonceCountType( aPIStepDigestNonceCountTypeToAPIStepDigestNonceCountType( aPIStepDigestAuthenticationEntity.getNonceCountType() ) );
        aPIStepDigestAuthenticationEntity1.setClientNonceType( aPIStepDigestClientNonceTypeToAPIStepDigestClientNonceType( aPIStepDigestAuthenticationEntity.getClientNonceType() ) );
        aPIStepDigestAuthenticationEntity1.setOpaqueType( aPIStepDigestOpaqueTypeToAPIStepDigestOpaqueType( aPIStepDigestAuthenticationEntity.getOpaqueType() ) );
        aPIStepDigestAuthenticationEntity1.setRealmFunctionId( aPIStepDigestAuthenticationEntity.getRealmFunctionId() );
        aPIStepDigestAuthenticationEntity1.setRealmTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepDigestAuthenticationEntity.getRealmTestDataFunction() ) );
        aPIStepDigestAuthenticationEntity1.setNonceFunctionId( aPIStepDigestAuthenticationEntity.getNonceFunctionId() );
        aPIStepDigestAuthenticationEntity1.setNonceTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepDigestAuthenticationEntity.getNonceTestDataFunction() ) );
        aPIStepDigestAuthenticationEntity1.setQualityOfProtectionFunctionId( aPIStepDigestAuthenticationEntity.getQualityOfProtectionFunctionId() );
        aPIStepDigestAuthenticationEntity1.setQualityOfProtectionTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepDigestAuthenticationEntity.getQualityOfProtectionTestDataFunction() ) );
        aPIStepDigestAuthenticationEntity1.setNonceCountFunctionId( aPIStepDigestAuthenticationEntity.getNonceCountFunctionId() );
        aPIStepDigestAuthenticationEntity1.setNonceCountTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepDigestAuthenticationEntity.getNonceCountTestDataFunction() ) );
        aPIStepDigestAuthenticationEntity1.setClientNonceFunctionId( aPIStepDigestAuthenticationEntity.getClientNonceFunctionId() );
        aPIStepDigestAuthenticationEntity1.setClientNonceTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepDigestAuthenticationEntity.getClientNonceTestDataFunction() ) );
        aPIStepDigestAuthenticationEntity1.setOpaqueFunctionId( aPIStepDigestAuthenticationEntity.getOpaqueFunctionId() );
        aPIStepDigestAuthenticationEntity1.setOpaqueTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepDigestAuthenticationEntity.getOpaqueTestDataFunction() ) );
        aPIStepDigestAuthenticationEntity1.setIsEncryptedUsername( aPIStepDigestAuthenticationEntity.getIsEncryptedUsername() );
        aPIStepDigestAuthenticationEntity1.setIsEncryptedPassword( aPIStepDigestAuthenticationEntity.getIsEncryptedPassword() );
        aPIStepDigestAuthenticationEntity1.setIsEncryptedRealm( aPIStepDigestAuthenticationEntity.getIsEncryptedRealm() );
        aPIStepDigestAuthenticationEntity1.setIsEncryptedNonce( aPIStepDigestAuthenticationEntity.getIsEncryptedNonce() );
        aPIStepDigestAuthenticationEntity1.setIsEncryptedQualityOfProtection( aPIStepDigestAuthenticationEntity.getIsEncryptedQualityOfProtection() );
        aPIStepDigestAuthenticationEntity1.setIsEncryptedNonceCount( aPIStepDigestAuthenticationEntity.getIsEncryptedNonceCount() );
        aPIStepDigestAuthenticationEntity1.setIsEncryptedOpaque( aPIStepDigestAuthenticationEntity.getIsEncryptedOpaque() );
        aPIStepDigestAuthenticationEntity1.setIsEncryptedClientNonce( aPIStepDigestAuthenticationEntity.getIsEncryptedClientNonce() );

        return aPIStepDigestAuthenticationEntity1;
    }

    protected void aPIStepDigestAuthenticationEntityToAPIStepDigestAuthenticationEntity1(APIStepDigestAuthenticationEntity aPIStepDigestAuthenticationEntity, APIStepDigestAuthenticationEntity mappingTarget) {
        if ( aPIStepDigestAuthenticationEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepDigestAuthenticationEntity.getId() );
        mappingTarget.setApiStepId( aPIStepDigestAuthenticationEntity.getApiStepId() );
        mappingTarget.setUsername( aPIStepDigestAuthenticationEntity.getUsername() );
        mappingTarget.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepDigestAuthenticationEntity.getUsernameType() ) );
        mappingTarget.setUsernameFunctionId( aPIStepDigestAuthenticationEntity.getUsernameFunctionId() );
        if ( aPIStepDigestAuthenticationEntity.getUsernameTestDataFunction() != null ) {
            if ( mappingTarget.getUsernameTestDataFunction() == null ) {
                mappingTarget.setUsernameTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepDigestAuthenticationEntity.getUsernameTestDataFunction(), mappingTarget.getUsernameTestDataFunction() );
        }
        else {
            mappingTarget.setUsernameTestDataFunction( null );
        }
        mappingTarget.setPassword( aPIStepDigestAuthenticationEntity.getPassword() );
        mappingTarget.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepDigestAuthenticationEntity.getPasswordType() ) );
        mappingTarget.setPasswordFunctionId( aPIStepDigestAuthenticationEntity.getPasswordFunctionId() );
        if ( aPIStepDigestAuthenticationEntity.getPasswordTestDataFunction() != null ) {
            if ( mappingTarget.getPasswordTestDataFunction() == null ) {
                mappingTarget.setPasswordTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepDigestAuthenticationEntity.getPasswordTestDataFunction(), mappingTarget.getPasswordTestDataFunction() );
        }
        else {
            mappingTarget.setPasswordTestDataFunction( null );
        }
        mappingTarget.setAlgorithm( aPIStepDigestAlgorithmToAPIStepDigestAlgorithm( aPIStepDigestAuthenticationEntity.getAlgorithm() ) );
        mappingTarget.setRealm( aPIStepDigestAuthenticationEntity.getRealm() );
        mappingTarget.setQualityOfProtection( aPIStepDigestAuthenticationEntity.getQualityOfProtection() );
        mappingTarget.setNonce( aPIStepDigestAuthenticationEntity.getNonce() );
        mappingTarget.setNonceCount( aPIStepDigestAuthenticationEntity.getNonceCount() );
        mappingTarget.setClientNonce( aPIStepDigestAuthenticationEntity.getClientNonce() );
        mappingTarget.setOpaque( aPIStepDigestAuthenticationEntity.getOpaque() );
        mappingTarget.setRealmType( aPIStepDigestRealmTypeToAPIStepDigestRealmType( aPIStepDigestAuthenticationEntity.getRealmType() ) );
        mappingTarget.setNonceType( aPIStepDigestNonceTypeToAPIStepDigestNonceType( aPIStepDigestAuthenticationEntity.getNonceType() ) );
        mappingTarget.setQualityOfProtectionType( aPIStepDigestQualityOfProtectionTypeToAPIStepDigestQualityOfProtectionType( aPIStepDigestAuthenticationEntity.getQualityOfProtectionType() ) );
        mappingTarget.setNonceCountType( aPIStepDigestNonceCountTypeToAPIStepDigestNonceCountType( aPIStepDigestAuthenticationEntity.getNonceCountType() ) );
        mappingTarget.setClientNonceType( aPIStepDigestClientNonceTypeToAPIStepDigestClientNonceType( aPIStepDigestAuthenticationEntity.getClientNonceType() ) );
        mappingTarget.setOpaqueType( aPIStepDigestOpaqueTypeToAPIStepDigestOpaqueType( aPIStepDigestAuthenticationEntity.getOpaqueType() ) );
        mappingTarget.setRealmFunctionId( aPIStepDigestAuthenticationEntity.getRealmFunctionId() );
        if ( aPIStepDigestAuthenticationEntity.getRealmTestDataFunction() != null ) {
            if ( mappingTarget.getRealmTestDataFunction() == null ) {
                mappingTarget.setRealmTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepDigestAuthenticationEntity.getRealmTestDataFunction(), mappingTarget.getRealmTestDataFunction() );
        }
        else {
            mappingTarget.setRealmTestDataFunction( null );
        }
        mappingTarget.setNonceFunctionId( aPIStepDigestAuthenticationEntity.getNonceFunctionId() );
        if ( aPIStepDigestAuthenticationEntity.getNonceTestDataFunction() != null ) {
            if ( mappingTarget.getNonceTestDataFunction() == null ) {
                mappingTarget.setNonceTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepDigestAuthenticationEntity.getNonceTestDataFunction(), mappingTarget.getNonceTestDataFunction() );
        }
        else {
            mappingTarget.setNonceTestDataFunction( null );
        }
        mappingTarget.setQualityOfProtectionFunctionId( aPIStepDigestAuthenticationEntity.getQualityOfProtectionFunctionId() );
        if ( aPIStepDigestAuthenticationEntity.getQualityOfProtectionTestDataFunction() != null ) {
            if ( mappingTarget.getQualityOfProtectionTestDataFunction() == null ) {
                mappingTarget.setQualityOfProtectionTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepDigestAuthenticationEntity.getQualityOfProtectionTestDataFunction(), mappingTarget.getQualityOfProtectionTestDataFunction() );
        }
        else {
            mappingTarget.setQualityOfProtectionTestDataFunction( null );
        }
        mappingTarget.setNonceCountFunctionId( aPIStepDigestAuthenticationEntity.getNonceCountFunctionId() );
        if ( aPIStepDigestAuthenticationEntity.getNonceCountTestDataFunction() != null ) {
            if ( mappingTarget.getNonceCountTestDataFunction() == null ) {
                mappingTarget.setNonceCountTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepDigestAuthenticationEntity.getNonceCountTestDataFunction(), mappingTarget.getNonceCountTestDataFunction() );
        }
        else {
            mappingTarget.setNonceCountTestDataFunction( null );
        }
        mappingTarget.setClientNonceFunctionId( aPIStepDigestAuthenticationEntity.getClientNonceFunctionId() );
        if ( aPIStepDigestAuthenticationEntity.getClientNonceTestDataFunction() != null ) {
            if ( mappingTarget.getClientNonceTestDataFunction() == null ) {
                mappingTarget.setClientNonceTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepDigestAuthenticationEntity.getClientNonceTestDataFunction(), mappingTarget.getClientNonceTestDataFunction() );
        }
        else {
            mappingTarget.setClientNonceTestDataFunction( null );
        }
        mappingTarget.setOpaqueFunctionId( aPIStepDigestAuthenticationEntity.getOpaqueFunctionId() );
        if ( aPIStepDigestAuthenticationEntity.getOpaqueTestDataFunction() != null ) {
            if ( mappingTarget.getOpaqueTestDataFunction() == null ) {
                mappingTarget.setOpaqueTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepDigestAuthenticationEntity.getOpaqueTestDataFunction(), mappingTarget.getOpaqueTestDataFunction() );
        }
        else {
            mappingTarget.setOpaqueTestDataFunction( null );
        }
        mappingTarget.setIsEncryptedUsername( aPIStepDigestAuthenticationEntity.getIsEncryptedUsername() );
        mappingTarget.setIsEncryptedPassword( aPIStepDigestAuthenticationEntity.getIsEncryptedPassword() );
        mappingTarget.setIsEncryptedRealm( aPIStepDigestAuthenticationEntity.getIsEncryptedRealm() );
        mappingTarget.setIsEncryptedNonce( aPIStepDigestAuthenticationEntity.getIsEncryptedNonce() );
        mappingTarget.setIsEncryptedQualityOfProtection( aPIStepDigestAuthenticationEntity.getIsEncryptedQualityOfProtection() );
        mappingTarget.setIsEncryptedNonceCount( aPIStepDigestAuthenticationEntity.getIsEncryptedNonceCount() );
        mappingTarget.setIsEncryptedOpaque( aPIStepDigestAuthenticationEntity.getIsEncryptedOpaque() );
        mappingTarget.setIsEncryptedClientNonce( aPIStepDigestAuthenticationEntity.getIsEncryptedClientNonce() );
    }

    protected APIStepDigestClientNonceType aPIStepDigestClientNonceTypeToAPIStepDigestClientNonceType(APIStepDigestClientNonceType aPIStepDigestClientNonceType) {
        if ( aPIStepDigestClientNonceType == null ) {
            return null;
        }

        return APIStepDigestClientNonceType.valueOf( aPIStepDigestClientNonceType.name() );
    }

    protected APIStepDigestNonceCountType aPIStepDigestNonceCountTypeToAPIStepDigestNonceCountType(APIStepDigestNonceCountType aPIStepDigestNonceCountType) {
        if ( aPIStepDigestNonceCountType == null ) {
            return null;
        }

        return APIStepDigestNonceCountType.valueOf( aPIStepDigestNonceCountType.name() );
    }

    protected APIStepDigestOpaqueType aPIStepDigestOpaqueTypeToAPIStepDigestOpaqueType(APIStepDigestOpaqueType aPIStepDigestOpaqueType) {
        if ( aPIStepDigestOpaqueType == null ) {
            return null;
        }

        return APIStepDigestOpaqueType.valueOf( aPIStepDigestOpaqueType.name() );
    }

    protected APIStepDomainType aPIStepDomainTypeToAPIStepDomainType(APIStepDomainType aPIStepDomainType) {
        if ( aPIStepDomainType == null ) {
            return null;
        }

        return APIStepDomainType.valueOf( aPIStepDomainType.name() );
    }

    protected APIStepHawkAppType aPIStepHawkAppTypeToAPIStepHawkAppType(APIStepHawkAppType aPIStepHawkAppType) {
        if ( aPIStepHawkAppType == null ) {
            return null;
        }

        return APIStepHawkAppType.valueOf( aPIStepHawkAppType.name() );
    }

    protected APIStepHawkAuthenticationEntity aPIStepHawkAuthenticationEntityToAPIStepHawkAuthenticationEntity(APIStepHawkAuthenticationEntity aPIStepHawkAuthenticationEntity) {
        if ( aPIStepHawkAuthenticationEntity == null ) {
            return null;
        }

        APIStepHawkAuthenticationEntity aPIStepHawkAuthenticationEntity1 = new APIStepHawkAuthenticationEntity();

        aPIStepHawkAuthenticationEntity1.setId( aPIStepHawkAuthenticationEntity.getId() );
        aPIStepHawkAuthenticationEntity1.setApiStepId( aPIStepHawkAuthenticationEntity.getApiStepId() );
        aPIStepHawkAuthenticationEntity1.setAuthId( aPIStepHawkAuthenticationEntity.getAuthId() );
        aPIStepHawkAuthenticationEntity1.setAuthKey( aPIStepHawkAuthenticationEntity.getAuthKey() );
        aPIStepHawkAuthenticationEntity1.setAlgorithm( aPIStepHawkAlgorithmToAPIStepHawkAlgorithm( aPIStepHawkAuthenticationEntity.getAlgorithm() ) );
        aPIStepHawkAuthenticationEntity1.setUser( aPIStepHawkAuthenticationEntity.getUser() );
        aPIStepHawkAuthenticationEntity1.setNonce( aPIStepHawkAuthenticationEntity.getNonce() );
        aPIStepHawkAuthenticationEntity1.setExt( aPIStepHawkAuthenticationEntity.getExt() );
        aPIStepHawkAuthenticationEntity1.setApp( aPIStepHawkAuthenticationEntity.getApp() );
        aPIStepHawkAuthenticationEntity1.setDlg( aPIStepHawkAuthenticationEntity.getDlg() );
        aPIStepHawkAuthenticationEntity1.setTimestamp( aPIStepHawkAuthenticationEntity.getTimestamp() );
        aPIStepHawkAuthenticationEntity1.setAuthIdType( aPIStepHawkAuthIdTypeToAPIStepHawkAuthIdType( aPIStepHawkAuthenticationEntity.getAuthIdType() ) );
        aPIStepHawkAuthenticationEntity1.setAuthIdFunctionId( aPIStepHawkAuthenticationEntity.getAuthIdFunctionId() );
        aPIStepHawkAuthenticationEntity1.setAuthIdTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getAuthIdTestDataFunction() ) );
        aPIStepHawkAuthenticationEntity1.setAuthKeyType( aPIStepHawkAuthKeyTypeToAPIStepHawkAuthKeyType( aPIStepHawkAuthenticationEntity.getAuthKeyType() ) );
        aPIStepHawkAuthenticationEntity1.setAuthKeyFunctionId( aPIStepHawkAuthenticationEntity.getAuthKeyFunctionId() );
        aPIStepHawkAuthenticationEntity1.setAuthKeyTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getAuthKeyTestDataFunction() ) );
        aPIStepHawkAuthenticationEntity1.setUserType( aPIStepHawkUserTypeToAPIStepHawkUserType( aPIStepHawkAuthenticationEntity.getUserType() ) );
        aPIStepHawkAuthenticationEntity1.setNonceType( aPIStepHawkNonceTypeToAPIStepHawkNonceType( aPIStepHawkAuthenticationEntity.getNonceType() ) );
        aPIStepHawkAuthenticationEntity1.setExtType( aPIStepHawkExtTypeToAPIStepHawkExtType( aPIStepHawkAuthenticationEntity.getExtType() ) );
        aPIStepHawkAuthenticationEntity1.setAppType( aPIStepHawkAppTypeToAPIStepHawkAppType( aPIStepHawkAuthenticationEntity.getAppType() ) );
        aPIStepHawkAuthenticationEntity1.setDlgType( aPIStepHawkDlgTypeToAPIStepHawkDlgType( aPIStepHawkAuthenticationEntity.getDlgType() ) );
        aPIStepHawkAuthenticationEntity1.setUserFunctionId( aPIStepHawkAuthenticationEntity.getUserFunctionId() );
        aPIStepHawkAuthenticationEntity1.setNonceFunctionId( aPIStepHawkAuthenticationEntity.getNonceFunctionId() );
        aPIStepHawkAuthenticationEntity1.setExtFunctionId( aPIStepHawkAuthenticationEntity.getExtFunctionId() );
        aPIStepHawkAuthenticationEntity1.setAppFunctionId( aPIStepHawkAuthenticationEntity.getAppFunctionId() );
        aPIStepHawkAuthenticationEntity1.setDlgFunctionId( aPIStepHawkAuthenticationEntity.getDlgFunctionId() );
        aPIStepHawkAuthenticationEntity1.setUserTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getUserTestDataFunction() ) );
        aPIStepHawkAuthenticationEntity1.setNonceTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getNonceTestDataFunction() ) );
        aPIStepHawkAuthenticationEntity1.setExtTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getExtTestDataFunction() ) );
        aPIStepHawkAuthenticationEntity1.setAppTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getAppTestDataFunction() ) );
        aPIStepHawkAuthenticationEntity1.setDlgTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getDlgTestDataFunction() ) );
        aPIStepHawkAuthenticationEntity1.setIsEncryptedAuthId( aPIStepHawkAuthenticationEntity.getIsEncryptedAuthId() );
        aPIStepHawkAuthenticationEntity1.setIsEncryptedAuthKey( aPIStepHawkAuthenticationEntity.getIsEncryptedAuthKey() );
        aPIStepHawkAuthenticationEntity1.setIsEncryptedUser( aPIStepHawkAuthenticationEntity.getIsEncryptedUser() );
        aPIStepHawkAuthenticationEntity1.setIsEncryptedExt( aPIStepHawkAuthenticationEntity.getIsEncryptedExt() );
        aPIStepHawkAuthenticationEntity1.setIsEncryptedNonce( aPIStepHawkAuthenticationEntity.getIsEncryptedNonce() );
        aPIStepHawkAuthenticationEntity1.setIsEncryptedDlg( aPIStepHawkAuthenticationEntity.getIsEncryptedDlg() );
        aPIStepHawkAuthenticationEntity1.setIsEncryptedApp( aPIStepHawkAuthenticationEntity.getIsEncryptedApp() );

        return aPIStepHawkAuthenticationEntity1;
    }

    protected APIStepHawkDlgType aPIStepHawkDlgTypeToAPIStepHawkDlgType(APIStepHawkDlgType aPIStepHawkDlgType) {
        if ( aPIStepHawkDlgType == null ) {
            return null;
        }

        return APIStepHawkDlgType.valueOf( aPIStepHawkDlgType.name() );
    }

    protected APIStepHawkExtType aPIStepHawkExtTypeToAPIStepHawkExtType(APIStepHawkExtType aPIStepHawkExtType) {
        if ( aPIStepHawkExtType == null ) {
            return null;
        }

        return APIStepHawkExtType.valueOf( aPIStepHawkExtType.name() );
    }

    protected APIStepHawkNonceType aPIStepHawkNonceTypeToAPIStepHawkNonceType(APIStepHawkNonceType aPIStepHawkNonceType) {
        if ( aPIStepHawkNonceType == null ) {
            return null;
        }

        return APIStepHawkNonceType.valueOf( aPIStepHawkNonceType.name() );
    }

    protected APIStepHawkUserType aPIStepHawkUserTypeToAPIStepHawkUserType(APIStepHawkUserType aPIStepHawkUserType) {
        if ( aPIStepHawkUserType == null ) {
            return null;
        }

        return APIStepHawkUserType.valueOf( aPIStepHawkUserType.name() );
    }

    protected APIStepNtlmAuthenticationEntity aPIStepNtlmAuthenticationEntityToAPIStepNtlmAuthenticationEntity(APIStepNtlmAuthenticationEntity aPIStepNtlmAuthenticationEntity) {
        if ( aPIStepNtlmAuthenticationEntity == null ) {
            return null;
        }

        APIStepNtlmAuthenticationEntity aPIStepNtlmAuthenticationEntity1 = new APIStepNtlmAuthenticationEntity();

        aPIStepNtlmAuthenticationEntity1.setId( aPIStepNtlmAuthenticationEntity.getId() );
        aPIStepNtlmAuthenticationEntity1.setApiStepId( aPIStepNtlmAuthenticationEntity.getApiStepId() );
        aPIStepNtlmAuthenticationEntity1.setUsername( aPIStepNtlmAuthenticationEntity.getUsername() );
        aPIStepNtlmAuthenticationEntity1.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepNtlmAuthenticationEntity.getUsernameType() ) );
        aPIStepNtlmAuthenticationEntity1.setUsernameFunctionId( aPIStepNtlmAuthenticationEntity.getUsernameFunctionId() );
        aPIStepNtlmAuthenticationEntity1.setUsernameTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepNtlmAuthenticationEntity.getUsernameTestDataFunction() ) );
        aPIStepNtlmAuthenticationEntity1.setPassword( aPIStepNtlmAuthenticationEntity.getPassword() );
        aPIStepNtlmAuthenticationEntity1.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepNtlmAuthenticationEntity.getPasswordType() ) );
        aPIStepNtlmAuthenticationEntity1.setPasswordFunctionId( aPIStepNtlmAuthenticationEntity.getPasswordFunctionId() );
        aPIStepNtlmAuthenticationEntity1.setPasswordTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepNtlmAuthenticationEntity.getPasswordTestDataFunction() ) );
        aPIStepNtlmAuthenticationEntity1.setWorkstation( aPIStepNtlmAuthenticationEntity.getWorkstation() );
        aPIStepNtlmAuthenticationEntity1.setDomain( aPIStepNtlmAuthenticationEntity.getDomain() );
        aPIStepNtlmAuthenticationEntity1.setDomainType( aPIStepDomainTypeToAPIStepDomainType( aPIStepNtlmAuthenticationEntity.getDomainType() ) );
        aPIStepNtlmAuthenticationEntity1.setDomainFunctionId( aPIStepNtlmAuthenticationEntity.getDomainFunctionId() );
        aPIStepNtlmAuthenticationEntity1.setWorkstationType( aPIStepWorkstationTypeToAPIStepWorkstationType( aPIStepNtlmAuthenticationEntity.getWorkstationType() ) );
        aPIStepNtlmAuthenticationEntity1.setWorkstationFunctionId( aPIStepNtlmAuthenticationEntity.getWorkstationFunctionId() );
        aPIStepNtlmAuthenticationEntity1.setDomainTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepNtlmAuthenticationEntity.getDomainTestDataFunction() ) );
        aPIStepNtlmAuthenticationEntity1.setWorkstationTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepNtlmAuthenticationEntity.getWorkstationTestDataFunction() ) );
        aPIStepNtlmAuthenticationEntity1.setIsEncryptedUserName( aPIStepNtlmAuthenticationEntity.getIsEncryptedUserName() );
        aPIStepNtlmAuthenticationEntity1.setIsEncryptedPassword( aPIStepNtlmAuthenticationEntity.getIsEncryptedPassword() );
        aPIStepNtlmAuthenticationEntity1.setIsEncryptedDomain( aPIStepNtlmAuthenticationEntity.getIsEncryptedDomain() );
        aPIStepNtlmAuthenticationEntity1.setIsEncryptedWorkstation( aPIStepNtlmAuthenticationEntity.getIsEncryptedWorkstation() );

        return aPIStepNtlmAuthenticationEntity1;
    }

    protected APIStepOauth2AccessTokenUrlType aPIStepOauth2AccessTokenUrlTypeToAPIStepOauth2AccessTokenUrlType(APIStepOauth2AccessTokenUrlType aPIStepOauth2AccessTokenUrlType) {
        if ( aPIStepOauth2AccessTokenUrlType == null ) {
            return null;
        }

        return APIStepOauth2AccessTokenUrlType.valueOf( aPIStepOauth2AccessTokenUrlType.name() );
    }

    protected APIStepOauth2AuthorizationUrlType aPIStepOauth2AuthorizationUrlTypeToAPIStepOauth2AuthorizationUrlType(APIStepOauth2AuthorizationUrlType aPIStepOauth2AuthorizationUrlType) {
        if ( aPIStepOauth2AuthorizationUrlType == null ) {
            return null;
        }

        return APIStepOauth2AuthorizationUrlType.valueOf( aPIStepOauth2AuthorizationUrlType.name() );
    }

    protected APIStepOauth2CallbackUrlType aPIStepOauth2CallbackUrlTypeToAPIStepOauth2CallbackUrlType(APIStepOauth2CallbackUrlType aPIStepOauth2CallbackUrlType) {
        if ( aPIStepOauth2CallbackUrlType == null ) {
            return null;
        }

        return APIStepOauth2CallbackUrlType.valueOf( aPIStepOauth2CallbackUrlType.name() );
    }

    protected APIStepOauth2GrantType aPIStepOauth2GrantTypeToAPIStepOauth2GrantType(APIStepOauth2GrantType aPIStepOauth2GrantType) {
        if ( aPIStepOauth2GrantType == null ) {
            return null;
        }

        return APIStepOauth2GrantType.valueOf( aPIStepOauth2GrantType.name() );
    }

    protected APIStepResultHawkAuthenticationDTO aPIStepResultHawkAuthenticationDTOToAPIStepResultHawkAuthenticationDTO(APIStepResultHawkAuthenticationDTO aPIStepResultHawkAuthenticationDTO) {
        if ( aPIStepResultHawkAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultHawkAuthenticationDTO aPIStepResultHawkAuthenticationDTO1 = new APIStepResultHawkAuthenticationDTO();

        aPIStepResultHawkAuthenticationDTO1.setId( aPIStepResultHawkAuthenticationDTO.getId() );
        aPIStepResultHawkAuthenticationDTO1.setApiStepId( aPIStepResultHawkAuthenticationDTO.getApiStepId() );
        aPIStepResultHawkAuthenticationDTO1.setAuthId( aPIStepResultHawkAuthenticationDTO.getAuthId() );
        aPIStepResultHawkAuthenticationDTO1.setAuthKey( aPIStepResultHawkAuthenticationDTO.getAuthKey() );
        aPIStepResultHawkAuthenticationDTO1.setAlgorithm( aPIStepHawkAlgorithmToAPIStepHawkAlgorithm( aPIStepResultHawkAuthenticationDTO.getAlgorithm() ) );
        aPIStepResultHawkAuthenticationDTO1.setUser( aPIStepResultHawkAuthenticationDTO.getUser() );
        aPIStepResultHawkAuthenticationDTO1.setNonce( aPIStepResultHawkAuthenticationDTO.getNonce() );
        aPIStepResultHawkAuthenticationDTO1.setExt( aPIStepResultHawkAuthenticationDTO.getExt() );
        aPIStepResultHawkAuthenticationDTO1.setApp( aPIStepResultHawkAuthenticationDTO.getApp() );
        aPIStepResultHawkAuthenticationDTO1.setDlg( aPIStepResultHawkAuthenticationDTO.getDlg() );
        aPIStepResultHawkAuthenticationDTO1.setTimestamp( aPIStepResultHawkAuthenticationDTO.getTimestamp() );
        aPIStepResultHawkAuthenticationDTO1.setAuthIdType( aPIStepHawkAuthIdTypeToAPIStepHawkAuthIdType( aPIStepResultHawkAuthenticationDTO.getAuthIdType() ) );
        aPIStepResultHawkAuthenticationDTO1.setAuthIdFunctionId( aPIStepResultHawkAuthenticationDTO.getAuthIdFunctionId() );
        aPIStepResultHawkAuthenticationDTO1.setAuthKeyType( aPIStepHawkAuthKeyTypeToAPIStepHawkAuthKeyType( aPIStepResultHawkAuthenticationDTO.getAuthKeyType() ) );
        aPIStepResultHawkAuthenticationDTO1.setAuthKeyFunctionId( aPIStepResultHawkAuthenticationDTO.getAuthKeyFunctionId() );
        aPIStepResultHawkAuthenticationDTO1.setUserType( aPIStepHawkUserTypeToAPIStepHawkUserType( aPIStepResultHawkAuthenticationDTO.getUserType() ) );
        aPIStepResultHawkAuthenticationDTO1.setNonceType( aPIStepHawkNonceTypeToAPIStepHawkNonceType( aPIStepResultHawkAuthenticationDTO.getNonceType() ) );
        aPIStepResultHawkAuthenticationDTO1.setExtType( aPIStepHawkExtTypeToAPIStepHawkExtType( aPIStepResultHawkAuthenticationDTO.getExtType() ) );
        aPIStepResultHawkAuthenticationDTO1.setAppType( aPIStepHawkAppTypeToAPIStepHawkAppType( aPIStepResultHawkAuthenticationDTO.getAppType() ) );
        aPIStepResultHawkAuthenticationDTO1.setDlgType( aPIStepHawkDlgTypeToAPIStepHawkDlgType( aPIStepResultHawkAuthenticationDTO.getDlgType() ) );
        aPIStepResultHawkAuthenticationDTO1.setUserFunctionId( aPIStepResultHawkAuthenticationDTO.getUserFunctionId() );
        aPIStepResultHawkAuthenticationDTO1.setNonceFunctionId( aPIStepResultHawkAuthenticationDTO.getNonceFunctionId() );
        aPIStepResultHawkAuthenticationDTO1.setExtFunctionId( aPIStepResultHawkAuthenticationDTO.getExtFunctionId() );
        aPIStepResultHawkAuthenticationDTO1.setAppFunctionId( aPIStepResultHawkAuthenticationDTO.getAppFunctionId() );
        aPIStepResultHawkAuthenticationDTO1.setDlgFunctionId( aPIStepResultHawkAuthenticationDTO.getDlgFunctionId() );
        aPIStepResultHawkAuthenticationDTO1.setIsEncryptedAuthId( aPIStepResultHawkAuthenticationDTO.getIsEncryptedAuthId() );
        aPIStepResultHawkAuthenticationDTO1.setIsEncryptedAuthKey( aPIStepResultHawkAuthenticationDTO.getIsEncryptedAuthKey() );
        aPIStepResultHawkAuthenticationDTO1.setIsEncryptedUser( aPIStepResultHawkAuthenticationDTO.getIsEncryptedUser() );
        aPIStepResultHawkAuthenticationDTO1.setIsEncryptedExt( aPIStepResultHawkAuthenticationDTO.getIsEncryptedExt() );
        aPIStepResultHawkAuthenticationDTO1.setIsEncryptedNonce( aPIStepResultHawkAuthenticationDTO.getIsEncryptedNonce() );
        aPIStepResultHawkAuthenticationDTO1.setIsEncryptedDlg( aPIStepResultHawkAuthenticationDTO.getIsEncryptedDlg() );
        aPIStepResultHawkAuthenticationDTO1.setIsEncryptedApp( aPIStepResultHawkAuthenticationDTO.getIsEncryptedApp() );

        return aPIStepResultHawkAuthenticationDTO1;
    }

    protected APIStepResultNtlmAuthenticationDTO aPIStepResultNtlmAuthenticationDTOToAPIStepResultNtlmAuthenticationDTO(APIStepResultNtlmAuthenticationDTO aPIStepResultNtlmAuthenticationDTO) {
        if ( aPIStepResultNtlmAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultNtlmAuthenticationDTO aPIStepResultNtlmAuthenticationDTO1 = new APIStepResultNtlmAuthenticationDTO();

        aPIStepResultNtlmAuthenticationDTO1.setId( aPIStepResultNtlmAuthenticationDTO.getId() );
        aPIStepResultNtlmAuthenticationDTO1.setApiStepId( aPIStepResultNtlmAuthenticationDTO.getApiStepId() );
        aPIStepResultNtlmAuthenticationDTO1.setUsername( aPIStepResultNtlmAuthenticationDTO.getUsername() );
        aPIStepResultNtlmAuthenticationDTO1.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepResultNtlmAuthenticationDTO.getUsernameType() ) );
        aPIStepResultNtlmAuthenticationDTO1.setUsernameFunctionId( aPIStepResultNtlmAuthenticationDTO.getUsernameFunctionId() );
        aPIStepResultNtlmAuthenticationDTO1.setPassword( aPIStepResultNtlmAuthenticationDTO.getPassword() );
        aPIStepResultNtlmAuthenticationDTO1.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepResultNtlmAuthenticationDTO.getPasswordType() ) );
        aPIStepResultNtlmAuthenticationDTO1.setPasswordFunctionId( aPIStepResultNtlmAuthenticationDTO.getPasswordFunctionId() );
        aPIStepResultNtlmAuthenticationDTO1.setWorkstation( aPIStepResultNtlmAuthenticationDTO.getWorkstation() );
        aPIStepResultNtlmAuthenticationDTO1.setDomain( aPIStepResultNtlmAuthenticationDTO.getDomain() );
        aPIStepResultNtlmAuthenticationDTO1.setDomainType( aPIStepDomainTypeToAPIStepDomainType( aPIStepResultNtlmAuthenticationDTO.getDomainType() ) );
        aPIStepResultNtlmAuthenticationDTO1.setDomainFunctionId( aPIStepResultNtlmAuthenticationDTO.getDomainFunctionId() );
        aPIStepResultNtlmAuthenticationDTO1.setWorkstationType( aPIStepWorkstationTypeToAPIStepWorkstationType( aPIStepResultNtlmAuthenticationDTO.getWorkstationType() ) );
        aPIStepResultNtlmAuthenticationDTO1.setWorkstationFunctionId( aPIStepResultNtlmAuthenticationDTO.getWorkstationFunctionId() );
        aPIStepResultNtlmAuthenticationDTO1.setIsEncryptedUserName( aPIStepResultNtlmAuthenticationDTO.getIsEncryptedUserName() );
        aPIStepResultNtlmAuthenticationDTO1.setIsEncryptedPassword( aPIStepResultNtlmAuthenticationDTO.getIsEncryptedPassword() );
        aPIStepResultNtlmAuthenticationDTO1.setIsEncryptedDomain( aPIStepResultNtlmAuthenticationDTO.getIsEncryptedDomain() );
        aPIStepResultNtlmAuthenticationDTO1.setIsEncryptedWorkstation( aPIStepResultNtlmAuthenticationDTO.getIsEncryptedWorkstation() );

        return aPIStepResultNtlmAuthenticationDTO1;
    }

    protected APIStepResultOauth2AuthenticationDTO aPIStepResultOauth2AuthenticationDTOToAPIStepResultOauth2AuthenticationDTO(APIStepResultOauth2AuthenticationDTO aPIStepResultOauth2AuthenticationDTO) {
        if ( aPIStepResultOauth2AuthenticationDTO == null ) {
            return null;
        }

        APIStepResultOauth2AuthenticationDTO aPIStepResultOauth2AuthenticationDTO1 = new APIStepResultOauth2AuthenticationDTO();

        aPIStepResultOauth2AuthenticationDTO1.setId( aPIStepResultOauth2AuthenticationDTO.getId() );
        aPIStepResultOauth2AuthenticationDTO1.setApiStepId( aPIStepResultOauth2AuthenticationDTO.getApiStepId() );
        aPIStepResultOauth2AuthenticationDTO1.setGrantType( aPIStepOauth2GrantTypeToAPIStepOauth2GrantType( aPIStepResultOauth2AuthenticationDTO.getGrantType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setCallbackUrl( aPIStepResultOauth2AuthenticationDTO.getCallbackUrl() );
        aPIStepResultOauth2AuthenticationDTO1.setCallbackUrlType( aPIStepOauth2CallbackUrlTypeToAPIStepOauth2CallbackUrlType( aPIStepResultOauth2AuthenticationDTO.getCallbackUrlType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setCallbackUrlFunctionId( aPIStepResultOauth2AuthenticationDTO.getCallbackUrlFunctionId() );
        aPIStepResultOauth2AuthenticationDTO1.setAuthorizationUrl( aPIStepResultOauth2AuthenticationDTO.getAuthorizationUrl() );
        aPIStepResultOauth2AuthenticationDTO1.setAuthorizationUrlType( aPIStepOauth2AuthorizationUrlTypeToAPIStepOauth2AuthorizationUrlType( aPIStepResultOauth2AuthenticationDTO.getAuthorizationUrlType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setAuthorizationUrlFunctionId( aPIStepResultOauth2AuthenticationDTO.getAuthorizationUrlFunctionId() );
        aPIStepResultOauth2AuthenticationDTO1.setAccessTokenUrl( aPIStepResultOauth2AuthenticationDTO.getAccessTokenUrl() );
        aPIStepResultOauth2AuthenticationDTO1.setAccessTokenUrlType( aPIStepOauth2AccessTokenUrlTypeToAPIStepOauth2AccessTokenUrlType( aPIStepResultOauth2AuthenticationDTO.getAccessTokenUrlType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setAccessTokenUrlFunctionId( aPIStepResultOauth2AuthenticationDTO.getAccessTokenUrlFunctionId() );
        aPIStepResultOauth2AuthenticationDTO1.setClientId( aPIStepResultOauth2AuthenticationDTO.getClientId() );
        aPIStepResultOauth2AuthenticationDTO1.setClientIdType( aPIStepOauth2ClientIdTypeToAPIStepOauth2ClientIdType( aPIStepResultOauth2AuthenticationDTO.getClientIdType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setClientIdFunctionId( aPIStepResultOauth2AuthenticationDTO.getClientIdFunctionId() );
        aPIStepResultOauth2AuthenticationDTO1.setClientSecret( aPIStepResultOauth2AuthenticationDTO.getClientSecret() );
        aPIStepResultOauth2AuthenticationDTO1.setClientSecretType( aPIStepOauth2ClientSecretTypeToAPIStepOauth2ClientSecretType( aPIStepResultOauth2AuthenticationDTO.getClientSecretType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setClientSecretFunctionId( aPIStepResultOauth2AuthenticationDTO.getClientSecretFunctionId() );
        aPIStepResultOauth2AuthenticationDTO1.setScope( aPIStepResultOauth2AuthenticationDTO.getScope() );
        aPIStepResultOauth2AuthenticationDTO1.setScopeType( aPIStepOauth2ScopeTypeToAPIStepOauth2ScopeType( aPIStepResultOauth2AuthenticationDTO.getScopeType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setScopeFunctionId( aPIStepResultOauth2AuthenticationDTO.getScopeFunctionId() );
        aPIStepResultOauth2AuthenticationDTO1.setState( aPIStepResultOauth2AuthenticationDTO.getState() );
        aPIStepResultOauth2AuthenticationDTO1.setStateType( aPIStepOauth2StateTypeToAPIStepOauth2StateType( aPIStepResultOauth2AuthenticationDTO.getStateType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setStateFunctionId( aPIStepResultOauth2AuthenticationDTO.getStateFunctionId() );
        aPIStepResultOauth2AuthenticationDTO1.setClientAuthenticationType( aPIStepOauth2ClientAuthTypeToAPIStepOauth2ClientAuthType( aPIStepResultOauth2AuthenticationDTO.getClientAuthenticationType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setCodeChallengeMethod( aPIStepOauth2CodeChallengeMethodToAPIStepOauth2CodeChallengeMethod( aPIStepResultOauth2AuthenticationDTO.getCodeChallengeMethod() ) );
        aPIStepResultOauth2AuthenticationDTO1.setCodeVerifier( aPIStepResultOauth2AuthenticationDTO.getCodeVerifier() );
        aPIStepResultOauth2AuthenticationDTO1.setCodeVerifierType( aPIStepOauth2CodeVerifierTypeToAPIStepOauth2CodeVerifierType( aPIStepResultOauth2AuthenticationDTO.getCodeVerifierType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setCodeVerifierFunctionId( aPIStepResultOauth2AuthenticationDTO.getCodeVerifierFunctionId() );
        aPIStepResultOauth2AuthenticationDTO1.setUsername( aPIStepResultOauth2AuthenticationDTO.getUsername() );
        aPIStepResultOauth2AuthenticationDTO1.setUsernameType( aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType( aPIStepResultOauth2AuthenticationDTO.getUsernameType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setUsernameFunctionId( aPIStepResultOauth2AuthenticationDTO.getUsernameFunctionId() );
        aPIStepResultOauth2AuthenticationDTO1.setPassword( aPIStepResultOauth2AuthenticationDTO.getPassword() );
        aPIStepResultOauth2AuthenticationDTO1.setPasswordType( aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType( aPIStepResultOauth2AuthenticationDTO.getPasswordType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setPasswordFunctionId( aPIStepResultOauth2AuthenticationDTO.getPasswordFunctionId() );
        aPIStepResultOauth2AuthenticationDTO1.setAccessToken( aPIStepResultOauth2AuthenticationDTO.getAccessToken() );
        aPIStepResultOauth2AuthenticationDTO1.setAccessTokenType( aPIStepOauth2AccessTokenTypeToAPIStepOauth2AccessTokenType( aPIStepResultOauth2AuthenticationDTO.getAccessTokenType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setAccessTokenFunctionId( aPIStepResultOauth2AuthenticationDTO.getAccessTokenFunctionId() );
        aPIStepResultOauth2AuthenticationDTO1.setAccessTokenExpiryTime( aPIStepResultOauth2AuthenticationDTO.getAccessTokenExpiryTime() );
        aPIStepResultOauth2AuthenticationDTO1.setRefreshToken( aPIStepResultOauth2AuthenticationDTO.getRefreshToken() );
        aPIStepResultOauth2AuthenticationDTO1.setRefreshTokenType( aPIStepOauth2RefreshTokenTypeToAPIStepOauth2RefreshTokenType( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setRefreshTokenFunctionId( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenFunctionId() );
        aPIStepResultOauth2AuthenticationDTO1.setRefreshTokenUrl( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenUrl() );
        aPIStepResultOauth2AuthenticationDTO1.setRefreshTokenUrlType( aPIStepOauth2RefreshTokenUrlTypeToAPIStepOauth2RefreshTokenUrlType( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenUrlType() ) );
        aPIStepResultOauth2AuthenticationDTO1.setRefreshTokenUrlFunctionId( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenUrlFunctionId() );
        aPIStepResultOauth2AuthenticationDTO1.setIsEncryptedCallbackUrl( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedCallbackUrl() );
        aPIStepResultOauth2AuthenticationDTO1.setIsEncryptedAuthorizationUrl( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedAuthorizationUrl() );
        aPIStepResultOauth2AuthenticationDTO1.setIsEncryptedAccessTokenUrl( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedAccessTokenUrl() );
        aPIStepResultOauth2AuthenticationDTO1.setIsEncryptedClientId( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedClientId() );
        aPIStepResultOauth2AuthenticationDTO1.setIsEncryptedClientSecret( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedClientSecret() );
        aPIStepResultOauth2AuthenticationDTO1.setIsEncryptedScope( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedScope() );
        aPIStepResultOauth2AuthenticationDTO1.setIsEncryptedState( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedState() );
        aPIStepResultOauth2AuthenticationDTO1.setIsEncryptedCodeVerifier( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedCodeVerifier() );
        aPIStepResultOauth2AuthenticationDTO1.setIsEncryptedUsername( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedUsername() );
        aPIStepResultOauth2AuthenticationDTO1.setIsEncryptedPassword( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedPassword() );
        aPIStepResultOauth2AuthenticationDTO1.setIsEncryptedAccessToken( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedAccessToken() );
        aPIStepResultOauth2AuthenticationDTO1.setIsEncryptedRefreshToken( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedRefreshToken() );
        aPIStepResultOauth2AuthenticationDTO1.setIsEncryptedRefreshTokenUrl( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedRefreshTokenUrl() );

        return aPIStepResultOauth2AuthenticationDTO1;
    }

    protected void aPIStepResultResponseDTOToAPIStepResultResponseDTO1(APIStepResultResponseDTO aPIStepResultResponseDTO, APIStepResultResponseDTO mappingTarget) {
        if ( aPIStepResultResponseDTO == null ) {
            return;
        }

        mappingTarget.setId( aPIStepResultResponseDTO.getId() );
        mappingTarget.setApiStepResultId( aPIStepResultResponseDTO.getApiStepResultId() );
        mappingTarget.setStatus( aPIStepResultResponseDTO.getStatus() );
        mappingTarget.setResponseTime( aPIStepResultResponseDTO.getResponseTime() );
        mappingTarget.setResponseSize( aPIStepResultResponseDTO.getResponseSize() );
        if ( mappingTarget.getResultResponseCookies() != null ) {
            List<APIStepResultResponseCookieDTO> resultResponseCookies = aPIStepResultResponseCookieDTOListToAPIStepResultResponseCookieDTOList( aPIStepResultResponseDTO.getResultResponseCookies() );
            if ( resultResponseCookies != null ) {
                mappingTarget.getResultResponseCookies().clear();
                mappingTarget.getResultResponseCookies().addAll( resultResponseCookies );
            }
            else {
                mappingTarget.setResultResponseCookies( null );
            }
        }
        else {
            List<APIStepResultResponseCookieDTO> resultResponseCookies = aPIStepResultResponseCookieDTOListToAPIStepResultResponseCookieDTOList( aPIStepResultResponseDTO.getResultResponseCookies() );
            if ( resultResponseCookies != null ) {
                mappingTarget.setResultResponseCookies( resultResponseCookies );
            }
        }
        if ( mappingTarget.getResultResponseHeaders() != null ) {
            List<APIStepResultResponseHeaderDTO> resultResponseHeaders = aPIStepResultResponseHeaderDTOListToAPIStepResultResponseHeaderDTOList( aPIStepResultResponseDTO.getResultResponseHeaders() );
            if ( resultResponseHeaders != null ) {
                mappingTarget.getResultResponseHeaders().clear();
                mappingTarget.getResultResponseHeaders().addAll( resultResponseHeaders );
            }
            else {
                mappingTarget.setResultResponseHeaders( null );
            }
        }
        else {
            List<APIStepResultResponseHeaderDTO> resultResponseHeaders = aPIStepResultResponseHeaderDTOListToAPIStepResultResponseHeaderDTOList( aPIStepResultResponseDTO.getResultResponseHeaders() );
            if ( resultResponseHeaders != null ) {
                mappingTarget.setResultResponseHeaders( resultResponseHeaders );
            }
        }
        mappingTarget.setResponseBody( aPIStepResultResponseDTO.getResponseBody() );
    }

    protected APIStepWorkstationType aPIStepWorkstationTypeToAPIStepWorkstationType(APIStepWorkstationType aPIStepWorkstationType) {
        if ( aPIStepWorkstationType == null ) {
            return null;
        }

        return APIStepWorkstationType.valueOf( aPIStepWorkstationType.name() );
    }

    protected ClientCertificateFormat clientCertificateFormatToClientCertificateFormat(ClientCertificateFormat clientCertificateFormat) {
        if ( clientCertificateFormat == null ) {
            return null;
        }

        return ClientCertificateFormat.valueOf( clientCertificateFormat.name() );
    }

    protected List<SalesforceAPIStepDatamapEntity> salesforceAPIStepDatamapEntityListToSalesforceAPIStepDatamapEntityList(List<SalesforceAPIStepDatamapEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<SalesforceAPIStepDatamapEntity> list1 = new ArrayList<SalesforceAPIStepDatamapEntity>( list.size() );
        for ( SalesforceAPIStepDatamapEntity salesforceAPIStepDatamapEntity : list ) {
            list1.add( salesforceAPIStepDatamapEntityToSalesforceAPIStepDatamapEntity( salesforceAPIStepDatamapEntity ) );
        }

        return list1;
    }

    protected void salesforceAPIStepDetailsResultDTOToSalesforceAPIStepDetailsResultDTO1(SalesforceAPIStepDetailsResultDTO salesforceAPIStepDetailsResultDTO, SalesforceAPIStepDetailsResultDTO mappingTarget) {
        if ( salesforceAPIStepDetailsResultDTO == null ) {
            return;
        }

        mappingTarget.setId( salesforceAPIStepDetailsResultDTO.getId() );
        mappingTarget.setApiStepId( salesforceAPIStepDetailsResultDTO.getApiStepId() );
        mappingTarget.setSalesforceObject( salesforceAPIStepDetailsResultDTO.getSalesforceObject() );
        mappingTarget.setSalesforceObjectId( salesforceAPIStepDetailsResultDTO.getSalesforceObjectId() );
        mappingTarget.setConnectionName( salesforceAPIStepDetailsResultDTO.getConnectionName() );
        mappingTarget.setConnectionType( salesforceAPIStepDetailsResultDTO.getConnectionType() );
        mappingTarget.setConnectionFunctionId( salesforceAPIStepDetailsResultDTO.getConnectionFunctionId() );
        mappingTarget.setConnectionVariableId( salesforceAPIStepDetailsResultDTO.getConnectionVariableId() );
        mappingTarget.setRecordId( salesforceAPIStepDetailsResultDTO.getRecordId() );
        mappingTarget.setRecordIdType( salesforceAPIStepDetailsResultDTO.getRecordIdType() );
        mappingTarget.setRecordIdFunctionId( salesforceAPIStepDetailsResultDTO.getRecordIdFunctionId() );
        mappingTarget.setRecordIdVariableId( salesforceAPIStepDetailsResultDTO.getRecordIdVariableId() );
    }

    protected SalesforceApplicationEntity salesforceApplicationEntityToSalesforceApplicationEntity(SalesforceApplicationEntity salesforceApplicationEntity) {
        if ( salesforceApplicationEntity == null ) {
            return null;
        }

        SalesforceApplicationEntity salesforceApplicationEntity1 = new SalesforceApplicationEntity();

        salesforceApplicationEntity1.setId( salesforceApplicationEntity.getId() );
        salesforceApplicationEntity1.setLabel( salesforceApplicationEntity.getLabel() );
        salesforceApplicationEntity1.setDescription( salesforceApplicationEntity.getDescription() );
        salesforceApplicationEntity1.setApplicationVersionId( salesforceApplicationEntity.getApplicationVersionId() );
        salesforceApplicationEntity1.setExternalId( salesforceApplicationEntity.getExternalId() );

        return salesforceApplicationEntity1;
    }

    protected SalesforceConnectionEntity salesforceConnectionEntityToSalesforceConnectionEntity(SalesforceConnectionEntity salesforceConnectionEntity) {
        if ( salesforceConnectionEntity == null ) {
            return null;
        }

        SalesforceConnectionEntity salesforceConnectionEntity1 = new SalesforceConnectionEntity();

        salesforceConnectionEntity1.setId( salesforceConnectionEntity.getId() );
        salesforceConnectionEntity1.setName( salesforceConnectionEntity.getName() );
        salesforceConnectionEntity1.setUsername( salesforceConnectionEntity.getUsername() );
        salesforceConnectionEntity1.setAuthEndpoint( salesforceConnectionEntity.getAuthEndpoint() );
        salesforceConnectionEntity1.setPassword( salesforceConnectionEntity.getPassword() );
        salesforceConnectionEntity1.setClientId( salesforceConnectionEntity.getClientId() );
        salesforceConnectionEntity1.setClientSecret( salesforceConnectionEntity.getClientSecret() );
        salesforceConnectionEntity1.setApplicationVersionId( salesforceConnectionEntity.getApplicationVersionId() );
        salesforceConnectionEntity1.setSecurityToken( salesforceConnectionEntity.getSecurityToken() );
        salesforceConnectionEntity1.setLoginMethod( salesforceLoginMethodToSalesforceLoginMethod( salesforceConnectionEntity.getLoginMethod() ) );
        salesforceConnectionEntity1.setInstanceUrl( salesforceConnectionEntity.getInstanceUrl() );
        salesforceConnectionEntity1.setExpirationDate( salesforceConnectionEntity.getExpirationDate() );
        salesforceConnectionEntity1.setCallbackUrl( salesforceConnectionEntity.getCallbackUrl() );
        salesforceConnectionEntity1.setAccessToken( salesforceConnectionEntity.getAccessToken() );
        salesforceConnectionEntity1.setRefreshToken( salesforceConnectionEntity.getRefreshToken() );
        salesforceConnectionEntity1.setAuthCode( salesforceConnectionEntity.getAuthCode() );

        return salesforceConnectionEntity1;
    }

    protected SalesforceLoginMethod salesforceLoginMethodToSalesforceLoginMethod(SalesforceLoginMethod salesforceLoginMethod) {
        if ( salesforceLoginMethod == null ) {
            return null;
        }

        return SalesforceLoginMethod.valueOf( salesforceLoginMethod.name() );
    }

    protected SalesforceMetadataObjectEntity salesforceMetadataObjectEntityToSalesforceMetadataObjectEntity(SalesforceMetadataObjectEntity salesforceMetadataObjectEntity) {
        if ( salesforceMetadataObjectEntity == null ) {
            return null;
        }

        SalesforceMetadataObjectEntity salesforceMetadataObjectEntity1 = new SalesforceMetadataObjectEntity();

        salesforceMetadataObjectEntity1.setName( salesforceMetadataObjectEntity.getName() );
        salesforceMetadataObjectEntity1.setLabel( salesforceMetadataObjectEntity.getLabel() );
        salesforceMetadataObjectEntity1.setIsLayoutable( salesforceMetadataObjectEntity.getIsLayoutable() );
        salesforceMetadataObjectEntity1.setIsMruEnabled( salesforceMetadataObjectEntity.getIsMruEnabled() );
        salesforceMetadataObjectEntity1.setApplicationVersionId( salesforceMetadataObjectEntity.getApplicationVersionId() );

        return salesforceMetadataObjectEntity1;
    }

    protected SalesforceObjectFieldEntity salesforceObjectFieldEntityToSalesforceObjectFieldEntity(SalesforceObjectFieldEntity salesforceObjectFieldEntity) {
        if ( salesforceObjectFieldEntity == null ) {
            return null;
        }

        SalesforceObjectFieldEntity salesforceObjectFieldEntity1 = new SalesforceObjectFieldEntity();

        salesforceObjectFieldEntity1.setId( salesforceObjectFieldEntity.getId() );
        salesforceObjectFieldEntity1.setName( salesforceObjectFieldEntity.getName() );
        salesforceObjectFieldEntity1.setMetadataObjectId( salesforceObjectFieldEntity.getMetadataObjectId() );
        salesforceObjectFieldEntity1.setReferenceObjectName( salesforceObjectFieldEntity.getReferenceObjectName() );
        salesforceObjectFieldEntity1.setIsDeleted( salesforceObjectFieldEntity.getIsDeleted() );

        return salesforceObjectFieldEntity1;
    }

    protected SalesforceRecordTypesEntity salesforceRecordTypesEntityToSalesforceRecordTypesEntity(SalesforceRecordTypesEntity salesforceRecordTypesEntity) {
        if ( salesforceRecordTypesEntity == null ) {
            return null;
        }

        SalesforceRecordTypesEntity salesforceRecordTypesEntity1 = new SalesforceRecordTypesEntity();

        salesforceRecordTypesEntity1.setId( salesforceRecordTypesEntity.getId() );
        salesforceRecordTypesEntity1.setExternalId( salesforceRecordTypesEntity.getExternalId() );
        salesforceRecordTypesEntity1.setSalesforceObjectId( salesforceRecordTypesEntity.getSalesforceObjectId() );
        salesforceRecordTypesEntity1.setIsActive( salesforceRecordTypesEntity.getIsActive() );

        return salesforceRecordTypesEntity1;
    }

    protected SalesforceTabEntity salesforceTabEntityToSalesforceTabEntity(SalesforceTabEntity salesforceTabEntity) {
        if ( salesforceTabEntity == null ) {
            return null;
        }

        SalesforceTabEntity salesforceTabEntity1 = new SalesforceTabEntity();

        salesforceTabEntity1.setLabel( salesforceTabEntity.getLabel() );
        salesforceTabEntity1.setObjectName( salesforceTabEntity.getObjectName() );
        salesforceTabEntity1.setUrl( salesforceTabEntity.getUrl() );

        return salesforceTabEntity1;
    }

    protected TestDataFunctionEntity testDataFunctionEntityToTestDataFunctionEntity(TestDataFunctionEntity testDataFunctionEntity) {
        if ( testDataFunctionEntity == null ) {
            return null;
        }

        TestDataFunctionEntity testDataFunctionEntity1 = new TestDataFunctionEntity();

        testDataFunctionEntity1.setId( testDataFunctionEntity.getId() );
        testDataFunctionEntity1.setClassPackage( testDataFunctionEntity.getClassPackage() );
        testDataFunctionEntity1.setClassName( testDataFunctionEntity.getClassName() );
        testDataFunctionEntity1.setFunctionName( testDataFunctionEntity.getFunctionName() );
        testDataFunctionEntity1.setCustomFunctionType( customFunctionTypeToCustomFunctionType( testDataFunctionEntity.getCustomFunctionType() ) );
        testDataFunctionEntity1.setLib( testDataFunctionEntity.getLib() );
        testDataFunctionEntity1.setIsKibbutzFn( testDataFunctionEntity.getIsKibbutzFn() );
        testDataFunctionEntity1.setHasDataMap( testDataFunctionEntity.getHasDataMap() );
        testDataFunctionEntity1.setHasPassword( testDataFunctionEntity.getHasPassword() );
        testDataFunctionEntity1.setKibbutzTestDataFunctionEntity( kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity( testDataFunctionEntity.getKibbutzTestDataFunctionEntity() ) );

        return testDataFunctionEntity1;
    }

    protected TestDataOverrideType testDataOverrideTypeToTestDataOverrideType(TestDataOverrideType testDataOverrideType) {
        if ( testDataOverrideType == null ) {
            return null;
        }

        return TestDataOverrideType.valueOf( testDataOverrideType.name() );
    }

    protected TestDataType testDataTypeToTestDataType(TestDataType testDataType) {
        if ( testDataType == null ) {
            return null;
        }

        return TestDataType.valueOf( testDataType.name() );
    }

    protected TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity(TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntity) {
        if ( testStepDataOverriddenMappingEntity == null ) {
            return null;
        }

        TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntity1 = new TestStepDataOverriddenMappingEntity();

        testStepDataOverriddenMappingEntity1.setId( testStepDataOverriddenMappingEntity.getId() );
        testStepDataOverriddenMappingEntity1.setTestCaseId( testStepDataOverriddenMappingEntity.getTestCaseId() );
        testStepDataOverriddenMappingEntity1.setTestCaseStepId( testStepDataOverriddenMappingEntity.getTestCaseStepId() );
        testStepDataOverriddenMappingEntity1.setStepGroupStepId( testStepDataOverriddenMappingEntity.getStepGroupStepId() );
        testStepDataOverriddenMappingEntity1.setStepGroupId( testStepDataOverriddenMappingEntity.getStepGroupId() );
        testStepDataOverriddenMappingEntity1.setTestDataProfileStepId( testStepDataOverriddenMappingEntity.getTestDataProfileStepId() );
        testStepDataOverriddenMappingEntity1.setDataGeneratorId( testStepDataOverriddenMappingEntity.getDataGeneratorId() );
        testStepDataOverriddenMappingEntity1.setFunctionId( testStepDataOverriddenMappingEntity.getFunctionId() );
        testStepDataOverriddenMappingEntity1.setImportedId( testStepDataOverriddenMappingEntity.getImportedId() );
        testStepDataOverriddenMappingEntity1.setUploadId( testStepDataOverriddenMappingEntity.getUploadId() );
        testStepDataOverriddenMappingEntity1.setParameterValue( testStepDataOverriddenMappingEntity.getParameterValue() );
        testStepDataOverriddenMappingEntity1.setParameterType( testDataTypeToTestDataType( testStepDataOverriddenMappingEntity.getParameterType() ) );
        testStepDataOverriddenMappingEntity1.setReferenceKey( testStepDataOverriddenMappingEntity.getReferenceKey() );
        testStepDataOverriddenMappingEntity1.setOverrideType( testDataOverrideTypeToTestDataOverrideType( testStepDataOverriddenMappingEntity.getOverrideType() ) );
        testStepDataOverriddenMappingEntity1.setTestDataFunctionEntity( testDataFunctionEntityToTestDataFunctionEntity( testStepDataOverriddenMappingEntity.getTestDataFunctionEntity() ) );
        testStepDataOverriddenMappingEntity1.setUploadPathPreSignedUrl( testStepDataOverriddenMappingEntity.getUploadPathPreSignedUrl() );

        return testStepDataOverriddenMappingEntity1;
    }

    protected SalesforceAPIStepDatamapEntity salesforceAPIStepDatamapEntityToSalesforceAPIStepDatamapEntity(SalesforceAPIStepDatamapEntity salesforceAPIStepDatamapEntity) {
        if ( salesforceAPIStepDatamapEntity == null ) {
            return null;
        }

        SalesforceAPIStepDatamapEntity salesforceAPIStepDatamapEntity1 = new SalesforceAPIStepDatamapEntity();

        salesforceAPIStepDatamapEntity1.setParameterName( salesforceAPIStepDatamapEntity.getParameterName() );
        salesforceAPIStepDatamapEntity1.setParameterValue( salesforceAPIStepDatamapEntity.getParameterValue() );
        salesforceAPIStepDatamapEntity1.setParameterType( testDataTypeToTestDataType( salesforceAPIStepDatamapEntity.getParameterType() ) );
        salesforceAPIStepDatamapEntity1.setFunctionId( salesforceAPIStepDatamapEntity.getFunctionId() );
        salesforceAPIStepDatamapEntity1.setTestDataProfileId( salesforceAPIStepDatamapEntity.getTestDataProfileId() );
        salesforceAPIStepDatamapEntity1.setPhoneNumberId( salesforceAPIStepDatamapEntity.getPhoneNumberId() );
        salesforceAPIStepDatamapEntity1.setMailboxId( salesforceAPIStepDatamapEntity.getMailboxId() );

        return salesforceAPIStepDatamapEntity1;
    }
}
