/*
 * Declares a MapStruct mapper that copies the properties of one step result into an existing
 * target, with DeepClone making nested objects cloned rather than shared.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.TestCaseStepResult;

import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.control.DeepClone;
import org.mapstruct.factory.Mappers;

@Mapper(mappingControl = DeepClone.class)
public interface TestCaseStepResultMapper {

  TestCaseStepResultMapper INSTANCE = Mappers.getMapper(TestCaseStepResultMapper.class);

  void mapToStepResult(TestCaseStepResult source, @MappingTarget TestCaseStepResult target);
}
