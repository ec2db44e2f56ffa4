package com.draralio.testengine.nlpsnippets.mobile.recorder.pagesource;

import com.google.common.hash.Hashing;
import com.draralio.testengine.utilities.ListUtil;
import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.log4j.Log4j2;

import org.joox.JOOX;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

@Getter
@Log4j2
public abstract class PageElementsNlpSnippet extends DriverNlpSnippet {
  protected static final String SUCCESS_MESSAGE = "Successfully fetched page source for current page";
  private final Platform platform;
  /** Raw page source (without uuids) the page-source hash is computed from. */
  @Setter
  protected String pageSourceForHash;
  /** Page source serialized from the parsed DOM the element tree was built from. */
  @Setter
  protected String uuidStampedPageSource;
  protected static final boolean PRUNE_FULLY_INVISIBLE_SUBTREES = true;

  /**
   * Stable MurmurHash3-128 (hex, UTF-8) of a page-source string, so an
   * unchanged screen produces an identical token. Null for null input.
   */
  protected static String computeSourceHash(String source) {
    if (source == null) return null;
    return Hashing.murmur3_128().hashString(source, StandardCharsets.UTF_8).toString();
  }

  /**
   * Drops subtrees where the element and ALL its descendants are fully invisible (visible=false /
   * displayed='false'), and KEEPS an invisible element that has visible children (container in the
   * path to visible content, e.g. a hidden status bar / off-screen drawer). Returns true if this node
   * or any kept descendant is visible.
   */
  protected boolean pruneFullyInvisibleSubtrees(MobileElement el) {
    if (el == null) return false;
    boolean hasVisibleDescendant = false;
    List<MobileElement> children = el.getChildElements();
    if (children != null && !children.isEmpty()) {
      List<MobileElement> kept = new ArrayList<>(children.size());
      for (MobileElement child : children) {
        if (pruneFullyInvisibleSubtrees(child)) {
          kept.add(child);
          hasVisibleDescendant = true;
        }
      }
      // The list is always replaced, even when every child is kept. An element with no children
      // keeps its list unchanged.
      el.setChildElements(kept);
    }
    // An element with no visible descendants is kept only if it is visible itself. An invisible
    // parent keeps just its surviving children, in their original order.
    return isElementVisible(el) || hasVisibleDescendant;
  }

  protected boolean isElementVisible(MobileElement el) {
    // A null visible flag does not count as invisible. Only an explicit FALSE hides the element.
    if (Boolean.FALSE.equals(el.getVisible())) return false;
    Map<String, Object> attrs = el.getAttributes();
    // String.valueOf turns a missing attribute into "null", which is treated as visible. The check
    // ignores case, so "False" also hides the element.
    if (attrs != null && "false".equalsIgnoreCase(String.valueOf(attrs.get("displayed")))) return false;
    return true;
  }

  protected PageElementsNlpSnippet(Platform platform, RemoteWebDriver driver) {
    this.platform = platform;
    setDriver(driver);
  }


  protected MobileElement getNativeRootMobileElement() throws Exception {
    switchToNativeContext();
    String pageSource = getPageSource();
    // The raw source is kept before parsing so subclasses can append to it and hash the combined
    // text.
    pageSourceForHash = pageSource;
    MobileElement root = getMobileElement(pageSource);
    // The hash comes from the raw string rather than the DOM, so the same screen source always
    // gives the same hash.
    root.setPageSourceHash(computeSourceHash(pageSource));
    return root;
  }

  protected void switchToNativeContext() {
    context("NATIVE_APP");
  }

  protected String getPageSource() {
    return getDriver().getPageSource();
  }

  private MobileElement getMobileElement(String pageSource) throws Exception {
    Document document = JOOX.builder().parse(new ByteArrayInputStream(pageSource.getBytes(StandardCharsets.UTF_8)));

    // The root is deep-cloned, so the element tree does not share nodes with the parsed document.
    Node rootNode = JOOX.$(document).first().get(0).cloneNode(true);
    MobileElement mobileElement = new MobileElement(rootNode, 1, getPlatform());
    mobileElement.setParent(null);
    // Serialize the same parsed DOM the element tree was built from (no re-parse).
    this.uuidStampedPageSource = serializeNode(rootNode);
    return mobileElement;
  }

  private String serializeNode(Node node) {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // This names a JDK-internal transformer implementation, so the output does not depend on
      // which TransformerFactory is found on the classpath.
      TransformerFactory transformerFactory = TransformerFactory.newInstance("com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl", null);
      Transformer transformer = transformerFactory.newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      StreamResult result = new StreamResult(out);
      DOMSource source = new DOMSource(node);
      transformer.transform(source, result);
      return out.toString(StandardCharsets.UTF_8);
    } catch (Exception e) {
      // Degrade rather than fail the whole page-source fetch: the uuid-stamped copy is supplemental.
      log.warn("Failed to serialize uuid-stamped page source; raw source will be served without uuids", e);
      return null;
    }
  }

  /**
   * Recurses depth-first through all descendants, so every node in the tree ends up with an xpath.
   */
  protected void populateXpath(MobileElement mobileElement) {
    mobileElement.populateXpath();
    // Only iOS elements get the iOS chain populated.
    if (platform == Platform.iOS) {
      mobileElement.populateIOSChain();
    }
    List<MobileElement> childElements = mobileElement.getChildElements();
    if (ListUtil.isNotEmpty(childElements)) {
      for (MobileElement element : childElements) {
        populateXpath(element);
      }
    }
  }

}
