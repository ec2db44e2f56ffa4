/*
 * Defines only the two constants BROWSER_BASED and FULL_WINDOW_SCREEN, with no other data.
 */
package com.draralio.testengine.entity;

public enum ScreenshotMode {
    BROWSER_BASED, FULL_WINDOW_SCREEN;
}
