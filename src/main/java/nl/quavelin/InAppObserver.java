/*
 * Receives Amazon in-app purchasing callbacks and reports their outcome to the Unity object named
 * IAPManager through UnitySendMessage. UnityPlayerExtended.onStart registers it as the observer.
 * _DoPurchase starts a purchase, and the result comes back through onPurchaseResponse.
 */
package nl.quavelin;

import android.app.Activity;
import android.util.Log;

import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.PurchasingObserver;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class InAppObserver extends PurchasingObserver
{
	private final Activity baseActivity;

	public InAppObserver(Activity buyerActivity)
	{
		super(buyerActivity);
		baseActivity = buyerActivity;
	}

	@Override
	public void onSdkAvailable(boolean isSandboxMode)
	{
		Log.d("amazonIAP", "onSdkAvailable");
	}

	@Override
	public void onGetUserIdResponse(GetUserIdResponse getUserIdResponse)
	{
	}
	
	@Override
	public void onItemDataResponse(ItemDataResponse itemDataResponse)
	{
		Log.d("amazonIAP", "onItemDataResponse");
		
		// Statuses not listed fall to default and send nothing to Unity.
		switch (itemDataResponse.getItemDataRequestStatus()) {
		case SUCCESSFUL:
			Log.d("amazonIAP", "onItemDataResponse SUCCESSFUL");
			// Report the price of every returned item to Unity
			final Map<String, Item> items = itemDataResponse.getItemData();
			// Sends one message per returned item carrying only its price string, so Unity gets as
			// many OnItemResponseSucces calls as there are items.
			for (String key : items.keySet())
			{
				Item item = items.get(key);
				Log.d("amazonIAP", "Got item of: " + item.getPrice());
				UnityPlayer.UnitySendMessage("IAPManager", "OnItemResponseSucces", item.getPrice());				
			}
			break;
		case FAILED:
		// Unavailable SKUs are treated as a failure, so one "failed" message is sent even if some
		// items came back.
		case SUCCESSFUL_WITH_UNAVAILABLE_SKUS:			
			Log.d("amazonIAP", "onItemDataResponse FAILED");
			UnityPlayer.UnitySendMessage("IAPManager", "OnItemResponseFailed", "failed");
			break;
		default:
			break;
		}
	}

	@Override
	public void onPurchaseResponse(PurchaseResponse purchaseResponse)
	{
		Log.d("amazonIAP", "onPurchaseResponse");
		
		switch (purchaseResponse.getPurchaseRequestStatus())
		{
		case SUCCESSFUL:
		// An item that is already owned counts as a completed purchase, so Unity receives the same
		// OnPurchaseComplete as for a new purchase.
		case ALREADY_ENTITLED:
			Log.d("amazonIAP", "onPurchaseResponse SUCCESSFUL");
			UnityPlayer.UnitySendMessage("IAPManager", "OnPurchaseComplete", "succes");
			break;
		case FAILED:
		case INVALID_SKU:
			Log.d("amazonIAP", "onPurchaseResponse INVALID_SKU");
			UnityPlayer.UnitySendMessage("IAPManager", "OnPurchaseFailed", "failed");
			break;
		default:
			break;
		}
	}

	@Override
	public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse)
	{
	}

	public static void _DoPurchase(String item)
	{
		Log.d("amazonIAP", "dopurchase called");
		// Only starts the request; the outcome arrives later at the registered observer's
		// onPurchaseResponse.
		PurchasingManager.initiatePurchaseRequest(item);
	}
}
