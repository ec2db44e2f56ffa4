package com.draralio.testengine.drivers.web.local;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.drivers.web.custom.DraralioChromeDriver;
import com.draralio.testengine.drivers.web.custom.DraralioEdgeDriver;
import com.draralio.testengine.drivers.web.custom.DraralioFirefoxDriver;
import com.draralio.testengine.drivers.web.custom.DraralioSafariDriver;
import com.draralio.testengine.service.ObjectMapperService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.stereotype.Service;

/**
 * Adds custom HTTP headers to browser traffic: through CDP for Chrome and Edge, plus a page script
 * for every browser. All failures are logged and swallowed, so a session never fails over headers.
 */
@Service
@Log4j2
public class HeaderInjectionService {

    private static final String NETWORK_ENABLE = "Network.enable";
    private static final String RUNTIME_ENABLE = "Runtime.enable";
    private static final String NETWORK_SET_EXTRA_HTTP_HEADERS = "Network.setExtraHTTPHeaders";
    private static final String NETWORK_SET_USER_AGENT_OVERRIDE = "Network.setUserAgentOverride";
    private static final String USER_AGENT = "Mozilla/5.0 (DraraLio Agent)";
    private static final String HEADER_PARAMS_KEY = "headerParams";
    // Wraps XHR and fetch in the page so every request carries the given headers
    private static final String HEADER_INJECTION_SCRIPT = """
        (function(headersObj) {
            if (!headersObj || Object.keys(headersObj).length === 0) return;
            
            const originalXHROpen = XMLHttpRequest.prototype.open;
            const originalXHRSend = XMLHttpRequest.prototype.send;
            const originalFetch = window.fetch;
            
            XMLHttpRequest.prototype.open = function(method, url, async, user, password) {
                this._tsHeaders = Object.assign({}, headersObj);
                return originalXHROpen.apply(this, arguments);
            };
            
            XMLHttpRequest.prototype.send = function(data) {
                if (this._tsHeaders) {
                    Object.entries(this._tsHeaders).forEach(([key, value]) => {
                        try {
                            this.setRequestHeader(key, value);
                        } catch (e) {
                            console.warn('Failed to set header ' + key + ':', e);
                        }
                    });
                }
                return originalXHRSend.apply(this, arguments);
            };
            
            window.fetch = function(url, options = {}) {
                options.headers = options.headers || (url instanceof Request ? new Headers(url.headers) : {});
                
                Object.entries(headersObj).forEach(([key, value]) => {
                    if (options.headers instanceof Headers) {
                        options.headers.append(key, value);
                    } else {
                        options.headers[key] = value;
                    }
                });
                
                return originalFetch.call(this, url, options);
            };
            
            window.draralioCustomHeaders = headersObj;
            console.log('Dynamic headers injected:', headersObj);
        })(arguments[0]);
        """;

    private static final HeaderInjectionService INSTANCE = new HeaderInjectionService();

    private HeaderInjectionService() {}

    public static HeaderInjectionService getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when caps or key is null or the capability is not a list. List items already
     * shaped as maps are cast unchecked; anything else is parsed from its string form as a JSON
     * object of strings.
     */
    public static List<Map<String, String>> extractHeaderParams(DesiredCapabilities caps, String key) {
        if (caps == null || key == null) {
            return null;
        }
        Object value = caps.getCapability(key);
        if (value instanceof List<?>) {
            List<Map<String, String>> result = new ArrayList<>();
            ObjectMapperService objectMapperService = new ObjectMapperService();
            for (Object item : (List<?>) value) {
                if (item instanceof Map) {
                    result.add((Map<String, String>) item);
                } else {
                    result.add(objectMapperService.parseJson(item.toString(), new TypeReference<Map<String, String>>() {}));
                }
            }
            return result;
        }
        return null;
    }

    public static List<Map<String, String>> extractHeaderParams(DesiredCapabilities caps) {
        return extractHeaderParams(caps, HEADER_PARAMS_KEY);
    }

    /**
     * Returns a copy without headerParams; the caller's capabilities are left untouched.
     */
    public static DesiredCapabilities removeHeaderParams(DesiredCapabilities caps) {
        if (caps == null) {
            return null;
        }
        Map<String, Object> modifiedCapabilities = new HashMap<>(caps.asMap());
        modifiedCapabilities.remove(HEADER_PARAMS_KEY);
        
        return new DesiredCapabilities(modifiedCapabilities);
    }

    public void injectChromeHeaders(RemoteWebDriver driver, Map<String, String> headerParams) {
        if (!isValidHeaderParams(headerParams)) {
            return;
        }
        
        try {
            // Network.setExtraHTTPHeaders takes the headers under a "headers" key.
            Map<String, Object> headerMap = Map.of("headers", headerParams);
            
            // Drivers other than Chrome and Edge are silently skipped here, since only those two
            // expose CDP.
            if (driver instanceof DraralioChromeDriver) {
                ((DraralioChromeDriver) driver).executeCdpCommand(NETWORK_SET_EXTRA_HTTP_HEADERS, headerMap);
            } else if (driver instanceof DraralioEdgeDriver) {
                ((DraralioEdgeDriver) driver).executeCdpCommand(NETWORK_SET_EXTRA_HTTP_HEADERS, headerMap);
            }
        } catch (Exception e) {
            log.warn("Failed to inject Chrome headers: {}", e.getMessage());
        }
    }

