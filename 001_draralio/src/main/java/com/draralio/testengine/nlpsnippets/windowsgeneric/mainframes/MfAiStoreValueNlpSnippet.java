package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiEnvelope;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiPrompts;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

/**
 * AI - store value from the mainframe screen: reads the value the user describes from the connected
 * screen and saves it into a named runtime variable. Requires the name of the runtime variable the
 * value should be stored in; on success the value is also put into the result metadata and set as
 * the actual value.
 */
@Log4j2
public class MfAiStoreValueNlpSnippet extends MainframeAiSnippet {

    private static final String SUCCESS_MESSAGE =
            "The AI extracted the value from the mainframe screen and saved it into a runtime variable."
          + "<br><b>%s=%s</b>%s%s";
    private static final String NOT_FOUND_MESSAGE =
            "The AI could not find <b>%s</b> on the mainframe screen, so nothing was stored in <b>%s</b>. "
          + "Check that the screen is the one you expect, or describe the value using the wording that "
          + "appears on it.%s";
    private static final String EMPTY_VARIABLE_MESSAGE =
            "Please provide the name of the runtime variable the extracted value should be stored in.";

    @Override
    protected String modeKey() {
        return "test-data3";
    }

    @Override
    protected String variableKey() {
        return "test-data2";
    }

    @Override
    protected void validateTestData() {
        super.validateTestData();
        // Both checks run before any evidence collection or AI call, so a missing variable name
        // costs no emulator or AI round trip.
        StepAssert.testDataValid(isNotBlank(optionalTestData(variableKey())), EMPTY_VARIABLE_MESSAGE);
    }

    @Override
    protected void execute() throws Exception {
        AiEnvelope envelope = askAi(AiPrompts.Task.EXTRACT_VALUE);

        // The masked form keeps masked test data out of the failure message.
        String whatToFind = getTestDataMaskResult(promptKey());
        String variableName = getTestData(variableKey());
        String why = reasonSuffix(envelope);

        // Both a found flag and a non-blank value are needed. Otherwise the step fails with
        // nothing stored.
        StepAssert.assertThat(
                envelope.isFound() && isNotBlank(envelope.getValue()),
                String.format(NOT_FOUND_MESSAGE, whatToFind, variableName, why));

        String value = envelope.getValue();
        runtimeDataProvider.storeRuntimeVariable(variableName, value);
        resultMetadata.put(variableName, value);
        setActualValue(value);
        setSuccessMessage(String.format(SUCCESS_MESSAGE,
                variableName, value, why, confidenceSuffix(envelope)));
    }
}
