/*
 * Keeps, per thread, a map from test case result id to a list of JSON page source nodes. Every
 * static method goes through the ThreadLocal and creates the map and an id's list on first use. As
 * a result, callers on one thread never see another thread's entries, and getPageSources never
 * returns null.
 */
package com.draralio.testengine.service;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class PageSourceStateService {
    /**
     * Instance map; the static methods below read and write only the ThreadLocal, never this
     * field.
     */
    Map<Long, List<ObjectNode>> testCaseResultToPageSourceMap = new HashMap<>();
    protected static final ThreadLocal<Map<Long, List<ObjectNode>>> _testCaseResultToPageSourceMap = new ThreadLocal<>();


    /**
     * Replaces the current thread's whole map. Passing null makes the next read create a fresh
     * empty map.
     */
    public static void setTestCaseResultToPageSourceMap(Map<Long, List<ObjectNode>> screenshots) {
        PageSourceStateService._testCaseResultToPageSourceMap.set(screenshots);
    }

    private static Map<Long, List<ObjectNode>> getTestCaseResultToPageSourceMap() {
        if (_testCaseResultToPageSourceMap.get() == null) {
            setTestCaseResultToPageSourceMap(new HashMap<>());
        }
        return _testCaseResultToPageSourceMap.get();
    }

    public static void addPageSource(Long testCaseResultId, ObjectNode imageNode) {
        getPageSources(testCaseResultId).add(imageNode);
    }

    public static void setPageSources(Long testCaseResultId, List<ObjectNode> images) {
        if (getTestCaseResultToPageSourceMap() == null) {
            setTestCaseResultToPageSourceMap(new HashMap<>());
        }
        getTestCaseResultToPageSourceMap().put(testCaseResultId, images);
    }

    public static List<ObjectNode> getPageSources(Long testCaseResultId) {
        if (getTestCaseResultToPageSourceMap().get(testCaseResultId) == null) {
            setPageSources(testCaseResultId, new ArrayList<>());
        }
        return getTestCaseResultToPageSourceMap().get(testCaseResultId);
    }
}
