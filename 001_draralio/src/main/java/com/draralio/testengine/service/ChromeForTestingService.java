package com.draralio.testengine.service;

import com.draralio.testengine.utilities.PathUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class ChromeForTestingService {

    public static final String CHROME_FOR_TESTING_DIR = "browsers" + File.separator + "chrome_for_testing";
    /**
     * Resolved once at class load from os.name. On macOS the binary sits inside the app bundle, so
     * the path runs through Contents/MacOS.
     */
    public static final String CHROME_EXECUTABLE_NAME = System.getProperty("os.name").toLowerCase().contains("windows")
            ? "chrome.exe"
            : System.getProperty("os.name").toLowerCase().contains("mac")
                ? "Google Chrome for Testing.app" + File.separator + "Contents" + File.separator + "MacOS" + File.separator + "Google Chrome for Testing"
                : "chrome";

    /**
     * Get the path to the Chrome for Testing browser binary
     *
     * @return Path to Chrome for Testing binary, or null if not found
     */
    public String getChromeForTestingBinaryPath() {
        String rootPath = PathUtil.getInstance().getRootPath();
        if (StringUtils.isEmpty(rootPath)) {
            log.debug("Root path is empty, cannot determine Chrome for Testing binary path");
            return null;
        }

        String chromeForTestingPath = rootPath + File.separator + CHROME_FOR_TESTING_DIR + File.separator + CHROME_EXECUTABLE_NAME;
        File chromeBinary = new File(chromeForTestingPath);

        // A file that exists but lacks execute permission is treated as absent.
        if (chromeBinary.exists() && chromeBinary.canExecute()) {
            log.info("Found Chrome for Testing browser binary at: {}", chromeForTestingPath);
            return chromeForTestingPath;
        }

        log.debug("Chrome for Testing browser binary not found or not executable at: {}", chromeForTestingPath);
        return null;
    }

    /**
     * Get the version of Chrome for Testing browser
     *
     * @return Version string (e.g., "131.0.6778.85") or null if not found
     */
    public String getChromeForTestingVersion() {
        String chromePath = getChromeForTestingBinaryPath();
        if (StringUtils.isEmpty(chromePath)) {
            log.debug("Chrome for Testing binary not found, cannot get version");
            return null;
        }

        try {
            return getChromeVersionCommon(chromePath);
        } catch (Exception e) {
            log.error("Error getting Chrome for Testing version", e);
            return null;
        }
    }

    /**
     * Common method to get Chrome version
     *
     * @param chromePath path to Chrome executable
     * @return version string or null if failed to get
     */
    private String getChromeVersionCommon(String chromePath) {
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(chromePath, "--version");
            processBuilder.redirectErrorStream(true);
            Process process;
            process = processBuilder.start();
            // Stderr is merged into stdout above, so the first line read may be an error message;
            // the regex below then fails and null is returned.
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // Bounds the wait so a hung browser cannot block the caller; on timeout the process is
            // killed and no output is read.
            if (!process.waitFor(10, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                log.warn("Chrome version detection timed out");
                return null;
            }

            String output = reader.readLine();
            int exitCode = process.exitValue();

            // Success needs both exit code 0 and a non-empty first line; otherwise null is
            // returned.
            if (exitCode == 0 && StringUtils.isNotEmpty(output)) {
                // Parse version from output like "Google Chrome 131.0.6778.85" or "Google Chrome for Testing 131.0.6778.85"
                Pattern versionPattern = Pattern.compile("(?:Google Chrome(?: for Testing)?)\\s+([\\d.]+)");
                Matcher matcher = versionPattern.matcher(output);
                if (matcher.find()) {
                    String version = matcher.group(1);
                    log.info("Chrome for Testing version: {}", version);
                    return version;
                }
                log.warn("Could not extract version from Chrome output: {}", output);
            } else {
                log.warn("Failed to get Chrome version, exit code: {}", exitCode);
            }
        } catch (Exception e) {
            log.error("Error getting Chrome version", e);
        }
        return null;
    }

    /**
     * Check if Chrome for Testing browser is available
     *
     * @return true if available, false otherwise
     */
    public boolean isChromeForTestingBinaryAvailable() {
        String chromePath = getChromeForTestingBinaryPath();
        return StringUtils.isNotEmpty(chromePath);
    }
}
