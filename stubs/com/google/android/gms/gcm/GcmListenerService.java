package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for Google Cloud Messaging's listener service: each intent the service is started with
 * is handed to onMessageReceived, the sender taken from the extra "from".
 */
public abstract class GcmListenerService extends Service
{
	public abstract void onMessageReceived(String from, Bundle data);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Bundle data = intent.getExtras() != null ? intent.getExtras() : new Bundle();
		onMessageReceived(data.getString("from"), data);
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
