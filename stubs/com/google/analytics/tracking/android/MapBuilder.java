// Stand-in for Google Analytics v3: builds a hit as a map of its type and the fields given.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder
{
	private final Map<String, String> map = new HashMap<String, String>();

	/**
	 * This stub keys a hit by plain names such as hitType and category, unlike Google Analytics
	 * v3, whose MapBuilder uses wire parameters such as &t and &ec.
	 */
	private MapBuilder(String hitType, Object... fields)
	{
		map.put("hitType", hitType);
		for (int i = 0; i < fields.length; i += 2)
			if (fields[i + 1] != null)
				map.put((String) fields[i], String.valueOf(fields[i + 1]));
	}

	public static MapBuilder createAppView()
	{
		return new MapBuilder("appview");
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value)
	{
		return new MapBuilder("event", "category", category, "action", action, "label", label, "value", value);
	}

	public static MapBuilder createTiming(String category, Long interval, String name, String label)
	{
		return new MapBuilder("timing", "category", category, "interval", interval, "name", name, "label", label);
	}

	public static MapBuilder createTransaction(String transactionId, String affiliation, Double revenue, Double tax, Double shipping, String currency)
	{
		return new MapBuilder("transaction", "transactionId", transactionId, "affiliation", affiliation, "revenue", revenue, "tax", tax, "shipping", shipping, "currency", currency);
	}

	public static MapBuilder createItem(String transactionId, String name, String sku, String category, Double price, Long quantity, String currency)
	{
		return new MapBuilder("item", "transactionId", transactionId, "name", name, "sku", sku, "category", category, "price", price, "quantity", quantity, "currency", currency);
	}

	public Map<String, String> build()
	{
		return new HashMap<String, String>(map);
	}
}
