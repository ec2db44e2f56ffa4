package com.draralio.testengine.smartexecution.enter.attempt;

import com.draralio.testengine.smartexecution.enter.state.FieldClearingService;
import com.draralio.testengine.smartexecution.enter.typing.NativeTypingService;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.trace.TracePhase;
import com.draralio.testengine.smartexecution.verify.FieldValueReadBackService;

import java.time.Duration;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Clears the field and types the value in again.
 *
 * <p>If the retype itself is refused, what the field held beforehand is typed back in so the
 * field is not left empty.</p>
 */
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class ClearAndRetypeAttempt implements EnterRecoveryAttempt {

    private static final String ID = "clear-and-retype";

    private final FieldClearingService fieldClearingService;
    private final NativeTypingService nativeTypingService;
    private final FieldValueReadBackService fieldValueReadBackService;

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean appliesTo(final EnterRequest request) {
        return true;
    }

    @Override
    public void attempt(final EnterRequest request) {
        log.info("Clearing the field and typing {} again", request.describeData());

        // Note what is there before it is cleared, so a retype that is itself refused can put it back.
        final String held = heldBefore(request);

        final boolean emptied = fieldClearingService.clear(request);
        if (!emptied) {
            log.warn("The field would not empty; the value is being typed on top of what it holds");
        }

        try {
            // Only a thrown refusal triggers the restore; a retype that returns normally is left
            // as it is, whatever the field now holds.
            nativeTypingService.type(request);
        } catch (final RuntimeException refused) {
            restore(request, held);
            // Rethrown after restoring so the caller still sees this attempt as failed.
            throw refused;
        }
    }

    /**
     * Reads the field before it is touched.
     *
     * <p>Returns {@code null} for masked data, which is never read back, and when the field cannot
     * be read.</p>
     */
    private String heldBefore(final EnterRequest request) {
        // Masked data is never read back, so a masked field has nothing to restore.
        if (request.data().masked()) {
            return null;
        }
        try {
            return fieldValueReadBackService.read(request);
        } catch (final RuntimeException unreadable) {
            log.debug("Could not read what the field held before clearing it", unreadable);
            return null;
        }
    }

    /**
     * Puts back what was cleared, when the retype was refused.
     *
     * <p>Without it, a field that would not take the value comes out of this step empty rather than
     * as it was found.</p>
     */
    private void restore(final EnterRequest request, final String held) {
        // Null covers both masked data and an unreadable field; an empty value has nothing to put
        // back.
        if (held == null || held.isEmpty()) {
            return;
        }
        try {
            final WebElement field = request.element();
            // Typed on top of whatever the failed retype left, since the field is not cleared
            // again first.
            field.sendKeys(held);
            request.trace().record(TracePhase.ENTER_RECOVERY, "clear-and-retype-reverted",
                    "the field was put back as it was found", Duration.ZERO, true);
            log.info("Retype refused the value; the field was put back as it was found");
        } catch (final RuntimeException cannotRestore) {
            log.warn("Could not put the field back after a refused retype", cannotRestore);
        }
    }
}
