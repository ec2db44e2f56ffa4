package com.draralio.testengine.nlpsnippets.mobile.recorder.pagesource;

import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;
import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileNativeWebViewElement;
import com.draralio.testengine.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import lombok.extern.log4j.Log4j2;

import org.joox.JOOX;
import org.joox.Match;
import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.jsoup.nodes.Document;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@Log4j2
public class WebViewPageElementsNlpSnippet extends PageElementsNlpSnippet {

  private final String webViewName;
  private final String windowHandleTitle;

  protected WebViewPageElementsNlpSnippet(Platform platform, RemoteWebDriver driver, String webViewName, String windowHandleTitle) {
    super(platform, driver);
    this.webViewName = webViewName;
    this.windowHandleTitle = windowHandleTitle;
  }

  @Override
  protected void execute() throws Exception {
        log.debug("Executing web view page elements snippet {} : {}", webViewName, windowHandleTitle);
    MobileElement rootElement = getNativeRootMobileElement();
    // Web view sources are appended to pageSourceForHash here, so the hash set earlier has to be
    // recomputed afterwards.
    populateWebViewContext(rootElement);
    // pageSourceForHash now also contains the web view page sources, so recompute the hash.
    rootElement.setPageSourceHash(computeSourceHash(pageSourceForHash));
    setActualValue(rootElement);
    populateXpath(rootElement);
    // This switches back to the native context at the end, so later commands on the driver run in
    // the native context.
    switchToNativeContext();
    setSuccessMessage(SUCCESS_MESSAGE);
  }

  private void populateWebViewContext(MobileElement nativeRootElement) throws Exception {
    List<MobileElement> webViewElementReferences = findAllWebViewElementReferences(nativeRootElement);
    List<MobileNativeWebViewElement> webViewElementResults = new ArrayList<>();
    for (MobileElement webViewElementRef : webViewElementReferences) {
      MobileNativeWebViewElement webViewElement = getWebViewElement(webViewElementRef);
      // The web view element is inserted into the reference element's parent's child list, just
      // before its last entry.
      List<MobileElement> children = webViewElementRef.getParent().getChildElements();
      if (children == null) {
        children = new ArrayList<>();
      }
      children.add(children.size() - 1, webViewElement);
      webViewElementResults.add(webViewElement);
    }
    nativeRootElement.setWebViewElements(webViewElementResults);
  }

  private List<MobileElement> findAllWebViewElementReferences(MobileElement element) {
    List<MobileElement> result = new ArrayList<>();
    collectWebViewElements(element, result);
    return result;
  }

  private void collectWebViewElements(MobileElement element, List<MobileElement> result) {
    List<MobileElement> childElements = new ArrayList<>();
    if (element.getChildElements() != null) {
      childElements.addAll(element.getChildElements());
    }

    // A web view is added once, with or without children, and its subtree is not searched further.
    if (isWebViewElement(element.getType())) {
      result.add(element);
      return;
    }
    for (MobileElement childElement : childElements) {
      collectWebViewElements(childElement, result);
    }
  }

  private boolean isWebViewElement(String elementType) {
    // On iOS, every XCUIElementTypeWindow also counts as a web view container.
    return elementType.contains("webkit.WebView") || elementType.contains("XCUIElementTypeWebView") || elementType.contains("XCUIElementTypeWindow");
  }

  private MobileNativeWebViewElement getWebViewElement(MobileElement nativeReferenceElement) throws Exception {
    // The driver stays in the web view context only while the hierarchy is rebuilt, then goes back
    // to native for the rest of the tree walk.
    switchToWebViewContext();
    switchToWindowHandleWithTitle();
    MobileNativeWebViewElement webViewElement = rebuildWebViewElementHierarchy(nativeReferenceElement);
    switchToNativeContext();
    return webViewElement;
  }

  private void switchToWebViewContext() {
    context(webViewName);
  }

