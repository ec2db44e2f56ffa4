/*
 * Declares a deep copy of step details onto the same type, building new nested objects instead of
 * reusing the source's references.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.StepDetails;

import org.mapstruct.Mapper;
import org.mapstruct.control.DeepClone;
import org.mapstruct.factory.Mappers;

@Mapper(mappingControl = DeepClone.class)
public interface StepDetailsMapper {
    StepDetailsMapper INSTANCE = Mappers.getMapper(StepDetailsMapper.class);

    StepDetails mapStepDetails(StepDetails source);
}
