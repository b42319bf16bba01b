/*
 * Shows a notification for each incoming push message unless the push setting saved in the app's
 * player preferences is off. The ticker, message and title fields are URL-decoded from the message
 * bundle, and a message with all three empty is dropped. A sound is picked at random from three
 * raw resources looked up by name, and the icons are found the same way. Everything is then handed
 * to PictoGCM.showNotification together with an intent aimed at PushNotificationDeleteReceiver.
 */
package com.bririvik.sdk2.push;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.bririvik.sdk2.gcm.PictoGCM;

import java.net.URLDecoder;

public class PictoGcmListenerService extends GcmListenerService
{
    private static final String TAG = "MyGcmListenerService";

    @Override
    public void onMessageReceived(String from, Bundle data)
    {
    	// check push on-off
    	SharedPreferences sp = getSharedPreferences(String.format("%s.v2.playerprefs", this.getPackageName()), MODE_PRIVATE);
    	// A missing key reads as 1, so pushes are shown until some other value has been stored;
    	// any value other than 1 suppresses them.
    	int nSettingPush = sp.getInt("Setting_Push", 1);
    	if (nSettingPush == 1)
    	{
	        String strTicker = null;
	        String strContent = null;
	        String strTitle = null;
    		
    		// All three fields are decoded in one try; a missing key is read as an empty string.
    		try 
	        {
		        strTicker = URLDecoder.decode(data.getString("ticker", ""), "UTF-8");
		        strContent = URLDecoder.decode(data.getString("msg", ""), "UTF-8");
		        strTitle = URLDecoder.decode(data.getString("title", ""), "UTF-8");
	        } 
	        catch (Exception e) 
	        {
	            e.printStackTrace();
	        }
	        
	        // If decoding throws partway, the fields after the failing one stay null, so null and
	        // empty are both treated as missing here.
	        if ((strTicker == null || strTicker.length() == 0) && (strContent == null || strContent.length() == 0) && (strTitle == null || strTitle.length() == 0))
	        {
	        	Log.d(TAG, "Skip empty message!!!");
	        	return;
	        }

        	Log.d(TAG, "showMessage!! ticker " + strTicker + "MSG " + strContent + "title "+ strTitle);
        	
	    	int[] sounds = new int[3];
	    	
        	sounds[0] = getResources().getIdentifier("push_sound1", "raw", getPackageName());
        	sounds[1] = getResources().getIdentifier("push_sound2", "raw", getPackageName());
        	sounds[2] = getResources().getIdentifier("push_sound3", "raw", getPackageName());
        	// Math.random() is below 1.0, so the index is always 0, 1 or 2; a sound whose resource
        	// name is not found has identifier 0.
        	int nSoundIndex = (int)(Math.random()*sounds.length);
        	
    		int notiId = (int) System.currentTimeMillis() / 1000;
    		String strSummary = null;
    		String[] messageList = {strContent};
    		int nMsgCount = 1;
    		int nAppIconId = getResources().getIdentifier("app_icon", "drawable", getPackageName());
    		int nSmallIconId = getResources().getIdentifier("msg_small", "drawable", getPackageName());
    		
    		Intent deleteToBroadcast = new Intent(this, PushNotificationDeleteReceiver.class);

        	PictoGCM.showNotification(this, nAppIconId, nSmallIconId, sounds[nSoundIndex], strTicker, strTitle, strSummary, messageList, nMsgCount, data, deleteToBroadcast, notiId);
    	}
    }
}
