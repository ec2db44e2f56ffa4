/*
 * Runs the element processor only for runs whose lab type is Hybrid and whose application type is
 * WINDOWS_UFT, and stores it on the environment. Also finds the installation folder and builds the
 * code generator jar path and the SDK classpath from it.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.exceptions.TestEngineException;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class WindowsUftService {
    /**
     * %s takes the installation path, so that path must end with a backslash for the result to be
     * valid.
     */
    private static final String uftJavaCodeGenUtilityPath = "%sTools\\AppModelCodeGenerator\\Java\\appmodel-code-generator.jar";

    public void processUftElements(EnvironmentEntity environment) throws TestEngineException {
        if (ExecutionLabType.Hybrid.equals(environment.getExecutionLabType()) && environment.getApplicationType() == ApplicationType.WINDOWS_UFT) {
            log.debug("Identified as Local UFT Execution, Starting UFT Element Processing");
            WindowsUftElementProcessor windowsUftElementProcessor = new WindowsUftElementProcessor(environment);
            windowsUftElementProcessor.process();
            // Stored only after process() returns, so a failed processing leaves no processor on
            // the environment.
            environment.setWindowsUftElementProcessor(windowsUftElementProcessor);
        } else {
            log.debug("This is not a Local UFT Application Execution, Skipping UFT element Processing");
        }
    }

    public String getUftJavaCodeGenUtilityPath(EnvironmentEntity environment) throws TestEngineException {
        String uftInstallationPath = getUftInstallationPath(environment);
        // Only a null path raises the error here; the path comes from the variable or property
        // first, then from the entity.
        if (uftInstallationPath == null) {
            throw new TestEngineException("UFT is not Installed on the system");
        }
        return String.format(uftJavaCodeGenUtilityPath, uftInstallationPath);
    }


    public String getUftInstallationPath(EnvironmentEntity environment) {
        // TS_UFT_PATH wins when it is non-blank; a blank or missing value falls back to the
        // entity's own path.
        String uftInstalledPathFromEnv = getUftInstallationPathFromEnvVariable();
        if (StringUtils.isBlank(uftInstalledPathFromEnv)) {
            return environment.getUftInstallationPath();
        }
        return uftInstalledPathFromEnv;
    }

    private String getUftInstallationPathFromEnvVariable() {
        String path = "TS_UFT_PATH";
        String envPath = System.getenv(path);
        if (StringUtils.isNotBlank(envPath)) {
            return envPath;
        }
        // The property may come back blank or null; the caller's isBlank check treats both as
        // unset.
        return System.getProperty(path);
    }

    public String getUftDependencyJarPaths(EnvironmentEntity environment) {
        String dependenciesBasePath = getUftInstallationPath(environment) + "SDK\\Java\\";

        List<String> dependencies = new ArrayList<>();
        dependencies.add(dependenciesBasePath + "com.hp.lft.common.jar");
        dependencies.add(dependenciesBasePath + "com.hp.lft.sdk-standalone.jar");
        dependencies.add(dependenciesBasePath + "com.hp.lft.verifications.jar");

        // Semicolon is the Windows classpath separator, and the jar order matches the order the
        // processor loads them.
        return StringUtils.join(dependencies, ";");
    }
}
