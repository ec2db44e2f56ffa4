/*
 * Checks, in the live browser session, which backup locators of a step still find exactly one
 * element, and turns the outcome into a BackupValidationResultV2. validate builds one JavaScript
 * program, pastes the locators into it as a JSON object literal and runs it once through the
 * RemoteWebDriver. The script descends through each host order (iframe or shadow root) by
 * same-node agreement, then resolves the leaf locators in the last context and ranks them. It
 * sends back lists of positions, and the Java side maps them onto the locator lists, so those
 * lists must keep the order the script saw.
 */
package com.draralio.testengine.runners.step.autoheal.v2;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.autoheal.BackupLocator;
import com.draralio.testengine.entity.autoheal.BackupLocatorsResponseEntity;
import com.draralio.testengine.runners.step.autoheal.ValidatedLocatorResponse;
import com.draralio.testengine.service.ObjectMapperService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Validates backup locators in the browser: walks the host chain (iframe / shadow) to the deepest
 * context, then validates leaf locators inside it.
 *
 * <p>Each host order requires at least 3 unique host locators resolving to the same DOM node;
 * otherwise validation fails. The agreed element becomes the search root for the next order.
 * Leaf locators resolving to exactly one element are successful; the largest same-node group
 * among them picks the temp primary and its anchors.
 */
@Log4j2
public class WebBackupLocatorValidatorV2 {

  /**
   * Returns the freshly built result untouched whenever the script reports isValidated other than
   * true: host agreement failure, a script error or a non-map return. Otherwise each leaf locator
   * is classed by its position. E.g. with five backups, validated [0,3] and unsupported [4],
   * indexes 0 and 3 become successful, 1 and 2 failed, and 4 lands in neither list.
   */
  public BackupValidationResultV2 validate(BackupLocatorsResponseEntity backupLocatorsResponse) {
    BackupValidationResultV2 result = new BackupValidationResultV2();
    // validated is the result's own object, so adding to its lists fills the returned result.
    ValidatedLocatorResponse validated = result.getValidated();
    // All browser-side checking happens in this single script call; every later step only reads
    // the returned map.
    Map<String, Object> res = findElementsByBackupLocators(backupLocatorsResponse);
    // Boolean.TRUE.equals also treats a missing or null flag as failure.
    if (!Boolean.TRUE.equals(res.get("isValidated"))) {
      return result;
    }
    List<Long> validatedIndexes = (List<Long>) res.get("validatedLocatorIndexes");
    // A missing list is read as empty, so every supported locator is then marked failed rather
    // than the loop throwing.
    if (validatedIndexes == null) validatedIndexes = Collections.emptyList();
    List<Long> unsupportedIndexes = (List<Long>) res.get("unsupportedLeafIndexes");
    if (unsupportedIndexes == null) unsupportedIndexes = Collections.emptyList();

    List<BackupLocator> backups = backupLocatorsResponse.getBackupLocators();
    for (int i = 0; i < backups.size(); i++) {
      // Script indexes arrive from Selenium as Long, so the position is boxed to Long for
      // List.contains; an Integer would never equal them.
      Long idx = Long.valueOf(i);
      if (unsupportedIndexes.contains(idx)) continue; // not verifiable - excluded, not failed
      if (validatedIndexes.contains(idx)) validated.getSuccessfulLocators().add(backups.get(i));
      else validated.getFailedLocators().add(backups.get(i));
    }

    // Host and anchor details are filled only after the success check, so a failed validation
    // never carries host groups or a temp primary.
    populateHostResults(backupLocatorsResponse, res, result);
    populateAnchors(backups, res, result);
    return result;
  }

  /**
   * Resolves the script's tempPrimaryIndex and anchorIndexes back to BackupLocator objects from
   * the same leaf list used in validate. The script sends -1 when no leaf locator was unique, and
   * the range check turns that into an early return with no temp primary and no anchors.
   */
  private void populateAnchors(List<BackupLocator> backups, Map<String, Object> res,
                               BackupValidationResultV2 result) {
    // toLong accepts any numeric type and yields null for a missing key.
    Long tempPrimaryIndex = toLong(res.get("tempPrimaryIndex"));
    if (tempPrimaryIndex == null || tempPrimaryIndex < 0 || tempPrimaryIndex >= backups.size()) return;
    result.setTempPrimary(backups.get(tempPrimaryIndex.intValue()));
    List<Long> anchorIndexes = (List<Long>) res.get("anchorIndexes");
    if (anchorIndexes != null) {
      for (Long idx : anchorIndexes) {
        // A bad anchor entry is skipped on its own rather than discarding the rest.
        if (idx == null || idx < 0 || idx >= backups.size()) continue;
        result.getAnchoredBy().add(backups.get(idx.intValue()));
      }
    }
  }

