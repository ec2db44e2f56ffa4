package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

/**
 * Xpaths tried when self-healing an element: the old one, the new one and the candidates.
 */
@Data
public class SelfHealMetaData {
  private String previousXpath;
  private String updatedXpath;
  private List<String> priorityXpaths;
  private List<String> possibleXpaths;
}
