package com.draralio.testengine.utilities;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.CurrentElementEntity;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.KibbutzPluginNlpEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.SelfHealMetaData;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ObjectMapperService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.extern.log4j.Log4j2;

import org.json.JSONException;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Builds ranked candidate xpaths for an element from its recorded attributes, keeps those that
 * still match on the live page, and records the candidates in the step result for kibbutz steps.
 */
@Log4j2
public class SelfHealUtil {
    /**
     * Matches a slash followed by a non-slash character, so "//a" counts once and "//table/tbody"
     * counts twice; two or more matches mark a hierarchical xpath.
     */
    private static final Pattern HIERARCHIAL_XPATH_PATTERN = Pattern.compile("/[^/]");

    private WebDriver driver;
    private ElementUtil elementUtil;
    private TestCaseStepResult testStepResult;
    private TestCaseStepEntity testcaseStep;
    private KibbutzPluginNlpEntity kibbutzPluginNlpEntity;
    private ElementEntity fieldDefEntity;

    public SelfHealUtil(WebDriver driver, TestCaseStepResult result, TestCaseStepEntity testcaseStep, ElementEntity fieldDefEntity){
        this.driver = driver;
        this.testStepResult = result;
        this.testcaseStep = testcaseStep;
        this.kibbutzPluginNlpEntity = this.testcaseStep.kibbutzPluginNlpEntity;
        this.fieldDefEntity = fieldDefEntity;
        // Must run last: it reads fieldDefEntity, and getPossibleXpathsFromAttributes later
        // depends on the current element it stores.
        setCurrentElement();
    }
    private void setCurrentElement(){
        //set current element values based on element attributes

        CurrentElementEntity currentElementEntity = (this.fieldDefEntity.getCurrentElement() != null)
                ? this.fieldDefEntity.getCurrentElement() : new CurrentElementEntity();
        elementUtil = new ElementUtil();
        String definition = this.fieldDefEntity.getDefinition().trim();
        String tag = getCurrentElementTag(definition, currentElementEntity);
        Map<String, Object> attributes =elementUtil.getAttributes(this.fieldDefEntity.getAttributes());
        // Attributes holding both the UI element type and attribute data keys take their tag from
        // that data rather than from the locator definition.
        if(attributes.containsKey(elementUtil.UI_ELEMENT_TYPE) && attributes.containsKey(elementUtil.UI_ATTRIBUTE_DATA)) {
            log.info("Auto healing for older recorder element Tenant id is "+ TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId()+" and app version id is "+TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationVersionId());
            log.info("Element attributes " + attributes+" and name "+fieldDefEntity.getName()+" and definition "+fieldDefEntity.getDefinition());
            currentElementEntity.setTag(attributes.get(elementUtil.UI_ELEMENT_TYPE).toString());
            currentElementEntity.setAttribute(elementUtil.getAttributesMap(attributes));
        }else {
            currentElementEntity.setTag(tag);
            currentElementEntity.setAttribute(attributes);
        }
        this.fieldDefEntity.setCurrentElement(currentElementEntity);
    }

    private String getCurrentElementTag(String definition,CurrentElementEntity currentElementEntity) {
        //get tag for current element if xpath is hierarchical
        String tag = getLastTagIfHierarchicalXpath(definition);

        //get tag for current element if xpath is not hierarchical one
        boolean isXpathDefinition = this.fieldDefEntity.getLocatorType()== LocatorType.xpath;
        // Only reached when the definition is not hierarchical, and only for xpath locators, since
        // other locator kinds have no tag to cut out.
        if (StringUtils.isEmpty(tag) && isXpathDefinition) {
            tag = extractTagFromXpathDefinition(definition);
        }

        //get tag from current element
        if(StringUtils.isEmpty(tag)) {
            tag = currentElementEntity.getTag();
        }

        //if tag is not present take all element from driver
        if(StringUtils.isEmpty(tag)){
            log.debug("Tag not known, setting to wildcard");
            // The wildcard lets generated xpaths match any element when no tag can be found.
            tag = "*";
        }
        return tag;
    }

