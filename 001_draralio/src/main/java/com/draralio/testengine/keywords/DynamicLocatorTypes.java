/*
 * Each constant stores one XPath string and one display label, both fixed when the enum class
 * loads. Most constants pass an element kind from K and a matching rule from R, which the
 * two-argument constructor combines with String.format. The rest pass a finished XPath to the
 * one-argument constructor. The alert constants contain no $PARAMETER, so replacing it leaves them
 * unchanged.
 */
package com.draralio.testengine.keywords;

import lombok.Getter;

/**
 * XPath templates for locating an element by what a user sees (its label, text, title, ...)
 * instead of a stored locator. Callers replace $PARAMETER with the step's test data or attribute.
 * The display text ("Textbox with label", ...) becomes the name of the element built from it.
 */
@Getter
public enum DynamicLocatorTypes {
  /**
   * String.format puts the TEXTBOX kind into both halves of LABEL. With "Name" replacing
   * $PARAMETER it matches a text input whose id equals the for attribute of a label reading
   * "Name", or a text input nested inside such a label.
   */
  TEXTBOX_WITH_LABEL(K.TEXTBOX, R.LABEL),
  TEXTBOX_WITH_PARTIALLABEL(K.TEXTBOX, R.PARTIALLABEL),
  TEXTBOX_WITH_TEXT(K.TEXTBOX, R.TEXT),
  TEXTBOX_WITH_PARTIALTEXT(K.TEXTBOX, R.PARTIALTEXT),
  TEXTBOX_WITH_TITLE(K.TEXTBOX, R.TITLE),
  TEXTBOX_WITH_PLACEHOLDER(K.TEXTBOX, R.PLACEHOLDER),
  TEXTBOX_WITH_INDEX(K.TEXTBOX, R.INDEX),
  /**
   * following:: takes nodes after the label in document order, excluding the label's own
   * descendants, and [1] picks the nearest such text input.
   */
  TEXTBOX_WITH_FALLOWING_LABEL("//label[normalize-space()='$PARAMETER']/following::" + K.TEXTBOX + "[1]"),
  EMAILTEXTBOX_WITH_LABEL(K.EMAIL, R.LABEL),
  EMAILTEXTBOX_WITH_PARTIALLABEL(K.EMAIL, R.PARTIALLABEL),
  EMAILTEXTBOX_WITH_TEXT(K.EMAIL, R.TEXT),
  EMAILTEXTBOX_WITH_PARTIALTEXT(K.EMAIL, R.PARTIALTEXT),
  EMAILTEXTBOX_WITH_TITLE(K.EMAIL, R.TITLE),
  EMAILTEXTBOX_WITH_PLACEHOLDER(K.EMAIL, R.PLACEHOLDER),
  EMAILTEXTBOX_WITH_INDEX(K.EMAIL, R.INDEX),
  PASSWORDTEXTBOX_WITH_LABEL(K.PASSWORD, R.LABEL),
  PASSWORDTEXTBOX_WITH_PARTIALLABEL(K.PASSWORD, R.PARTIALLABEL),
  PASSWORDTEXTBOX_WITH_TEXT(K.PASSWORD, R.TEXT),
  PASSWORDTEXTBOX_WITH_PARTIALTEXT(K.PASSWORD, R.PARTIALTEXT),
  PASSWORDTEXTBOX_WITH_TITLE(K.PASSWORD, R.TITLE),
  PASSWORDTEXTBOX_WITH_PLACEHOLDER(K.PASSWORD, R.PLACEHOLDER),
  PASSWORDTEXTBOX_WITH_INDEX(K.PASSWORD, R.INDEX),
  DATETEXTBOX_WITH_LABEL(K.DATE, R.LABEL),
  DATETEXTBOX_WITH_TEXT(K.DATE, R.TEXT),
  DATETEXTBOX_WITH_TITLE(K.DATE, R.TITLE),
  DATETEXTBOX_WITH_PLACEHOLDER(K.DATE, R.PLACEHOLDER),
  TEXTAREA_WITH_LABEL(K.TEXTAREA, R.LABEL),
  TEXTAREA_WITH_PARTIALLABEL(K.TEXTAREA, R.PARTIALLABEL),
  TEXTAREA_WITH_TEXT(K.TEXTAREA, R.TEXT),
  TEXTAREA_WITH_PARTIALTEXT(K.TEXTAREA, R.PARTIALTEXT),
  TEXTAREA_WITH_PLACEHOLDER(K.TEXTAREA, R.PLACEHOLDER),
  TEXTAREA_WITH_INDEX(K.TEXTAREA, R.INDEX),
  TYPE_ELEMENT_WITH_LABEL(K.TYPEABLE, R.LABEL),
  TYPE_ELEMENT_WITH_TEXT(K.TYPEABLE, R.TEXT),
  TYPE_ELEMENT_WITH_PARTIALTEXT(K.TYPEABLE, R.PARTIALTEXT),
  TYPE_ELEMENT_WITH_TITLE(K.TYPEABLE, R.TITLE),
  TYPE_ELEMENT_WITH_PLACEHOLDER(K.TYPEABLE, R.PLACEHOLDER),
  CHECKBOX_WITH_LABEL(K.CHECKBOX, R.LABEL),
  CHECKBOX_WITH_PARTIALLABEL(K.CHECKBOX, R.PARTIALLABEL),
  CHECKBOX_WITH_TEXT(K.CHECKBOX, R.TEXT),
  CHECKBOX_WITH_PARTIALTEXT(K.CHECKBOX, R.PARTIALTEXT),
  CHECKBOX_WITH_TITLE(K.CHECKBOX, R.TITLE),
  CHECKBOX_WITH_INDEX(K.CHECKBOX, R.INDEX),
  LISTBOX_WITH_LABEL(K.LISTBOX, R.LABEL),
  LISTBOX_WITH_PARTIALLABEL(K.LISTBOX, R.PARTIALLABEL),
  LISTBOX_WITH_TEXT(K.LISTBOX, R.TEXT),
  LISTBOX_WITH_PARTIALTEXT(K.LISTBOX, R.PARTIALTEXT),
  LISTBOX_WITH_TITLE(K.LISTBOX, R.TITLE),
  BUTTON_WITH_TEXT(K.BUTTON, R.TEXT),
  BUTTON_WITH_PARTIALTEXT(K.BUTTON, R.PARTIALTEXT),
  BUTTON_WITH_TITLE(K.BUTTON, R.TITLE),
  LINK_WITH_TEXT(K.LINK, R.TEXT),
  LINK_WITH_PARTIALTEXT(K.LINK, R.PARTIALTEXT),
  LINK_WITH_TITLE(K.LINK, R.TITLE),
  /**
   * Matches only an exact alt value; surrounding spaces are not normalized here.
   */
  IMAGE_WITH_ALT("//img[@alt='$PARAMETER']"),
  IMAGE_WITH_TITLE("img", R.TITLE),
  /**
   * text() with normalize-space uses only the element's first text node. For example,
   * <p>Hi<b>x</b>there</p> is compared as "Hi".
   */
  ELEMENT_WITH_TEXT("//*[normalize-space(text())='$PARAMETER']"),
  /**
   * Matches any row whose whole normalized text contains the value. With nested tables this
   * includes the outer rows around a matching inner row.
   */
  ROW_WITH_PARTIALTEXT("//tr[contains(normalize-space(),'$PARAMETER')]"),
  /**
   * A fixed Android button by resource id.
   */
  OK_ALERT("//android.widget.Button[@resource-id='android:id/button1']"),
  CANCEL_ALERT("//android.widget.Button[@resource-id='android:id/button2']"),
  /**
   * Matches a Windows UI node named Window by its Name attribute.
   */
  WINDOWS_APP_WINDOW_NAME("//Window[@Name='$PARAMETER']");

