/*
 * Converts an engine test case result into the SDK result type, renaming three fields and
 * computing the status. DeepClone makes nested objects new.
 */
package com.draralio.testengine.mapper;

import com.draralio.sdk.Result;
import com.draralio.sdk.TestCaseResult;
import com.draralio.testengine.entity.ResultConstant;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.control.DeepClone;
import org.mapstruct.factory.Mappers;

@Mapper(mappingControl = DeepClone.class)
public interface KibbutzSdkResultMapper {
    KibbutzSdkResultMapper INSTANCE = Mappers.getMapper(KibbutzSdkResultMapper.class);

    @Mappings({
            @Mapping(target = "environmentResultId", source = "envRunId"),
            @Mapping(target = "suiteId", source = "groupId"),
            @Mapping(target = "isComponent", source = "isStepGroup"),
            @Mapping(target = "result", expression = "java(convertResult(source))")
    })
    TestCaseResult mapTestCaseResult(com.draralio.testengine.entity.TestCaseResult source);

    /**
     * A missing end time means the case has not finished, so the status is RUNNING whatever the
     * stored result says. For example, SUCCESS with no end time yields RUNNING. Otherwise each
     * listed constant maps to the SDK constant of the same name.
     */
    default Result convertResult(com.draralio.testengine.entity.TestCaseResult source) {
        if (source.getEndTime() == null) {
            return Result.RUNNING;
        }

        ResultConstant resultConstant = source.getResult();
        switch (resultConstant) {
            case SUCCESS:
                return Result.SUCCESS;
            case FAILURE:
                return Result.FAILURE;
            case QUEUED:
                return Result.QUEUED;
            case RUNNING:
                return Result.RUNNING;
            case NOT_EXECUTED:
                return Result.NOT_EXECUTED;
            // Constants beyond the five listed throw IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Unsupported ResultConstant: " + resultConstant);
        }
    }
}
