/*
 * Returns backup locators for an element and, separately, for its host elements.
 */
package com.draralio.testengine.entity.autoheal;

import java.util.List;

import lombok.Data;

@Data
public class BackupLocatorsResponseEntity {
    private List<BackupLocator> backupLocators;
    private List<BackupLocator> hostElementBackupLocators;
}
