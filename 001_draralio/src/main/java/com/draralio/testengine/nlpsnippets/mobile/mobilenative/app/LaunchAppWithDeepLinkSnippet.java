package com.draralio.testengine.nlpsnippets.mobile.mobilenative.app;

import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;

import lombok.extern.log4j.Log4j2;

/**
 * Template for deep-link launches: it validates the input, resolves the app identifier, and
 * records the launch time; subclasses supply the platform command.
 */
@Log4j2
public abstract class LaunchAppWithDeepLinkSnippet extends DriverNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Launch app with deep link executed successfully";

    @Override
    protected void execute() throws Exception {
        long startTime = System.currentTimeMillis();

        String deepLinkUrl = getTestData();
        // A blank or whitespace-only link fails the step before any driver call.
        if (deepLinkUrl == null || deepLinkUrl.trim().isEmpty()) {
            throw new Exception("Deep link URL is required but was not provided in test data");
        }

        String appIdentifier = getAppIdentifier();
        // A missing identifier ends the step early without an error and without setting the
        // success message.
        if (appIdentifier == null) {
            log.info(getAppIdentifierErrorMessage());
            return;
        }

        launchWithDeepLink(deepLinkUrl, appIdentifier);

        // The time covers validation, identifier lookup and the launch command, not just the
        // launch.
        long appLaunchTime = System.currentTimeMillis() - startTime;
        log.info("Mobile app launch time: {}ms", appLaunchTime);
        if (resultMetadata != null) {
            resultMetadata.put("mobileAppLaunchTime", appLaunchTime);
            log.debug("Stored app launch time in result metadata: {}ms", appLaunchTime);
        }

        setSuccessMessage(SUCCESS_MESSAGE);
    }

    /**
     * Gets the app identifier for the current platform.
     * Subclasses should implement this to get the correct capability.
     */
    protected abstract String getAppIdentifier();

    /**
     * Gets the error message when app identifier is null.
     * Subclasses should implement this to provide platform-specific error message.
     */
    protected abstract String getAppIdentifierErrorMessage();

    /**
     * Executes deep link using platform-specific mobile command.
     * Subclasses should implement this to execute the appropriate deep link command.
     *
     * @param deepLinkUrl the formatted deep link URL
     * @param appIdentifier the app identifier (appPackage for Android, bundleId for iOS)
     */
    protected abstract void executeDeepLink(String deepLinkUrl, String appIdentifier);

    private void launchWithDeepLink(String deepLink, String appIdentifier) {
        String deepLinkUrl = formatDeepLinkUrl(deepLink, appIdentifier);
        log.info("Launching app using deep link: {}", deepLinkUrl);
        executeDeepLink(deepLinkUrl, appIdentifier);
    }

    protected String formatDeepLinkUrl(String deepLink, String appIdentifier) {
        // If deep link already contains a scheme (e.g., "https://"), use it as-is
        if (deepLink.contains("://")) {
            return deepLink;
        }
        // Otherwise, construct the URL with the app identifier as scheme
        log.debug("Deep link missing scheme, constructing URL with appIdentifier: {}://{}",
                 appIdentifier, deepLink);
        return appIdentifier + "://" + deepLink;
    }
}
