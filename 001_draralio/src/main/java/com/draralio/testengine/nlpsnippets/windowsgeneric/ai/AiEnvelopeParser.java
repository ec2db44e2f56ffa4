package com.draralio.testengine.nlpsnippets.windowsgeneric.ai;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.springframework.web.util.HtmlUtils;

/**
 * Extracts a structured {@link AiEnvelope} from the AI's raw string reply.
 *
 * <p>The reply is not guaranteed to be clean JSON. The model may wrap it in {@code ```json}
 * fences or surround it with prose. Parsing therefore runs in three
 * tolerant stages — strip fences, locate the outermost object, parse it as a flexible
 * {@link JsonNode} — and only fails when a full object cannot be recovered.</p>
 *
 * <p>When parsing fails the parser throws {@link AiUnavailableException} carrying a
 * user-facing message that quotes the raw reply, truncated to {@value #RAW_QUOTE_LIMIT} characters
 * and escaped for HTML.</p>
 */
@Log4j2
public final class AiEnvelopeParser {

    /**
     * One shared mapper serves every parse; it is only used for readTree and writeValueAsString.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /** Maximum characters of the raw reply quoted back to the user in an error. */
    private static final int RAW_QUOTE_LIMIT = 500;

    private AiEnvelopeParser() {
    }

    /**
     * Parses {@code raw} according to {@code task} and returns the populated envelope.
     *
     * @throws AiUnavailableException with a user-facing message when {@code raw} is null,
     *                                blank, or does not contain a recoverable JSON object.
     */
    public static AiEnvelope parse(String raw, AiPrompts.Task task) {
        // Rejected before stripping, because a blank reply would otherwise surface as the less
        // helpful "no JSON object" message.
        if (raw == null || raw.isBlank()) {
            throw new AiUnavailableException(
                    "The AI service returned an empty response. Please re-run the step; "
                            + "if it keeps happening, simplify the request or reduce the evidence being sent.");
        }

        // Fences are stripped first so that extractJsonObject starts scanning inside the fenced
        // block, not at a brace in prose before it.
        String stripped = stripCodeFences(raw.trim());
        String json = extractJsonObject(stripped);
        if (json == null) {
            throw new AiUnavailableException(
                    "The AI response could not be understood \u2014 no JSON object was found in it."
                            + "<br><b>AI response:</b> " + HtmlUtils.htmlEscape(truncate(raw)));
        }

        JsonNode root;
        try {
            root = MAPPER.readTree(json);
        } catch (Exception e) {
            log.warn("Unable to parse AI envelope: {}", e.getMessage());
            throw new AiUnavailableException(
                    "The AI response could not be understood \u2014 it was not valid JSON."
                            + "<br><b>AI response:</b> " + HtmlUtils.htmlEscape(truncate(raw)), e);
        }
        // readTree can yield a non-object root, such as an array or a scalar, and the field
        // lookups below expect an object.
        if (root == null || !root.isObject()) {
            throw new AiUnavailableException(
                    "The AI response could not be understood \u2014 the reply was not a JSON object."
                            + "<br><b>AI response:</b> " + HtmlUtils.htmlEscape(truncate(raw)));
        }

        AiEnvelope envelope = new AiEnvelope();
        // The common fields are filled for every task; only the task-specific ones branch below.
        envelope.setRaw(raw);
        envelope.setReason(text(root, "reason"));
        envelope.setActual(text(root, "actual"));
        envelope.setConfidence(confidence(root.get("confidence")));
        envelope.setEvidenceRows(evidenceRows(root.get("evidenceRows")));

        if (task == AiPrompts.Task.EXTRACT_JSON) {
            applyExtractJson(root, envelope);
        } else if (task == AiPrompts.Task.EXTRACT_VALUE) {
            applyExtractValue(root, envelope);
        } else {
            envelope.setVerdict(verdict(root.get("result")));
        }
        return envelope;
    }

    /** Truncates an AI reply for inclusion in a user-facing error message. */
    public static String truncate(String raw) {
        if (raw == null) {
            return "";
        }
        String trimmed = raw.trim();
        // The trimmed reply is quoted. Past 500 characters it is cut to 500 and an ellipsis is
        // added, so a 600-character reply shows 501 characters.
        if (trimmed.length() <= RAW_QUOTE_LIMIT) {
            return trimmed;
        }
        return trimmed.substring(0, RAW_QUOTE_LIMIT) + "\u2026";
    }

    // ------------------------------------------------------------- task-specific fields

    private static void applyExtractValue(JsonNode root, AiEnvelope envelope) {
        String value = text(root, "value");
        envelope.setValue(value);
        JsonNode foundNode = root.get("found");
        // An explicit "found" wins. Without one, a non-blank value counts as found.
        if (foundNode != null && !foundNode.isNull()) {
            envelope.setFound(booleanOf(foundNode));
        } else {
            envelope.setFound(value != null && !value.isBlank());
        }
    }

