/*
 * Converts test step results and related entities into DTOs and copies through MapStruct, which
 * generates the implementation from these declarations plus the default helper methods. Generated
 * mappings call the helpers through expression strings: getDuration and mapErrorType feed
 * mapToStepResultDTO, getDimDuration feeds mapToDimDTO, and mapForLoopCondition feeds
 * mapForLoopMetadata. The generated class is a Spring bean, and INSTANCE is a separately created
 * instance for code outside Spring. Because expressions are plain Java inside strings, renaming a
 * helper or getter breaks compilation of the generated class rather than of this interface.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.dto.ForLoopConditionDTO;
import com.draralio.testengine.dto.ForLoopTestDataProfileDTO;
import com.draralio.testengine.dto.LoopDataMapDTO;
import com.draralio.testengine.dto.StepResultForLoopMetadataDTO;
import com.draralio.testengine.dto.StepResultMetadataTestStepDTO;
import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.dto.analytics.DimTestStepResultDTO;
import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.StepDetails;
import com.draralio.testengine.entity.StepResultForLoopMetadataEntity;
import com.draralio.testengine.entity.StepResultRelatedFieldsRequestEntity;
import com.draralio.testengine.entity.StepResultRelatedFieldsStepDetails;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.VisualTestRequestEntity;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.NullValuePropertyMappingStrategy;
import org.mapstruct.ReportingPolicy;
import org.mapstruct.factory.Mappers;

/**
 * Target properties without a matching source are silently left unset. With the ALWAYS check,
 * generated code tests each source value for null before calling a setter, so null sources leave
 * target defaults in place.
 */
@Mapper(componentModel = "spring",
        unmappedTargetPolicy = ReportingPolicy.IGNORE,
        nullValuePropertyMappingStrategy = NullValuePropertyMappingStrategy.IGNORE,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)

public interface TestStepResultMapper {

  TestStepResultMapper INSTANCE = Mappers.getMapper(TestStepResultMapper.class);

  /**
   * Maps element by element through copyStepResult into a new list; a null input list yields null.
   */
  List<TestCaseStepResult> copyStepResults(List<TestCaseStepResult> stepResults);

  TestCaseStepResult copyStepResult(TestCaseStepResult stepResult);

  /**
   * Each element goes through mapToStepResultDTO, so the duration and errorType expressions apply
   * to every DTO in the list.
   */
  List<TestStepResultDTO> mapToStepResultDTOs(List<TestCaseStepResult> stepResults);

  @Mappings({
          // Duration is computed rather than copied, and errorType becomes the name of the
          // matching ErrorCodes constant, both through the helpers below.
          @Mapping(target = "duration", expression = "java(getDuration(stepResult))"),
          @Mapping(target = "errorType", expression = "java(mapErrorType(stepResult))")
  })
  TestStepResultDTO mapToStepResultDTO(TestCaseStepResult stepResult);

  /**
   * Returns null when there is no code or when getByErrorCode finds no constant for it; the code
   * is narrowed with intValue before the lookup.
   */
  default String	mapErrorType(TestCaseStepResult stepResult) {
    if(stepResult.getErrorCode() == null) return null;
    ErrorCodes errorType = ErrorCodes.getByErrorCode(stepResult.getErrorCode().intValue());
    if(errorType == null) return null;
    return errorType.toString();
  }

  TestStepResultDTO copy(TestStepResultDTO stepResultDTO);

  /**
   * Reuses mapErrorType so the related-fields entity carries the same error name the DTO would.
   */
  @Mapping(target = "errorType", expression = "java(mapErrorType(stepResult))")
  StepResultRelatedFieldsRequestEntity mapRelatedEntities (TestCaseStepResult stepResult);

  @Mappings({
      // uuid becomes stepResultUuid, and enum results become their name strings. Times become
      // epoch milliseconds via getTime. The two audit timestamps each read the clock at mapping
      // time, so they can differ by a millisecond. isDeletedInProduct is a constant false, and
      // tenantTsid is left for the caller to fill.
      @Mapping(target = "stepResultUuid", source = "uuid"),
      @Mapping(target = "resultEnum", expression = "java(e.getResult() != null ? e.getResult().name() : null)"),
      @Mapping(target = "conditionalResultEnum",expression = "java(e.getConditionalResult() != null ? e.getConditionalResult().name() : null)"),
      @Mapping(target = "startTime", expression = "java(e.getStartTime() != null ? e.getStartTime().getTime() : null)"),
      @Mapping(target = "endTime",   expression = "java(e.getEndTime() != null ? e.getEndTime().getTime() : null)"),
      @Mapping(target = "duration", expression = "java(getDimDuration(e))"),
      @Mapping(target = "createdAtEpoch",expression = "java(System.currentTimeMillis())"),
      @Mapping(target = "updatedAtEpoch",expression = "java(System.currentTimeMillis())"),
      @Mapping(target = "isDeletedInProduct",constant = "false"),
      @Mapping(target = "tenantTsid", ignore = true)
  })
  DimTestStepResultDTO mapToDimDTO(StepResultRelatedFieldsRequestEntity e);

