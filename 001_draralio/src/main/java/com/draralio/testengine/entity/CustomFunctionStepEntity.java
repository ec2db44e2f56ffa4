package com.draralio.testengine.entity;

import java.util.Map;

import lombok.Data;

/**
 * The custom function a step calls: class, function, where its binary is and its arguments.
 */
@Data
public class CustomFunctionStepEntity {
  private String className;
  private String functionName;
  private String binaryFileUrl;
  private String type;
  private Map<String, String> arguments;
  private Map<String, String> argumentTypes;
}
