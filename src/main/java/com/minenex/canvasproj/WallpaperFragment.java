package com.minenex.canvasproj;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.Toast;

public class WallpaperFragment extends PreferenceFragment {
	
	/**
	 * Accepts only non-empty strings of digits that fit in a long, so the seed can be parsed as a
	 * number. Returning false keeps the old value; a toast explains why.
	 */
	Preference.OnPreferenceChangeListener numberCheckListener = 
		new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				//Check that the string is an integer.
				if(newValue != null && newValue.toString().length() > 0 && newValue.toString().matches("\\d*")) {
					try {
						Long.valueOf(newValue.toString());
						return true;
					} catch (NumberFormatException e) {
						// Too many digits for a long.
					}
				}
				Toast.makeText(WallpaperFragment.this.getActivity().getApplicationContext(), 
						"Invalid Input", Toast.LENGTH_LONG).show();
				return false;
	    }
	};
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    addPreferencesFromResource(R.xml.prefs);
	    Preference seed = getPreferenceScreen().findPreference("seed");
	    
	    // Only the seed gets this check.
	    seed.setOnPreferenceChangeListener(numberCheckListener);
	}
}
