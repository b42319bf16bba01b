/*
 * Imitates Google Play services' availability check by package presence alone. Unlike the library,
 * it never reports an out-of-date or disabled install.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Stand-in for Google Play services' availability check: the services are there when the
 * com.google.android.gms package is installed; the error dialog offers to install them.
 */
public class GoogleApiAvailability
{
	private static final String GMS_PACKAGE = "com.google.android.gms";
	private static final GoogleApiAvailability s_instance = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance()
	{
		return s_instance;
	}

	public int isGooglePlayServicesAvailable(Context context)
	{
		try
		{
			context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
			return ConnectionResult.SUCCESS;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return ConnectionResult.SERVICE_MISSING;
		}
	}

	public boolean isUserResolvableError(int errorCode)
	{
		return errorCode == ConnectionResult.SERVICE_MISSING;
	}

	public Dialog getErrorDialog(final Activity activity, int errorCode, final int requestCode)
	{
		return new AlertDialog.Builder(activity)
			.setMessage("This app needs Google Play services.")
			.setPositiveButton("Install", (dialog, which) -> activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GMS_PACKAGE)), requestCode))
			.create();
	}
}
