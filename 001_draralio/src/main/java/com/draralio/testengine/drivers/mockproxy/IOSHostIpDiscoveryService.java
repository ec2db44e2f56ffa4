/*
 * Finds a host IPv4 address that IOSRealDeviceProxyConfigurator tries when the tunnel address
 * fails; the result is null when no interface qualifies or enumeration throws, and the caller
 * skips that path on null.
 */
package com.draralio.testengine.drivers.mockproxy;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class IOSHostIpDiscoveryService {

  private IOSHostIpDiscoveryService() {}

  // Prefers a 172.x.x.x address (treated as the USB-link address) on an up, non-loopback,
  // non-virtual interface; otherwise falls back to the first IPv4 address found.
  public static String discoverHostIp() {
    String fallback = null;
    try {
      for (NetworkInterface iface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        if (!iface.isUp() || iface.isLoopback() || iface.isVirtual()) continue;
        for (InterfaceAddress ia : iface.getInterfaceAddresses()) {
          if (!(ia.getAddress() instanceof Inet4Address)) continue;
          String ip = ia.getAddress().getHostAddress();
          if (ip.startsWith("172.")) {
            log.debug("Preferred USB-link host IP: {} on {}", ip, iface.getName());
            return ip;
          }
          // Only the first non-172 address is kept, so interface enumeration order decides the
          // fallback.
          if (fallback == null) fallback = ip;
        }
      }
    } catch (Exception e) {
      // An exception mid-scan still lets any fallback collected before it be returned.
      log.warn("Failed to enumerate network interfaces: {}", e.getMessage());
    }
    if (fallback != null) log.debug("Fallback host IP: {}", fallback);
    return fallback;
  }
}
