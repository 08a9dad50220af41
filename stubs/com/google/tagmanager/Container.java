// Stand-in for Google Tag Manager v3: a container that no server has filled, so it holds no values.
package com.google.tagmanager;

public class Container
{
	Container()
	{
	}

	public String getString(String key)
	{
		return "";
	}
}
