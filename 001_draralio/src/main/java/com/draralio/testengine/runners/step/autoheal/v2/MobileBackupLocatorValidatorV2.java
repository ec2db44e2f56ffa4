/*
 * Validates mobile backup locators by fetching the driver's page source once, parsing it into a
 * batch, and resolving each host and leaf locator to the set of nodes it selects. Locators that
 * cannot be evaluated are marked untested and reported as unsupported, while tested leaves count
 * as successful only with exactly one match and as failed otherwise. Unique leaf matches are
 * grouped by the node they hit to choose a temporary primary and up to two anchors. Host locators
 * are handled per host order, where three or more unique locators on the same node form an
 * agreement. Everything accumulates in one result object, which stays empty if the page source
 * cannot be fetched or parsed.
 */
package com.draralio.testengine.runners.step.autoheal.v2;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.autoheal.BackupLocator;
import com.draralio.testengine.entity.autoheal.BackupLocatorsResponseEntity;
import com.draralio.testengine.enums.LocatorQuality;
import com.draralio.testengine.runners.step.autoheal.MobileLocatorXpath;
import com.draralio.testengine.runners.step.autoheal.MobileXpathBatch;
import com.draralio.testengine.runners.step.autoheal.ValidatedLocatorResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.w3c.dom.Node;

/**
 * V2 mobile backup locator validation against the page source (XML / HTML).
 */
@Log4j2
public class MobileBackupLocatorValidatorV2 {

    /**
     * A query must select exactly this many nodes for its locator to count as successful.
     */
    private static final int UNIQUE_MATCH_COUNT = 1;

    public BackupValidationResultV2 validate(BackupLocatorsResponseEntity response) {
        BackupValidationResultV2 result = new BackupValidationResultV2();
        log.info("[AutoHealV2] Executing V2 mobile backup locator validation");

        // Try-with-resources skips close for a null resource, so a failed parse just returns the
        // empty result; otherwise the batch is closed after both passes, with hosts populated
        // before leaves.
        try (MobileXpathBatch batch = parsePageSource()) {
            if (batch == null) {
                return result;
            }
            populateHostResults(response.getHostElementBackupLocators(), batch, result);
            populateLeafResults(response.getBackupLocators(), batch, result);
        }
        return result;
    }

    private MobileXpathBatch parsePageSource() {
        try {
            RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
            // Any failure, whether from obtaining the driver or from parsing, is logged and turned
            // into null, so validation never throws for this step.
            return MobileXpathBatch.parse(driver.getPageSource());
        } catch (Exception e) {
            log.error("[AutoHealV2] Failed to fetch/parse mobile page source", e);
            return null;
        }
    }

    private void populateLeafResults(List<BackupLocator> leafBackups, MobileXpathBatch batch,
                                    BackupValidationResultV2 result) {
        if (leafBackups == null || leafBackups.isEmpty()) {
            return;
        }
        // The resolutions list is index-aligned with leafBackups, and both untestedLocators and
        // classifyLeaves rely on position i matching between the two.
        List<Resolution> resolutions = resolveAll(leafBackups, batch);
        result.getUnsupportedLeafLocators().addAll(untestedLocators(resolutions, leafBackups));
        List<Candidate> uniqueCandidates = classifyLeaves(leafBackups, resolutions, result.getValidated());
        selectTempPrimaryAndAnchors(uniqueCandidates, leafBackups, result);
    }

    /**
     * Classify each tested leaf: unique (exactly one node) → successfulLocators; 0 or >1 → failedLocators.
     * Untested leaves are skipped here (collected into unsupportedLeafLocators by the caller).
     */
    private List<Candidate> classifyLeaves(List<BackupLocator> leafBackups, List<Resolution> resolutions,
                                           ValidatedLocatorResponse validated) {
        List<Candidate> uniqueCandidates = new ArrayList<>();
        for (int i = 0; i < leafBackups.size(); i++) {
            if (!resolutions.get(i).isTested()) {
                continue;
            }
            Set<Node> nodes = resolutions.get(i).nodes;
            if (nodes.size() == UNIQUE_MATCH_COUNT) {
                // The candidate keeps the leaf's index so the ranking step can map back to the
                // original BackupLocator.
                uniqueCandidates.add(new Candidate(i, nodes.iterator().next()));
                validated.getSuccessfulLocators().add(leafBackups.get(i));
            } else {
                validated.getFailedLocators().add(leafBackups.get(i));
            }
        }
        return uniqueCandidates;
    }

