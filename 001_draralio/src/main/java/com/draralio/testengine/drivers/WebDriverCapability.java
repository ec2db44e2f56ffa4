package com.draralio.testengine.drivers;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One named driver capability, as the cloud API sends it in the web driver settings.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class WebDriverCapability {
  private String capabilityName;
  private Object capabilityValue;
}
