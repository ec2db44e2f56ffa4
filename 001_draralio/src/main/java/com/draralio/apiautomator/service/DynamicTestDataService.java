/*
 * Turns the text and typed values of an API step into concrete strings.
 * handleTestDataStringReplacement scans text for markers and replaces each one through an
 * environment, parameter or runtime lookup. resolve picks a lookup by the value type's constant
 * name and falls back to marker replacement for plain values. For data generator functions it
 * calls generate, which resolves the function's arguments through resolve again. Encrypted and
 * password values are decrypted with a key from the runner environment and passed through secret,
 * which adds them to the settings' shared secret set. A value that cannot be found throws
 * IllegalStateException instead of leaving the marker in place.
 */
package com.draralio.apiautomator.service;

import com.draralio.apiautomator.entity.APIStepDataGeneratorArgumentsEntity;
import com.draralio.apiautomator.entity.APIStepTestDataFunctionEntity;
import com.draralio.apiautomator.entity.testdata.APIEnvironmentTestDataEntity;
import com.draralio.apiautomator.entity.testdata.APIStepTestDataProfileDetailsEntity;
import com.draralio.apiautomator.entity.testdata.APIStepTestDataProfileEntity;
import com.draralio.apiautomator.entity.testdata.APIVariableEntity;
import com.draralio.apiautomator.settings.APIStepExecutionSettings;
import com.draralio.testengine.constants.CustomFunctionType;
import com.draralio.testengine.dto.RuntimeVariableDTO;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.TestDataFunctionEntity;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.executor.TestDataFunctionExecutor;
import com.draralio.testengine.service.EncryptDecryptService;
import com.draralio.testengine.utilities.RuntimeDataProvider;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * Resolves API step test data from the execution settings: "*|name|" environment variables,
 * "@|name|" test data profile parameters and "$|name|" runtime variables, and the value types the
 * step's fields name (their enums share the constant names RAW, PARAMETER, RUNTIME_VARIABLE, ...).
 * Every secret value it resolves is added to the settings' resolved secrets.
 */
@Log4j2
public class DynamicTestDataService {
    /**
     * Group 1 is the marker prefix and group 2 the name between the pipes, which may not itself
     * contain a pipe. For example, "Bearer $|token|" yields prefix $ and name token.
     */
    private static final Pattern MARKER = Pattern.compile("([*@$])\\|([^|]+)\\|");
    private final APIStepExecutionSettings settings;

    public DynamicTestDataService(APIStepExecutionSettings settings) {
        this.settings = settings;
    }

    /**
     * Replaces every marker in text. A marker that starts an entry of passwords marks its value
     * secret.
     */
    public String handleTestDataStringReplacement(String text, List<String> passwords) {
        // Null text stays null, so optional fields can be passed straight through.
        if (text == null) {
            return null;
        }
        Matcher matcher = MARKER.matcher(text);
        StringBuilder resolved = new StringBuilder();
        while (matcher.find()) {
            // Whitespace around the name is ignored, so "@| user |" looks up user.
            String name = matcher.group(2).strip();
            String value = switch (matcher.group(1)) {
                case "*" -> environment(name);
                case "@" -> parameter(name);
                default -> runtime(name);
            };
            String marker = matcher.group();
            // A password entry is matched by prefix against the full marker text, so the entry
            // "@|pwd|" marks the value of the marker @|pwd| as secret.
            if (passwords != null && passwords.stream().anyMatch(password -> password.startsWith(marker))) {
                secret(value);
            }
            // quoteReplacement keeps $ and backslashes in the value literal. Without it, a value
            // like "a$1" would be read as a group reference.
            matcher.appendReplacement(resolved, Matcher.quoteReplacement(value));
        }
        // This adds the text after the last marker, so text with no markers comes back unchanged.
        matcher.appendTail(resolved);
        return resolved.toString();
    }

    /**
     * Resolves a field value by its value type; RAW (also a null type) and the phone number and
     * mailbox types use the value itself, with its markers replaced. An encrypted RAW value is
     * decrypted with the raw data key; encrypted values of any type count as secrets.
     */
    public String resolve(String value, Enum<?> type, APIStepTestDataFunctionEntity function, Boolean encrypted) {
        // The enum's constant name drives the switch, so enums of different classes work as long
        // as they use these names.
        String kind = type == null ? "RAW" : type.name();
        // DATA_GENERATOR ignores the value and uses the function instead, so it is the only kind
        // allowed a null value.
        if (value == null && !"DATA_GENERATOR".equals(kind)) {
            return null;
        }
        boolean isSecret = Boolean.TRUE.equals(encrypted);
        String resolved = switch (kind) {
            case "PARAMETER" -> parameter(unwrap(value));
            case "RUNTIME_VARIABLE" -> runtime(unwrap(value));
            case "ENVIRONMENT_VARIABLE" -> environment(unwrap(value));
            // The value is the length: "8" gives eight random letters and digits, and a
            // non-numeric value throws NumberFormatException.
            case "RANDOM" -> RandomStringUtils.randomAlphanumeric(Integer.parseInt(value.strip()));
            case "DATA_GENERATOR" -> generate(function);
            // Only this branch decrypts. For the typed lookups above, the encrypted flag only
            // marks the looked-up result as secret.
            default -> handleTestDataStringReplacement(isSecret ? decrypt(value, true) : value, null);
        };
        return isSecret ? secret(resolved) : resolved;
    }

    /**
     * Accepts either a bare name or one whole marker, so "@|user|" and "user" both give user. The
     * prefix character is ignored here, so a $ marker passed with PARAMETER still reads a
     * parameter.
     */
    private String unwrap(String value) {
        Matcher matcher = MARKER.matcher(value.strip());
        return matcher.matches() ? matcher.group(2).strip() : value.strip();
    }

