// Stand-in for Amazon in-app purchasing v1: the store's answer to a purchase request.
package com.amazon.inapp.purchasing;

public class PurchaseResponse
{
	public enum PurchaseRequestStatus { SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_ENTITLED }

	private final PurchaseRequestStatus status;

	PurchaseResponse(PurchaseRequestStatus status)
	{
		this.status = status;
	}

	public PurchaseRequestStatus getPurchaseRequestStatus()
	{
		return status;
	}
}
