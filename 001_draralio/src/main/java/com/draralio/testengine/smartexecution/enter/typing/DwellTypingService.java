/*
 * Builds a single Actions chain: a click on the element, then for each code point of the raw data
 * a key send followed by a DWELL_BETWEEN_KEYS pause. The whole chain runs at once through one
 * perform call.
 */
package com.draralio.testengine.smartexecution.enter.typing;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.EnterRequest;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.interactions.Actions;
import org.springframework.stereotype.Service;

/**
 * Types through the W3C Actions API, one character at a time, with a pause
 * between each.
 */
@Service
@Log4j2
public class DwellTypingService implements TypingService {

    @Override
    public ActionMechanism mechanism() {
        return ActionMechanism.W3C_DWELL;
    }

    @Override
    public void type(final EnterRequest request) {
        final String value = request.data().raw();
        log.debug("Typing {} character by character with a {} dwell",
                request.describeData(), SmartExecutionConstants.DWELL_BETWEEN_KEYS);
        Actions typing = new Actions(request.driver());
        typing = typing.click(request.element());
        // The index advances by the length of the code point taken, not by one. For "a😀", index 0
        // yields "a" (length 1), index 1 yields the surrogate pair (length 2), and the loop ends
        // at index 3.
        for (int index = 0; index < value.length(); ) {
            final String character = characterAt(value, index);
            typing = typing.sendKeys(character)
                           .pause(SmartExecutionConstants.DWELL_BETWEEN_KEYS);
            index += character.length();
        }
        // Nothing reaches the browser until this call. For empty data, only the click is
        // performed.
        typing.perform();
    }

    // Takes a whole code point, so a surrogate pair is never split.
    private String characterAt(final String value, final int index) {
        final int codePoint = value.codePointAt(index);
        return new String(Character.toChars(codePoint));
    }
}
