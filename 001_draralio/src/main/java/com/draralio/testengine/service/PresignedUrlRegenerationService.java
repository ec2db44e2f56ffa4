/*
 * Checks the URL's own query for expiry. A URL still valid, or one whose expiry cannot be read, is
 * returned unchanged. An expired URL is posted with its type and environment result id to the
 * cloud's regeneration endpoint. The returned "url" is used only when the status is 200 and the
 * body has it; otherwise, or on any exception, the old URL is returned.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.enums.PreSignedUrlRegenerationType;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.fasterxml.jackson.core.type.TypeReference;

import java.net.URI;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

/**
 * Asks the cloud for a new presigned URL (an app build, the WebDriverAgent bundle) when the one at
 * hand has expired. Expiry is read from the URL itself: X-Amz-Date plus X-Amz-Expires, or an
 * Expires epoch second.
 */
@Log4j2
public class PresignedUrlRegenerationService {
  /**
   * This is the compact UTC form used in X-Amz-Date, and the parsed value is read as UTC.
   */
  private static final DateTimeFormatter AMZ_DATE = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'");

  /** The URL given while it is still valid, and also when the cloud gives no new one. */
  public String refreshPresignedUrlIfExpired(String url, PreSignedUrlRegenerationType type, Long environmentResultId,
                                             HttpClient httpClient, String authorization) {
    if (!isExpired(url, Instant.now())) {
      return url;
    }
    Map<String, Object> request = new HashMap<>();
    request.put("url", url);
    request.put("type", type.name());
    request.put("environmentResultId", environmentResultId);
    try {
      HttpResponse<Map<String, String>> response = httpClient.post(CloudApiUrlBuilder.getPreSignedUrlRegenerationURI(),
          request, new TypeReference<Map<String, String>>() {}, authorization);
      Map<String, String> body = response.getResponseEntity();
      // All three checks must pass; a 200 reply without a "url" entry still falls through to the
      // old URL.
      if (response.getStatusCode() == 200 && body != null && body.get("url") != null) {
        log.info("Regenerated the expired {} presigned URL", type);
        return body.get("url");
      }
      log.warn("The cloud did not regenerate the {} presigned URL (status {})", type, response.getStatusCode());
    } catch (Exception e) {
      log.warn("Could not regenerate the {} presigned URL: {}", type, e.getMessage());
    }
    return url;
  }

  /**
   * For example, a URL signed at time T with X-Amz-Expires=3600 is expired only once now is more
   * than 3600 seconds after T.
   */
  static boolean isExpired(String url, Instant now) {
    Map<String, String> query = new HashMap<>();
    // A null URL, or one with no query, counts as not expired; a string that URI.create rejects
    // throws before the try below.
    String raw = url == null ? null : URI.create(url).getRawQuery();
    if (raw == null) {
      return false;
    }
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      // Pairs without a key or '=' are skipped. Keys are lowercased so X-Amz-Date and x-amz-date
      // match, while values stay raw.
      if (eq > 0) {
        query.put(pair.substring(0, eq).toLowerCase(), pair.substring(eq + 1));
      }
    }
    try {
      // The X-Amz pair takes precedence; Expires is read as epoch seconds only when that pair is
      // incomplete.
      if (query.containsKey("x-amz-date") && query.containsKey("x-amz-expires")) {
        Instant signed = LocalDateTime.parse(query.get("x-amz-date"), AMZ_DATE).toInstant(ZoneOffset.UTC);
        return now.isAfter(signed.plusSeconds(Long.parseLong(query.get("x-amz-expires"))));
      }
      if (query.containsKey("expires")) {
        return now.isAfter(Instant.ofEpochSecond(Long.parseLong(query.get("expires"))));
      }
    } catch (RuntimeException unreadable) {
      // A value that cannot be parsed falls through to false, so the URL is treated as still
      // valid.
      log.debug("Cannot read the expiry of the presigned URL: {}", unreadable.getMessage());
    }
    return false;
  }
}
