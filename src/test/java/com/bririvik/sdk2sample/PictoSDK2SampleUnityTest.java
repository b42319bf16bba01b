/*
 * Robolectric tests of the sample Unity activity, driven through its lifecycle and its JSON
 * message entry points. Calls into Unity are read back from logs tagged "Unity", in the form
 * "object method message", and the stub sign-in clients log under their own tags. From those logs
 * the tests check answers, dialog outcomes, routing of activity results, permissions and immersive
 * mode.
 */
package com.bririvik.sdk2sample;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bririvik.sdk2.PictoSDK;
import com.bririvik.sdk2.gcm.PictoGCM;
import com.bririvik.sdk2.social.GooglePlusConnector;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PictoSDK2SampleUnityTest
{
	private ActivityController<PictoSDK2SampleUnity> m_controller;
	private PictoSDK2SampleUnity m_activity;

	@Before
	public void setUp()
	{
		// Started as the launcher starts it, with Google Play services there.
		installPackage("com.google.android.gms");
		// windowFocusChanged(true) runs the activity's focus handling, which
		// windowFocusHidesTheBars checks.
		m_controller = Robolectric.buildActivity(PictoSDK2SampleUnity.class).setup().windowFocusChanged(true);
		m_activity = m_controller.get();
	}

	private static void installPackage(String strPackage)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = strPackage;
		// Registers the package with the shadow PackageManager, so lookups by that name succeed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private static List<String> logs(String strTag)
	{
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(strTag))
			messages.add(item.msg);
		return messages;
	}

	private static String lastUnityMessage()
	{
		List<String> messages = logs("Unity");
		return messages.get(messages.size() - 1);
	}

	private JSONObject doMessage(String strJson) throws Exception
	{
		return new JSONObject(m_activity.doNativeMessage(strJson));
	}

	@Test
	public void doNativeMessageAnswersAtOnce() throws Exception
	{
		// Answers carry procResCode 0 for success and -1 for failure, with their data under
		// result.
		assertEquals("1.0", doMessage("{\"func\":\"getGameVersion\"}").getJSONObject("result").getString("ver"));
		assertEquals(0, doMessage("{\"func\":\"setLangCode\",\"params\":{\"lang\":\"ko\"}}").getInt("procResCode"));
		// An empty lang is refused with a resMsg and leaves "ko" stored, as the getLangCode check
		// below proves.
		JSONObject answer = doMessage("{\"func\":\"setLangCode\",\"params\":{\"lang\":\"\"}}");
		assertEquals(-1, answer.getInt("procResCode"));
		assertTrue(answer.has("resMsg"));
		assertEquals("ko", doMessage("{\"func\":\"getLangCode\"}").getJSONObject("result").getString("lang"));
		// An unknown func and text that is not JSON both answer -1 rather than throwing.
		assertEquals(-1, doMessage("{\"func\":\"reqBuyItem\"}").getInt("procResCode"));
		assertEquals(-1, doMessage("not json").getInt("procResCode"));
		assertFalse(m_activity.handleNativeMessage("{\"func\":\"getLangCode\"}"));
	}

	private String loadedUrl(View view)
	{
		return shadowOf((WebView)view).getLastLoadedUrl();
	}

	@Test
	public void termsAreAgreedOnceAndAnsweredLater() throws Exception
	{
		// "eKorean" must select the _ko pages of both terms, as checked below.
		m_activity.SetTermsUrl("eKorean");
		assertTrue(m_activity.handleNativeMessage("{\"func\":\"reqShowTerms\"}"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup pages = (ViewGroup)shadowOf(dialog).getView();
		assertEquals("http://terms.example/sdk/agree/access_terms_ko.txt", loadedUrl(pages.getChildAt(0)));
		assertEquals("http://terms.example/sdk/agree/private_terms_ko.txt", loadedUrl(pages.getChildAt(1)));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle() runs what the Agree click posted to the main looper before the Unity log is read.
		shadowOf(m_activity.getMainLooper()).idle();
		assertEquals("PictoMgr ResNativeMessage {\"func\":\"reqShowTerms\",\"procResCode\":0,\"result\":{}}", lastUnityMessage());

		// Once agreed, the answer comes without a dialog, unless it is forced or the agreement deleted.
		ShadowAlertDialog.reset();
		m_activity.handleNativeMessage("{\"func\":\"reqShowTerms\"}");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(lastUnityMessage().contains("\"procResCode\":0"));
		m_activity.handleNativeMessage("{\"func\":\"reqShowTerms\",\"params\":{\"bShowForce\":true}}");
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		ShadowAlertDialog.reset();
		assertEquals(0, doMessage("{\"func\":\"deleteTermsAgreement\"}").getInt("procResCode"));
		m_activity.handleNativeMessage("{\"func\":\"reqShowTerms\"}");
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void commonWebViewIsAnsweredWhenClosed()
	{
		assertTrue(m_activity.handleNativeMessage("{\"func\":\"reqShowCommonWebView\",\"params\":{\"url\":\"http://example.test/\"}}"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("http://example.test/", loadedUrl(shadowOf(dialog).getView()));
		dialog.dismiss();
		shadowOf(m_activity.getMainLooper()).idle();
		assertTrue(lastUnityMessage().contains("{\"func\":\"reqShowCommonWebView\",\"procResCode\":0"));
		// Without params the url is missing, so -1 is sent at once and no dialog is posted.
		m_activity.handleNativeMessage("{\"func\":\"reqShowCommonWebView\"}");
		assertTrue(lastUnityMessage().contains("\"procResCode\":-1"));
	}

	@Test
	public void illegalToolClosesTheGame()
	{
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		installPackage("cn.maocai.gamekiller");
		// The tool is installed after setUp, so only the check run by pause and resume can find
		// it.
		m_controller.pause().resume();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A package with no label set is labelled by its package name, so the message names it.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("cn.maocai.gamekiller"));
		dialog.dismiss();
		shadowOf(m_activity.getMainLooper()).idle();
		assertTrue(m_activity.isFinishing());
	}

	@Test
	public void activityResultsAreRouted()
	{
		// So far only the connect from onStart during setup has been logged.
		assertEquals(List.of("connect"), logs("GoogleApiClient"));
		m_activity.onActivityResult(GooglePlusConnector.RC_SIGN_IN, Activity.RESULT_OK, null);
		// The sign-in result reconnects, giving a second connect. The Play services result is
		// claimed before it reaches the Facebook stub, whose log stays empty.
		m_activity.onActivityResult(PictoGCM.PLAY_SERVICES_RESOLUTION_REQUEST, Activity.RESULT_OK, null);
		assertEquals(List.of("connect", "connect"), logs("GoogleApiClient"));
		assertTrue(logs("CallbackManager").isEmpty());
		// Any other request code reaches the CallbackManager stub, which logs the code and
		// RESULT_OK's value, -1.
		m_activity.onActivityResult(64206, Activity.RESULT_OK, null);
		assertEquals(List.of("onActivityResult 64206 -1"), logs("CallbackManager"));
		m_controller.pause().stop();
		// Index 2 is the disconnect that onStop adds after the two connects.
		assertEquals("disconnect", logs("GoogleApiClient").get(2));
	}

	@Test
	public void permissionsFollowTheMarketCode()
	{
		ShadowActivity activity = shadowOf(m_activity);
		// Under market code "GP" two permissions are asked for, and granting the storage pair
		// makes Permission_Check report 1.
		m_activity.Permission_Request();
		assertEquals(2, activity.getLastRequestedPermission().requestedPermissions.length);
		shadowOf(m_activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		assertEquals(1, m_activity.Permission_Check());

		// "TS" also needs RECEIVE_SMS as a third permission, so the same grants now check as 0.
		// The code is set back to "GP" afterwards because PictoSDK is one shared instance.
		PictoSDK.getInstance().getSettings().m_strMarketCode = "TS";
		assertEquals(0, m_activity.Permission_Check());
		m_activity.Permission_Request();
		assertEquals(Manifest.permission.RECEIVE_SMS, activity.getLastRequestedPermission().requestedPermissions[2]);
		PictoSDK.getInstance().getSettings().m_strMarketCode = "GP";

		// One denial among the results makes Permission_ResPermission send 0; all granted sends 1.
		m_activity.onRequestPermissionsResult(0, new String[2], new int[]{ PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED });
		assertEquals("PictoMgr Permission_ResPermission 0", lastUnityMessage());
		m_activity.onRequestPermissionsResult(0, new String[1], new int[]{ PackageManager.PERMISSION_GRANTED });
		assertEquals("PictoMgr Permission_ResPermission 1", lastUnityMessage());
	}

	@Test
	public void windowFocusHidesTheBars()
	{
		int nFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		// Only these three bits are compared, so other visibility flags may be set as well.
		assertEquals(nFlags, m_activity.getWindow().getDecorView().getSystemUiVisibility() & nFlags);
		// The focus change is also reported to Unity, as its last message after setup.
		assertEquals("windowFocusChanged true", lastUnityMessage());
	}

	@Test
	@Config(qualifiers = "ko-rKR")
	public void packageAndLocaleInfo()
	{
		// Runs under the ko-rKR qualifier, so language and country read "ko" and "KR", and the
		// display names must match those of Locale.KOREA.
		assertEquals("1.0", m_activity.GetVersionName());
		assertEquals(1, m_activity.GetVersionCode());
		assertTrue(new File(m_activity.GetApkPath()).isFile());
		assertEquals("ko", m_activity.getCurrentLanguage());
		assertEquals("KR", m_activity.getCurrentCountry());
		assertEquals(Locale.KOREA.getDisplayLanguage(), m_activity.getCurrentDisplayLanguage());
		assertEquals(Locale.KOREA.getDisplayCountry(), m_activity.getCurrentDisplayCountry());
	}
}