    private String environment(String name) {
        APIEnvironmentTestDataEntity environment = settings.getEnvironmentTestDataEntity();
        // The first variable whose key equals the name exactly is used. A missing environment or
        // key throws.
        APIVariableEntity variable = Optional.ofNullable(environment).map(APIEnvironmentTestDataEntity::getVariables)
                .flatMap(variables -> variables.stream().filter(entity -> name.equals(entity.getKey())).findFirst())
                .orElseThrow(() -> new IllegalStateException(String.format(
                        "Environment variable \"%s\" is not available in the environment associated with this execution.", name)));
        return Boolean.TRUE.equals(variable.getIsEncrypted()) ? secret(decrypt(variable.getValue(), false)) : variable.getValue();
    }

    private String parameter(String name) {
        for (APIStepTestDataProfileDetailsEntity details : Optional.ofNullable(settings.getTestDataProfileEntityList()).orElse(List.of())) {
            APIStepTestDataProfileEntity profile = details.getTestDataProfileEntity();
            // Each profile contributes the data set whose position equals its selected index. A
            // profile with no such set, or a set without the name, passes the lookup on to the
            // next profile.
            Object value = Optional.ofNullable(profile.getTestDataSets()).orElse(List.of()).stream()
                    .filter(set -> Objects.equals(set.getPosition(), details.getTestDataIndex()))
                    .findFirst().map(set -> set.getData() == null ? null : set.getData().get(name)).orElse(null);
            if (value != null) {
                // Non-string values are rendered with String.valueOf, so a number 5 becomes "5".
                String text = String.valueOf(value);
                return profile.getPasswords() != null && profile.getPasswords().contains(name) ? secret(decrypt(text, false)) : text;
            }
        }
        throw new IllegalStateException(String.format(
                "Test data parameter \"%s\" is not found in the test data profiles of this step.", name));
    }

    private String runtime(String name) {
        RuntimeVariableDTO variable;
        try {
            variable = new RuntimeDataProvider().getRuntimeDataWithStatus(name);
        } catch (Exception e) {
            throw new IllegalStateException(String.format("Runtime variable \"%s\" could not be read: %s", name, e.getMessage()), e);
        }
        // A runtime variable that exists with a null value is an error, just like a missing one.
        if (variable == null || variable.getValue() == null) {
            throw new IllegalStateException(String.format("Runtime variable \"%s\" is not set.", name));
        }
        // Encrypted runtime values are returned as stored, without decryption, but are still
        // recorded as secrets.
        return Boolean.TRUE.equals(variable.getIsEncrypted()) ? secret(variable.getValue()) : variable.getValue();
    }

    /**
     * Runs a data generator function through the engine's function executor; argument values are
     * resolved first.
     */
    private String generate(APIStepTestDataFunctionEntity function) {
        if (function == null) {
            throw new IllegalStateException("A data generator value has no data generator function.");
        }
        TestDataFunctionEntity entity = new TestDataFunctionEntity();
        entity.setId(function.getId());
        entity.setClassPackage(function.getClassPackage());
        entity.setClassName(function.getClassName());
        entity.setFunctionName(function.getFunctionName());
        entity.setBinaryFileUrl(function.getBinaryFileUrl());
        entity.setLib(function.getLib());
        entity.setArgumentTypes(function.getArgumentTypes());
        // Fixed arguments and the data map flag are copied only when present, so otherwise the
        // engine entity keeps its own defaults.
        Optional.ofNullable(function.getFixedArguments()).ifPresent(entity::setFixedArguments);
        Optional.ofNullable(function.getHasDataMap()).ifPresent(entity::setHasDataMap);
        if (function.getCustomFunctionType() != null) {
            // The type is mapped by constant name, and a name the engine enum lacks throws
            // IllegalArgumentException.
            entity.setCustomFunctionType(CustomFunctionType.valueOf(function.getCustomFunctionType().name()));
        }
        Map<String, String> arguments = new LinkedHashMap<>();
        for (APIStepDataGeneratorArgumentsEntity argument : Optional.ofNullable(function.getArguments()).orElse(List.of())) {
            // Arguments keep their defined order, and a repeated argument name keeps the last
            // value. Each argument is resolved with no function, so an argument typed as a data
            // generator throws.
            arguments.put(argument.getArgumentName(), resolve(argument.getArgumentValue(), argument.getArgumentValueType(), null, false));
        }
        entity.setArguments(arguments);
        TestDataFunctionExecutor executor = new TestDataFunctionExecutor();
        executor.setTestDataFunctionEntity(entity);
        executor.setSettings(settings.getEnvSettings());
        try {
            return executor.generate();
        } catch (Exception e) {
            throw new IllegalStateException("Data generator " + function.getFunctionName() + " failed: " + e.getMessage(), e);
        }
    }

    /**
     * Stored secrets are encrypted with the engine's test data key, raw values with its raw data
     * key.
     */
    private String decrypt(String value, boolean raw) {
        // The key is read from the runner's environment entity at call time.
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        String key = raw ? envSettings.getRawDataEncryptionKey() : envSettings.getTestDataEncryptionKey();
        return new EncryptDecryptService(key).decrypt(value);
    }

    /**
     * Records a value that must not appear in the stored result.
     */
    String secret(String value) {
        // Null and blank values are not recorded, and the set keeps one copy of repeated values.
        // The value is returned unchanged, so calls can wrap a return expression.
        if (value != null && !value.isBlank()) {
            settings.getResolvedSecrets().add(value);
        }
        return value;
    }
}
