package nl.quavelin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.quavelin.analytics.AnalyticsBinding;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity game's part: starts the launcher activity as Android does, then makes the
 * calls that the game's C# scripts make, and prints what the game and the data layer were sent.
 * Started by the README's start command; Surefire leaves it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
	public static Activity launch() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, launcher).setup().get();
	}

	public static List<String> logged(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void run() throws Exception
	{
		PurchasingManager.storeItems.put("nl.quavelin.sxpd.episode1", "2.99");
		launch();
		AnalyticsBinding._doAnalyticsInit("GTM-EXAMPLE");
		AnalyticsBinding._doAnalyticsPageVisit("MainMenu");
		AnalyticsBinding._doAnalyticsEvent("Button", "click", "play", 1);
		AnalyticsBinding._doAnalyticsSocial("Facebook", "like", "episode1", null);
		AnalyticsBinding._doAnalyticsTiming("Loading", 1200, "episode1", "first");
		AnalyticsBinding._doAnalyticsPurchase("T1", "store", "episodes", "Episode 1", "nl.quavelin.sxpd.episode1", 2, 2.50, 0.50, 0, 5.00);
		InAppObserver._DoPurchase("nl.quavelin.sxpd.episode1");
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.equals("Unity") || item.tag.equals("DataLayer") || item.tag.equals("AnalyticsManager"))
				System.out.println(item.tag + ": " + item.msg);
	}
}
