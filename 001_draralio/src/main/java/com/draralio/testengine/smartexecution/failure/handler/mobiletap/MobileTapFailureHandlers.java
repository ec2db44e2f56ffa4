/*
 * Hands out, unchanged and unfiltered, the list of every MobileActionFailureHandler bean Spring
 * injects, as the handler set for tap failures.
 */
package com.draralio.testengine.smartexecution.failure.handler.mobiletap;

import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileActionFailureHandler;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class MobileTapFailureHandlers {
  private final List<MobileActionFailureHandler> availableHandlers;

  /**
   * Returns the injected list itself rather than a filtered copy; deciding which handler applies
   * is left to the caller.
   */
  public List<MobileActionFailureHandler> forTap() {
    return availableHandlers;
  }
}
