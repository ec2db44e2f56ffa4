/*
 * Checks which backup locators for a mobile element still resolve to exactly one node in the
 * current screen. It reads the page source once, turns each locator into an XPath query through
 * MobileLocatorXpath, counts matches, and sorts each locator into the successful or failed list of
 * a ValidatedLocatorResponse.
 */
package com.draralio.testengine.runners.step.autoheal;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.autoheal.BackupLocator;
import com.draralio.testengine.entity.autoheal.BackupLocatorsResponseEntity;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class MobileBackupLocatorValidator implements BackupLocatorValidator {

    private static final int UNIQUE_MATCH_COUNT = 1;

    @Override
    public ValidatedLocatorResponse validate(BackupLocatorsResponseEntity backupLocators) {
        return fetchAndValidateBackupLocators(backupLocators);
    }

    protected ValidatedLocatorResponse fetchAndValidateBackupLocators(BackupLocatorsResponseEntity backupLocatorsResponse) {
        ValidatedLocatorResponse response = new ValidatedLocatorResponse();
        try {
            List<Integer> matchCounts = countMatchesByBackupLocators(backupLocatorsResponse);
            List<BackupLocator> backupLocators = backupLocatorsResponse.getBackupLocators();
            for (int i = 0; i < backupLocators.size(); i++) {
                BackupLocator backupLocator = backupLocators.get(i);
                // A locator matching zero nodes or several nodes counts as failed; only a single
                // match is accepted.
                if (matchCounts.get(i) == UNIQUE_MATCH_COUNT) {
                    response.getSuccessfulLocators().add(backupLocator);
                } else {
                    response.getFailedLocators().add(backupLocator);
                }
            }
        } catch (Exception e) {
            log.error("Error while validating mobile backup locators", e);
        }
        return response;
    }

    private List<Integer> countMatchesByBackupLocators(BackupLocatorsResponseEntity backupLocatorResponse) throws Exception {
        RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
        List<Integer> matchCounts = new ArrayList<>();
        // The page source is parsed once per validation and shared by every query;
        // try-with-resources closes the batch after counting.
        try (MobileXpathBatch batch = MobileXpathBatch.parse(driver.getPageSource())) {
            for (BackupLocator backupLocator : backupLocatorResponse.getBackupLocators()) {
                matchCounts.add(matchCountFor(batch, backupLocator));
            }
        }
        return matchCounts;
    }

    private int matchCountFor(MobileXpathBatch batch, BackupLocator backupLocator) {
        String query = toXpathQuery(backupLocator);
        // A null locator, an unknown type name, or a type with no XPath form gives a count of 0,
        // which sends the locator to the failed list.
        if (query == null)
            return 0;
        return batch.count(query);
    }

    private String toXpathQuery(BackupLocator backupLocator) {
        if (backupLocator == null)
            return null;
        LocatorType type = MobileLocatorXpath.parseType(backupLocator.getLocatorType());
        return MobileLocatorXpath.queryFor(type, backupLocator.getValue());
    }
}
