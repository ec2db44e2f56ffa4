/*
 * Jackson reads it from JSON and drops every property except result.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Result of a prerequisite run.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PreRequisiteResultEntity {
  private ResultConstant result;
}
