package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

/**
 * A Windows element described by its properties.
 */
@Data
public class WindowsElementDetailsEntity {
  private List<WindowsElementProperty> elementProperties;
}
