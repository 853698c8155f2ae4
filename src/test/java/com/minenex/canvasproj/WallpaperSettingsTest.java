/*
 * Opens WallpaperSettings, finds the fragment it placed in the content view, and checks that every
 * preference key is present. Also checks that the seed's change listener refuses empty, non-number
 * and out-of-range input with an Invalid Input toast, and accepts a number without one.
 */
package com.minenex.canvasproj;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.preference.Preference;
import android.preference.PreferenceFragment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {
	
	@Test
	public void settingsScreenShowsEveryPreferenceAndRefusesANonNumberSeed() {
		// Found under the content id, where WallpaperSettings put it.
		PreferenceFragment fragment = (PreferenceFragment) Robolectric.setupActivity(WallpaperSettings.class)
				.getFragmentManager().findFragmentById(android.R.id.content);
		String[] keys = {"seed", "world_rand", "world_forrest_num", "world_rock_num", "world_pond_num",
				"world_hill_num", "world_pond_itt", "world_rock_itt", "world_forrest_itt", "world_hill_itt",
				"world_max_monuments", "world_max_road_length", "world_road_straightness", "screen_gridsize"};
		for (String key : keys) {
			assertNotNull(key, fragment.findPreference(key));
		}
		
		Preference seed = fragment.findPreference("seed");
		assertFalse(seed.getOnPreferenceChangeListener().onPreferenceChange(seed, ""));
		assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast());
		// Cleared so each check sees only its own toast, and so the null at the end shows that
		// valid input raises none.
		ShadowToast.reset();
		assertFalse(seed.getOnPreferenceChangeListener().onPreferenceChange(seed, "abc"));
		assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// Twenty digits exceed Long.MAX_VALUE, about 9.22e18, so this is refused though it is all
		// digits.
		assertFalse(seed.getOnPreferenceChangeListener().onPreferenceChange(seed, "99999999999999999999"));
		assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		assertTrue(seed.getOnPreferenceChangeListener().onPreferenceChange(seed, "42"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
