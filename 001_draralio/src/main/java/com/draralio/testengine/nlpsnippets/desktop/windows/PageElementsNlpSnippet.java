/*
 * Fetches the current window's page source, parses it as XML into a tree of MobileElement nodes
 * rooted at the document element, and fills in an xpath on every node. The raw source string is
 * kept as the alternative value. The root is stored as the actual value before populateXpath runs.
 * Because it is the same object, the stored tree still ends up carrying the computed xpaths.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows;

import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;

import io.appium.java_client.windows.WindowsDriver;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.log4j.Log4j2;

import org.joox.JOOX;
import org.joox.Match;
import org.w3c.dom.Document;

@Getter
@Setter
@Log4j2
public class PageElementsNlpSnippet extends com.draralio.testengine.nlpsnippets.DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully fetched page source for current window";
  /**
   * Passed to every MobileElement built here. It remains null unless set through the generated
   * setter.
   */
  Platform platform;

  @Override
  protected void execute() throws Exception {
    MobileElement mobileElement = getPageSource();
    setActualValue(mobileElement);
    populateXpath(mobileElement);
    setSuccessMessage(SUCCESS_MESSAGE);
  }

  /**
   * Walks depth-first, computing a node's own xpath before recursing into its children. A null or
   * empty child list ends the branch.
   */
  protected void populateXpath(MobileElement mobileElement) {
    mobileElement.populateXpath();
    if (mobileElement.getChildElements() != null && mobileElement.getChildElements().size() > 0) {
      for (MobileElement element : mobileElement.getChildElements()) {
        populateXpath(element);
      }
    }
  }

  protected MobileElement getPageSource() throws Exception {
    String pageSource = getDriver().getPageSource();
    setAlternativeValue(pageSource);
    log.debug("Page source fetched: " + pageSource);
    DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
    // The page source comes from the application under test; keep external entities out
    documentBuilderFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    documentBuilderFactory.setExpandEntityReferences(false);
    DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
    // UTF-8 is the default. Parsing uses the same charset the string was encoded with, so the
    // bytes and the parser agree. Java's UTF-16 encoding writes a byte-order mark that the parser
    // can detect.
    Charset charsetType = StandardCharsets.UTF_8;
    if (getDriver() instanceof WindowsDriver) {
      // WindowsDriver page sources are parsed as UTF-16
      charsetType = StandardCharsets.UTF_16;
    }
    Document document = documentBuilder.parse(new
        ByteArrayInputStream(pageSource.getBytes(charsetType)));
    Match match = JOOX.$(document).xpath("//*");
    MobileElement mobileElement = new MobileElement(match.get(0).cloneNode(true), 1, getPlatform());
    // Marks this node as the tree root, which has no parent.
    mobileElement.setParent(null);
    return mobileElement;
  }
}