  private void switchToWindowHandleWithTitle() {
    if (StringUtils.isEmpty(windowHandleTitle)) return;
    String currentWindowHandle = getDriver().getWindowHandle();
    // If the value already equals the current handle id, no switching is done.
    if (windowHandleTitle.equals(currentWindowHandle)) return;
    boolean isSwitched = false;
    Set<String> windowHandles = getDriver().getWindowHandles();
    List<String> windowHandleList = new ArrayList<>(windowHandles);

    // Try switching by window title
    for (String windowHandle : windowHandles) {
      getDriver().switchTo().window(windowHandle);
      if (windowHandleTitle.equals(getDriver().getTitle())) {
        log.debug("Switched to window handle {}", windowHandle);
        isSwitched = true;
        break;
      }
    }
    // Try switching by window index if title not found
    int currentWindowIndex = windowHandleList.indexOf(currentWindowHandle);
    // A numeric value is used as an index into the handle set's iteration order only if no window
    // title matched it.
    if (!isSwitched && windowHandleTitle.matches("\\d+")) {
      int index = Integer.parseInt(windowHandleTitle);
      // That index is the window active on entry, so the driver goes back to it from the last
      // window the title search left it on.
      if (currentWindowIndex == index) {
        getDriver().switchTo().window(currentWindowHandle);
        return;
      }
      if (index >= 0 && index < windowHandleList.size()) {
        String windowHandle = windowHandleList.get(index);
        getDriver().switchTo().window(windowHandle);
        log.debug("Switched to window handle by index {}: {}", index, windowHandle);
        isSwitched = true;
      } else {
        log.debug("Index {} is out of bounds for window handles", index);
      }
    }

    if (!isSwitched) {
      log.debug("Failed to find window handle or index {}", windowHandleTitle);
      // Goes back to the window that was active on entry, undoing the window switches made by the
      // title search.
      getDriver().switchTo().window(currentWindowHandle);
    }
  }

  private MobileNativeWebViewElement rebuildWebViewElementHierarchy(MobileElement nativeReferenceElement) throws Exception {
    // The dimension attributes are written into the live DOM before the page source is read, so
    // they show up in the captured source.
    annotateWebViewElementDimensions(nativeReferenceElement);
    String webViewPageSource = getPageSource();
    // &nbsp; is replaced by a plain space before parsing and hashing.
    webViewPageSource = webViewPageSource.replaceAll("&nbsp;", " ");
    // Each web view's source is appended in the order the web views are visited. A null starting
    // value is treated as empty.
    pageSourceForHash = (pageSourceForHash == null ? "" : pageSourceForHash) + webViewPageSource;

    Element body = extractBodyWithoutScripts(webViewPageSource);
    MobileNativeWebViewElement mobileWebElement = new MobileNativeWebViewElement(body.cloneNode(true), 1, getPlatform(), webViewName);
    populateXpath(mobileWebElement);
    return mobileWebElement;
  }

  private void annotateWebViewElementDimensions(MobileElement nativeReferenceElement) {
    if (getPlatform() == Platform.Android) {
      annotateAndroidElementDimensions(nativeReferenceElement);
    } else if (getPlatform() == Platform.iOS) {
      annotateIOSElementDimensions(nativeReferenceElement);
    }
  }

  private void annotateAndroidElementDimensions(MobileElement nativeReferenceElement) {
    // If the width or height is missing, it is derived from the corners; for example, x1 40 and x2
    // 1040 give a width of 1000.
    Integer width = getElementWidth(nativeReferenceElement);
    Integer height = getElementHeight(nativeReferenceElement);

    // Offsets are the native element's top-left corner. Sizes are scaled by devicePixelRatio; for
    // example, with ratio 3, a rect 100 wide at left 10 and offset 0 gets width 300 and x 30.
    String annotateDimensionsScript = """
            return (function annotateElements(xOffset, yOffset, viewWidth, viewHeight) {
                const bodyRect = document.body.getBoundingClientRect();
                const heightRatio = bodyRect.height / viewHeight;
                const widthRatio = bodyRect.width / viewWidth;
                const devicePixelRatio = window.devicePixelRatio;
                const elements = document.body.getElementsByTagName('*');

                Array.from(elements).forEach(element => {
                    const rect = element.getBoundingClientRect();
                    element.setAttribute('data-draralio-inspector-width', Math.round(rect.width * devicePixelRatio));
                    element.setAttribute('data-draralio-inspector-height', Math.round(rect.height * devicePixelRatio));
                    element.setAttribute('data-draralio-inspector-x', Math.round(xOffset + rect.left * devicePixelRatio));
                    element.setAttribute('data-draralio-inspector-y', Math.round(yOffset + rect.top * devicePixelRatio));
                });
            }).apply(null, arguments);
        """;

    getDriver().executeScript(annotateDimensionsScript, nativeReferenceElement.getX1(), nativeReferenceElement.getY1(), width, height);
  }

