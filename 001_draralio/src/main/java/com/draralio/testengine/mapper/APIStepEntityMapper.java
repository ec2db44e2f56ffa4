/*
 * Declares a deep-copy mapper for API step entities, where DeepClone makes the mapper build new
 * nested objects instead of reusing the source's references.
 */
package com.draralio.testengine.mapper;

import com.draralio.apiautomator.entity.APIStepEntity;

import org.mapstruct.Mapper;
import org.mapstruct.control.DeepClone;
import org.mapstruct.factory.Mappers;

@Mapper(mappingControl = DeepClone.class)
public interface APIStepEntityMapper {
    APIStepEntityMapper INSTANCE = Mappers.getMapper(APIStepEntityMapper.class);

    APIStepEntity mapAPIStep(APIStepEntity apiStep);
}
