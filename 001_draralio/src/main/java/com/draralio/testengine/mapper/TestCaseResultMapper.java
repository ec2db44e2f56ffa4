/*
 * Declares a MapStruct mapper that copies a TestCaseResult into a new TestCaseResult. It leaves
 * out five properties that hold step results, child results, loop data and linked results. Null
 * source properties are skipped, and unmapped target properties are not reported.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.TestCaseResult;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.NullValuePropertyMappingStrategy;
import org.mapstruct.ReportingPolicy;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE, nullValuePropertyMappingStrategy = NullValuePropertyMappingStrategy.IGNORE, nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface TestCaseResultMapper {

    /**
     * Lets code outside Spring get an instance. The spring component model also makes the mapper
     * injectable as a bean.
     */
    TestCaseResultMapper INSTANCE = Mappers.getMapper(TestCaseResultMapper.class);

    @Mappings({
            @Mapping(target = "testCaseStepResults", ignore = true),
            @Mapping(target = "testCaseResults", ignore = true),
            @Mapping(target = "whileLoopIterationMap", ignore = true),
            @Mapping(target = "afterTestParentResult", ignore = true),
            @Mapping(target = "autoHealTestCaseResult", ignore = true)
    })
    TestCaseResult mapTestCaseResult(TestCaseResult testCaseResult);


}