    /**
     * Tries to extract the tag (or the base element) from the xpath definition.
     *
     * @param definition The xpath as a string
     * @return A tag if found or null
     */
    private String extractTagFromXpathDefinition(String definition) {
        // A definition with no "[" makes indexOf return -1, so substring throws and null is
        // returned; "//input[@id='q']" yields "input".
        try {
            //find the text after '//' and before '['
            return definition.substring(definition.indexOf("//")+2, definition.indexOf("["));
        } catch (StringIndexOutOfBoundsException ex) {
            log.warn("Unable to extract tag from xpath: {}", definition);
            return null;
        }
    }

    /**
     * Gets the last tag if it is involved in a hierarchal xpath.
     * Examples:
     * //table[@id='a']/tbody/tr/td/a[@id="xyz"]
     * //table[text='']//a[@id="xyz"]
     * //table//a[@id="xyz"]
     *
     * @param definition The first tag will be ignored, last is returned.
     * @return the last tag, empty string if the xpath is not hierarchical
     */
    private String getLastTagIfHierarchicalXpath(String definition) {
        try {
            Matcher matcher = HIERARCHIAL_XPATH_PATTERN.matcher(definition);
            int count = 0;
            // Example: "//table//a[@id='x']" matches at "/t" and "/a", so the second match returns
            // "a", the text after the last "/" up to the next "[".
            while(matcher.find()) {
                //Look for first two matches
                if (++count > 1) {
                    // A "/" inside a predicate value, such as a path in an href, moves this start
                    // index into the predicate, so the returned tag can be wrong.
                    int lastTagStartIndex = definition.lastIndexOf("/") + 1;
                    int bracketIndex = definition.indexOf("[", lastTagStartIndex);
                    int lastTagEndIndex = bracketIndex >= 0 ? bracketIndex : definition.length();
                    return definition.substring(lastTagStartIndex, lastTagEndIndex);
                }
            }
            return "";
        } catch (Exception ex) {
            log.error("Error getting last tag in hierarchical xpath, definition={}", definition, ex);
            return "";
        }
    }


    public boolean isKibbutzStep() {
        return this.kibbutzPluginNlpEntity != null;
    }

    /**
     * Returns an empty list when there are no attributes. Otherwise the order is: generate
     * candidates, record them as possible, filter against the page, append the user-created xpath,
     * then record them as priority.
     */
    public List<Map<String, Object>> getPossibleXpathsFromAttributes() throws TestEngineException {
        List<Map<String, Object>> xpathsList = new ArrayList<>();
        //if null check
        if (this.fieldDefEntity == null
                || this.fieldDefEntity.getAttributes() == null
                || this.fieldDefEntity.getAttributes().isEmpty()) {
            return xpathsList;
        }

        Map<String, Object> fieldMetadataMap = (this.fieldDefEntity.getMetadata() != null) ?
                new ObjectMapperService().parseJson(this.fieldDefEntity.getMetadata().toString(), new TypeReference<Map<String, Object>>() {
                }) : null;
        List<List<String>> xpathCombinations = getPossibleXPathCombinationsInPriorityOrder(this.fieldDefEntity.getCurrentElement());

        xpathsList = getXpathsFromSelectorCombinations(xpathCombinations);
        logXpathData(xpathsList, "possibleXpaths");

        xpathsList = validateAndRedesignXpaths(xpathsList, fieldMetadataMap);
        // Added after validation, so the user's xpath stays in the list even when it matches
        // nothing on the page. The comparison ignores case and surrounding whitespace.
        addUserCreatedXpath(xpathsList, fieldMetadataMap);
        logXpathData(xpathsList, "priorityXpaths");
        return xpathsList;
    }

    private void addUserCreatedXpath(List<Map<String, Object>> xpathsList, Map<String, Object> fieldMetadataMap) {
        String userCreatedXpath = fieldMetadataMap!=null? (String) fieldMetadataMap.get("user_created_xpath") : null;
        if (userCreatedXpath == null) {
            return;
        }
        boolean isXpathAlreadyAdded = false;
        for (Map<String, Object> xpathData : xpathsList) {
            String xpath = (String) xpathData.get("xpath");
            // Assumes each entry has a non-null xpath; a null one would throw here.
            if (xpath.trim().equalsIgnoreCase(userCreatedXpath.trim())) {
                isXpathAlreadyAdded = true;
                break;
            }
        }
        if (!isXpathAlreadyAdded) {
            Map<String, Object> xpathAndAttrs = new HashMap<>();
            xpathAndAttrs.put("xpath", userCreatedXpath);
            xpathAndAttrs.put("attrs_used", new ArrayList<String>());
            xpathsList.add(xpathAndAttrs);
        }
    }

