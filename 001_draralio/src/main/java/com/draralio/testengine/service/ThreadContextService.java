/*
 * Carries three Log4j thread context keys from one thread to another: the map is captured on the
 * parent thread, applied on the worker, and blanked when the worker is done.
 */
package com.draralio.testengine.service;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.ThreadContext;

public class ThreadContextService {
    public static LinkedHashMap<String, String> getThreadContextMapForNewThread(){
        LinkedHashMap<String, String> threadContextMap = new LinkedHashMap<>();
        String value = ThreadContext.get("X-Request-Id");
        // A key absent on this thread is still added with a null value, so the map always holds
        // all three keys.
        threadContextMap.put("X-Request-Id", value);

        value = ThreadContext.get("X-Origin-Request-Id");
        threadContextMap.put("X-Origin-Request-Id", value);

        value = ThreadContext.get("X-Tenant-Schema");
        threadContextMap.put("X-Tenant-Schema", value);
        return threadContextMap;
    }

    public static void populateThreadContextData(Map<String, String> threadContextMap){
        if(threadContextMap == null) return;
        for (Map.Entry<String, String> entry : threadContextMap.entrySet() ) {
            ThreadContext.put(entry.getKey(), entry.getValue());
        }
    }

    public static void clearThreadContextData(Map<String, String> threadContextMap){
        if(threadContextMap == null) return;
        for (Map.Entry<String, String> entry : threadContextMap.entrySet() ) {
            // Entries are set to empty strings rather than removed, so the keys stay present in
            // the context after clearing.
            ThreadContext.put(entry.getKey(), "");
        }
    }
}
