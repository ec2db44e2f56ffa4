package com.draralio.testengine.smartexecution.mobile;

/**
 * Platform-neutral queries and actions about app and session state.
 */
public interface MobileStateOps {

    boolean isDeviceLocked();

    String foregroundApp();

    String appUnderTest();

    AppLifecycle appState();

    /** Activates the app under test. */
    boolean activateApp();

    String screenName();

    String screenSignature();

    String alertText();

    void acceptAlert();

    void dismissAlert();

    /**
     * Does not throw; failures are mapped to DEAD or ALIVE.
     */
    ServerHealth serverHealth();

    /** Asks the server for a view hierarchy at most this deep on the next snapshot. */
    void setSnapshotDepth(int depth);

    /**
     * True when the tree nesting reaches the configured depth, which is only a sign that it may
     * have been cut off.
     */
    boolean isTreeTruncated();
}
