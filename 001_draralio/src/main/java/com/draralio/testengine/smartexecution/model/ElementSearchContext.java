package com.draralio.testengine.smartexecution.model;

import org.openqa.selenium.SearchContext;

/**
 * Where a search is happening: the scope to search from, how many host levels remain to descend, and whether the scope itself is
 * a shadow root.
 *
 * <p>Level counts down to 0 at the leaf scope.
 */
public record ElementSearchContext(
        SearchContext scope,
        int level,
        boolean shadowScoped,
        String description) {

    private static final String PAGE_ROOT = "page root";

    public ElementSearchContext {
        if (scope == null) {
            throw new IllegalArgumentException("Search scope is required");
        }
        // A negative level would mean descending past the leaf scope.
        if (level < 0) {
            throw new IllegalArgumentException("Level counts down to 0, but was " + level);
        }
    }

    /**
     * Not shadow-scoped, since the page root is never a shadow root. hostsToEnter must not be
     * negative.
     */
    public static ElementSearchContext pageRoot(SearchContext driver, int hostsToEnter) {
        return new ElementSearchContext(driver, hostsToEnter, false, PAGE_ROOT);
    }

    /**
     * The scope one host deeper.
     */
    public ElementSearchContext entered(SearchContext narrowed, HostRecord host) {
        // Entering a scope at level 0 makes the level -1, which the constructor rejects. The
        // description grows with each entry, for example "page root > host".
        return new ElementSearchContext(
                narrowed,
                level - 1,
                host.type().isShadowHost(),
                description + " > " + host.describe());
    }

    public boolean isLeafScope() {
        return level == 0;
    }

    /**
     * True when {@code locator} can be used inside this scope. A shadow-scoped scope accepts only locators usable in shadow scope.
     */
    public boolean supports(LocatorSpec locator) {
        // Scopes that are not shadow-scoped accept every locator.
        return !shadowScoped || locator.usableInShadowScope();
    }
}
