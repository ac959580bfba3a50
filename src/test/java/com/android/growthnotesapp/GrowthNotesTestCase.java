/*
 * Base for the Robolectric tests of the app. Before each test it deletes the database file and
 * fetches the preferences under the name MainActivity uses. openDatabase opens the database the
 * way MainActivity does but loads no WHO tables, and storeProfile fills those preferences with a
 * complete profile. pick and click work on the latest dialog by walking its view tree with
 * collect.
 */
package com.android.growthnotesapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.growthnotesapp.def.GrowthNoteAppDef;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Starts every test from a deleted database file and empty settings; drives the picker dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class GrowthNotesTestCase {

	/**
	 * The file the database opens, so deleting it here and reading it in
	 * GrowthnotesappdatebaseTest reach the same data.
	 */
	protected static final File DATABASE = new File("/data/data/com.android.growthnotesapp/databases/growthnotes.db");
	/**
	 * Read once when the class loads; tests place their dates relative to it.
	 */
	protected static final int THIS_YEAR = Calendar.getInstance().get(Calendar.YEAR);

	protected SharedPreferences settings;

	@Before
	public void deleteDatabase() {
		DATABASE.delete();
		this.settings = RuntimeEnvironment.getApplication().getSharedPreferences(GrowthNoteAppDef.sharedpreferences_baby_infomation, 0);
	}

	/**
	 * The preferences are set before the database opens, in the same order as in MainActivity.
	 */
	protected Growthnotesappdatebase openDatabase() {
		Growthnotesappdatebase database = new Growthnotesappdatebase();
		database.SetSharedPreferences(this.settings);
		database.OpenOrCreateDb();
		return database;
	}

	/**
	 * Name, birth weight 3.3 and birth height 50 are fixed; only gender and birthday vary between
	 * tests.
	 */
	protected void storeProfile(String gender, int year, int month, int day) {
		this.settings.edit().putString(GrowthNoteAppDef.sharedpreferences_baby_infomation_name, "小明")
				.putString(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender, gender)
				.putInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_year, year)
				.putInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_month, month)
				.putInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_day, day)
				.putFloat(GrowthNoteAppDef.sharedpreferences_baby_infomation_weight, 3.3f)
				.putFloat(GrowthNoteAppDef.sharedpreferences_baby_infomation_height, 50f).commit();
	}

	/** Opens the picker through the row, turns its wheels to the given values and submits. */
	protected static void pick(View row, int... values) {
		// The row's click is what opens the picker dialog taken just below.
		row.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<NumberPicker> wheels = new ArrayList<NumberPicker>();
		collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
		// Values go to the wheels in the order collect finds them, so passing fewer values leaves
		// the later wheels as they are.
		for (int i = 0; i < values.length; i++) {
			wheels.get(i).setValue(values[i]);
		}
		click(dialog, "确认");
		// Runs the work posted to the main looper, so its results are visible before the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Presses the first text view in the dialog whose text matches; buttons are text views too. A
	 * text that is not found fails the test.
	 */
	protected static void click(Dialog dialog, String text) {
		List<TextView> texts = new ArrayList<TextView>();
		collect(dialog.getWindow().getDecorView(), TextView.class, texts);
		for (TextView view : texts) {
			if (text.contentEquals(view.getText())) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no " + text);
	}

	/**
	 * Depth-first, each parent before its children, children in order.
	 */
	protected static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}
}
