/*
 * Records the recorded element's identity (tag, text, selected attributes, ancestor steps) on each
 * healed element, and later checks the heal against it. After a test case run, execute walks every
 * step whose heal succeeded and, for each healed element carrying a failure-analysis id, builds a
 * "recorded" and a "resolved" identity JSON. When both are non-empty it posts them to the
 * communication service. Every failure is logged and swallowed, so validation never fails the run.
 * Strings on both sides pass through compact, so whitespace and length are normalised the same
 * way.
 */
package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.entity.CurrentElementEntity;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AutoHealStatus;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.service.AgenticTestCommunicationService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import lombok.extern.log4j.Log4j2;

import org.json.JSONObject;

@Log4j2
public class FaaPostHealValidationService {

    /**
     * One shared client instance, used by submitValidation for every post.
     */
    private static final AgenticTestCommunicationService COMMUNICATION = new AgenticTestCommunicationService();
    /**
     * Only these keys are copied, and in this order, because recordedAttributes fills a
     * LinkedHashMap by walking this list.
     */
    private static final List<String> RECORDED_ATTRIBUTE_KEYS = List.of(
            "id", "class", "name", "type", "role", "href", "placeholder",
            "aria-label", "data-testid", "data-test"
    );
    /**
     * Applies to every compacted value: text, attribute values, and ancestor tags and ids.
     */
    private static final int RECORDED_TEXT_CAP = 200;
    /**
     * Order matters, because nameFromAttributes returns the first key whose value is non-blank
     * after compaction.
     */
    private static final List<String> NAME_ATTRIBUTE_KEYS = List.of("aria-label", "title", "alt");

    /** Copies the recorded element's identity (tag, text, attributes, ancestors) onto the healed element. */
    public static void captureRecordedIdentity(ElementPropertiesEntity ep, AutoHealedElement healed) {
        // Each missing link in the chain ends in null, and a null current element returns early,
        // leaving the healed element untouched.
        ElementEntity element = ep == null ? null : ep.getUiIdentifierEntity();
        CurrentElementEntity current = element == null ? null : element.getCurrentElement();
        if (current == null) return;
        healed.setRecordedTagName(compact(current.getTag()));
        healed.setRecordedTextContent(compact(current.getTextContent()));
        // Keys that are missing, or whose values are blank after compaction, are left out rather
        // than stored as empty strings.
        healed.setRecordedAttributes(recordedAttributes(current.getAttribute()));
        healed.setRecordedAncestors(recordedAncestors(current.getParents()));
    }

