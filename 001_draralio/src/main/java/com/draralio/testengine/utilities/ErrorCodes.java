package com.draralio.testengine.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads messages and numeric codes from error-codes.properties on the classpath. The full key is
 * action.element.[template.]ExceptionName, with ExceptionName alone as the fallback.
 */
public class ErrorCodes {
    private static Logger log = LogManager.getLogger(ErrorCodes.class);
    public String PATH_ERROR_CODE_PROPS="error-codes.properties";
    Properties properties = null;
    public ErrorCodes() {
        try {
            // Load failures are only logged. The lookups then find no keys and fail when they
            // dereference the missing value.
            loadProperties();
        } catch (Exception e) {
            log.error("Exception while loading server creds properties; msg= ", e);
        }
    }

    private void loadProperties(){
        try {
            InputStream fileInput =
                    ErrorCodes.class.getClassLoader().getResourceAsStream(PATH_ERROR_CODE_PROPS);
            properties = new Properties();
            properties.load(fileInput);
        }
        catch (IOException e) {
            log.error("Failed to load env properties, server will continue as a stand alone setup", e);
        }
    }

    public String getMessage(String action, String element, String template, Throwable exception){
        // A blank template drops its segment. For example, click, button, null and
        // TimeoutException give "click.button.TimeoutException.message".
        template = StringUtils.isBlank(template) ? "" : template + ".";
        String key = action + "." + element + "." + template + exception.getClass().getSimpleName() + ".message";
        Object msg = properties.get(key);
        if( msg == null){
            msg = properties.get(exception.getClass().getSimpleName() + ".message");
        }
        // If neither key exists, msg is null and this throws NullPointerException.
        return msg.toString();
    }

    public Integer getErrorCode(String action, String element, String template, Throwable exception){
        template = StringUtils.isBlank(template) ? "" : template + ".";
        String key = action + "." + element + "." + template + exception.getClass().getSimpleName() + ".errorcode";
        Object strCode = properties.get(key);
        if(strCode == null){
            strCode = properties.get(exception.getClass().getSimpleName() + ".errorcode");
        }
        // The value is trimmed before parsing; non-numeric text throws NumberFormatException.
        return Integer.parseInt(strCode.toString().trim());
    }
}
