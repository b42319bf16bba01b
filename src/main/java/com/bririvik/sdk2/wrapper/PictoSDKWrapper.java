/*
 * Connects a Unity game to the SDK: createInstance registers the activity with PictoSDK and makes
 * the sign-in connectors, and checkIllegalTools looks for cheating tools. Two entry points take
 * JSON messages of the form {"func":..., "params":{...}}. doNativeMessage returns its answer
 * string at once. handleNativeMessage posts a dialog to the UI thread and later sends the answer
 * to Unity's "PictoMgr" object. Each answer holds func, procResCode, result and an optional
 * resMsg.
 */
package com.bririvik.sdk2.wrapper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bririvik.sdk2.PictoSDK;
import com.bririvik.sdk2.PictoSettings;
import com.bririvik.sdk2.social.FacebookConnector;
import com.bririvik.sdk2.social.GooglePlusConnector;
import com.bririvik.sdk2.wrapper.Define.FUNC;
import com.bririvik.sdk2.wrapper.Define.JsonKey;
import com.bririvik.sdk2.wrapper.Define.WrapperResultCode;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins the game's activity to the SDK, and answers Unity's JSON messages.
 */
public class PictoSDKWrapper
{
	/** Package names of known game-cheating and memory-editing tools; the manifest queries them. */
	private static final String[] ILLEGAL_TOOLS = { "catch_.me_.if_.you_.can_", "com.cih.game_cih", "cn.maocai.gamekiller", "org.sbtools.gamehack" };

	private GooglePlusConnector m_googlePlusConnector;
	private FacebookConnector m_facebookConnector;

	/**
	 * Has to run before other SDK calls, since the preference methods and message handlers all
	 * reach the activity through PictoSDK.
	 */
	public static PictoSDKWrapper createInstance(Activity activity, Bundle savedInstanceState)
	{
		PictoSDKWrapper wrapper = new PictoSDKWrapper();
		PictoSDK.getInstance().setActivity(activity);
		wrapper.m_googlePlusConnector = new GooglePlusConnector(activity);
		wrapper.m_facebookConnector = new FacebookConnector();
		return wrapper;
	}

	public GooglePlusConnector getGooglePlusConnector()
	{
		return m_googlePlusConnector;
	}

	public FacebookConnector getFacebookConnector()
	{
		return m_facebookConnector;
	}

	/**
	 * Shows a dialog naming the first cheating tool installed, and closes the game once it is
	 * dismissed.
	 */
	public void checkIllegalTools()
	{
		final Activity activity = PictoSDK.getInstance().getActivity();
		PackageManager packageManager = activity.getPackageManager();
		// Tools are tried in array order, and the first installed one ends the loop, so at most
		// one dialog appears. A missing package throws NameNotFoundException, which just moves on
		// to the next name.
		for (String strPackage : ILLEGAL_TOOLS)
		{
			try
			{
				ApplicationInfo info = packageManager.getApplicationInfo(strPackage, 0);
				// The listener is set on dismiss rather than on the button, so OK, back and a
				// touch outside all finish the activity.
				new AlertDialog.Builder(activity)
					.setMessage("Illegal program found: " + packageManager.getApplicationLabel(info))
					.setPositiveButton(android.R.string.ok, null)
					.setOnDismissListener(dialog -> activity.finish())
					.show();
				return;
			}
			catch (PackageManager.NameNotFoundException e)
			{
			}
		}
	}

