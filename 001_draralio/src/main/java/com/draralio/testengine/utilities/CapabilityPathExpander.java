package com.draralio.testengine.utilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SystemUtils;

/**
 * Expands location tokens found in capability values.
 * <ul>
 *   <li>{@code ${TS_DATA_DIR}} is substituted with the value of the TS_DATA_DIR system
 *       property.</li>
 *   <li>{@code ${TS_USER_HOME}} is substituted with the home folder of the user running the
 *       agent.</li>
 *   <li>Native style tokens such as {@code $VAR} or {@code %VAR%} are substituted with the value
 *       of the environment variable. Only a specific set of OS user location variables are
 *       replaced, others such as Appium runtime placeholders ({@code $MJSONWP_STATUS})
 *       and shell substitutions ({@code ${VAR-default}}) are left untouched.</li>
 *   <li>A {@code ~/} at the start of the value or right after {@code =} is substituted with the
 *       user home folder on Linux and Mac.</li>
 * </ul>
 * Tokens which cannot be resolved on this agent are returned as is and a warning is logged.
 */
@Log4j2
public final class CapabilityPathExpander {

  private CapabilityPathExpander() {
  }

  private static final String TS_DATA_DIR_PROPERTY = "TS_DATA_DIR";
  private static final String USER_HOME_PROPERTY = "user.home";

  private static final String TS_DATA_DIR_TOKEN = "${" + TS_DATA_DIR_PROPERTY + "}";
  private static final String TS_USER_HOME_TOKEN = "${TS_USER_HOME}";

  private static final Pattern HOME_PREFIX = Pattern.compile("(^|=)~/");

  /**
   * User location environment variables substituted on Linux and Mac. Matched case sensitively.
   */
  private static final List<String> POSIX_ALIASES = List.of("HOME", "TMPDIR", "USER");

  /**
   * User location environment variables substituted on Windows. Matched case insensitively as
   * Windows environment variable names are similarly case insensitive.
   */
  private static final List<String> WINDOWS_ALIASES = List.of("USERPROFILE", "USERNAME", "APPDATA",
      "LOCALAPPDATA", "TEMP", "PROGRAMFILES", "PROGRAMFILES(X86)");

  /**
   * Any {@code ${...}} placeholder still present after expansion, for example a typo'd
   * {@code ${TS_DATA_DIRR}}, is reported with a warning.
   */
  private static final Pattern UNRESOLVED_TOKEN = Pattern.compile("\\$\\{[^}]*\\}");

  /**
   * @param capabilities capabilities whose values are to be expanded.
   * @return a copy with any location tokens replaced on every nested level, or the argument
   *         itself when it is null or empty.
   */
  public static Map<String, Object> expand(Map<String, Object> capabilities) {
    // Null and empty maps are returned as given, not copied.
    if (capabilities == null || capabilities.isEmpty()) {
      return capabilities;
    }
    return (Map<String, Object>) expandValue(capabilities);
  }

  /**
   * Recurses through nested maps and lists; other value types pass through unchanged.
   */
  private static Object expandValue(Object value) {
    if (value instanceof String string) {
      return expandText(string);
    } else if (value instanceof Map<?, ?> map) {
      return expandMap(map);
    } else if (value instanceof List<?> list) {
      return expandList(list);
    }
    return value;
  }

  private static Map<String, Object> expandMap(Map<?, ?> source) {
    Map<String, Object> expanded = new LinkedHashMap<>();
    for (Map.Entry<?, ?> entry : source.entrySet()) {
      // Keys are turned into strings, so non-string keys in nested maps become their
      // String.valueOf form.
      expanded.put(String.valueOf(entry.getKey()), expandValue(entry.getValue()));
    }
    return expanded;
  }

  private static List<Object> expandList(List<?> source) {
    List<Object> expanded = new ArrayList<>(source.size());
    for (Object item : source) {
      expanded.add(expandValue(item));
    }
    return expanded;
  }

  private static String expandText(String text) {
    if (StringUtils.isBlank(text)) {
      return text;
    }
    String expanded = text;
    // Order matters: the explicit tokens go first, then OS aliases, then ~/; the unresolved check
    // runs last on the final result.
    expanded = replaceToken(expanded, TS_DATA_DIR_TOKEN, System.getProperty(TS_DATA_DIR_PROPERTY));
    expanded = replaceToken(expanded, TS_USER_HOME_TOKEN, System.getProperty(USER_HOME_PROPERTY));
    expanded = replaceNativeAliases(expanded);
    expanded = replaceHomePrefix(expanded);
    warnOnUnresolvedTokens(text, expanded);
    if (!expanded.equals(text)) {
      log.debug("Expanded capability value {} to {}", text, expanded);
    }
    return expanded;
  }

  private static String replaceToken(String text, String token, String value) {
    if (!text.contains(token)) {
      return text;
    }
    // A blank or missing property leaves the token in place so it is reported as unresolved rather
    // than replaced with nothing.
    if (StringUtils.isBlank(value)) {
      log.warn("Capability token {} has no value on this agent, leaving it as is", token);
      return text;
    }
    return text.replace(token, value);
  }

  private static String replaceNativeAliases(String text) {
    String expanded = text;
    for (String alias : SystemUtils.IS_OS_WINDOWS ? WINDOWS_ALIASES : POSIX_ALIASES) {
      expanded = replaceAlias(expanded, alias);
    }
    return expanded;
  }

  private static String replaceAlias(String text, String alias) {
    Matcher matcher = aliasPattern(alias).matcher(text);
    if (!matcher.find()) {
      return text;
    }
    String value = System.getenv(alias);
    if (StringUtils.isBlank(value)) {
      log.warn("Capability alias {} is not set in the agent environment, leaving it as is", alias);
      return text;
    }
    // quoteReplacement keeps any $ or \ in the variable value literal instead of being read as
    // group references.
    return matcher.replaceAll(Matcher.quoteReplacement(value));
  }

  private static Pattern aliasPattern(String alias) {
    String quoted = Pattern.quote(alias);
    if (SystemUtils.IS_OS_WINDOWS) {
      return Pattern.compile("%" + quoted + "%", Pattern.CASE_INSENSITIVE);
    }
    // The word boundary stops $HOME from matching inside $HOMEPATH, but $HOME_DIR still matches
    // since the underscore counts as a word character only for a boundary after it; ${HOME} is
    // matched whole.
    return Pattern.compile("\\$\\{" + quoted + "\\}|\\$" + quoted + "\\b");
  }

  private static String replaceHomePrefix(String text) {
    if (SystemUtils.IS_OS_WINDOWS) {
      return text;
    }
    Matcher matcher = HOME_PREFIX.matcher(text);
    if (!matcher.find()) {
      return text;
    }
    String home = System.getProperty(USER_HOME_PROPERTY);
    if (StringUtils.isBlank(home)) {
      log.warn("Cannot resolve the ~/ prefix, user.home is not set");
      return text;
    }
    // Group 1 keeps the leading "=" when present. Example: "path=~/x" with home /u becomes
    // "path=/u/x".
    return matcher.replaceAll(match -> match.group(1) + home + "/");
  }

  private static void warnOnUnresolvedTokens(String original, String expanded) {
    Matcher matcher = UNRESOLVED_TOKEN.matcher(expanded);
    // Only the first leftover placeholder is logged per value.
    if (matcher.find()) {
      log.warn("Capability token {} left unresolved in value {}", matcher.group(), original);
    }
  }
}
