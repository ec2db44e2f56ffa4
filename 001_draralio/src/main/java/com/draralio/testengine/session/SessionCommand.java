package com.draralio.testengine.session;

import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;
import com.draralio.testengine.nlpsnippets.mobile.recorder.TapPoint;
import com.draralio.testengine.nlpsnippets.mobile.recorder.pagesource.PageElementsNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.recorder.pagesource.PageElementsNlpSnippetFactory;

import io.appium.java_client.HidesKeyboard;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;
import io.appium.java_client.remote.SupportsContextSwitching;
import io.appium.java_client.remote.SupportsRotation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.OutputType;
import org.openqa.selenium.ScreenOrientation;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.RemoteWebElement;

/**
 * The command channel of a live session: each method runs one action on the session's driver and
 * reports a failure as a {@link SessionActionException}. Element actions take the index of the
 * match and, optionally, the web view context to run in (back to the native app afterwards).
 */
@Log4j2
public class SessionCommand {
    private static final String NATIVE_APP = "NATIVE_APP";
    private final RemoteWebDriver driver;
    private final Platform platform;

    public SessionCommand(RemoteWebDriver driver, Platform platform, String appiumUrl, String winAppDriverUrl) {
        this.driver = driver;
        this.platform = platform;
        log.debug("Session commands for {} (appium {}, WinAppDriver {})", platform, appiumUrl, winAppDriverUrl);
    }

    public void back() throws SessionActionException {
        run("back", () -> driver.navigate().back());
    }

    public void goToHome() throws SessionActionException {
        run("home", () -> {
            if (driver instanceof AndroidDriver androidDriver) {
                androidDriver.pressKey(new KeyEvent(AndroidKey.HOME));
            } else {
                driver.executeScript("mobile: pressButton", Map.of("name", "home"));
            }
        });
    }

    public void changeOrientation() throws SessionActionException {
        run("change orientation", () -> {
            SupportsRotation rotation = (SupportsRotation) driver;
            rotation.rotate(rotation.getOrientation() == ScreenOrientation.PORTRAIT ? ScreenOrientation.LANDSCAPE : ScreenOrientation.PORTRAIT);
        });
    }

    public void hideKeyboard() throws SessionActionException {
        run("hide keyboard", () -> ((HidesKeyboard) driver).hideKeyboard());
    }

    public void tap(int x, int y) throws SessionActionException {
        swipe(List.of(new TapPoint(x, y)));
    }

    /**
     * One finger down at the first point, through the others, up at the last; a single point is a
     * tap.
     */
    public void swipe(List<TapPoint> points) throws SessionActionException {
        run("swipe", () -> {
            PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
            Sequence sequence = new Sequence(finger, 0)
                    .addAction(finger.createPointerMove(Duration.ZERO, PointerInput.Origin.viewport(), points.get(0).getX(), points.get(0).getY()))
                    .addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
            for (TapPoint point : points.subList(1, points.size())) {
                sequence.addAction(finger.createPointerMove(Duration.ofMillis(500), PointerInput.Origin.viewport(), point.getX(), point.getY()));
            }
            driver.perform(List.of(sequence.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()))));
        });
    }

    public List<MobileElement> findElements(ElementSearchCriteria criteria) throws SessionActionException {
        List<MobileElement> elements = new ArrayList<>();
        run("find elements", () -> driver.findElements(criteria.getBy())
                .forEach(element -> elements.add(new MobileElement((RemoteWebElement) element, platform))));
        return elements;
    }

    public void findElementByIndexAndTap(ElementSearchCriteria criteria, int index, String webViewName) throws SessionActionException {
        onElement("tap", criteria, index, webViewName, WebElement::click);
    }

    public void findElementByIndexAndSendKey(ElementSearchCriteria criteria, int index, String text, String webViewName) throws SessionActionException {
        onElement("enter text", criteria, index, webViewName, element -> element.sendKeys(text));
    }

    public void findElementByIndexAndClear(ElementSearchCriteria criteria, int index, String webViewName) throws SessionActionException {
        onElement("clear", criteria, index, webViewName, WebElement::clear);
    }

    public void switchToWebview(String contextName) throws SessionActionException {
        run("switch context", () -> ((SupportsContextSwitching) driver).context(contextName));
    }

    /**
     * Switches to the context, then to its window at the given position.
     */
    public void switchToWindowHandle(String handleIndex, String contextName) throws SessionActionException {
        switchToWebview(contextName);
        run("switch window", () -> driver.switchTo().window(new ArrayList<>(driver.getWindowHandles()).get(Integer.parseInt(handleIndex.trim()))));
    }

    public String pageScreenshot() throws SessionActionException {
        String[] screenshot = new String[1];
        run("screenshot", () -> screenshot[0] = driver.getScreenshotAs(OutputType.BASE64));
        return screenshot[0];
    }

    public String getPageSource() throws SessionActionException {
        String[] pageSource = new String[1];
        run("page source", () -> pageSource[0] = driver.getPageSource());
        return pageSource[0];
    }

    /**
     * The element tree of the screen, built by the page elements snippet of the platform.
     */
    public MobileElement pageSourceElements() throws SessionActionException {
        PageElementsNlpSnippet snippet = PageElementsNlpSnippetFactory.getSnippet(platform, driver);
        snippet.setIsProxySnippet(true);
        run("page elements", snippet::run);
        return (MobileElement) snippet.getActualValue();
    }

    private void onElement(String action, ElementSearchCriteria criteria, int index, String webViewName,
                           Consumer<WebElement> elementAction) throws SessionActionException {
        boolean inWebView = webViewName != null && !"null".equals(webViewName);
        run(action, () -> {
            if (inWebView) {
                ((SupportsContextSwitching) driver).context(webViewName);
            }
            List<WebElement> elements = driver.findElements(criteria.getBy());
            if (elements.size() <= index) {
                throw new SessionActionException("No element at index " + index + " for " + criteria.getBy());
            }
            elementAction.accept(elements.get(index));
            if (inWebView) {
                ((SupportsContextSwitching) driver).context(NATIVE_APP);
            }
        });
    }

    private void run(String action, Action command) throws SessionActionException {
        try {
            command.run();
        } catch (SessionActionException e) {
            throw e;
        } catch (Exception e) {
            throw new SessionActionException("Failed to " + action + ": " + e.getMessage(), e);
        }
    }

    @FunctionalInterface
    private interface Action {
        void run() throws Exception;
    }
}
