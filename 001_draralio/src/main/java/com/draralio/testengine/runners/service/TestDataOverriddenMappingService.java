/*
 * Finds the overridden test-data mapping for a reference key in the current step, using the test
 * case and step held by the static state services. If the current test case is a step group, it
 * first looks for a mapping that matches both the enclosing step id and the current step id.
 * Otherwise, or if that finds nothing, it matches on the step id and key alone.
 */
package com.draralio.testengine.runners.service;

import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class TestDataOverriddenMappingService {

  public TestStepDataOverriddenMappingEntity findOverriddenMapping(String referenceKey) {
    log.debug("Finding overridden mappings for referenceKey {}", referenceKey);
    TestCaseEntity testCase = TestCaseStateService.getCurrentTestCase();
    TestCaseStepEntity testCaseStep = TestStepStateService.getCurrentStep();

    List<TestStepDataOverriddenMappingEntity> overriddenMappings =
      testCaseStep.getTestStepDataOverriddenMappings();
    // A null or empty list returns null here, so neither lookup ever streams a null list.
    if (overriddenMappings == null || overriddenMappings.isEmpty()) {
      log.debug("No overridden mapping found, returning null");
      return null;
    }

    if (testCase.getIsStepGroup()) {
      // The test case's step id is passed as the test case step id and the current step's id as
      // the step group step id, so a match needs both.
      TestStepDataOverriddenMappingEntity mapping = getOverriddenTestDataValueForStepGroupStep(
        testCase.getTestStepId(),
        testCaseStep.getId(),
        referenceKey,
        overriddenMappings
      );
      if (mapping != null) {
        log.debug("Found overridden mapping for StepGroup step");
        return mapping;
      }
    }

    // Matches the current step's id against the mapping's test case step id.
    return getOverriddenTestDataValueForTestCaseStep(
      testCaseStep.getId(),
      referenceKey,
      overriddenMappings
    );
  }

  public TestStepDataOverriddenMappingEntity getOverriddenTestDataValueForStepGroupStep(
    Long testCaseStepId,
    Long stepGroupStepId,
    String referenceKey,
    List<TestStepDataOverriddenMappingEntity> overriddenMappings) {
    log.debug("Getting overridden mapping for step group step {}", stepGroupStepId);
    // Objects.equals lets a null key or id match a null field; when several mappings match, list
    // order decides which one is returned.
    Optional<TestStepDataOverriddenMappingEntity> overrideMapping = overriddenMappings.stream()
      .filter(mapping -> Objects.equals(mapping.getTestCaseStepId(), testCaseStepId)
        && Objects.equals(mapping.getStepGroupStepId(), stepGroupStepId)
        && Objects.equals(mapping.getReferenceKey(), referenceKey))
      .findFirst();

    return overrideMapping.orElse(null);
  }

  public TestStepDataOverriddenMappingEntity getOverriddenTestDataValueForTestCaseStep(
    Long testCaseStepId,
    String referenceKey,
    List<TestStepDataOverriddenMappingEntity> overriddenMappings) {
    log.debug("Getting overridden mapping for testcase step {}", testCaseStepId);
    // The step group step id is not checked here, so a mapping with any value there still matches.
    Optional<TestStepDataOverriddenMappingEntity> overrideMapping = overriddenMappings.stream()
      .filter(mapping -> Objects.equals(mapping.getTestCaseStepId(), testCaseStepId)
        && Objects.equals(mapping.getReferenceKey(), referenceKey))
      .findFirst();

    return overrideMapping.orElse(null);
  }
}
