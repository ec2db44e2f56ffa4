/*
 * Picks the iOS command executor by device kind, looking the bean up in the Spring context on each
 * call: emulators get the bean named "xcrunDeviceService", other devices get "gideviceService".
 */
package com.draralio.testengine.factory;

import com.draralio.testengine.mobile.ios.GideviceService;
import com.draralio.testengine.mobile.ios.IosDeviceCommandExecutor;
import com.draralio.testengine.mobile.ios.XcrunDeviceService;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.WebApplicationContext;

@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class IosCommandServiceFactory {
  private final WebApplicationContext context;

  public IosDeviceCommandExecutor getIosDeviceCommandExecutor(Boolean isEmulator) {
    // The Boolean is unboxed here, so a null argument throws NullPointerException, and a bean of
    // another type fails the cast with ClassCastException.
    if (isEmulator) {
      return (XcrunDeviceService) context.getBean("xcrunDeviceService");
    } else {
      return (GideviceService) context.getBean("gideviceService");
    }
  }
}
