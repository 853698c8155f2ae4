/*
 * Opens the wallpaper settings by putting a WallpaperFragment in place of the activity's content
 * view.
 */
package com.minenex.canvasproj;

import android.app.Activity;
import android.os.Bundle;

/**
 * The settings screen that the wallpaper picker opens: it shows WallpaperFragment.
 */
public class WallpaperSettings extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getFragmentManager().beginTransaction()
			.replace(android.R.id.content, new WallpaperFragment()).commit();
	}
}
