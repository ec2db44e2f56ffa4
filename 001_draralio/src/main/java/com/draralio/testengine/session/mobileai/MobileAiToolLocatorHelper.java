/*
 * Static helpers turn a tool-argument map into element search criteria, display names,
 * text-matching XPath queries, swipe gestures and integers for a mobile AI session. Locators come
 * from the "locatorType" and "locatorValue" keys, and an "xpath" key supplies an optional second
 * criteria. Text searches and swipes build their own XPath or tap points, so no device state is
 * read here.
 */
package com.draralio.testengine.session.mobileai;

import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;
import com.draralio.testengine.nlpsnippets.mobile.recorder.TapPoint;

import java.util.List;
import java.util.Map;

final class MobileAiToolLocatorHelper {

    /**
     * Swipe points are computed against this fixed width and height, not the screen of the
     * connected device.
     */
    private static final int SWIPE_SCREEN_WIDTH = 1080;
    private static final int SWIPE_SCREEN_HEIGHT = 1920;

    private MobileAiToolLocatorHelper() {}

    /**
     * Build ElementSearchCriteria from locatorType/locatorValue args.
     * Throws IllegalArgumentException if either is missing.
     */
    static ElementSearchCriteria requireCriteria(Map<String, Object> args) {
        if (args == null) throw new IllegalArgumentException("Missing tool arguments");
        Object lt = args.get("locatorType");
        Object lv = args.get("locatorValue");
        if (lt == null || lv == null) {
            throw new IllegalArgumentException(
                    "locatorType and locatorValue are required (provided by atto for each element tool)");
        }
        // Both values are stringified, so non-string argument values are accepted.
        return buildSearchCriteria(lt.toString(), lv.toString());
    }

    /**
     * Build a fallback XPath criteria from the xpath arg if present, or null.
     */
    static ElementSearchCriteria fallbackCriteria(Map<String, Object> args) {
        if (args == null) return null;
        Object xpath = args.get("xpath");
        if (xpath == null) return null;
        return new ElementSearchCriteria(FindByType.XPATH, xpath.toString());
    }

    /**
     * A null or unknown locator type falls back to XPATH rather than failing. For example, " id "
     * becomes ID after trim and upper-casing, while "css" becomes XPATH, and the locator value is
     * passed through unchanged.
     */
    static ElementSearchCriteria buildSearchCriteria(String locatorType, String locatorValue) {
        FindByType findByType;
        try {
            findByType = FindByType.valueOf(locatorType.trim().toUpperCase());
        } catch (IllegalArgumentException | NullPointerException e) {
            findByType = FindByType.XPATH;
        }
        return new ElementSearchCriteria(findByType, locatorValue);
    }

    /**
     * The name is chosen in order: a non-blank elementName, then non-blank text, then locatorValue
     * cut to 40 characters plus "...", then "element".
     */
    static String displayNameFromArgs(Map<String, Object> args) {
        if (args == null) return "element";
        Object n = args.get("elementName");
        if (n != null && !n.toString().isBlank()) return n.toString();
        Object t = args.get("text");
        if (t != null && !t.toString().isBlank()) return t.toString();
        Object lv = args.get("locatorValue");
        if (lv != null) {
            String s = lv.toString();
            return s.length() > 40 ? s.substring(0, 40) + "..." : s;
        }
        return "element";
    }

    /**
     * The match is a case-insensitive substring test, so fully qualified class names also count.
     */
    static boolean isTextInputElementType(String type) {
        if (type == null) return false;
        String tl = type.toLowerCase();
        return tl.contains("edittext")
                || tl.contains("textfield")
                || tl.contains("textinput")
                || tl.contains("searchfield")
                || tl.contains("securetextfield")
                || tl.contains("autocompletetextview")
                || tl.contains("multiautocompletetextview")
                || tl.contains("searchautocomplete");
    }

    /**
     * The same literal is matched against four attributes, which covers text, content-desc, label
     * and name attributes.
     */
    static String textXpath(String searchText) {
        String v = xpathLiteral(searchText);
        return "//*[contains(@text, " + v + ") or contains(@content-desc, " + v
                + ") or contains(@label, " + v + ") or contains(@name, " + v + ")]";
    }

    // XPath 1.0 has no escape sequences; quote with the other quote type or build with concat().
    private static String xpathLiteral(String s) {
        if (!s.contains("'")) return "'" + s + "'";
        if (!s.contains("\"")) return "\"" + s + "\"";
        // Each single quote closes the current literal and is emitted as a double-quoted one. For
        // example, it's "x" becomes concat('it', "'", 's "x"').
        return "concat('" + s.replace("'", "', \"'\", '") + "')";
    }

    static List<TapPoint> buildSwipePoints(String direction) {
        int centerX = SWIPE_SCREEN_WIDTH / 2;
        int centerY = SWIPE_SCREEN_HEIGHT / 2;
        // With the fixed size, the center is (540, 960) and d is 384, so a swipe spans 768 pixels.
        int d = SWIPE_SCREEN_HEIGHT / 5;
        String dir = direction == null ? "up" : direction.toLowerCase();
        return switch (dir) {
            case "down" -> List.of(
                    new TapPoint(centerX, centerY - d),
                    new TapPoint(centerX, centerY + d));
            case "left" -> List.of(
                    new TapPoint(centerX + d, centerY),
                    new TapPoint(centerX - d, centerY));
            case "right" -> List.of(
                    new TapPoint(centerX - d, centerY),
                    new TapPoint(centerX + d, centerY));
            // Null or any unrecognised direction is treated as up: from (540, 1344) to (540, 576).
            default -> List.of(
                    new TapPoint(centerX, centerY + d),
                    new TapPoint(centerX, centerY - d));
        };
    }

    static Integer toInt(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        if (v == null) return null;
        // Non-numeric text such as "3.5" yields null, while a Double 3.5 is truncated to 3.
        try { return Integer.parseInt(v.toString().trim()); } catch (NumberFormatException e) { return null; }
    }

    static String elementText(MobileElement el) {
        String t = el.getText();
        // Empty text falls back to content-desc and then to label, so the result can still be null
        // or empty.
        if (t == null || t.isEmpty()) t = el.getContentDesc();
        if (t == null || t.isEmpty()) t = el.getLabel();
        return t;
    }

    static String direction(Map<String, Object> args) {
        // This returns null when the key is absent, which buildSwipePoints treats as up.
        return (String) args.get("direction");
    }
}
