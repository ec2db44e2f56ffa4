/*
 * Builds XPath locators for an element from its tag and attribute map, and handles element
 * attribute data. Callers ask for attribute-name combinations at a given level, capped at twenty,
 * then turn each combination into an XPath. An attribute value with an inner space becomes several
 * contains() tests joined by "and"; a single-word value becomes an equality test. The code also
 * parses attribute JSON into maps and flattens attribute/value entry lists. It also stores the
 * previous locator in an element's metadata under user_created_xpath when none is recorded.
 */
package com.draralio.testengine.utilities;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.CurrentElementEntity;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.service.ObjectMapperService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

@Log4j2
public class ElementUtil {

    public String UI_ELEMENT_TYPE = "tag";

    private String DOUBLE_SLASH = "//";

    /**
     * Key under which getAttributesMap expects its list of attribute entries.
     */
    public String UI_ATTRIBUTE_DATA = "data";
    /**
     * Key that holds the attribute name inside each of those entries.
     */
    private String UI_ATTRIBUTE_FIELD = "attribute";


    /**
     * Creates a 2D list of attribute-name combinations used to build xpaths.
     */
    public List<List<String>> getXpaths(CurrentElementEntity currentElementEntity, Integer level) {
        // A null entity gives an empty list rather than an exception, so callers can loop over the
        // result unconditionally.
        if (currentElementEntity != null) {
            String elmType = currentElementEntity.getTag();
            return generateXpaths(elmType, currentElementEntity.getAttribute(), level);
        } else {
            return new ArrayList<List<String>>();
        }
    }

    /**
     * Returns at most 20 combinations of the attribute names for the given level.
     */
    public List<List<String>> generateXpaths(String elmType, Map<String, Object> attrs, Integer level) {
        if (attrs != null) {
            // The keys are copied in the map's iteration order, so that order fixes the order of
            // names handed to Permutation.getCombination together with the key count and level.
            String[] arr = new String[attrs.size()];
            attrs.keySet().toArray(arr);
            int n = arr.length;
            List<List<String>> list = new Permutation().getCombination(arr, n, level);
            // Only the first 20 results are kept, and subList returns a view over the full list
            // rather than a separate copy.
            return list.size() > 20 ? list.subList(0, 20) : list;
        } else {
            return new ArrayList<List<String>>();
        }
    }

    /**
     * Builds an xpath for the element's tag constrained by the given attributes.
     */
    public String generateXpathForAttributeCombinations(List<String> list, CurrentElementEntity currentElementEntity) {
        String elmType = currentElementEntity.getTag();
        Map<String, Object> attrs = currentElementEntity.getAttribute();
        // For tag "input", list ["id"] and attributes {id: "q"}, the result is //input[@id="q"].
        StringBuilder xpath = new StringBuilder(DOUBLE_SLASH + elmType);
        for (String attr : list) {
            // Every name in the list must be present in the attribute map with a non-null value,
            // otherwise toString throws NullPointerException.
            String value = attrs.get(attr).toString();
            xpath.append(generateXpathAttributeConditions(attr, value));
        }
        return xpath.toString();
    }

    public String generateXpathAttributeConditions(String attributeName, String attributeValue) {
        String xpath = "";
        // Trimming first means that only inner spaces select the "and" form; "btn primary" on
        // class gives [contains(@class,'btn') and contains(@class,'primary')], while "ok" gives
        // [@class="ok"].
        if (attributeValue.trim().contains(" ")) {
            String andCondition = getXpathsAndCondition(attributeName, attributeValue);
            xpath += "[" + andCondition + "]";
        } else {
            xpath += "[@" + attributeName + "=\"" + attributeValue + "\"]";
        }
        return xpath;
    }

