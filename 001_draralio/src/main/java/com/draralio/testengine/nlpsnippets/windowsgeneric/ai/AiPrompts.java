package com.draralio.testengine.nlpsnippets.windowsgeneric.ai;

/**
 * Builds the prompts sent to the AI service for the three {@code AI...} snippets.
 *
 * <p>All prompts share a common preamble that establishes what a 3270/5250 screen <em>is</em>,
 * via {@link #PREAMBLE_COMMON}, followed by a line describing the evidence for the step's
 * {@link AiEvidenceMode}:</p>
 * <ul>
 *   <li>{@code TEXT} &mdash; the exact screen text, authoritative for character content.</li>
 *   <li>{@code SCREENSHOT} &mdash; a screenshot from which the characters are read.</li>
 *   <li>{@code BOTH} &mdash; both at once; the text is authoritative for characters and the
 *       screenshot is a layout aid only. Where they disagree the model must trust the text.</li>
 * </ul>
 *
 * <p>Each task appends a task-specific JSON schema. The model is instructed to reply with
 * exactly one JSON object, never wrapped in markdown fences; {@link AiEnvelopeParser} still
 * tolerates fences and surrounding prose.</p>
 *
 * <p>The prompt uses fixed section delimiters ({@value #TASK_DELIMITER} /
 * {@value #EVIDENCE_DELIMITER} / {@value #USER_REQUEST_DELIMITER}), with the evidence text
 * inlined into the prompt body.</p>
 */
public final class AiPrompts {

    /** The kind of answer the snippet needs back from the AI. */
    public enum Task {
        /** Decide whether the screen satisfies a natural-language request. */
        VERIFY,
        /** Extract a single value named by the request. */
        EXTRACT_VALUE,
        /** Extract structured data (one or more records) named by the request. */
        EXTRACT_JSON
    }

    /** Marks the start of the screen-evidence section of the prompt. */
    public static final String EVIDENCE_DELIMITER = "=== EVIDENCE ===";
    /** Marks the start of the task-schema section of the prompt. */
    public static final String TASK_DELIMITER = "=== TASK ===";
    /** Marks the start of the user-request section of the prompt. */
    public static final String USER_REQUEST_DELIMITER = "=== USER REQUEST ===";

    /**
     * This shared block comes first in every prompt, whatever the mode or task.
     */
    private static final String PREAMBLE_COMMON =
            "You are inspecting one screen of a 3270/5250 terminal application.\n"
                    + "A terminal screen is a fixed grid of character cells (typically 24 rows by 80 columns). "
                    + "Column alignment carries meaning: values that line up under a heading belong to that "
                    + "column, and one row of a list is one record.\n"
                    + "Any run of asterisks (***) marks a non-display (hidden) field, such as a password. "
                    + "Its real content is not available to you and must never be reported, guessed or reconstructed.\n"
                    + "Answer only from the evidence below. Do not use outside knowledge, do not assume what an "
                    + "unseen screen would contain, and do not invent values that are not visible.\n";

    // One of the three mode-specific lines is appended right after the common block.
    private static final String PREAMBLE_TEXT_EVIDENCE =
            "The evidence is the exact screen text read from the terminal. It is authoritative and complete "
                    + "for what is currently displayed. Rows absent from the text map are blank rows. "
                    + "Leading spaces are preserved so that columns line up.\n";

    /**
     * Used only in SCREENSHOT mode.
     */
    private static final String PREAMBLE_IMAGE_EVIDENCE =
            "The evidence is a screenshot of the terminal window. Read the characters from the image. "
                    + "Areas painted over are hidden (non-display) fields and must not be reported.\n";

    /**
     * Used only in BOTH mode. The text is declared authoritative over the image.
     */
    private static final String PREAMBLE_BOTH_EVIDENCE =
            "You are given both the exact screen text and a screenshot of the terminal window. "
                    + "The screen text is authoritative for character content; the screenshot is a layout aid "
                    + "only. Where they disagree, trust the screen text. Areas painted over in the image are "
                    + "hidden (non-display) fields and must not be reported.\n";

    /**
     * Appended after the mode line in every prompt. The parser still copes with fences and prose
     * if the model ignores this rule.
     */
    private static final String PREAMBLE_RESPONSE_RULE =
            "Reply with exactly one JSON object and nothing else: no explanation before or after it, "
                    + "no markdown code fences.\n";

    // ------------------------------------------------------------------------------------------
    // Schemas -- one per task.
    // ------------------------------------------------------------------------------------------

    private static final String SCHEMA_VERIFY =
            "Decide whether the screen satisfies the user request below.\n"
                    + "Respond with this JSON object:\n"
                    + "{\"result\":\"PASS\"|\"FAIL\"|\"UNKNOWN\","
                    + "\"actual\":\"what the screen actually shows for the thing being checked\","
                    + "\"reason\":\"one short sentence explaining the decision\","
                    + "\"confidence\":0.0-1.0,"
                    + "\"evidenceRows\":[\"the screen lines you based the decision on\"]}\n"
                    + "Use \"PASS\" only when the screen clearly satisfies the request, \"FAIL\" when it "
                    + "clearly does not, and \"UNKNOWN\" when the screen does not contain enough "
                    + "information to decide. Never answer \"PASS\" out of politeness or to be helpful.\n";

