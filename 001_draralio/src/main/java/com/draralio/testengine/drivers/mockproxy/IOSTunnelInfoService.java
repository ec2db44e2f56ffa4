package com.draralio.testengine.drivers.mockproxy;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import lombok.extern.log4j.Log4j2;

/**
 * Reads the routable host address for an iOS real device from the local tunnel info endpoint.
 *
 * <p>All failures return {@code null} so callers can fall through to other address discovery.
 */
@Log4j2
public class IOSTunnelInfoService {

  private static final String TUNNEL_URL = "http://localhost:28100/tunnel/%s";
  private static final ObjectMapper MAPPER = new ObjectMapper();

  private IOSTunnelInfoService() {}

  /**
   * Returns the device's tunnel {@code "Address"}, or {@code null} if the endpoint does not
   * answer with 200 or has no address for this device.
   */
  public static String getHostTunnelAddress(String udid) {
    try {
      URL url =
          new URI(String.format(TUNNEL_URL, udid))
              .toURL();
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      // Both timeouts are 2 s, so a missing tunnel service delays setup by about 4 s at most
      // before the host-IP fallback.
      conn.setConnectTimeout(2000);
      conn.setReadTimeout(2000);
      conn.setRequestMethod("GET");
      int status = conn.getResponseCode();
      if (status != 200) {
        log.debug("Tunnel info endpoint returned {} for device {}", status, udid);
        return null;
      }
      try (InputStream is = conn.getInputStream()) {
        JsonNode root = MAPPER.readTree(is);
        JsonNode address = root.get("Address");
        // Missing, JSON null and blank addresses all map to null so the caller tries the next
        // discovery method.
        if (address == null || address.isNull() || address.asText().isBlank()) {
          return null;
        }
        return address.asText();
      }
    } catch (Exception e) {
      log.debug("Tunnel info not available for device {}: {}", udid, e.getMessage());
      return null;
    }
  }
}
