package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiEnvelope;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiPrompts;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

/**
 * "I EXPECT THE MAINFRAME SCREEN TO SATISFY ..." / "THE AI VERIFIES THE SCREEN SATISFIES ..."
 * — has the AI look at the current (masked) mainframe screen and check a natural-language
 * requirement about it, e.g. "I expect the printer status is Ready, the error code is 0A3F and
 * the status field is highlighted in red". The verdict in the returned {@link AiEnvelope}
 * drives pass/fail.
 */
@Log4j2
public class MfAiVerifyScreenNlpSnippet extends MainframeAiSnippet {

    /**
     * The three templates take the same four arguments in the same order: check, on-screen text,
     * reason suffix, confidence suffix.
     */
    private static final String SUCCESS_MESSAGE =
            "The AI confirmed the mainframe screen satisfies the check.<br><b>Check:</b> %s"
                    + "<br><b>On screen:</b> %s%s%s";
    private static final String FAILURE_MESSAGE =
            "The AI found that the mainframe screen does not satisfy the check.<br><b>Check:</b> %s"
                    + "<br><b>On screen:</b> %s%s%s";
    private static final String UNKNOWN_MESSAGE =
            "The AI could not determine whether the mainframe screen satisfies the check. Try "
                    + "rephrasing the request in the words that appear on the screen, or send the "
                    + "screenshot as well so layout is visible.<br><b>Check:</b> %s<br>"
                    + "<b>On screen:</b> %s%s%s";
    /**
     * Shown as the on-screen value when the AI returns a blank actual, so the message never prints
     * an empty slot.
     */
    private static final String NOT_REPORTED = "(not reported)";

    @Override
    protected String modeKey() {
        // The check text is read from test-data2 rather than the default test data key.
        return "test-data2";
    }

    @Override
    protected void execute() throws Exception {
        AiEnvelope envelope = askAi(AiPrompts.Task.VERIFY);

        // The actual value is recorded before the verdict is examined, so it is reported on pass,
        // fail and unknown alike.
        String actual = isNotBlank(envelope.getActual()) ? envelope.getActual() : NOT_REPORTED;
        setActualValue(actual);
        String check = getTestDataMaskResult(promptKey());
        String reason = reasonSuffix(envelope);
        String confidence = confidenceSuffix(envelope);

        if (envelope.getVerdict() == AiEnvelope.Verdict.PASS) {
            setSuccessMessage(String.format(SUCCESS_MESSAGE, check, actual, reason, confidence));
            return;
        }
        // Any verdict other than PASS or FAIL, including an unknown one, falls through to the
        // rephrasing hint and fails the step.
        String template = envelope.getVerdict() == AiEnvelope.Verdict.FAIL ? FAILURE_MESSAGE : UNKNOWN_MESSAGE;
        // Asserting false always fails the step; the formatted message carries the explanation.
        StepAssert.assertThat(false, String.format(template, check, actual, reason, confidence));
    }
}
