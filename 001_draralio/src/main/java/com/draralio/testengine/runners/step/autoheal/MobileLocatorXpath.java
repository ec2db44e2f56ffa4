/*
 * Converts mobile locator types and values into XPath queries for matching against a page-source
 * document. parseType maps a type name to LocatorType, returning null for blank or unknown names.
 * queryFor builds the query using literal for quoting, and returns null for types it has no XPath
 * form for.
 */
package com.draralio.testengine.runners.step.autoheal;

import com.draralio.testengine.entity.LocatorType;

import java.util.EnumSet;
import java.util.Set;

public final class MobileLocatorXpath {

    private static final Set<LocatorType> DRIVER_SYNTAX_TYPES = EnumSet.of(
            LocatorType.ios_predicate_string,
            LocatorType.ios_class_chain
    );

    private MobileLocatorXpath() {
    }

    public static boolean isDriverSyntax(LocatorType type) {
        // Null-safe: a null type is reported as not driver syntax.
        return type != null && DRIVER_SYNTAX_TYPES.contains(type);
    }

    public static LocatorType parseType(String locatorType) {
        if (locatorType == null || locatorType.isBlank())
            return null;
        try {
            return LocatorType.valueOf(locatorType);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String queryFor(LocatorType type, String value) {
        if (type == null || value == null || value.isBlank())
            return null;
        String lit = literal(value);
        return switch (type) {
            // An xpath value is used as is, and a class_name value becomes a descendant step such
            // as "//X.Y"; neither is quoted through literal.
            case xpath -> value;
            case id_value -> "//*[@resource-id=" + lit + " or @name=" + lit + "]";
            case resource_id -> "//*[@resource-id=" + lit + "]";
            case accessibility_id -> "//*[@content-desc=" + lit + " or @name=" + lit + "]";
            case name -> "//*[@name=" + lit + "]";
            case class_name -> "//" + value;
            // Types with no case here, including both driver-syntax types, get no query.
            default -> null;
        };
    }

    // Quotes the value as an XPath string literal; falls back to concat() when it holds both quote kinds
    public static String literal(String value) {
        // Example: `say "hi"` has no single quote, so it becomes 'say "hi"'.
        if (!value.contains("\""))
            return "\"" + value + "\"";
        if (!value.contains("'"))
            return "'" + value + "'";
        // The limit -1 keeps empty parts. For a"b'c this gives parts a and b'c, built as
        // concat("a", '"', "b'c").
        String[] parts = value.split("\"", -1);
        StringBuilder concat = new StringBuilder("concat(");
        for (int i = 0; i < parts.length; i++) {
            if (i > 0)
                concat.append(", '\"', ");
            concat.append("\"").append(parts[i]).append("\"");
        }
        return concat.append(")").toString();
    }
}
