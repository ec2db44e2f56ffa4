package com.draralio.testengine.service.autoheal.computeruse;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.autoheal.computeruse.ChainEntry;
import com.draralio.testengine.entity.autoheal.computeruse.ScopeCatalogEntry;
import com.draralio.testengine.entity.autoheal.computeruse.StableChainRequest;
import com.draralio.testengine.entity.autoheal.computeruse.StableChainResponse;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import lombok.extern.log4j.Log4j2;

/**
 * Resolves the stable locator chain for a heal: builds one {@link StableChainQuery} per ancestor
 * IFRAME/SHADOW scope plus one for the heal-target scope, and runs one finder call per query in
 * parallel.
 *
 * <p><b>Timing.</b> All calls share the {@link #CHAIN_TIMEOUT_MS} budget; when it runs out the
 * pending calls are cancelled and a response without a chain is returned.
 *
 * <p><b>Marker-stripping.</b> Each query's {@link StableChainQuery#getHtml()} is the scope's DOM with
 * all tsh markers (heal-idx / heal-host-idx / visual-marker) removed <em>except</em> for the marker
 * used by the query's {@code markerXpath}.
 *
 * <p>Each returned {@link ChainEntry} carries {@code ok=true} only when the finder call succeeded and
 * returned a non-transient locator.
 */
@Log4j2
public class StableChainOrchestrator {

  static final String ATTR_ELEM = "data-tsh-heal-idx";
  static final String ATTR_HOST = "data-tsh-heal-host-idx";
  static final String ATTR_VISUAL = "data-tsh-visual-marker";

  /** Overall budget for the parallel finder calls. */
  static final long CHAIN_TIMEOUT_MS = 60_000L;
  /**
   * At most 8 finder calls run at once; further queries wait in the pool queue but still count
   * against the shared deadline.
   */
  private static final int MAX_PARALLEL = 8;
  private static final int MAX_DEPTH = 32;
  private static final Pattern MARKER_RE = Pattern.compile(
      "\\s(" + ATTR_ELEM + "|" + ATTR_HOST + "|" + ATTR_VISUAL + ")=\"[^\"]*\"");

  private final HttpClient httpClient;
  private final Supplier<String> finderUrl;
  private final Supplier<String> jwtKey;
  /**
   * The threads are daemons so that an idle pool does not keep the JVM alive; this class never
   * shuts the pool down.
   */
  private final ExecutorService exec = Executors.newFixedThreadPool(MAX_PARALLEL, r -> {
    Thread t = new Thread(r, "stable-chain");
    t.setDaemon(true);
    return t;
  });
  private final ObjectMapper mapper = new ObjectMapper();

  public StableChainOrchestrator(HttpClient httpClient, Supplier<String> finderUrl,
                                 Supplier<String> jwtKey) {
    this.httpClient = httpClient;
    this.finderUrl = finderUrl;
    this.jwtKey = jwtKey;
  }