  /**
   * Rebuilds the per-order host groups in list order, so each script index, a position inside one
   * order's array, points to the same locator here. Three index maps fill three result maps:
   * unique host locators count as successful, the agreeing group becomes host agreement, and
   * unsupported ones are kept apart.
   */
  private void populateHostResults(BackupLocatorsResponseEntity backupLocatorsResponse, Map<String, Object> res,
                                   BackupValidationResultV2 result) {
    List<BackupLocator> hostElementBackupLocators = backupLocatorsResponse.getHostElementBackupLocators();
    // Steps with no host chain leave all three host maps as the result created them.
    if (hostElementBackupLocators == null) return;
    Map<Integer, List<BackupLocator>> hostGrouped = hostElementBackupLocators.stream()
        .collect(Collectors.groupingBy(BackupLocator::getHostOrder, LinkedHashMap::new, Collectors.toList()));
    mapHostIndexes(res, "hostUniqueIndexes", hostGrouped, result.getValidated().getSuccessfulHostLocators());
    mapHostIndexes(res, "hostAgreementIndexes", hostGrouped, result.getHostAgreement());
    mapHostIndexes(res, "unsupportedHostIndexes", hostGrouped, result.getUnsupportedHostLocators());
  }

  /**
   * Translates one script index map, keyed by host order as a string, into locators keyed by the
   * integer order. E.g. key "2" with [0,2], where order 2 holds three locators, appends the first
   * and third under 2. Orders with no valid index never get an entry, because computeIfAbsent
   * creates lists lazily.
   */
  private void mapHostIndexes(Map<String, Object> res, String key, Map<Integer, List<BackupLocator>> hostGrouped,
                              Map<Integer, List<BackupLocator>> target) {
    Map<String, List<Long>> byOrder = (Map<String, List<Long>>) res.get(key);
    if (byOrder == null) return;
    for (Map.Entry<String, List<Long>> entry : byOrder.entrySet()) {
      // JavaScript object keys are strings; these come from Object.keys of the grouped host map,
      // so they are numeric strings and parse back to the order.
      Integer hostOrder = Integer.parseInt(entry.getKey());
      List<Long> indexes = entry.getValue();
      // An order the script reports but the Java grouping lacks is skipped rather than failing.
      List<BackupLocator> forOrder = hostGrouped.get(hostOrder);
      if (forOrder == null || indexes == null) continue;
      for (Long idx : indexes) {
        if (idx == null || idx < 0 || idx >= forOrder.size()) continue;
        target.computeIfAbsent(hostOrder, k -> new ArrayList<>()).add(forOrder.get(idx.intValue()));
      }
    }
  }

  private static Long toLong(Object o) {
    return (o instanceof Number) ? ((Number) o).longValue() : null;
  }

