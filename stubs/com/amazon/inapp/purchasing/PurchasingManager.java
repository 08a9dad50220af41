// Stand-in for Amazon in-app purchasing v1 (not served; a billing service): a local store that answers
// from the items put in it and takes payment only after a test's own call to setTakesPayment(true).
package com.amazon.inapp.purchasing;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PurchasingManager
{
	/** The store's items, SKU to price, put in by a test or the example that plays the store. */
	public static final Map<String, String> storeItems = new HashMap<String, String>();
	private static boolean takesPayment;
	private static PurchasingObserver observer;

	public static void setTakesPayment(boolean pays)
	{
		takesPayment = pays;
	}

	public static void registerObserver(PurchasingObserver purchasingObserver)
	{
		observer = purchasingObserver;
		observer.onSdkAvailable(true);
	}

	public static void initiateItemDataRequest(Set<String> skus)
	{
		Map<String, Item> items = new HashMap<String, Item>();
		for (String sku : skus)
			if (storeItems.containsKey(sku))
				items.put(sku, new Item(storeItems.get(sku)));
		observer.onItemDataResponse(new ItemDataResponse(items.size() == skus.size()
			? ItemDataResponse.ItemDataRequestStatus.SUCCESSFUL
			: ItemDataResponse.ItemDataRequestStatus.SUCCESSFUL_WITH_UNAVAILABLE_SKUS, items));
	}

	public static void initiatePurchaseRequest(String sku)
	{
		observer.onPurchaseResponse(new PurchaseResponse(!storeItems.containsKey(sku)
			? PurchaseResponse.PurchaseRequestStatus.INVALID_SKU
			: takesPayment ? PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL : PurchaseResponse.PurchaseRequestStatus.FAILED));
	}

	public static void initiateGetUserIdRequest()
	{
		observer.onGetUserIdResponse(new GetUserIdResponse());
	}
}
