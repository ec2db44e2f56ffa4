package com.draralio.testengine.runners.step.autoheal;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.autoheal.BackupLocator;
import com.draralio.testengine.entity.autoheal.BackupLocatorsResponseEntity;
import com.draralio.testengine.service.ObjectMapperService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Checks backup locators against the live page in one browser script run, following any iframe or
 * shadow-root host chain down to the element's context before checking the element locators.
 */
@Log4j2
public class WebBackupLocatorValidator implements BackupLocatorValidator {

  /**
   * Sorts backups into successful and failed by index into getBackupLocators(), so this list must
   * be in the same order it had when the script parameter was built.
   */
  @Override
  public ValidatedLocatorResponse validate(BackupLocatorsResponseEntity backupLocatorsResponse) {
    ValidatedLocatorResponse response = new ValidatedLocatorResponse();
    Map<String, Object> validatedLocators = findElementsByBackupLocators(backupLocatorsResponse);
    // Unboxing throws if the script returned no "isValidated" key, for example when it returned a
    // caught error instead of the result map.
    boolean isValidated = (Boolean) validatedLocators.get("isValidated");
    // Browser drivers return whole JavaScript numbers as Long, so indexes are compared as long
    // values below.
    List<Long> validatedLocatorIndexes = (List<Long>) validatedLocators.get("validatedLocatorIndexes");
    // A broken host chain or fewer than three agreeing locators leaves the response empty, with
    // neither successful nor failed locators.
    if (!isValidated || validatedLocatorIndexes == null || validatedLocatorIndexes.isEmpty()) {
      return response;
    }
    Map<String, List<Long>> validatedHostElementCounts = (Map<String, List<Long>>) validatedLocators.get("hostElementBackupLocators");

    List<BackupLocator> backupLocators = backupLocatorsResponse.getBackupLocators();
    for (int i = 0; i < backupLocators.size(); i++){
      BackupLocator backupLocator = backupLocators.get(i);
      // A locator is successful only if it matched exactly one element and that element was also
      // matched by at least two other locators.
      if (validatedLocatorIndexes.contains((long) i)) {
        response.getSuccessfulLocators().add(backupLocator);
      } else {
        response.getFailedLocators().add(backupLocator);
      }
    }
    if (validatedHostElementCounts != null) {
      for (Map.Entry<String, List<Long>> entry : validatedHostElementCounts.entrySet()) {
        // Keys come back as strings because the script uses host orders as object property names.
        Integer hostOrder = Integer.parseInt(entry.getKey());
        List<Long> hostLocatorCounts = entry.getValue();
        List<BackupLocator> hostElementBackupLocators = backupLocatorsResponse.getHostElementBackupLocators();

        // Regrouped on every entry so that position i in a host group lines up with position i in
        // the counts the script returned for that order.
        Map<Integer, List<BackupLocator>> hostGrouped = hostElementBackupLocators.stream()
            .collect(Collectors.groupingBy(
                BackupLocator::getHostOrder,
                LinkedHashMap::new,
                Collectors.toList()
            ));

        // Relies on getParamForScript having sorted the host list in place, so each group keeps
        // the order the script saw.
        List<BackupLocator> hostOrdersBackupLocators = hostGrouped.get(hostOrder);
        for (int i = 0; i < hostOrdersBackupLocators.size(); i++) {
          BackupLocator backupLocator = hostOrdersBackupLocators.get(i);
          long numMatchedElementsForLocator = hostLocatorCounts.get(i);

          // Only a host locator that resolved to exactly one element in some context counts; zero
          // means it never matched uniquely or its frame or shadow root was not reachable.
          if (numMatchedElementsForLocator == 1) {
            response.getSuccessfulHostLocators()
                .computeIfAbsent(hostOrder, k -> new ArrayList<>())
                .add(backupLocator);
          }
        }
      }
    }
    return response;
  }

