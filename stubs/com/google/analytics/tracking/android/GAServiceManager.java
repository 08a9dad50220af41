// Stand-in for Google Analytics v3: dispatching hands each stored hit on to android.util.Log, not to a server.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GAServiceManager
{
	private static final GAServiceManager instance = new GAServiceManager();
	final List<Map<String, String>> localHits = new ArrayList<Map<String, String>>();

	public static GAServiceManager getInstance()
	{
		return instance;
	}

	public void dispatchLocalHits()
	{
		for (Map<String, String> hit : localHits)
			Log.i("GAServiceManager", "hit " + hit);
		localHits.clear();
	}
}
