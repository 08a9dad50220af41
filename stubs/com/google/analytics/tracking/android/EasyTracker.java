// Stand-in for Google Analytics v3 (not served; it feeds Google's servers): keeps the set fields
// and stores each hit for GAServiceManager to dispatch; sends nothing over the network.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EasyTracker
{
	private static EasyTracker instance;
	private final Map<String, String> fields = new HashMap<String, String>();

	public static EasyTracker getInstance(Context context)
	{
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void set(String key, String value)
	{
		fields.put(key, value);
	}

	public void send(Map<String, String> hit)
	{
		Map<String, String> stored = new HashMap<String, String>(fields);
		stored.putAll(hit);
		GAServiceManager.getInstance().localHits.add(stored);
	}
}