  /**
   * Returns the script's result map: per-locator match counts, per-host-order match counts, the
   * indexes of agreeing locators and an "isValidated" flag.
   */
  public Map<String, Object> findElementsByBackupLocators(BackupLocatorsResponseEntity backupLocatorResponse){
    RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
    StringBuilder script = new StringBuilder();
    
    // Host orders are walked in key order. Each host locator must match exactly one element, and
    // that element must expose a reachable contentDocument or shadowRoot to open the next level.
    // If any level yields no context, the result has isValidated false.
    script.append("  function getElementsByXpath(locator, context = document) {\n" +
  "    const elements = [];\n" +
  "    const query = context.evaluate(\n" +
  "      locator,\n" +
  "      context,\n" +
  "      null,\n" +
  "      XPathResult.ORDERED_NODE_SNAPSHOT_TYPE,\n" +
  "      null\n" +
  "    );\n" +
  "    for (var i = 0; i < query.snapshotLength; i++) {\n" +
  "      var element = query.snapshotItem(i);\n" +
  "      if (element.nodeType === 1) {\n" +
  "        elements.push(element);\n" +
  "      }\n" +
  "    }\n" +
  "    return elements;\n" +
  "  }\n" +
  "\n" +
  "  function getElementsById(locator, context = document) {\n" +
  "    return Array.from(context.querySelectorAll(`[id=\"${locator}\"]`));\n" +
  "  }\n" +
  "\n" +
  "  function getElementsByCssSelector(selector, context = document) {\n" +
  "    return Array.from(context.querySelectorAll(selector));\n" +
  "  }\n" +
  "\n" +
  "  function getElementsByName(locator, context = document) {\n" +
  "    return Array.from(context.querySelectorAll(`[name=\"${locator}\"]`));\n" +
  "  }\n" +
  "\n" +
  "  function callFunctionByLocatorType(\n" +
  "    locatorType,\n" +
  "    locatorValue,\n" +
  "    context = document,\n" +
  "  ) {\n" +
  "    switch (locatorType) {\n" +
  "      case \"xpath\":\n" +
  "        return getElementsByXpath(locatorValue, context);\n" +
  "      case \"id\":\n" +
  "        return getElementsById(locatorValue, context);\n" +
  "      case \"csspath\":\n" +
  "        return getElementsByCssSelector(locatorValue, context);\n" +
  "      case \"name\":\n" +
  "        return getElementsByName(locatorValue, context);\n" +
  "    }\n" +
  "  }\n" +
  "\n" +
  "  function validateBackupLocators(param) {\n" +
  "    let backupLocators = param.elementBackupLocators || [];\n" +
  "    let hostElementsByOrder = param.hostElementBackupLocators || {};\n" +
  "\n" +
  "    // Start with the main document as the context\n" +
  "    let currentContexts = [document];\n" +
  "    let hostValidatedMatches = {};\n" +
  "\n" +
  "    if (hostElementsByOrder && Object.keys(hostElementsByOrder).length > 0) {\n" +
  "      // Sort host orders in ascending order\n" +
  "      let hostOrders = Object.keys(hostElementsByOrder);\n" +
  "\n" +
  "      for (let order of hostOrders) {\n" +
  "        let hosts = hostElementsByOrder[order];\n" +
  "        let nextContexts = [];\n" +
  "\n" +
  "        // Initialize array of arrays for this order\n" +
  "        hostValidatedMatches[order] = Array.from(\n" +
  "          { length: hosts.length },\n" +
  "          () => [],\n" +
  "        );\n" +
  "\n" +
  "        for (let ctx of currentContexts) {\n" +
  "          for (let i = 0; i < hosts.length; i++) {\n" +
  "            const hostLocator = hosts[i];\n" +
  "            try {\n" +
  "              let foundHosts = callFunctionByLocatorType(\n" +
  "                hostLocator.locatorType,\n" +
  "                hostLocator.value,\n" +
  "                ctx,\n" +
  "              );\n" +
  "\n" +
  "              // Only accept exactly 1 unique match\n" +
  "              if (foundHosts.length === 1) {\n" +
  "                const hostElem = foundHosts[0];\n" +
  "\n" +
  "                if (!hostValidatedMatches[order][i].includes(hostElem)) {\n" +
  "                  if (\n" +
  "                    hostLocator.hostType === 'IFRAME' &&\n" +
  "                    hostElem.contentDocument\n" +
  "                  ) {\n" +
  "                    nextContexts.push(hostElem.contentDocument);\n" +
  "                    hostValidatedMatches[order][i].push(hostElem);\n" +
  "                  } else if (\n" +
  "                    hostLocator.hostType === 'SHADOW' &&\n" +
  "                    hostElem.shadowRoot\n" +
  "                  ) {\n" +
  "                    nextContexts.push(hostElem.shadowRoot);\n" +
  "                    hostValidatedMatches[order][i].push(hostElem);\n" +
  "                  }\n" +
  "                }\n" +
  "              }\n" +
  "            } catch (e) {\n" +
  "              // Ignore errors (e.g., cross-domain iframe)\n" +
  "            }\n" +
  "          }\n" +
  "        }\n" +
  "\n" +
  "        // If no contexts found, chain breaks\n" +
  "        if (nextContexts.length === 0) {\n" +
  "          return {\n" +
  "            \"elementBackupLocators\": [],\n" +
  "            \"hostElementBackupLocators\": {},\n" +
  "            \"isValidated\": false,\n" +
  "          };\n" +
  "        }\n" +
  "\n" +
  "        currentContexts = nextContexts; // Move deeper\n" +
  "      }\n" +
  "    }\n" +
  "\n" +
  "    // Now validate final child locators inside the deepest context(s)\n" +
  "    let elementMatches = Array.from({ length: backupLocators.length }, () => []);\n" +
  "\n" +
  "    for (let ctx of currentContexts) {\n" +
  "      for (let i = 0; i < backupLocators.length; i++) {\n" +
  "        const locator = backupLocators[i];\n" +
  "        try {\n" +
  "          let matches = callFunctionByLocatorType(\n" +
  "            locator.locatorType,\n" +
  "            locator.value,\n" +
  "            ctx,\n" +
  "          );\n" +
  "\n" +
  "          for (let m of matches) {\n" +
  "            if (!elementMatches[i].includes(m)) {\n" +
  "              elementMatches[i].push(m);\n" +
  "            }\n" +
  "          }\n" +
  "        } catch (e) {\n" +
  "          // Ignore and keep going\n" +
  "        }\n" +
  "      }\n" +
  "    }\n" +
  "\n" +
  "    // Step 1: Find all uniquely identified elements\n" +
  "    let uniqueCandidates = [];\n" +
  "    for (let i = 0; i < elementMatches.length; i++) {\n" +
  "      if (elementMatches[i].length === 1) {\n" +
  "        uniqueCandidates.push({ index: i, element: elementMatches[i][0] });\n" +
  "      }\n" +
  "    }\n" +
  "\n" +
  "    let validatedLocators = [];\n" +
  "    let finalReferenceElement = null;\n" +
  "\n" +
  "    for (let candidate of uniqueCandidates) {\n" +
  "      const refElem = candidate.element;\n" +
  "      let agreeingLocators = new Set([candidate.index]);\n" +
  "\n" +
  "      // Step 2: Check agreement with other locators\n" +
  "      for (let j = 0; j < elementMatches.length; j++) {\n" +
  "        if (elementMatches[j].some((elem) => elem.isSameNode(refElem))) {\n" +
  "          agreeingLocators.add(j);\n" +
  "        }\n" +
  "      }\n" +
  "\n" +
  "      // Step 3: If min. 3 locators agree \u2192 accept\n" +
  "      if (agreeingLocators.size >= 3) {\n" +
  "        finalReferenceElement = refElem;\n" +
  "        // Only keep the ones that uniquely matched it\n" +
  "        validatedLocators = uniqueCandidates\n" +
  "          .filter((c) => agreeingLocators.has(c.index))\n" +
  "          .map((c) => c.index);\n" +
  "        break;\n" +
  "      }\n" +
  "    }\n" +
  "\n" +
  "    // Instead of returning actual elements, replace them with their counts\n" +
  "    let elementCounts = elementMatches.map((matches) => matches.length);\n" +
  "\n" +
  "    // Replace host elements with counts too\n" +
  "    let hostCounts = {};\n" +
  "    for (let order in hostValidatedMatches) {\n" +
  "      hostCounts[order] = hostValidatedMatches[order].map(\n" +
  "        (matches) => matches.length,\n" +
  "      );\n" +
  "    }\n" +
  "\n" +
  "    return {\n" +
  "      \"elementBackupLocators\": elementCounts,\n" +
  "      \"hostElementBackupLocators\": hostCounts,\n" +
  "      \"validatedLocatorIndexes\": validatedLocators,\n" +
  "      \"isValidated\": true,\n" +
  "    };\n" +
  "  }\n");
    // The element list is serialized in its current order, which validate later depends on.
    List<BackupLocator> elementBackups = backupLocatorResponse.getBackupLocators();
    List<BackupLocator> hostElementsBackups = backupLocatorResponse.getHostElementBackupLocators();
    String param = getParamForScript(elementBackups, hostElementsBackups);
    // The value is spliced in as a literal object, so param must be valid JavaScript. A script
    // error is returned in place of the result map.
    script.append(String.format("var result;\n" +
        "try {\n" +
        "  var result = validateBackupLocators(%s);\n" +
        "} catch (e) {\n" +
        "  return e;\n" +
        "}\n" +
        "return result;\n", param));
    log.debug("Executing backup locator validation script");
    return (Map<String, Object>) driver.executeScript(script.toString());
  }
  
