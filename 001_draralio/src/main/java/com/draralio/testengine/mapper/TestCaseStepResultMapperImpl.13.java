package com.draralio.testengine.mapper;
import com.draralio.apiautomator.entity.APIStepEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepBodyEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepParametersEntity;
import com.draralio.apiautomator.entity.testdata.APISalesforceExecutionMetadataEntity;
import com.draralio.testengine.entity.AfterTestCaseConfigEntity;
import com.draralio.testengine.enums.PreRequisiteRunType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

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

}
