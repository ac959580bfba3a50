/*
 * Checks BabyInfoActivity's profile editing against the baby-information preferences. A full edit
 * is saved, hides the save button, lets the title button return to MainActivity and is read back
 * by a fresh activity. A future birthday, or no picked birthday, is refused with a toast and
 * leaves the stored values as they were.
 */
package com.android.growthnotesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.growthnotesapp.def.GrowthNoteAppDef;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BabyInfoActivityTest extends GrowthNotesTestCase {

	@Test
	public void savesTheEditedProfileAndLoadsItAgain() {
		BabyInfoActivity activity = Robolectric.setupActivity(BabyInfoActivity.class);
		((EditText) activity.findViewById(R.id.activity_baby_information_name_editText)).setText("小红");
		// radio1 is the female choice, as the gender assertion below shows.
		activity.findViewById(R.id.radio1).performClick();
		pick(activity.findViewById(R.id.activity_baby_information_birdthday), THIS_YEAR - 1, 3, 15);
		pick(activity.findViewById(R.id.activity_baby_information_weight), 9, 5);
		pick(activity.findViewById(R.id.activity_baby_information_height), 75, 3);
		activity.findViewById(R.id.activity_baby_information_save_imageView).performClick();

		assertEquals("信息保存成功！", ShadowToast.getTextOfLatestToast());
		// A successful save hides the save button.
		assertEquals(View.GONE, activity.findViewById(R.id.activity_baby_information_save_imageView).getVisibility());
		assertEquals(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_female,
				this.settings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender, ""));
		assertEquals(3, this.settings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_month, 0));
		// With everything saved, the title button leaves for MainActivity.
		activity.findViewById(R.id.activity_baby_information_title_imageView).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// A second activity has only the stored preferences to read from, so these checks prove
		// the values were written.
		BabyInfoActivity loaded = Robolectric.setupActivity(BabyInfoActivity.class);
		assertEquals("小红", ((EditText) loaded.findViewById(R.id.activity_baby_information_name_editText)).getText().toString());
		assertTrue(((RadioButton) loaded.findViewById(R.id.radio1)).isChecked());
		assertEquals((THIS_YEAR - 1) + "年3月15日", ((TextView) loaded.findViewById(R.id.activity_baby_information_birdthday_textView)).getText().toString());
		// Weight and height are shown with one decimal and their unit.
		assertEquals("9.5 kg", ((TextView) loaded.findViewById(R.id.activity_baby_information_weight_textView)).getText().toString());
		assertEquals("75.3 cm", ((TextView) loaded.findViewById(R.id.activity_baby_information_height_textView)).getText().toString());
		assertEquals(View.GONE, loaded.findViewById(R.id.activity_baby_information_save_imageView).getVisibility());
	}

	@Test
	public void refusesAFutureBirthdayAndLeavingUnsaved() {
		// A valid birthday is stored first so that the refused one can be compared with it.
		this.storeProfile(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male, THIS_YEAR - 1, 3, 15);
		BabyInfoActivity activity = Robolectric.setupActivity(BabyInfoActivity.class);
		pick(activity.findViewById(R.id.activity_baby_information_birdthday), THIS_YEAR + 1, 3, 15);
		activity.findViewById(R.id.activity_baby_information_save_imageView).performClick();

		assertEquals("生日信息不合法;\n", ShadowToast.getTextOfLatestToast());
		// The refused birthday leaves the stored year untouched.
		assertEquals(THIS_YEAR - 1, this.settings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_year, 0));
		activity.findViewById(R.id.activity_baby_information_title_imageView).performClick();
		// Leaving with unsaved edits is refused with a toast, and no activity starts.
		assertEquals("请保存当前宝宝出生信息！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void refusesSavingWithoutAPickedBirthday() {
		BabyInfoActivity activity = Robolectric.setupActivity(BabyInfoActivity.class);
		((EditText) activity.findViewById(R.id.activity_baby_information_name_editText)).setText("小红");
		pick(activity.findViewById(R.id.activity_baby_information_weight), 9, 5);
		pick(activity.findViewById(R.id.activity_baby_information_height), 75, 3);
		activity.findViewById(R.id.activity_baby_information_save_imageView).performClick();

		assertEquals("生日信息不合法;\n", ShadowToast.getTextOfLatestToast());
		// With no birthday picked nothing at all is stored, not even the name, weight and height
		// that were picked.
		assertTrue(this.settings.getAll().isEmpty());
	}
}
