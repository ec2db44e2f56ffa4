package com.draralio.testengine.service.autoheal.computeruse;

import com.draralio.testengine.entity.autoheal.computeruse.ScopeCatalogEntry;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import org.openqa.selenium.WebElement;

/**
 * Result of a frame walk: the scope catalog, the next index counters, and the iframes stamped
 * during the walk. {@code iframes}, {@code iframeHostIdxs} and {@code iframeStableCss} are paired
 * positionally.
 */
@Getter
@EqualsAndHashCode
@ToString
@RequiredArgsConstructor
public final class FrameWalkResult {
    /**
     * Catalog of scopes found during the walk, where each scope is either the top document or a
     * stamped iframe.
     */
    private final List<ScopeCatalogEntry> scopeCatalog;
    /**
     * Next free host index after the walk. A following walk should continue from here so indices
     * stay unique.
     */
    private final int hostIdxNext;
    /**
     * Next free heal index after the walk, to be continued from in the same way.
     */
    private final int healIdxNext;
    private final String topScopeId;

    /** Iframe elements found by the walk. */
    private final List<WebElement> iframes;
    /** {@code data-tsh-heal-host-idx} values for {@link #iframes}, paired positionally. */
    private final List<Integer> iframeHostIdxs;
    /** Per-iframe stable CSS selectors, paired positionally with {@link #iframes}. */
    private final List<String> iframeStableCss;

    /** URL of the walked document. */
    private final String documentUrl;
}
