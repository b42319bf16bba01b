package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Play services' API client, a sign-in service that no machine here has: it
 * connects to nothing and logs each call under the tag "GoogleApiClient".
 */
public class GoogleApiClient
{
	public void connect()
	{
		Log.i("GoogleApiClient", "connect");
	}

	public void disconnect()
	{
		Log.i("GoogleApiClient", "disconnect");
	}

	public static class Builder
	{
		public Builder(Context context)
		{
		}

		public GoogleApiClient build()
		{
			return new GoogleApiClient();
		}
	}
}
