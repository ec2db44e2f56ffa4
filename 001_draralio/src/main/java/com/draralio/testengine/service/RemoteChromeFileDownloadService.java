package com.draralio.testengine.service;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Chrome implementation. It reads the downloads page's shadow DOM through the downloads-manager
 * element.
 */
@Slf4j
public class RemoteChromeFileDownloadService extends RemoteBaseFileDownloadService {

    private static final String CHROME_DOWNLOADS_URL = "chrome://downloads/";

    private static final Duration DEFAULT_TIMEOUT = Duration.ofSeconds(10);

    public RemoteChromeFileDownloadService(WebDriver driver) {
        super(driver);
    }


    /**
     * Retrieves the file path of the latest downloaded file in Chrome's downloads.
     *
     * This method navigates to Chrome's downloads page, waits for the download list to become available,
     * and then retrieves the file path of the most recently added download item using JavaScript.
     *
     * @return The absolute file path of the latest downloaded file. The wait times out if no downloads appear.
     */
    @Override
    public String getLatestDownloadedFilePath() {
        driver.get(CHROME_DOWNLOADS_URL);

        WebDriverWait wait = new WebDriverWait(driver, DEFAULT_TIMEOUT);

        // Wait for the download list to be populated
        wait.until(ExpectedConditions.jsReturnsValue(
                "return document.querySelector('downloads-manager').shadowRoot.querySelector('#downloadsList').items.length > 0"));

        // items[0] is taken as the newest entry, because Chrome lists downloads newest first.
        String filePath = (String) executeJavascript(
                "return document.querySelector('downloads-manager')\n" +
                        "  .shadowRoot.querySelector('#downloadsList')\n" +
                        "  .items[0].filePath;\n");

        log.info("Latest downloaded file path: {}", filePath);
        return filePath;
    }

    /**
     * Retrieves the file path of the file by matching given filename from the Chrome downloads page.
     *
     * This method navigates to the Chrome downloads page, retrieves a list of downloaded items,
     * and iterates through them to find the first item whose file name equals the given filename.
     *
     * @param targetFileName The name of the file to find (e.g., "document.pdf").
     * @return The absolute file path of the matching file, or  null if no file with the given name is found.
     */
    @Override
    public String getDownloadPathUsingFileName(String targetFileName) {
        driver.get(CHROME_DOWNLOADS_URL);

        WebDriverWait wait = new WebDriverWait(driver, DEFAULT_TIMEOUT);
        // Waits for the list to be populated, so it is not read before its items are filled in.
        // Names are compared exactly and case-sensitively, and the first match wins.
        wait.until(ExpectedConditions.jsReturnsValue(
                "return document.querySelector('downloads-manager').shadowRoot.querySelector('#downloadsList').items.length > 0"));

        List<Map<String, Object>> downloadItems = (List<Map<String, Object>>) executeJavascript(
                "return Array.from(document.querySelector('downloads-manager').shadowRoot.querySelector('#downloadsList').items)\n" +
                        "            .map(item => ({fileName: item.fileName, filePath: item.filePath}));\n");

        String filePath = null;

        if (downloadItems != null) {
            for (Map<String, Object> item : downloadItems) {
                String fileName = (String) item.get("fileName");
                if (fileName != null && fileName.equals(targetFileName)) {
                    filePath = (String) item.get("filePath");
                    log.info("File path found for target file name '{}': {}", targetFileName, filePath);
                    break;
                }
            }
        } else {
            log.warn("No download items found.");
        }
        if ((filePath == null)) {
            log.warn("File path not found for target file name: {}", targetFileName);
        }

        return filePath;
    }

    /**
     * Checks if the download process is complete by examining the Chrome downloads page.
     *
     * It does this by executing JavaScript to find download items with progress bars
     * that are not yet at 100%. If no such elements are found, the download is considered complete.
     *
     * @return true if the download is complete; false if the download is still in progress or if the browser is unreachable.
     * The wait times out if no downloads appear.
     */
    @Override
    public boolean isDownloadComplete() {
        driver.get(CHROME_DOWNLOADS_URL);
        try {
            // Waits for the list to render its items, so a list read before it is filled is not
            // taken for one with nothing in progress.
            new WebDriverWait(driver, DEFAULT_TIMEOUT).until(ExpectedConditions.jsReturnsValue(
                    "return document.querySelector('downloads-manager').shadowRoot.querySelectorAll('downloads-item').length > 0"));
            // Only items whose progress element has a value below 100 are collected. An empty list
            // counts as complete.
            String chromeJavaScript = "var tag = document.querySelector('downloads-manager').shadowRoot;" +
                    "    var item_tags = tag.querySelectorAll('downloads-item');" +
                    "    var item_tags_length = item_tags.length;" +
                    "    var progress_lst = [];" +
                    "    for(var i=0; i<item_tags_length; i++) {" +
                    "        var intag = item_tags[i].shadowRoot;" +
                    "        var progress_tag = intag.getElementById('progress');" +
                    "        var progress = null;" +
                    "        if(progress_tag && progress_tag.value < 100) {" +
                    "             progress = progress_tag.value;" +
                    "        }" +
                    "        if(progress!=null) progress_lst.push(progress);" +
                    "    }" +
                    "    return progress_lst";

            // The script returns numbers, not elements. The list type is used only to check its
            // size.
            List<WebElement> webElements = (List<WebElement>) ((JavascriptExecutor) driver).executeScript(
                    chromeJavaScript, new Object[0]);

            if (webElements != null && webElements.size() > 0) {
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
     * Opens a new tab and navigates to Chrome's downloads page.
     *
     * This method opens a new tab, switches the WebDriver to the newly opened tab,
     * and then navigates to the Chrome's downloads URL.
     */
    @Override
    public void openNewTabAndNavigateToDownloads() {
        ((JavascriptExecutor) this.driver).executeScript("window.open()", new Object[0]);

        // This assumes the new tab is the last handle in the set. getWindowHandles gives no
        // ordering guarantee.
        Set<String> allWindows = this.driver.getWindowHandles();
        ArrayList<String> tabs = new ArrayList<String>(allWindows);

        this.driver.switchTo().window(tabs.get(tabs.size() - 1));
        this.driver.navigate().to(CHROME_DOWNLOADS_URL + "all");
    }
}
