/*
 * Contract for sorting fetched backup locators into accepted and rejected sets, plus accepted host
 * locators.
 */
package com.draralio.testengine.runners.step.autoheal;

import com.draralio.testengine.entity.autoheal.BackupLocatorsResponseEntity;

public interface BackupLocatorValidator {
    ValidatedLocatorResponse validate(BackupLocatorsResponseEntity backupLocatorsResponse);
}
