/*
 * Builds a new APIStepEntity from an existing one, field by field, and mapAPIStep is the only
 * public entry point. mapAPIStep sets the single-valued fields itself and hands each nested part
 * to a protected helper written for that type. List helpers loop over the source list and call the
 * matching element helper for each entry. Element helpers in turn call the test-data-function and
 * data-generator-argument helpers for their own nested parts. Each object helper returns null for
 * a null source and otherwise creates a new instance. The class declares no fields, so calls share
 * no state and can happen in any order or at the same time.
 */
package com.draralio.testengine.mapper;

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
import com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity;
import com.draralio.apiautomator.entity.testdata.APISalesforceExecutionMetadataEntity;
import com.draralio.apiautomator.request.APIStepMockDataRequest;
import com.draralio.apiautomator.request.settings.ClientCertificateSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Deep copy of an API step, so the run never changes the test step's own entity. Enums are
 * immutable and are shared.
 */
public class APIStepEntityMapperImpl implements APIStepEntityMapper {

    /**
     * Returns null for a null step. Otherwise it returns a new APIStepEntity whose single fields
     * are set from the source getters and whose nested objects, lists and maps come from the
     * helpers below. Changing a header, an authentication detail or a verification entry on the
     * result therefore touches only the new objects the helpers created, not the ones held by the
     * argument.
     */
    @Override
    public APIStepEntity mapAPIStep(APIStepEntity aPIStepEntity) {
        // A null step maps to null rather than to an empty entity, so a caller that may pass null
        // must check the result for null too.
        if ( aPIStepEntity == null ) {
            return null;
        }

        // The copy starts from the no-argument constructor. Any field whose setter is skipped
        // below, as with a null passwords list, keeps whatever default that constructor gives.
        APIStepEntity aPIStepEntity1 = new APIStepEntity();

        // Ids, enums, strings and other single values go to the setters exactly as the getters
        // return them, with no copying step here. The copy keeps the same id and stepId as the
        // source, so it still refers to the same stored step.
        aPIStepEntity1.setId( aPIStepEntity.getId() );
        aPIStepEntity1.setStepId( aPIStepEntity.getStepId() );
        aPIStepEntity1.setType( aPIStepEntity.getType() );
        aPIStepEntity1.setStepType( aPIStepEntity.getStepType() );
        aPIStepEntity1.setExecutionType( aPIStepEntity.getExecutionType() );
        aPIStepEntity1.setRequestType( aPIStepEntity.getRequestType() );
        // Both the original URL and the current URL are carried over, so any difference the source
        // holds between them is still present in the copy.
        aPIStepEntity1.setOriginalUrl( aPIStepEntity.getOriginalUrl() );
        aPIStepEntity1.setUrl( aPIStepEntity.getUrl() );
        // The passwords list is copied into a new ArrayList only when it is present. For a null
        // list the setter is not called, so the copy keeps its constructor default rather than
        // being set to null. For example, a source list of two strings gives a new list with the
        // same two strings in the same order, and adding to either list afterwards does not change
        // the other.
        List<String> passwords = aPIStepEntity.getPasswords();
        if ( passwords != null ) {
            aPIStepEntity1.setPasswords( new ArrayList<String>( passwords ) );
        }
        aPIStepEntity1.setUrlType( aPIStepEntity.getUrlType() );
        aPIStepEntity1.setFunctionId( aPIStepEntity.getFunctionId() );
        aPIStepEntity1.setTitle( aPIStepEntity.getTitle() );
        // Headers and query parameters go through list helpers that build a new list of the same
        // size and order. Each entry in it is a new object made by the element helper, so editing
        // a header value on the copy leaves the source header unchanged.
        aPIStepEntity1.setHeaders( aPIStepHeaderEntityListToAPIStepHeaderEntityList( aPIStepEntity.getHeaders() ) );
        aPIStepEntity1.setQueryParameters( aPIStepQueryParameterEntityListToAPIStepQueryParameterEntityList( aPIStepEntity.getQueryParameters() ) );
        // The body type is copied together with every body variant below (raw, form data,
        // URL-encoded, binary and GraphQL), with no check of which one bodyType selects. The copy
        // therefore has the same variants filled in as the source.
        aPIStepEntity1.setBodyType( aPIStepEntity.getBodyType() );
        aPIStepEntity1.setRawBodyDetails( aPIStepRawBodyEntityToAPIStepRawBodyEntity( aPIStepEntity.getRawBodyDetails() ) );
        aPIStepEntity1.setFormDataBodyDetails( aPIStepFormDataBodyEntityListToAPIStepFormDataBodyEntityList( aPIStepEntity.getFormDataBodyDetails() ) );
        aPIStepEntity1.setUrlEncodedFormDataBodyDetails( aPIStepURLEncodedFormDataBodyEntityListToAPIStepURLEncodedFormDataBodyEntityList( aPIStepEntity.getUrlEncodedFormDataBodyDetails() ) );
        aPIStepEntity1.setBinaryBodyDetails( aPIStepBinaryBodyEntityToAPIStepBinaryBodyEntity( aPIStepEntity.getBinaryBodyDetails() ) );
        // The step's GraphQL query is copied here, and the query inside each GraphQL variable is
        // copied by a separate helper call. If the source shares one query object between them,
        // the copy ends up with distinct objects, and an edit to one is no longer seen through the
        // other.
        aPIStepEntity1.setGraphqlQueryDetails( aPIStepGraphQLQueryEntityToAPIStepGraphQLQueryEntity( aPIStepEntity.getGraphqlQueryDetails() ) );
        aPIStepEntity1.setGraphqlVariableDetails( aPIStepGraphQLVariableEntityListToAPIStepGraphQLVariableEntityList( aPIStepEntity.getGraphqlVariableDetails() ) );
        // The authentication type is copied along with all eight authentication detail objects,
        // whichever type is selected. A detail the source lacks comes out null from its helper.
        aPIStepEntity1.setAuthenticationType( aPIStepEntity.getAuthenticationType() );
        aPIStepEntity1.setBasicAuthenticationDetails( aPIStepBasicAuthenticationEntityToAPIStepBasicAuthenticationEntity( aPIStepEntity.getBasicAuthenticationDetails() ) );
        aPIStepEntity1.setDigestAuthenticationDetails( aPIStepDigestAuthenticationEntityToAPIStepDigestAuthenticationEntity( aPIStepEntity.getDigestAuthenticationDetails() ) );
        aPIStepEntity1.setAwsSignatureAuthenticationDetails( aPIStepAwsSignatureAuthenticationEntityToAPIStepAwsSignatureAuthenticationEntity( aPIStepEntity.getAwsSignatureAuthenticationDetails() ) );
        aPIStepEntity1.setApiKeyAuthenticationDetails( aPIStepApiKeyAuthenticationEntityToAPIStepApiKeyAuthenticationEntity( aPIStepEntity.getApiKeyAuthenticationDetails() ) );
        aPIStepEntity1.setBearerAuthenticationDetails( aPIStepBearerAuthenticationEntityToAPIStepBearerAuthenticationEntity( aPIStepEntity.getBearerAuthenticationDetails() ) );
        aPIStepEntity1.setOauth2AuthenticationDetails( aPIStepOauth2AuthenticationEntityToAPIStepOauth2AuthenticationEntity( aPIStepEntity.getOauth2AuthenticationDetails() ) );
        aPIStepEntity1.setHawkAuthenticationDetails( aPIStepHawkAuthenticationEntityToAPIStepHawkAuthenticationEntity( aPIStepEntity.getHawkAuthenticationDetails() ) );
        aPIStepEntity1.setNtlmAuthenticationDetails( aPIStepNtlmAuthenticationEntityToAPIStepNtlmAuthenticationEntity( aPIStepEntity.getNtlmAuthenticationDetails() ) );
        // The data generator argument list uses the same helper as the argument lists nested
        // inside test data functions, OAuth2 details and Salesforce parts, so all of them are
        // copied the same way.
        aPIStepEntity1.setDataGeneratorDetails( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepEntity.getDataGeneratorDetails() ) );
        // Advanced settings go through a helper that also copies the client certificate list and
        // its byte arrays. Certificate and key bytes in the copy are therefore separate arrays
        // from the source's.
        aPIStepEntity1.setAdvancedSettings( aPIStepAdvancedSettingsEntityToAPIStepAdvancedSettingsEntity( aPIStepEntity.getAdvancedSettings() ) );
        // All four verification and response-variable lists are copied entry by entry, including
        // each entry's result, expected and actual values. Any outcome already stored on a source
        // entry is present on the copied entry as well.
        aPIStepEntity1.setStatusResponseSizeVerificationDetails( aPIStepStatusResponseSizeVerificationEntityListToAPIStepStatusResponseSizeVerificationEntityList( aPIStepEntity.getStatusResponseSizeVerificationDetails() ) );
        aPIStepEntity1.setResponseBodyVerificationDetails( aPIStepResponseBodyVerificationEntityListToAPIStepResponseBodyVerificationEntityList( aPIStepEntity.getResponseBodyVerificationDetails() ) );
        aPIStepEntity1.setResponseHeaderVerificationDetails( aPIStepResponseHeaderVerificationEntityListToAPIStepResponseHeaderVerificationEntityList( aPIStepEntity.getResponseHeaderVerificationDetails() ) );
        aPIStepEntity1.setResponseVariablesDetails( aPIStepResponseVariablesEntityListToAPIStepResponseVariablesEntityList( aPIStepEntity.getResponseVariablesDetails() ) );
        // Mock data entries are plain request objects rather than entities, but they are copied
        // the same way: a new list with a new object for each entry.
        aPIStepEntity1.setMockData( aPIStepMockDataRequestListToAPIStepMockDataRequestList( aPIStepEntity.getMockData() ) );
        // The Salesforce step details, body list and parameter list each have their own helpers.
        // Details and entries that carry data generator arguments and test data functions get
        // fresh copies of those too.
        aPIStepEntity1.setSalesforceAPIStepDetails( salesforceAPIStepDetailsEntityToSalesforceAPIStepDetailsEntity( aPIStepEntity.getSalesforceAPIStepDetails() ) );
        aPIStepEntity1.setSalesforceAPIStepBodyDetails( salesforceAPIStepBodyEntityListToSalesforceAPIStepBodyEntityList( aPIStepEntity.getSalesforceAPIStepBodyDetails() ) );
        aPIStepEntity1.setSalesforceAPIStepParameterDetails( salesforceAPIStepParametersEntityListToSalesforceAPIStepParametersEntityList( aPIStepEntity.getSalesforceAPIStepParameterDetails() ) );
        // Salesforce execution metadata holds only a map of connections. Its helper copies the map
        // and every connection value, so connection tokens set later on the copy stay out of the
        // source.
        aPIStepEntity1.setSalesforceExecutionMetadata( aPISalesforceExecutionMetadataEntityToAPISalesforceExecutionMetadataEntity( aPIStepEntity.getSalesforceExecutionMetadata() ) );

