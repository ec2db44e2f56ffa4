package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

@Data
public class WindowsAdvancedTemplateDetailsEntity {
  private String packageName;
  private String className;
  private String methodName;
  private KeywordEntity methodParams;
  private List<WindowsElementDetailsEntity> elementDetails;
}