    private static void applyExtractJson(JsonNode root, AiEnvelope envelope) {
        JsonNode data = root.get("data");
        // An empty object or array counts as no data. Any scalar, even an empty string, counts as
        // data.
        boolean hasData = data != null && !data.isNull()
                && ((data.isObject() && data.size() > 0)
                || (data.isArray() && data.size() > 0)
                || data.isValueNode());
        if (hasData) {
            try {
                // Re-serialized to compact JSON. If that fails, the node's own toString is used
                // instead, so data that is present is never dropped.
                envelope.setDataJson(MAPPER.writeValueAsString(data));
            } catch (Exception e) {
                log.warn("Unable to re-serialize AI data node: {}", e.getMessage());
                envelope.setDataJson(data.toString());
            }
        }
        JsonNode foundNode = root.get("found");
        if (foundNode != null && !foundNode.isNull()) {
            // found is true only when the model said so and non-empty data is present. A claim of
            // found with an empty "data" becomes false.
            envelope.setFound(booleanOf(foundNode) && hasData);
        } else {
            envelope.setFound(hasData);
        }
    }

    // ------------------------------------------------------------- field helpers

    private static AiEnvelope.Verdict verdict(JsonNode node) {
        if (node == null || node.isNull()) {
            return AiEnvelope.Verdict.UNKNOWN;
        }
        if (node.isBoolean()) {
            // A JSON boolean is accepted as well as the schema's string: true means PASS and false
            // means FAIL.
            return node.asBoolean() ? AiEnvelope.Verdict.PASS : AiEnvelope.Verdict.FAIL;
        }
        String value = node.asText("").trim().toLowerCase();
        // Be lenient about the exact casing/wording the model uses.
        if (value.startsWith("pass") || "true".equals(value) || "yes".equals(value)) {
            return AiEnvelope.Verdict.PASS;
        }
        if (value.startsWith("fail") || "false".equals(value) || "no".equals(value)) {
            return AiEnvelope.Verdict.FAIL;
        }
        return AiEnvelope.Verdict.UNKNOWN;
    }

    private static boolean booleanOf(JsonNode node) {
        if (node.isBoolean()) {
            return node.asBoolean();
        }
        String value = node.asText("").trim().toLowerCase();
        // Only "true", "yes" or "1" (any case) count as true; every other text is false.
        return "true".equals(value) || "yes".equals(value) || "1".equals(value);
    }

    private static Double confidence(JsonNode node) {
        if (node == null || node.isNull()) {
            return null;
        }
        if (node.isNumber()) {
            // A numeric confidence is returned as sent, with no scaling or clamping.
            return node.asDouble();
        }
        // Accepts strings such as "85%" or "0.85"; values above 1 are read as percentages.
        try {
            String raw = node.asText("").trim().replace("%", "");
            if (raw.isEmpty()) {
                return null;
            }
            double parsed = Double.parseDouble(raw);
            // Values above 1 are taken as percentages: "85%" and "85" give 0.85, "0.85" stays
            // 0.85, and exactly 1 stays 1.0.
            return parsed > 1.0 ? parsed / 100.0 : parsed;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<String> evidenceRows(JsonNode node) {
        List<String> rows = new ArrayList<>();
        if (node == null || !node.isArray()) {
            return rows;
        }
        for (JsonNode element : node) {
            if (element == null || element.isNull()) {
                continue;
            }
            // Scalar rows keep their text; object or array rows are kept as their JSON text. Null
            // and blank rows are dropped.
            String row = element.isValueNode() ? element.asText("") : element.toString();
            if (!row.isBlank()) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static String text(JsonNode root, String field) {
        JsonNode node = root.get(field);
        if (node == null || node.isNull()) {
            return null;
        }
        // A nested object or array is returned as its JSON text rather than being lost.
        return node.isValueNode() ? node.asText() : node.toString();
    }

    // ------------------------------------------------------------- JSON recovery

    /**
     * Removes markdown code fences the model wraps its JSON in, e.g.
     * <pre>{@code ```json
     * { ... }
     * ```}</pre>
     * Leaves the content untouched when no fence is present.
     */
    static String stripCodeFences(String text) {
        String body = text;
        // Only the first fence opens the block, and everything before it is discarded.
        int fence = body.indexOf("```");
        if (fence < 0) {
            return body;
        }
        body = body.substring(fence + 3);
        // Drop the optional language tag on the opening fence line ("json", "JSON", ...).
        int newline = body.indexOf('\n');
        if (newline >= 0) {
            String languageTag = body.substring(0, newline).trim();
            // The first line is dropped when it has 10 characters or fewer, so a short tag like
            // "json" goes. A longer first line is taken as content and kept.
            if (languageTag.isEmpty() || languageTag.length() <= 10) {
                body = body.substring(newline + 1);
            }
        }
        // The last fence closes the block, so any fences inside it are kept. If there is no
        // closing fence, the rest of the text is kept.
        int closing = body.lastIndexOf("```");
        if (closing >= 0) {
            body = body.substring(0, closing);
        }
        return body.trim();
    }

    /**
     * Returns the first balanced {@code {...}} object in {@code text}, or null when no
     * complete object is present. The brace-depth scan ignores braces inside string literals
     * and honours escapes, so trailing prose after the object is not included.
     */
    static String extractJsonObject(String text) {
        if (text == null) {
            return null;
        }
        int start = text.indexOf('{');
        if (start < 0) {
            return null;
        }
        int depth = 0;
        boolean inString = false;
        boolean escaped = false;
        // The scan begins at the first '{', so any text before the object is skipped. Braces
        // inside quoted strings are not counted.
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (escaped) {
                    escaped = false;
                } else if (c == '\\') {
                    escaped = true;
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
                if (depth == 0) {
                    // Returns the moment the opening brace is balanced, so a second object later
                    // in the text is ignored.
                    return text.substring(start, i + 1);
                }
            }
        }
        // Ran off the end with the object still open.
        return null;
    }
}
