// Stand-in for Google Tag Manager v3: the data layer's model, merged from each push and logged; nothing is sent.
package com.google.tagmanager;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DataLayer
{
	private final Map<String, Object> model = new HashMap<String, Object>();

	public static Map<String, Object> mapOf(Object... pairs)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2)
			map.put((String) pairs[i], pairs[i + 1]);
		return map;
	}

	public void push(Map<String, Object> update)
	{
		Log.i("DataLayer", "push " + update);
		for (Map.Entry<String, Object> entry : update.entrySet())
		{
			if (entry.getValue() == null)
				model.remove(entry.getKey());
			else
				model.put(entry.getKey(), entry.getValue());
		}
	}

	public Object get(String key)
	{
		return model.get(key);
	}
}
