package com.draralio.testengine.smartexecution.model;

import java.util.List;

/**
 * The fingerprint of an element: its locators and its containment chain.
 *
 * <p>The host chain runs outermost host first; {@code level} counts down to 0 at the leaf. Level 0 is the leaf scope, where the targeted
 * element itself is searched for: an element hosted k deep has hosts at levels k (outermost) down to 1 (innermost).
 */
public record ElementRecord(
        Long recordId,
        String name,
        LocatorSpec primary,
        LocatorSpec temporaryPrimary,
        List<LocatorSpec> backupLocators,
        List<HostRecord> hosts,
        boolean healEnabled) {

    /**
     * The lists are copied so the record stays immutable, and null becomes an empty list. The
     * level check runs after the copy.
     */
    public ElementRecord {
        if (primary == null) {
            throw new IllegalArgumentException("Primary locator is required for element " + name);
        }
        backupLocators = backupLocators == null ? List.of() : List.copyOf(backupLocators);
        hosts = hosts == null ? List.of() : List.copyOf(hosts);
        requireDescendingLevels(hosts);
    }

    public boolean isHosted() {
        return !hosts.isEmpty();
    }

    public boolean hasTemporaryPrimary() {
        return temporaryPrimary != null;
    }

    /**
     * The host closest to the element, {@code null} when the element is not hosted.
     */
    public HostRecord innermostHost() {
        // The last entry in the list, at level 1.
        return hosts.isEmpty() ? null : hosts.get(hosts.size() - 1);
    }

    /**
     * True when the target's own search scope is a shadow root. False for unhosted elements.
     */
    public boolean leafScopeIsShadow() {
        HostRecord innermost = innermostHost();
        return innermost != null && innermost.type().isShadowHost();
    }

    private static void requireDescendingLevels(List<HostRecord> hosts) {
        for (int index = 0; index < hosts.size(); index++) {
            // Levels run from size down to 1. For example, 3 hosts must carry levels 3, 2 and 1 in
            // that order.
            int expected = hosts.size() - index;
            if (hosts.get(index).level() != expected) {
                throw new IllegalArgumentException("Host chain must run outermost first; expected level "
                        + expected + " at position " + index + " but found " + hosts.get(index).level());
            }
        }
    }
}
