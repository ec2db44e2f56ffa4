package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiEnvelope;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiPrompts;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

/**
 * AI - store data from the mainframe screen as JSON: reads the data the user describes from the
 * connected screen and saves it into a named runtime variable as JSON. Requires the name of the
 * runtime variable the JSON should be stored in; on success the JSON is also put into the result
 * metadata and set as the actual value.
 */
@Log4j2
public class MfAiStoreJsonNlpSnippet extends MainframeAiSnippet {

    /** Messages print a short prefix; the stored variable always holds the full JSON. */
    private static final int MESSAGE_VALUE_LIMIT = 500;

    private static final String SUCCESS_MESSAGE =
            "The AI extracted the data from the mainframe screen as JSON and saved it into a runtime variable.<br>"
          + "<b>%s=%s</b>%s%s";
    private static final String NOT_FOUND_MESSAGE =
            "The AI could not find <b>%s</b> on the mainframe screen, so nothing was stored in <b>%s</b>. "
          + "Check that the screen is the one you expect, or describe the data using the wording that "
          + "appears on it.%s";
    private static final String EMPTY_VARIABLE_MESSAGE =
            "Please provide the name of the runtime variable the extracted JSON should be stored in.";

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
        AiEnvelope envelope = askAi(AiPrompts.Task.EXTRACT_JSON);

        // The masked form is used in the failure message so that masked test data is not shown.
        String whatToFind = getTestDataMaskResult(promptKey());
        String variableName = getTestData(variableKey());
        String why = reasonSuffix(envelope);

        // A found flag alone is not enough. A blank JSON payload also fails, and nothing is
        // stored.
        StepAssert.assertThat(
                envelope.isFound() && isNotBlank(envelope.getDataJson()),
                String.format(NOT_FOUND_MESSAGE, whatToFind, variableName, why));

        String dataJson = envelope.getDataJson();
        // The full JSON is stored here. Only the message text below is truncated.
        runtimeDataProvider.storeRuntimeVariable(variableName, dataJson);
        resultMetadata.put(variableName, dataJson);
        setActualValue(dataJson);
        setSuccessMessage(String.format(SUCCESS_MESSAGE,
                variableName, forMessage(dataJson), why, confidenceSuffix(envelope)));
    }

    /** A message-sized view of the JSON; the variable and result keep the full value. */
    private static String forMessage(String dataJson) {
        // For example, 600 characters of JSON show the first 500 plus the truncation note.
        if (dataJson.length() <= MESSAGE_VALUE_LIMIT) {
            return dataJson;
        }
        return dataJson.substring(0, MESSAGE_VALUE_LIMIT)
                + "… (truncated; the variable holds the full value)";
    }
}
