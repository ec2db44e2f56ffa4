package com.draralio.testengine.session;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Element data captured during recording.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RecordedElement {

    /**
     * Random per-element identifier; RecordingService gives it a fresh UUID on every record call,
     * so two captures of the same element never share it.
     */
    private String uuid;

    @JsonProperty("actionUuid")
    private String actionUuid;

    /**
     * Serialized as snake_case "tag_name" while other fields keep camelCase; the receiving JSON
     * keys must match exactly.
     */
    @JsonProperty("tag_name")
    private String tagName;

    private String xpath;

    @JsonProperty("highlight_index")
    private Integer highlightIndex;

    /** Attributes of the element (text, resource-id, content-desc). */
    private Map<String, Object> attributes;

    /**
     * Serialized as "ancestry_path"; left null by RecordingService, so NON_NULL drops it from the
     * payload.
     */
    @JsonProperty("ancestry_path")
    private List<String> ancestryPath;

    /** Selector type used to locate this element (e.g. XPATH). */
    @JsonProperty("locatorType")
    private String locatorType;

    /** Selector value matching locatorType. */
    @JsonProperty("locatorValue")
    private String locatorValue;
}
