/*
 * Wraps Google Tag Manager and the EasyTracker analytics client behind one lazily created
 * singleton, which the static binding methods share. init() stores an EasyTracker and a TagManager
 * for the given or current Unity activity and opens the GTM container asynchronously; the callback
 * stores the container in mContainer and reads its settings. The tag* methods push event maps to
 * the Tag Manager data layer and fetch the TagManager from the current Unity activity on each
 * call. The Analytics* methods send hits straight through easyTracker and only do so after init();
 * before that they just log.
 */
package com.quavelin.analytics;

import android.app.Activity;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.tagmanager.Container;
import com.google.tagmanager.ContainerOpener;
import com.google.tagmanager.DataLayer;
import com.google.tagmanager.Logger;
import com.google.tagmanager.TagManager;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager
{
	/**
	 * Wait limit in milliseconds given to ContainerOpener for loading the container.
	 */
	private static final long TIMEOUT_FOR_CONTAINER_OPEN_MILLISECONDS = 2000;
	/**
	 * Read by init(), so it must be assigned before init() runs, as AnalyticsBinding does.
	 */
	public static String CONTAINER_ID = "GTM-XXXXXX";	
	private static AnalyticsManager instance = null;
	private final String ANALYTICS = "AnalyticsManager";
	private EasyTracker easyTracker;
	private TagManager tagManager;
	/**
	 * Written by the container notifier and read by tagInit(); volatile makes the write visible to
	 * whichever thread calls tagInit() next.
	 */
	private volatile Container mContainer;
	
	private AnalyticsManager()
	{
	}

	public static AnalyticsManager getInstance()
	{
		// Created on first use; every later call returns the same object.
		if (instance == null)
			instance = new AnalyticsManager();						
		return instance;
	}

	public void init()
	{
		init(null);
	}
	
	public void init(Activity activity)
	{
		Log.d(ANALYTICS, "INIT ANALYTICS MANAGER WITH GTM ID: " + CONTAINER_ID);
		
		// Falls back to the activity Unity is currently running, which is the path taken by the
		// no-argument init() and by the binding.
		if (activity == null)
			activity = UnityPlayer.currentActivity;
		
		easyTracker = EasyTracker.getInstance(activity);

		// Init tagmanager
		tagManager = TagManager.getInstance(activity);

		// Set verbose logging:
		tagManager.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);

		// We have a GTM container ID, so load it
		ContainerOpener.openContainer(
			tagManager, CONTAINER_ID, ContainerOpener.OpenType.PREFER_NON_DEFAULT,
			TIMEOUT_FOR_CONTAINER_OPEN_MILLISECONDS, new ContainerOpener.Notifier()
	      	{
				@Override public void containerAvailable(Container container)
				{
					mContainer = container;
					tagInit();
				}
	      	});

		// Tagmanager initialized, read the delivered values by GTM
		tagInit();

		// Done...
		if (tagManager.getLogger().getLogLevel() == Logger.LogLevel.VERBOSE)
		{
			Log.d(ANALYTICS, "INIT MANAGER DONE");
		}
	}

	public void dispatch(Activity activity)
	{
		// Asks the analytics service to send the hits it has queued locally.
		GAServiceManager.getInstance().dispatchLocalHits();
	}

	/**
	 * Reads values from the loaded container, if any.
	 */
	public void tagInit()
	{
		if (mContainer != null)
		{ 
			// settings_version is a value defined in the loaded container; here it is only logged.
			String settings_version = mContainer.getString("settings_version");			
			Log.d(ANALYTICS, "Container loaded, settings version: " + settings_version);
		}
	}
	
	/**
	 * Pushes a "ScreenVisit" event with the screen name to the data layer.
	 */
	public void tagScreenOpen(String screenname)
	{		
		Log.d(ANALYTICS, "tagScreenOpen: " + screenname);
		
		// The TagManager is looked up from Unity's current activity on each push, so these methods
		// do not rely on the fields set by init().
		DataLayer dataLayer = TagManager.getInstance(UnityPlayer.currentActivity).getDataLayer();
	    dataLayer.push(DataLayer.mapOf("event", "ScreenVisit", "screenName", screenname));
	}
	
	/**
	 * Pushes a "ScreenLeave" event with the screen name to the data layer.
	 */
	public void tagScreenClose(String screenname)
	{		
		Log.d(ANALYTICS, "tagScreenClose: " + screenname);
		
		DataLayer dataLayer = TagManager.getInstance(UnityPlayer.currentActivity).getDataLayer();
	    dataLayer.push(DataLayer.mapOf("event", "ScreenLeave", "screenName", screenname));
	}

	/**
	 * Pushes a generic event to the data layer; the event type is used as
	 * the event name, together with event action, label and value.
	 */
	public void tagEvent(String eventType, String eventAction, String eventLabel, long eventValue)
	{
		Log.d(ANALYTICS, "tagEvent: " + eventAction + ", " + eventLabel + ", " + eventValue);
		
		DataLayer dataLayer = TagManager.getInstance(UnityPlayer.currentActivity).getDataLayer();
	    // eventType becomes the data-layer event name; for example tagEvent("Menu", "open",
	    // "settings", 1) pushes event=Menu with eventAction=open, eventLabel=settings and
	    // eventValue=1.
	    dataLayer.push(DataLayer.mapOf("event", eventType, "eventAction", eventAction, "eventLabel", eventLabel, "eventValue", eventValue));
	}
	
	/**
	 * Pushes a "Social" event to the data layer.
	 */
	public void tagSocial(String network, String socialAction, String opt_target, String opt_from)
	{
		Log.d(ANALYTICS, "tagSocial: " + network + ", " + socialAction + ", " + opt_target + ", " + opt_from);
		
		DataLayer dataLayer = TagManager.getInstance(UnityPlayer.currentActivity).getDataLayer();
	    dataLayer.push(DataLayer.mapOf("event", "Social", "socialNetwork", network, "eventAction", socialAction, "target", opt_target));
	}
	
	/**
	 * Pushes a "Timing" event to the data layer.
	 */
	public void tagTiming(String eventVariable, String eventCategory, String eventLabel, long eventValue)
	{
		Log.d(ANALYTICS, "tagTiming: " + eventVariable + ", " + eventCategory + ", " + eventLabel + ", " + eventValue);
		
		DataLayer dataLayer = TagManager.getInstance(UnityPlayer.currentActivity).getDataLayer();
	    dataLayer.push(DataLayer.mapOf("event", "Timing", "eventVariable", eventVariable, "eventCategory", eventCategory, "eventLabel", eventLabel, "eventValue", eventValue));
	}
	
	/**
	 * Call this after a purchase.
	 */
	public void tagPurchase(
		String transactionID,
		String affiliation, 
		String category,
		String name,
		String SKU, 
		long quantity, 
		double price, 
		double tax, 
		double shipping, 
		double revenue)
	{
		Log.d(ANALYTICS, "tagPurchase: " + transactionID + ", " + affiliation + ", " + category + ", " + name + ", " + SKU + ", " + quantity + ", " + price + ", " + tax + ", " + shipping + ", " + revenue);
		
		DataLayer dataLayer = TagManager.getInstance(UnityPlayer.currentActivity).getDataLayer();
		
		// Products go in as a list holding one map of strings, so price 1.99 and quantity 3 are
		// stored as "1.99" and "3"; the currency is fixed to EUR.
		ArrayList<Map<String, String>> purchasedItems = new ArrayList<Map<String,String>>();
		HashMap<String, String> currentItem = new HashMap<String,String>();
		currentItem.put("name", name);
		currentItem.put("sku", SKU);
		currentItem.put("category", category);
		currentItem.put("price",String.valueOf(price));
		currentItem.put("currency","EUR");
		currentItem.put("quantity",String.valueOf(quantity));			
		purchasedItems.add(currentItem);
	    
	    // The totals stay numeric here, unlike the product fields, and revenue is sent as
	    // transactionTotal.
	    dataLayer.push(
			DataLayer.mapOf(
					"event","Transaction",
					"transactionId",transactionID,
					"transactionTotal", revenue,
					"transactionAffiliation", affiliation,
					"transactionTax", tax,
					"transactionShipping",shipping,
					"transactionCurrency", "EUR",
					"transactionProducts", purchasedItems
			));
	    
	    // Clear the transaction keys so the values are not carried over to the next push
		dataLayer.push(
			DataLayer.mapOf(
					"transactionId", null,
					"transactionTotal", null,
					"transactionAffiliation", null,
					"transactionTax", null,
					"transactionShipping",null,
					"transactionCurrency", null,
					"transactionProducts", null
			));
	}
	
	public void AnalyticsScreenVisit(String page)
	{	
		if (easyTracker != null)
		{
			if (tagManager.getLogger().getLogLevel() == Logger.LogLevel.VERBOSE)
			{
				Log.d(ANALYTICS, "Manager: screenVisit: " + page);
			}

	        // Sends a plain analytics app view hit
			easyTracker.set("&cd", page);
			easyTracker.send(MapBuilder.createAppView().build());
		}
		else
		{
			// Before init() tagManager is null, so the message is logged; after init() it is
			// logged only if the level has been changed to ERROR.
			if (tagManager == null || tagManager.getLogger().getLogLevel() == Logger.LogLevel.ERROR)
			{
				Log.d(ANALYTICS, "Manager pageVisit: easyTracker == NULL");
			}
		}
	}
	
	public void AnalyticsEvent(String category, String action, String label, int optional_value)
	{
		if (easyTracker != null)
		{
			if (tagManager.getLogger().getLogLevel() == Logger.LogLevel.VERBOSE)
			{
				Log.d(ANALYTICS, "Manager: event: " + action);
			}
			
			// Negative values are replaced by 1: -1 sends 1, while 0 and 5 are sent unchanged.
			long use_optional_value = optional_value > -1 ? optional_value : 1;
			easyTracker.send(MapBuilder.createEvent(category, action, label, use_optional_value).build());
		}
		else
		{
			if (tagManager == null || tagManager.getLogger().getLogLevel() == Logger.LogLevel.ERROR)
			{
				Log.d(ANALYTICS, "Manager event: easyTracker == NULL");
			}
		}
	}
	
	public void AnalyticsTiming(String eventVariable, String eventCategory, String eventLabel, long eventValue)
	{
		if (easyTracker != null)
		{
			if (tagManager.getLogger().getLogLevel() == Logger.LogLevel.VERBOSE)
			{
				Log.d(ANALYTICS, "Manager: timing: " + eventCategory);
			}
			
			// The interval follows the same rule: -5 is sent as 1, and 0 stays 0.
			long use_timeinterval = eventValue > -1 ? eventValue : 1;
			easyTracker.send(MapBuilder.createTiming(eventCategory, use_timeinterval, eventVariable, eventLabel).build());
		}
		else
		{
			if (tagManager == null || tagManager.getLogger().getLogLevel() == Logger.LogLevel.ERROR)
			{
				Log.d(ANALYTICS, "Manager timing: easyTracker == NULL");
			}
		}
	}
	
	public void AnalyticsPurchase(String transactionID, String affiliation, String category, String name, String SKU, long quantity, double price, double tax, double shipping, double revenue)
	{
		if (easyTracker != null)
		{
			if (tagManager.getLogger().getLogLevel() == Logger.LogLevel.VERBOSE)
			{
				Log.d(ANALYTICS, "Manager: purchase: " + name + ", amount: " + quantity + ", price: " + price);
			}
			
			// The transaction hit goes first, then the item hit; both carry transactionID so the
			// item belongs to the transaction, and both use EUR.
			easyTracker.send(MapBuilder
				    .createTransaction(transactionID, affiliation, revenue, tax, shipping, "EUR")
				    .build()
				    );

			easyTracker.send(MapBuilder
				    .createItem(transactionID, name, SKU, category, price, quantity, "EUR")
				    .build()
				    );
		}
		else
		{
			if (tagManager == null || tagManager.getLogger().getLogLevel() == Logger.LogLevel.ERROR)
			{
				Log.d(ANALYTICS, "Manager purchase: easyTracker == NULL");
			}
		}
	}
}
