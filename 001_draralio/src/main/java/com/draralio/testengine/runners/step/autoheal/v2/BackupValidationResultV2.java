package com.draralio.testengine.runners.step.autoheal.v2;

import com.draralio.testengine.entity.autoheal.BackupLocator;
import com.draralio.testengine.runners.step.autoheal.ValidatedLocatorResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

/**
 * <h1>BackupValidationResultV2</h1>
 *
 * <p>The validator's return value: the validated locator response, an optional temporary primary
 * locator, the anchoring locators, the per-host agreeing locators and the locators that were not
 * supported.
 */
@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
public class BackupValidationResultV2 {

    /**
     * Starts as an empty response, so callers never see null here even when validation finds
     * nothing.
     */
    ValidatedLocatorResponse validated = new ValidatedLocatorResponse();
    BackupLocator tempPrimary;
    final List<BackupLocator> anchoredBy = new ArrayList<>();
    /**
     * Keyed by host order; order numbers with no agreeing locator have no entry.
     */
    final Map<Integer, List<BackupLocator>> hostAgreement = new HashMap<>();

    /** Host backup locators that could not be evaluated, grouped by host order. */
    final Map<Integer, List<BackupLocator>> unsupportedHostLocators = new HashMap<>();

    /**
     * Element-level locators that could not be evaluated, kept apart from host ones.
     */
    final List<BackupLocator> unsupportedLeafLocators = new ArrayList<>();

    /**
     * True only when a temporary primary locator was set.
     */
    public boolean hasTempPrimary() {
        return tempPrimary != null;
    }
}
