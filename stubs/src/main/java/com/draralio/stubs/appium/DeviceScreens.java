package com.draralio.stubs.appium;

import java.util.Map;

/**
 * Part of the stand-in for an Appium server ({@link AppiumStub}).
 * The screens the stand-in device starts with: a sign-in screen ("home") with text fields, a
 * checkbox and a switch, an enabled and a disabled button, an image and a scrolling list of ten
 * items, and the "welcome" screen the Login button opens (attribute "opens"). Android screens
 * follow UiAutomator2 page sources, iOS screens XCUITest page sources.
 */
final class DeviceScreens {
  static final Map<String, String> ANDROID = Map.of(
      "home", """
<hierarchy class="hierarchy" width="1080" height="2340">
  <android.widget.FrameLayout class="android.widget.FrameLayout" text="" enabled="true" bounds="[0,0][1080,2340]">
    <android.widget.TextView class="android.widget.TextView" text="Sign in" resource-id="com.draralio.demo:id/title" enabled="true" bounds="[60,120][1020,220]"/>
    <android.widget.EditText class="android.widget.EditText" text="" resource-id="com.draralio.demo:id/username" content-desc="Username" clickable="true" focused="false" enabled="true" bounds="[60,260][1020,380]"/>
    <android.widget.EditText class="android.widget.EditText" text="" resource-id="com.draralio.demo:id/password" content-desc="Password" clickable="true" focused="false" password="true" enabled="true" bounds="[60,420][1020,540]"/>
    <android.widget.CheckBox class="android.widget.CheckBox" text="Remember me" resource-id="com.draralio.demo:id/remember" checkable="true" checked="false" clickable="true" enabled="true" bounds="[60,580][600,680]"/>
    <android.widget.Switch class="android.widget.Switch" text="Notifications" resource-id="com.draralio.demo:id/notifications" checkable="true" checked="true" clickable="true" enabled="true" bounds="[60,700][1020,800]"/>
    <android.widget.Button class="android.widget.Button" text="Login" resource-id="com.draralio.demo:id/login" content-desc="Login" clickable="true" opens="welcome" enabled="true" bounds="[60,840][1020,960]"/>
    <android.widget.Button class="android.widget.Button" text="Register" resource-id="com.draralio.demo:id/register" clickable="true" enabled="false" bounds="[60,980][1020,1100]"/>
    <android.widget.ImageView class="android.widget.ImageView" text="" resource-id="com.draralio.demo:id/logo" content-desc="Logo" enabled="true" bounds="[440,1120][640,1320]"/>
    <androidx.recyclerview.widget.RecyclerView class="androidx.recyclerview.widget.RecyclerView" text="" resource-id="com.draralio.demo:id/items" scrollable="true" enabled="true" bounds="[0,1340][1080,2340]">
      <android.widget.TextView class="android.widget.TextView" text="Item 1" resource-id="com.draralio.demo:id/item" clickable="true" enabled="true" bounds="[0,1340][1080,1540]"/>
      <android.widget.TextView class="android.widget.TextView" text="Item 2" resource-id="com.draralio.demo:id/item" clickable="true" enabled="true" bounds="[0,1540][1080,1740]"/>
      <android.widget.TextView class="android.widget.TextView" text="Item 3" resource-id="com.draralio.demo:id/item" clickable="true" enabled="true" bounds="[0,1740][1080,1940]"/>
      <android.widget.TextView class="android.widget.TextView" text="Item 4" resource-id="com.draralio.demo:id/item" clickable="true" enabled="true" bounds="[0,1940][1080,2140]"/>
      <android.widget.TextView class="android.widget.TextView" text="Item 5" resource-id="com.draralio.demo:id/item" clickable="true" enabled="true" bounds="[0,2140][1080,2340]"/>
      <android.widget.TextView class="android.widget.TextView" text="Item 6" resource-id="com.draralio.demo:id/item" clickable="true" enabled="true" bounds="[0,2340][1080,2540]"/>
      <android.widget.TextView class="android.widget.TextView" text="Item 7" resource-id="com.draralio.demo:id/item" clickable="true" enabled="true" bounds="[0,2540][1080,2740]"/>
      <android.widget.TextView class="android.widget.TextView" text="Item 8" resource-id="com.draralio.demo:id/item" clickable="true" enabled="true" bounds="[0,2740][1080,2940]"/>
      <android.widget.TextView class="android.widget.TextView" text="Item 9" resource-id="com.draralio.demo:id/item" clickable="true" enabled="true" bounds="[0,2940][1080,3140]"/>
      <android.widget.TextView class="android.widget.TextView" text="Item 10" resource-id="com.draralio.demo:id/item" clickable="true" enabled="true" bounds="[0,3140][1080,3340]"/>
    </androidx.recyclerview.widget.RecyclerView>
  </android.widget.FrameLayout>
</hierarchy>
      """,
      "welcome", """
<hierarchy class="hierarchy" width="1080" height="2340">
  <android.widget.FrameLayout class="android.widget.FrameLayout" text="" enabled="true" bounds="[0,0][1080,2340]">
    <android.widget.TextView class="android.widget.TextView" text="Welcome" resource-id="com.draralio.demo:id/welcome" enabled="true" bounds="[60,120][1020,220]"/>
    <android.widget.Button class="android.widget.Button" text="Logout" resource-id="com.draralio.demo:id/logout" content-desc="Logout" clickable="true" enabled="true" bounds="[60,260][1020,380]"/>
  </android.widget.FrameLayout>
</hierarchy>
      """);

