package com.draralio.testengine.service;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Base class for the per-browser download helpers: it holds the driver, tells local from remote
 * drivers, and copies a file from the browser's machine to this one.
 */
@Slf4j
public abstract class RemoteBaseFileDownloadService implements RemoteDriverFileDownloadService {
    protected final WebDriver driver;

    private static final Duration DEFAULT_TIMEOUT = Duration.ofSeconds(10);
    protected RemoteBaseFileDownloadService(WebDriver driver) {
        this.driver = driver;
    }

    /**
     * Determines if the current WebDriver represents a cloud-based or remote browser instance.
     *
     * This method checks if the WebDriver instance is of a type typically associated
     * with local browser control (ChromeDriver, EdgeDriver, or FirefoxDriver).
     * If the driver is not one of these types, it's assumed to be a cloud-based
     * or remote WebDriver.
     *
     * @return true if the WebDriver is likely controlling a remote browser, false otherwise.
     * Returns false if an exception occurs during the check.
     */
    public boolean isCloudExecution() {
        try {
            // Only these three local driver classes count as local. A RemoteWebDriver, or any
            // other WebDriver, is treated as cloud execution even when it drives a browser on this
            // host.
            boolean isLocal = this.driver instanceof ChromeDriver ||
                    this.driver instanceof EdgeDriver ||
                    this.driver instanceof FirefoxDriver;
            return !isLocal;
        } catch (Exception e) {
            log.error("Error determining cloud execution. Assuming local.", e);
            return false;
        }
    }

    /**
     * Retrieves a local copy of a downloaded file on a remote driver.
     *
     * This method assumes the file has already been downloaded to the remote driver.
     * It then opens the file in a hidden input element, converts it to a base64 string,
     * and writes the decoded content to a temporary file on the local machine.
     *
     * @param path the path to the remote file on local machine (can be absolute or relative).
     * @param fileFormat the file format used as the extension of the temporary file (e.g. "pdf", "csv").
     * @return a map containing the local file object and its absolute path.
     * @throws Exception if an error occurs during file retrieval, decoding, or writing.
     */
    @Override
    public Map<File, String> getFileFromRemoteDriverDownloads(String path, String fileFormat) throws Exception {
        // Saved first so the original page can be reloaded after the detour to a regular web page.
        String currentUrl = driver.getCurrentUrl();
        try {
            driver.get("https://www.google.com");
            WebDriverWait wait = new WebDriverWait(driver, Duration.ofSeconds(10));
            wait.until(ExpectedConditions.presenceOfElementLocated(By.tagName("body")));
            JavascriptExecutor js = (JavascriptExecutor) driver;
            // A timestamp suffix keeps the id unique, so an input left over from an earlier call
            // is not the one picked up.
            String elementId = "tempFileInput_" + System.currentTimeMillis();
            js.executeScript(
                    "var input = document.createElement('input');" +
                            "input.type = 'file';" +
                            "input.style.display = 'none';" +
                            "input.id = arguments[0];" +
                            "document.body.appendChild(input);",
                    elementId
            );
            WebElement elem = driver.findElement(By.id(elementId));
            // sendKeys on a file input makes the remote node load the file from its own disk, so
            // path must be valid on the browser's machine.
            elem.sendKeys(path);
            // The async script has to call back exactly once. If no file was chosen it reports an
            // error string, which then fails the data: check below.
            Object result = js.executeAsyncScript(
                    "var elementId = arguments[0];" +
                            "var callback = arguments[1];" +
                            "var input = document.getElementById(elementId);" +
                            "if (!input || !input.files || input.files.length === 0) {" +
                            "  callback('No file selected or input not found'); return;" +
                            "}" +
                            "var reader = new FileReader();" +
                            "reader.onload = function(event) { callback(reader.result); };" +
                            "reader.onerror = function(err) { callback('Error reading file'); };" +
                            "reader.readAsDataURL(input.files[0]);" +
                            "input.remove();",
                    elementId
            );
            // readAsDataURL gives "data:<mime>;base64,<payload>". The 7 skips the "base64,"
            // marker, so "data:text/csv;base64,QQ==" leaves "QQ==".
            if (result != null && result.toString().startsWith("data:")) {
                String base64String = result.toString().substring(result.toString().indexOf("base64,") + 7);
                // The path is normalised to forward slashes so getName takes the last segment even
                // for a Windows path read on a Unix host.
                String filePath = path.replace("\\", "/");
                File f = new File(filePath);
                String fileName = f.getName();
                // createTempFile requires a prefix of at least 3 characters and adds a random
                // part, so the local name never exactly matches the remote one.
                File downloadedFile = File.createTempFile(fileName, "." + fileFormat, new File(System.getProperty("java.io.tmpdir")));
                Files.write(Paths.get(downloadedFile.getAbsolutePath()), Base64.getDecoder().decode(base64String));
                // The original URL is restored only on success. After an exception the browser
                // stays on the detour page.
                driver.get(currentUrl);
                log.info("Local path: {}", downloadedFile.getAbsolutePath());
                // This is an immutable single-entry map from the temp file to its absolute path.
                return Map.of(downloadedFile, downloadedFile.getAbsolutePath());
            } else {
                throw new RuntimeException("Failed to get file content: " + result);
            }
        } catch (Exception e) {
            log.warn("Error creating local file from downloads copy: {}", e.getMessage());
            throw e;
        }
    }

    /**
     * Executes a JavaScript snippet in the context of the current page.
     *
     * This method uses the {@link JavascriptExecutor} interface to execute the given script.
     * The script can optionally take arguments, which are passed as an array of objects.
     *
     * @param script the JavaScript code to execute.
     * @param args the arguments to pass to the script. Each argument can be any object that can be converted to a JSON-compatible type.
     * @return the result of the script execution, which can be any object returned by the JavaScript code.
     *         Returns null if the script does not have a return value.
     */
    protected Object executeJavascript(String script, Object... args) {
        JavascriptExecutor jsExecutor = (JavascriptExecutor) driver;
        return jsExecutor.executeScript(script, args);
    }
}
