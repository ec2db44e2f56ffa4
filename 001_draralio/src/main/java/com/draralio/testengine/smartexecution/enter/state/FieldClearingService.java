package com.draralio.testengine.smartexecution.enter.state;

import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.verify.FieldValueReadBackService;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.HasCapabilities;
import org.openqa.selenium.Keys;
import org.openqa.selenium.Platform;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Empties whatever a field already holds, so that typing into it does not append to what was
 * there before.
 *
 * <p>Select-all and delete is tried first; if the field still holds something, the driver's own
 * {@code clear()} is used.</p>
 */
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class FieldClearingService {

    private static final String SELECT_ALL = "a";

    private final FieldValueReadBackService fieldValueReadBackService;

    /**
     * Empties the field and reads it back to check that it is empty.
     *
     * @return whether there is nothing left to type on top of
     */
    public boolean clear(final EnterRequest request) {
        log.debug("Clearing the field with a select-all and delete");
        final WebElement field = request.element();
        // The chord selects everything and Delete removes it; sending the modifier and letter as
        // one chord makes them a single key combination rather than typed text.
        field.sendKeys(Keys.chord(selectAllModifier(request.driver()), SELECT_ALL), Keys.DELETE);

        if (isEmpty(request)) {
            return true;
        }
        log.info("The select-all chord left the field holding something; clearing it with the driver");
        // The driver's clear is a second resort used only when the chord left content behind.
        field.clear();
        if (isEmpty(request)) {
            return true;
        }
        // Recorded rather than raised; the caller decides whether to type on top of it.
        log.warn("Could not empty the field; a retype will land on top of what it still holds");
        return false;
    }

    private boolean isEmpty(final EnterRequest request) {
        try {
            return fieldValueReadBackService.read(request).isEmpty();
        } catch (RuntimeException unreadable) {
            // A field that cannot be read is not assumed to be empty.
            log.debug("Could not read the field back after clearing it", unreadable);
            // Treating unreadable as not empty makes clear() report false and triggers the
            // driver-clear fallback.
            return false;
        }
    }

    /**
     * The select-all modifier for the session's platform: command on macOS, control elsewhere.
     */
    private Keys selectAllModifier(final WebDriver driver) {
        return isMac(driver) ? Keys.COMMAND : Keys.CONTROL;
    }

    /**
     * Resolves the platform from the session capabilities rather than the machine this is running
     * on.
     */
    private boolean isMac(final WebDriver driver) {
        // A driver without capabilities is treated as non-mac, so it gets the control modifier.
        if (driver instanceof HasCapabilities capable) {
            final Platform platform = capable.getCapabilities().getPlatformName();
            return platform != null && platform.is(Platform.MAC);
        }
        return false;
    }
}
