package com.draralio.testengine.smartexecution.enter.attempt;

import com.draralio.testengine.smartexecution.enter.state.FieldClearingService;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.verify.FieldValueReadBackService;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Types the value one character at a time to find out exactly which characters the field will
 * not take.
 *
 * <p>Typed whole, a refused character simply goes missing and every character after it shifts.
 * Typed one at a time, each character arrives alone, so a refusal can be seen and recorded by
 * position in the trace.</p>
 */
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class CharByCharRetypeAttempt implements EnterRecoveryAttempt {

    private static final String ID = "char-by-char-retype";

    private final FieldClearingService fieldClearingService;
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
        fieldClearingService.clear(request);
        log.info("Typing {} one character at a time to find what the field refuses",
                request.describeData());

        final List<Integer> refused = feedCharacters(request);
        record(request, refused);
    }

    /**
     * Offers each character in turn and notes any that leave the field holding no more than it held
     * before.
     *
     * <p>Stops early once the request's remaining time budget is spent. Positions are 1-based and
     * counted in code points.</p>
     */
    private List<Integer> feedCharacters(final EnterRequest request) {
        final String value = request.data().raw();
        final List<Integer> refused = new ArrayList<>();
        int held = 0;

        // The deadline is fixed once from the remaining budget, so time spent reading back each
        // character counts against it too.
        final long deadline = System.currentTimeMillis() + request.budget().remaining().toMillis();
        int position = 0;

        int index = 0;
        // Walks by code point, so a character outside the basic plane is sent whole rather than as
        // two halves of a surrogate pair.
        while (index < value.length()) {
            if (System.currentTimeMillis() >= deadline) {
                log.warn("Ran out of time after {} of {} characters", position, value.codePointCount(0, value.length()));
                break;
            }

            final String character = characterAt(value, index);
            request.element().sendKeys(character);
            position++;

            // A refusal is judged by length alone: if the field holds no more than before, the
            // character counted as refused. A field that reformats as it goes can shift this
            // count.
            final int nowHolding = fieldValueReadBackService.read(request).length();
            // Example: after "ab" the field holds 2; sending "c" and reading back 2 again records
            // position 3.
            if (nowHolding <= held) {
                refused.add(position);
            }

            // Held is updated even after a refusal, so a field that drops earlier text is compared
            // against its new length, not the old one.
            held = nowHolding;
            index += character.length();
        }
        return refused;
    }

    private String characterAt(final String value, final int index) {
        return new String(Character.toChars(value.codePointAt(index)));
    }

    private void record(final EnterRequest request, final List<Integer> refused) {
        request.trace().attribute("chars_rejected", refused);
        if (refused.isEmpty()) {
            log.info("The field accepted every character; whatever changed the value did so afterwards");
            return;
        }
        // The total here is the data's own length, which may count differently from the code
        // points walked above.
        log.warn("The field refused {} of {} characters, at positions {}", refused.size(),
                request.data().length(), refused);
    }
}
