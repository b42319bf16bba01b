/*
 * Keeps one process-wide instance that holds the game's activity and settings. It stores the
 * language code and the terms agreement in the activity's private SharedPreferences file
 * "PictoSDK". setActivity has to come first, because every preference method goes through that
 * activity.
 */
package com.bririvik.sdk2;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The SDK's singleton: the game's activity, its settings and what it keeps between runs.
 */
public class PictoSDK
{
	private static final String PREFS_NAME = "PictoSDK";
	private static final String PREF_LANG_CODE = "langCode";
	private static final String PREF_TERMS_AGREED = "termsAgreed";

	private static PictoSDK s_instance = new PictoSDK();

	private Activity m_activity;
	private PictoSettings m_settings = new PictoSettings();

	public static PictoSDK getInstance()
	{
		return s_instance;
	}

	public Activity getActivity()
	{
		return m_activity;
	}

	public void setActivity(Activity activity)
	{
		m_activity = activity;
	}

	public PictoSettings getSettings()
	{
		return m_settings;
	}

	public String getMarketCode()
	{
		return m_settings.m_strMarketCode;
	}

	/**
	 * The language set last, or the device's until one is set.
	 */
	public String getLangCode()
	{
		// With nothing stored, this returns the device locale's language, such as "ko" on a Korean
		// device, and does not write it back.
		return getPrefs().getString(PREF_LANG_CODE, Locale.getDefault().getLanguage());
	}

	public void setLangCode(String strLangCode)
	{
		// apply writes to disk in the background, but getLangCode sees the new value at once.
		getPrefs().edit().putString(PREF_LANG_CODE, strLangCode).apply();
	}

	public boolean isTermsAgreed()
	{
		return getPrefs().getBoolean(PREF_TERMS_AGREED, false);
	}

	public void setTermsAgreed(boolean bAgreed)
	{
		getPrefs().edit().putBoolean(PREF_TERMS_AGREED, bAgreed).apply();
	}

	private SharedPreferences getPrefs()
	{
		return m_activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
	}
}
