package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import com.proto.agent.WindowsElementDetails;
import com.proto.agent.WindowsExecutionRequest;
import com.proto.agent.WindowsExecutionResponse;
import com.draralio.testengine.entity.WindowsAdvancedTemplateDetailsEntity;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiEnvelope;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiEnvelopeParser;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiEvidence;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiEvidenceMode;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiEvidenceProvider;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiInvoker;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiPrompts;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiUnavailableException;
import com.draralio.testengine.utilities.StepAssert;

import java.util.List;

import lombok.extern.log4j.Log4j2;

/**
 * Base for the AI-assisted Mainframe snippets.
 *
 * It adds three things on top of {@link MainframeActionSnippet}:
 *
 * <ol>
 *   <li><b>Evidence collection.</b> Screen text (GetScreenForAi) and, when the mode asks for it, a
 *       screenshot (GetScreenshotBase64).</li>
 *   <li><b>Degradation.</b> When a mode with both text and screenshot was chosen but no screenshot
 *       came back, the step sends screen text only and records that in the result metadata. Only
 *       Screenshot alone (no text to fall back on) is a hard failure.</li>
 *   <li><b>The AI call and envelope handling.</b> {@link #askAi(AiPrompts.Task)} builds the
 *       prompt, calls {@link AiInvoker}, parses the envelope ({@link AiEnvelopeParser}) and records
 *       confidence, reason and evidence rows in the result metadata.</li>
 * </ol>
 */
@Log4j2
public abstract class MainframeAiSnippet extends MainframeActionSnippet implements AiEvidenceProvider {

    /** Driver methods used to collect AI evidence. */
    protected static final String GET_SCREEN_FOR_AI = "GetScreenForAi";
    /**
     * These are invoked directly on SCREEN through executeMethod, independent of getClassName().
     */
    protected static final String GET_SCREENSHOT_BASE64 = "GetScreenshotBase64";

    // Result-metadata keys.
    protected static final String EVIDENCE_METADATA_KEY = "aiEvidence";
    protected static final String CONFIDENCE_METADATA_KEY = "aiConfidence";
    protected static final String REASON_METADATA_KEY = "aiReason";
    protected static final String EVIDENCE_ROWS_METADATA_KEY = "aiEvidenceRows";

    /**
     * This is stored as the evidence metadata in place of the mode's display value when the step
     * falls back to text.
     */
    private static final String DEGRADED_EVIDENCE = "screen text only (no screenshot)";
    private static final String EMPTY_PROMPT_MESSAGE =
            "Please describe what the AI should look for on the mainframe screen. The request cannot be empty.";
    private static final String NO_SCREEN_MESSAGE =
            "The AI step could not read the mainframe screen — the emulator returned no screen content. "
          + "Make sure a session is connected and the screen has finished painting.";
    private static final String NO_SCREENSHOT_MESSAGE =
            "The AI step was asked to send a screenshot as the only evidence, but the emulator window "
          + "could not be captured. Make sure the emulator window is visible and not minimised, or choose "
          + "<b>screen text</b> as the evidence instead.";

    /** Test-data key of the prompt input. */
    protected String promptKey() {
        return "test-data1";
    }

    /** Test-data key of the evidence-mode input. */
    protected abstract String modeKey();

    /** Test-data key of the target-variable input, or {@code null} when the step has none. */
    protected String variableKey() {
        return null;
    }

    /** Screen-text driver method fetched as AI evidence. */
    @Override
    protected String getMethodName() {
        // This feeds only the inherited executeAndAssert path. Evidence collection names its
        // methods explicitly.
        return GET_SCREEN_FOR_AI;
    }

    /** Sends a request for the given class and method, asserts its success and returns the response. */
    protected WindowsExecutionResponse executeMethod(String className, String method, List<String> argumentDataTypes,
            List<String> argumentValues) throws Exception {
        WindowsAdvancedTemplateDetailsEntity templateDetails = getCurrentTestStep()
                .getWindowsAdvancedTemplateDetails();
        String namespace = getNamespace();
        log.debug("Executing {} for Mainframes (AI) -> {}.{}.{}", getClass().getSimpleName(), namespace, className, method);
        List<WindowsElementDetails> windowsElementDetails = buildElementDetails(templateDetails);
        WindowsExecutionRequest request = WindowsExecutionRequest
                .newBuilder()
                .setNameSpace(namespace)
                .setClassName(className)
                .setMethod(method)
                .addAllArgumentDataTypes(argumentDataTypes)
                .addAllArgumentValues(argumentValues)
                .addAllElementDetails(windowsElementDetails)
                .setElementTimeout(getTimeout().intValue())
                .build();
        WindowsExecutionResponse response = getExecutionGrpcClient().execute(request);
        StepAssert.postActionAssertion(response.getSuccess(), response.getMessage());
        return response;
    }

