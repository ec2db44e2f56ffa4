package com.draralio.testengine.entity;

import lombok.Data;

/**
 * A device to fall back to when the environment's own device cannot be allocated.
 */
@Data
public class BackupDeviceEntity {
  private Long id;
  private String platformDeviceId;
  private WebDriverSettingsDTO webDriverSettings;
}