  /**
   * Returns a primitive long that is never negative: 0 when either time is missing, otherwise end
   * minus start clamped at 0. Example: start 1000, end 4500 gives 3500; start 5000, end 3000 gives
   * 0.
   */
  default long getDimDuration(StepResultRelatedFieldsRequestEntity e) {
    if (e.getStartTime() == null || e.getEndTime() == null) {
      return 0L;
    }
    return Math.max(e.getEndTime().getTime() - e.getStartTime().getTime(), 0L);
  }

  StepResultRelatedFieldsStepDetails mapRelatedFieldsStepDetails (StepDetails stepDetails);

  /**
   * The conditions are converted by the default mapForLoopCondition rather than by a generated
   * method.
   */
  @Mapping(target = "forLoopConditions", expression = "java(mapForLoopCondition(" +
          "forLoopMetadataEntity.getForLoopConditions()))")
  StepResultForLoopMetadataDTO mapForLoopMetadata(StepResultForLoopMetadataEntity forLoopMetadataEntity);
   @Mappings({
          // stepId comes from testCaseStepId. action and viewPortRect are read one level down and
          // become null when stepDetails or metadata is absent.
          @Mapping(target = "stepId", source = "testCaseStepId"),
          @Mapping(target = "action", expression = "java(stepResult.getStepDetails() != null " +
                  "? stepResult.getStepDetails().getAction() : null)"),
           @Mapping(target = "viewPortRect", expression = "java(stepResult.getMetadata() != null " +
                   "? stepResult.getMetadata().getViewPortRect() : null)"),
  })
  VisualTestRequestEntity mapVisualTestRequestEntity (TestCaseStepResult stepResult);

  @Mappings({
          // Both values come from stepDetails. Without it, dataMap is null while ignoreStepResult
          // falls back to false.
          @Mapping(target = "dataMap", expression = "java(stepEntity.getStepDetails() != null " +
                  "? stepEntity.getStepDetails().getDataMap() " +
                  ": null)"),
          @Mapping(target = "ignoreStepResult", expression = "java(stepEntity.getStepDetails() != null " +
                  "? stepEntity.getStepDetails().getIgnoreStepResult() " +
                  ": false)"),
  })
  StepResultMetadataTestStepDTO mapMetadataTestStep (TestCaseStepEntity stepEntity);

  /**
   * Returns null for a null condition. Otherwise the test data profile and both operands are
   * always created, even when their source fields are null, so callers get empty nested DTOs
   * rather than nulls. Param types become enum names, and isEncrypted is set only when the
   * matching data map exists.
   */
  default ForLoopConditionDTO mapForLoopCondition(ForLoopConditionsEntity condition){
    ForLoopConditionDTO conditionDTO = new ForLoopConditionDTO();
    if(condition == null){
      return null;
    }
    conditionDTO.setIterationType(condition.getIterationType());
    conditionDTO.setOperator(condition.getOperator());

    ForLoopTestDataProfileDTO tdp = new ForLoopTestDataProfileDTO();
    tdp.setId(condition.getTestDataProfileId());
    tdp.setValue(condition.getTestDataName());
    conditionDTO.setTestDataProfile(tdp);

    LoopDataMapDTO leftData = new LoopDataMapDTO();
    String leftParamType = condition.getLeftParamType() != null ? condition.getLeftParamType().name(): null;
    leftData.setType(leftParamType);
    leftData.setValue(condition.getLeftParamValue());
    if (condition.getLeftDataMap() != null) {
      leftData.setIsEncrypted(condition.getLeftDataMap().getIsEncrypted());
    }
    conditionDTO.setLeftData(leftData);

    LoopDataMapDTO rightData = new LoopDataMapDTO();
    String rightParamType = condition.getRightParamType() != null ? condition.getRightParamType().name(): null;
    rightData.setType(rightParamType);
    rightData.setValue(condition.getRightParamValue());
    if (condition.getRightDataMap() != null) {
      rightData.setIsEncrypted(condition.getRightDataMap().getIsEncrypted());
    }
    conditionDTO.setRightData(rightData);

    return conditionDTO;
  }

  /**
   * Returns 0 when the step result or either time is null, or when the end time is exactly epoch
   * 0. Unlike getDimDuration, the result is not clamped: start 4000, end 1000 gives -3000.
   */
  default Long getDuration(TestCaseStepResult stepResult) {
    if (stepResult == null || stepResult.getStartTime() == null || stepResult.getEndTime() == null) {
      return 0L;
    }

    if (stepResult.getEndTime().getTime() == 0) {
      return 0L;
    }

    return stepResult.getEndTime().getTime() - stepResult.getStartTime().getTime();
  }
}
