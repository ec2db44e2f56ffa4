/*
 * Declares a MapStruct mapper returning a new step entity copy, with DeepClone so nested objects
 * are cloned, reached through the static INSTANCE.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.TestCaseStepEntity;

import org.mapstruct.Mapper;
import org.mapstruct.control.DeepClone;
import org.mapstruct.factory.Mappers;

@Mapper(mappingControl = DeepClone.class)
public interface TestStepEntityMapper {

  TestStepEntityMapper INSTANCE = Mappers.getMapper(TestStepEntityMapper.class);

  TestCaseStepEntity mapStep(TestCaseStepEntity step);

}