    public void injectHeaderScript(RemoteWebDriver driver, Map<String, String> customHeaders) {
        if (!isValidCustomHeaders(customHeaders)) {
            return;
        }
        
        try {
            ((JavascriptExecutor) driver).executeScript(HEADER_INJECTION_SCRIPT, customHeaders);
        } catch (Exception e) {
            log.warn("Failed to inject header script: {}", e.getMessage());
        }
    }

    public void setupChromeHeaderInjection(DraralioChromeDriver driver, Map<String, String> headerParams) {
        if (!isValidHeaderParams(headerParams)) {
            return;
        }
        
        try {
            // Order matters: the user agent is overridden and the Network domain enabled before
            // the extra headers are set.
            setChromeUserAgent(driver);
            enableCdpDomains(driver);
            injectChromeHeaders(driver, headerParams);
            injectHeaderScript(driver, headerParams);
        } catch (Exception e) {
            log.warn("Failed to setup Chrome header injection: {}", e.getMessage());
        }
    }

    public void setupEdgeHeaderInjection(DraralioEdgeDriver driver, Map<String, String> headerParams) {
        if (!isValidHeaderParams(headerParams)) {
            return;
        }
        
        try {
            // Edge enables only the Network domain and keeps its own user agent, unlike Chrome.
            driver.executeCdpCommand(NETWORK_ENABLE, new HashMap<>());
            injectChromeHeaders(driver, headerParams);
            injectHeaderScript(driver, headerParams);
        } catch (Exception e) {
            log.warn("Failed to setup Edge header injection: {}", e.getMessage());
        }
    }

    public void setupFirefoxHeaderInjection(RemoteWebDriver driver, Map<String, String> headerParams) {
        if (!isValidHeaderParams(headerParams)) {
            return;
        }
        
        try {
            injectHeaderScript(driver, headerParams);
        } catch (Exception e) {
            log.warn("Failed to setup Firefox header injection: {}", e.getMessage());
        }
    }

    public void setupSafariHeaderInjection(RemoteWebDriver driver, Map<String, String> headerParams) {
        if (!isValidHeaderParams(headerParams)) {
            return;
        }
        
        try {
            injectHeaderScript(driver, headerParams);
        } catch (Exception e) {
            log.warn("Failed to setup Safari header injection: {}", e.getMessage());
        }
    }

    /**
     * All maps are merged into one; when a key repeats, the later map's value wins. For example,
     * [{A:1},{A:2,B:3}] becomes {A:2,B:3}.
     */
    public void injectHeaders(RemoteWebDriver driver, List<Map<String, String>> headerParams) {
        if (!isValidHeaderParams(headerParams)) {
            return;
        }
        
        try {
            Map<String, String> mergedHeaders = new HashMap<>();
            for (Map<String, String> headerMap : headerParams) {
                if (headerMap != null) {
                    mergedHeaders.putAll(headerMap);
                }
            }
            
            if (driver instanceof DraralioChromeDriver) {
                setupChromeHeaderInjection((DraralioChromeDriver) driver, mergedHeaders);
            } else if (driver instanceof DraralioEdgeDriver) {
                setupEdgeHeaderInjection((DraralioEdgeDriver) driver, mergedHeaders);
            } else if (driver instanceof DraralioFirefoxDriver) {
                setupFirefoxHeaderInjection(driver, mergedHeaders);
            } else if (driver instanceof DraralioSafariDriver) {
                setupSafariHeaderInjection(driver, mergedHeaders);
            } else {
                log.warn("Header injection not supported for driver type: {}", driver.getClass().getSimpleName());
            }
        } catch (Exception e) {
            log.warn("Failed to inject headers for driver type {}: {}", driver.getClass().getSimpleName(), e.getMessage());
        }
    }
    /**
     * Only the first element is checked for null; later null maps are skipped during the merge.
     */
    private boolean isValidHeaderParams(List<Map<String, String>> headerParams) {
        return headerParams != null && !headerParams.isEmpty() && headerParams.get(0) != null;
    }

    private void setChromeUserAgent(DraralioChromeDriver driver) {
        try {
            driver.executeCdpCommand(NETWORK_SET_USER_AGENT_OVERRIDE, Map.of("userAgent", USER_AGENT));
            log.debug("Chrome user agent set successfully");
        } catch (Exception e) {
            log.warn("Failed to set Chrome user agent: {}", e.getMessage());
        }
    }

    private boolean isValidHeaderParams(Map<String, String> headerParams) {
        return headerParams != null && !headerParams.isEmpty();
    }

    private boolean isValidCustomHeaders(Map<String, String> customHeaders) {
        return customHeaders != null && !customHeaders.isEmpty();
    }

    private void enableCdpDomains(DraralioChromeDriver driver) {
        driver.executeCdpCommand(NETWORK_ENABLE, new HashMap<>());
        driver.executeCdpCommand(RUNTIME_ENABLE, new HashMap<>());
    }
}
