package com.draralio.testengine.entity;

import java.util.Map;

import lombok.Data;

@Data
public class CustomFunctionStepEntity {
  private String className;
  private String functionName;
  private String binaryFileUrl;
  private TestStepType type;
  private Map<String, String> arguments;
  private Map<String, String> argumentTypes;
}