    private void selectTempPrimaryAndAnchors(List<Candidate> uniqueCandidates,
                                             List<BackupLocator> leafBackups,
                                             BackupValidationResultV2 result) {
        if (uniqueCandidates.isEmpty()) {
            return;
        }
        // Example: if A, B and C hit node X and D hits node Y, the group is [A,B,C], and the
        // best-ranked becomes temp primary with the other two as anchors. With more than three,
        // the extras are ignored, and if no node is shared, the best of all unique candidates is
        // chosen alone.
        List<Candidate> largest = largestSameNodeGroup(uniqueCandidates);
        if (largest.size() >= 3) {
            List<Candidate> sorted = sortByQuality(largest, leafBackups);
            result.setTempPrimary(leafBackups.get(sorted.get(0).index));
            result.getAnchoredBy().add(leafBackups.get(sorted.get(1).index));
            result.getAnchoredBy().add(leafBackups.get(sorted.get(2).index));
        } else if (largest.size() == 2) {
            List<Candidate> sorted = sortByQuality(largest, leafBackups);
            result.setTempPrimary(leafBackups.get(sorted.get(0).index));
            result.getAnchoredBy().add(leafBackups.get(sorted.get(1).index));
        } else {
            List<Candidate> ranked = sortByQuality(uniqueCandidates, leafBackups);
            result.setTempPrimary(leafBackups.get(ranked.get(0).index));
        }
    }

    private void populateHostResults(List<BackupLocator> hostBackups, MobileXpathBatch batch,
                                     BackupValidationResultV2 result) {
        if (hostBackups == null || hostBackups.isEmpty()) {
            return;
        }
        // A LinkedHashMap keeps host orders in first-appearance order, and each host locator needs
        // a non-null host order because groupingBy rejects null keys.
        Map<Integer, List<BackupLocator>> hostByOrder = hostBackups.stream()
                .collect(Collectors.groupingBy(BackupLocator::getHostOrder, LinkedHashMap::new,
                        Collectors.toList()));

        for (Map.Entry<Integer, List<BackupLocator>> entry : hostByOrder.entrySet()) {
            populateHostOrderResults(entry.getKey(), entry.getValue(), batch, result);
        }
    }

    /**
     * Per hostOrder group: validate each locator, collect successful, then pick agreement group.
     */
    private void populateHostOrderResults(int order, List<BackupLocator> hosts, MobileXpathBatch batch,
                                          BackupValidationResultV2 result) {
        List<Resolution> resolutions = resolveAll(hosts, batch);
        List<BackupLocator> untested = untestedLocators(resolutions, hosts);
        if (!untested.isEmpty()) {
            // Unsupported host locators are stored only when present, so an order with none gets
            // no entry.
            result.getUnsupportedHostLocators().put(order, untested);
        }

        List<Candidate> uniqueHosts = new ArrayList<>();
        List<BackupLocator> successful = new ArrayList<>();
        for (int i = 0; i < hosts.size(); i++) {
            Resolution resolution = resolutions.get(i);
            // Unlike leaves, host locators with zero or several matches are dropped rather than
            // recorded as failed.
            if (!resolution.isTested() || resolution.nodes.size() != UNIQUE_MATCH_COUNT) {
                continue;
            }
            uniqueHosts.add(new Candidate(i, resolution.nodes.iterator().next()));
            successful.add(hosts.get(i));
        }
        if (!successful.isEmpty()) {
            result.getValidated().getSuccessfulHostLocators().put(order, successful);
        }

        // An agreement requires three unique locators on the same node; the first such bucket in
        // list order wins even if a later one is larger.
        List<Candidate> agreement = firstAgreementGroup(uniqueHosts);
        if (!agreement.isEmpty()) {
            List<BackupLocator> agreementLocators = agreement.stream()
                    .map(c -> hosts.get(c.index))
                    .collect(Collectors.toList());
            result.getHostAgreement().put(order, agreementLocators);
        }
    }

    private List<Resolution> resolveAll(List<BackupLocator> backups, MobileXpathBatch batch) {
        List<Resolution> resolutions = new ArrayList<>(backups.size());
        for (BackupLocator b : backups) {
            resolutions.add(resolve(b, batch));
        }
        return resolutions;
    }

