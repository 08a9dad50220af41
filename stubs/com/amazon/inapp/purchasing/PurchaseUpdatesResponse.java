// Stand-in for Amazon in-app purchasing v1: the type of the purchase updates answer (the stand-in store sends none).
package com.amazon.inapp.purchasing;

public class PurchaseUpdatesResponse
{
}
