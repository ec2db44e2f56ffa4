package com.draralio.apiautomator.service;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * Keeps the cookies API steps receive so that later API steps of the same run send them back.
 * Each runner thread has its own store; the runners clear it between test cases.
 */
public class CookieManager {
    private static final ThreadLocal<CookieStore> STORE = ThreadLocal.withInitial(BasicCookieStore::new);

    public static CookieStore getCookieStore() {
        return STORE.get();
    }

    public static void clear() {
        STORE.get().clear();
    }
}