    /**
     * The field names here must match what AiEnvelopeParser reads for EXTRACT_VALUE: "found" and
     * "value".
     */
    private static final String SCHEMA_EXTRACT_VALUE =
            "Extract the single value the user request below asks for.\n"
                    + "Respond with this JSON object:\n"
                    + "{\"found\":true|false,"
                    + "\"value\":\"the extracted value, exactly as it appears on screen\","
                    + "\"reason\":\"one short sentence explaining where it came from\","
                    + "\"confidence\":0.0-1.0,"
                    + "\"evidenceRows\":[\"the screen lines the value came from\"]}\n"
                    + "Return the value exactly as displayed — do not reformat numbers, dates or amounts, "
                    + "and do not strip or add characters. If the value is not on this screen, set "
                    + "\"found\" to false and leave \"value\" empty. Never guess.\n";

    /**
     * An empty "data" plus "found" false is read by the parser as not found. A true "found"
     * without non-empty data is downgraded to false.
     */
    private static final String SCHEMA_EXTRACT_JSON =
            "Extract the data the user request below asks for, as structured JSON.\n"
                    + "Respond with this JSON object:\n"
                    + "{\"found\":true|false,"
                    + "\"data\":{...} or [...],"
                    + "\"reason\":\"one short sentence explaining what was extracted\","
                    + "\"confidence\":0.0-1.0,"
                    + "\"evidenceRows\":[\"the screen lines the data came from\"]}\n"
                    + "Put the extracted data in \"data\" — an object for a single record, an array of "
                    + "objects for a list. Keep every value exactly as displayed. If the data is not on "
                    + "this screen, set \"found\" to false and leave \"data\" empty. Never guess.\n";

    private AiPrompts() {
    }

    /**
     * Builds the full prompt for one AI call.
     *
     * @param task         which kind of answer is needed.
     * @param evidenceJson the screen-evidence JSON. May be {@code null}/blank, in which case a
     *                     placeholder pointing to the screenshot is used.
     * @param userPrompt   the user's natural-language request, trimmed.
     * @param mode         the resolved evidence mode controlling which preamble is used.
     *                     A {@code null} mode is treated as {@link AiEvidenceMode#TEXT}.
     * @return the complete prompt ready to hand to {@link AiInvoker}.
     */
    public static String build(Task task, String evidenceJson, String userPrompt, AiEvidenceMode mode) {
        // A null mode gets the TEXT preamble.
        AiEvidenceMode effectiveMode = (mode == null) ? AiEvidenceMode.TEXT : mode;
        // Initial capacity only; the builder grows as needed.
        StringBuilder prompt = new StringBuilder(2048);
        prompt.append(PREAMBLE_COMMON);
        // The cases append nothing after PREAMBLE_COMMON except the one mode line, then the
        // response rule.
        switch (effectiveMode) {
            case SCREENSHOT:
                prompt.append(PREAMBLE_IMAGE_EVIDENCE);
                break;
            case BOTH:
                prompt.append(PREAMBLE_BOTH_EVIDENCE);
                break;
            case TEXT:
            default:
                prompt.append(PREAMBLE_TEXT_EVIDENCE);
                break;
        }
        prompt.append(PREAMBLE_RESPONSE_RULE);

        // The sections always appear in the order evidence, task, user request, each delimiter on
        // its own line.
        prompt.append('\n').append(EVIDENCE_DELIMITER).append('\n');
        // When evidence is missing, a placeholder pointing to the screenshot is written in every
        // mode, including TEXT.
        if (evidenceJson != null && !evidenceJson.isBlank()) {
            prompt.append(evidenceJson.trim()).append('\n');
        } else {
            // Keeps the evidence section present even when empty, so the section layout never
            // changes.
            prompt.append("(screen text was not collected for this step — read the attached screenshot instead)")
                    .append('\n');
        }

        prompt.append('\n').append(TASK_DELIMITER).append('\n');
        prompt.append(schemaFor(task));

        prompt.append('\n').append(USER_REQUEST_DELIMITER).append('\n');
        // A null request becomes an empty line, so the prompt still ends with the request section.
        prompt.append(userPrompt == null ? "" : userPrompt.trim()).append('\n');
        return prompt.toString();
    }

    private static String schemaFor(Task task) {
        // A null task gets the VERIFY schema, matching the parser, which reads a verdict for any
        // task that is not an extract task.
        if (task == null) {
            // A missing task gets the VERIFY schema.
            return SCHEMA_VERIFY;
        }
        switch (task) {
            case EXTRACT_VALUE:
                return SCHEMA_EXTRACT_VALUE;
            case EXTRACT_JSON:
                return SCHEMA_EXTRACT_JSON;
            case VERIFY:
            default:
                return SCHEMA_VERIFY;
        }
    }
}
