/*
 * Carries a captured page source and the run, result, step and element it belongs to, plus details
 * of any healed locator.
 */
package com.draralio.testengine.entity;

import com.draralio.testengine.entity.autoheal.computeruse.HostChainDomBundle;

import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class PageSourceUploadTaskRequest {
  private String pageSource;
  private String stepResultUuid;
  private Long testCaseResultId;
  private Long runId;
  private Long elementId;
  private Boolean isLearnedElement;
  private Boolean isAgentHealed;
  private String healedLocatorType;
  private String healedLocatorValue;
  private HostChainDomBundle hostChainDomBundle;
  /**
   * Marked transient, so Java serialization skips it, and Lombok leaves it out of equals and
   * hashCode.
   */
  private transient Map<String, String> threadContextMap;
}
