/*
 * Fetches the file named by the "test-data" URL into the local temp directory under a timestamped,
 * sanitized name, then passes it to the element found first, choosing the route by driver type.
 * Android pushes the file into /sdcard/Download on the device and types that device path into the
 * element. iOS Safari opens the URL in the browser and accepts a download alert, falling back to a
 * script download, and never types into the element. Any other driver types the host temp path. A
 * null or empty URL sets an error message and throws TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementNlpSnippet;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import java.io.File;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.Alert;
import org.openqa.selenium.Capabilities;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.RemoteWebDriver;

public class WebUploadFileNlpSnippet extends ElementNlpSnippet {

    private static final Logger log = LogManager.getLogger(WebUploadFileNlpSnippet.class);

    @Override
    protected void execute() throws Exception {
        // The element is located before any download, so getElement() in the branches below has a
        // target.
        findElement();

        String downloadURL = getTestDataPropertiesEntity("test-data").getTestDataValue();
        if (downloadURL != null && !downloadURL.isEmpty()) {
            // The query string is not part of getPath(); for example
            // ".../files/report%20v1.pdf?x=1" gives "report%20v1.pdf", prefixed as
            // "12345_report%20v1.pdf".
            String fileName = String.format("%s_%s", System.currentTimeMillis(),
                    FilenameUtils.getName(new URL(downloadURL).getPath()));

            // Every character other than letters, digits, dot and underscore is dropped, so the
            // example becomes "12345_report20v1.pdf" and the joining underscore survives.
            String sanitizedFileName = fileName.replaceAll("[^a-zA-Z0-9\\._]", "");

            String filePath = String.format("%s%s%s",
                    FileUtils.getTempDirectoryPath(),
                    File.separator, sanitizedFileName);
            // copyURLToFile creates missing parent directories and overwrites an existing file;
            // the millisecond prefix makes a clash with an earlier download unlikely.
            URL url = new URL(downloadURL);
            FileUtils.copyURLToFile(url, new File(filePath));

            if (getDriver() instanceof AndroidDriver) {
                // The device path reuses the sanitized name, so host and device copies share one
                // name.
                String remoteFilePath = String.format("/sdcard/Download/%s", sanitizedFileName);
                ((AndroidDriver) getDriver()).pushFile(remoteFilePath, FileUtils.getFile(filePath));
                // The element receives the device path, not the host path, because the browser
                // runs on the device.
                getElement().sendKeys(remoteFilePath);
            } else if (getDriver() instanceof IOSDriver && isSafari(getDriver())) {
                // Safari gets no sendKeys; the file only lands in the phone's storage, which the
                // Safari success message reports.
                handleIOSDownload(downloadURL, sanitizedFileName);
            } else {
                // This covers every other driver, including iOS with a non-Safari browser, and
                // sends the host temp path.
                getElement().sendKeys(filePath);
            }

            // generateSuccessMessage checks for Safari again, independent of which branch ran.
            setSuccessMessage(generateSuccessMessage());
            return;
        }
        // Reached only when the URL is null or empty.
        setErrorMessage("Unable to find the specified File.");
        throw new TestEngineException("Unable to Find the specified File.");
    }

    /**
     * Any exception other than NoAlertPresentException is logged and swallowed, so the step still
     * reports success after a failed download.
     */
    private void handleIOSDownload(String downloadURL, String sanitizedFileName) {
        WebDriver driver = getDriver();
        driver.get(downloadURL);
        // Captured right after navigation and before alert handling, so the later back-navigation
        // decision uses the page the download URL led to.
        String currentUrl = driver.getCurrentUrl(); // Get the current URL after navigation
        try {
            log.debug("Accepting download alert if present.");
            Alert alert = driver.switchTo().alert(); // Try to switch to the alert
            alert.accept();
        } catch (NoAlertPresentException e) {
            log.debug("No alert present. Skipping...");
            try {
                // The script starts an asynchronous fetch, so the alert check that follows may run
                // before the download finishes.
                executeJavaScript(downloadURL, sanitizedFileName);
                Alert alert = driver.switchTo().alert(); // Try to switch to the alert
                alert.accept();
            } catch (NoAlertPresentException ex) {
                log.debug("No alert present even after opening link using javaScript. Skipping...");
            }

            // Going back happens only in the no-alert path and only when the landed URL contains
            // this host.
            if (currentUrl.contains("s3.amazonaws.com")) {
                driver.navigate().back();
            }
        } catch (Exception e) {
            log.debug("Exception while trying to accept download. Exception::{}", e.getMessage(), e);
        }
    }

    /**
     * The blob is saved through a temporary anchor with a download attribute, which is clicked,
     * removed and its object URL revoked; fetch errors go only to the browser console and never
     * reach Java.
     */
    public void executeJavaScript(String downloadURL, String fileName) {
        log.debug("Alert is not present, downloading URL using javascript.");
        WebDriver driver = getDriver();
        JavascriptExecutor js = (JavascriptExecutor) driver;
        String script = "function downloadFileFromS3(url, filename) {\n" +
                "    fetch(url)\n" +
                "        .then(response => response.blob())\n" +
                "        .then(blob => {\n" +
                "            const blobUrl = window.URL.createObjectURL(blob);\n" +
                "            const link = document.createElement('a');\n" +
                "            link.href = blobUrl;\n" +
                "            link.download = filename;\n" +
                "            document.body.appendChild(link);\n" +
                "            link.click();\n" +
                "            document.body.removeChild(link);\n" +
                "            window.URL.revokeObjectURL(blobUrl);\n" +
                "        })\n" +
                "        .catch(e => console.error('Error downloading the file: ', e));\n" +
                "}\n" +
                "downloadFileFromS3(arguments[0], arguments[1]);";

        // URL and file name are passed as script arguments rather than spliced into the source
        js.executeScript(script, downloadURL, fileName);
    }

    /**
     * The cast requires a RemoteWebDriver; the browser name is compared ignoring case, so "safari"
     * also matches.
     */
    public static boolean isSafari(WebDriver driver) {
        Capabilities capabilities = ((RemoteWebDriver) driver).getCapabilities();
        return capabilities.getBrowserName().equalsIgnoreCase("Safari");
    }

    public String generateSuccessMessage() {
        if (isSafari(getDriver())) {
            return getSafariSuccessMessage();
        }
        return getDefaultSuccessMessage();
    }

    private String getSafariSuccessMessage() {
        return "Successfully executed." +
                "<br><br>Note: We only uploaded the file to the iPhone's local storage since Safari doesn't support 'sendKeys.' Please upload the file manually.";
    }

    private String getDefaultSuccessMessage() {
        return "Successfully executed.";
    }
}
