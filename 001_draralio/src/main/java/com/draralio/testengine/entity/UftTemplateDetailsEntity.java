/*
 * Pairs a method name with its keyword parameters; getters come from Lombok, setters are hand
 * written, and toString covers both.
 */
package com.draralio.testengine.entity;

import lombok.Getter;
import lombok.ToString;

@ToString
public class UftTemplateDetailsEntity {

  @Getter
  private String methodName;

  @Getter
  private KeywordEntity methodParams;

  public void setMethodName(String methodName){
    this.methodName = methodName;
  }

  public void setMethodParams(KeywordEntity methodParams) {
    this.methodParams = methodParams;
  }
}
