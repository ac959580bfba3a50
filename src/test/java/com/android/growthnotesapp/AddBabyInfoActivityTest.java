/*
 * Drives AddBabyInfoActivity through its picker rows and save button under Robolectric, then
 * checks both the toast text and the records table. One case saves a record and clicks save again
 * to see the repeat refused. The other picks a future date and leaves weight unpicked, expecting
 * both errors and no stored row.
 */
package com.android.growthnotesapp;

import static org.junit.Assert.assertEquals;

import com.android.growthnotesapp.def.GrowthNoteAppDef;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class AddBabyInfoActivityTest extends GrowthNotesTestCase {

	@Test
	public void savesAValidRecordOnce() {
		// A birthday two years back puts a first-of-January record this year after the birth.
		this.storeProfile(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male, THIS_YEAR - 2, 6, 1);
		AddBabyInfoActivity activity = Robolectric.setupActivity(AddBabyInfoActivity.class);
		pick(activity.findViewById(R.id.activity_baby_information_add_birdthday), THIS_YEAR, 1, 1);
		// The two wheels give the whole part and the tenth, so 9 and 5 store 9.5.
		pick(activity.findViewById(R.id.activity_baby_information_add_weight), 9, 5);
		pick(activity.findViewById(R.id.activity_baby_information_add_height), 75, 3);
		activity.findViewById(R.id.activity_baby_information_add_save_imageView).performClick();
		assertEquals("当前记录已保存至数据库！", ShadowToast.getTextOfLatestToast());
		// The second click finds the same record already saved and adds nothing, as the single row
		// below confirms.
		activity.findViewById(R.id.activity_baby_information_add_save_imageView).performClick();
		assertEquals("当前记录已保存,无需重复保存！", ShadowToast.getTextOfLatestToast());

		ArrayList<RecordObject> records = this.openDatabase().getAllRecordObject();
		assertEquals(1, records.size());
		assertEquals(THIS_YEAR + "-1-1 9.5 75.3", records.get(0).year + "-" + records.get(0).month + "-" + records.get(0).day
				+ " " + records.get(0).weight + " " + records.get(0).height);
	}

	@Test
	public void refusesAFutureDateAndNoWeight() {
		this.storeProfile(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male, THIS_YEAR - 2, 6, 1);
		AddBabyInfoActivity activity = Robolectric.setupActivity(AddBabyInfoActivity.class);
		pick(activity.findViewById(R.id.activity_baby_information_add_birdthday), THIS_YEAR + 1, 1, 1);
		// Weight is never picked, so the save reports it after the date error and stores nothing.
		pick(activity.findViewById(R.id.activity_baby_information_add_height), 75, 3);
		activity.findViewById(R.id.activity_baby_information_add_save_imageView).performClick();

		assertEquals("日期信息不合法;\n体重信息不合法;\n", ShadowToast.getTextOfLatestToast());
		assertEquals(0, this.openDatabase().getAllRecordObject().size());
	}
}
