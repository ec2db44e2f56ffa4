package com.draralio.testengine.entity;

import lombok.Data;

/**
 * The part of a step's details sent with a step result's related fields.
 */
@Data
public class StepResultRelatedFieldsStepDetails {
  private Integer templateId;
}
