package com.draralio.testengine.service.autoheal.computeruse;

import com.draralio.testengine.drivers.web.custom.DraralioChromeDriver;
import com.draralio.testengine.drivers.web.custom.DraralioEdgeDriver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;

/**
 * Captures the CDP accessibility tree (per iframe) from the live browser and
 * returns it as a serializable list of Maps.
 *
 * <p>CDP commands are sent through the Draralio Chromium wrappers
 * ({@link DraralioChromeDriver} and {@link DraralioEdgeDriver}); other
 * drivers yield an empty tree.
 *
 * <p>Flow (in order):
 * <ol>
 *   <li>{@code Page.enable} on the page.</li>
 *   <li>{@code Page.getFrameTree} - discovers top-level + nested iframes.</li>
 *   <li>{@code Accessibility.getFullAXTree{frameId}} for each discovered
 *       iframe - returns that iframe's flat AX node list.</li>
 * </ol>
 *
 * <p>Any exception is caught and an empty list is returned.
 */
@Log4j2
public class AxTreeCaptureService {

    /**
     * Any WebDriver is accepted; only the two Chromium wrappers actually send CDP commands.
     */
    private final WebDriver driver;

    public AxTreeCaptureService(WebDriver driver) {
        this.driver = driver;
    }

    /**
     * Returns the per-iframe AX tree as Maps ({@code frameId}, {@code capturedAt},
     * {@code nodes}), or an empty list on any failure (driver doesn't support
     * raw CDP, no frames discovered). Never throws.
     *
     * <p>Each frame's {@code nodes} list is built from the CDP
     * {@code getFullAXTree} response's {@code nodes} array with minor
     * normalization: CDP's wrapped-value form
     * {@code {"type":"role","value":"button"}} is unwrapped to
     * {@code "role":"button"}.
     */
    public List<Map<String, Object>> capture() {
        try {
            enablePage();
            List<String> frameIds = collectFrameIds();
            // Every CDP call returns null on non-Chromium drivers, so an empty frame list is the
            // usual sign of an unsupported driver.
            if (frameIds.isEmpty()) {
                log.debug("[AxTree] no frames discovered (non-Chromium driver?); returning empty tree");
                return new ArrayList<>();
            }
            List<Map<String, Object>> perFrame = new ArrayList<>(frameIds.size());
            // One timestamp is shared by all frames, so a capture's frames can be grouped by it.
            long capturedAt = System.currentTimeMillis();
            for (String frameId : frameIds) {
                // Frames run in sequence; one failing frame still yields an entry with empty
                // nodes, so the output keeps one entry per discovered frame.
                perFrame.add(captureFrame(frameId, capturedAt));
            }
            log.info("[AxTree] captured frames={}", perFrame.size());
            return perFrame;
        } catch (Exception e) {
            log.debug("[AxTree] capture failed; returning empty tree: {}", e.toString());
            return new ArrayList<>();
        }
    }

    /** Page.enable - enables the CDP Page domain; a failure is only logged. */
    @SuppressWarnings("unchecked")
    private void enablePage() {
        try {
            // Its result is ignored; only a thrown exception matters, and even that is just
            // logged.
            executeCdp("Page.enable", Map.of());
        } catch (Exception e) {
            // Proceed anyway; frame discovery is still attempted.
            log.debug("[AxTree] Page.enable failed: {}", e.toString());
        }
    }

    /** Page.getFrameTree returns nested frames; flatten into a frameId list. */
    @SuppressWarnings("unchecked")
    private List<String> collectFrameIds() {
        List<String> ids = new ArrayList<>();
        try {
            Object result = executeCdp("Page.getFrameTree", Map.of());
            // A null or non-Map result, such as the non-Chromium null, leaves the list empty.
            if (result instanceof Map) {
                Object frameTree = ((Map<String, Object>) result).get("frameTree");
                if (frameTree instanceof Map) {
                    collectFrameIdsRecursive((Map<String, Object>) frameTree, ids);
                }
            }
        } catch (Exception e) {
            log.debug("[AxTree] Page.getFrameTree failed: {}", e.toString());
        }
        return ids;
    }

    /** Recursive walk of CDP's nested {@code frameTree} into a flat list. */
    private void collectFrameIdsRecursive(Map<String, Object> frameTreeNode, List<String> out) {
        // Pre-order walk: each parent's id is added before its children's, so the main frame comes
        // first.
        Object frame = frameTreeNode.get("frame");
        if (frame instanceof Map) {
            // Frames without a String id are skipped, but their children are still walked.
            Object id = ((Map<?, ?>) frame).get("id");
            if (id instanceof String) {
                out.add((String) id);
            }
        }
        Object childFrames = frameTreeNode.get("childFrames");
        if (childFrames instanceof List) {
            for (Object child : (List<?>) childFrames) {
                if (child instanceof Map) {
                    collectFrameIdsRecursive((Map<String, Object>) child, out);
                }
            }
        }
    }

