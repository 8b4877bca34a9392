/*
 * Settings screen with two checkbox preferences, one that keeps the screen on and one about
 * closing a service on exit, plus a reset entry that unchecks both. The nested fragment loads the
 * preference XML and shows an "enabled" or "disabled" summary from each stored value. It also
 * applies or clears the keep-screen-on window flag on its host activity. A change listener repeats
 * that work whenever either value changes while the fragment is resumed. The activity sets up a
 * toolbar with an up button, returns RESULT_OK to its caller when it finishes, and navigates up to
 * MainActivity from the toolbar.
 */
package com.oblarel.apps.networkinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;

public class PrefActivity extends AppCompatActivity {

    public static class PrefsFragment extends PreferenceFragment {
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must run before any findPreference call. The keys used below come from this
            // resource, and a key missing from it would make findPreference return null and the
            // setSummary calls throw.
            addPreferencesFromResource(R.xml.preferences);

            final SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(
                    getActivity().getApplicationContext());
            getPrefs.edit();
            // Applies the stored values once at creation, because the listener only reacts to
            // later changes. Both default to false, so with nothing stored the summaries read
            // disabled and the flag is cleared.
            if (getPrefs.getBoolean("keepscreenlock", false)) {
                ((CheckBoxPreference) findPreference("keepscreenlock")).setSummary(getString(R.string.enabled));
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                ((CheckBoxPreference) findPreference("keepscreenlock")).setSummary(getString(R.string.disabled));
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            if (getPrefs.getBoolean("closeserviceonexit", false)) {
                ((CheckBoxPreference) findPreference("closeserviceonexit")).setSummary(getString(R.string.enabled));
            } else {
                ((CheckBoxPreference) findPreference("closeserviceonexit")).setSummary(getString(R.string.disabled));
            }

            Preference reset = (Preference) findPreference("reset");
            // setChecked stores the new value, so while the listener is registered it updates both
            // summaries and clears the screen-on flag. Returning true marks the click as handled.
            reset.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ((CheckBoxPreference) findPreference("keepscreenlock")).setChecked(false);
                    ((CheckBoxPreference) findPreference("closeserviceonexit")).setChecked(false);
                    return true;
                }
            });

            // Kept in a static field because the preference manager holds registered listeners
            // only weakly. An anonymous instance referenced nowhere else could be collected while
            // still registered.
            listener = new SharedPreferences.OnSharedPreferenceChangeListener() {

                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    // Changes to any other key are ignored.
                    if (key.equals("keepscreenlock")) {
                        boolean keep = sharedPreferences.getBoolean("keepscreenlock", false);
                        CheckBoxPreference c = (CheckBoxPreference) findPreference("keepscreenlock");
                        if (keep) {
                            c.setSummary(getString(R.string.enabled));
                            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        } else {
                            c.setSummary(getString(R.string.disabled));
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    } else if (key.equals("closeserviceonexit")) {
                        boolean closeserviceonexit = sharedPreferences.getBoolean("closeserviceonexit", false);
                        CheckBoxPreference c = (CheckBoxPreference) findPreference("closeserviceonexit");
                        if (closeserviceonexit) {
                            c.setSummary(getString(R.string.enabled));
                        } else {
                            c.setSummary(getString(R.string.disabled));
                        }
                    }
                }
            };
        }

        @Override
        public void onResume() {
            super.onResume();
            // Paired with the unregister in onPause, so the listener, which calls getActivity(),
            // only runs while the fragment is in the foreground.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(listener);
        }

        @Override
        public void onPause() {
            super.onPause();
            PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(listener);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            listener = null;
        }

    }

    /**
     * One static listener shared by all instances; each fragment's onCreate overwrites it with one
     * bound to that fragment, and its onDestroy clears it.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar xToolbar = (Toolbar) findViewById(R.id.tbsettings);
        // Clears any logo from the toolbar before it becomes the support action bar.
        xToolbar.setLogo(null);
        getSupportActionBar();
        setSupportActionBar(xToolbar);
        // Valid only after setSupportActionBar, which makes this toolbar the bar being configured.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void finish() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the up arrow, SINGLE_TOP lets navigateUpTo reuse an existing MainActivity instead of
        // creating a new one. The explicit finish then runs the override above, which sets the
        // result.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            NavUtils.navigateUpTo(this, intent);
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

}
