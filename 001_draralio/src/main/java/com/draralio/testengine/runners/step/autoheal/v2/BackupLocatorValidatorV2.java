package com.draralio.testengine.runners.step.autoheal.v2;

import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.autoheal.BackupLocator;
import com.draralio.testengine.entity.autoheal.BackupLocatorsResponseEntity;
import com.draralio.testengine.enums.LocatorQuality;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.util.Comparator;

import lombok.extern.log4j.Log4j2;

/**
 * <h1>BackupLocatorValidatorV2</h1>
 *
 * <p>Validates backup locator candidates against the live application. The candidates are sorted
 * first, then handed to the mobile-native validator or the web validator, depending on the
 * application type of the current run.
 */
@Log4j2
public class BackupLocatorValidatorV2 {

    /**
     * Execution order: by quality rank ({@code OK}, then {@code WEAK}, then unverified, then
     * {@code FRAGILE}) and, within a rank, higher {@code verificationConsecutivePassCount} first.
     */
    public static final Comparator<BackupLocator> EXECUTION_ORDER =
            Comparator.comparingInt(
                            (BackupLocator b) -> qualityRank(b.getCodeNavQuality()))
                    .thenComparing(
                            b ->
                                    b.getVerificationConsecutivePassCount() == null
                                            ? 0
                                            : b.getVerificationConsecutivePassCount().intValue(),
                            Comparator.reverseOrder());

    /**
     * One validator of each kind per instance; the application type of the current run picks which
     * one is used on each call.
     */
    private final WebBackupLocatorValidatorV2 webValidator = new WebBackupLocatorValidatorV2();
    private final MobileBackupLocatorValidatorV2 mobileValidator =
            new MobileBackupLocatorValidatorV2();

    /**
     * Sorts the candidate lists in place before dispatch, so both validators and the caller see
     * them in execution order.
     */
    public BackupValidationResultV2 validate(BackupLocatorsResponseEntity candidates) {
        prepareCandidates(candidates);
        ApplicationType applicationType =
                TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
        if (ApplicationType.isMobileNative(applicationType)) {
            return mobileValidator.validate(candidates);
        }
        return webValidator.validate(candidates);
    }

    /**
     * Sorts the element backups by {@link #EXECUTION_ORDER}. Host backups are sorted by {@code
     * hostOrder} first, then by {@link #EXECUTION_ORDER} within a host.
     */
    private void prepareCandidates(BackupLocatorsResponseEntity candidates) {
        // Null lists are left as they are; only present lists are reordered.
        if (candidates.getBackupLocators() != null) {
            candidates.getBackupLocators().sort(EXECUTION_ORDER);
        }
        if (candidates.getHostElementBackupLocators() != null) {
            // Sorting by hostOrder first keeps each host level contiguous, and within a level the
            // strongest locators come first.
            candidates
                    .getHostElementBackupLocators()
                    .sort(
                            Comparator.comparingInt(BackupLocator::getHostOrder)
                                    .thenComparing(EXECUTION_ORDER));
        }
    }

    /**
     * Maps a {@link LocatorQuality} value to a sort rank (lower rank = tried first): {@code OK} 0,
     * {@code WEAK} 1, {@code FRAGILE} 3, and {@code null} or any other value 2.
     */
    public static int qualityRank(LocatorQuality quality) {
        // Unverified locators rank between WEAK and FRAGILE, so a known-fragile locator is tried
        // after one with no quality data.
        if (quality == null) {
            return 2;
        }
        return switch (quality) {
            case OK -> 0;
            case WEAK -> 1;
            case FRAGILE -> 3;
            default -> 2;
        };
    }
}
