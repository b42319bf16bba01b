package com.bririvik.sdk2;

/**
 * What the game sets for the SDK.
 */
public class PictoSettings
{
	public static class TermsSettings
	{
		public String m_strUrl1;
		public String m_strUrl2;
	}

	/** "GP" is Google Play. */
	public String m_strMarketCode = "GP";
	public TermsSettings m_termsSettings = new TermsSettings();
}
