package com.draralio.customfunc;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * The cloud API calls of the built-in functions: bearer key, JSON body, any status other than 2xx
 * throws.
 */
final class CloudCall {
  private CloudCall() {
  }

  static String send(String method, String url, String jwtApiKey, String jsonBody) throws IOException, InterruptedException {
    HttpRequest request = HttpRequest.newBuilder(URI.create(url)).header("Authorization", "Bearer " + jwtApiKey)
        .header("Content-Type", "application/json")
        .method(method, jsonBody == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(jsonBody))
        .build();
    HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    if (response.statusCode() / 100 != 2) {
      throw new IOException(method + " " + url + " failed with status " + response.statusCode() + ": " + response.body());
    }
    return response.body();
  }

  /** The first run of 4 to 8 digits in the text, or null. */
  static String otp(String text) {
    java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\b\\d{4,8}\\b").matcher(text);
    return matcher.find() ? matcher.group() : null;
  }
}
