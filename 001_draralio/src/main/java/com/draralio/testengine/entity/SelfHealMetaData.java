package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

@Data
public class SelfHealMetaData {
  private String previousXpath;
  private String updatedXpath;
  private List<String> priorityXpaths;
  private List<String> possibleXpaths;
}