  /**
   * Resolves the stable chain for the given request. Always returns a {@link StableChainResponse};
   * it has no {@code chain} when the input is malformed, the application type is unknown or the calls
   * time out. A query whose call fails contributes one {@code ok=false} entry.
   */
  public StableChainResponse resolve(StableChainRequest req) {
    StableChainResponse resp = new StableChainResponse();
    if (req == null || req.getScopeCatalog() == null || req.getScopeCatalog().isEmpty()
        || req.getTargetScopeId() == null || req.getTargetMarkerXpath() == null) {
      return resp;
    }
    if (!isKnownAppType(req.getApplicationType())) {
      return resp;
    }
    Map<String, ScopeCatalogEntry> byId = new HashMap<>();
    for (ScopeCatalogEntry s : req.getScopeCatalog()) {
      // Entries without an id cannot be looked up and are dropped; when ids repeat, the last entry
      // wins.
      if (s.getScopeId() != null) {
        byId.put(s.getScopeId(), s);
      }
    }
    if (!byId.containsKey(req.getTargetScopeId())) {
      return resp;
    }
    List<StableChainQuery> plan = buildQueryPlan(req.getTargetScopeId(), byId,
        req.getTargetMarkerXpath(), req.getPreferredLocatorTypes());
    if (plan.isEmpty()) {
      // This cannot run, because buildQueryPlan always adds the FINAL query.
      plan = List.of(finalQueryForMarker(req.getTargetScopeId(), byId,
          req.getTargetMarkerXpath(), req.getPreferredLocatorTypes()));
    }

    List<Future<ChainEntry>> futures = new ArrayList<>();
    for (StableChainQuery q : plan) {
      futures.add(exec.submit(() -> callForQuery(q, req.getApplicationType())));
    }

    // The deadline starts after every call has been submitted and is shared by all of them, so
    // each get waits only for what is left of the 60 s.
    long deadline = System.currentTimeMillis() + CHAIN_TIMEOUT_MS;
    List<ChainEntry> chain = new ArrayList<>();
    for (int i = 0; i < futures.size(); i++) {
      Future<ChainEntry> f = futures.get(i);
      long remaining = deadline - System.currentTimeMillis();
      // A single late call throws away the results that already arrived; the whole response comes
      // back without a chain.
      if (remaining <= 0) {
        cancel(futures);
        log.warn("stable-chain: timed out; agent will fall back");
        return resp;
      }
      try {
        chain.add(f.get(remaining, TimeUnit.MILLISECONDS));
      } catch (TimeoutException te) {
        cancel(futures);
        log.warn("stable-chain: timed out; agent will fall back");
        return resp;
      } catch (Exception e) {
        // A per-scope failure becomes one ok=false entry; other scopes still contribute.
        log.warn("stable-chain: scope errored: {}", e.toString());
        // The plan and futures share the same order, so index i names the query whose call failed.
        chain.add(placeholder(plan, i));
      }
    }
    resp.setChain(chain);
    return resp;
  }

  // ── Query-plan building ────────────────────────────────────────────────────

  /**
   * Build the per-query plan for the heal: walks {@code finalId}'s parent chain (up to
   * {@link #MAX_DEPTH} steps), emitting (in outer→inner order) one query per IFRAME/SHADOW scope on
   * it, followed by one final query at {@code finalId}. Scopes of other kinds are skipped.
   */
  List<StableChainQuery> buildQueryPlan(String finalId,
                                        Map<String, ScopeCatalogEntry> byId,
                                        String finalMarker,
                                        List<String> caller) {
    List<ScopeCatalogEntry[]> pairs = new ArrayList<>(); // [scope, parent]
    String cur = finalId;
    // The step cap also stops a loop in the parent links; the top scope, which has no parent, is
    // never paired and so gets no query.
    for (int g = 0; g < MAX_DEPTH; g++) {
      ScopeCatalogEntry s = byId.get(cur);
      if (s == null) {
        break;
      }
      String parentId = s.getParentScopeId();
      if (parentId == null) {
        break;
      }
      // The parent can be missing from byId; that case becomes a query without html, below.
      pairs.add(new ScopeCatalogEntry[] {s, byId.get(parentId)});
      cur = parentId;
    }
    // The walk runs inner to outer, so it is reversed to give outer-to-inner order.
    Collections.reverse(pairs);

    List<StableChainQuery> plan = new ArrayList<>();
    for (ScopeCatalogEntry[] sp : pairs) {
      ScopeCatalogEntry scope = sp[0];
      ScopeCatalogEntry parent = sp[1];
      String kind = scope.getKind();
      if (!"IFRAME".equals(kind)
          && !"SHADOW".equals(kind)) {
        continue;
      }
      Integer hostIdx = scope.getHostHealIdx();
      if (parent == null || parent.getHtml() == null || hostIdx == null) {
        // A query without html or markerXpath is never sent to the finder; callForQuery turns it
        // into an ok=false entry.
        plan.add(StableChainQuery.builder().kind(kind).scopeId(scope.getScopeId()).build());
        continue;
      }
      List<String> pref = preferredForHost(kind, parent.getKind(), caller);
      plan.add(StableChainQuery.builder()
          .kind(kind)
          .scopeId(scope.getScopeId())
          .html(stripMarkers(parent.getHtml(), ATTR_HOST))
          .markerXpath("//*[@" + ATTR_HOST + "='" + hostIdx + "']")
          .preferredTypes(pref)
          .build());
    }
    plan.add(finalQueryForMarker(finalId, byId, finalMarker, caller));
    return plan;
  }

