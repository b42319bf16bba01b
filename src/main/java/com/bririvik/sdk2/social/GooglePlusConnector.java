package com.bririvik.sdk2.social;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Keeps the Google sign-in client connected while the game's activity is started.
 */
public class GooglePlusConnector
{
	public static final int RC_SIGN_IN = 9001;

	private GoogleApiClient m_googleApiClient;

	public GooglePlusConnector(Activity activity)
	{
		m_googleApiClient = new GoogleApiClient.Builder(activity).build();
	}

	public void onStart()
	{
		m_googleApiClient.connect();
	}

	public void onStop()
	{
		m_googleApiClient.disconnect();
	}

	/**
	 * Takes only the sign-in result, and connects again when the user signed in.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != RC_SIGN_IN)
			return false;

		if (resultCode == Activity.RESULT_OK)
			m_googleApiClient.connect();
		return true;
	}
}
