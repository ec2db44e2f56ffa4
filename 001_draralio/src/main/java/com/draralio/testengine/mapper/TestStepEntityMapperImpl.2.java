package com.draralio.testengine.mapper;

import com.draralio.testengine.constants.CustomFunctionType;
import com.draralio.testengine.constants.KibbutzNLPParameterType;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.ImageLocatorEntity;
import com.draralio.testengine.entity.KibbutzNLPAfterType;
import com.draralio.testengine.entity.KibbutzPluginNlpEntity;
import com.draralio.testengine.entity.KibbutzPluginNlpParameterEntity;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionEntity;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionParameterEntity;
import com.draralio.testengine.entity.SalesforceObjectFieldEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mapper that copies entities, enums and nested values into fresh instances.
 */
public class TestStepEntityMapperImpl implements TestStepEntityMapper {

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
        elementEntity1.setMetadata( jSONObjectToJSONObject( elementEntity.getMetadata() ) );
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

    protected ImageLocatorEntity imageLocatorEntityToImageLocatorEntity(ImageLocatorEntity imageLocatorEntity) {
        if ( imageLocatorEntity == null ) {
            return null;
        }

        ImageLocatorEntity imageLocatorEntity1 = new ImageLocatorEntity();

        imageLocatorEntity1.setElementScreenshotPresignedUrl( imageLocatorEntity.getElementScreenshotPresignedUrl() );
        imageLocatorEntity1.setImageLocatorOccurence( imageLocatorEntity.getImageLocatorOccurence() );

        return imageLocatorEntity1;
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

    protected Map<String, ElementPropertiesEntity> stringElementPropertiesEntityMapToStringElementPropertiesEntityMap(Map<String, ElementPropertiesEntity> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, ElementPropertiesEntity> map1 = new HashMap<String, ElementPropertiesEntity>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, ElementPropertiesEntity> entry : map.entrySet() ) {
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

        for ( java.util.Map.Entry<String, AttributePropertiesEntity> entry : map.entrySet() ) {
            String key = entry.getKey();
            AttributePropertiesEntity value = attributePropertiesEntityToAttributePropertiesEntity( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected ApplicationType applicationTypeToApplicationType(ApplicationType applicationType) {
        if ( applicationType == null ) {
            return null;
        }

        ApplicationType applicationType1;

        switch ( applicationType ) {
            case MobileWeb: applicationType1 = ApplicationType.MobileWeb;
            break;
            case WINDOWS: applicationType1 = ApplicationType.WINDOWS;
            break;
            case IOSHybrid: applicationType1 = ApplicationType.IOSHybrid;
            break;
            case IOSWeb: applicationType1 = ApplicationType.IOSWeb;
            break;
            case AndroidHybrid: applicationType1 = ApplicationType.AndroidHybrid;
            break;
            case WINDOWS_ADVANCED: applicationType1 = ApplicationType.WINDOWS_ADVANCED;
            break;
            case MAC: applicationType1 = ApplicationType.MAC;
            break;
            case Rest: applicationType1 = ApplicationType.Rest;
            break;
            case Database: applicationType1 = ApplicationType.Database;
            break;
            case IOSNative: applicationType1 = ApplicationType.IOSNative;
            break;
            case AndroidNative: applicationType1 = ApplicationType.AndroidNative;
            break;
            case WINDOWS_UFT: applicationType1 = ApplicationType.WINDOWS_UFT;
            break;
            case WebApplication: applicationType1 = ApplicationType.WebApplication;
            break;
            case Salesforce: applicationType1 = ApplicationType.Salesforce;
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

    protected CustomFunctionType customFunctionTypeToCustomFunctionType(CustomFunctionType customFunctionType) {
        if ( customFunctionType == null ) {
            return null;
        }

        CustomFunctionType customFunctionType1;

        switch ( customFunctionType ) {
            case DefaultTestStep: customFunctionType1 = CustomFunctionType.DefaultTestStep;
            break;
            case DefaultTestData: customFunctionType1 = CustomFunctionType.DefaultTestData;
            break;
            case CustomTestData: customFunctionType1 = CustomFunctionType.CustomTestData;
            break;
            case CustomTestStep: customFunctionType1 = CustomFunctionType.CustomTestStep;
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

}
