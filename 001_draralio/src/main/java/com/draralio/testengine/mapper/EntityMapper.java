/*
 * Declares deep-copy conversions from engine variable lists and connection metadata to the API
 * automator's counterparts, so the API side works on its own objects.
 */
package com.draralio.testengine.mapper;

import com.draralio.apiautomator.entity.testdata.APISalesforceExecutionMetadataEntity;
import com.draralio.apiautomator.entity.testdata.APIVariableEntity;
import com.draralio.testengine.entity.SalesforceExecutionMetadataEntity;
import com.draralio.testengine.entity.testdata.VariableEntity;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.control.DeepClone;
import org.mapstruct.factory.Mappers;

@Mapper(mappingControl = DeepClone.class)
public interface EntityMapper {
    EntityMapper INSTANCE = Mappers.getMapper(EntityMapper.class);

    List<APIVariableEntity> mapVariableEntities(List<VariableEntity> variables);
    /**
     * Only the map of named connections held by the metadata is carried across.
     */
    APISalesforceExecutionMetadataEntity mapAPISalesforceExecutionMetadataEntity(SalesforceExecutionMetadataEntity orgConnections);
}
