package com.draralio.testengine.mapper;

import com.draralio.apiautomator.entity.APIStepBasicAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepBinaryBodyEntity;
import com.draralio.apiautomator.entity.APIStepDataGeneratorArgumentsEntity;
import com.draralio.apiautomator.entity.APIStepGraphQLQueryEntity;
import com.draralio.apiautomator.entity.APIStepRawBodyEntity;
import com.draralio.apiautomator.entity.APIStepTestDataFunctionEntity;
import com.draralio.customfunc.request.MailBoxRequest;
import com.draralio.customfunc.request.PhoneNumberRequest;
import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.KeywordEntity;
import com.draralio.testengine.entity.KeywordParemeterEntity;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionEntity;
import com.draralio.testengine.entity.LoopDataMapEntity;
import com.draralio.testengine.entity.StepResultForLoopMetadataEntity;
import com.draralio.testengine.entity.TestDataFunctionEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.smartexecution.SmartExecutionEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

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
}
