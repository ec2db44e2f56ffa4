/*
 * Mobile-web element service that computes screen-pixel coordinates for page elements.
 * enrichRemoteElementsWithCoOrdinates runs a script that writes data-draralio-inspector-x, -y,
 * -width and -height attributes onto every element under the body. elementCoOrdinates later reads
 * those attributes back and shifts y by an offset computed in the browser. The enrich step must
 * run first, because elementCoOrdinates parses the attributes and Integer.parseInt throws a
 * NumberFormatException on a missing one.
 */
package com.draralio.testengine.service.nlp.mobile.mobileweb;

import org.openqa.selenium.Capabilities;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

public class ElementNLPService extends com.draralio.testengine.service.nlp.mobile.ElementNLPService{

    @Override
    protected void enrichRemoteElementsWithCoOrdinates(WebDriver driver) {
        // Width, height, x and y are multiplied by devicePixelRatio; y is viewport-relative, and
        // elementCoOrdinates adds the browser's vertical offset to it.
        String script = "(function r(s, r, w, h) {" +
                "      bodyRect = document.body.getBoundingClientRect();" +
                "      hr = bodyRect.height / h;" +
                "      wr = bodyRect.width / w;" +
                "      o = document.body.getElementsByTagName('*'), i = window.devicePixelRatio;" +
                "      Array.from(o).forEach(t => {" +
                "        const e = t.getBoundingClientRect();" +
                "        t.setAttribute('data-draralio-inspector-width', Math.round(Math.round(e.width * i)));" +
                "        t.setAttribute('data-draralio-inspector-height', Math.round(Math.round(e.height * i)));" +
                "        t.setAttribute('data-draralio-inspector-x', Math.round(s + e.left * i));" +
                "        t.setAttribute('data-draralio-inspector-y', Math.round(r + e.top * i));" +
                "      });})" +
                ".apply(null, [0, 0, window.innerWidth, window.innerHeight]);";

        // The script is applied with both offsets set to 0, so x is just the left edge times
        // devicePixelRatio; a left edge of 10 at a ratio of 3 stores 30.
        JavascriptExecutor jsdriver = (JavascriptExecutor) driver;
        jsdriver.executeScript(script);
        jsdriver.executeScript("document.activeElement.blur();");
    }

    @Override
    protected int[] elementCoOrdinates(WebElement element, WebDriver driver) {
        int xCoOrdInt = Integer.parseInt(element.getAttribute("data-draralio-inspector-x"));
        int yCoOrdInt = Integer.parseInt(element.getAttribute("data-draralio-inspector-y"));
        int widthInt = Integer.parseInt(element.getAttribute("data-draralio-inspector-width"));
        int heightInt = Integer.parseInt(element.getAttribute("data-draralio-inspector-height"));

        JavascriptExecutor jsExecutor = (JavascriptExecutor) driver;
        Capabilities capabilities = ((RemoteWebDriver) driver).getCapabilities();
        String browserName = capabilities.getBrowserName().toLowerCase();
        // Remove focus from the active element before computing the vertical offset
        jsExecutor.executeScript("document.activeElement.blur();");
        Long longValue;
        // Only the argument differs by browser: Safari passes 48 and other browsers pass 100. The
        // script computes d as screen height minus inner height minus the argument, then adds d
        // when 0 <= d < 56 and adds 56 otherwise. With an argument of 100, a screen of 800 and an
        // inner height of 650, d is 50 and the result is 150.
        if (browserName.equals("safari")) {
            longValue = (Long) jsExecutor.executeScript("return (function e(r){i=1,a=56,d=window.screen.height-window.innerHeight-r;return r+(d>=0&&d-a<0?d:a)*i}).apply(null, arguments)", 48);
        } else {
            longValue = (Long) jsExecutor.executeScript("return (function e(r){i=1,a=56,d=window.screen.height-window.innerHeight-r;return r+(d>=0&&d-a<0?d:a)*i}).apply(null, arguments)", 100);
        }
        // executeScript returns a whole JavaScript number as a Long, so the cast above assumes the
        // script yields an integral result.
        int longToInt = longValue.intValue();
        // Adds this offset to the viewport-relative y value read from the attribute.
        yCoOrdInt = yCoOrdInt + longToInt;
        return new int[]{xCoOrdInt, yCoOrdInt, widthInt, heightInt};
    }
}
