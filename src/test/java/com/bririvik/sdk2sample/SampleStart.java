package com.bririvik.sdk2sample;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the sample as Unity does and passes it the messages of -Dmessages, a JSON array, to
 * doNativeMessage, or to handleNativeMessage with -Dhandle=true. Not one of the tests: run it with
 * -Dtest=SampleStart, as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleStart
{
	@Test
	public void start() throws Exception
	{
		ActivityController<PictoSDK2SampleUnity> controller = Robolectric.buildActivity(PictoSDK2SampleUnity.class).setup().windowFocusChanged(true);
		PictoSDK2SampleUnity activity = controller.get();
		JSONArray messages = new JSONArray(System.getProperty("messages", "[]"));
		boolean bHandle = Boolean.getBoolean("handle");
		for (int i = 0; i < messages.length(); i++)
		{
			String strMessage = messages.get(i).toString();
			System.out.println("> " + strMessage);
			System.out.println("< " + (bHandle ? activity.handleNativeMessage(strMessage) : activity.doNativeMessage(strMessage)));
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			System.out.println("Unity: " + item.msg);
	}
}
