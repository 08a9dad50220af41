/*
 * Drives the Amazon store stub through app launch and InAppObserver._DoPurchase, and checks the
 * messages that reach Unity's IAPManager, read from the Unity log tag.
 */
package nl.quavelin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.amazon.inapp.purchasing.PurchasingManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest
{
	private static final String EPISODE = "nl.quavelin.sxpd.episode1";

	@Before
	public void emptyStore()
	{
		// The stub's items and payment flag are static, so each test resets them rather than
		// inherit another test's store.
		PurchasingManager.storeItems.clear();
		PurchasingManager.setTakesPayment(false);
	}

	private static List<String> sentToUnity()
	{
		List<String> messages = StartExample.logged("Unity");
		// Clearing makes each call return only messages logged since the last one.
		ShadowLog.clear();
		return messages;
	}

	@Test
	public void startReportsThePriceOrFailsForAnUnknownItem() throws Exception
	{
		StartExample.launch();
		assertEquals(asList("IAPManager.OnItemResponseFailed(failed)"), sentToUnity());
		PurchasingManager.storeItems.put(EPISODE, "2.99");
		StartExample.launch();
		assertEquals(asList("IAPManager.OnItemResponseSucces(2.99)"), sentToUnity());
	}

	@Test
	public void buyCompletesOnlyWhenTheStoreTakesPaymentForAKnownItem() throws Exception
	{
		PurchasingManager.storeItems.put(EPISODE, "2.99");
		StartExample.launch();
		// Drops launch's item response so only purchase results are compared.
		sentToUnity();
		InAppObserver._DoPurchase(EPISODE);
		PurchasingManager.setTakesPayment(true);
		InAppObserver._DoPurchase(EPISODE);
		// A SKU missing from the store fails even while payment is taken.
		InAppObserver._DoPurchase("nl.quavelin.sxpd.unknown");
		assertEquals(asList("IAPManager.OnPurchaseFailed(failed)", "IAPManager.OnPurchaseComplete(succes)",
			"IAPManager.OnPurchaseFailed(failed)"), sentToUnity());
	}
}
