package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for Unity's player view, which only the Unity engine has. It draws nothing, and what
 * the game would receive is written to the log under the tag "Unity".
 */
public class UnityPlayer extends View
{
	public UnityPlayer(Context context)
	{
		super(context);
	}

	public void windowFocusChanged(boolean hasFocus)
	{
		Log.i("Unity", "windowFocusChanged " + hasFocus);
	}

	public static void UnitySendMessage(String strGameObject, String strMethod, String strMessage)
	{
		Log.i("Unity", strGameObject + " " + strMethod + " " + strMessage);
	}
}
