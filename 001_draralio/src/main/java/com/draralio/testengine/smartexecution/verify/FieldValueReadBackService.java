package com.draralio.testengine.smartexecution.verify;

import com.draralio.testengine.smartexecution.model.EnterRequest;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.stereotype.Service;

/**
 * Reads back what a field holds.
 *
 * <p>{@code value} is read for an ordinary field. A field that is edited as content
 * ({@code contenteditable}) has its text in {@code textContent} instead, which is also
 * the fallback when a field has no {@code value} property.</p>
 */
@Service
@Log4j2
public class FieldValueReadBackService {

    private static final String VALUE = "value";
    private static final String TEXT_CONTENT = "textContent";
    private static final String CONTENT_EDITABLE = "isContentEditable";

    /**
     * @return the field's value or text content; an empty string if neither is present,
     *         never {@code null}.
     */
    public String read(EnterRequest request) {
        WebElement field = request.element();
        // The contenteditable check comes first, because such an element may still expose a value
        // property that does not hold the edited text.
        if (isEdited(field)) {
            String stored = field.getDomProperty(TEXT_CONTENT);
            log.debug("Field is edited as content; read its text content");
            // Never returns null, as the read contract promises.
            return stored == null ? "" : stored;
        }
        String value = field.getDomProperty(VALUE);
        if (value != null) {
            return value;
        }
        String stored = field.getDomProperty(TEXT_CONTENT);
        log.debug("Field has no value property; read its text content instead");
        return stored == null ? "" : stored;
    }

    private boolean isEdited(WebElement field) {
        // Absent or non-"true" property values parse as false, so the field is then read as an
        // ordinary one.
        return Boolean.parseBoolean(field.getDomProperty(CONTENT_EDITABLE));
    }
}
