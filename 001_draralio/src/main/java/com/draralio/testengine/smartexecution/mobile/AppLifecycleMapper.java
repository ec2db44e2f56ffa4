/*
 * Converts Appium application states to AppLifecycle. Null maps to UNKNOWN, and both background
 * variants, including suspended, fold into BACKGROUND; every other state maps one to one.
 */
package com.draralio.testengine.smartexecution.mobile;

import io.appium.java_client.appmanagement.ApplicationState;

final class AppLifecycleMapper {

    private AppLifecycleMapper() {
    }

    static AppLifecycle from(ApplicationState reported) {
        if (reported == null) {
            return AppLifecycle.UNKNOWN;
        }
        return switch (reported) {
            case RUNNING_IN_FOREGROUND -> AppLifecycle.FOREGROUND;
            case RUNNING_IN_BACKGROUND, RUNNING_IN_BACKGROUND_SUSPENDED -> AppLifecycle.BACKGROUND;
            case NOT_RUNNING -> AppLifecycle.NOT_RUNNING;
            case NOT_INSTALLED -> AppLifecycle.NOT_INSTALLED;
        };
    }

}