    public void logXpathsList(List<String> xpaths, String key) {
        switch (key) {
            case "possibleXpaths":
                storePossibleXpathsInResult(xpaths);
                break;
            case "priorityXpaths":
                storePriorityXpathsInResult(xpaths);
                break;
        }
    }

    private void storePriorityXpathsInResult(List<String> xpaths) {
        if (isKibbutzStep()) {
            Map<String, SelfHealMetaData> availableData = this.testStepResult.getKibbutzSelfHealMetadata();
            if (availableData.containsKey(this.fieldDefEntity.getName())) {
                List<String> availableList = availableData.get(this.fieldDefEntity.getName()).getPriorityXpaths();
                if (availableList != null) {
                    // Earlier xpaths for the same element name are appended after the new ones, so
                    // repeated calls build up history rather than replacing it.
                    xpaths.addAll(availableList);
                }
            } else {
                this.testStepResult.getKibbutzSelfHealMetadata().put(this.fieldDefEntity.getName(), new SelfHealMetaData());
            }
            this.testStepResult.getKibbutzSelfHealMetadata().get(this.fieldDefEntity.getName()).setPriorityXpaths(xpaths);
        }
    }

    private void storePossibleXpathsInResult(List<String> xpaths) {
        if (isKibbutzStep()) {
            Map<String, SelfHealMetaData> availableData = this.testStepResult.getKibbutzSelfHealMetadata();
            if (availableData.containsKey(this.fieldDefEntity.getName())) {
                List<String> availableList = availableData.get(this.fieldDefEntity.getName()).getPossibleXpaths();
                if (availableList != null) {
                    xpaths.addAll(availableList);
                }
            } else {
                this.testStepResult.getKibbutzSelfHealMetadata().put(this.fieldDefEntity.getName(), new SelfHealMetaData());
            }
            this.testStepResult.getKibbutzSelfHealMetadata().get(this.fieldDefEntity.getName()).setPossibleXpaths(xpaths);
        }
    }

    private void logXpathData(List<Map<String, Object>> xpathsList, String key) {
        List<String> xpaths = new ArrayList<>();
        for (Map<String, Object> xpathData : xpathsList) {
            xpaths.add((String) xpathData.get("xpath"));
        }
        logXpathsList(xpaths, key);
    }

    /**
     * Stops at the first xpath that resolves to exactly one element, alone or after
     * disambiguation, and puts it at index 0. Xpaths with no match are dropped, and unresolved
     * duplicates keep their relative order.
     */
    private List<Map<String, Object>> validateAndRedesignXpaths(List<Map<String, Object>> xpathsList, Map<String, Object> fieldMetadataMap) {
        List<Map<String, Object>> reOrderedList = new ArrayList<>();
        Iterator<Map<String, Object>> it = xpathsList.iterator();
        while (it.hasNext()) {
            try {
                Map<String, Object> xpathAndAttrs = it.next();
                String xpath = (String) xpathAndAttrs.get("xpath");
                List<WebElement> elements = getElementByXpath(xpath);
                if (elements == null || elements.isEmpty()) {
                    //If no element remove the xpath
                    it.remove();
                } else if (elements.size() == 1) {
                    //If only one element found move to 0 pos as it has the highest priority locator
                    reOrderedList.add(0, xpathAndAttrs);
                    // Returning here skips every lower-priority candidate, so the result can be a
                    // single entry.
                    return reOrderedList;
                } else if (elements.size() > 1) {
                    //Duplicate elements can be resolved by adding parent tags and contains values
                    log.debug("Duplicate elements found for xpath {}", xpath);
                    String tempPath = handleDuplicateElements(elements, xpath);
                    if (tempPath == null) {
                        reOrderedList.add(reOrderedList.size(), xpathAndAttrs);
                    } else {
                        xpathAndAttrs.put("xpath", tempPath);
                        reOrderedList.add(0, xpathAndAttrs); // We are resolving xpath
                        return reOrderedList;
                    }
                }
            } catch (Exception e) {
                // A failing xpath, for example one with invalid syntax, is skipped so the
                // remaining candidates are still tried.
                log.error("Exception in validating for unique XPATH, ignore this and continue with other possible Xpaths", e);
            }
        }
        return reOrderedList;
    }

