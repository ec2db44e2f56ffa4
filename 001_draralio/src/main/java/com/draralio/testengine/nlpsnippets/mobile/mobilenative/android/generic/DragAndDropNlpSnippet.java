/*
 * Drags one element onto another with touch. It finds the source and target by two identifiers,
 * takes the centre of each, and plays a one-finger W3C pointer sequence. The finger moves to the
 * source centre, presses, slides to the target centre over five seconds, then lifts.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import java.time.Duration;
import java.util.Collections;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

/**
 DragAndDropNlpSnippet class inherits the  Generic Snippet
 ElementNlpSnippet&lt;T&gt; to fulfill Android requirement.
 */

public class DragAndDropNlpSnippet extends ElementNlpSnippet {


    @Override
    protected void execute() throws Exception {
        findElement("from-ui-identifier");
        // getElement returns the element from the most recent findElement, so the source must be
        // read before the target is looked up.
        WebElement targetElementFrom = getElement();
        findElement("to-ui-identifier");
        WebElement targetElementTo = getElement();
        // Centre equals the left edge plus half the width, using integer division: x=100 with
        // width 51 gives 100 + 25 = 125.
        int middleXCoordinate_dragElement = targetElementFrom.getLocation().x + (targetElementFrom.getSize().width / 2);
        int middleYCoordinate_dragElement = targetElementFrom.getLocation().y + (targetElementFrom.getSize().height / 2);
        int middleXCoordinate_dropElement = targetElementTo.getLocation().x + (targetElementTo.getSize().width / 2);
        int middleYCoordinate_dropElement = targetElementTo.getLocation().y + (targetElementTo.getSize().height / 2);
        PointerInput Finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
        // The order of actions matters: a zero-length move sets the start point, down then the
        // five-second move makes the drag, and up drops the element; coordinates are relative to
        // the viewport.
        Sequence swipe = new Sequence(Finger, 1)
                .addAction(Finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), middleXCoordinate_dragElement, middleYCoordinate_dragElement))
                .addAction(Finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(Finger.createPointerMove(Duration.ofSeconds(5), PointerInput.Origin.viewport(), middleXCoordinate_dropElement, middleYCoordinate_dropElement))
                .addAction(Finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
        getDriver().perform(Collections.singletonList(swipe));
        setSuccessMessage("Successfully executed drag and drop of element.");
    }


}