    /**
     * Fetches the requested evidence by calling the Screen driver methods directly.
     */
    @Override
    public AiEvidence collect(AiEvidenceMode mode) throws Exception {
        // This stays null when the mode excludes text. askAi decides whether that is fatal.
        String evidenceJson = null;
        if (mode.includesText()) {
            WindowsExecutionResponse response = executeMethod(SCREEN, GET_SCREEN_FOR_AI,
                    List.of(), List.of());
            evidenceJson = response.getOutput();
        }

        String screenshotBase64 = null;
        // Screenshot failures are absorbed, but screen-text failures above propagate and fail the
        // step immediately.
        if (mode.includesImage()) {
            try {
                WindowsExecutionResponse response = executeMethod(SCREEN, GET_SCREENSHOT_BASE64,
                        List.of(), List.of());
                screenshotBase64 = response.getOutput();
            } catch (Exception e) {
                // Swallowed so the step can degrade to screen text instead of failing.
                log.warn("Screenshot evidence unavailable for the AI step: {}", e.getMessage());
                screenshotBase64 = null;
            }
        }
        // Either field may be null here. hasText and hasImage tell askAi what actually arrived.
        return new AiEvidence(evidenceJson, screenshotBase64);
    }

    /**
     * Only the prompt is required here. Subclasses with extra inputs override this and call super
     * first.
     */
    protected void validateTestData() {
        StepAssert.testDataValid(isNotBlank(optionalTestData(promptKey())), EMPTY_PROMPT_MESSAGE);
    }

    /**
     * Runs the shared AI moves — read the prompt + mode, collect evidence, degrade gracefully, build
     * the prompt, call the provider, parse the envelope, and record its metadata.
     *
     * @return the parsed envelope
     * @throws Exception when the test data is invalid or the evidence or the AI answer is unavailable
     */
    protected AiEnvelope askAi(AiPrompts.Task task) throws Exception {
        // Validation runs before any driver call, so an empty prompt never reaches the emulator or
        // the AI.
        validateTestData();

        String userPrompt = getTestData(promptKey());
        // A missing mode key yields null, and AiEvidenceMode.from decides the default.
        AiEvidenceMode requestedMode = AiEvidenceMode.from(optionalTestData(modeKey()));

        AiEvidence evidence = collect(requestedMode);

        AiEvidenceMode effectiveMode = requestedMode;
        // For example, if a text-plus-screenshot mode gets no image, the step continues as TEXT
        // and records "screen text only". If plain SCREENSHOT gets no image, the step throws.
        if (requestedMode.includesImage() && !evidence.hasImage()) {
            // A mode that also includes text can still be answered from screen text;
            // plain Screenshot has nothing to fall back on.
            if (requestedMode == AiEvidenceMode.SCREENSHOT) {
                throw new AiUnavailableException(NO_SCREENSHOT_MESSAGE);
            }
            effectiveMode = AiEvidenceMode.TEXT;
            resultMetadata.put(EVIDENCE_METADATA_KEY, DEGRADED_EVIDENCE);
        } else {
            resultMetadata.put(EVIDENCE_METADATA_KEY, requestedMode.displayValue());
        }

        // This is checked against the effective mode, so it also catches a text-only fallback when
        // no screen text arrived either.
        if (effectiveMode.includesText() && !evidence.hasText()) {
            throw new AiUnavailableException(NO_SCREEN_MESSAGE);
        }

        String prompt = AiPrompts.build(task, evidence.getEvidenceJson(), userPrompt, effectiveMode);
        String rawResponse = AiInvoker.invoke(
                prompt, effectiveMode.includesImage() ? evidence.getScreenshotBase64() : null);

        AiEnvelope envelope = AiEnvelopeParser.parse(rawResponse, task);
        // Metadata is recorded before the caller checks isFound, so confidence and reason appear
        // even on failed steps.
        recordEnvelope(envelope);
        return envelope;
    }

    /** Records the envelope's confidence, reason and evidence rows as result metadata. */
    private void recordEnvelope(AiEnvelope envelope) {
        // Each field is recorded only when present, so an absent key means the AI gave no such
        // value.
        if (!envelope.confidenceText().isEmpty()) {
            resultMetadata.put(CONFIDENCE_METADATA_KEY, envelope.confidenceText());
        }
        if (isNotBlank(envelope.getReason())) {
            resultMetadata.put(REASON_METADATA_KEY, envelope.getReason());
        }
        if (!envelope.getEvidenceRows().isEmpty()) {
            // For example, rows ["A","B"] are stored as "A | B".
            resultMetadata.put(EVIDENCE_ROWS_METADATA_KEY, String.join(" | ", envelope.getEvidenceRows()));
        }
    }

    /** "<br><b>AI confidence:</b> ..." or empty — appended to success/failure messages. */
    protected String confidenceSuffix(AiEnvelope envelope) {
        String confidence = envelope.confidenceText();
        return confidence.isEmpty() ? "" : "<br><b>AI confidence:</b> " + confidence;
    }

    /** "<br><b>Reason:</b> ..." or empty — appended to success/failure messages. */
    protected String reasonSuffix(AiEnvelope envelope) {
        return isNotBlank(envelope.getReason()) ? "<br><b>Reason:</b> " + envelope.getReason() : "";
    }

    /**
     * The optional test data for the key, or null when the key is null or no value is present.
     */
    protected String optionalTestData(String attributeId) {
        // A null key means the step has no such input, as with the default variableKey(). That
        // case yields null rather than a lookup.
        if (attributeId == null) {
            return null;
        }
        // The cast assumes the stored test-data value is a String.
        return (String) getOptionalTestData(attributeId).orElse(null);
    }

    protected static boolean isNotBlank(String value) {
        return value != null && !value.isBlank();
    }
}