	/**
	 * Answers a message at once.
	 */
	public static String doNativeMessage(String strJsonMessage)
	{
		// Declared outside the try so the catch can still answer with func. If parsing fails
		// before func is read, it stays null, and because JSONObject drops null values, the answer
		// then has no func key.
		String strFunc = null;
		try
		{
			JSONObject message = new JSONObject(strJsonMessage);
			strFunc = message.getString(JsonKey.FUNC);
			JSONObject params = message.has(JsonKey.PARAMS) ? message.getJSONObject(JsonKey.PARAMS) : new JSONObject();
			PictoSDK sdk = PictoSDK.getInstance();
			Activity activity = sdk.getActivity();
			JSONObject result = new JSONObject();

			if (strFunc.equals(FUNC.GET_LANG_CODE))
			{
				result.put(JsonKey.Info.LANG, sdk.getLangCode());
			}
			else if (strFunc.equals(FUNC.SET_LANG_CODE))
			{
				String strLang = params.optString(JsonKey.Info.LANG);
				// optString gives "" for a missing key, so a missing lang and an empty lang both
				// answer NOK.
				if (strLang.isEmpty())
					return makeAnswer(strFunc, WrapperResultCode.NOK, null, "no lang");
				sdk.setLangCode(strLang);
				result.put(JsonKey.Info.LANG, strLang);
			}
			else if (strFunc.equals(FUNC.GET_GAME_VERSION))
			{
				result.put(JsonKey.Info.VER, activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
			}
			else if (strFunc.equals(FUNC.GET_DEVICE_ID))
			{
				result.put(JsonKey.Info.DEVICE_ID, Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
			}
			else if (strFunc.equals(FUNC.DELETE_TERMS_AGREEMENT))
			{
				// Only clears the stored flag, so the next reqShowTerms shows the dialog again.
				sdk.setTermsAgreed(false);
			}
			else
			{
				return makeAnswer(strFunc, WrapperResultCode.NOK, null, "unknown func");
			}
			return makeAnswer(strFunc, WrapperResultCode.OK, result, null);
		}
		catch (Exception e)
		{
			// Any exception, bad JSON included, becomes a NOK answer with the exception text as
			// resMsg, so a string is always returned.
			return makeAnswer(strFunc, WrapperResultCode.NOK, null, e.toString());
		}
	}

	/**
	 * Takes a message that shows a dialog, and answers it through Unity's "PictoMgr" when done.
	 */
	public static boolean handleNativeMessage(String strJsonMessage)
	{
		final String strFunc;
		final JSONObject params;
		// Returns false when the message is not taken: it is not JSON, has no func, or names a
		// func not handled here. Returns true when the answer will come through sendAnswer.
		try
		{
			JSONObject message = new JSONObject(strJsonMessage);
			strFunc = message.getString(JsonKey.FUNC);
			params = message.has(JsonKey.PARAMS) ? message.getJSONObject(JsonKey.PARAMS) : new JSONObject();
		}
		catch (JSONException e)
		{
			return false;
		}

		final Activity activity = PictoSDK.getInstance().getActivity();
		if (strFunc.equals(FUNC.REQ_SHOW_TERMS))
		{
			// Dialogs must be built on the UI thread, so the work is posted there and this method
			// returns before the dialog appears. A missing bShowForce reads as false.
			activity.runOnUiThread(() -> showTerms(activity, strFunc, params.optBoolean(JsonKey.Popup.IS_SHOW_FORCE)));
		}
		else if (strFunc.equals(FUNC.REQ_SHOW_COMMON_WEBVIEW))
		{
			final String strUrl = params.optString(JsonKey.Info.URL);
			if (strUrl.isEmpty())
			{
				sendAnswer(strFunc, WrapperResultCode.NOK, "no url");
				return true;
			}
			// The answer is sent only on dismiss, whether by Close, back or a touch outside.
			activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
				.setView(newWebView(activity, strUrl))
				.setPositiveButton("Close", null)
				.setOnDismissListener(dialog -> sendAnswer(strFunc, WrapperResultCode.OK, null))
				.show());
		}
		else
		{
			return false;
		}
		return true;
	}

	private static void showTerms(Activity activity, final String strFunc, boolean bShowForce)
	{
		final PictoSDK sdk = PictoSDK.getInstance();
		// Once agreement is stored, only a forced request or deleteTermsAgreement brings the
		// dialog back.
		if (sdk.isTermsAgreed() && !bShowForce)
		{
			sendAnswer(strFunc, WrapperResultCode.OK, null);
			return;
		}

		PictoSettings.TermsSettings terms = sdk.getSettings().m_termsSettings;
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Height 0 with weight 1 on both pages splits the dialog's content height evenly between
		// them.
		layout.addView(newWebView(activity, terms.m_strUrl1), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		layout.addView(newWebView(activity, terms.m_strUrl2), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		// Since the dialog is not cancelable and has only Agree, it ends only by agreeing, which
		// is also the only way this path answers.
		new AlertDialog.Builder(activity)
			.setView(layout)
			.setCancelable(false)
			.setPositiveButton("Agree", (dialog, which) ->
			{
				sdk.setTermsAgreed(true);
				sendAnswer(strFunc, WrapperResultCode.OK, null);
			})
			.show();
	}

	private static View newWebView(Activity activity, String strUrl)
	{
		WebView webView = new WebView(activity);
		webView.loadUrl(strUrl);
		return webView;
	}

	private static void sendAnswer(String strFunc, int nProcResCode, String strResMsg)
	{
		UnityPlayer.UnitySendMessage("PictoMgr", "ResNativeMessage", makeAnswer(strFunc, nProcResCode, null, strResMsg));
	}

	private static String makeAnswer(String strFunc, int nProcResCode, JSONObject result, String strResMsg)
	{
		JSONObject answer = new JSONObject();
		try
		{
			answer.put(JsonKey.FUNC, strFunc);
			answer.put(JsonKey.PROC_RES_CODE, nProcResCode);
			// result is always present, as {} when null, and putOpt leaves resMsg out when it is
			// null.
			answer.put(JsonKey.RESULT, result != null ? result : new JSONObject());
			answer.putOpt(JsonKey.RES_MSG, strResMsg);
		}
		catch (JSONException e)
		{
		}
		return answer.toString();
	}
}