  /**
   * Assembles the helper functions plus a final call whose argument is built by getParamForScript,
   * runs them in the current driver session and returns the script's map as is. A runtime error
   * reaching the script's top level comes back as isValidated false with an error string, and a
   * non-map result is replaced by a map holding only isValidated false.
   */
  private Map<String, Object> findElementsByBackupLocators(BackupLocatorsResponseEntity backupLocatorResponse) {

    // Uses whatever driver DriverManager holds for the current run, so the page is checked as it
    // stands at call time.
    RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
    StringBuilder script = new StringBuilder();

    // Every locator helper takes a context root (document, a frame document or a shadow root) and
    // returns element nodes; a null from callFunctionByLocatorType, for an unknown type or a
    // class_name value containing whitespace, marks the locator unsupported rather than failed.
    // Host orders are walked in Object.keys order, ascending for integer keys. At each order,
    // unique host locators are bucketed by DOM node, and the first bucket of three or more is
    // entered through contentDocument or shadowRoot, chosen by its first member's hostType; with
    // no such bucket the whole script returns isValidated false.
    script.append("""
          function getElementsByXpath(locator, context = document) {
            const elements = [];
            const query = context.evaluate(
              locator,
              context,
              null,
              XPathResult.ORDERED_NODE_SNAPSHOT_TYPE,
              null
            );
            for (var i = 0; i < query.snapshotLength; i++) {
              var element = query.snapshotItem(i);
              // nodeType===1, not instanceof HTMLElement: iframe nodes are in the iframe realm, so the top-window HTMLElement check drops every in-frame xpath match.
              if (element && element.nodeType === 1) {
                elements.push(element);
              }
            }
            return elements;
          }

          function escAttr(v) {
            return String(v).replace(/\\\\/g, '\\\\\\\\').replace(/"/g, '\\\\"');
          }

          function cssEscape(v) {
            return (typeof CSS !== 'undefined' && CSS.escape) ? CSS.escape(v) : String(v).replace(/[^a-zA-Z0-9_\\-]/g, '\\\\$&');
          }

          function getElementsById(locator, context = document) {
            return Array.from(context.querySelectorAll(`[id="${escAttr(locator)}"]`));
          }

          function getElementsByCssSelector(selector, context = document) {
            return Array.from(context.querySelectorAll(selector));
          }

          function getElementsByName(locator, context = document) {
            return Array.from(context.querySelectorAll(`[name="${escAttr(locator)}"]`));
          }

          function getElementsByClassName(locator, context = document) {
            if (/\\s/.test(String(locator))) return null;
            return Array.from(context.querySelectorAll('.' + cssEscape(locator)));
          }

          function getElementsByTagName(locator, context = document) {
            if (typeof context.getElementsByTagName === 'function') {
              return Array.from(context.getElementsByTagName(locator));
            }
            const tag = String(locator).toLowerCase();
            return Array.from(context.querySelectorAll('*')).filter(el => el.tagName && el.tagName.toLowerCase() === tag);
          }

          function getElementsByLinkText(locator, context = document) {
            return Array.from(context.querySelectorAll('a')).filter(a => (a.innerText || a.textContent || '').trim() === locator);
          }

          function getElementsByPartialLinkText(locator, context = document) {
            return Array.from(context.querySelectorAll('a')).filter(a => (a.innerText || a.textContent || '').includes(locator));
          }

          function callFunctionByLocatorType(
            locatorType,
            locatorValue,
            context = document,
          ) {
            switch (locatorType) {
              case "xpath":
                return getElementsByXpath(locatorValue, context);
              case "id_value":
              case "id":
                return getElementsById(locatorValue, context);
              case "csspath":
                return getElementsByCssSelector(locatorValue, context);
              case "name":
                return getElementsByName(locatorValue, context);
              case "class_name":
                return getElementsByClassName(locatorValue, context);
              case "tag_name":
                return getElementsByTagName(locatorValue, context);
              case "link_text":
                return getElementsByLinkText(locatorValue, context);
              case "partial_link_text":
                return getElementsByPartialLinkText(locatorValue, context);
              default:
                return null;
            }
          }

          function qualityRank(q) {
            switch ((q || '').toString().toUpperCase()) {
              case 'OK': return 0;
              case 'WEAK': return 1;
              case 'FRAGILE': return 3;
              default: return 2;
            }
          }

          // Bucket candidates ({index, element}) by DOM node in a single pass - each compared only to the
          // existing bucket reps - O(n x distinctNodes) isSameNode calls instead of O(n^2).
          function sameNodeBuckets(candidates) {
            let buckets = [];
            for (let c of candidates) {
              let bucket = null;
              for (let b of buckets) {
                if (b[0].element.isSameNode(c.element)) { bucket = b; break; }
              }
              if (bucket) bucket.push(c);
              else buckets.push([c]);
            }
            return buckets;
          }

          // Host descent requires firm agreement - a wrong iframe/shadow root pick is unrecoverable.
          function firstAgreementGroup(candidates) {
            for (let b of sameNodeBuckets(candidates)) {
              if (b.length >= 3) return b;
            }
            return [];
          }

          // Leaf allows graceful degradation - Analyzer-V2 can visually re-confirm a shakier pick.
          function largestSameNodeGroup(candidates) {
            let best = [];
            for (let b of sameNodeBuckets(candidates)) {
              if (b.length > best.length) best = b;
            }
            return best;
          }

          function validateBackupLocators(param) {
            let backupLocators = param.elementBackupLocators || [];
            let hostElementsByOrder = param.hostElementBackupLocators || {};

            // Walk the host chain (iframe/shadow) to the deepest context. Same V2 rule as the leaf is
            // applied at EACH host order: validation 1 (unique) then validation 2 (>= 3 unique locators
            // resolving to the SAME host element), and we descend into that agreed element only.
            let currentContexts = [document];
            let hostUniqueIndexes = {};
            let hostAgreementIndexes = {};

            let unsupportedHostIndexes = {};

            if (hostElementsByOrder && Object.keys(hostElementsByOrder).length > 0) {
              let hostOrders = Object.keys(hostElementsByOrder);
              for (let order of hostOrders) {
                let hosts = hostElementsByOrder[order];

                // Resolve every host locator for this order across the current context(s).
                let hostMatches = Array.from({ length: hosts.length }, () => []);
                let hostUnsupported = new Set();
                for (let ctx of currentContexts) {
                  for (let i = 0; i < hosts.length; i++) {
                    try {
                      let found = callFunctionByLocatorType(hosts[i].locatorType, hosts[i].value, ctx);
                      if (found === null) {
                        hostUnsupported.add(i);
                        continue;
                      }
                      for (let m of found) {
                        if (!hostMatches[i].includes(m)) hostMatches[i].push(m);
                      }
                    } catch (e) {
                      // Ignore errors (e.g., cross-domain iframe)
                    }
                  }
                }
                unsupportedHostIndexes[order] = Array.from(hostUnsupported);

                // Validation 1: unique host locators (the verification outcome, recorded per locator).
                // Validation 2: same-node agreement among them (drives descent + best-host selection).
                let uniqueHosts = [];
                for (let i = 0; i < hostMatches.length; i++) {
                  if (hostMatches[i].length === 1) uniqueHosts.push({ index: i, element: hostMatches[i][0] });
                }
                let group = firstAgreementGroup(uniqueHosts);
                if (group.length === 0) {
                  return { "isValidated": false };
                }
                hostUniqueIndexes[order] = uniqueHosts.map((o) => o.index);
                hostAgreementIndexes[order] = group.map((o) => o.index);

                // Descend into the agreed host element's context.
                let agreedElem = group[0].element;
                let hostType = hosts[group[0].index].hostType;
                let nextCtx = null;
                if (hostType === 'IFRAME' && agreedElem.contentDocument) nextCtx = agreedElem.contentDocument;
                else if (hostType === 'SHADOW' && agreedElem.shadowRoot) nextCtx = agreedElem.shadowRoot;
                if (!nextCtx) {
                  return { "isValidated": false };
                }
                currentContexts = [nextCtx];
              }
            }

            // Resolve every leaf locator in the deepest context(s).
            let elementMatches = Array.from({ length: backupLocators.length }, () => []);
            let leafUnsupported = new Set();
            for (let ctx of currentContexts) {
              for (let i = 0; i < backupLocators.length; i++) {
                const locator = backupLocators[i];
                try {
                  let matches = callFunctionByLocatorType(locator.locatorType, locator.value, ctx);
                  if (matches === null) {
                    leafUnsupported.add(i);
                    continue;
                  }
                  for (let m of matches) {
                    if (!elementMatches[i].includes(m)) {
                      elementMatches[i].push(m);
                    }
                  }
                } catch (e) {
                  // Ignore and keep going
                }
              }
            }
            let unsupportedLeafIndexes = Array.from(leafUnsupported);

            // Validation 1 (V1 logic): locators that resolve to EXACTLY one element. This is "the result of
            // v1 logic" and the per-locator VERIFICATION outcome - every unique locator is a pass.
            let uniqueCandidates = [];
            for (let i = 0; i < elementMatches.length; i++) {
              if (elementMatches[i].length === 1) {
                uniqueCandidates.push({ index: i, element: elementMatches[i][0] });
              }
            }
            let uniqueLeafIndexes = uniqueCandidates.map((o) => o.index);

            // Validation 2 (new), performed on validation 1's result: same-node agreement from UNIQUE
            // locators only. Drives temp-primary/anchor selection ONLY; it does not change the
            // verification outcome above. Graceful degradation: largest same-node group of >= 3 gives
            // (tp + 2 anchors); of 2 gives (tp + 1 anchor); anything smaller falls back to the
            // best-quality single unique (tp only). The 1-anchor and no-anchor tempPrimaries get
            // Analyzer-V2 visual re-confirmation on the Java side (weakTempPrimaryReason -> fallback).
            let rank = (x, y) => {
              let bx = backupLocators[x.index], by = backupLocators[y.index];
              let qx = qualityRank(bx.codeNavQuality), qy = qualityRank(by.codeNavQuality);
              if (qx !== qy) return qx - qy;
              let px = bx.verificationConsecutivePassCount || 0, py = by.verificationConsecutivePassCount || 0;
              return py - px;
            };
            let largestGroup = largestSameNodeGroup(uniqueCandidates);
            let tempPrimaryIndex = -1;
            let anchorIndexes = [];
            if (largestGroup.length >= 3) {
              let eligible = largestGroup.slice().sort(rank);
              tempPrimaryIndex = eligible[0].index;
              anchorIndexes = [eligible[1].index, eligible[2].index];
            } else if (largestGroup.length === 2) {
              let eligible = largestGroup.slice().sort(rank);
              tempPrimaryIndex = eligible[0].index;
              anchorIndexes = [eligible[1].index];
            } else if (uniqueCandidates.length > 0) {
              let ranked = uniqueCandidates.slice().sort(rank);
              tempPrimaryIndex = ranked[0].index;
            }

            return {
              "validatedLocatorIndexes": uniqueLeafIndexes,
              "unsupportedLeafIndexes": unsupportedLeafIndexes,
              "tempPrimaryIndex": tempPrimaryIndex,
              "anchorIndexes": anchorIndexes,
              "hostUniqueIndexes": hostUniqueIndexes,
              "hostAgreementIndexes": hostAgreementIndexes,
              "unsupportedHostIndexes": unsupportedHostIndexes,
              "isValidated": true,
            };
          }
        """);

    // validate and populateHostResults later read these same list objects, so positions in them
    // are what the script's indexes refer to.
    List<BackupLocator> elementBackups = backupLocatorResponse.getBackupLocators();
    List<BackupLocator> hostElementsBackups = backupLocatorResponse.getHostElementBackupLocators();

    String param = getParamForScript(elementBackups, hostElementsBackups);

    // The JSON argument is pasted in as an object literal. The try/catch turns an uncaught runtime
    // exception into isValidated false plus error text, so it does not surface as a WebDriver
    // error in Java.
    script.append("""
          try {
            return validateBackupLocators(%s);
          } catch (e) {
            return {"isValidated": false, "error": String(e)};
          }
        """.formatted(param));

    log.info("[AutoHealV2] Executing V2 backup locator validation script");
    // tempPrimaryIndex comes from ranking unique leaf locators: quality OK before WEAK, then
    // unknown, then FRAGILE, with ties going to the higher verificationConsecutivePassCount. E.g.
    // A (WEAK, 5 passes), B (OK, 0) and C (OK, 4), all on one node, give temp primary C with
    // anchors B and A. A largest same-node group of two gives one anchor; anything smaller falls
    // back to the best-ranked unique locator alone.
    Object raw = driver.executeScript(script.toString());
    // A non-map script result is treated as a validation failure.
    if (!(raw instanceof Map)) {
      log.warn("[AutoHealV2] Validation script returned non-map result ({}); treating as validation failure",
          raw == null ? "null" : raw.getClass().getName());
      // Only the flag is set, so validate returns before reading any index list.
      Map<String, Object> stub = new HashMap<>();
      stub.put("isValidated", false);
      return stub;
    }
    // The cast is unchecked; the readers above cast each entry and range-check indexes themselves.
    return (Map) raw;
  }

