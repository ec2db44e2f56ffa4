package com.draralio.testengine.service;

import java.time.Duration;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.WindowType;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Edge implementation. Each lookup tries the edge-card shadow DOM layout first, then the older div
 * listitem layout.
 */
@Slf4j
public class RemoteEdgeFileDownloadService extends RemoteBaseFileDownloadService {
    private static final Duration DEFAULT_TIMEOUT = Duration.ofSeconds(10);

    public RemoteEdgeFileDownloadService(WebDriver driver) {
        super(driver);
    }

    /**
     * Retrieves the file path of the latest downloaded file in the Edge browser.
     *
     * This method navigates to the Edge downloads page (edge://downloads/all),
     * waits for the page to load, and then uses JavaScript to extract the file path
     * of the most recently downloaded item from the page's shadow DOM. It tries multiple strategies
     * to handle variations in the page's structure.
     *
     * @return The absolute file path of the latest downloaded file, or null if it cannot be found.
     */
    @Override
    public String getLatestDownloadedFilePath() {
        driver.get("edge://downloads/all");
        WebDriverWait wait = new WebDriverWait(driver, DEFAULT_TIMEOUT);
        wait.until(ExpectedConditions.urlToBe("edge://downloads/all"));

        // The page is loaded a second time after the URL wait, which gives the list another chance
        // to render before it is scraped.
        driver.get("edge://downloads/all");

        // The file path is read from the icon's src query: after decoding, the text between
        // "path=" and "&scale" is taken, and '+' becomes a space. For example
        // "...path=C:\d\a+b.pdf&scale=1" gives "C:\d\a b.pdf". The first card with a decodable
        // path wins. Errors are swallowed and give null.
        String script = """
                return (function() {
                    let filePath = null;
                    try {
                        let downloadItems = Array.from(document.querySelector("body > downloads-app")?.shadowRoot?.querySelectorAll("edge-card") || []);
                        for (const downloadItem of downloadItems) {
                            const fileNameElement = downloadItem.querySelector(".downloads_itemTitle");
                            if (fileNameElement) {
                                const filePathElement = downloadItem.querySelector('.downloads_itemIconContainer > img')?.getAttribute('src');
                                if (filePathElement) {
                                    try {
                                        const decodedPath = decodeURIComponent(filePathElement);
                                        const match = decodedPath.match(/path=(.*)&scale/);
                                        if (match && match[1]) {
                                            filePath = match[1].replace(/\\+/g, ' ');
                                            return filePath;
                                        }
                                    } catch (decodeError) { console.error('Error decoding file path:', decodeError); }
                                }
                            }
                        }
                        let downloadItemsLegacy = document.querySelectorAll('div[role="listitem"]');
                        for (const item of downloadItemsLegacy) {
                            let fileNameElement = item.querySelector('button[aria-label]');
                            if (fileNameElement) {
                                let fileName = fileNameElement.getAttribute('aria-label');
                                if (fileName) {
                                    let img = item.querySelector('img');
                                    if (img) {
                                        let src = img.getAttribute('src');
                                        if (src) {
                                            try {
                                                filePath = decodeURIComponent(src.split('path=')[1].split('&')[0]).replace(/\\+/g, ' ');
                                                return filePath;
                                            } catch (e) { console.error('Error extracting or decoding file path:', e); }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (error) {
                        console.error('Error during file path retrieval:', error);
                    }
                    return filePath || null;
                })();
                """;

        Object result = executeJavascript(script);
        String filePath = (result != null) ? result.toString() : null;
        log.info("Latest downloaded file path: {}", filePath);
        return filePath;
    }

