package com.draralio.kibbutzrunner.request;

import com.draralio.kibbutzrunner.enums.FindByType;

import lombok.Data;

/**
 * An element of the step: its locator and how to find it.
 */
@Data
public class ElementPropertiesRequest {
  private String uiIdentifierDefinition;
  private FindByType findByType;
}
