package com.facebook;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's callback manager, a sign-in service that no machine here has: no
 * callback is registered, so it takes no result, and it logs each one under the tag
 * "CallbackManager".
 */
public interface CallbackManager
{
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory
	{
		public static CallbackManager create()
		{
			return (requestCode, resultCode, data) ->
			{
				Log.i("CallbackManager", "onActivityResult " + requestCode + " " + resultCode);
				return false;
			};
		}
	}
}
