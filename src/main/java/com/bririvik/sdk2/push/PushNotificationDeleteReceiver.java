package com.bririvik.sdk2.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When one push notification is dismissed, the rest go with it.
 */
public class PushNotificationDeleteReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		PushMsgBox.removeAllMsgs(context);
	}
}
