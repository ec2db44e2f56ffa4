/*
 * Wraps the driver's alert switching so that reading, accepting or dismissing a dialog reports
 * failure as null or false rather than throwing. Each public call looks up the dialog afresh
 * through present, so no alert handle is kept between calls.
 */
package com.draralio.testengine.smartexecution.mobile;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Alert;
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.WebDriver;

/** Every call to the device is wrapped, so a refusal yields null or false instead of an exception. */
@Log4j2
final class AlertOps {

    private AlertOps() {
    }

    static String textOf(WebDriver driver) {
        Alert alert = present(driver);
        if (alert == null) {
            return null;
        }
        try {
            return alert.getText();
        } catch (RuntimeException unreadable) {
            log.debug("A dialog is up but would not give its text", unreadable);
            return null;
        }
    }

    /**
     * True only when a dialog was found and accepted without an exception.
     */
    static boolean accept(WebDriver driver) {
        Alert alert = present(driver);
        if (alert == null) {
            return false;
        }
        try {
            alert.accept();
            return true;
        } catch (RuntimeException refused) {
            log.debug("A dialog would not accept", refused);
            return false;
        }
    }

    static boolean dismiss(WebDriver driver) {
        Alert alert = present(driver);
        if (alert == null) {
            return false;
        }
        try {
            alert.dismiss();
            return true;
        } catch (RuntimeException refused) {
            log.debug("A dialog would not dismiss", refused);
            return false;
        }
    }

    /**
     * Treats both a missing dialog and any other runtime failure of the lookup as no dialog, so
     * callers cannot tell the two apart; only the second is logged.
     */
    private static Alert present(WebDriver driver) {
        try {
            return driver.switchTo().alert();
        } catch (NoAlertPresentException none) {
            return null;
        } catch (RuntimeException unavailable) {
            log.debug("Device would not say whether a dialog is up", unavailable);
            return null;
        }
    }

}
