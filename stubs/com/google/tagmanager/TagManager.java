// Stand-in for Google Tag Manager v3 (not served; it feeds Google's servers): one for the app, with its logger and data layer.
package com.google.tagmanager;

import android.content.Context;

public class TagManager
{
	private static TagManager instance;
	private final Logger logger = new Logger();
	private final DataLayer dataLayer = new DataLayer();

	public static TagManager getInstance(Context context)
	{
		if (instance == null)
			instance = new TagManager();
		return instance;
	}

	public Logger getLogger()
	{
		return logger;
	}

	public DataLayer getDataLayer()
	{
		return dataLayer;
	}
}
