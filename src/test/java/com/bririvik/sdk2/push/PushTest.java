/*
 * Robolectric tests of push delivery: each case starts PictoGcmListenerService with a GCM-like
 * intent and reads the shadow NotificationManager. They cover decoding of the texts, the player's
 * push switch, clearing on activity start and on dismissal, and the Play services install offer.
 */
package com.bririvik.sdk2.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bririvik.sdk2.gcm.PictoGCM;
import com.bririvik.sdk2sample.PictoSDK2SampleUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest
{
	private Context m_context = RuntimeEnvironment.getApplication();
	private ShadowNotificationManager m_notifications = shadowOf((NotificationManager)m_context.getSystemService(Context.NOTIFICATION_SERVICE));

	/** Delivers a message as GCM does. */
	private void receive(String strTicker, String strMsg, String strTitle)
	{
		Intent intent = new Intent().putExtra("from", "sender").putExtra("ticker", strTicker).putExtra("msg", strMsg).putExtra("title", strTitle);
		// startCommand runs onStartCommand at once, so the notification is there when this
		// returns.
		Robolectric.buildService(PictoGcmListenerService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void messagePostsNotification()
	{
		// The texts arrive URL-encoded, with "+" and "%20" for spaces and percent-escaped UTF-8,
		// and must be shown decoded.
		receive("New+event", "%EC%95%88%EB%85%95%21", "Guardian%20news");
		Notification notification = m_notifications.getAllNotifications().get(0);
		assertEquals("New event", notification.tickerText.toString());
		assertEquals("Guardian news", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("안녕!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(m_context.getResources().getIdentifier("msg_small", "drawable", m_context.getPackageName()), notification.getSmallIcon().getResId());
		// Dismissal must go to PushNotificationDeleteReceiver, and a tap must open the sample
		// activity with the push extras, such as "from".
		assertEquals(PushNotificationDeleteReceiver.class.getName(), shadowOf(notification.deleteIntent).getSavedIntent().getComponent().getClassName());
		Intent launchIntent = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(PictoSDK2SampleUnity.class.getName(), launchIntent.getComponent().getClassName());
		assertEquals("sender", launchIntent.getStringExtra("from"));
		// Cleared so that get(0) below is the next notification, which must post even though its
		// ticker is null.
		PushMsgBox.removeAllMsgs(m_context);
		receive(null, "msg", "title");
		assertEquals("title", m_notifications.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void pushOffOrEmptyPostsNothing()
	{
		// The push switch is an int in Unity's PlayerPrefs file, named as the package name plus
		// ".v2.playerprefs"; 0 means off.
		SharedPreferences playerPrefs = m_context.getSharedPreferences(m_context.getPackageName() + ".v2.playerprefs", 0);
		playerPrefs.edit().putInt("Setting_Push", 0).commit();
		receive("ticker", "msg", "title");
		assertEquals(0, m_notifications.size());
		playerPrefs.edit().putInt("Setting_Push", 1).commit();
		// With pushes on again, an empty message must still post nothing.
		receive("", "", "");
		assertEquals(0, m_notifications.size());
	}

	@Test
	public void resumeAndDismissClearPushes() throws Exception
	{
		receive("ticker", "msg", "title");
		assertEquals(1, m_notifications.size());
		// Starting the activity must clear the pending push.
		ActivityController<PictoSDK2SampleUnity> controller = Robolectric.buildActivity(PictoSDK2SampleUnity.class).setup();
		assertEquals(0, m_notifications.size());
		receive("ticker", "msg", "title");
		m_notifications.getAllNotifications().get(0).deleteIntent.send();
		// idle() runs the work queued on the main looper, letting the broadcast from send() reach
		// the receiver before the count is checked.
		shadowOf(controller.get().getMainLooper()).idle();
		assertEquals(0, m_notifications.size());
	}

	@Test
	public void missingPlayServicesOfferInstall()
	{
		// No Play services package is installed in this test, so setup shows the stub's install
		// dialog. Pressing Install must start an activity with PLAY_SERVICES_RESOLUTION_REQUEST.
		Activity activity = Robolectric.buildActivity(PictoSDK2SampleUnity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(PictoGCM.PLAY_SERVICES_RESOLUTION_REQUEST, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}
}
