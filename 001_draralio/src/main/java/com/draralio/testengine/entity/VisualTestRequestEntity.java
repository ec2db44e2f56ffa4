/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for every field. The
 * class holds no logic; it only carries ids, result, image and viewport together in one request.
 */
package com.draralio.testengine.entity;

import lombok.Data;

/**
 * One step's screenshot sent for visual comparison.
 */
@Data
public class VisualTestRequestEntity {
  private Long runId;
  private Long envRunId;
  private Long testCaseResultId;
  private Long stepGroupHostCaseResultId;
  private Long stepId;
  private String uuid;
  private String stepHierarchy;
  private ResultConstant result;
  private String action;
  private String screenshotName;
  private String imagePath;
  private ViewPortRect viewPortRect;
  private String parentLoopIterationName;
  private Long parentLoopTestDataId;
}
