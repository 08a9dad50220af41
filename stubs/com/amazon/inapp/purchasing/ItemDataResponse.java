// Stand-in for Amazon in-app purchasing v1: the store's answer to an item data request.
package com.amazon.inapp.purchasing;

import java.util.Map;

public class ItemDataResponse
{
	public enum ItemDataRequestStatus { SUCCESSFUL, FAILED, SUCCESSFUL_WITH_UNAVAILABLE_SKUS }

	private final ItemDataRequestStatus status;
	private final Map<String, Item> itemData;

	ItemDataResponse(ItemDataRequestStatus status, Map<String, Item> itemData)
	{
		this.status = status;
		this.itemData = itemData;
	}

	public ItemDataRequestStatus getItemDataRequestStatus()
	{
		return status;
	}

	public Map<String, Item> getItemData()
	{
		return itemData;
	}
}
