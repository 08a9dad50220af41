// Stand-in for Amazon in-app purchasing v1 (not served; a billing service): what the store's answers reach.
package com.amazon.inapp.purchasing;

import android.content.Context;

public abstract class PurchasingObserver
{
	public PurchasingObserver(Context context)
	{
	}

	public abstract void onSdkAvailable(boolean isSandboxMode);

	public abstract void onGetUserIdResponse(GetUserIdResponse getUserIdResponse);

	public abstract void onItemDataResponse(ItemDataResponse itemDataResponse);

	public abstract void onPurchaseResponse(PurchaseResponse purchaseResponse);

	public abstract void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse);
}
