/*
 * Device details for an accessibility request, with screen size as strings and density as a
 * number; Lombok generates the accessors.
 */
package com.draralio.testengine.entity.accessibilityTesting;

import lombok.Data;

@Data
public class AccessibilityServiceDeviceRequestEntity {
  private String deviceName;
  private String packageName;
  private String bundleId;
  private String deviceWidth;
  private String deviceHeight;
  private long screenDensity;
}
