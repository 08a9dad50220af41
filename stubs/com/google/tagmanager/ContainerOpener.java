// Stand-in for Google Tag Manager v3: with no server to load from, hands the notifier a container for the id at once.
package com.google.tagmanager;

public class ContainerOpener
{
	public enum OpenType { PREFER_NON_DEFAULT }

	public interface Notifier
	{
		void containerAvailable(Container container);
	}

	public static void openContainer(TagManager tagManager, String containerId, OpenType openType, Long timeoutInMillis, Notifier notifier)
	{
		notifier.containerAvailable(new Container());
	}
}