    public String generateXpathForAttributes(String elementType, Map<String, Object> attributesMap){
        String xpath = DOUBLE_SLASH + elementType;
        for (String attr : attributesMap.keySet()) {
            String value = attributesMap.get(attr).toString();
            // Checks run in order: a multi-word value gets contains() tests, a single-word class
            // gets one contains() test, and anything else gets an exact single-quoted match; for
            // example, div with {class: "nav"} gives //div[contains(@class,'nav')].
            if (value.trim().contains(" ")) {
                String andCondition = getXpathsAndCondition(attr, value);
                xpath += "[" + andCondition + "]";
            } else if ("class".equals(attr)) {
                xpath += "[" + getXpathContainsCondition(attr, value) + "]";
            } else {
                xpath += "[@" + attr + "='" + value + "']";
            }
        }
        return xpath;

    }

    /**
     * Parses a JSON object string into a map; blank input gives an empty map.
     */
    public Map<String, Object> getAttributes(String attributes) {
        // Null, empty and whitespace-only strings all count as blank and return a new empty map.
        if (StringUtils.isNotBlank(attributes)) {
            Map<String, Object> atts = new ObjectMapperService().parseJson(attributes, new TypeReference<Map<String, Object>>() {
            });
            return atts;
        } else {
            return new HashMap<String, Object>();
        }
    }

    /**
     * Builds "contains" conditions joined by "and", one per whitespace-separated word of the value.
     */
    private String getXpathsAndCondition(String attr, String value) {
        // Both quote kinds are removed so a word cannot end the single-quoted literal it is placed
        // in.
        value = value.replaceAll("'", "");
        value = value.replaceAll("\"", "");
        // Splitting on runs of whitespace means "a  b" yields two words, not an empty one between
        // them.
        String[] vals = value.split("\\s+");
        StringBuilder andCondition = new StringBuilder();
        for (int i = 0; i < vals.length; i++) {
            String val = vals[i];
            if (i == 0) {
                andCondition.append("contains(@" + attr + ",'" + val + "')");
            } else {
                andCondition.append(" and " + "contains(@" + attr + ",'" + val + "')");
            }
        }
        return andCondition.toString();
    }

    private String getXpathContainsCondition(String attr, String value) {
        value = value.replaceAll("'", "");
        value = value.replaceAll("\"", "");
        return "contains(@" + attr + ",'" + value + "')";
    }

    /**
     * Flattens the attribute/value entries under the data key into a map.
     */
    public Map<String, Object> getAttributesMap(Map<String, Object> attributes) {
        Map<String, Object> attribs = new HashMap<String, Object>();
        // A missing data key gives an empty map; the unchecked cast assumes the value is a list of
        // maps.
        List<Map<String, Object>> list = (List<Map<String, Object>>) attributes.get(UI_ATTRIBUTE_DATA);
        if (list == null) {
            return attribs;
        }
        for (Map<String, Object> entry : list) {
            // Each entry needs a non-null attribute name, and a repeated name overwrites the
            // earlier value.
            String attribute = entry.get(UI_ATTRIBUTE_FIELD).toString();
            String UI_ATTRIBUTE_VALUE = "value";
            Object value = entry.get(UI_ATTRIBUTE_VALUE);
            attribs.put(attribute, value);
        }
        return attribs;
    }

    public void updateOrAddSelfHealMetadataXpaths(String oldUiIdentifierDefinition, ElementEntity elementEntity){
        // A null metadata object is replaced first, so the toString and parse below always have
        // JSON to read.
        if(elementEntity.getMetadata() == null){
            elementEntity.setMetadata(new JSONObject());
        }
        Map<String, Object> uiIdentifierMetaDataMap = new ObjectMapperService().parseJson(elementEntity.getMetadata().toString(), new TypeReference<Map<String, Object>>() {
        });
        // The old definition is stored only when no non-empty value exists, so the first user
        // locator survives repeated self-heals; the cast expects that stored value to be a string.
        if(uiIdentifierMetaDataMap.get("user_created_xpath") == null || ((String) uiIdentifierMetaDataMap.get("user_created_xpath")).isEmpty()){
            uiIdentifierMetaDataMap.put("user_created_xpath", oldUiIdentifierDefinition);
        }
        elementEntity.setMetadata(new JSONObject(uiIdentifierMetaDataMap));
    }
}
