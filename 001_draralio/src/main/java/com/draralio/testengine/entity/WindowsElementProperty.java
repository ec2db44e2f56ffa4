package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One name/value property of a Windows element.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WindowsElementProperty {
  private String name;
  private String value;
}
