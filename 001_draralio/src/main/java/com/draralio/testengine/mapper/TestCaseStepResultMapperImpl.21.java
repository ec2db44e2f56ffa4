package com.draralio.testengine.mapper;

import com.draralio.apiautomator.dto.APIStepResultAdvancedSettingsDTO;
import com.draralio.apiautomator.dto.APIStepResultDataGeneratorDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseBodyVerificationDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseCookieDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseHeaderDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseHeaderVerificationDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseVariablesDTO;
import com.draralio.apiautomator.dto.APIStepResultStatusResponseSizeVerificationDTO;

import java.util.ArrayList;
import java.util.List;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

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

}