  private final String xpathSyntax;
  private final String displayText;

  DynamicLocatorTypes(String kind, String rule) {
    // Only % starts a format specifier, so $PARAMETER passes through String.format untouched and
    // stays in place for callers to replace.
    this(String.format(rule, kind));
  }

  DynamicLocatorTypes(String xpathSyntax) {
    this.xpathSyntax = xpathSyntax;
    // For example, TEXTBOX_WITH_TITLE becomes "textbox with title" and then "Textbox with title".
    // Every constant name is non-empty, so charAt(0) is safe.
    String text = name().replace('_', ' ').toLowerCase();
    this.displayText = Character.toUpperCase(text.charAt(0)) + text.substring(1);
  }

  /** Element kinds, as XPath node tests. */
  private interface K {
    /**
     * Matches inputs with no type attribute as well, since HTML treats a missing type as text.
     */
    String TEXTBOX = "input[not(@type) or @type='text']";
    String EMAIL = "input[@type='email']";
    String PASSWORD = "input[@type='password']";
    String DATE = "input[@type='date']";
    String TEXTAREA = "textarea";
    /**
     * Matches every input or textarea whatever its type.
     */
    String TYPEABLE = "*[self::input or self::textarea]";
    String CHECKBOX = "input[@type='checkbox']";
    String LISTBOX = "select";
    /**
     * Matches button elements and inputs whose type makes them buttons.
     */
    String BUTTON = "*[self::button or self::input[@type='button' or @type='submit' or @type='reset']]";
    String LINK = "a";
  }

  /**
   * Matching rules, %1$s being the element kind. "Text" is the element's own text or value, or the
   * text right before or after it.
   */
  private interface R {
    /**
     * The union operator | returns elements matched by either side: elements tied to the label
     * through for and id, or elements nested inside the label.
     */
    String LABEL = "//%1$s[@id=//label[normalize-space()='$PARAMETER']/@for] | //label[normalize-space()='$PARAMETER']//%1$s";
    String PARTIALLABEL = "//%1$s[@id=//label[contains(normalize-space(),'$PARAMETER')]/@for] | //label[contains(normalize-space(),'$PARAMETER')]//%1$s";
    /**
     * preceding-sibling::node()[1] is the node just before the element, because [1] counts outward
     * on a reverse axis. This lets an input with no content of its own match the text beside it.
     */
    String TEXT = "//%1$s[normalize-space()='$PARAMETER' or @value='$PARAMETER'"
        + " or normalize-space(preceding-sibling::node()[1])='$PARAMETER' or normalize-space(following-sibling::node()[1])='$PARAMETER']";
    String PARTIALTEXT = "//%1$s[contains(normalize-space(),'$PARAMETER') or contains(@value,'$PARAMETER')"
        + " or contains(normalize-space(preceding-sibling::node()[1]),'$PARAMETER') or contains(normalize-space(following-sibling::node()[1]),'$PARAMETER')]";
    String TITLE = "//%1$s[@title='$PARAMETER']";
    String PLACEHOLDER = "//%1$s[@placeholder='$PARAMETER']";
    /**
     * The parentheses make the number a 1-based position among all matches in document order. For
     * example, (//textarea)[2] is the second textarea on the page, while //textarea[2] would mean
     * a second textarea among siblings.
     */
    String INDEX = "(//%1$s)[$PARAMETER]";
  }
}
