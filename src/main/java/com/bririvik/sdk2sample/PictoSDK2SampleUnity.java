/*
 * Hosts the Unity player and bridges it to the SDK wrapper. onCreate builds the PictoSDKWrapper
 * that the later lifecycle callbacks use. Activity results go to the push, Google Plus and
 * Facebook handlers in turn, and string messages go to the wrapper's static methods. The other
 * public methods answer queries about the package, locale and runtime permissions, and the
 * permission result is sent back to the Unity object PictoMgr as the string 1 or 0.
 */
package com.bririvik.sdk2sample;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bririvik.sdk2.PictoSDK;
import com.bririvik.sdk2.gcm.PictoGCM;
import com.bririvik.sdk2.push.PushMsgBox;
import com.bririvik.sdk2.wrapper.PictoSDKWrapper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class PictoSDK2SampleUnity extends UnityPlayerActivity
{
	/**
	 * Permission_Request passes this code and onRequestPermissionsResult matches it; only results
	 * with this code are examined.
	 */
	private static final int PERMISSIONS_REQUEST = 0;

	private PictoSDKWrapper m_pictoWrapper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Every later callback dereferences m_pictoWrapper without a null check, so it must be
		// created here first.
		m_pictoWrapper = PictoSDKWrapper.createInstance(this, savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		PushMsgBox.removeAllMsgs(this);
		m_pictoWrapper.checkIllegalTools();
		PictoGCM.initialize();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Each handler returns true when it consumed the result, which ends the chain; the
		// Facebook connector gets whatever is left, and super.onActivityResult is not called.
		if(PictoGCM.onActivityResult(requestCode, resultCode, data)) return;
		if(m_pictoWrapper.getGooglePlusConnector().onActivityResult(requestCode, resultCode, data)) return;
		m_pictoWrapper.getFacebookConnector().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		m_pictoWrapper.getGooglePlusConnector().onStart();
	}

	@Override
	protected void onStop()
	{
		// The connector is stopped before super.onStop, the reverse of onStart, where it is
		// started after super.
		m_pictoWrapper.getGooglePlusConnector().onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		if(m_pictoWrapper.getFacebookConnector() != null)
			m_pictoWrapper.getFacebookConnector().onDestory();

		super.onDestroy();
	}

	public String doNativeMessage(String strJsonMessage)
	{
		return PictoSDKWrapper.doNativeMessage(strJsonMessage);
	}
	public boolean handleNativeMessage(String strJsonMessage)
	{
		return PictoSDKWrapper.handleNativeMessage(strJsonMessage);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		// Flags are reapplied only when focus is gained; losing focus leaves them as they are.
		if (hasFocus)
			setImmersiveMode();

		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@SuppressLint("NewApi")
	protected void setImmersiveMode()
	{
		// Hide the navigation and status bars with the flags the running API level supports.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// Starting from the current flags and OR-ing keeps any flag already set; each block
			// adds its flag only on API levels that define it.
			int newUiOptions = getWindow().getDecorView().getSystemUiVisibility();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			{
				newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			}

			getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
		}
	}

	/**
	 * Returns null if the package lookup fails; GetVersionCode returns 0 and GetApkPath an empty
	 * string in the same case.
	 */
	public String GetVersionName()
	{
		String strVersionName = null;

		try
		{
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			strVersionName = packageInfo.versionName;
		}
		catch(PackageManager.NameNotFoundException e)
		{

		}
		return strVersionName;
	}

	public int GetVersionCode()
	{
		int ret = 0;
		try
		{
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			ret = packageInfo.versionCode;
		}
		catch(PackageManager.NameNotFoundException e)
		{

		}
		return ret;
	}

	public String GetApkPath()
	{
		String strApkPath = "";

		try
		{
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
			strApkPath = packageInfo.applicationInfo.sourceDir;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return strApkPath;
	}

	public String getCurrentCountry()
	{
		// getCountry gives the region code, such as KR, while the display variants give names
		// localized for the default locale.
		return getResources().getConfiguration().locale.getCountry();
	}

	public String getCurrentDisplayCountry()
	{
		return getResources().getConfiguration().locale.getDisplayCountry();
	}

	public String getCurrentLanguage()
	{
		return getResources().getConfiguration().locale.getLanguage();
	}

	public String getCurrentDisplayLanguage()
	{
		return getResources().getConfiguration().locale.getDisplayLanguage();
	}

	@SuppressLint("NewApi")
	private String[] Permission_GetInfo()
	{
		String[] PERMISSIONS = null;

		// Market code TS adds RECEIVE_SMS to the two storage permissions; every other code gets
		// storage only.
		if(PictoSDK.getInstance().getMarketCode().equals("TS") == true)
		{
			PERMISSIONS = new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECEIVE_SMS };
		}
		else
		{
			PERMISSIONS = new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
		}
		return PERMISSIONS;
	}

	@SuppressLint("NewApi")
	public int Permission_Check()
	{
		// Returns 1 below API 23, where no runtime check runs, or when every permission is
		// granted, and 0 as soon as one is missing; for TS with SMS denied, the third check fails
		// and 0 is returned.
		boolean ret = true;

		String[] PERMISSIONS = Permission_GetInfo();
		if(PERMISSIONS != null && PERMISSIONS.length >= 1)
		{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				for(int i = 0; i < PERMISSIONS.length; ++i)
				{
					if(ContextCompat.checkSelfPermission(this, PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED)
					{
						ret = false;
						break;
					}
				}
			}
		}
		return ret ? 1 : 0;
	}

	@SuppressLint("NewApi")
	public void Permission_Request()
	{
		String[] PERMISSIONS = Permission_GetInfo();
		if(PERMISSIONS != null && PERMISSIONS.length >= 1)
		{
			ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSIONS_REQUEST);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Starts at 1, so an empty grantResults, as when the request is interrupted, and any other
		// request code both report 1.
		int ret = 1;
		switch(requestCode)
		{
			case PERMISSIONS_REQUEST:
				for(int i = 0; i < grantResults.length; i++)
				{
					if(grantResults[i] != PackageManager.PERMISSION_GRANTED)
					{
						ret = 0;
						break;
					}
				}
				break;
			default:
				break;
		}

		UnityPlayer.UnitySendMessage("PictoMgr", "Permission_ResPermission", String.valueOf(ret));
	}

	public void SetTermsUrl(String strTermsType)
	{
		// Only the exact value eKorean selects the Korean texts; any other value falls through to
		// English, and a null argument throws NullPointerException.
		if(strTermsType.equals("eKorean"))
		{
			PictoSDK.getInstance().getSettings().m_termsSettings.m_strUrl1 = "http://terms.example/sdk/agree/access_terms_ko.txt";
			PictoSDK.getInstance().getSettings().m_termsSettings.m_strUrl2 = "http://terms.example/sdk/agree/private_terms_ko.txt";
		}
		else
		{
			PictoSDK.getInstance().getSettings().m_termsSettings.m_strUrl1 = "http://terms.example/sdk/agree/access_terms_en_170125.txt";
			PictoSDK.getInstance().getSettings().m_termsSettings.m_strUrl2 = "http://terms.example/sdk/agree/private_terms_en_170125.txt";
		}
	}

}
