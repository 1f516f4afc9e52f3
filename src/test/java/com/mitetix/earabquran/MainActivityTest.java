/*
 * Drives MainActivity under Robolectric and checks, through the WebView shadow, which page each
 * screen loads, how Back is split between the home page's history and the activity, and how
 * MyBrowserAdapter routes links. Each test starts from a freshly set-up activity showing the home
 * screen. webView() looks up the WebView of whichever fragment is current, so it must be called
 * again after each menu switch.
 */
package com.mitetix.earabquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitetix.earabquran.Adapters.MyBrowserAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the home fragment added in onCreate is already
        // shown before any test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private WebView webView() {
        return activity.findViewById(R.id.webView);
    }

    private void show(int menuId) {
        shadowOf(activity).clickMenuItem(menuId);
        // commit() only schedules the swap on the main looper; idling runs it so the next
        // webView() lookup finds the new fragment's view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsHomePage() {
        ShadowWebView home = shadowOf(webView());
        assertEquals(HomeFragment.websiteURL, home.getLastLoadedUrl());
        assertTrue(home.getLastLoadedUrl().startsWith("https:"));
        assertTrue(home.getWebViewClient() instanceof MyBrowserAdapter);
        WebSettings settings = webView().getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
    }

    @Test
    public void menuShowsEachScreen() {
        show(R.id.menu_about);
        assertEquals(AboutFragment.websiteURL, shadowOf(webView()).getLastLoadedUrl());
        show(R.id.menu_contact_us);
        assertEquals(ContactUsFragment.websiteURL, shadowOf(webView()).getLastLoadedUrl());
        show(R.id.menu_support_us);
        assertEquals(SupportUsFragment.websiteURL, shadowOf(webView()).getLastLoadedUrl());
        show(R.id.menu_home);
        assertEquals(HomeFragment.websiteURL, shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void backWalksHomeHistory() {
        ShadowWebView home = shadowOf(webView());
        // Two history entries make canGoBack true, so the first Back goes to the WebView; after
        // one goBack only the first entry is left, and the second Back reaches the activity and
        // finishes it.
        home.pushEntryToHistory(HomeFragment.websiteURL);
        home.pushEntryToHistory("http://webapp.example/page/1");
        activity.onBackPressed();
        assertEquals(1, home.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnOtherScreenLeavesAndKeepsHomePage() {
        ShadowWebView home = shadowOf(webView());
        home.pushEntryToHistory(HomeFragment.websiteURL);
        home.pushEntryToHistory("http://webapp.example/page/1");
        // Switching screens clears the listener in showFragment, so although the home WebView
        // could still go back, Back finishes the activity and goBack is never called.
        show(R.id.menu_about);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(0, home.getGoBackInvocations());
    }

    @Test
    public void linksOnSiteStayAndOthersGoToSystem() {
        show(R.id.menu_about);
        WebViewClient client = shadowOf(webView()).getWebViewClient();
        // A URL on the same host as HomeFragment.websiteURL stays in the WebView even from the
        // About screen, because the adapter compares against that host only, and nothing is
        // started.
        assertFalse(client.shouldOverrideUrlLoading(webView(), "http://webapp.example/page/2"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        for (String url : new String[] {"http://other.example/x", "mailto:info@webapp.example"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView(), url));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
            // getNextStartedActivity consumes the intent, so null here shows that each link
            // started exactly one activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