  /**
   * Builds the single object the script receives. Host locators are grouped by hostOrder in
   * ascending order into a map that serialises as an object keyed by order. With no host locators
   * the field is the literal null, which the script's fallback turns into an empty map, so there
   * is no descent.
   */
  private String getParamForScript(List<BackupLocator> elementBackups,
                                   List<BackupLocator> hostElementsBackups) {
    ObjectMapperService objectMapperService = new ObjectMapperService();
    String hostElementBackupLocatorsJson = null;
    if (hostElementsBackups != null && !hostElementsBackups.isEmpty()) {
      // Sorts the caller's list in place. List.sort is stable, so locators keep their relative
      // order within an order. populateHostResults later regroups this same sorted list, so
      // per-order positions match the script's indexes.
      hostElementsBackups.sort(Comparator.comparingInt(BackupLocator::getHostOrder));
      java.util.Map<Integer, List<BackupLocator>> hostElementsGroupedByOrder = hostElementsBackups.stream()
          .collect(Collectors.groupingBy(BackupLocator::getHostOrder, LinkedHashMap::new, Collectors.toList()));

      hostElementBackupLocatorsJson = objectMapperService.writeValueAsString(hostElementsGroupedByOrder);
    }
    // Leaf locators go in their original order, since their script indexes are positions in this
    // list.
    String elementBackupLocatorsJson = objectMapperService.writeValueAsString(elementBackups);
    // String.format renders a null host JSON as null, which keeps the literal valid.
    return String.format("""
          {"elementBackupLocators": %s, "hostElementBackupLocators": %s}
        """, elementBackupLocatorsJson, hostElementBackupLocatorsJson);
  }
}
