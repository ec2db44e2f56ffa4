/*
 * Runs an NLP step through a KibbutzPluginNlpStepExecutor built from the environment details,
 * replacing the base runner's callExecutor; every checked exception it declares passes up to the
 * caller unchanged.
 */
package com.draralio.testengine.runners.step;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.executor.KibbutzPluginNlpStepExecutor;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class KibbutzStepRunner extends NlpStepRunner{

    public KibbutzStepRunner(TestCaseStepEntity testCaseStep) {
        super(testCaseStep);
    }

    @Override
    protected void callExecutor() throws IllegalAccessException, IllegalArgumentException, InvocationTargetException,
            SecurityException, NoSuchMethodException, TestEngineException, ClassNotFoundException,
            InstantiationException, IOException, NoSuchFieldException {
        // A new executor instance is made on each call, so none is reused between steps.
        KibbutzPluginNlpStepExecutor kibbutzPluginNlpStepExecutor = new KibbutzPluginNlpStepExecutor(envDetails);
        kibbutzPluginNlpStepExecutor.execute();
    }
}
