package com.draralio.sdk;

import lombok.Data;

/**
 * A name/value property that identifies a Windows element.
 */
@Data
public class WindowsElementProperty {
  private String name;
  private String value;
}