  /**
   * Builds the script argument. With no host backups, "hostElementBackupLocators" is written as
   * null and the script treats it as empty.
   */
  public String getParamForScript(List<BackupLocator> elementBackups, List<BackupLocator> hostElementsBackups) {
    ObjectMapperService objectMapperService = new ObjectMapperService();
    String hostElementBackupLocatorsJson = null;
    if(hostElementsBackups != null && hostElementsBackups.size() > 0) {
      // Sorts the caller's list in place. Integer-like keys are iterated in ascending order in
      // JavaScript anyway, but the LinkedHashMap keeps the JSON readable in the same order.
      hostElementsBackups.sort(Comparator.comparingInt(BackupLocator::getHostOrder));
      Map<Integer, List<BackupLocator>> hostElementsGroupedByOrder = hostElementsBackups.stream()
          .collect(Collectors.groupingBy(
              BackupLocator::getHostOrder,
              LinkedHashMap::new,
              Collectors.toList()
          ));
      hostElementBackupLocatorsJson = objectMapperService.writeValueAsString(hostElementsGroupedByOrder);
    }
    String elementBackupLocatorsJson = objectMapperService.writeValueAsString(elementBackups);
    return String.format("{\"elementBackupLocators\": %s, \"hostElementBackupLocators\": %s}", elementBackupLocatorsJson, hostElementBackupLocatorsJson);
  }

}
