package com.draralio.testengine.entity.autoheal.computeruse;

import java.util.List;

import lombok.Data;

/**
 * The page state captured for a request: the catalog of document, iframe and shadow scopes.
 */
@Data
public final class PageSnapshot {
    /**
     * Final field with no setter, so the catalog reference is fixed at construction; its contents
     * are not copied.
     */
    private final List<ScopeCatalogEntry> scopeCatalog;
}
