package com.draralio.testengine.entity.accessibilityTesting;

import com.draralio.testengine.enums.AccessibilityTestingStatus;

import lombok.Data;

/**
 * Body sent to an accessibility test's callback URL: the status plus the request's callback info.
 */
@Data
public class AccessibilityTestingCallBackRequest {
  private AccessibilityTestingStatus status;
  private CallBackData data = new CallBackData();

  @Data
  public static class CallBackData {
    private CallBackRequest request = new CallBackRequest();
  }

  @Data
  public static class CallBackRequest {
    private CallBackInfoEntity callbackInfo;
  }
}
