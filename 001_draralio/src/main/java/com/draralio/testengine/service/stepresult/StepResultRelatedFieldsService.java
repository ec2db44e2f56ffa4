/*
 * Syncs uploaded step results with the web app. Step results in SUBMITTED state are posted as
 * related-field requests. The returned entities are stored in the per-test-case-result map from
 * TestCaseStateService, keyed by step uuid. The apiStepResultId from that map is then copied onto
 * every step result in the pages. Because the map outlives one batch, results posted in earlier
 * calls still get their ids. Separately, completed step results are written as JSON rows to the
 * analytics spill buffer, and failures there are only logged.
 */
package com.draralio.testengine.service.stepresult;

import com.draralio.testengine.dto.analytics.DimTestStepResultDTO;
import com.draralio.testengine.entity.StepResultRelatedFieldsRequestEntity;
import com.draralio.testengine.entity.StepResultRelatedFieldsResponse;
import com.draralio.testengine.entity.StepResultRelatedFieldsResponseEntity;
import com.draralio.testengine.entity.StepResultUploadStatus;
import com.draralio.testengine.entity.StepResultsPage;
import com.draralio.testengine.entity.StepResultsUploadData;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.mapper.TestStepResultMapper;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.analytics.AnalyticsEventSpillBuffer;
import com.draralio.testengine.service.state.TestCaseStateService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class StepResultRelatedFieldsService {

  /**
   * A shared mapper that turns dimension DTOs into JSON rows.
   */
  private static final ObjectMapperService objectMapperService = new ObjectMapperService();

  /**
   * Expects data.getTestCaseResult() to be non-null. Analytics buffering runs before the post,
   * whether or not anything is submitted.
   */
  public static void updateStepResultRelatedEntities(StepResultsUploadData data) {
    Long testCaseResultId = data.getTestCaseResult().getId();
    List<StepResultsPage> stepResultsPages = data.getStepResultsPages();

    if (testCaseResultId == null) {
      log.warn("Not updating related entities as testCaseResultId is null, taskRequest={}", data);
      return;
    }

    List<TestCaseStepResult> toBeUpdatedStepResults = getSubmittedStateStepResults(stepResultsPages);

    bufferDimStepResultRows(data, stepResultsPages);

    if (!toBeUpdatedStepResults.isEmpty()) {
      List<StepResultRelatedFieldsRequestEntity> relatedFieldsEntities = createRelatedFieldsEntities(toBeUpdatedStepResults);
      StepResultRelatedFieldsResponse response = StepResultCommunicationService.postStepResultRelatedFieldsEntities(relatedFieldsEntities);

      // A null response returns before the assignment loop, so no step result in this batch gets
      // an id, even ones already in the map.
      if (response == null) {
        log.debug("Response from WebApp is null, So exiting from method");
        return;
      }

      List<StepResultRelatedFieldsResponseEntity> responseEntities = response.getRelatedFieldsEntities();
      putToRelatedFieldsEntityMap(responseEntities, testCaseResultId);
    }

    // Covers every step result, not just the submitted ones, so ids stored by earlier batches are
    // applied too.
    for (StepResultsPage page : stepResultsPages) {
      for (TestCaseStepResult stepResult : page.getStepResults()) {
        assignRelatedFieldsToStepResult(stepResult, testCaseResultId);
      }
    }
  }

  /**
   * Looks up by step uuid. A result with no entry keeps its current apiStepResultId.
   */
  public static void assignRelatedFieldsToStepResult(TestCaseStepResult stepResult, Long testCaseResultId) {
    Map<String, StepResultRelatedFieldsResponseEntity> relatedFieldsEntityMap = TestCaseStateService.getRelatedFieldsEntityMap(testCaseResultId);
    StepResultRelatedFieldsResponseEntity relatedFieldsEntity = relatedFieldsEntityMap.get(stepResult.getUuid());
    if (relatedFieldsEntity != null) {
      stepResult.setApiStepResultId(relatedFieldsEntity.getApiStepResultId());
    }
  }

  /**
   * Only results whose result is completed become rows. Each is mapped to a related-fields
   * request, then to a dimension DTO tagged with the tenant ids, then serialized. Rows that
   * serialize to null are dropped. Any exception is logged, so the upload continues.
   */
  private static void bufferDimStepResultRows(StepResultsUploadData data, List<StepResultsPage> pages) {
    try {
      AnalyticsEventSpillBuffer buffer = TestDeviceRunner.getAnalyticsBuffer();
      if (buffer == null) {
        log.warn("Analytics buffer not available; skipping dim_test_step_results buffering for TCR {}",
            data.getTestCaseResult().getId());
        return;
      }
      // String.valueOf turns a null tenant id into the text "null" rather than failing.
      String tenantTsid = String.valueOf(
          TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantTsid());
      String tenantId = String.valueOf(
          TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId());
      new ObjectMapperService();

      List<String> rows = pages.stream()
          .flatMap(page -> page.getStepResults().stream())
          .filter(res -> res.getResult() != null && res.getResult().isCompleted())
          .map(res -> {
            StepResultRelatedFieldsRequestEntity re = TestStepResultMapper.INSTANCE.mapRelatedEntities(res);
            DimTestStepResultDTO dto = TestStepResultMapper.INSTANCE.mapToDimDTO(re);
            dto.setTenantTsid(tenantTsid);
            dto.setTenantId(tenantId);
            return objectMapperService.writeValueAsString(dto);
          })
          .filter(Objects::nonNull)
          .collect(Collectors.toList());

      if (!rows.isEmpty()) {
        buffer.appendDimStepResultRows(rows);
        log.debug("Buffered {} dim_test_step_results rows for TCR {}",
            rows.size(), data.getTestCaseResult().getId());
      }
    } catch (Exception e) {
      log.warn("Failed to buffer dim_test_step_results for TCR {}",
          data.getTestCaseResult().getId(), e);
    }
  }

  /**
   * One request per step result, in input order.
   */
  private static List<StepResultRelatedFieldsRequestEntity> createRelatedFieldsEntities(List<TestCaseStepResult> toBeUpdatedStepResults) {
    List<StepResultRelatedFieldsRequestEntity> relatedFieldsEntities = new ArrayList<>();
    for (TestCaseStepResult stepResult : toBeUpdatedStepResults) {
      StepResultRelatedFieldsRequestEntity relatedFieldsEntity = TestStepResultMapper.INSTANCE.mapRelatedEntities(stepResult);
      relatedFieldsEntities.add(relatedFieldsEntity);
    }
    return relatedFieldsEntities;
  }

  /**
   * Walks all pages in order and keeps only results whose upload status is SUBMITTED.
   */
  private static List<TestCaseStepResult> getSubmittedStateStepResults(List<StepResultsPage> stepResultsPages) {
    List<TestCaseStepResult> toBeUpdatedStepResults = new ArrayList<>();
    for (StepResultsPage page : stepResultsPages) {
      for (TestCaseStepResult stepResult : page.getStepResults()) {
        if (stepResult.getUploadStatus() == StepResultUploadStatus.SUBMITTED) {
          toBeUpdatedStepResults.add(stepResult);
        }
      }
    }
    return toBeUpdatedStepResults;
  }

  /**
   * Entries go into the shared map. A uuid seen again overwrites the earlier entry.
   */
  private static void putToRelatedFieldsEntityMap(List<StepResultRelatedFieldsResponseEntity> responseEntities, Long testCaseResultId) {
    Map<String, StepResultRelatedFieldsResponseEntity> relatedFieldsEntityMap = TestCaseStateService.getRelatedFieldsEntityMap(testCaseResultId);
    responseEntities.forEach(entity -> relatedFieldsEntityMap.put(entity.getUuid(), entity));
  }
}
