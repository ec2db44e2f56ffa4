package com.draralio.testengine.entity;

import lombok.Data;

/**
 * An element handed to an add-on step.
 */
@Data
public class KibbutzElementData {
  private String name;
}
