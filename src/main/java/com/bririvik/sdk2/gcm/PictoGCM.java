/*
 * Offers Google Play services' fix dialog when the services are missing, and posts push
 * notifications. On Android O and later, showNotification creates a channel for each sound before
 * posting. Tapping the notification opens the launcher activity with the push data as extras, and
 * dismissing it broadcasts the given intent. More than one message is shown as an inbox list.
 */
package com.bririvik.sdk2.gcm;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.bririvik.sdk2.PictoSDK;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Google Play services check for push messages, and the push notifications themselves.
 */
public class PictoGCM
{
	/**
	 * Request code of the fix dialog's activity; onActivityResult recognizes the dialog's result
	 * by it.
	 */
	public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	/**
	 * Offers to resolve missing Google Play services, which push messages need.
	 */
	public static void initialize()
	{
		Activity activity = PictoSDK.getInstance().getActivity();
		GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
		int nResult = availability.isGooglePlayServicesAvailable(activity);
		// Only an error the user can fix gets a dialog; success and other errors show nothing.
		if (nResult != ConnectionResult.SUCCESS && availability.isUserResolvableError(nResult))
			availability.getErrorDialog(activity, nResult, PLAY_SERVICES_RESOLUTION_REQUEST).show();
	}

	public static boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Returns true for this request code whatever resultCode is, marking the result as taken.
		return requestCode == PLAY_SERVICES_RESOLUTION_REQUEST;
	}

	/**
	 * Posts a push notification under notiId. Tapping it opens the app with data as extras, and
	 * dismissing it broadcasts deleteIntent.
	 */
	public static void showNotification(Context context, int appIconId, int smallIconId, int soundId, String ticker, String title, String summary, String[] messageList, int msgCount, Bundle data, Intent deleteIntent, int notiId)
	{
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Uri sound = soundId != 0 ? Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId) : null;
		// A channel's sound is fixed once it is made, so each sound has a channel of its own.
		String strChannelId = "push" + soundId;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationChannel channel = new NotificationChannel(strChannelId, "Push", NotificationManager.IMPORTANCE_DEFAULT);
			if (sound != null)
				channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
			manager.createNotificationChannel(channel);
		}

		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		launchIntent.putExtras(data);
		// Using notiId as the request code gives each notification its own PendingIntent.
		// FLAG_UPDATE_CURRENT lets a repost swap in new extras, and Android 12 and later require a
		// mutability flag such as FLAG_IMMUTABLE.
		int nFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, strChannelId)
			.setSmallIcon(smallIconId)
			.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), appIconId))
			.setTicker(ticker)
			.setContentTitle(title)
			.setContentText(messageList[0])
			.setNumber(msgCount)
			.setAutoCancel(true)
			.setContentIntent(PendingIntent.getActivity(context, notiId, launchIntent, nFlags))
			.setDeleteIntent(PendingIntent.getBroadcast(context, notiId, deleteIntent, nFlags));
		if (sound != null)
			builder.setSound(sound);
		// With one message, the content text shows only messageList[0]. From two up, the expanded
		// view lists every entry of messageList, with summary below.
		if (msgCount > 1)
		{
			NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle().setSummaryText(summary);
			for (String strMessage : messageList)
				style.addLine(strMessage);
			builder.setStyle(style);
		}
		// Posting again under the same notiId replaces the earlier notification.
		manager.notify(notiId, builder.build());
	}
}
