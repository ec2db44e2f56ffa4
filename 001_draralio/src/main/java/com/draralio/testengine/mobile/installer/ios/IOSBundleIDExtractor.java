/*
 * Reads an iOS app's bundle identifier by streaming its zip archive and parsing the top-level
 * app's Info.plist with dd-plist.
 */
package com.draralio.testengine.mobile.installer.ios;

import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class IOSBundleIDExtractor {
    /**
     * Matches only the app's own plist, such as Payload/My.app/Info.plist, and not nested ones
     * like Payload/My.app/Frameworks/X.framework/Info.plist.
     */
    private static final String APP_PLIST_REGEX = "^Payload/[^/]+\\.app/Info\\.plist$";

    protected static String getAppBundleId(File appFile) {
        log.info("Fetching bundle id from iOS app {}", appFile.getAbsolutePath());
        Pattern pattern = Pattern.compile(APP_PLIST_REGEX);
        try (ZipInputStream zipInputStream = new ZipInputStream(Files.newInputStream(appFile.toPath()))) {
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                Matcher matcher =  pattern.matcher(entry.getName());
                if (matcher.matches()) {
                    // The stream is positioned at this entry's data, so the parser reads the plist
                    // directly. A root that is not a dictionary throws, and the catch below
                    // handles it.
                    NSDictionary dict = (NSDictionary) PropertyListParser.parse(zipInputStream);
                    if (dict.containsKey("CFBundleIdentifier")) {
                        return dict.objectForKey("CFBundleIdentifier").toString();
                    }
                }
            }
        } catch (Exception e) {
            log.error("Unable to fetch BundleIdentifier: {}", e.getMessage());
        }
        // Null means that no matching plist had the key or that reading failed.
        return null;
    }
}
