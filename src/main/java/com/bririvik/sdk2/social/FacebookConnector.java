/*
 * Forwards activity results to a Facebook CallbackManager, whose return value says whether it took
 * them. onDestory drops the manager, so no result may be passed in after it.
 */
package com.bririvik.sdk2.social;

import android.content.Intent;

import com.facebook.CallbackManager;

/**
 * Hands activity results to the Facebook SDK.
 */
public class FacebookConnector
{
	private CallbackManager m_callbackManager = CallbackManager.Factory.create();

	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return m_callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public void onDestory()
	{
		m_callbackManager = null;
	}
}