        // At this point the result's nested entity objects, lists and maps were all created during
        // this call. Fields without a copying step, such as strings and the fixed arguments of
        // test data functions, are whatever the source getters returned.
        return aPIStepEntity1;
    }

    /**
     * Copies one request header. A null entry, such as a null slot inside the header list, maps to
     * null, so the list helper keeps that null at the same index. The header's test data function
     * is rebuilt by its own helper, so the new header does not point at the source header's
     * function object.
     */
    protected APIStepHeaderEntity aPIStepHeaderEntityToAPIStepHeaderEntity(APIStepHeaderEntity aPIStepHeaderEntity) {
        if ( aPIStepHeaderEntity == null ) {
            return null;
        }

        APIStepHeaderEntity aPIStepHeaderEntity1 = new APIStepHeaderEntity();

        aPIStepHeaderEntity1.setId( aPIStepHeaderEntity.getId() );
        aPIStepHeaderEntity1.setApiStepId( aPIStepHeaderEntity.getApiStepId() );
        aPIStepHeaderEntity1.setDescription( aPIStepHeaderEntity.getDescription() );
        aPIStepHeaderEntity1.setHeaderName( aPIStepHeaderEntity.getHeaderName() );
        aPIStepHeaderEntity1.setHeaderValue( aPIStepHeaderEntity.getHeaderValue() );
        aPIStepHeaderEntity1.setHeaderType( aPIStepHeaderEntity.getHeaderType() );
        aPIStepHeaderEntity1.setFunctionId( aPIStepHeaderEntity.getFunctionId() );
        // The function id is copied as a value, and the function object is copied through the
        // helper. Both stay in step with the source, so code that reads either one on the copy
        // sees the same thing it would on the source.
        aPIStepHeaderEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHeaderEntity.getTestDataFunction() ) );
        aPIStepHeaderEntity1.setPhoneNumberId( aPIStepHeaderEntity.getPhoneNumberId() );
        aPIStepHeaderEntity1.setMailBoxId( aPIStepHeaderEntity.getMailBoxId() );
        // The disabled and password flags are copied unchanged. A header that is turned off or
        // marked as holding a password stays that way in the copy.
        aPIStepHeaderEntity1.setIsDisabled( aPIStepHeaderEntity.getIsDisabled() );
        aPIStepHeaderEntity1.setHasPassword( aPIStepHeaderEntity.getHasPassword() );

        return aPIStepHeaderEntity1;
    }

    /**
     * Copies the description of a generated test value: where its function lives, its name, its
     * library and its arguments. Many element helpers in this class call it, including those for
     * headers, query parameters, form fields, verifications, every authentication type and the
     * Salesforce parts. A change here affects the copies made by all of them.
     */
    protected APIStepTestDataFunctionEntity aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(APIStepTestDataFunctionEntity aPIStepTestDataFunctionEntity) {
        if ( aPIStepTestDataFunctionEntity == null ) {
            return null;
        }

        APIStepTestDataFunctionEntity aPIStepTestDataFunctionEntity1 = new APIStepTestDataFunctionEntity();

        aPIStepTestDataFunctionEntity1.setId( aPIStepTestDataFunctionEntity.getId() );
        aPIStepTestDataFunctionEntity1.setClassPackage( aPIStepTestDataFunctionEntity.getClassPackage() );
        aPIStepTestDataFunctionEntity1.setClassName( aPIStepTestDataFunctionEntity.getClassName() );
        aPIStepTestDataFunctionEntity1.setFunctionName( aPIStepTestDataFunctionEntity.getFunctionName() );
        aPIStepTestDataFunctionEntity1.setBinaryFileUrl( aPIStepTestDataFunctionEntity.getBinaryFileUrl() );
        aPIStepTestDataFunctionEntity1.setCustomFunctionType( aPIStepTestDataFunctionEntity.getCustomFunctionType() );
        aPIStepTestDataFunctionEntity1.setLib( aPIStepTestDataFunctionEntity.getLib() );
        // Arguments go through the list helper, so each argument is a new object, and a null
        // argument list stays null.
        aPIStepTestDataFunctionEntity1.setArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepTestDataFunctionEntity.getArguments() ) );
        // The argument types map is copied into a new HashMap only when it is present. For a null
        // map the setter is not called. For example, a map with the entries a to string and b to
        // number becomes a new map with the same two entries, and putting a third key into the
        // copy leaves the source map with two.
        Map<String, String> argumentTypes = aPIStepTestDataFunctionEntity.getArgumentTypes();
        if ( argumentTypes != null ) {
            aPIStepTestDataFunctionEntity1.setArgumentTypes( new HashMap<String, String>( argumentTypes ) );
        }
        aPIStepTestDataFunctionEntity1.setIsKibbutzFn( aPIStepTestDataFunctionEntity.getIsKibbutzFn() );
        // Fixed arguments are handed to the setter exactly as the getter returns them. No new
        // collection or object is made here, unlike the arguments list and the argument types map
        // just above.
        aPIStepTestDataFunctionEntity1.setFixedArguments( aPIStepTestDataFunctionEntity.getFixedArguments() );
        aPIStepTestDataFunctionEntity1.setHasDataMap( aPIStepTestDataFunctionEntity.getHasDataMap() );

        return aPIStepTestDataFunctionEntity1;
    }

    /**
     * Leaf helper: it copies nine single fields, from the id to the mailbox id, and calls no other
     * helper. Every argument list in the class passes through it one element at a time.
     */
    protected APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntityToAPIStepDataGeneratorArgumentsEntity(APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntity) {
        if ( aPIStepDataGeneratorArgumentsEntity == null ) {
            return null;
        }

        APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntity1 = new APIStepDataGeneratorArgumentsEntity();

        // The entity type and entity id are copied unchanged, so a copied argument still names the
        // same owner as the source argument, even though the owner itself is a new object in the
        // copy.
        aPIStepDataGeneratorArgumentsEntity1.setId( aPIStepDataGeneratorArgumentsEntity.getId() );
        aPIStepDataGeneratorArgumentsEntity1.setEntityType( aPIStepDataGeneratorArgumentsEntity.getEntityType() );
        aPIStepDataGeneratorArgumentsEntity1.setEntityId( aPIStepDataGeneratorArgumentsEntity.getEntityId() );
        aPIStepDataGeneratorArgumentsEntity1.setArgumentName( aPIStepDataGeneratorArgumentsEntity.getArgumentName() );
        aPIStepDataGeneratorArgumentsEntity1.setArgumentValue( aPIStepDataGeneratorArgumentsEntity.getArgumentValue() );
        aPIStepDataGeneratorArgumentsEntity1.setArgumentValueType( aPIStepDataGeneratorArgumentsEntity.getArgumentValueType() );
        aPIStepDataGeneratorArgumentsEntity1.setFunctionId( aPIStepDataGeneratorArgumentsEntity.getFunctionId() );
        aPIStepDataGeneratorArgumentsEntity1.setPhoneNumberId( aPIStepDataGeneratorArgumentsEntity.getPhoneNumberId() );
        aPIStepDataGeneratorArgumentsEntity1.setMailboxId( aPIStepDataGeneratorArgumentsEntity.getMailboxId() );

        return aPIStepDataGeneratorArgumentsEntity1;
    }

    /**
     * Copies one query parameter. It has the same shape as a header entry, except that this type
     * has no password list of its own. Its test data function is copied through the shared helper.
     */
    protected APIStepQueryParameterEntity aPIStepQueryParameterEntityToAPIStepQueryParameterEntity(APIStepQueryParameterEntity aPIStepQueryParameterEntity) {
        if ( aPIStepQueryParameterEntity == null ) {
            return null;
        }

        APIStepQueryParameterEntity aPIStepQueryParameterEntity1 = new APIStepQueryParameterEntity();

        // The api step id is copied from the source entry, so it keeps the source step's id.
        // Because mapAPIStep copies the step id as well, the two still agree.
        aPIStepQueryParameterEntity1.setId( aPIStepQueryParameterEntity.getId() );
        aPIStepQueryParameterEntity1.setApiStepId( aPIStepQueryParameterEntity.getApiStepId() );
        aPIStepQueryParameterEntity1.setDescription( aPIStepQueryParameterEntity.getDescription() );
        aPIStepQueryParameterEntity1.setParameterName( aPIStepQueryParameterEntity.getParameterName() );
        aPIStepQueryParameterEntity1.setParameterValue( aPIStepQueryParameterEntity.getParameterValue() );
        aPIStepQueryParameterEntity1.setHasPassword( aPIStepQueryParameterEntity.getHasPassword() );
        aPIStepQueryParameterEntity1.setParameterType( aPIStepQueryParameterEntity.getParameterType() );
        aPIStepQueryParameterEntity1.setFunctionId( aPIStepQueryParameterEntity.getFunctionId() );
        // A null test data function comes back null, so a parameter that uses a literal value
        // instead of a generated one keeps a null function in the copy.
        aPIStepQueryParameterEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepQueryParameterEntity.getTestDataFunction() ) );
        aPIStepQueryParameterEntity1.setPhoneNumberId( aPIStepQueryParameterEntity.getPhoneNumberId() );
        aPIStepQueryParameterEntity1.setMailBoxId( aPIStepQueryParameterEntity.getMailBoxId() );
        aPIStepQueryParameterEntity1.setIsDisabled( aPIStepQueryParameterEntity.getIsDisabled() );

        return aPIStepQueryParameterEntity1;
    }

    /**
     * Copies the raw body: its type, the original body text, the current body text and a list of
     * password strings. There is nothing nested to recurse into.
     */
    protected APIStepRawBodyEntity aPIStepRawBodyEntityToAPIStepRawBodyEntity(APIStepRawBodyEntity aPIStepRawBodyEntity) {
        if ( aPIStepRawBodyEntity == null ) {
            return null;
        }

        APIStepRawBodyEntity aPIStepRawBodyEntity1 = new APIStepRawBodyEntity();

        aPIStepRawBodyEntity1.setId( aPIStepRawBodyEntity.getId() );
        aPIStepRawBodyEntity1.setApiStepId( aPIStepRawBodyEntity.getApiStepId() );
        aPIStepRawBodyEntity1.setType( aPIStepRawBodyEntity.getType() );
        // The passwords list is handled as on the step itself. It goes into a new ArrayList when
        // present; when it is null the setter is skipped and the constructor default stays.
        List<String> passwords = aPIStepRawBodyEntity.getPasswords();
        if ( passwords != null ) {
            aPIStepRawBodyEntity1.setPasswords( new ArrayList<String>( passwords ) );
        }
        // The original body and the current body are both kept, so any difference between them in
        // the source survives the copy.
        aPIStepRawBodyEntity1.setOriginalBody( aPIStepRawBodyEntity.getOriginalBody() );
        aPIStepRawBodyEntity1.setBody( aPIStepRawBodyEntity.getBody() );

        return aPIStepRawBodyEntity1;
    }

    /**
     * Copies one multipart form field, including its content type and its key format type. A file
     * field is copied by its upload id and URL only; no file content is read or copied here.
     */
    protected APIStepFormDataBodyEntity aPIStepFormDataBodyEntityToAPIStepFormDataBodyEntity(APIStepFormDataBodyEntity aPIStepFormDataBodyEntity) {
        if ( aPIStepFormDataBodyEntity == null ) {
            return null;
        }

        APIStepFormDataBodyEntity aPIStepFormDataBodyEntity1 = new APIStepFormDataBodyEntity();

        aPIStepFormDataBodyEntity1.setId( aPIStepFormDataBodyEntity.getId() );
        aPIStepFormDataBodyEntity1.setApiStepId( aPIStepFormDataBodyEntity.getApiStepId() );
        aPIStepFormDataBodyEntity1.setDescription( aPIStepFormDataBodyEntity.getDescription() );
        aPIStepFormDataBodyEntity1.setKeyName( aPIStepFormDataBodyEntity.getKeyName() );
        aPIStepFormDataBodyEntity1.setKeyValue( aPIStepFormDataBodyEntity.getKeyValue() );
        aPIStepFormDataBodyEntity1.setKeyType( aPIStepFormDataBodyEntity.getKeyType() );
        aPIStepFormDataBodyEntity1.setHasPassword( aPIStepFormDataBodyEntity.getHasPassword() );
        aPIStepFormDataBodyEntity1.setContentType( aPIStepFormDataBodyEntity.getContentType() );
        aPIStepFormDataBodyEntity1.setFunctionId( aPIStepFormDataBodyEntity.getFunctionId() );
        // The field's test data function is copied through the shared helper, so a generated form
        // value in the copy uses its own function object.
        aPIStepFormDataBodyEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepFormDataBodyEntity.getTestDataFunction() ) );
        aPIStepFormDataBodyEntity1.setPhoneNumberId( aPIStepFormDataBodyEntity.getPhoneNumberId() );
        aPIStepFormDataBodyEntity1.setMailBoxId( aPIStepFormDataBodyEntity.getMailBoxId() );
        aPIStepFormDataBodyEntity1.setKeyFormatType( aPIStepFormDataBodyEntity.getKeyFormatType() );
        // The upload id and file URL are plain values, so the copy and the source point at the
        // same uploaded file.
        aPIStepFormDataBodyEntity1.setFileUploadId( aPIStepFormDataBodyEntity.getFileUploadId() );
        aPIStepFormDataBodyEntity1.setFileUrl( aPIStepFormDataBodyEntity.getFileUrl() );
        aPIStepFormDataBodyEntity1.setIsDisabled( aPIStepFormDataBodyEntity.getIsDisabled() );

        return aPIStepFormDataBodyEntity1;
    }

    /**
     * Copies one URL-encoded form field. It has the same fields as a multipart field except the
     * content type, the key format type and the file reference.
     */
    protected APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntityToAPIStepURLEncodedFormDataBodyEntity(APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntity) {
        if ( aPIStepURLEncodedFormDataBodyEntity == null ) {
            return null;
        }

        APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntity1 = new APIStepURLEncodedFormDataBodyEntity();

        aPIStepURLEncodedFormDataBodyEntity1.setId( aPIStepURLEncodedFormDataBodyEntity.getId() );
        aPIStepURLEncodedFormDataBodyEntity1.setApiStepId( aPIStepURLEncodedFormDataBodyEntity.getApiStepId() );
        aPIStepURLEncodedFormDataBodyEntity1.setDescription( aPIStepURLEncodedFormDataBodyEntity.getDescription() );
        aPIStepURLEncodedFormDataBodyEntity1.setKeyName( aPIStepURLEncodedFormDataBodyEntity.getKeyName() );
        aPIStepURLEncodedFormDataBodyEntity1.setKeyValue( aPIStepURLEncodedFormDataBodyEntity.getKeyValue() );
        aPIStepURLEncodedFormDataBodyEntity1.setKeyType( aPIStepURLEncodedFormDataBodyEntity.getKeyType() );
        aPIStepURLEncodedFormDataBodyEntity1.setHasPassword( aPIStepURLEncodedFormDataBodyEntity.getHasPassword() );
        aPIStepURLEncodedFormDataBodyEntity1.setFunctionId( aPIStepURLEncodedFormDataBodyEntity.getFunctionId() );
        // The nested test data function goes through the shared helper. A null function stays
        // null.
        aPIStepURLEncodedFormDataBodyEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepURLEncodedFormDataBodyEntity.getTestDataFunction() ) );
        aPIStepURLEncodedFormDataBodyEntity1.setPhoneNumberId( aPIStepURLEncodedFormDataBodyEntity.getPhoneNumberId() );
        aPIStepURLEncodedFormDataBodyEntity1.setMailBoxId( aPIStepURLEncodedFormDataBodyEntity.getMailBoxId() );
        aPIStepURLEncodedFormDataBodyEntity1.setIsDisabled( aPIStepURLEncodedFormDataBodyEntity.getIsDisabled() );

        return aPIStepURLEncodedFormDataBodyEntity1;
    }

    /**
     * Copies the binary body: two ids plus the file upload id and the file URL. The file is
     * referenced, not copied, so the copy and the source name the same file.
     */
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

    /**
     * Copies the GraphQL query: the body text, its original form, a password list, the variables
     * id, the schema and a function id. GraphQL variables do not come through here directly; the
     * variable helper below calls this helper for the query nested in each variable.
     */
    protected APIStepGraphQLQueryEntity aPIStepGraphQLQueryEntityToAPIStepGraphQLQueryEntity(APIStepGraphQLQueryEntity aPIStepGraphQLQueryEntity) {
        if ( aPIStepGraphQLQueryEntity == null ) {
            return null;
        }

        APIStepGraphQLQueryEntity aPIStepGraphQLQueryEntity1 = new APIStepGraphQLQueryEntity();

        aPIStepGraphQLQueryEntity1.setId( aPIStepGraphQLQueryEntity.getId() );
        aPIStepGraphQLQueryEntity1.setApiStepId( aPIStepGraphQLQueryEntity.getApiStepId() );
        // A present password list is copied into a new ArrayList. A null list leaves the setter
        // uncalled, as it does for the raw body and the step itself.
        List<String> passwords = aPIStepGraphQLQueryEntity.getPasswords();
        if ( passwords != null ) {
            aPIStepGraphQLQueryEntity1.setPasswords( new ArrayList<String>( passwords ) );
        }
        aPIStepGraphQLQueryEntity1.setOriginalBody( aPIStepGraphQLQueryEntity.getOriginalBody() );
        aPIStepGraphQLQueryEntity1.setBody( aPIStepGraphQLQueryEntity.getBody() );
        // The variables id and the schema are copied as plain values, so the copy still names the
        // same variables record and schema text.
        aPIStepGraphQLQueryEntity1.setVariablesId( aPIStepGraphQLQueryEntity.getVariablesId() );
        aPIStepGraphQLQueryEntity1.setSchema( aPIStepGraphQLQueryEntity.getSchema() );
        aPIStepGraphQLQueryEntity1.setFunctionId( aPIStepGraphQLQueryEntity.getFunctionId() );

        return aPIStepGraphQLQueryEntity1;
    }

    /**
     * Copies one GraphQL variable: its key, value, type, selection flag and password flag, plus
     * the query object it holds.
     */
    protected APIStepGraphQLVariableEntity aPIStepGraphQLVariableEntityToAPIStepGraphQLVariableEntity(APIStepGraphQLVariableEntity aPIStepGraphQLVariableEntity) {
        if ( aPIStepGraphQLVariableEntity == null ) {
            return null;
        }

        APIStepGraphQLVariableEntity aPIStepGraphQLVariableEntity1 = new APIStepGraphQLVariableEntity();

        aPIStepGraphQLVariableEntity1.setId( aPIStepGraphQLVariableEntity.getId() );
        aPIStepGraphQLVariableEntity1.setKeyName( aPIStepGraphQLVariableEntity.getKeyName() );
        aPIStepGraphQLVariableEntity1.setKeyValue( aPIStepGraphQLVariableEntity.getKeyValue() );
        aPIStepGraphQLVariableEntity1.setKeyType( aPIStepGraphQLVariableEntity.getKeyType() );
        aPIStepGraphQLVariableEntity1.setIsSelected( aPIStepGraphQLVariableEntity.getIsSelected() );
        aPIStepGraphQLVariableEntity1.setHasPassword( aPIStepGraphQLVariableEntity.getHasPassword() );
        // The nested query is copied through the query helper by a separate call. For example, if
        // a step and two of its variables all hold one shared source query, the copy has three
        // separate query objects.
        aPIStepGraphQLVariableEntity1.setGraphqlQueryDetails( aPIStepGraphQLQueryEntityToAPIStepGraphQLQueryEntity( aPIStepGraphQLVariableEntity.getGraphqlQueryDetails() ) );

        return aPIStepGraphQLVariableEntity1;
    }

    /**
     * Copies basic authentication. The username and the password each come with a value, a type, a
     * function id and a test data function. The helper copies both groups and the two encryption
     * flags.
     */
    protected APIStepBasicAuthenticationEntity aPIStepBasicAuthenticationEntityToAPIStepBasicAuthenticationEntity(APIStepBasicAuthenticationEntity aPIStepBasicAuthenticationEntity) {
        if ( aPIStepBasicAuthenticationEntity == null ) {
            return null;
        }

        APIStepBasicAuthenticationEntity aPIStepBasicAuthenticationEntity1 = new APIStepBasicAuthenticationEntity();

        aPIStepBasicAuthenticationEntity1.setId( aPIStepBasicAuthenticationEntity.getId() );
        aPIStepBasicAuthenticationEntity1.setApiStepId( aPIStepBasicAuthenticationEntity.getApiStepId() );
        // The username value is copied as the getter returns it. With the encryption flag copied
        // unchanged below, an encrypted source value stays encrypted in the copy, because no
        // encryption or decryption happens here.
        aPIStepBasicAuthenticationEntity1.setUsername( aPIStepBasicAuthenticationEntity.getUsername() );
        aPIStepBasicAuthenticationEntity1.setUsernameType( aPIStepBasicAuthenticationEntity.getUsernameType() );
        aPIStepBasicAuthenticationEntity1.setUsernameFunctionId( aPIStepBasicAuthenticationEntity.getUsernameFunctionId() );
        // The username and password test data functions are copied by separate helper calls. Two
        // fields that share one function object in the source get two distinct objects in the
        // copy.
        aPIStepBasicAuthenticationEntity1.setUsernameTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepBasicAuthenticationEntity.getUsernameTestDataFunction() ) );
        aPIStepBasicAuthenticationEntity1.setPassword( aPIStepBasicAuthenticationEntity.getPassword() );
        aPIStepBasicAuthenticationEntity1.setPasswordType( aPIStepBasicAuthenticationEntity.getPasswordType() );
        aPIStepBasicAuthenticationEntity1.setPasswordFunctionId( aPIStepBasicAuthenticationEntity.getPasswordFunctionId() );
        aPIStepBasicAuthenticationEntity1.setPasswordTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepBasicAuthenticationEntity.getPasswordTestDataFunction() ) );
        // The encryption flags travel with their values. Copying a value without its flag would
        // leave a consumer unable to tell whether the copied value is encrypted.
        aPIStepBasicAuthenticationEntity1.setIsUserNameEncrypted( aPIStepBasicAuthenticationEntity.getIsUserNameEncrypted() );
        aPIStepBasicAuthenticationEntity1.setIsPasswordEncrypted( aPIStepBasicAuthenticationEntity.getIsPasswordEncrypted() );

        return aPIStepBasicAuthenticationEntity1;
    }

    /**
     * Copies digest authentication. Eight values (username, password, realm, nonce, quality of
     * protection, nonce count, client nonce and opaque) each come with a test data function and an
     * encryption flag. Realm through opaque also carry a type and a function id, and so do
     * username and password. The algorithm is the only value copied without any of these.
     */
    protected APIStepDigestAuthenticationEntity aPIStepDigestAuthenticationEntityToAPIStepDigestAuthenticationEntity(APIStepDigestAuthenticationEntity aPIStepDigestAuthenticationEntity) {
        if ( aPIStepDigestAuthenticationEntity == null ) {
            return null;
        }

        APIStepDigestAuthenticationEntity aPIStepDigestAuthenticationEntity1 = new APIStepDigestAuthenticationEntity();

        aPIStepDigestAuthenticationEntity1.setId( aPIStepDigestAuthenticationEntity.getId() );
        aPIStepDigestAuthenticationEntity1.setApiStepId( aPIStepDigestAuthenticationEntity.getApiStepId() );
        aPIStepDigestAuthenticationEntity1.setUsername( aPIStepDigestAuthenticationEntity.getUsername() );
        aPIStepDigestAuthenticationEntity1.setUsernameType( aPIStepDigestAuthenticationEntity.getUsernameType() );
        aPIStepDigestAuthenticationEntity1.setUsernameFunctionId( aPIStepDigestAuthenticationEntity.getUsernameFunctionId() );
        aPIStepDigestAuthenticationEntity1.setUsernameTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepDigestAuthenticationEntity.getUsernameTestDataFunction() ) );
        aPIStepDigestAuthenticationEntity1.setPassword( aPIStepDigestAuthenticationEntity.getPassword() );
        aPIStepDigestAuthenticationEntity1.setPasswordType( aPIStepDigestAuthenticationEntity.getPasswordType() );
        aPIStepDigestAuthenticationEntity1.setPasswordFunctionId( aPIStepDigestAuthenticationEntity.getPasswordFunctionId() );
        aPIStepDigestAuthenticationEntity1.setPasswordTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepDigestAuthenticationEntity.getPasswordTestDataFunction() ) );
        // The algorithm, realm, quality of protection, nonce, nonce count, client nonce and opaque
        // values are copied as stored. This helper does not generate or recompute any of them.
        aPIStepDigestAuthenticationEntity1.setAlgorithm( aPIStepDigestAuthenticationEntity.getAlgorithm() );
        aPIStepDigestAuthenticationEntity1.setRealm( aPIStepDigestAuthenticationEntity.getRealm() );
        aPIStepDigestAuthenticationEntity1.setQualityOfProtection( aPIStepDigestAuthenticationEntity.getQualityOfProtection() );
        aPIStepDigestAuthenticationEntity1.setNonce( aPIStepDigestAuthenticationEntity.getNonce() );
        aPIStepDigestAuthenticationEntity1.setNonceCount( aPIStepDigestAuthenticationEntity.getNonceCount() );
        aPIStepDigestAuthenticationEntity1.setClientNonce( aPIStepDigestAuthenticationEntity.getClientNonce() );
        aPIStepDigestAuthenticationEntity1.setOpaque( aPIStepDigestAuthenticationEntity.getOpaque() );
        // The type fields of the remaining six values are copied next. A value's type, function id
        // and test data function must stay together, because the copy is read through the same
        // fields as the source.
        aPIStepDigestAuthenticationEntity1.setRealmType( aPIStepDigestAuthenticationEntity.getRealmType() );
        aPIStepDigestAuthenticationEntity1.setNonceType( aPIStepDigestAuthenticationEntity.getNonceType() );
        aPIStepDigestAuthenticationEntity1.setQualityOfProtectionType( aPIStepDigestAuthenticationEntity.getQualityOfProtectionType() );
        aPIStepDigestAuthenticationEntity1.setNonceCountType( aPIStepDigestAuthenticationEntity.getNonceCountType() );
        aPIStepDigestAuthenticationEntity1.setClientNonceType( aPIStepDigestAuthenticationEntity.getClientNonceType() );
        aPIStepDigestAuthenticationEntity1.setOpaqueType( aPIStepDigestAuthenticationEntity.getOpaqueType() );
        aPIStepDigestAuthenticationEntity1.setRealmFunctionId( aPIStepDigestAuthenticationEntity.getRealmFunctionId() );
        // Each of the six test data functions below is rebuilt by its own call to the shared
        // helper, so none of them is shared with the source or with each other in the copy.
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
        // All eight encryption flags are copied one for one, so each value in the copy carries the
        // same encrypted state as in the source.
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

    /**
     * Copies AWS signature authentication. The access key, secret key, region, service name and
     * session token each come with a type, a function id, a test data function and an encryption
     * flag. The add-to setting is copied as a single value.
     */
    protected APIStepAwsSignatureAuthenticationEntity aPIStepAwsSignatureAuthenticationEntityToAPIStepAwsSignatureAuthenticationEntity(APIStepAwsSignatureAuthenticationEntity aPIStepAwsSignatureAuthenticationEntity) {
        if ( aPIStepAwsSignatureAuthenticationEntity == null ) {
            return null;
        }

        APIStepAwsSignatureAuthenticationEntity aPIStepAwsSignatureAuthenticationEntity1 = new APIStepAwsSignatureAuthenticationEntity();

        aPIStepAwsSignatureAuthenticationEntity1.setId( aPIStepAwsSignatureAuthenticationEntity.getId() );
        aPIStepAwsSignatureAuthenticationEntity1.setApiStepId( aPIStepAwsSignatureAuthenticationEntity.getApiStepId() );
        // The five values are copied before their types and functions. The order of setter calls
        // here has no effect, because each setter receives a value read from the source, not from
        // the copy.
        aPIStepAwsSignatureAuthenticationEntity1.setAccessKey( aPIStepAwsSignatureAuthenticationEntity.getAccessKey() );
        aPIStepAwsSignatureAuthenticationEntity1.setSecretKey( aPIStepAwsSignatureAuthenticationEntity.getSecretKey() );
        aPIStepAwsSignatureAuthenticationEntity1.setRegion( aPIStepAwsSignatureAuthenticationEntity.getRegion() );
        aPIStepAwsSignatureAuthenticationEntity1.setServiceName( aPIStepAwsSignatureAuthenticationEntity.getServiceName() );
        aPIStepAwsSignatureAuthenticationEntity1.setSessionToken( aPIStepAwsSignatureAuthenticationEntity.getSessionToken() );
        aPIStepAwsSignatureAuthenticationEntity1.setAddTo( aPIStepAwsSignatureAuthenticationEntity.getAddTo() );
        aPIStepAwsSignatureAuthenticationEntity1.setAccessKeyType( aPIStepAwsSignatureAuthenticationEntity.getAccessKeyType() );
        aPIStepAwsSignatureAuthenticationEntity1.setAccessKeyFunctionId( aPIStepAwsSignatureAuthenticationEntity.getAccessKeyFunctionId() );
        // Five test data function copies follow, one for each value, and each null function stays
        // null.
        aPIStepAwsSignatureAuthenticationEntity1.setAccessKeyTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepAwsSignatureAuthenticationEntity.getAccessKeyTestDataFunction() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setSecretKeyType( aPIStepAwsSignatureAuthenticationEntity.getSecretKeyType() );
        aPIStepAwsSignatureAuthenticationEntity1.setSecretKeyFunctionId( aPIStepAwsSignatureAuthenticationEntity.getSecretKeyFunctionId() );
        aPIStepAwsSignatureAuthenticationEntity1.setSecretKeyTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepAwsSignatureAuthenticationEntity.getSecretKeyTestDataFunction() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setRegionType( aPIStepAwsSignatureAuthenticationEntity.getRegionType() );
        aPIStepAwsSignatureAuthenticationEntity1.setServiceNameType( aPIStepAwsSignatureAuthenticationEntity.getServiceNameType() );
        aPIStepAwsSignatureAuthenticationEntity1.setSessionTokenType( aPIStepAwsSignatureAuthenticationEntity.getSessionTokenType() );
        aPIStepAwsSignatureAuthenticationEntity1.setRegionFunctionId( aPIStepAwsSignatureAuthenticationEntity.getRegionFunctionId() );
        aPIStepAwsSignatureAuthenticationEntity1.setRegionTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepAwsSignatureAuthenticationEntity.getRegionTestDataFunction() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setServiceNameFunctionId( aPIStepAwsSignatureAuthenticationEntity.getServiceNameFunctionId() );
        aPIStepAwsSignatureAuthenticationEntity1.setServiceNameTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepAwsSignatureAuthenticationEntity.getServiceNameTestDataFunction() ) );
        aPIStepAwsSignatureAuthenticationEntity1.setSessionTokenFunctionId( aPIStepAwsSignatureAuthenticationEntity.getSessionTokenFunctionId() );
        aPIStepAwsSignatureAuthenticationEntity1.setSessionTokenTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepAwsSignatureAuthenticationEntity.getSessionTokenTestDataFunction() ) );
        // The five encryption flags are copied unchanged. For example, an encrypted secret key and
        // a plain region in the source stay encrypted and plain in the copy.
        aPIStepAwsSignatureAuthenticationEntity1.setIsEncryptedAccessKey( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedAccessKey() );
        aPIStepAwsSignatureAuthenticationEntity1.setIsEncryptedSecretKey( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedSecretKey() );
        aPIStepAwsSignatureAuthenticationEntity1.setIsEncryptedRegion( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedRegion() );
        aPIStepAwsSignatureAuthenticationEntity1.setIsEncryptedServiceName( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedServiceName() );
        aPIStepAwsSignatureAuthenticationEntity1.setIsEncryptedSessionToken( aPIStepAwsSignatureAuthenticationEntity.getIsEncryptedSessionToken() );

        return aPIStepAwsSignatureAuthenticationEntity1;
    }

    /**
     * Copies API key authentication: a key and a value, each with a type, a function id, a test
     * data function and an encryption flag, plus the add-to setting.
     */
    protected APIStepApiKeyAuthenticationEntity aPIStepApiKeyAuthenticationEntityToAPIStepApiKeyAuthenticationEntity(APIStepApiKeyAuthenticationEntity aPIStepApiKeyAuthenticationEntity) {
        if ( aPIStepApiKeyAuthenticationEntity == null ) {
            return null;
        }

        APIStepApiKeyAuthenticationEntity aPIStepApiKeyAuthenticationEntity1 = new APIStepApiKeyAuthenticationEntity();

        aPIStepApiKeyAuthenticationEntity1.setId( aPIStepApiKeyAuthenticationEntity.getId() );
        aPIStepApiKeyAuthenticationEntity1.setApiStepId( aPIStepApiKeyAuthenticationEntity.getApiStepId() );
        aPIStepApiKeyAuthenticationEntity1.setApiKey( aPIStepApiKeyAuthenticationEntity.getApiKey() );
        aPIStepApiKeyAuthenticationEntity1.setApiValue( aPIStepApiKeyAuthenticationEntity.getApiValue() );
        aPIStepApiKeyAuthenticationEntity1.setAddTo( aPIStepApiKeyAuthenticationEntity.getAddTo() );
        aPIStepApiKeyAuthenticationEntity1.setApiKeyType( aPIStepApiKeyAuthenticationEntity.getApiKeyType() );
        aPIStepApiKeyAuthenticationEntity1.setApiKeyFunctionId( aPIStepApiKeyAuthenticationEntity.getApiKeyFunctionId() );
        // The key and value functions are copied through separate helper calls, so they do not
        // share a function object in the copy even if they did in the source.
        aPIStepApiKeyAuthenticationEntity1.setApiKeyTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepApiKeyAuthenticationEntity.getApiKeyTestDataFunction() ) );
        aPIStepApiKeyAuthenticationEntity1.setApiValueType( aPIStepApiKeyAuthenticationEntity.getApiValueType() );
        aPIStepApiKeyAuthenticationEntity1.setApiValueFunctionId( aPIStepApiKeyAuthenticationEntity.getApiValueFunctionId() );
        aPIStepApiKeyAuthenticationEntity1.setApiValueTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepApiKeyAuthenticationEntity.getApiValueTestDataFunction() ) );
        aPIStepApiKeyAuthenticationEntity1.setIsEncryptedApiKey( aPIStepApiKeyAuthenticationEntity.getIsEncryptedApiKey() );
        aPIStepApiKeyAuthenticationEntity1.setIsEncryptedApiValue( aPIStepApiKeyAuthenticationEntity.getIsEncryptedApiValue() );

        return aPIStepApiKeyAuthenticationEntity1;
    }

    /**
     * Copies bearer authentication: one token with its type, function id, test data function and
     * encryption flag.
     */
    protected APIStepBearerAuthenticationEntity aPIStepBearerAuthenticationEntityToAPIStepBearerAuthenticationEntity(APIStepBearerAuthenticationEntity aPIStepBearerAuthenticationEntity) {
        if ( aPIStepBearerAuthenticationEntity == null ) {
            return null;
        }

        APIStepBearerAuthenticationEntity aPIStepBearerAuthenticationEntity1 = new APIStepBearerAuthenticationEntity();

        aPIStepBearerAuthenticationEntity1.setId( aPIStepBearerAuthenticationEntity.getId() );
        aPIStepBearerAuthenticationEntity1.setApiStepId( aPIStepBearerAuthenticationEntity.getApiStepId() );
        aPIStepBearerAuthenticationEntity1.setBearerToken( aPIStepBearerAuthenticationEntity.getBearerToken() );
        aPIStepBearerAuthenticationEntity1.setBearerTokenType( aPIStepBearerAuthenticationEntity.getBearerTokenType() );
        aPIStepBearerAuthenticationEntity1.setBearerTokenFunctionId( aPIStepBearerAuthenticationEntity.getBearerTokenFunctionId() );
        // The bearer token's test data function is rebuilt through the shared helper. A token
        // given directly, with no function, keeps a null function.
        aPIStepBearerAuthenticationEntity1.setBearerTokenTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepBearerAuthenticationEntity.getBearerTokenTestDataFunction() ) );
        aPIStepBearerAuthenticationEntity1.setIsEncryptedToken( aPIStepBearerAuthenticationEntity.getIsEncryptedToken() );

        return aPIStepBearerAuthenticationEntity1;
    }

    /**
     * Copies OAuth2 authentication. Thirteen values, from the callback URL to the refresh token
     * URL, each come with a type, a function id, a data generator argument list, a test data
     * function and an encryption flag. The grant type, client authentication type, code challenge
     * method and access token expiry time are single values.
     */
    protected APIStepOauth2AuthenticationEntity aPIStepOauth2AuthenticationEntityToAPIStepOauth2AuthenticationEntity(APIStepOauth2AuthenticationEntity aPIStepOauth2AuthenticationEntity) {
        if ( aPIStepOauth2AuthenticationEntity == null ) {
            return null;
        }

        APIStepOauth2AuthenticationEntity aPIStepOauth2AuthenticationEntity1 = new APIStepOauth2AuthenticationEntity();

        aPIStepOauth2AuthenticationEntity1.setId( aPIStepOauth2AuthenticationEntity.getId() );
        aPIStepOauth2AuthenticationEntity1.setApiStepId( aPIStepOauth2AuthenticationEntity.getApiStepId() );
        aPIStepOauth2AuthenticationEntity1.setGrantType( aPIStepOauth2AuthenticationEntity.getGrantType() );
        aPIStepOauth2AuthenticationEntity1.setCallbackUrl( aPIStepOauth2AuthenticationEntity.getCallbackUrl() );
        aPIStepOauth2AuthenticationEntity1.setCallbackUrlType( aPIStepOauth2AuthenticationEntity.getCallbackUrlType() );
        aPIStepOauth2AuthenticationEntity1.setCallbackUrlFunctionId( aPIStepOauth2AuthenticationEntity.getCallbackUrlFunctionId() );
        // Each of the thirteen argument lists is copied through the list helper. A null list stays
        // null, and an empty list becomes a new empty list.
        aPIStepOauth2AuthenticationEntity1.setCallbackUrlDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getCallbackUrlDataGeneratorArguments() ) );
        aPIStepOauth2AuthenticationEntity1.setCallbackUrlTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepOauth2AuthenticationEntity.getCallbackUrlTestDataFunction() ) );
        aPIStepOauth2AuthenticationEntity1.setAuthorizationUrl( aPIStepOauth2AuthenticationEntity.getAuthorizationUrl() );
        aPIStepOauth2AuthenticationEntity1.setAuthorizationUrlType( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlType() );
        aPIStepOauth2AuthenticationEntity1.setAuthorizationUrlFunctionId( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlFunctionId() );
        aPIStepOauth2AuthenticationEntity1.setAuthorizationUrlDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlDataGeneratorArguments() ) );
        aPIStepOauth2AuthenticationEntity1.setAuthorizationUrlTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlTestDataFunction() ) );
        aPIStepOauth2AuthenticationEntity1.setAccessTokenUrl( aPIStepOauth2AuthenticationEntity.getAccessTokenUrl() );
        aPIStepOauth2AuthenticationEntity1.setAccessTokenUrlType( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlType() );
        aPIStepOauth2AuthenticationEntity1.setAccessTokenUrlFunctionId( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlFunctionId() );
        aPIStepOauth2AuthenticationEntity1.setAccessTokenUrlDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlDataGeneratorArguments() ) );
        aPIStepOauth2AuthenticationEntity1.setAccessTokenUrlTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlTestDataFunction() ) );
        aPIStepOauth2AuthenticationEntity1.setClientId( aPIStepOauth2AuthenticationEntity.getClientId() );
        aPIStepOauth2AuthenticationEntity1.setClientIdType( aPIStepOauth2AuthenticationEntity.getClientIdType() );
        aPIStepOauth2AuthenticationEntity1.setClientIdFunctionId( aPIStepOauth2AuthenticationEntity.getClientIdFunctionId() );
        aPIStepOauth2AuthenticationEntity1.setClientIdDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getClientIdDataGeneratorArguments() ) );
        aPIStepOauth2AuthenticationEntity1.setClientIdTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepOauth2AuthenticationEntity.getClientIdTestDataFunction() ) );
        aPIStepOauth2AuthenticationEntity1.setClientSecret( aPIStepOauth2AuthenticationEntity.getClientSecret() );
        aPIStepOauth2AuthenticationEntity1.setClientSecretType( aPIStepOauth2AuthenticationEntity.getClientSecretType() );
        aPIStepOauth2AuthenticationEntity1.setClientSecretFunctionId( aPIStepOauth2AuthenticationEntity.getClientSecretFunctionId() );
        aPIStepOauth2AuthenticationEntity1.setClientSecretDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getClientSecretDataGeneratorArguments() ) );
        aPIStepOauth2AuthenticationEntity1.setClientSecretTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepOauth2AuthenticationEntity.getClientSecretTestDataFunction() ) );
        aPIStepOauth2AuthenticationEntity1.setScope( aPIStepOauth2AuthenticationEntity.getScope() );
        aPIStepOauth2AuthenticationEntity1.setScopeType( aPIStepOauth2AuthenticationEntity.getScopeType() );
        aPIStepOauth2AuthenticationEntity1.setScopeFunctionId( aPIStepOauth2AuthenticationEntity.getScopeFunctionId() );
        aPIStepOauth2AuthenticationEntity1.setScopeDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getScopeDataGeneratorArguments() ) );
        aPIStepOauth2AuthenticationEntity1.setScopeTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepOauth2AuthenticationEntity.getScopeTestDataFunction() ) );
        aPIStepOauth2AuthenticationEntity1.setState( aPIStepOauth2AuthenticationEntity.getState() );
        aPIStepOauth2AuthenticationEntity1.setStateType( aPIStepOauth2AuthenticationEntity.getStateType() );
        aPIStepOauth2AuthenticationEntity1.setStateFunctionId( aPIStepOauth2AuthenticationEntity.getStateFunctionId() );
        aPIStepOauth2AuthenticationEntity1.setStateDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getStateDataGeneratorArguments() ) );
        aPIStepOauth2AuthenticationEntity1.setStateTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepOauth2AuthenticationEntity.getStateTestDataFunction() ) );
        // The client authentication type and the code challenge method are copied as single values
        // with no function or arguments, so they cannot be generated per run in the copy any more
        // than in the source.
        aPIStepOauth2AuthenticationEntity1.setClientAuthenticationType( aPIStepOauth2AuthenticationEntity.getClientAuthenticationType() );
        aPIStepOauth2AuthenticationEntity1.setCodeChallengeMethod( aPIStepOauth2AuthenticationEntity.getCodeChallengeMethod() );
        aPIStepOauth2AuthenticationEntity1.setCodeVerifier( aPIStepOauth2AuthenticationEntity.getCodeVerifier() );
        aPIStepOauth2AuthenticationEntity1.setCodeVerifierType( aPIStepOauth2AuthenticationEntity.getCodeVerifierType() );
        aPIStepOauth2AuthenticationEntity1.setCodeVerifierFunctionId( aPIStepOauth2AuthenticationEntity.getCodeVerifierFunctionId() );
        aPIStepOauth2AuthenticationEntity1.setCodeVerifierDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getCodeVerifierDataGeneratorArguments() ) );
        aPIStepOauth2AuthenticationEntity1.setCodeVerifierTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepOauth2AuthenticationEntity.getCodeVerifierTestDataFunction() ) );
        aPIStepOauth2AuthenticationEntity1.setUsername( aPIStepOauth2AuthenticationEntity.getUsername() );
        aPIStepOauth2AuthenticationEntity1.setUsernameType( aPIStepOauth2AuthenticationEntity.getUsernameType() );
        aPIStepOauth2AuthenticationEntity1.setUsernameFunctionId( aPIStepOauth2AuthenticationEntity.getUsernameFunctionId() );
        aPIStepOauth2AuthenticationEntity1.setUsernameDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getUsernameDataGeneratorArguments() ) );
        aPIStepOauth2AuthenticationEntity1.setUsernameTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepOauth2AuthenticationEntity.getUsernameTestDataFunction() ) );
        aPIStepOauth2AuthenticationEntity1.setPassword( aPIStepOauth2AuthenticationEntity.getPassword() );
        aPIStepOauth2AuthenticationEntity1.setPasswordType( aPIStepOauth2AuthenticationEntity.getPasswordType() );
        aPIStepOauth2AuthenticationEntity1.setPasswordFunctionId( aPIStepOauth2AuthenticationEntity.getPasswordFunctionId() );
        aPIStepOauth2AuthenticationEntity1.setPasswordDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getPasswordDataGeneratorArguments() ) );
        aPIStepOauth2AuthenticationEntity1.setPasswordTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepOauth2AuthenticationEntity.getPasswordTestDataFunction() ) );
        // The access token, its generation settings and its expiry time are copied together. A
        // token already stored on the source is present in the copy with the same expiry.
        aPIStepOauth2AuthenticationEntity1.setAccessToken( aPIStepOauth2AuthenticationEntity.getAccessToken() );
        aPIStepOauth2AuthenticationEntity1.setAccessTokenType( aPIStepOauth2AuthenticationEntity.getAccessTokenType() );
        aPIStepOauth2AuthenticationEntity1.setAccessTokenFunctionId( aPIStepOauth2AuthenticationEntity.getAccessTokenFunctionId() );
        aPIStepOauth2AuthenticationEntity1.setAccessTokenDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAccessTokenDataGeneratorArguments() ) );
        aPIStepOauth2AuthenticationEntity1.setAccessTokenTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepOauth2AuthenticationEntity.getAccessTokenTestDataFunction() ) );
        aPIStepOauth2AuthenticationEntity1.setAccessTokenExpiryTime( aPIStepOauth2AuthenticationEntity.getAccessTokenExpiryTime() );
        // The refresh token and the refresh token URL are separate values, each with its own type,
        // function, argument list and test data function.
        aPIStepOauth2AuthenticationEntity1.setRefreshToken( aPIStepOauth2AuthenticationEntity.getRefreshToken() );
        aPIStepOauth2AuthenticationEntity1.setRefreshTokenType( aPIStepOauth2AuthenticationEntity.getRefreshTokenType() );
        aPIStepOauth2AuthenticationEntity1.setRefreshTokenFunctionId( aPIStepOauth2AuthenticationEntity.getRefreshTokenFunctionId() );
        aPIStepOauth2AuthenticationEntity1.setRefreshTokenDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getRefreshTokenDataGeneratorArguments() ) );
        aPIStepOauth2AuthenticationEntity1.setRefreshTokenTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepOauth2AuthenticationEntity.getRefreshTokenTestDataFunction() ) );
        aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrl( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrl() );
        aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrlType( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlType() );
        aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrlFunctionId( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlFunctionId() );
        aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrlDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlDataGeneratorArguments() ) );
        aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrlTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlTestDataFunction() ) );
        // The thirteen encryption flags are copied one for one, in the same order as their values
        // above.
        aPIStepOauth2AuthenticationEntity1.setIsEncryptedCallbackUrl( aPIStepOauth2AuthenticationEntity.getIsEncryptedCallbackUrl() );
        aPIStepOauth2AuthenticationEntity1.setIsEncryptedAuthorizationUrl( aPIStepOauth2AuthenticationEntity.getIsEncryptedAuthorizationUrl() );
        aPIStepOauth2AuthenticationEntity1.setIsEncryptedAccessTokenUrl( aPIStepOauth2AuthenticationEntity.getIsEncryptedAccessTokenUrl() );
        aPIStepOauth2AuthenticationEntity1.setIsEncryptedClientId( aPIStepOauth2AuthenticationEntity.getIsEncryptedClientId() );
        aPIStepOauth2AuthenticationEntity1.setIsEncryptedClientSecret( aPIStepOauth2AuthenticationEntity.getIsEncryptedClientSecret() );
        aPIStepOauth2AuthenticationEntity1.setIsEncryptedScope( aPIStepOauth2AuthenticationEntity.getIsEncryptedScope() );
        aPIStepOauth2AuthenticationEntity1.setIsEncryptedState( aPIStepOauth2AuthenticationEntity.getIsEncryptedState() );
        aPIStepOauth2AuthenticationEntity1.setIsEncryptedCodeVerifier( aPIStepOauth2AuthenticationEntity.getIsEncryptedCodeVerifier() );
        aPIStepOauth2AuthenticationEntity1.setIsEncryptedUsername( aPIStepOauth2AuthenticationEntity.getIsEncryptedUsername() );
        aPIStepOauth2AuthenticationEntity1.setIsEncryptedPassword( aPIStepOauth2AuthenticationEntity.getIsEncryptedPassword() );
        aPIStepOauth2AuthenticationEntity1.setIsEncryptedAccessToken( aPIStepOauth2AuthenticationEntity.getIsEncryptedAccessToken() );
        aPIStepOauth2AuthenticationEntity1.setIsEncryptedRefreshToken( aPIStepOauth2AuthenticationEntity.getIsEncryptedRefreshToken() );
        aPIStepOauth2AuthenticationEntity1.setIsEncryptedRefreshTokenUrl( aPIStepOauth2AuthenticationEntity.getIsEncryptedRefreshTokenUrl() );

        return aPIStepOauth2AuthenticationEntity1;
    }

    /**
     * Copies Hawk authentication. Seven values (auth id, auth key, user, nonce, ext, app and dlg)
     * each carry a test data function and an encryption flag, and all but auth id and auth key
     * have their type and function id copied in a later block. The algorithm and the timestamp are
     * single values.
     */
    protected APIStepHawkAuthenticationEntity aPIStepHawkAuthenticationEntityToAPIStepHawkAuthenticationEntity(APIStepHawkAuthenticationEntity aPIStepHawkAuthenticationEntity) {
        if ( aPIStepHawkAuthenticationEntity == null ) {
            return null;
        }

        APIStepHawkAuthenticationEntity aPIStepHawkAuthenticationEntity1 = new APIStepHawkAuthenticationEntity();

        aPIStepHawkAuthenticationEntity1.setId( aPIStepHawkAuthenticationEntity.getId() );
        aPIStepHawkAuthenticationEntity1.setApiStepId( aPIStepHawkAuthenticationEntity.getApiStepId() );
        aPIStepHawkAuthenticationEntity1.setAuthId( aPIStepHawkAuthenticationEntity.getAuthId() );
        aPIStepHawkAuthenticationEntity1.setAuthKey( aPIStepHawkAuthenticationEntity.getAuthKey() );
        aPIStepHawkAuthenticationEntity1.setAlgorithm( aPIStepHawkAuthenticationEntity.getAlgorithm() );
        aPIStepHawkAuthenticationEntity1.setUser( aPIStepHawkAuthenticationEntity.getUser() );
        aPIStepHawkAuthenticationEntity1.setNonce( aPIStepHawkAuthenticationEntity.getNonce() );
        aPIStepHawkAuthenticationEntity1.setExt( aPIStepHawkAuthenticationEntity.getExt() );
        aPIStepHawkAuthenticationEntity1.setApp( aPIStepHawkAuthenticationEntity.getApp() );
        aPIStepHawkAuthenticationEntity1.setDlg( aPIStepHawkAuthenticationEntity.getDlg() );
        // The timestamp is copied as stored, so the copy uses the same timestamp as the source
        // rather than a new one.
        aPIStepHawkAuthenticationEntity1.setTimestamp( aPIStepHawkAuthenticationEntity.getTimestamp() );
        aPIStepHawkAuthenticationEntity1.setAuthIdType( aPIStepHawkAuthenticationEntity.getAuthIdType() );
        aPIStepHawkAuthenticationEntity1.setAuthIdFunctionId( aPIStepHawkAuthenticationEntity.getAuthIdFunctionId() );
        aPIStepHawkAuthenticationEntity1.setAuthIdTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getAuthIdTestDataFunction() ) );
        aPIStepHawkAuthenticationEntity1.setAuthKeyType( aPIStepHawkAuthenticationEntity.getAuthKeyType() );
        aPIStepHawkAuthenticationEntity1.setAuthKeyFunctionId( aPIStepHawkAuthenticationEntity.getAuthKeyFunctionId() );
        aPIStepHawkAuthenticationEntity1.setAuthKeyTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getAuthKeyTestDataFunction() ) );
        aPIStepHawkAuthenticationEntity1.setUserType( aPIStepHawkAuthenticationEntity.getUserType() );
        aPIStepHawkAuthenticationEntity1.setNonceType( aPIStepHawkAuthenticationEntity.getNonceType() );
        aPIStepHawkAuthenticationEntity1.setExtType( aPIStepHawkAuthenticationEntity.getExtType() );
        aPIStepHawkAuthenticationEntity1.setAppType( aPIStepHawkAuthenticationEntity.getAppType() );
        aPIStepHawkAuthenticationEntity1.setDlgType( aPIStepHawkAuthenticationEntity.getDlgType() );
        // The function ids for user, nonce, ext, app and dlg are copied here, before their test
        // data functions just below. Each function id goes with the function object copied for the
        // same value.
        aPIStepHawkAuthenticationEntity1.setUserFunctionId( aPIStepHawkAuthenticationEntity.getUserFunctionId() );
        aPIStepHawkAuthenticationEntity1.setNonceFunctionId( aPIStepHawkAuthenticationEntity.getNonceFunctionId() );
        aPIStepHawkAuthenticationEntity1.setExtFunctionId( aPIStepHawkAuthenticationEntity.getExtFunctionId() );
        aPIStepHawkAuthenticationEntity1.setAppFunctionId( aPIStepHawkAuthenticationEntity.getAppFunctionId() );
        aPIStepHawkAuthenticationEntity1.setDlgFunctionId( aPIStepHawkAuthenticationEntity.getDlgFunctionId() );
        // Five test data function copies follow, one per value. Each is a new object or null.
        aPIStepHawkAuthenticationEntity1.setUserTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getUserTestDataFunction() ) );
        aPIStepHawkAuthenticationEntity1.setNonceTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getNonceTestDataFunction() ) );
        aPIStepHawkAuthenticationEntity1.setExtTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getExtTestDataFunction() ) );
        aPIStepHawkAuthenticationEntity1.setAppTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getAppTestDataFunction() ) );
        aPIStepHawkAuthenticationEntity1.setDlgTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHawkAuthenticationEntity.getDlgTestDataFunction() ) );
        // The seven encryption flags are copied unchanged.
        aPIStepHawkAuthenticationEntity1.setIsEncryptedAuthId( aPIStepHawkAuthenticationEntity.getIsEncryptedAuthId() );
        aPIStepHawkAuthenticationEntity1.setIsEncryptedAuthKey( aPIStepHawkAuthenticationEntity.getIsEncryptedAuthKey() );
        aPIStepHawkAuthenticationEntity1.setIsEncryptedUser( aPIStepHawkAuthenticationEntity.getIsEncryptedUser() );
        aPIStepHawkAuthenticationEntity1.setIsEncryptedExt( aPIStepHawkAuthenticationEntity.getIsEncryptedExt() );
        aPIStepHawkAuthenticationEntity1.setIsEncryptedNonce( aPIStepHawkAuthenticationEntity.getIsEncryptedNonce() );
        aPIStepHawkAuthenticationEntity1.setIsEncryptedDlg( aPIStepHawkAuthenticationEntity.getIsEncryptedDlg() );
        aPIStepHawkAuthenticationEntity1.setIsEncryptedApp( aPIStepHawkAuthenticationEntity.getIsEncryptedApp() );

        return aPIStepHawkAuthenticationEntity1;
    }

    /**
     * Copies NTLM authentication. The username, password, domain and workstation each come with a
     * type, a function id, a test data function and an encryption flag.
     */
    protected APIStepNtlmAuthenticationEntity aPIStepNtlmAuthenticationEntityToAPIStepNtlmAuthenticationEntity(APIStepNtlmAuthenticationEntity aPIStepNtlmAuthenticationEntity) {
        if ( aPIStepNtlmAuthenticationEntity == null ) {
            return null;
        }

        APIStepNtlmAuthenticationEntity aPIStepNtlmAuthenticationEntity1 = new APIStepNtlmAuthenticationEntity();

        aPIStepNtlmAuthenticationEntity1.setId( aPIStepNtlmAuthenticationEntity.getId() );
        aPIStepNtlmAuthenticationEntity1.setApiStepId( aPIStepNtlmAuthenticationEntity.getApiStepId() );
        aPIStepNtlmAuthenticationEntity1.setUsername( aPIStepNtlmAuthenticationEntity.getUsername() );
        aPIStepNtlmAuthenticationEntity1.setUsernameType( aPIStepNtlmAuthenticationEntity.getUsernameType() );
        aPIStepNtlmAuthenticationEntity1.setUsernameFunctionId( aPIStepNtlmAuthenticationEntity.getUsernameFunctionId() );
        aPIStepNtlmAuthenticationEntity1.setUsernameTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepNtlmAuthenticationEntity.getUsernameTestDataFunction() ) );
        aPIStepNtlmAuthenticationEntity1.setPassword( aPIStepNtlmAuthenticationEntity.getPassword() );
        aPIStepNtlmAuthenticationEntity1.setPasswordType( aPIStepNtlmAuthenticationEntity.getPasswordType() );
        aPIStepNtlmAuthenticationEntity1.setPasswordFunctionId( aPIStepNtlmAuthenticationEntity.getPasswordFunctionId() );
        aPIStepNtlmAuthenticationEntity1.setPasswordTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepNtlmAuthenticationEntity.getPasswordTestDataFunction() ) );
        // The workstation and domain values are copied before their types and functions. The order
        // of setter calls does not matter, because every value is read from the source.
        aPIStepNtlmAuthenticationEntity1.setWorkstation( aPIStepNtlmAuthenticationEntity.getWorkstation() );
        aPIStepNtlmAuthenticationEntity1.setDomain( aPIStepNtlmAuthenticationEntity.getDomain() );
        aPIStepNtlmAuthenticationEntity1.setDomainType( aPIStepNtlmAuthenticationEntity.getDomainType() );
        aPIStepNtlmAuthenticationEntity1.setDomainFunctionId( aPIStepNtlmAuthenticationEntity.getDomainFunctionId() );
        aPIStepNtlmAuthenticationEntity1.setWorkstationType( aPIStepNtlmAuthenticationEntity.getWorkstationType() );
        aPIStepNtlmAuthenticationEntity1.setWorkstationFunctionId( aPIStepNtlmAuthenticationEntity.getWorkstationFunctionId() );
        aPIStepNtlmAuthenticationEntity1.setDomainTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepNtlmAuthenticationEntity.getDomainTestDataFunction() ) );
        aPIStepNtlmAuthenticationEntity1.setWorkstationTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepNtlmAuthenticationEntity.getWorkstationTestDataFunction() ) );
        // The four encryption flags are copied unchanged. The username flag is read through
        // getIsEncryptedUserName here, not the spelling used by basic authentication.
        aPIStepNtlmAuthenticationEntity1.setIsEncryptedUserName( aPIStepNtlmAuthenticationEntity.getIsEncryptedUserName() );
        aPIStepNtlmAuthenticationEntity1.setIsEncryptedPassword( aPIStepNtlmAuthenticationEntity.getIsEncryptedPassword() );
        aPIStepNtlmAuthenticationEntity1.setIsEncryptedDomain( aPIStepNtlmAuthenticationEntity.getIsEncryptedDomain() );
        aPIStepNtlmAuthenticationEntity1.setIsEncryptedWorkstation( aPIStepNtlmAuthenticationEntity.getIsEncryptedWorkstation() );

        return aPIStepNtlmAuthenticationEntity1;
    }

    /**
     * Copies the advanced request settings. Two string lists, the mock server header map and the
     * client certificate list get new containers, while flags, counts, timeouts and tunnel
     * settings are copied as values.
     */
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
        // The disabled handshake protocols and the cipher suite list are each copied into a new
        // ArrayList when present. A null list leaves its setter uncalled.
        List<String> protocolsDisableDuringHandshake = aPIStepAdvancedSettingsEntity.getProtocolsDisableDuringHandshake();
        if ( protocolsDisableDuringHandshake != null ) {
            aPIStepAdvancedSettingsEntity1.setProtocolsDisableDuringHandshake( new ArrayList<String>( protocolsDisableDuringHandshake ) );
        }
        List<String> cipherSuiteSelection = aPIStepAdvancedSettingsEntity.getCipherSuiteSelection();
        if ( cipherSuiteSelection != null ) {
            aPIStepAdvancedSettingsEntity1.setCipherSuiteSelection( new ArrayList<String>( cipherSuiteSelection ) );
        }
        // The request timeout and the tunnel name, host and port are copied as values. No range or
        // format check is made, so an out-of-range value in the source is passed on unchanged.
        aPIStepAdvancedSettingsEntity1.setRequestTimeout( aPIStepAdvancedSettingsEntity.getRequestTimeout() );
        aPIStepAdvancedSettingsEntity1.setConnectTunnelName( aPIStepAdvancedSettingsEntity.getConnectTunnelName() );
        aPIStepAdvancedSettingsEntity1.setConnectTunnelHostname( aPIStepAdvancedSettingsEntity.getConnectTunnelHostname() );
        aPIStepAdvancedSettingsEntity1.setConnectTunnelPort( aPIStepAdvancedSettingsEntity.getConnectTunnelPort() );
        // A present mock server header map becomes a new HashMap with the same entries. For
        // example, a map with one header entry gives a new single-entry map, and a header added to
        // the copy does not reach the source.
        Map<String, String> mockServerHeaders = aPIStepAdvancedSettingsEntity.getMockServerHeaders();
        if ( mockServerHeaders != null ) {
            aPIStepAdvancedSettingsEntity1.setMockServerHeaders( new HashMap<String, String>( mockServerHeaders ) );
        }
        aPIStepAdvancedSettingsEntity1.setEnableAdvancedJSONPathEvaluation( aPIStepAdvancedSettingsEntity.getEnableAdvancedJSONPathEvaluation() );
        aPIStepAdvancedSettingsEntity1.setCookieManagement( aPIStepAdvancedSettingsEntity.getCookieManagement() );
        // Client certificates go through a list helper and then an element helper that copies
        // their byte arrays.
        aPIStepAdvancedSettingsEntity1.setClientCertificates( clientCertificateSettingsListToClientCertificateSettingsList( aPIStepAdvancedSettingsEntity.getClientCertificates() ) );

        return aPIStepAdvancedSettingsEntity1;
    }

    /**
     * Copies one client certificate setting: host, port, format and passphrase as values, and
     * three byte arrays as new arrays.
     */
    protected ClientCertificateSettings clientCertificateSettingsToClientCertificateSettings(ClientCertificateSettings clientCertificateSettings) {
        if ( clientCertificateSettings == null ) {
            return null;
        }

        ClientCertificateSettings clientCertificateSettings1 = new ClientCertificateSettings();

        clientCertificateSettings1.setHost( clientCertificateSettings.getHost() );
        clientCertificateSettings1.setPort( clientCertificateSettings.getPort() );
        clientCertificateSettings1.setFormat( clientCertificateSettings.getFormat() );
        // Arrays.copyOf with the array's own length makes a new array with identical bytes. For
        // example, a 1,024-byte certificate gives a separate 1,024-byte array, and clearing the
        // copy's bytes leaves the source's intact. An empty array gives a new empty array.
        byte[] certificateContent = clientCertificateSettings.getCertificateContent();
        if ( certificateContent != null ) {
            clientCertificateSettings1.setCertificateContent( Arrays.copyOf( certificateContent, certificateContent.length ) );
        }
        // The private key bytes are copied in the same way. A null array leaves the setter
        // uncalled, so the copy keeps its constructor default.
        byte[] privateKeyContent = clientCertificateSettings.getPrivateKeyContent();
        if ( privateKeyContent != null ) {
            clientCertificateSettings1.setPrivateKeyContent( Arrays.copyOf( privateKeyContent, privateKeyContent.length ) );
        }
        clientCertificateSettings1.setPassphrase( clientCertificateSettings.getPassphrase() );
        // The CA certificate bytes follow the same rule as the certificate and the private key.
        byte[] caCertificateContent = clientCertificateSettings.getCaCertificateContent();
        if ( caCertificateContent != null ) {
            clientCertificateSettings1.setCaCertificateContent( Arrays.copyOf( caCertificateContent, caCertificateContent.length ) );
        }

        return clientCertificateSettings1;
    }

    /**
     * Copies one status or response-size verification: what is checked, the condition, the
     * expected value and how it is given, plus any stored result and actual value.
     */
    protected APIStepStatusResponseSizeVerificationEntity aPIStepStatusResponseSizeVerificationEntityToAPIStepStatusResponseSizeVerificationEntity(APIStepStatusResponseSizeVerificationEntity aPIStepStatusResponseSizeVerificationEntity) {
        if ( aPIStepStatusResponseSizeVerificationEntity == null ) {
            return null;
        }

        APIStepStatusResponseSizeVerificationEntity aPIStepStatusResponseSizeVerificationEntity1 = new APIStepStatusResponseSizeVerificationEntity();

        aPIStepStatusResponseSizeVerificationEntity1.setId( aPIStepStatusResponseSizeVerificationEntity.getId() );
        aPIStepStatusResponseSizeVerificationEntity1.setApiStepId( aPIStepStatusResponseSizeVerificationEntity.getApiStepId() );
        aPIStepStatusResponseSizeVerificationEntity1.setKeyName( aPIStepStatusResponseSizeVerificationEntity.getKeyName() );
        aPIStepStatusResponseSizeVerificationEntity1.setKeyValueType( aPIStepStatusResponseSizeVerificationEntity.getKeyValueType() );
        aPIStepStatusResponseSizeVerificationEntity1.setKeyValue( aPIStepStatusResponseSizeVerificationEntity.getKeyValue() );
        aPIStepStatusResponseSizeVerificationEntity1.setFunctionId( aPIStepStatusResponseSizeVerificationEntity.getFunctionId() );
        // The test data function behind the expected value is copied through the shared helper.
        aPIStepStatusResponseSizeVerificationEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepStatusResponseSizeVerificationEntity.getTestDataFunction() ) );
        aPIStepStatusResponseSizeVerificationEntity1.setPhoneNumberId( aPIStepStatusResponseSizeVerificationEntity.getPhoneNumberId() );
        aPIStepStatusResponseSizeVerificationEntity1.setMailBoxId( aPIStepStatusResponseSizeVerificationEntity.getMailBoxId() );
        aPIStepStatusResponseSizeVerificationEntity1.setConditionType( aPIStepStatusResponseSizeVerificationEntity.getConditionType() );
        // The result, expected value and actual value are copied as they stand. A verification
        // that has already been evaluated on the source carries that outcome into the copy.
        aPIStepStatusResponseSizeVerificationEntity1.setResult( aPIStepStatusResponseSizeVerificationEntity.getResult() );
        aPIStepStatusResponseSizeVerificationEntity1.setExpectedValue( aPIStepStatusResponseSizeVerificationEntity.getExpectedValue() );
        aPIStepStatusResponseSizeVerificationEntity1.setActualValue( aPIStepStatusResponseSizeVerificationEntity.getActualValue() );
        aPIStepStatusResponseSizeVerificationEntity1.setIsDisabled( aPIStepStatusResponseSizeVerificationEntity.getIsDisabled() );

        return aPIStepStatusResponseSizeVerificationEntity1;
    }

    /**
     * Copies one response body verification, including its compare type and its file reference (a
     * file URL, an upload id and a stored object id) for comparisons against a file.
     */
    protected APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntityToAPIStepResponseBodyVerificationEntity(APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntity) {
        if ( aPIStepResponseBodyVerificationEntity == null ) {
            return null;
        }

        APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntity1 = new APIStepResponseBodyVerificationEntity();

        aPIStepResponseBodyVerificationEntity1.setId( aPIStepResponseBodyVerificationEntity.getId() );
        aPIStepResponseBodyVerificationEntity1.setApiStepId( aPIStepResponseBodyVerificationEntity.getApiStepId() );
        aPIStepResponseBodyVerificationEntity1.setKeyName( aPIStepResponseBodyVerificationEntity.getKeyName() );
        aPIStepResponseBodyVerificationEntity1.setVerificationType( aPIStepResponseBodyVerificationEntity.getVerificationType() );
        aPIStepResponseBodyVerificationEntity1.setKeyNameType( aPIStepResponseBodyVerificationEntity.getKeyNameType() );
        aPIStepResponseBodyVerificationEntity1.setKeyValue( aPIStepResponseBodyVerificationEntity.getKeyValue() );
        // The file URL, upload id and stored object id are plain values, so the copy refers to the
        // same file and stored object as the source.
        aPIStepResponseBodyVerificationEntity1.setKeyValueFileUrl( aPIStepResponseBodyVerificationEntity.getKeyValueFileUrl() );
        aPIStepResponseBodyVerificationEntity1.setCompareType( aPIStepResponseBodyVerificationEntity.getCompareType() );
        aPIStepResponseBodyVerificationEntity1.setFileUploadId( aPIStepResponseBodyVerificationEntity.getFileUploadId() );
        aPIStepResponseBodyVerificationEntity1.setStoredObjectId( aPIStepResponseBodyVerificationEntity.getStoredObjectId() );
        aPIStepResponseBodyVerificationEntity1.setKeyValueType( aPIStepResponseBodyVerificationEntity.getKeyValueType() );
        aPIStepResponseBodyVerificationEntity1.setFunctionId( aPIStepResponseBodyVerificationEntity.getFunctionId() );
        // The test data function is copied through the shared helper. The data type and condition
        // follow as values.
        aPIStepResponseBodyVerificationEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepResponseBodyVerificationEntity.getTestDataFunction() ) );
        aPIStepResponseBodyVerificationEntity1.setPhoneNumberId( aPIStepResponseBodyVerificationEntity.getPhoneNumberId() );
        aPIStepResponseBodyVerificationEntity1.setMailBoxId( aPIStepResponseBodyVerificationEntity.getMailBoxId() );
        aPIStepResponseBodyVerificationEntity1.setDataType( aPIStepResponseBodyVerificationEntity.getDataType() );
        aPIStepResponseBodyVerificationEntity1.setConditionType( aPIStepResponseBodyVerificationEntity.getConditionType() );
        aPIStepResponseBodyVerificationEntity1.setResult( aPIStepResponseBodyVerificationEntity.getResult() );
        aPIStepResponseBodyVerificationEntity1.setExpectedValue( aPIStepResponseBodyVerificationEntity.getExpectedValue() );
        aPIStepResponseBodyVerificationEntity1.setActualValue( aPIStepResponseBodyVerificationEntity.getActualValue() );
        aPIStepResponseBodyVerificationEntity1.setIsDisabled( aPIStepResponseBodyVerificationEntity.getIsDisabled() );

        return aPIStepResponseBodyVerificationEntity1;
    }

    /**
     * Copies one response header verification. It has the same shape as the status verification,
     * with a key name type in addition.
     */
    protected APIStepResponseHeaderVerificationEntity aPIStepResponseHeaderVerificationEntityToAPIStepResponseHeaderVerificationEntity(APIStepResponseHeaderVerificationEntity aPIStepResponseHeaderVerificationEntity) {
        if ( aPIStepResponseHeaderVerificationEntity == null ) {
            return null;
        }

        APIStepResponseHeaderVerificationEntity aPIStepResponseHeaderVerificationEntity1 = new APIStepResponseHeaderVerificationEntity();

        aPIStepResponseHeaderVerificationEntity1.setId( aPIStepResponseHeaderVerificationEntity.getId() );
        aPIStepResponseHeaderVerificationEntity1.setApiStepId( aPIStepResponseHeaderVerificationEntity.getApiStepId() );
        aPIStepResponseHeaderVerificationEntity1.setKeyName( aPIStepResponseHeaderVerificationEntity.getKeyName() );
        aPIStepResponseHeaderVerificationEntity1.setKeyNameType( aPIStepResponseHeaderVerificationEntity.getKeyNameType() );
        aPIStepResponseHeaderVerificationEntity1.setKeyValueType( aPIStepResponseHeaderVerificationEntity.getKeyValueType() );
        aPIStepResponseHeaderVerificationEntity1.setFunctionId( aPIStepResponseHeaderVerificationEntity.getFunctionId() );
        aPIStepResponseHeaderVerificationEntity1.setPhoneNumberId( aPIStepResponseHeaderVerificationEntity.getPhoneNumberId() );
        aPIStepResponseHeaderVerificationEntity1.setMailBoxId( aPIStepResponseHeaderVerificationEntity.getMailBoxId() );
        aPIStepResponseHeaderVerificationEntity1.setConditionType( aPIStepResponseHeaderVerificationEntity.getConditionType() );
        // The test data function is set after the condition type here, unlike the other
        // verification helpers. The order has no effect, because every value is read from the
        // source.
        aPIStepResponseHeaderVerificationEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepResponseHeaderVerificationEntity.getTestDataFunction() ) );
        aPIStepResponseHeaderVerificationEntity1.setKeyValue( aPIStepResponseHeaderVerificationEntity.getKeyValue() );
        aPIStepResponseHeaderVerificationEntity1.setResult( aPIStepResponseHeaderVerificationEntity.getResult() );
        aPIStepResponseHeaderVerificationEntity1.setExpectedValue( aPIStepResponseHeaderVerificationEntity.getExpectedValue() );
        aPIStepResponseHeaderVerificationEntity1.setActualValue( aPIStepResponseHeaderVerificationEntity.getActualValue() );
        aPIStepResponseHeaderVerificationEntity1.setIsDisabled( aPIStepResponseHeaderVerificationEntity.getIsDisabled() );

        return aPIStepResponseHeaderVerificationEntity1;
    }

    /**
     * Leaf helper: it copies the variable's type, name, token, value and disabled flag, and calls
     * no other helper.
     */
    protected APIStepResponseVariablesEntity aPIStepResponseVariablesEntityToAPIStepResponseVariablesEntity(APIStepResponseVariablesEntity aPIStepResponseVariablesEntity) {
        if ( aPIStepResponseVariablesEntity == null ) {
            return null;
        }

        APIStepResponseVariablesEntity aPIStepResponseVariablesEntity1 = new APIStepResponseVariablesEntity();

        aPIStepResponseVariablesEntity1.setId( aPIStepResponseVariablesEntity.getId() );
        aPIStepResponseVariablesEntity1.setApiStepId( aPIStepResponseVariablesEntity.getApiStepId() );
        aPIStepResponseVariablesEntity1.setVariableType( aPIStepResponseVariablesEntity.getVariableType() );
        aPIStepResponseVariablesEntity1.setVariableName( aPIStepResponseVariablesEntity.getVariableName() );
        // The token and the current value are both copied, so a value already captured on the
        // source is present in the copy.
        aPIStepResponseVariablesEntity1.setVariableToken( aPIStepResponseVariablesEntity.getVariableToken() );
        aPIStepResponseVariablesEntity1.setVariableValue( aPIStepResponseVariablesEntity.getVariableValue() );
        aPIStepResponseVariablesEntity1.setIsDisabled( aPIStepResponseVariablesEntity.getIsDisabled() );

        return aPIStepResponseVariablesEntity1;
    }

    /**
     * Leaf helper for mock data: the variable name, value, type and data type are copied, and
     * nothing is nested.
     */
    protected APIStepMockDataRequest aPIStepMockDataRequestToAPIStepMockDataRequest(APIStepMockDataRequest aPIStepMockDataRequest) {
        if ( aPIStepMockDataRequest == null ) {
            return null;
        }

        APIStepMockDataRequest aPIStepMockDataRequest1 = new APIStepMockDataRequest();

        aPIStepMockDataRequest1.setVariableName( aPIStepMockDataRequest.getVariableName() );
        aPIStepMockDataRequest1.setVariableValue( aPIStepMockDataRequest.getVariableValue() );
        aPIStepMockDataRequest1.setVariableType( aPIStepMockDataRequest.getVariableType() );
        aPIStepMockDataRequest1.setDataType( aPIStepMockDataRequest.getDataType() );

        return aPIStepMockDataRequest1;
    }

    /**
     * Copies the Salesforce step details. The object, the connection and the record id are copied
     * as values. The connection name and the record id each also get a data generator argument
     * list and a test data function.
     */
    protected SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntityToSalesforceAPIStepDetailsEntity(SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntity) {
        if ( salesforceAPIStepDetailsEntity == null ) {
            return null;
        }

        SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntity1 = new SalesforceAPIStepDetailsEntity();

        salesforceAPIStepDetailsEntity1.setId( salesforceAPIStepDetailsEntity.getId() );
        salesforceAPIStepDetailsEntity1.setApiStepId( salesforceAPIStepDetailsEntity.getApiStepId() );
        salesforceAPIStepDetailsEntity1.setSalesforceObject( salesforceAPIStepDetailsEntity.getSalesforceObject() );
        salesforceAPIStepDetailsEntity1.setSalesforceObjectId( salesforceAPIStepDetailsEntity.getSalesforceObjectId() );
        salesforceAPIStepDetailsEntity1.setConnectionName( salesforceAPIStepDetailsEntity.getConnectionName() );
        salesforceAPIStepDetailsEntity1.setConnectionType( salesforceAPIStepDetailsEntity.getConnectionType() );
        // The connection function id and variable id are copied as values, so the copy names the
        // same connection source as the original.
        salesforceAPIStepDetailsEntity1.setConnectionFunctionId( salesforceAPIStepDetailsEntity.getConnectionFunctionId() );
        salesforceAPIStepDetailsEntity1.setConnectionVariableId( salesforceAPIStepDetailsEntity.getConnectionVariableId() );
        salesforceAPIStepDetailsEntity1.setRecordId( salesforceAPIStepDetailsEntity.getRecordId() );
        salesforceAPIStepDetailsEntity1.setRecordIdType( salesforceAPIStepDetailsEntity.getRecordIdType() );
        salesforceAPIStepDetailsEntity1.setRecordIdFunctionId( salesforceAPIStepDetailsEntity.getRecordIdFunctionId() );
        salesforceAPIStepDetailsEntity1.setRecordIdVariableId( salesforceAPIStepDetailsEntity.getRecordIdVariableId() );
        // The connection name's arguments and function are copied here, and the record id's
        // follow. A null list or function stays null.
        salesforceAPIStepDetailsEntity1.setConnectionNameDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( salesforceAPIStepDetailsEntity.getConnectionNameDataGeneratorArguments() ) );
        salesforceAPIStepDetailsEntity1.setConnectionNameTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( salesforceAPIStepDetailsEntity.getConnectionNameTestDataFunction() ) );
        salesforceAPIStepDetailsEntity1.setRecordIdDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( salesforceAPIStepDetailsEntity.getRecordIdDataGeneratorArguments() ) );
        salesforceAPIStepDetailsEntity1.setRecordIdTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( salesforceAPIStepDetailsEntity.getRecordIdTestDataFunction() ) );

        return salesforceAPIStepDetailsEntity1;
    }

    /**
     * Copies one Salesforce body entry: a parameter name, value, type and data type with its
     * generation settings and its object field id. The parameters helper below copies the same set
     * of fields.
     */
    protected SalesforceAPIStepBodyEntity salesforceAPIStepBodyEntityToSalesforceAPIStepBodyEntity(SalesforceAPIStepBodyEntity salesforceAPIStepBodyEntity) {
        if ( salesforceAPIStepBodyEntity == null ) {
            return null;
        }

        SalesforceAPIStepBodyEntity salesforceAPIStepBodyEntity1 = new SalesforceAPIStepBodyEntity();

        salesforceAPIStepBodyEntity1.setId( salesforceAPIStepBodyEntity.getId() );
        salesforceAPIStepBodyEntity1.setApiStepId( salesforceAPIStepBodyEntity.getApiStepId() );
        salesforceAPIStepBodyEntity1.setDataType( salesforceAPIStepBodyEntity.getDataType() );
        salesforceAPIStepBodyEntity1.setParameterName( salesforceAPIStepBodyEntity.getParameterName() );
        salesforceAPIStepBodyEntity1.setParameterValue( salesforceAPIStepBodyEntity.getParameterValue() );
        salesforceAPIStepBodyEntity1.setParameterType( salesforceAPIStepBodyEntity.getParameterType() );
        salesforceAPIStepBodyEntity1.setFunctionId( salesforceAPIStepBodyEntity.getFunctionId() );
        // The argument list and the test data function are each copied through their helpers, so
        // the new entry shares neither with the source.
        salesforceAPIStepBodyEntity1.setDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( salesforceAPIStepBodyEntity.getDataGeneratorArguments() ) );
        salesforceAPIStepBodyEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( salesforceAPIStepBodyEntity.getTestDataFunction() ) );
        salesforceAPIStepBodyEntity1.setPhoneNumberId( salesforceAPIStepBodyEntity.getPhoneNumberId() );
        salesforceAPIStepBodyEntity1.setMailBoxId( salesforceAPIStepBodyEntity.getMailBoxId() );
        salesforceAPIStepBodyEntity1.setIsDisabled( salesforceAPIStepBodyEntity.getIsDisabled() );
        salesforceAPIStepBodyEntity1.setSalesforceObjectFieldId( salesforceAPIStepBodyEntity.getSalesforceObjectFieldId() );

        return salesforceAPIStepBodyEntity1;
    }

    /**
     * Copies one Salesforce parameter entry, field for field in the same way as a body entry.
     */
    protected SalesforceAPIStepParametersEntity salesforceAPIStepParametersEntityToSalesforceAPIStepParametersEntity(SalesforceAPIStepParametersEntity salesforceAPIStepParametersEntity) {
        if ( salesforceAPIStepParametersEntity == null ) {
            return null;
        }

        SalesforceAPIStepParametersEntity salesforceAPIStepParametersEntity1 = new SalesforceAPIStepParametersEntity();

        salesforceAPIStepParametersEntity1.setId( salesforceAPIStepParametersEntity.getId() );
        salesforceAPIStepParametersEntity1.setApiStepId( salesforceAPIStepParametersEntity.getApiStepId() );
        salesforceAPIStepParametersEntity1.setDataType( salesforceAPIStepParametersEntity.getDataType() );
        salesforceAPIStepParametersEntity1.setParameterName( salesforceAPIStepParametersEntity.getParameterName() );
        salesforceAPIStepParametersEntity1.setParameterValue( salesforceAPIStepParametersEntity.getParameterValue() );
        salesforceAPIStepParametersEntity1.setParameterType( salesforceAPIStepParametersEntity.getParameterType() );
        salesforceAPIStepParametersEntity1.setFunctionId( salesforceAPIStepParametersEntity.getFunctionId() );
        // Arguments and the test data function are copied through the shared helpers, as for body
        // entries.
        salesforceAPIStepParametersEntity1.setDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( salesforceAPIStepParametersEntity.getDataGeneratorArguments() ) );
        salesforceAPIStepParametersEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( salesforceAPIStepParametersEntity.getTestDataFunction() ) );
        salesforceAPIStepParametersEntity1.setPhoneNumberId( salesforceAPIStepParametersEntity.getPhoneNumberId() );
        salesforceAPIStepParametersEntity1.setMailBoxId( salesforceAPIStepParametersEntity.getMailBoxId() );
        salesforceAPIStepParametersEntity1.setIsDisabled( salesforceAPIStepParametersEntity.getIsDisabled() );
        salesforceAPIStepParametersEntity1.setSalesforceObjectFieldId( salesforceAPIStepParametersEntity.getSalesforceObjectFieldId() );

        return salesforceAPIStepParametersEntity1;
    }

    /**
     * Copies Salesforce execution metadata. The only field it sets is the connections map, which a
     * helper copies with new connection objects.
     */
    protected APISalesforceExecutionMetadataEntity aPISalesforceExecutionMetadataEntityToAPISalesforceExecutionMetadataEntity(APISalesforceExecutionMetadataEntity aPISalesforceExecutionMetadataEntity) {
        if ( aPISalesforceExecutionMetadataEntity == null ) {
            return null;
        }

        APISalesforceExecutionMetadataEntity aPISalesforceExecutionMetadataEntity1 = new APISalesforceExecutionMetadataEntity();

        aPISalesforceExecutionMetadataEntity1.setSalesforceConnectionsMap( stringSalesforceConnectionEntityMapToStringSalesforceConnectionEntityMap( aPISalesforceExecutionMetadataEntity.getSalesforceConnectionsMap() ) );

        return aPISalesforceExecutionMetadataEntity1;
    }

    /**
     * Copies one Salesforce connection. The login details, client credentials, instance URL,
     * expiration date and the access, refresh and auth code tokens are all set as values, with
     * nothing nested.
     */
    protected SalesforceConnectionEntity salesforceConnectionEntityToSalesforceConnectionEntity(SalesforceConnectionEntity salesforceConnectionEntity) {
        if ( salesforceConnectionEntity == null ) {
            return null;
        }

        SalesforceConnectionEntity salesforceConnectionEntity1 = new SalesforceConnectionEntity();

        salesforceConnectionEntity1.setId( salesforceConnectionEntity.getId() );
        salesforceConnectionEntity1.setName( salesforceConnectionEntity.getName() );
        salesforceConnectionEntity1.setIsSandbox( salesforceConnectionEntity.getIsSandbox() );
        salesforceConnectionEntity1.setUsername( salesforceConnectionEntity.getUsername() );
        salesforceConnectionEntity1.setAuthEndpoint( salesforceConnectionEntity.getAuthEndpoint() );
        salesforceConnectionEntity1.setPassword( salesforceConnectionEntity.getPassword() );
        salesforceConnectionEntity1.setClientId( salesforceConnectionEntity.getClientId() );
        salesforceConnectionEntity1.setClientSecret( salesforceConnectionEntity.getClientSecret() );
        salesforceConnectionEntity1.setApplicationVersionId( salesforceConnectionEntity.getApplicationVersionId() );
        salesforceConnectionEntity1.setSecurityToken( salesforceConnectionEntity.getSecurityToken() );
        salesforceConnectionEntity1.setLoginMethod( salesforceConnectionEntity.getLoginMethod() );
        salesforceConnectionEntity1.setInstanceUrl( salesforceConnectionEntity.getInstanceUrl() );
        // The expiration date is copied as the getter returns it, with no copying step, together
        // with the tokens it applies to.
        salesforceConnectionEntity1.setExpirationDate( salesforceConnectionEntity.getExpirationDate() );
        salesforceConnectionEntity1.setCallbackUrl( salesforceConnectionEntity.getCallbackUrl() );
        salesforceConnectionEntity1.setAccessToken( salesforceConnectionEntity.getAccessToken() );
        salesforceConnectionEntity1.setRefreshToken( salesforceConnectionEntity.getRefreshToken() );
        salesforceConnectionEntity1.setAuthCode( salesforceConnectionEntity.getAuthCode() );

        return salesforceConnectionEntity1;
    }

    /**
     * Builds a new header list with room for exactly the source's size and adds one copied entry
     * per source entry, in order. An empty list gives a new empty list, and a null list gives
     * null. For example, three headers give a new list of three new header objects at indexes 0 to
     * 2.
     */
    protected List<APIStepHeaderEntity> aPIStepHeaderEntityListToAPIStepHeaderEntityList(List<APIStepHeaderEntity> list) {
        if ( list == null ) {
            return null;
        }

        // Passing the size up front lets the ArrayList hold every entry without growing while the
        // loop adds them.
        List<APIStepHeaderEntity> list1 = new ArrayList<APIStepHeaderEntity>( list.size() );
        for ( APIStepHeaderEntity aPIStepHeaderEntity : list ) {
            list1.add( aPIStepHeaderEntityToAPIStepHeaderEntity( aPIStepHeaderEntity ) );
        }

        return list1;
    }

    /**
     * Copies the query parameter list the same way. Each entry is a new object, and a null entry
     * stays null at its index.
     */
    protected List<APIStepQueryParameterEntity> aPIStepQueryParameterEntityListToAPIStepQueryParameterEntityList(List<APIStepQueryParameterEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepQueryParameterEntity> list1 = new ArrayList<APIStepQueryParameterEntity>( list.size() );
        for ( APIStepQueryParameterEntity aPIStepQueryParameterEntity : list ) {
            list1.add( aPIStepQueryParameterEntityToAPIStepQueryParameterEntity( aPIStepQueryParameterEntity ) );
        }

        return list1;
    }

    /**
     * Copies the multipart form field list, keeping its order and length.
     */
    protected List<APIStepFormDataBodyEntity> aPIStepFormDataBodyEntityListToAPIStepFormDataBodyEntityList(List<APIStepFormDataBodyEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepFormDataBodyEntity> list1 = new ArrayList<APIStepFormDataBodyEntity>( list.size() );
        for ( APIStepFormDataBodyEntity aPIStepFormDataBodyEntity : list ) {
            list1.add( aPIStepFormDataBodyEntityToAPIStepFormDataBodyEntity( aPIStepFormDataBodyEntity ) );
        }

        return list1;
    }

    /**
     * Copies the URL-encoded form field list, keeping its order and length.
     */
    protected List<APIStepURLEncodedFormDataBodyEntity> aPIStepURLEncodedFormDataBodyEntityListToAPIStepURLEncodedFormDataBodyEntityList(List<APIStepURLEncodedFormDataBodyEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepURLEncodedFormDataBodyEntity> list1 = new ArrayList<APIStepURLEncodedFormDataBodyEntity>( list.size() );
        for ( APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntity : list ) {
            list1.add( aPIStepURLEncodedFormDataBodyEntityToAPIStepURLEncodedFormDataBodyEntity( aPIStepURLEncodedFormDataBodyEntity ) );
        }

        return list1;
    }

    /**
     * Copies the GraphQL variable list. Each variable's nested query is copied again inside the
     * element helper.
     */
    protected List<APIStepGraphQLVariableEntity> aPIStepGraphQLVariableEntityListToAPIStepGraphQLVariableEntityList(List<APIStepGraphQLVariableEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepGraphQLVariableEntity> list1 = new ArrayList<APIStepGraphQLVariableEntity>( list.size() );
        for ( APIStepGraphQLVariableEntity aPIStepGraphQLVariableEntity : list ) {
            list1.add( aPIStepGraphQLVariableEntityToAPIStepGraphQLVariableEntity( aPIStepGraphQLVariableEntity ) );
        }

        return list1;
    }

    /**
     * Copies a list of data generator arguments. The test data function helper, the OAuth2 helper,
     * the Salesforce helpers and mapAPIStep all call this one method.
     */
    protected List<APIStepDataGeneratorArgumentsEntity> aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(List<APIStepDataGeneratorArgumentsEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepDataGeneratorArgumentsEntity> list1 = new ArrayList<APIStepDataGeneratorArgumentsEntity>( list.size() );
        for ( APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntity : list ) {
            list1.add( aPIStepDataGeneratorArgumentsEntityToAPIStepDataGeneratorArgumentsEntity( aPIStepDataGeneratorArgumentsEntity ) );
        }

        return list1;
    }

    /**
     * Copies the status and response-size verification list, keeping its order and length.
     */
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

    /**
     * Copies the response body verification list, keeping its order and length.
     */
    protected List<APIStepResponseBodyVerificationEntity> aPIStepResponseBodyVerificationEntityListToAPIStepResponseBodyVerificationEntityList(List<APIStepResponseBodyVerificationEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResponseBodyVerificationEntity> list1 = new ArrayList<APIStepResponseBodyVerificationEntity>( list.size() );
        for ( APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntity : list ) {
            list1.add( aPIStepResponseBodyVerificationEntityToAPIStepResponseBodyVerificationEntity( aPIStepResponseBodyVerificationEntity ) );
        }

        return list1;
    }

    /**
     * Copies the response header verification list, keeping its order and length.
     */
    protected List<APIStepResponseHeaderVerificationEntity> aPIStepResponseHeaderVerificationEntityListToAPIStepResponseHeaderVerificationEntityList(List<APIStepResponseHeaderVerificationEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResponseHeaderVerificationEntity> list1 = new ArrayList<APIStepResponseHeaderVerificationEntity>( list.size() );
        for ( APIStepResponseHeaderVerificationEntity aPIStepResponseHeaderVerificationEntity : list ) {
            list1.add( aPIStepResponseHeaderVerificationEntityToAPIStepResponseHeaderVerificationEntity( aPIStepResponseHeaderVerificationEntity ) );
        }

        return list1;
    }

    /**
     * Copies the response variable list. A list of two variables gives a new two-entry list of new
     * variable objects.
     */
    protected List<APIStepResponseVariablesEntity> aPIStepResponseVariablesEntityListToAPIStepResponseVariablesEntityList(List<APIStepResponseVariablesEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResponseVariablesEntity> list1 = new ArrayList<APIStepResponseVariablesEntity>( list.size() );
        for ( APIStepResponseVariablesEntity aPIStepResponseVariablesEntity : list ) {
            list1.add( aPIStepResponseVariablesEntityToAPIStepResponseVariablesEntity( aPIStepResponseVariablesEntity ) );
        }

        return list1;
    }

    /**
     * Copies the mock data list, keeping its order and length.
     */
    protected List<APIStepMockDataRequest> aPIStepMockDataRequestListToAPIStepMockDataRequestList(List<APIStepMockDataRequest> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepMockDataRequest> list1 = new ArrayList<APIStepMockDataRequest>( list.size() );
        for ( APIStepMockDataRequest aPIStepMockDataRequest : list ) {
            list1.add( aPIStepMockDataRequestToAPIStepMockDataRequest( aPIStepMockDataRequest ) );
        }

        return list1;
    }

    /**
     * Copies the Salesforce body entry list, keeping its order and length.
     */
    protected List<SalesforceAPIStepBodyEntity> salesforceAPIStepBodyEntityListToSalesforceAPIStepBodyEntityList(List<SalesforceAPIStepBodyEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<SalesforceAPIStepBodyEntity> list1 = new ArrayList<SalesforceAPIStepBodyEntity>( list.size() );
        for ( SalesforceAPIStepBodyEntity salesforceAPIStepBodyEntity : list ) {
            list1.add( salesforceAPIStepBodyEntityToSalesforceAPIStepBodyEntity( salesforceAPIStepBodyEntity ) );
        }

        return list1;
    }

    /**
     * Copies the Salesforce parameter list, keeping its order and length.
     */
    protected List<SalesforceAPIStepParametersEntity> salesforceAPIStepParametersEntityListToSalesforceAPIStepParametersEntityList(List<SalesforceAPIStepParametersEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<SalesforceAPIStepParametersEntity> list1 = new ArrayList<SalesforceAPIStepParametersEntity>( list.size() );
        for ( SalesforceAPIStepParametersEntity salesforceAPIStepParametersEntity : list ) {
            list1.add( salesforceAPIStepParametersEntityToSalesforceAPIStepParametersEntity( salesforceAPIStepParametersEntity ) );
        }

        return list1;
    }

    /**
     * Copies the client certificate list. Each entry's byte arrays are copied by the element
     * helper.
     */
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

    /**
     * Copies the connection map into a new HashMap. Each key is put unchanged and each value is a
     * new connection object, or null where the source value is null.
     */
    protected Map<String, SalesforceConnectionEntity> stringSalesforceConnectionEntityMapToStringSalesforceConnectionEntityMap(Map<String, SalesforceConnectionEntity> map) {
        if ( map == null ) {
            return null;
        }

        // The capacity is chosen so that, at HashMap's default 0.75 load factor, all entries fit
        // without a resize, and it never goes below 16. For example, 12 entries give (int)(12 /
        // 0.75) + 1 = 17, so 17 is used; 5 entries give 7, so 16 is used; an empty map also gets
        // 16.
        Map<String, SalesforceConnectionEntity> map1 = new HashMap<String, SalesforceConnectionEntity>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, SalesforceConnectionEntity> entry : map.entrySet() ) {
            // If two source keys were equal, the later put would replace the earlier one. A
            // HashMap source cannot hold two equal keys, so the copy has the same number of
            // entries as the source.
            map1.put( entry.getKey(), salesforceConnectionEntityToSalesforceConnectionEntity( entry.getValue() ) );
        }

        return map1;
    }
}