  StableChainQuery finalQueryForMarker(String finalId,
                                       Map<String, ScopeCatalogEntry> byId,
                                       String markerXpath,
                                       List<String> caller) {
    // An unknown scope id gives an empty entry, so the query has null html and its call reports
    // ok=false.
    ScopeCatalogEntry scope = byId.getOrDefault(finalId, new ScopeCatalogEntry());
    String html = scope.getHtml();
    String keep = attrInMarkerXpath(markerXpath);
    boolean inShadow = "SHADOW".equals(scope.getKind());
    // Inside a shadow root only CSS is requested, whatever the caller asked for.
    List<String> pref = inShadow ? List.of("csspath") : caller;
    return StableChainQuery.builder()
        .kind("FINAL")
        .scopeId(finalId)
        .html(html == null ? null : stripMarkers(html, keep))
        .markerXpath(markerXpath)
        .preferredTypes(pref)
        .build();
  }

  /**
   * Per-step {@code preferredLocatorTypes}: CSS when the scope or its parent is a shadow root; XPath
   * for an iframe; else a copy of the caller's list, or null when it is empty.
   */
  static List<String> preferredForHost(String kind, String parentKind, List<String> caller) {
    if ("SHADOW".equals(kind)
        || "SHADOW".equals(parentKind)) {
      return List.of("csspath");
    }
    if ("IFRAME".equals(kind)) {
      return List.of("xpath");
    }
    return caller == null || caller.isEmpty() ? null : new ArrayList<>(caller);
  }

  /**
   * Strip every tsh marker attr from {@code html} EXCEPT the one named in {@code exceptAttr}.
   * {@code exceptAttr} may be {@code null} (strip all).
   */
  static String stripMarkers(String html, String exceptAttr) {
    if (html == null || html.isEmpty()) {
      return html;
    }
    if (exceptAttr == null) {
      return MARKER_RE.matcher(html).replaceAll("");
    }
    // When the attribute to keep is not one of the three markers, nothing is filtered out and all
    // markers are stripped.
    String alt = String.join("|", java.util.List.of(ATTR_ELEM, ATTR_HOST, ATTR_VISUAL).stream()
        .filter(a -> !a.equals(exceptAttr)).toList());
    if (alt.isEmpty()) {
      return html;
    }
    // Matches a space, the attribute name and a double-quoted value; for example `
    // data-tsh-heal-idx="7"` is removed. Single-quoted or unquoted values are left as they are.
    Pattern p = Pattern.compile("\\s(" + alt + ")=\"[^\"]*\"");
    return p.matcher(html).replaceAll("");
  }

  /** True if {@code value} references any tsh marker attr. */
  static boolean isTransientLocator(String value) {
    if (value == null || value.isEmpty()) {
      return false;
    }
    // Any locator that mentions a marker is rejected, because the markers exist only in the
    // snapshot and not on the live page.
    return value.contains(ATTR_ELEM)
        || value.contains(ATTR_HOST)
        || value.contains(ATTR_VISUAL);
  }

  /** Returns the tsh attribute name referenced in {@code markerXpath}'s predicate, or {@code null}. */
  static String attrInMarkerXpath(String markerXpath) {
    if (markerXpath == null) {
      return null;
    }
    for (String a : List.of(ATTR_ELEM, ATTR_HOST, ATTR_VISUAL)) {
      if (markerXpath.contains("@" + a + "=")) {
        return a;
      }
    }
    return null;
  }

