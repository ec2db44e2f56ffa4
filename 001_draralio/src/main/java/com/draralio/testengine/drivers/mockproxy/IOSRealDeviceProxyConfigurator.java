package com.draralio.testengine.drivers.mockproxy;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.mobile.ios.GideviceService;
import com.draralio.testengine.runners.TestDeviceRunner;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;

/**
 * Consolidates all real-device iOS proxy configuration in one place.
 *
 * <p><b>Supervised (supervision p12 configured):</b> runs the gidevice http proxy command, first
 * against the device's tunnel address and then against a discovered host IP.
 *
 * <p><b>Otherwise, or if that fails:</b> checks for a pre-installed proxy profile via the profile
 * list command. If found, the proxy is considered active; if not, logs a warning.
 */
@Log4j2
public class IOSRealDeviceProxyConfigurator {

  /** iOS proxy config profile identifier pre-installed on the test device. */
  private static final String PROXY_PROFILE_ID = "Go-iOS.CD15976B-E205-4213-9B8E-FDAA5FAB1C22";

  private static final ObjectMapper MAPPER = new ObjectMapper();

  // TRUE only when the supervised proxy was applied on this thread; otherwise unset.
  private static final ThreadLocal<Boolean> supervisedProxyInstalled = new ThreadLocal<>();

  private IOSRealDeviceProxyConfigurator() {}

  /**
   * Configures the iOS real device proxy so traffic flows through the given local proxy port.
   *
   * <p>Order: supervised http proxy via tunnel address → via host IP → profile list check + warn.
   *
   * @param udid device UDID
   * @param proxyPort local port the mock proxy is listening on
   */
  public static void setup(String udid, int proxyPort) {
    EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
    String p12Path = envSettings.getIosSupervisionP12Path();
    String p12Password = envSettings.getIosSupervisionP12Password();
    // Supervision counts as configured only when a p12 path is set; the password alone has no
    // effect.
    boolean supervised = StringUtils.isNotBlank(p12Path);

    if (supervised) {
      // Preferred: the device's tunnel address reported by the local tunnel info endpoint.
      String tunnelAddress = IOSTunnelInfoService.getHostTunnelAddress(udid);
      // A null tunnel address skips straight to the host-IP attempt without running the command.
      if (tunnelAddress != null && runHttpProxy(udid, tunnelAddress, proxyPort, p12Path, p12Password)) {
        // Set only on success, so teardown removes the proxy only when this thread applied it.
        supervisedProxyInstalled.set(true);
        log.info("iOS real device proxy configured via tunnel IPv6 {} port {}", tunnelAddress, proxyPort);
        return;
      }
      // Fallback: host IP discovered by a local network interface scan.
      String hostIp = IOSHostIpDiscoveryService.discoverHostIp();
      if (hostIp != null && runHttpProxy(udid, hostIp, proxyPort, p12Path, p12Password)) {
        supervisedProxyInstalled.set(true);
        log.info("iOS real device proxy configured via host IP {} port {}", hostIp, proxyPort);
        return;
      }
      // Both supervised attempts failed; the profile check below still runs as a last resort.
      log.warn("Supervised http proxy failed for device {} — falling through to profile check", udid);
    }

    // ── Check for a pre-installed proxy profile ───────────
    if (hasPreInstalledProxyProfile(udid)) {
      log.info("Pre-installed proxy profile found on device {} - proxy active", udid);
    } else {
      log.warn(
          "Cannot configure mock proxy on iOS device {} - device is not supervised and no pre-installed proxy profile found. Mock headers will not be applied.",
          udid);
    }
  }

  /**
   * Removes the http-proxy config set during {@link #setup}. Safe to call multiple times and from
   * any teardown path. Only runs if supervised proxy setup succeeded ({@code supervisedProxyInstalled}
   * is true) — silent for paths that never applied a proxy.
   *
   * @param udid device UDID
   */
  public static void teardown(String udid) {
    // remove() runs on both paths so no stale flag stays on a pooled thread.
    if (!Boolean.TRUE.equals(supervisedProxyInstalled.get())) {
      supervisedProxyInstalled.remove();
      return;
    }
    // Cleared before the remove command, so a failed removal is not retried by a later teardown.
    supervisedProxyInstalled.remove();
    try {
      GideviceService gideviceService = new GideviceService();
      Process p = gideviceService.runDeviceCommand(gideviceService.getHttpProxyRemoveCommand(udid));
      p.waitFor();
      log.debug("iOS real device proxy removed for device {}", udid);
    } catch (Exception e) {
      log.warn("Failed to remove iOS real device proxy for device {}: {}", udid, e.getMessage());
    }
  }

  // ── Private helpers ───────────────────────────────────────────────────────

  /**
   * Runs the gidevice http proxy command. Returns true only on exit 0; otherwise logs the
   * command output.
   */
  private static boolean runHttpProxy(
      String udid, String host, int port, String p12Path, String p12Password) {
    try {
      GideviceService gideviceService = new GideviceService();
      String[] cmd = gideviceService.getHttpProxyCommand(udid, host, port, p12Path, p12Password);
      Process p = gideviceService.runDeviceCommand(cmd);
      int exitCode = p.waitFor();
      if (exitCode == 0) {
        return true;
      }
      // Output is read only after a non-zero exit, for the warning; on success it is discarded.
      String output = gideviceService.getProcessStreamResponse(p);
      log.warn("ios http proxy exited {} for device {}: {}", exitCode, udid, output);
    } catch (Exception e) {
      log.warn("ios http proxy failed for device {}: {}", udid, e.getMessage());
    }
    return false;
  }

  /**
   * Runs the profile list command and returns true iff a profile with {@link #PROXY_PROFILE_ID}
   * is present. Returns false on any error (parse failure, command failure, etc.) so the caller
   * can proceed to the warning path.
   */
  private static boolean hasPreInstalledProxyProfile(String udid) {
    try {
      GideviceService gideviceService = new GideviceService();
      Process p = gideviceService.runDeviceCommand(gideviceService.getProfileListCommand(udid));
      // The exit code is ignored; non-JSON output fails in readTree and is caught as false.
      p.waitFor();
      String output = gideviceService.getProcessStreamResponse(p);
      JsonNode root = MAPPER.readTree(output);
      // A non-array root, e.g. an error object, yields false rather than an exception.
      if (root.isArray()) {
        for (JsonNode profile : root) {
          JsonNode id = profile.get("PayloadIdentifier");
          // Matching is exact on PayloadIdentifier; profiles without that field are skipped.
          if (id != null && PROXY_PROFILE_ID.equals(id.asText())) {
            return true;
          }
        }
      }
    } catch (Exception e) {
      log.debug("Could not check profile list for device {}: {}", udid, e.getMessage());
    }
    return false;
  }
}
