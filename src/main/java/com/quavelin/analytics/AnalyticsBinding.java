/*
 * Static entry points that log each call and forward it to the shared AnalyticsManager singleton,
 * so each page visit, event, social, timing or purchase call becomes a data-layer push. The init
 * method sets the container ID before starting the manager.
 */
package com.quavelin.analytics;

import android.util.Log;

public class AnalyticsBinding
{
	private static final String ANALYTICS = "AnalyticsManager";
	
	public static void _doAnalyticsInit(String GTMContainerID)
	{
		Log.d(ANALYTICS, "INIT BINDING");
		// Must be set before init(), which reads CONTAINER_ID when it opens the container.
		AnalyticsManager.CONTAINER_ID = GTMContainerID;
		AnalyticsManager.getInstance().init();
	}
	
	public static void _doAnalyticsPageVisit(String page)
	{
		Log.d(ANALYTICS, "_doAnalyticsPageVisit: " + page);
		AnalyticsManager.getInstance().tagScreenOpen(page);
	}
	
	public static void _doAnalyticsEvent(String category, String action, String label, long optional_value)
	{		
		Log.d(ANALYTICS, "_doAnalyticsEvent: " + category + ", " + action + ", " + label + ", " + optional_value);
		// The category is passed as the event type, which tagEvent uses as the data-layer event
		// name.
		AnalyticsManager.getInstance().tagEvent(category, action, label, optional_value);
	}
	
	public static void _doAnalyticsSocial(String network, String socialAction, String opt_target, String opt_from)
	{		
		Log.d(ANALYTICS, "_doAnalyticsSocial: " + network + ", " + socialAction + ", " + opt_target + ", " + opt_from);
		AnalyticsManager.getInstance().tagSocial(network, socialAction, opt_target, opt_from);
	}
	
	public static void _doAnalyticsTiming(String category, long timeinterval, String name, String label)
	{
		Log.d(ANALYTICS, "_doAnalyticsTiming: " + category + ", " + timeinterval + ", " + name + ", " + label);
		// Arguments are reordered: name goes in as eventVariable and the interval as eventValue.
		AnalyticsManager.getInstance().tagTiming(name, category, label, timeinterval);
	}

	public static void _doAnalyticsPurchase(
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
		Log.d(ANALYTICS, "_doAnalyticsPurchase: " + transactionID);
		AnalyticsManager.getInstance().tagPurchase(transactionID, affiliation, category, name, SKU, quantity, price, tax, shipping, revenue);
	}
}
