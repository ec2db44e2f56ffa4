/*
 * Turns a numeric library code and a class name into an object whose methods generate test data
 * for custom functions. The code selects either the Faker library, where each accepted name
 * returns one of Faker's provider objects, or the default set of the project's own function
 * classes, most of them built with a plain constructor. The phone-number and mailbox helpers also
 * receive a JWT key, a cloud base URL, the current remote web driver and a mobile-app flag. For
 * those two names the runner environment and a driver must already exist. An unknown name raises
 * DraralioInvalidClassException, and a library type outside the switch raises
 * DraralioInvalidLibException.
 */
package com.draralio.testengine.utilities;

import com.github.javafaker.Faker;
import com.draralio.customfunc.CustomFriends;
import com.draralio.customfunc.DateFunctions;
import com.draralio.customfunc.DomainFunctions;
import com.draralio.customfunc.EmailFunctions;
import com.draralio.customfunc.MailBoxFunctions;
import com.draralio.customfunc.NameFunctions;
import com.draralio.customfunc.PhoneNumberFunctions;
import com.draralio.customfunc.RandomStringFunctions;
import com.draralio.customfunc.constants.CustomFunctionLibTypes;
import com.draralio.testengine.constants.TestEngineMessges;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.exceptions.DraralioInvalidClassException;
import com.draralio.testengine.exceptions.DraralioInvalidLibException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.runners.TestDeviceRunner;

import org.openqa.selenium.remote.RemoteWebDriver;

public class CustomLibUtil {
    /**
     * The code is resolved through CustomFunctionLibTypes.getType, and only the Faker and Default
     * cases return; any other type leaves the switch and reaches the exception below.
     */
    public Object getObject(Integer lib, String className) throws DraralioInvalidClassException, DraralioInvalidLibException {
        CustomFunctionLibTypes libType = CustomFunctionLibTypes.getType(lib);
        switch (libType) {
            case Faker: return getFakerObject(className);
            case Default: return getDefaultObject(className);
        }
        // The numeric lib code, not a class name, fills the ?1 slot of the message.
        throw new DraralioInvalidLibException(com.draralio.testengine.constants.ErrorCodes.INVALID_LIB, TestEngineMessges.getMessage("Unsupported class \"?1\" used to generate test data from custom function", lib));
    }

    private Object getFakerObject(String className) throws DraralioInvalidClassException {
        // Each call builds a new Faker, so providers returned by separate calls come from separate
        // Faker instances.
        Faker faker = new Faker();
        // Names are matched case-sensitively by equals: "Name" returns faker.name(), while "name"
        // falls through to the exception at the end.
        if (className.equals("Number")) return faker.number();
        if (className.equals("Name")) return faker.name();
        if (className.equals("PhoneNumber")) return faker.phoneNumber();
        if (className.equals("DateAndTime")) return faker.date();
        if (className.equals("Internet")) return faker.internet();
        if (className.equals("File")) return faker.file();
        if (className.equals("Friends")) return faker.friends();
        if (className.equals("IdNumber")) return faker.idNumber();
        if (className.equals("Address")) return faker.address();
        if (className.equals("Company")) return faker.company();
        throw new DraralioInvalidClassException(com.draralio.testengine.constants.ErrorCodes.INVALID_CLASS, TestEngineMessges.getMessage("Unsupported class \"?1\" used to generate test data from custom function", className));
    }

    private Object getDefaultObject(String className) throws DraralioInvalidClassException {
        // Unlike the Faker branch, each match here constructs a new helper object rather than
        // returning a provider from a shared factory.
        if (className.equals("DateFunctions")) {
            return new DateFunctions();
        }
        if (className.equals("DomainFunctions")) {
            return new DomainFunctions();
        }
        if (className.equals("EmailFunctions")) {
            return new EmailFunctions();
        }
        if (className.equals("NameFunctions")) {
            return new NameFunctions();
        }
        if (className.equals("RandomStringFunctions")) {
            return new RandomStringFunctions();

        }
        if (className.equals("PhoneNumberFunctions")) {
            PhoneNumberFunctions phoneNumberFunctions = new PhoneNumberFunctions();
            // The key comes from the environment settings and is handed to the helper, which keeps
            // it for its own cloud calls.
            String jwtApiKey = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
            phoneNumberFunctions.setJwtApiKey(jwtApiKey);
            phoneNumberFunctions.setBaseUrl(CloudApiUrlBuilder.phoneNumberBaseUrl());
            // This needs the driver manager to already hold a driver, and the helper keeps a
            // reference to its RemoteWebDriver.
            RemoteWebDriver remoteWebDriver = DriverManager.getDriverManager().getDriver().getRemoteWebDriver();
            phoneNumberFunctions.setRemoteWebDriver(remoteWebDriver);
            // The mobile flag is derived from the runner's application type, so the helper can act
            // differently for mobile apps and web runs.
            phoneNumberFunctions.setMobileApp(ApplicationType.isMobileApp(TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType()));
            return phoneNumberFunctions;
        }
        if (className.equals("CustomFriends")) {
            return new CustomFriends();
        }
        if (className.equals("MailBoxFunctions")) {
            // Configured in the same steps as the phone-number helper; only the base URL differs,
            // taken from the mailbox endpoint.
            MailBoxFunctions mailBoxFunctions = new MailBoxFunctions();
            String jwtApiKey = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
            mailBoxFunctions.setJwtApiKey(jwtApiKey);
            mailBoxFunctions.setBaseUrl(CloudApiUrlBuilder.mailBoxBaseUrl());
            RemoteWebDriver remoteWebDriver = DriverManager.getDriverManager().getDriver().getRemoteWebDriver();
            mailBoxFunctions.setRemoteWebDriver(remoteWebDriver);
            mailBoxFunctions.setMobileApp(ApplicationType.isMobileApp(TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType()));
            return mailBoxFunctions;
        }

        // Reached only when no default class name matched; the unmatched className fills the
        // message.
        throw new DraralioInvalidClassException(com.draralio.testengine.constants.ErrorCodes.INVALID_CLASS, TestEngineMessges.getMessage("Unsupported class \"?1\" used to generate test data from custom function", className));
    }
}
