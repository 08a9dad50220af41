/*
 * Unity activity that hooks in Amazon purchasing: on start it registers an InAppObserver and
 * requests item data for one SKU, and on resume it requests the user ID.
 */
package nl.quavelin;

import android.util.Log;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.util.HashSet;
import java.util.Set;

public class UnityPlayerExtended extends UnityPlayerNativeActivity
{	
	@Override
	public void onStart() {
		super.onStart();

		// Registered before the item request so the response has an observer to reach.
		PurchasingManager.registerObserver(new InAppObserver(this));
		Set<String> ids = new HashSet<String>(1);
		ids.add("nl.quavelin.sxpd.episode1");
		PurchasingManager.initiateItemDataRequest(ids);

		Log.d("amazonIAP", "onStart UnityPlayerExtended");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		PurchasingManager.initiateGetUserIdRequest();
		Log.d("amazonIAP", "onStart onResume");
	}
}
