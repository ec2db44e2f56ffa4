/*
 * Holds one computer-use heal reply, which Jackson can fill either from flat top-level keys
 * through the annotated setters or from a nested "output" map that unpackOutput copies field by
 * field, ignoring unknown keys. Callers then read it through isNonTerminal, isNoop and
 * hasCoordinate to decide how to treat the action.
 */
package com.draralio.testengine.entity.autoheal.computeruse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Response of a computer-use heal call: the action to perform (action/coordinate/text)
 * plus the reasoning, the noop flag, and optional extra fields used by
 * non-terminal actions (wait/scroll).
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ComputerUseHealResponse {

    /** Action to perform. */
    private String action;

    /** Target coordinate of the action. */
    private List<Integer> coordinate;

    private String text;
    private String reasoning;
    private boolean noop;
    private String noopReason;
    private String stopReason;

    /** Action-specific extras carried along without further parsing. */
    private Map<String, Object> toolExtra;

    private Integer waitSeconds;
    private String scrollDirection;
    private Integer scrollAmount;

    /** Free-text error string. */
    private String error;

    /**
     * Case-sensitive match on exactly "wait" or "scroll"; a null action yields false.
     */
    public boolean isNonTerminal() {
        return "wait".equals(action) || "scroll".equals(action);
    }

    /**
     * Returns the flag as last written, whether by setNoop from a flat key or by unpackOutput from
     * the envelope.
     */
    public boolean isNoop() {
        return noop;
    }

    /**
     * Needs at least two entries, e.g. [120, 340] passes while [120] or null fails; extra entries
     * are allowed and element types are not checked.
     */
    public boolean hasCoordinate() {
        return coordinate != null && coordinate.size() >= 2;
    }

    /**
     * Hydrates flat fields from the {@code output} envelope.
     */
    @JsonSetter("output")
    @SuppressWarnings("unchecked")
    public void unpackOutput(Map<String, Object> output) {
        // A null envelope leaves every field as it was.
        if (output == null) return;

        // Absent or null keys keep the current value, so flat keys and envelope keys can both
        // contribute, and whichever write runs last wins; non-string values are turned into text.
        Object a = output.get("action"); if (a != null) this.action = String.valueOf(a);
        Object c = output.get("coordinate");
        // Only a List is taken and its element types are not checked; any other value is ignored.
        if (c instanceof List<?>) this.coordinate = (List<Integer>) c;
        Object t = output.get("text"); if (t != null) this.text = String.valueOf(t);
        Object r = output.get("reasoning"); if (r != null) this.reasoning = String.valueOf(r);
        // Only a real Boolean is accepted, so a string such as "true" leaves the flag unchanged.
        Object n = output.get("noop"); if (n instanceof Boolean) this.noop = (Boolean) n;
        Object nr = output.get("noopReason"); if (nr != null) this.noopReason = String.valueOf(nr);
        Object sr = output.get("stopReason"); if (sr != null) this.stopReason = String.valueOf(sr);
        Object tx = output.get("toolExtra");
        if (tx instanceof Map<?, ?>) this.toolExtra = (Map<String, Object>) tx;

        // Any Number is truncated to int, e.g. 2.7 becomes 2; non-numeric values are ignored.
        Object ws = output.get("waitSeconds"); if (ws instanceof Number) this.waitSeconds = ((Number) ws).intValue();
        Object sd = output.get("scrollDirection"); if (sd != null) this.scrollDirection = String.valueOf(sd);
        Object sa = output.get("scrollAmount"); if (sa instanceof Number) this.scrollAmount = ((Number) sa).intValue();

        Object e = output.get("error"); if (e != null) this.error = String.valueOf(e);
    }

    /**
     * Flat-key setters bind the same fields directly when the reply is not wrapped in "output".
     */
    @JsonProperty("action")
    public void setAction(String action) { this.action = action; }

    @JsonProperty("coordinate")
    public void setCoordinate(List<Integer> coordinate) { this.coordinate = coordinate; }

    @JsonProperty("text")
    public void setText(String text) { this.text = text; }

    @JsonProperty("reasoning")
    public void setReasoning(String reasoning) { this.reasoning = reasoning; }

    @JsonProperty("noop")
    public void setNoop(boolean noop) { this.noop = noop; }

    @JsonProperty("noopReason")
    public void setNoopReason(String noopReason) { this.noopReason = noopReason; }

    @JsonProperty("stopReason")
    public void setStopReason(String stopReason) { this.stopReason = stopReason; }
}
