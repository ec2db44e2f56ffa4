/*
 * Finds the Edge browser executable, or returns null when none is found. A path named by
 * TS_EDGE_PATH, read from the environment or else from a system property, wins when a file exists
 * there. Otherwise msedge.exe is looked for under the install roots named by three environment
 * variables, in listed order.
 */
package com.draralio.testengine.drivers.web.local;

import java.io.File;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;

@Log4j2
public final class EdgeExecutablePathResolver {
    /**
     * Checked as an environment variable first, then as a JVM system property, so the environment
     * value wins when both are set and non-blank.
     */
    private static final String TS_EDGE_PATH = "TS_EDGE_PATH";
    private static final String EDGE_EXE_RELATIVE_PATH = "Microsoft\\Edge\\Application\\msedge.exe";
    /**
     * List order sets priority: if Edge exists under both ProgramFiles(X86) and LocalAppData, the
     * ProgramFiles(X86) copy is returned.
     */
    private static final List<String> INSTALL_ROOT_ENV_VARS =
            List.of("ProgramFiles(X86)", "ProgramFiles", "LocalAppData");

    private EdgeExecutablePathResolver() {
    }

    /**
     * Null from both lookups means no Edge was found, so callers must handle a null result.
     */
    public static String resolve() {
        String configuredPath = resolveConfiguredPath();
        if (configuredPath != null) {
            return configuredPath;
        }
        return resolveDefaultInstallPath();
    }

    private static String resolveConfiguredPath() {
        String configuredPath = System.getenv(TS_EDGE_PATH);
        if (StringUtils.isBlank(configuredPath)) {
            configuredPath = System.getProperty(TS_EDGE_PATH);
        }
        if (StringUtils.isBlank(configuredPath)) {
            return null;
        }
        // A path that does not exist is logged and dropped rather than returned, so the search
        // falls through to the default install roots.
        if (!new File(configuredPath).exists()) {
            log.warn("{} points to {} but no file exists there, falling back to the default Edge location",
                    TS_EDGE_PATH, configuredPath);
            return null;
        }
        return configuredPath;
    }

    private static String resolveDefaultInstallPath() {
        for (String envVar : INSTALL_ROOT_ENV_VARS) {
            String installRoot = System.getenv(envVar);
            // Unset or blank roots are skipped instead of being passed to the File constructor as
            // a parent path.
            if (StringUtils.isBlank(installRoot)) {
                continue;
            }
            File candidate = new File(installRoot, EDGE_EXE_RELATIVE_PATH);
            if (candidate.exists()) {
                // The default lookup returns an absolute path, while a configured path is returned
                // exactly as given, possibly relative.
                return candidate.getAbsolutePath();
            }
        }
        return null;
    }
}
