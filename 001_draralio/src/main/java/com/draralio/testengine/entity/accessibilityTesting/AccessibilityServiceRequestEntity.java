/*
 * Request for an accessibility check that bundles page source, image, device info, upload and
 * callback targets. Lombok @Data generates accessors, equals and toString.
 */
package com.draralio.testengine.entity.accessibilityTesting;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

@Data
public class AccessibilityServiceRequestEntity {
  private String platformName;
  private String pageSourceUrl;
  private AccessibilityServiceDeviceRequestEntity deviceInfo;
  private String imageUrl;
  private String resultUploadUrl;
  private CallBackInfoEntity callbackInfo;

  /**
   * When Jackson deserializes, the JSON key accessibilityServerUrl also fills this field.
   */
  @JsonAlias("accessibilityServerUrl")
  private String accessibilitySubmissionBaseUrl;

}
