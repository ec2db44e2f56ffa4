/*
 * Drags a touch pointer horizontally from a point at 30% of the screen's width and height, by an
 * offset read from test data and divided by 100. The gesture is built as one W3C pointer sequence
 * and sent through perform. On failure the error message is fixed text.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.tap;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.DriverNlpSnippet;

import java.time.Duration;
import java.util.Arrays;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

@Log4j2
public class IOSTapAndSlideNLPSnippet extends DriverNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully executed tap and Slide To on element.";
    private static final String FAILURE_MESSAGE = "Failed To execute tap and Slide To on element.";

    @Override
    protected void execute() throws Exception {
        Dimension screenDimension = getDriver().manage().window().getSize();
        // On a 1000x2000 window the start point is (300, 600).
        Double screenX = (30d * screenDimension.getWidth()) / 100d;
        Double screenY = (30d * screenDimension.getHeight()) / 100d;
        String offSet = getTestData("test-data");
        // Test data "500" gives 5.0, so the finger moves 5 pixels right. Because intValue
        // truncates, any value below 100 gives no horizontal move. Non-numeric data makes
        // parseDouble throw.
        Double sliderValue = Double.parseDouble(offSet)/100;
        PointerInput FINGER = new PointerInput(PointerInput.Kind.TOUCH, "finger");

        // Move to the start instantly, press, drag for 5 seconds with Y unchanged, then release.
        // The press must come before the drag for it to count as a slide.
        Sequence swipe = new Sequence(FINGER, 1)
                .addAction(FINGER.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), screenX.intValue(), screenY.intValue()))
                .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(FINGER.createPointerMove(Duration.ofSeconds(5), PointerInput.Origin.viewport(), screenX.intValue()+sliderValue.intValue(), screenY.intValue()))
                .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
        getDriver().perform(Arrays.asList(swipe));

        setSuccessMessage(SUCCESS_MESSAGE);
    }

    @Override
    public void handleException(Exception e){
        // The base handling runs first, so the fixed failure text is the last error message
        // written.
        super.handleException(e);
        setErrorMessage(String.format(FAILURE_MESSAGE));
    }
}
