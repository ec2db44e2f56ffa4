/*
 * Holds the list of per-step results, with a getter and setter generated by Lombok.
 */
package com.draralio.testengine.entity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.log4j.Log4j2;

@Log4j2
public class TestCaseStepResults {

  @Getter
  @Setter
  private List<TestCaseStepResult> testStepResults;
}
