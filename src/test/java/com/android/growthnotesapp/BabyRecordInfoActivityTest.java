/*
 * Exercises BabyRecordInfoActivity on one record passed in through its static currentRecordObject.
 * Changing the weight and deleting both ask for confirmation in a dialog, write to the database
 * and go back to MainActivity. A last case checks where the date picker's wheels start when no
 * birthday is stored.
 */
package com.android.growthnotesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.growthnotesapp.def.GrowthNoteAppDef;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BabyRecordInfoActivityTest extends GrowthNotesTestCase {

	/**
	 * Kept so the assertions can read back what the activity wrote.
	 */
	private Growthnotesappdatebase database;

	/**
	 * Stores a profile and a single record, and hands that record over before the activity starts,
	 * as MainActivity's list does.
	 */
	private BabyRecordInfoActivity openRecord() {
		this.storeProfile(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male, THIS_YEAR - 2, 6, 1);
		this.database = this.openDatabase();
		// AddRecordToDatebase takes height before weight: 75.3 is the height and 9.5 the weight.
		this.database.AddRecordToDatebase(THIS_YEAR, 1, 1, 75.3f, 9.5f);
		BabyRecordInfoActivity.currentRecordObject = this.database.getNewestRecordObject();
		return Robolectric.setupActivity(BabyRecordInfoActivity.class);
	}

	@Test
	public void changesTheRecordAfterConfirming() {
		BabyRecordInfoActivity activity = this.openRecord();
		pick(activity.findViewById(R.id.activity_baby_information_detail_weight), 10, 2);
		activity.findViewById(R.id.activity_baby_information_detail_title_imageView).performClick();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要修改该记录？", ((TextView) dialog.findViewById(R.id.baby_information_acquire_dialog_hint)).getText().toString());
		// Only after confirming does the change reach the database; the height, never picked,
		// stays 75.3.
		click(dialog, "确定");
		RecordObject changed = this.database.getNewestRecordObject();
		assertEquals(10.2f, changed.weight, 0);
		assertEquals(75.3f, changed.height, 0);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deletesTheRecordAfterConfirming() {
		BabyRecordInfoActivity activity = this.openRecord();
		activity.findViewById(R.id.activity_baby_information_detail_delete_imageView).performClick();
		click(ShadowDialog.getLatestDialog(), "确定");

		// With the only record deleted, there is no newest record left.
		assertNull(this.database.getNewestRecordObject());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void datesStartAtTodayWithoutAStoredBirthday() {
		this.database = this.openDatabase();
		// The record is built directly and never stored, and the settings hold no birthday.
		BabyRecordInfoActivity.currentRecordObject = new RecordObject(1, "", "", THIS_YEAR, 1, 1, 75.3f, 9.5f);
		BabyRecordInfoActivity activity = Robolectric.setupActivity(BabyRecordInfoActivity.class);
		activity.findViewById(R.id.activity_baby_information_detail_birdthday).performClick();
		List<NumberPicker> wheels = new ArrayList<NumberPicker>();
		collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, wheels);

		Calendar today = Calendar.getInstance();
		// The second and third wheels, month and day, have today's month and day as their
		// minimums.
		assertEquals(today.get(Calendar.MONTH) + 1, wheels.get(1).getMinValue());
		assertEquals(today.get(Calendar.DAY_OF_MONTH), wheels.get(2).getMinValue());
	}
}