  static final Map<String, String> IOS = Map.of(
      "home", """
<AppiumAUT>
  <XCUIElementTypeApplication type="XCUIElementTypeApplication" name="Demo" label="Demo" enabled="true" x="0" y="0" width="390" height="844">
    <XCUIElementTypeWindow type="XCUIElementTypeWindow" enabled="true" x="0" y="0" width="390" height="844">
      <XCUIElementTypeStaticText type="XCUIElementTypeStaticText" name="title" label="Sign in" enabled="true" x="20" y="60" width="350" height="40"/>
      <XCUIElementTypeTextField type="XCUIElementTypeTextField" name="username" label="Username" value="" enabled="true" x="20" y="120" width="350" height="44"/>
      <XCUIElementTypeSecureTextField type="XCUIElementTypeSecureTextField" name="password" label="Password" value="" enabled="true" x="20" y="180" width="350" height="44"/>
      <XCUIElementTypeSwitch type="XCUIElementTypeSwitch" name="remember" label="Remember me" value="0" enabled="true" x="20" y="240" width="350" height="31"/>
      <XCUIElementTypeButton type="XCUIElementTypeButton" name="Login" label="Login" enabled="true" x="20" y="300" width="350" height="44" opens="welcome"/>
      <XCUIElementTypeButton type="XCUIElementTypeButton" name="Register" label="Register" enabled="false" x="20" y="360" width="350" height="44"/>
      <XCUIElementTypeImage type="XCUIElementTypeImage" name="logo" label="Logo" enabled="true" x="145" y="420" width="100" height="80"/>
      <XCUIElementTypeTable type="XCUIElementTypeTable" name="items" enabled="true" x="0" y="520" width="390" height="324">
        <XCUIElementTypeCell type="XCUIElementTypeCell" name="item1" enabled="true" x="0" y="520" width="390" height="60">
          <XCUIElementTypeStaticText type="XCUIElementTypeStaticText" name="Item 1" label="Item 1" enabled="true" x="16" y="538" width="300" height="24"/>
        </XCUIElementTypeCell>
        <XCUIElementTypeCell type="XCUIElementTypeCell" name="item2" enabled="true" x="0" y="580" width="390" height="60">
          <XCUIElementTypeStaticText type="XCUIElementTypeStaticText" name="Item 2" label="Item 2" enabled="true" x="16" y="598" width="300" height="24"/>
        </XCUIElementTypeCell>
        <XCUIElementTypeCell type="XCUIElementTypeCell" name="item3" enabled="true" x="0" y="640" width="390" height="60">
          <XCUIElementTypeStaticText type="XCUIElementTypeStaticText" name="Item 3" label="Item 3" enabled="true" x="16" y="658" width="300" height="24"/>
        </XCUIElementTypeCell>
        <XCUIElementTypeCell type="XCUIElementTypeCell" name="item4" enabled="true" x="0" y="700" width="390" height="60">
          <XCUIElementTypeStaticText type="XCUIElementTypeStaticText" name="Item 4" label="Item 4" enabled="true" x="16" y="718" width="300" height="24"/>
        </XCUIElementTypeCell>
        <XCUIElementTypeCell type="XCUIElementTypeCell" name="item5" enabled="true" x="0" y="760" width="390" height="60">
          <XCUIElementTypeStaticText type="XCUIElementTypeStaticText" name="Item 5" label="Item 5" enabled="true" x="16" y="778" width="300" height="24"/>
        </XCUIElementTypeCell>
        <XCUIElementTypeCell type="XCUIElementTypeCell" name="item6" enabled="true" x="0" y="820" width="390" height="60">
          <XCUIElementTypeStaticText type="XCUIElementTypeStaticText" name="Item 6" label="Item 6" enabled="true" x="16" y="838" width="300" height="24"/>
        </XCUIElementTypeCell>
        <XCUIElementTypeCell type="XCUIElementTypeCell" name="item7" enabled="true" x="0" y="880" width="390" height="60">
          <XCUIElementTypeStaticText type="XCUIElementTypeStaticText" name="Item 7" label="Item 7" enabled="true" x="16" y="898" width="300" height="24"/>
        </XCUIElementTypeCell>
        <XCUIElementTypeCell type="XCUIElementTypeCell" name="item8" enabled="true" x="0" y="940" width="390" height="60">
          <XCUIElementTypeStaticText type="XCUIElementTypeStaticText" name="Item 8" label="Item 8" enabled="true" x="16" y="958" width="300" height="24"/>
        </XCUIElementTypeCell>
        <XCUIElementTypeCell type="XCUIElementTypeCell" name="item9" enabled="true" x="0" y="1000" width="390" height="60">
          <XCUIElementTypeStaticText type="XCUIElementTypeStaticText" name="Item 9" label="Item 9" enabled="true" x="16" y="1018" width="300" height="24"/>
        </XCUIElementTypeCell>
        <XCUIElementTypeCell type="XCUIElementTypeCell" name="item10" enabled="true" x="0" y="1060" width="390" height="60">
          <XCUIElementTypeStaticText type="XCUIElementTypeStaticText" name="Item 10" label="Item 10" enabled="true" x="16" y="1078" width="300" height="24"/>
        </XCUIElementTypeCell>
      </XCUIElementTypeTable>
    </XCUIElementTypeWindow>
  </XCUIElementTypeApplication>
</AppiumAUT>
      """,
      "welcome", """
<AppiumAUT>
  <XCUIElementTypeApplication type="XCUIElementTypeApplication" name="Demo" label="Demo" enabled="true" x="0" y="0" width="390" height="844">
    <XCUIElementTypeWindow type="XCUIElementTypeWindow" enabled="true" x="0" y="0" width="390" height="844">
      <XCUIElementTypeStaticText type="XCUIElementTypeStaticText" name="welcome" label="Welcome" enabled="true" x="20" y="60" width="350" height="40"/>
      <XCUIElementTypeButton type="XCUIElementTypeButton" name="Logout" label="Logout" enabled="true" x="20" y="120" width="350" height="44"/>
    </XCUIElementTypeWindow>
  </XCUIElementTypeApplication>
</AppiumAUT>
      """);

  private DeviceScreens() {
  }
}
