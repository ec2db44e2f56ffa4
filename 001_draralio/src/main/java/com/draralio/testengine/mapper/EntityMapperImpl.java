/*
 * Converts engine variables and connection metadata to API automator types by building new objects
 * field by field. The metadata mapping walks down a chain: the connections map is rebuilt entry by
 * entry, each connection entity is copied property by property, and its login method enum is
 * translated constant by constant. Null at any level maps to null, and list and map sizes are
 * kept.
 */
package com.draralio.testengine.mapper;

import com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceLoginMethod;
import com.draralio.apiautomator.entity.testdata.APISalesforceExecutionMetadataEntity;
import com.draralio.apiautomator.entity.testdata.APIVariableEntity;
import com.draralio.testengine.entity.SalesforceExecutionMetadataEntity;
import com.draralio.testengine.entity.testdata.VariableEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntityMapperImpl implements EntityMapper {

    @Override
    public List<APIVariableEntity> mapVariableEntities(List<VariableEntity> variables) {
        // A null list gives null, an empty list gives an empty list, and null elements become null
        // entries.
        if ( variables == null ) {
            return null;
        }

        List<APIVariableEntity> list = new ArrayList<APIVariableEntity>( variables.size() );
        for ( VariableEntity variableEntity : variables ) {
            list.add( variableEntityToAPIVariableEntity( variableEntity ) );
        }

        return list;
    }

    @Override
    public APISalesforceExecutionMetadataEntity mapAPISalesforceExecutionMetadataEntity(SalesforceExecutionMetadataEntity orgConnections) {
        if ( orgConnections == null ) {
            return null;
        }

        APISalesforceExecutionMetadataEntity aPISalesforceExecutionMetadataEntity = new APISalesforceExecutionMetadataEntity();

        // The result gets a newly built map rather than the source map, so changes to its entries
        // do not touch the source map.
        aPISalesforceExecutionMetadataEntity.setSalesforceConnectionsMap( stringSalesforceConnectionEntityMapToStringSalesforceConnectionEntityMap( orgConnections.getSalesforceConnectionsMap() ) );

        return aPISalesforceExecutionMetadataEntity;
    }

    protected APIVariableEntity variableEntityToAPIVariableEntity(VariableEntity variableEntity) {
        if ( variableEntity == null ) {
            return null;
        }

        APIVariableEntity aPIVariableEntity = new APIVariableEntity();

        aPIVariableEntity.setKey( variableEntity.getKey() );
        aPIVariableEntity.setValue( variableEntity.getValue() );
        // The value is copied as it is, with its encrypted flag beside it, and nothing here
        // encrypts or decrypts it.
        aPIVariableEntity.setIsEncrypted( variableEntity.getIsEncrypted() );

        return aPIVariableEntity;
    }

    /**
     * Translates the login method by constant name between the two enums.
     */
    protected SalesforceLoginMethod salesforceLoginMethodToSalesforceLoginMethod(com.draralio.testengine.entity.SalesforceLoginMethod salesforceLoginMethod) {
        if ( salesforceLoginMethod == null ) {
            return null;
        }

        SalesforceLoginMethod salesforceLoginMethod1;

        switch ( salesforceLoginMethod ) {
            case USERNAME_PASSWORD: salesforceLoginMethod1 = SalesforceLoginMethod.USERNAME_PASSWORD;
                break;
            case OAUTH: salesforceLoginMethod1 = SalesforceLoginMethod.OAUTH;
                break;
            // Any engine constant other than the two listed throws IllegalArgumentException, so a
            // constant added to the engine enum needs a matching case here.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + salesforceLoginMethod );
        }

        return salesforceLoginMethod1;
    }

    /**
     * Copies every listed connection property, credentials and tokens included, into a new API
     * entity. The login method goes through the enum translation, so an unknown constant aborts
     * the whole metadata mapping.
     */
    protected com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity salesforceConnectionEntityToSalesforceConnectionEntity(com.draralio.testengine.entity.SalesforceConnectionEntity salesforceConnectionEntity) {
        if ( salesforceConnectionEntity == null ) {
            return null;
        }

        com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity salesforceConnectionEntity1 = new com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity();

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
        salesforceConnectionEntity1.setLoginMethod( salesforceLoginMethodToSalesforceLoginMethod( salesforceConnectionEntity.getLoginMethod() ) );
        salesforceConnectionEntity1.setCallbackUrl( salesforceConnectionEntity.getCallbackUrl() );
        salesforceConnectionEntity1.setAccessToken( salesforceConnectionEntity.getAccessToken() );
        salesforceConnectionEntity1.setRefreshToken( salesforceConnectionEntity.getRefreshToken() );
        salesforceConnectionEntity1.setAuthCode( salesforceConnectionEntity.getAuthCode() );

        return salesforceConnectionEntity1;
    }

    protected Map<String, SalesforceConnectionEntity> stringSalesforceConnectionEntityMapToStringSalesforceConnectionEntityMap(Map<String, com.draralio.testengine.entity.SalesforceConnectionEntity> map) {
        if ( map == null ) {
            return null;
        }

        // Sizes the initial capacity so all entries fit without rehashing at the default 0.75 load
        // factor, with 16 as the floor. Example: 24 entries give 24 / 0.75 + 1 = 33, while 5
        // entries give 7, which is raised to 16.
        Map<String, SalesforceConnectionEntity> map1 = new HashMap<String, SalesforceConnectionEntity>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, com.draralio.testengine.entity.SalesforceConnectionEntity> entry : map.entrySet() ) {
            String key = entry.getKey();
            // Keys are kept as they are, and a null connection value is stored as null under its
            // key.
            SalesforceConnectionEntity value = salesforceConnectionEntityToSalesforceConnectionEntity( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }
}