    private Resolution resolve(BackupLocator b, MobileXpathBatch batch) {
        // A null backup yields a null type and a null value, and locators in driver syntax cannot
        // be checked against static page source, so they are reported as untested.
        LocatorType type = b == null ? null : MobileLocatorXpath.parseType(b.getLocatorType());
        if (MobileLocatorXpath.isDriverSyntax(type)) {
            return Resolution.untested();
        }
        String value = b == null ? null : b.getValue();
        // CSS paths are evaluated natively only when the source is HTML and the value is
        // non-blank; an empty Optional from cssNodes means untested.
        if (type == LocatorType.csspath && batch.isHtml() && value != null && !value.isBlank()) {
            return batch.cssNodes(value).map(Resolution::new).orElseGet(Resolution::untested);
        }
        String query = MobileLocatorXpath.queryFor(type, value);
        // When no XPath can be built, the locator counts as tested with zero matches, so a leaf
        // lands in failedLocators rather than among the unsupported ones.
        if (query == null) {
            return new Resolution(Collections.emptySet());
        }
        return batch.nodes(query).map(Resolution::new).orElseGet(Resolution::untested);
    }

    private List<BackupLocator> untestedLocators(List<Resolution> resolutions,
                                                 List<BackupLocator> backups) {
        List<BackupLocator> out = new ArrayList<>();
        for (int i = 0; i < backups.size(); i++) {
            if (!resolutions.get(i).isTested()) {
                out.add(backups.get(i));
            }
        }
        return out;
    }

    // ---- same-node grouping ----

    private List<List<Candidate>> sameNodeBuckets(List<Candidate> candidates) {
        // Buckets group candidates by DOM node identity via isSameNode, comparing each candidate
        // with every bucket's first member, and they keep first-appearance order.
        List<List<Candidate>> buckets = new ArrayList<>();
        for (Candidate c : candidates) {
            List<Candidate> bucket = null;
            for (List<Candidate> b : buckets) {
                if (b.get(0).node.isSameNode(c.node)) {
                    bucket = b;
                    break;
                }
            }
            if (bucket == null) {
                bucket = new ArrayList<>();
                buckets.add(bucket);
            }
            bucket.add(c);
        }
        return buckets;
    }

    private List<Candidate> largestSameNodeGroup(List<Candidate> candidates) {
        List<Candidate> best = Collections.emptyList();
        for (List<Candidate> bucket : sameNodeBuckets(candidates)) {
            // Strict greater-than means that among equally sized buckets the earliest one is kept.
            if (bucket.size() > best.size()) {
                best = bucket;
            }
        }
        return best;
    }

    private List<Candidate> firstAgreementGroup(List<Candidate> candidates) {
        for (List<Candidate> bucket : sameNodeBuckets(candidates)) {
            if (bucket.size() >= 3) {
                return bucket;
            }
        }
        return Collections.emptyList();
    }

    private List<Candidate> sortByQuality(List<Candidate> input, List<BackupLocator> backups) {
        List<Candidate> copy = new ArrayList<>(input);
        // Sorts a copy, so the caller's list keeps its order, by ascending quality rank and then
        // by descending consecutive pass count, with null treated as 0. Example: equal ranks with
        // counts 5 and null put the 5 first. List.sort is stable, so full ties keep input order.
        copy.sort(Comparator
                .comparingInt((Candidate c) ->
                        qualityRank(backups.get(c.index).getCodeNavQuality()))
                .thenComparing(
                        (Candidate c) -> {
                            Integer p = backups.get(c.index).getVerificationConsecutivePassCount();
                            return p == null ? 0 : p;
                        },
                        Comparator.reverseOrder()));
        return copy;
    }

    private int qualityRank(LocatorQuality quality) {
        // Delegates to the shared ranking so mobile and other validators order locators by quality
        // the same way.
        return BackupLocatorValidatorV2.qualityRank(quality);
    }

    private static final class Candidate {
        final int index;
        final Node node;

        Candidate(int index, Node node) {
            this.index = index;
            this.node = node;
        }
    }

    private static final class Resolution {
        final Set<Node> nodes;
        /**
         * False means the locator could not be evaluated at all, as opposed to being evaluated and
         * matching nothing.
         */
        private final boolean tested;

        Resolution(Set<Node> nodes) {
            this(nodes, true);
        }

        private Resolution(Set<Node> nodes, boolean tested) {
            this.nodes = nodes;
            this.tested = tested;
        }

        static Resolution untested() {
            // Untested resolutions carry an empty set, so code checking only the node count must
            // test isTested first to avoid treating them as zero matches.
            return new Resolution(Collections.emptySet(), false);
        }

        boolean isTested() {
            return tested;
        }
    }
}
