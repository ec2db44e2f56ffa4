package com.draralio.kibbutzrunner.request;

import java.net.URL;

import com.draralio.kibbutzrunner.enums.DriverSessionType;

import lombok.Data;

/**
 * Driver session the add-on joins instead of opening its own.
 */
@Data
public class DriverSessionRequest {
  private Boolean reJoinSession;
  private String driverSessionId;
  private URL remoteServerUrl;
  private DriverSessionType driverSessionType;
}
