/*
 * Jackson mix-in whose @JsonIgnore getters drop the step group entity and the screenshot and
 * page-source path properties from the JSON of the type it decorates.
 */
package com.draralio.testengine.deserialize;

import com.fasterxml.jackson.annotation.JsonIgnore;

public abstract class StepResultTestStepMixin {
    @JsonIgnore
    abstract Object getStepGroupEntity();

    @JsonIgnore
    abstract String getScreenshotPath();

    @JsonIgnore
    abstract String getResultScreenShotPath();

    @JsonIgnore
    abstract String getElementScreenShotPath();

    @JsonIgnore
    abstract String getPageSourcePath();
}
