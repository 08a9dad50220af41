// Stand-in for Amazon in-app purchasing v1: an item the store sells.
package com.amazon.inapp.purchasing;

public class Item
{
	private final String price;

	Item(String price)
	{
		this.price = price;
	}

	public String getPrice()
	{
		return price;
	}
}