    private List<WebElement> getElementByXpath(String xpath) {
        return driver.findElements(By.xpath(xpath));
    }

    private String handleDuplicateElements(List<WebElement> dupElements, String origXpath) throws JSONException {
        if (this.fieldDefEntity.getCurrentElement() == null) {
            return null;
        }
        CurrentElementEntity[] parentEntities = this.fieldDefEntity.getCurrentElement().getParents();
        List<String> xPathsForLogging = new ArrayList<>();
        String elementText = this.fieldDefEntity.getCurrentElement().getTextContent();
        // Text is tried before parent ancestry because it only filters elements already found and
        // makes no extra driver lookups.
        if (hasUniqueElementWithText(dupElements, elementText)) {
            return origXpath + "[contains(text()," + toXpathLiteral(elementText) + ")]";
        }
        return findUniqueXpathWithParents(parentEntities, origXpath, xPathsForLogging);
    }

    /**
     * Quotes the text as an xpath string literal, using concat() when it holds both quote kinds.
     */
    private String toXpathLiteral(String text) {
        if (!text.contains("'")) {
            return "'" + text + "'";
        }
        if (!text.contains("\"")) {
            return "\"" + text + "\"";
        }
        // Example: it's "x" becomes concat('it',"'",'s "x"'), since an xpath literal cannot escape
        // its own quote character.
        return "concat('" + text.replace("'", "',\"'\",'") + "')";
    }

    private boolean hasUniqueElementWithText(List<WebElement> dupElements, String elementText) {
        if (elementText == null || elementText.trim().isEmpty()) {
            return false;
        }
        long matchingElements = dupElements.stream()
                .filter(element -> element.getText() != null && element.getText().contains(elementText))
                .count();
        return matchingElements == 1;
    }

    private String findUniqueXpathWithParents(CurrentElementEntity[] parentEntities, String origXpath, List<String> xPathsForLogging) {
        if (parentEntities == null) {
            return null;
        }
        // Walks the parents from the end of the array toward the start, prefixing each parent's
        // xpath, and returns the first that matches exactly one element.
        for (int i = parentEntities.length - 1; i >= 0; i--) {
            CurrentElementEntity elementObj = parentEntities[i];
            String elemType = elementObj.getTag();
            Map<String, Object> attrsMap = elementObj.getAttribute();
            String tempXPath = elementUtil.generateXpathForAttributes(elemType, attrsMap) + origXpath;
            xPathsForLogging.add(tempXPath);
            List<WebElement> elements = getElementByXpath(tempXPath);
            if (elements != null && elements.size() == 1) {
                // Every attempted xpath is recorded as possible, whether or not one succeeds.
                logXpathsList(xPathsForLogging, "possibleXpaths");
                return tempXPath;
            }
        }
        logXpathsList(xPathsForLogging, "possibleXpaths");
        return null;
    }

    private List<Map<String, Object>> getXpathsFromSelectorCombinations(List<List<String>> xpathCombinations) {
        List<Map<String, Object>> xpathsList = new ArrayList<>();
        for (List<String> combination : xpathCombinations) {
            Map<String, Object> xpathAndAttrs = new HashMap<>();
            xpathAndAttrs.put("xpath", elementUtil.generateXpathForAttributeCombinations(combination, this.fieldDefEntity.getCurrentElement()));
            xpathAndAttrs.put("attrs_used", combination);
            xpathsList.add(xpathAndAttrs);
        }
        return xpathsList;
    }

    /**
     * Combinations with the most attributes come first, so more specific xpaths are tried before
     * broader ones.
     */
    private List<List<String>> getPossibleXPathCombinationsInPriorityOrder(CurrentElementEntity currentElementEntity) {
        int combinationLevels = currentElementEntity.getAttribute().size();
        List<List<String>> xpathCombinations = new ArrayList<>();
        for (int i = combinationLevels; i > 0; i--) {
            xpathCombinations.addAll(elementUtil.getXpaths(currentElementEntity, i));
        }
        if (xpathCombinations.size() > 200) {
            // subList(1, 201) keeps 200 entries but drops the first, the all-attributes
            // combination. The result is a view backed by the full list.
            xpathCombinations = xpathCombinations.subList(1, 201);
        }
        return xpathCombinations;
    }

}
