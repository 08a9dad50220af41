/*
 * Runs the analytics binding under Robolectric against the tag manager and analytics stubs. Each
 * test checks what a call leaves in the data layer or the log. startAndInit launches the app and
 * initialises the binding with a test container before every test. A key pushed as null is removed
 * from the stub's model, so it reads back null.
 */
package com.quavelin.analytics;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static nl.quavelin.StartExample.logged;

import com.google.tagmanager.DataLayer;
import com.google.tagmanager.Logger;
import com.google.tagmanager.TagManager;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import nl.quavelin.StartExample;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest
{
	private TagManager tagManager;
	private DataLayer dataLayer;

	@Before
	public void startAndInit() throws Exception
	{
		StartExample.launch();
		// Launch comes first so the launcher activity exists before init; the tag manager is then
		// taken for UnityPlayer.currentActivity.
		AnalyticsBinding._doAnalyticsInit("GTM-TEST");
		tagManager = TagManager.getInstance(UnityPlayer.currentActivity);
		dataLayer = tagManager.getDataLayer();
	}

	/**
	 * Gives the model's current value for each key in order, null for a key never pushed or
	 * removed, so one list checks a whole push.
	 */
	private List<Object> layer(String... keys)
	{
		List<Object> values = new ArrayList<Object>();
		for (String key : keys)
			values.add(dataLayer.get(key));
		return values;
	}

	@Test
	public void initOpensTheGivenContainerWithVerboseLogging()
	{
		assertEquals("GTM-TEST", AnalyticsManager.CONTAINER_ID);
		assertEquals(Logger.LogLevel.VERBOSE, tagManager.getLogger().getLogLevel());
		// contains checks only the prefix; the version text after it is not compared.
		assertTrue(logged("AnalyticsManager").contains("Container loaded, settings version: "));
	}

	@Test
	public void trackingPushesEachJobsKeys()
	{
		AnalyticsBinding._doAnalyticsPageVisit("Menu");
		assertEquals(asList("ScreenVisit", "Menu"), layer("event", "screenName"));
		AnalyticsManager.getInstance().tagScreenClose("Shop");
		assertEquals(asList("ScreenLeave", "Shop"), layer("event", "screenName"));
		AnalyticsBinding._doAnalyticsEvent("Button", "click", "play", 3);
		// An int event value reads back as a Long, so 3 is compared as 3L.
		assertEquals(asList("Button", "click", "play", 3L), layer("event", "eventAction", "eventLabel", "eventValue"));
		AnalyticsBinding._doAnalyticsSocial("Facebook", "like", "episode1", "me");
		assertEquals(asList("Social", "Facebook", "like", "episode1"), layer("event", "socialNetwork", "eventAction", "target"));
		AnalyticsBinding._doAnalyticsTiming("Loading", 1200, "intro", "first");
		// The timing call's first argument lands under eventCategory and its third under
		// eventVariable, so Loading and intro trade places against the call.
		assertEquals(asList("Timing", "intro", "Loading", "first", 1200L), layer("event", "eventVariable", "eventCategory", "eventLabel", "eventValue"));
	}

	@Test
	public void purchaseTotalIsTheRevenueAndItsKeysAreClearedAfterwards()
	{
		AnalyticsBinding._doAnalyticsPurchase("T1", "shop", "episodes", "Episode 1", "nl.quavelin.sxpd.episode1", 2, 2.50, 0.50, 0, 5.00);
		List<String> pushes = logged("DataLayer");
		// The second-to-last DataLayer push holds the transaction; the last push, after it, must
		// be the one that nulls the transaction keys checked below.
		String transaction = pushes.get(pushes.size() - 2);
		assertTrue(transaction, transaction.contains("transactionTotal=5.0") && transaction.contains("quantity=2"));
		assertEquals(asList("Transaction", null, null, null), layer("event", "transactionId", "transactionTotal", "transactionProducts"));
	}

	@Test
	public void directHitsAreSentAndDispatchedOnceWithNegativeEventValuesCountedAsOne()
	{
		AnalyticsManager manager = AnalyticsManager.getInstance();
		manager.AnalyticsScreenVisit("Menu");
		manager.AnalyticsEvent("Button", "click", "play", 7);
		manager.AnalyticsEvent("Button", "click", "play", -5);
		manager.AnalyticsTiming("intro", "Loading", "first", 1200);
		manager.AnalyticsPurchase("T1", "shop", "episodes", "Episode 1", "nl.quavelin.sxpd.episode1", 2, 2.50, 0.50, 0, 5.00);
		manager.dispatch(UnityPlayer.currentActivity);
		// The second dispatch must add nothing, because the first empties the stored hits. Six
		// messages come from five calls, as the purchase gives a transaction hit and an item hit.
		manager.dispatch(UnityPlayer.currentActivity);
		List<String> hits = logged("GAServiceManager");
		assertEquals(6, hits.size());
		// The screen name reaches the appview hit as the &cd field.
		assertTrue(hits.get(0), hits.get(0).contains("hitType=appview") && hits.get(0).contains("&cd=Menu"));
		assertTrue(hits.get(1), hits.get(1).contains("value=7"));
		assertTrue(hits.get(2), hits.get(2).contains("value=1"));
		assertTrue(hits.get(3), hits.get(3).contains("interval=1200") && hits.get(3).contains("name=intro"));
		assertTrue(hits.get(4), hits.get(4).contains("revenue=5.0"));
		assertTrue(hits.get(5), hits.get(5).contains("price=2.5") && hits.get(5).contains("quantity=2"));
	}
}