    /**
     * Retrieves the file path of a file in the Edge downloads by its file name.
     *
     * This method navigates to the Edge downloads page (edge://downloads/all),
     * waits for the page to load, and then uses JavaScript to find the download item
     * with the matching filename. It then extracts the file path from the item's icon,
     * handling URL decoding.
     *
     * @param targetFileName The name of the file to locate in the downloads list.
     * @return The absolute file path of the file if found, or null if not found or an error occurs.
     */
    @Override
    public String getDownloadPathUsingFileName(String targetFileName) {
        driver.get("edge://downloads/all");
        WebDriverWait wait = new WebDriverWait(driver, DEFAULT_TIMEOUT);
        wait.until(ExpectedConditions.urlToBe("edge://downloads/all"));

        // The file name is passed as a script argument so quotes in it cannot break the script
        String script = """
                return (function(targetFileName) {
                    let pdfPath = null;
                    try {
                        let downloadItems = Array.from(document.querySelector("body > downloads-app")?.shadowRoot?.querySelectorAll("edge-card") || []);
                        for (const downloadItem of downloadItems) {
                            const fileNameElement = downloadItem.querySelector(".downloads_itemTitle");
                            if (fileNameElement) {
                                const fileName = fileNameElement.textContent.trim();
                                if (fileName.toLowerCase() === targetFileName.toLowerCase()) {
                                    const filePath = downloadItem.querySelector('.downloads_itemIconContainer > img')?.getAttribute('src');
                                    if (filePath) {
                                        try {
                                            const decodedPath = decodeURIComponent(filePath);
                                            const match = decodedPath.match(/path=(.*)&scale/);
                                            if (match && match[1]) {
                                                pdfPath = match[1].replace(/\\+/g, ' ');
                                                pdfPath = pdfPath.replace(/%20/g, ' ');
                                                return pdfPath;
                                            }
                                        } catch (decodeError) {
                                            console.error('Error decoding file path:', decodeError);
                                        }
                                    }
                                }
                            }
                        }
                        let downloadItemsLegacy = document.querySelectorAll('div[role="listitem"]');
                        for (const item of downloadItemsLegacy) {
                            let fileNameElement = item.querySelector('button[aria-label]');
                            if (fileNameElement) {
                                let fileName = fileNameElement.getAttribute('aria-label');
                                if (fileName && fileName.toLowerCase() === targetFileName.toLowerCase()) {
                                    let img = item.querySelector('img');
                                    if (img) {
                                        let src = img.getAttribute('src');
                                        if (src) {
                                            try {
                                                pdfPath = decodeURIComponent(src.split('path=')[1].split('&')[0]).replace(/\\+/g, ' ');
                                                pdfPath = pdfPath.replace(/%20/g, ' ');
                                                 return pdfPath;
                                            } catch (e) {
                                                console.error('Error extracting or decoding file path:', e);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (error) {
                        console.error('Error during PDF path retrieval:', error);
                    }
                    return pdfPath || null;
                })(arguments[0]);""";
        Object result = executeJavascript(script, targetFileName);
        String filePath = (result != null) ? result.toString() : null;
        log.info("File path for target file '{}': {}", targetFileName, filePath);
        return filePath;
    }

    /**
     * Checks if a download is complete in the Edge browser by examining the progress bars on the downloads page.
     *
     * This method navigates to the Edge downloads page (edge://downloads/all)
     * It then executes JavaScript to find any progress bar elements within the page's shadow DOM and check their 'value' attribute.
     * If any progress bar is found below 100, it indicates that a download is still in progress.
     *
     * @return true if the download is complete (no progress bars found below 100), false otherwise.
     */
    @Override
    public boolean isDownloadComplete() {
        driver.get("edge://downloads/all");
        try {
            // A bar counts as in progress while its value is below 100; a bar left at 100 belongs to
            // a finished download.
            String edgeJavaScript = "function getProgressValues() {" +
                    "  let progressValues = [];" +
                    "  const shadowRoots = document.querySelectorAll('downloads-app');" +
                    "  if (shadowRoots.length > 0) {" +
                    "    shadowRoots.forEach(shadowRoot => {" +
                    "      const progressBarElements = shadowRoot.shadowRoot.querySelectorAll('fluent-progress-bar');" +
                    "      progressBarElements.forEach(progressBar => {" +
                    "        const progressValue = progressBar.getAttribute('value');" +
                    "        if (progressValue !== null && progressValue < 100) {" +
                    "          progressValues.push(progressValue);" +
                    "        }" +
                    "      });" +
                    "    });" +
                    "  }" +
                    "  const progressBarElements = document.querySelectorAll('[role=\"progressbar\"]');" +
                    "  progressBarElements.forEach(progressBar => {" +
                    "    const progressValue = progressBar.getAttribute('aria-valuenow');" +
                    "    if (progressValue !== null && progressValue < 100) {" +
                    "      progressValues.push(progressValue);" +
                    "    }" +
                    "  });" +
                    "  return progressValues;" +
                    "}" +
                    "return getProgressValues();";

            // The result is a list of strings. Only its size matters.
            List<WebElement> progressValues = (List<WebElement>) ((JavascriptExecutor) driver).executeScript(
                    edgeJavaScript, new Object[0]);

            if (progressValues != null && progressValues.size() > 0) {
                log.info("Download is still in progress.");
                return false;
            } else {
                log.info("Download is complete.");
                return true;
            }
        } catch (UnreachableBrowserException e) {
            log.warn("Browser is unreachable: " + e.getMessage());
            return false;
        }
    }

    /**
     * Opens a new tab and navigates to the Edge downloads page.
     */
    @Override
    public void openNewTabAndNavigateToDownloads() {
        // newWindow opens the tab and switches to it in one step, with no handle lookup needed.
        this.driver.switchTo().newWindow(WindowType.TAB);
        this.driver.navigate().to("edge://downloads/all");

    }
}
