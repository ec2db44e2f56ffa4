package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

/**
 * The Java method a Windows advanced step calls, its parameters and the elements it uses.
 */
@Data
public class WindowsAdvancedTemplateDetailsEntity {
  private String packageName;
  private String className;
  private String methodName;
  private KeywordEntity methodParams;
  private List<WindowsElementDetailsEntity> elementDetails;
}
