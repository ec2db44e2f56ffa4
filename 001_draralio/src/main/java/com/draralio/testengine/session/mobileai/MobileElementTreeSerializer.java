package com.draralio.testengine.session.mobileai;

import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pure serializer: turns a {@link MobileElement} and the subtree under its
 * {@link MobileElement#getChildElements() childElements} into nested
 * {@link java.util.LinkedHashMap}s. Keys mirror the {@code MobileElement} field
 * names (e.g. {@code resourceId}, {@code contentDesc}).
 */
final class MobileElementTreeSerializer {

    /**
     * Private constructor: the class holds only static helpers and is never instantiated.
     */
    private MobileElementTreeSerializer() {
    }

    /**
     * Serialize the element tree rooted at {@code root} into a nested map.
     *
     * @param root root {@link MobileElement}, may be null
     * @return root's subtree as {@code Map<String, Object>}; never null. A null
     *         {@code root} yields an empty map.
     */
    static Map<String, Object> toTree(MobileElement root) {
        // Map.of() is immutable, so callers must not add to the map returned for a null root; a
        // non-null root yields a mutable LinkedHashMap.
        return root == null ? Map.of() : elementToMap(root);
    }

    /**
     * Recursively copy an element and its subtree into plain maps.
     */
    private static Map<String, Object> elementToMap(MobileElement el) {
        // LinkedHashMap keeps keys in insertion order, so the serialized output always lists
        // fields in the order put below.
        Map<String, Object> m = new LinkedHashMap<>();
        putIfPresent(m, "type", el.getType());
        putIfPresent(m, "xpath", el.getXpath());
        putIfPresent(m, "resourceId", el.getResourceId());
        putIfPresent(m, "contentDesc", el.getContentDesc());
        putIfPresent(m, "accessibilityId", el.getAccessibilityId());
        putIfPresent(m, "name", el.getName());
        putIfPresent(m, "label", el.getLabel());
        putIfPresent(m, "text", el.getText());

        // Booleans are kept even when false; only a null flag is omitted, so absence means unknown
        // rather than false.
        if (el.getClickable() != null) {
            m.put("clickable", el.getClickable());
        }
        if (el.getEnabled() != null) {
            m.put("enabled", el.getEnabled());
        }
        if (el.getVisible() != null) {
            m.put("visible", el.getVisible());
        }

        // Each coordinate is emitted on its own, so a map may carry x1 without y1 when the element
        // reports only some bounds.
        if (el.getX1() != null) {
            m.put("x1", el.getX1());
        }
        if (el.getY1() != null) {
            m.put("y1", el.getY1());
        }
        if (el.getX2() != null) {
            m.put("x2", el.getX2());
        }
        if (el.getY2() != null) {
            m.put("y2", el.getY2());
        }

        List<MobileElement> children = el.getChildElements();
        // An empty or null child list omits the key entirely rather than writing an empty list.
        if (children != null && !children.isEmpty()) {
            List<Map<String, Object>> childMaps = new ArrayList<>(children.size());
            for (MobileElement c : children) {
                // Recursion depth equals tree depth; a very deep tree can overflow the stack, and
                // a cycle among children would never terminate.
                childMaps.add(elementToMap(c));
            }
            m.put("childElements", childMaps);
        }

        return m;
    }

    /**
     * Put a String value only when it is non-null and non-empty.
     */
    private static void putIfPresent(Map<String, Object> m, String key, String value) {
        // Empty strings are treated like null and left out.
        if (value != null && !value.isEmpty()) {
            m.put(key, value);
        }
    }
}
