/*
 * Step screenshot record that can nest child screenshots; toString leaves out the path and the
 * children.
 */
package com.draralio.testengine.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class TestStepScreenshotEntity {
  private Long id;
  private Integer index;
  private Integer position;
  @ToString.Exclude
  private String screenshotPath;
  @ToString.Exclude
  private List<TestStepScreenshotEntity> testCaseSteps = new ArrayList<>();
}