    private static Map<String, String> recordedAttributes(Map<String, Object> raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String key : RECORDED_ATTRIBUTE_KEYS) {
            Object value = raw.get(key);
            String compacted = value == null ? null : compact(String.valueOf(value));
            if (compacted != null) out.put(key, compacted);
        }
        return out;
    }

    private static List<String> recordedAncestors(CurrentElementEntity[] parents) {
        List<String> out = new ArrayList<>();
        if (parents == null) return out;
        for (CurrentElementEntity parent : parents) {
            if (parent == null) continue;
            Map<String, Object> attributes = parent.getAttribute();
            // Only the parent's tag and id are used; parents whose tag is blank are skipped
            // entirely.
            String step = ancestorStep(parent.getTag(), attributes == null ? null : attributes.get("id"));
            if (step != null) out.add(step);
        }
        return out;
    }

    // "<tag>" or "<tag>#<id>", lowercase.
    private static String ancestorStep(String tag, Object id) {
        String compactTag = compact(tag);
        if (compactTag == null) return null;
        String compactId = id == null ? null : compact(String.valueOf(id));
        // Example: tag " DIV " with id "main" gives "div#main", and a blank id gives just "div".
        String step = compactId == null ? compactTag : compactTag + "#" + compactId;
        return step.toLowerCase(Locale.ROOT);
    }

    // whitespace trim+collapse, 200-char cap — shared by text, attributes, ancestors.
    private static String compact(String s) {
        if (s == null) return null;
        // Example: "  Sign \n   in " becomes "Sign in", and a string of only spaces becomes null.
        String t = s.trim().replaceAll("\\s+", " ");
        if (t.isEmpty()) return null;
        // The cap is applied after whitespace is collapsed, so a 250-character result keeps its
        // first 200 characters.
        return t.length() > RECORDED_TEXT_CAP ? t.substring(0, RECORDED_TEXT_CAP) : t;
    }

    public static void execute(TestCaseResult testCaseResult) {
        try {
            // A zero success count skips the scan of the steps altogether.
            if (testCaseResult.getAutoHealTestCaseResult() == null
                    || testCaseResult.getAutoHealTestCaseResult().getSuccessCount() == 0) {
                return;
            }
            for (TestCaseStepResult stepResult : testCaseResult.getTestCaseStepResults()) {
                if (stepResult.getAutoHealMetadata() == null
                        || !AutoHealStatus.SUCCESS.equals(stepResult.getAutoHealMetadata().getStatus())) {
                    continue;
                }
                Map<String, AutoHealedElement> healedElements = stepResult.getAutoHealMetadata().getHealedElements();
                if (healedElements == null) continue;
                for (AutoHealedElement healed : healedElements.values()) {
                    // Elements without a failure-analysis id have no analysis to validate against,
                    // so they are skipped.
                    if (healed == null || healed.getFaaAnalysisId() == null) continue;
                    submitValidation(healed);
                }
            }
        } catch (Exception e) {
            // An error while iterating ends the remaining steps for this result. Errors inside
            // submitValidation are caught there instead.
            log.warn("FAA post-heal validation skipped for TCR {}: {}", testCaseResult.getId(), e.getMessage());
        }
    }

    private static void submitValidation(AutoHealedElement healed) {
        try {
            JSONObject recorded = recordedIdentity(healed);
            JSONObject resolved = resolvedIdentity(healed);
            // Ancestor paths are added before the emptiness check, so a shared ancestor path alone
            // is enough for both sides to count as non-empty.
            addAncestorPaths(healed, recorded, resolved);
            // nothing to compare when either side has no identity
            if (recorded.length() == 0 || resolved.length() == 0) {
                log.debug("[FAA] post-heal validation skipped for analysis {}: no comparable identity",
                        healed.getFaaAnalysisId());
                return;
            }
            JSONObject body = new JSONObject();
            body.put("recorded", recorded);
            body.put("resolved", resolved);

            // The response body is not inspected; only whether it was null is logged.
            Object response = COMMUNICATION.validateFailureAnalysis(healed.getFaaAnalysisId(), body);
            log.info("[FAA] post-heal validation analysis_id={} element_id={} recorded_keys={} response={}",
                    healed.getFaaAnalysisId(),
                    healed.getElementId(),
                    recorded.keySet(),
                    response == null ? "unavailable" : "recorded");
        } catch (Exception e) {
            log.warn("[FAA] post-heal validation errored for analysis {}: {}",
                    healed.getFaaAnalysisId(), e.getMessage());
        }
    }

    // name: text first, then the recorded accessible name. label: the recorded accessible name alone.
    private static JSONObject recordedIdentity(AutoHealedElement healed) {
        JSONObject recorded = new JSONObject();
        String text = healed.getRecordedTextContent();
        String label = healed.getRecordedName();
        String tag = healed.getRecordedTagName();
        // Example: text "Save" with no label gives name "Save" and text "Save". Text null with
        // label "Close" gives name "Close" and label "Close".
        if (text != null) {
            recorded.put("name", text);
            recorded.put("text", text);
        } else if (label != null) {
            recorded.put("name", label);
        }
        if (label != null) recorded.put("label", label);
        if (tag != null) {
            // The tag name is also sent as the role, so both keys carry the same value on this
            // side.
            recorded.put("role", tag);
            recorded.put("tag", tag);
        }
        Map<String, String> attributes = healed.getRecordedAttributes();
        if (attributes != null && !attributes.isEmpty()) {
            recorded.put("attributes", attributes);
        }
        return recorded;
    }

    // name: resolved text, else an accessible name taken from the healed element's attributes.
    private static JSONObject resolvedIdentity(AutoHealedElement healed) {
        JSONObject resolved = new JSONObject();
        if (healed.getTagName() != null) {
            resolved.put("role", healed.getTagName());
            resolved.put("tag", healed.getTagName());
        }
        // The resolved text is compacted here, whereas the recorded text was already compacted
        // when it was captured, so both sides compare in the same form.
        String text = compact(healed.getTextContent());
        if (text != null) {
            resolved.put("text", text);
        }
        // When no text is found, the name falls back to aria-label, then title, then alt.
        String name = text != null ? text : nameFromAttributes(healed.getAttributes());
        if (name != null) {
            resolved.put("name", name);
        }
        if (healed.getAttributes() != null && !healed.getAttributes().isEmpty()) {
            resolved.put("attributes", healed.getAttributes());
        }
        return resolved;
    }

    private static String nameFromAttributes(Map<String, String> attributes) {
        if (attributes == null) return null;
        for (String key : NAME_ATTRIBUTE_KEYS) {
            String value = compact(attributes.get(key));
            if (value != null) return value;
        }
        return null;
    }

    // both ancestor paths are cut to the shorter length; nothing is added when either is empty.
    private static void addAncestorPaths(AutoHealedElement healed, JSONObject recorded, JSONObject resolved) {
        List<String> recordedPath = healed.getRecordedAncestors();
        List<String> resolvedPath = resolvedAncestors(healed.getParentHierarchy());
        // Example: 3 recorded steps and 5 resolved steps give a depth of 3, so each side sends its
        // first 3. A null recorded list gives a depth of 0, which returns before subList is
        // reached.
        int depth = Math.min(recordedPath == null ? 0 : recordedPath.size(), resolvedPath.size());
        if (depth == 0) return;
        recorded.put("ancestor_path", recordedPath.subList(0, depth));
        resolved.put("ancestor_path", resolvedPath.subList(0, depth));
    }

    // healed parent chain ordered by level (nulls last), as "<tag>" / "<tag>#<id>", lowercase.
    private static List<String> resolvedAncestors(List<AutoHealedElement.ParentElement> parents) {
        List<String> out = new ArrayList<>();
        if (parents == null) return out;
        List<AutoHealedElement.ParentElement> ordered = new ArrayList<>(parents);
        ordered.removeIf(Objects::isNull);
        // Sorts by ascending level with null levels last; List.sort is stable, so parents with
        // equal levels keep their input order.
        ordered.sort(Comparator.comparing(AutoHealedElement.ParentElement::getLevel,
                Comparator.nullsLast(Comparator.naturalOrder())));
        for (AutoHealedElement.ParentElement parent : ordered) {
            Map<String, String> attributes = parent.getAttributes();
            // Steps are built with the same ancestorStep format as the recorded side, so the two
            // paths compare item by item.
            String step = ancestorStep(parent.getTagName(), attributes == null ? null : attributes.get("id"));
            if (step != null) out.add(step);
        }
        return out;
    }
}
