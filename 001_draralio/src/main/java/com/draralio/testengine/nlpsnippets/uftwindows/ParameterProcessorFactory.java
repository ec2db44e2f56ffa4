/*
 * Chooses a parameter converter by type name, ignoring case: string, int or date, with a new
 * instance on each call. Any other name logs an error and returns null, so callers must check the
 * result. A null dataType throws NullPointerException at toLowerCase.
 */
package com.draralio.testengine.nlpsnippets.uftwindows;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class ParameterProcessorFactory {
    public static synchronized ParameterProcessor getParameterProcessor(String dataType) {
        ParameterProcessor parameterProcessor;
        switch (dataType.toLowerCase()) {
            case "string":
                parameterProcessor = new StringParameterProcessor();
                break;
            case "int":
                parameterProcessor = new IntegerParameterProcessor();
                break;
            case "date":
                parameterProcessor = new DateParameterProcessor();
                break;
            default:
                log.error("Datatype - {} not found", dataType);
                parameterProcessor = null;
        }
        return parameterProcessor;
    }
}
