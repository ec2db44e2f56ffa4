package com.draralio.testengine.smartexecution.enter.state;

import java.util.Set;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.stereotype.Service;

/**
 * Decides whether the re-fire is allowed for a control before the engine
 * performs it.
 *
 * <p>For a select, a checkbox or a radio button the read-back is compare-only,
 * so those controls are never re-fired. Classification reads only the tag and
 * the {@code type} of the element the caller supplies. A control that cannot
 * be classified is treated as safe to re-fire.
 */
@Service
@Log4j2
public class RefireSafetyProbe {

    private static final String SELECT = "select";
    private static final String INPUT = "input";
    private static final String TYPE = "type";
    private static final Set<String> TOGGLES = Set.of("checkbox", "radio");

    /**
     * A select answers false here without its type being read; only an input goes on to the toggle
     * check.
     */
    public boolean allowsRefire(final WebElement element) {
        try {
            final String tag = element.getTagName();
            if (SELECT.equalsIgnoreCase(tag)) {
                log.info("Control is a select; the read-back is compare-only and it will not be re-fired");
                return false;
            }
            return !isToggle(element, tag);
        } catch (final RuntimeException unreadable) {
            log.debug("Control would not say what it is; treating it as safe to re-fire", unreadable);
            return true;
        }
    }

    private boolean isToggle(final WebElement element, final String tag) {
        if (!INPUT.equalsIgnoreCase(tag)) {
            return false;
        }
        final String type = element.getDomProperty(TYPE);
        // The type is lower-cased before lookup because TOGGLES holds lower-case names only; a
        // missing type is not a toggle.
        final boolean toggle = type != null && TOGGLES.contains(type.toLowerCase());
        if (toggle) {
            log.info("Control is a {}; the read-back is compare-only and it will not be re-fired", type);
        }
        return toggle;
    }
}
