package com.draralio.testengine.smartexecution.enter.state;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.stereotype.Component;

/**
 * Spots the fields that cannot be typed into.
 *
 * <p>A field counts as read-only when its {@code readOnly} property is true or
 * when it carries the {@code readonly} attribute.
 */
@Component
@Log4j2
public class ReadOnlyProbe {

    private static final String READ_ONLY_PROPERTY = "readOnly";
    private static final String READ_ONLY_ATTRIBUTE = "readonly";
    private static final String TRUE = "true";

    public boolean isReadOnly(final WebElement element) {
        // The property is checked first; the attribute check below still catches a field whose
        // property reads anything other than "true".
        if (TRUE.equalsIgnoreCase(element.getDomProperty(READ_ONLY_PROPERTY))) {
            log.info("Field is readonly and will not be typed into");
            return true;
        }
        // Presence alone counts, so readonly="" or readonly="false" both mark the field read-only.
        final boolean marked = element.getDomAttribute(READ_ONLY_ATTRIBUTE) != null;
        if (marked) {
            log.info("Field carries the readonly attribute and will not be typed into");
        }
        return marked;
    }
}