    /**
     * Captures one frame's AX tree and wraps it into a frame Map
     * ({@code frameId}, {@code capturedAt}, {@code nodes}). A failed capture
     * yields a frame with an empty {@code nodes} list.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> captureFrame(String frameId, long capturedAt) {
        List<Map<String, Object>> nodes = new ArrayList<>();
        try {
            Object result = executeCdp("Accessibility.getFullAXTree", Map.of("frameId", frameId));
            // A non-Map result or a missing nodes array gives an empty nodes list rather than an
            // error.
            if (result instanceof Map) {
                Object rawNodes = ((Map<String, Object>) result).get("nodes");
                if (rawNodes instanceof List) {
                    for (Object raw : (List<?>) rawNodes) {
                        // Non-Map entries in the nodes array are dropped silently.
                        if (raw instanceof Map) {
                            nodes.add(enrichAxNode((Map<String, Object>) raw, frameId));
                        }
                    }
                }
            }
        } catch (Exception e) {
            log.debug("[AxTree] Accessibility.getFullAXTree failed for frame {}: {}", frameId, e.toString());
        }
        Map<String, Object> frameTree = new LinkedHashMap<>();
        frameTree.put("frameId", frameId);
        frameTree.put("capturedAt", capturedAt);
        frameTree.put("nodes", nodes);
        return frameTree;
    }

    /**
     * Converts one CDP AXNode into the wire form. Unwraps CDP's wrapped
     * values ({@code {"type","value"}}) on role, name, value and description,
     * lifts {@code properties} into a flat {@code state} map, keeps
     * {@code backendDOMNodeId} only when it is numeric, and mirrors the
     * frameId onto the node.
     */
    private Map<String, Object> enrichAxNode(Map<String, Object> node, String frameId) {
        Map<String, Object> state = new LinkedHashMap<>();
        Object properties = node.get("properties");
        if (properties instanceof List) {
            for (Object prop : (List<?>) properties) {
                if (prop instanceof Map) {
                    Object name = ((Map<?, ?>) prop).get("name");
                    if (name instanceof String) {
                        // A repeated property name overwrites the earlier value, since the map
                        // keeps one entry per key.
                        state.put((String) name, unwrapValue(((Map<?, ?>) prop).get("value")));
                    }
                }
            }
        }

        Map<String, Object> enriched = new LinkedHashMap<>();
        // CDP's nodeId is renamed to axNodeId so it is not mistaken for a DOM node id.
        enriched.put("axNodeId", node.get("nodeId"));
        enriched.put("ignored", node.get("ignored"));
        enriched.put("role", unwrapValue(node.get("role")));
        enriched.put("name", unwrapValue(node.get("name")));
        enriched.put("value", unwrapValue(node.get("value")));
        enriched.put("description", unwrapValue(node.get("description")));
        enriched.put("state", state);
        Object backendDomNodeId = node.get("backendDOMNodeId");
        // Non-numeric values become null rather than being dropped, so the key is always present.
        enriched.put("backendDOMNodeId", backendDomNodeId instanceof Number ? backendDomNodeId : null);
        // frameId belongs to the frame envelope, but we mirror it onto each
        // node so a downstream consumer can flatten without re-walking
        // the frame wrapper.
        enriched.put("frameId", frameId);
        Object childIds = node.get("childIds");
        // Always a list, so consumers never see a missing or null childIds.
        enriched.put("childIds", childIds instanceof List ? childIds : new ArrayList<>());
        return enriched;
    }

    /** Unwrap CDP's {@code {"type":"role","value":"button"}} -> raw value. */
    private Object unwrapValue(Object wrapped) {
        if (wrapped instanceof Map) {
            // Returns null when the wrapper has no value key; values that are not Maps pass
            // through unchanged.
            return ((Map<?, ?>) wrapped).get("value");
        }
        return wrapped;
    }

    /** Dispatches a CDP command via the DraralioChromeDriver / DraralioEdgeDriver wrapper. */
    private Object executeCdp(String command, Map<String, Object> params) {
        if (driver instanceof DraralioChromeDriver) {
            return ((DraralioChromeDriver) driver).executeCdpCommand(command, params);
        }
        if (driver instanceof DraralioEdgeDriver) {
            return ((DraralioEdgeDriver) driver).executeCdpCommand(command, params);
        }
        // Firefox / non-Chromium: silently no-op so the caller falls
        // back to empty tree.
        return null;
    }
}