  private void annotateIOSElementDimensions(MobileElement nativeReferenceElement) {
    // Calculate status bar height
    String getStatusBarHeightScript = """
            return (function calculateStatusBarHeight(reference) {
                const defaultAdjustment = 56;
                const diff = window.screen.height - window.innerHeight - reference;
                const adjustment = (diff >= 0 && diff - defaultAdjustment < 0) ? diff : defaultAdjustment;
                return reference + adjustment;
            }).apply(null, arguments);
        """;

    // The reference value is 48. If the screen height minus innerHeight minus 48 falls in 0 to 55,
    // the offset is 48 plus that difference; otherwise it is 48 plus 56, which is 104.
    Object statusBarHeight = getDriver().executeScript(getStatusBarHeightScript, 64 - 16);

    // Annotate element dimensions
    String annotateDimensionsScript = """
            return (function annotateElements(statusBarOffset) {
                const elements = document.body.getElementsByTagName('*');
                const devicePixelRatio = 1; // Default scaling
                Array.from(elements).forEach(element => {
                    const rect = element.getBoundingClientRect();
                    element.setAttribute('data-draralio-inspector-width', Math.round(rect.width * devicePixelRatio));
                    element.setAttribute('data-draralio-inspector-height', Math.round(rect.height * devicePixelRatio));
                    element.setAttribute('data-draralio-inspector-x', Math.round(rect.left * devicePixelRatio));
                    element.setAttribute('data-draralio-inspector-y', Math.round(statusBarOffset + rect.top * devicePixelRatio));
                });
            }).apply(null, arguments);
        """;

    getDriver().executeScript(annotateDimensionsScript, statusBarHeight);
  }

  private Integer getElementWidth(MobileElement nativeReferenceElement) {
    Integer width = nativeReferenceElement.getWidth();
    if (width == null) {
      width = nativeReferenceElement.getX2() - nativeReferenceElement.getX1();
    }
    return width;
  }

  private Integer getElementHeight(MobileElement nativeReferenceElement) {
    Integer height = nativeReferenceElement.getHeight();
    if (height == null) {
      height = nativeReferenceElement.getY2() - nativeReferenceElement.getY1();
    }
    return height;
  }

  protected Element extractBodyWithoutScripts(String webViewPageSource) throws ParserConfigurationException {
    Document jsoupDoc = Jsoup.parse(webViewPageSource);
    // Re-serializing as XML and parsing again gives W3CDom well-formed markup to convert.
    jsoupDoc.outputSettings().syntax(Document.OutputSettings.Syntax.xml);

    W3CDom w3cDom = new W3CDom();
    org.w3c.dom.Document w3cDoc = w3cDom.fromJsoup(Jsoup.parse(jsoupDoc.html()));

    // Only element children of body are copied, and script elements are left out. Text nodes
    // directly under body are also dropped.
    Match bodyNodes = JOOX.$(w3cDoc).xpath("//body/*[not(self::script)]");
    // The nodes are imported into a new document, so the returned body is not tied to the parsed
    // page.
    org.w3c.dom.Document newDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element body = newDoc.createElement("body");

    for (Node node : bodyNodes.get()) {
      body.appendChild(newDoc.importNode(node, true));
    }

    return body;
  }

}
