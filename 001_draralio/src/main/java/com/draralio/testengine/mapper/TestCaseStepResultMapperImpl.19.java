package com.draralio.testengine.mapper;

import com.draralio.apiautomator.dto.APIStepResultBasicAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBinaryBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultFormDataBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultGraphqlQueryDTO;
import com.draralio.apiautomator.dto.APIStepResultGraphqlVariablesDTO;
import com.draralio.apiautomator.dto.APIStepResultHeaderDTO;
import com.draralio.apiautomator.dto.APIStepResultQueryParameterDTO;
import com.draralio.apiautomator.dto.APIStepResultRawBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultURLEncodedFormDataBodyDTO;

import java.util.ArrayList;
import java.util.List;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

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

}
