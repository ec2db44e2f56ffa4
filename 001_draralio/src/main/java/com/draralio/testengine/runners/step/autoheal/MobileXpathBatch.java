package com.draralio.testengine.runners.step.autoheal;

import java.io.StringReader;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.jsoup.select.Selector;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * One parsed page-source snapshot of a mobile screen (the app's XML, or the HTML of a web view)
 * on which many locator queries run. XPath works on both kinds; CSS only on HTML.
 */
public final class MobileXpathBatch implements AutoCloseable {
    private final XPath xpath = XPathFactory.newInstance().newXPath();
    private Document document;
    private org.jsoup.nodes.Document html;

    private MobileXpathBatch(Document document, org.jsoup.nodes.Document html) {
        this.document = document;
        this.html = html;
    }

    public static MobileXpathBatch parse(String pageSource) throws Exception {
        String start = pageSource.stripLeading().toLowerCase(Locale.ROOT);
        if (start.startsWith("<!doctype html") || start.startsWith("<html")) {
            org.jsoup.nodes.Document html = Jsoup.parse(pageSource);
            // Without namespaces, so plain queries such as //div match the HTML elements.
            return new MobileXpathBatch(new W3CDom().namespaceAware(false).fromJsoup(html), html);
        }
        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(pageSource)));
        return new MobileXpathBatch(xml, null);
    }

    public boolean isHtml() {
        return html != null;
    }

    /** Nodes the XPath matches; 0 when it cannot be evaluated. */
    public int count(String query) {
        return nodes(query).map(Set::size).orElse(0);
    }

    /** The matched nodes in document order, or empty when the XPath cannot be evaluated. */
    public Optional<Set<Node>> nodes(String query) {
        try {
            NodeList list = (NodeList) xpath.evaluate(query, document, XPathConstants.NODESET);
            Set<Node> nodes = new LinkedHashSet<>();
            for (int i = 0; i < list.getLength(); i++) {
                nodes.add(list.item(i));
            }
            return Optional.of(nodes);
        } catch (XPathExpressionException e) {
            return Optional.empty();
        }
    }

    /** The nodes a CSS selector matches in the HTML, or empty when the selector is invalid. */
    public Optional<Set<Node>> cssNodes(String css) {
        try {
            Map<org.jsoup.nodes.Node, Node> w3cNodes = new IdentityHashMap<>();
            NodeList all = document.getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Object source = all.item(i).getUserData(W3CDom.SourceProperty);
                if (source instanceof org.jsoup.nodes.Node node) {
                    w3cNodes.put(node, all.item(i));
                }
            }
            Set<Node> nodes = new LinkedHashSet<>();
            html.select(css).forEach(element -> nodes.add(w3cNodes.get(element)));
            nodes.remove(null);
            return Optional.of(nodes);
        } catch (Selector.SelectorParseException e) {
            return Optional.empty();
        }
    }

    @Override
    public void close() {
        document = null;
        html = null;
    }
}