  /** True if {@code t} names a known UI platform; Rest and Database are not accepted. */
  static boolean isKnownAppType(String t) {
    if (t == null || t.isEmpty()) {
      return false;
    }
    try {
      ApplicationType type = ApplicationType.valueOf(t);
      // The switch has no default, so a new ApplicationType constant must be added here or this
      // will not compile.
      return switch (type) {
        case WebApplication, MobileWeb, AndroidNative, AndroidHybrid,
             IOSWeb, IOSNative, IOSHybrid, Salesforce,
             WINDOWS, MAC, WINDOWS_UFT, WINDOWS_ADVANCED -> true;
        case Rest, Database -> false;
      };
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  // ── Per-query call ─────────────────────────────────────────────────────────

  /**
   * Runs one finder call for {@code q}. When {@code q.preferredTypes} is non-empty the body carries
   * the field and the response's locator {@code type} is kept; otherwise the field is omitted and
   * the chain entry's locatorType is {@code xpath}.
   */
  private ChainEntry callForQuery(StableChainQuery q, String appType) {
    if (q.getHtml() == null || q.getMarkerXpath() == null) {
      // This happens for host queries whose parent html or host index was missing, and for a FINAL
      // query whose scope has no html.
      return entry(q.getKind(), null, "xpath", false);
    }
    try {
      Map<String, Object> body = new HashMap<>();
      body.put("source", q.getHtml());
      Map<String, String> loc = new HashMap<>();
      loc.put("type", "xpath");
      loc.put("value", q.getMarkerXpath());
      body.put("elementLocator", loc);
      body.put("applicationType", appType);
      boolean typedResponse = q.getPreferredTypes() != null && !q.getPreferredTypes().isEmpty();
      if (typedResponse) {
        body.put("preferredLocatorTypes", q.getPreferredTypes());
      }
      String authHeader = "Bearer " + jwtKey.get();
      HttpResponse<String> resp = httpClient.post(finderUrl.get(), body,
          new TypeReference<String>() {}, authHeader);
      if (resp == null || resp.getStatusCode() < 200 || resp.getStatusCode() >= 300) {
        return entry(q.getKind(), null, "xpath", false);
      }
      JsonNode root = mapper.readTree(resp.getResponseEntity());
      JsonNode primary = root.get("primaryLocator");
      if (primary == null || !primary.isObject()) {
        return entry(q.getKind(), null, "xpath", false);
      }
      String value = primary.has("value") ? primary.get("value").asText(null) : null;
      // When no preference was sent, the type returned in the response is ignored and the entry is
      // always recorded as xpath.
      String type = primary.has("type") ? primary.get("type").asText("xpath")
          : "xpath";
      if (value == null || value.isEmpty() || isTransientLocator(value)) {
        return entry(q.getKind(), null, "xpath", false);
      }
      // Only this path sets ok=true, and only with a non-empty value that mentions no marker.
      return entry(q.getKind(), value, typedResponse ? type : "xpath", true);
    } catch (Exception e) {
      log.debug("stable-chain: codenav call failed: {}", e.toString());
      return entry(q.getKind(), null, "xpath", false);
    }
  }

  private static ChainEntry entry(String kind, String value, String type, boolean ok) {
    ChainEntry e = new ChainEntry();
    e.setKind(kind);
    e.setValue(value);
    e.setLocatorType(type);
    e.setOk(ok);
    return e;
  }

  private ChainEntry placeholder(List<StableChainQuery> plan, int i) {
    return entry(plan.get(i).getKind(), null, "xpath", false);
  }

  private static void cancel(List<Future<ChainEntry>> futures) {
    for (Future<ChainEntry> f : futures) {
      if (!f.isDone()) {
        // The interrupt flag is set, so running HTTP calls may be interrupted; the call's own
        // catch then turns it into an ok=false entry that no one reads.
        f.cancel(true);
      }
    }
  }
}
