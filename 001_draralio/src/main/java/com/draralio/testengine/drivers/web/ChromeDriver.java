package com.draralio.testengine.drivers.web;

import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.drivers.web.local.LocalDriverService;
import com.draralio.testengine.entity.Browsers;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.utilities.PathUtil;
import com.draralio.testengine.utilities.WebDriverManagerConfigurator;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.DesiredCapabilities;

/**
 * Chrome (or Chromium) session. The environment's goog:chromeOptions capability is folded into the
 * ChromeOptions, and a headless environment runs the browser headless.
 */
@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public class ChromeDriver extends WebDriver {
    protected ChromeOptions chromeOptions = new ChromeOptions();
    protected boolean userDataDirProvided;
    protected boolean userProvidedExcludeSwitches;

    @Override
    protected void createDriverInstance(DesiredCapabilities desiredCapabilities) throws TestEngineException {
        ChromeOptions options = chromeOptions.merge(desiredCapabilities);
        remoteWebDriver = createDriver(options,
                agentDockerService.isDockerEnvironment() ? agentDockerService.getChromeDockerURL() : null,
                () -> LocalDriverService.getInstance().createChromeDriver(options));
    }

    @Override
    protected void setBrowserSpecificCapabilities(List<WebDriverCapability> additionalCapabilities) throws TestEngineException {
        Iterator<WebDriverCapability> iterator = additionalCapabilities.iterator();
        while (iterator.hasNext()) {
            WebDriverCapability capability = iterator.next();
            if (ChromeOptions.CAPABILITY.equals(capability.getCapabilityName()) && capability.getCapabilityValue() instanceof Map<?, ?> options) {
                applyUserOptions(options);
                iterator.remove();
            }
        }
        if (settings != null && Boolean.TRUE.equals(settings.getIsHeadless())) {
            chromeOptions.addArguments("--headless=new");
        }
        setUserDataDirArgument();
    }

    private void applyUserOptions(Map<?, ?> options) {
        options.forEach((key, value) -> {
            if ("args".equals(key) && value instanceof List<?> args) {
                args.forEach(arg -> chromeOptions.addArguments(String.valueOf(arg)));
                userDataDirProvided |= args.stream().anyMatch(arg -> String.valueOf(arg).startsWith("--user-data-dir"));
            } else if ("extensions".equals(key) && value instanceof List<?> extensions) {
                extensions.forEach(extension -> chromeOptions.addEncodedExtensions(String.valueOf(extension)));
            } else if ("binary".equals(key)) {
                chromeOptions.setBinary(String.valueOf(value));
            } else {
                chromeOptions.setExperimentalOption(String.valueOf(key), value);
                userProvidedExcludeSwitches |= "excludeSwitches".equals(key);
            }
        });
    }

    /**
     * Only web debug sessions get a profile directory of their own; others start from a fresh
     * profile.
     */
    protected void setUserDataDirArgument() {
        if (remoteServerURL != null || agentDockerService.isDockerEnvironment() || userDataDirProvided || !isWebDebugMode()) {
            return;
        }
        userDataDirectoryPath = resolveWebDebugUserDataDirectory(Browsers.GoogleChrome);
        chromeOptions.addArguments("--user-data-dir=" + userDataDirectoryPath);
    }

    @Override
    protected void setupWebDriverManager() {
        useDriverBinary(ChromeDriverService.CHROME_DRIVER_EXE_PROPERTY, () -> WebDriverManagerConfigurator.resolveCompatibleChromeDriver(
                PathUtil.getInstance().getRootPath() + "/web-drivers", settings.getBrowserVersion(), settings.getAssetProxyUrl()));
    }
}
