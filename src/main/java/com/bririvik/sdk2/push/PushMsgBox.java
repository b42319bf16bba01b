/*
 * Clears every notification the app has posted, through the system NotificationManager.
 */
package com.bririvik.sdk2.push;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's posted push notifications.
 */
public class PushMsgBox
{
	public static void removeAllMsgs(Context context)
	{
		((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}
}
