/*
 * Tests Growthnotesappdatebase directly. It covers the WHO tables loaded from the raw resource and
 * looked up by month and by month interval. It also covers the records table through adding,
 * filtered reads, stepping by index, deleting and changing. The WHO case reopens the database file
 * read-only to count the rows itself.
 */
package com.android.growthnotesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.android.growthnotesapp.def.GrowthNoteAppDef;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class GrowthnotesappdatebaseTest extends GrowthNotesTestCase {

	private Growthnotesappdatebase openWithWHOData() {
		Growthnotesappdatebase database = this.openDatabase();
		database.InitWHOTables(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.who_growth_standards));
		return database;
	}

	/**
	 * Renders a level list as month:level=value pairs, e.g. "12:0.5=9.648 ".
	 */
	private static String values(ArrayList<WHORecordObject> level) {
		String text = "";
		for (WHORecordObject record : level) {
			text += record.dateOfWHOObject + ":" + record.levelOfWHOObject + "=" + record.valuesOfWHOObject + " ";
		}
		return text;
	}

	@Test
	public void loadsTheWHOTablesOnceAndLooksThemUp() {
		// Loading, closing and loading again checks that a second InitWHOTables leaves the tables
		// as they were; the row count at the end pins this.
		this.openWithWHOData().CloseDb();
		Growthnotesappdatebase database = this.openWithWHOData();

		// Each level holds one entry for the month, with the level written as a fraction, 0.03 for
		// the third percentile.
		WHORecordListObject boysWeight = database.getWHORecordListObjectByDate(12, "who_table_boys_weight");
		assertEquals("12:0.03=7.845 ", values(boysWeight.level_third));
		assertEquals("12:0.15=8.611 ", values(boysWeight.level_fifteenth));
		assertEquals("12:0.5=9.648 ", values(boysWeight.level_fiftieth));
		assertEquals("12:0.85=10.8 ", values(boysWeight.level_eightfifth));
		assertEquals("12:0.97=11.833 ", values(boysWeight.level_ninetyseventh));

		// Both ends of the interval are included, so months 0 to 2 give three rows.
		ArrayList<WHORecordListObject> girlsHeight = database.getWHORecordObjectByInterval(0, 2, "who_table_girls_height");
		assertEquals(3, girlsHeight.size());
		assertEquals("0:0.03=45.644 ", values(girlsHeight.get(0).level_third));
		assertEquals("2:0.97=60.897 ", values(girlsHeight.get(2).level_ninetyseventh));
		assertEquals(1, girlsHeight.get(1).level_fiftieth.size());

		// An unknown table gives null, while a month past a known table's rows gives empty lists.
		assertNull(database.getWHORecordListObjectByDate(12, "who_table_unknown"));
		assertEquals(0, database.getWHORecordListObjectByDate(61, "who_table_girls_weight").level_fiftieth.size());
		database.CloseDb();

		SQLiteDatabase file = SQLiteDatabase.openDatabase(DATABASE.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The total over all four tables; a load that inserted its rows a second time would change
		// it.
		assertEquals(1220, DatabaseUtils.longForQuery(file, "select (select count(*) from who_table_boys_weight) + (select count(*) from who_table_boys_height)"
				+ " + (select count(*) from who_table_girls_weight) + (select count(*) from who_table_girls_height)", null));
		file.close();
	}

	@Test
	public void addsFindsChangesAndDeletesRecords() {
		Growthnotesappdatebase database = this.openDatabase();
		// The arguments are year, month, day, height, weight; the three records get indexes 1 to 3
		// in the order added.
		database.AddRecordToDatebase(THIS_YEAR, 3, 10, 60f, 6f);
		database.AddRecordToDatebase(THIS_YEAR - 1, 3, 10, 50f, 4f);
		database.AddRecordToDatebase(THIS_YEAR, 5, 1, 65f, 7f);

		assertEquals(2, database.getRecordObjectByYear(THIS_YEAR).size());
		assertEquals(1, database.getRecordObjectByMonth(THIS_YEAR, 5).size());
		assertEquals(3, database.getAllRecordObject().size());
		assertEquals(3, database.getNewestRecordObject().index);
		// Stepping forward from an index that exists returns that record itself.
		assertEquals(2, database.getRecordObjectByIndex(2, GrowthNoteAppDef.Growthnotesappdatebase_GetRecordObjectByIndex_Farward).index);

		// Deleting 2 leaves a gap that stepping skips in both directions, and stepping after the
		// last index gives null.
		database.DeleteRecordFromDatebase(2);
		assertEquals(1, database.getRecordObjectByIndex(2, GrowthNoteAppDef.Growthnotesappdatebase_GetRecordObjectByIndex_Farward).index);
		assertEquals(3, database.getRecordObjectByIndex(2, GrowthNoteAppDef.Growthnotesappdatebase_GetRecordObjectByIndex_Afterwards).index);
		assertNull(database.getRecordObjectByIndex(4, GrowthNoteAppDef.Growthnotesappdatebase_GetRecordObjectByIndex_Afterwards));

		// ModifyRecord takes weight before height, the reverse of AddRecordToDatebase.
		database.ModifyRecord(1, THIS_YEAR, 4, 2, 6.5f, 62f);
		RecordObject changed = database.getRecordObjectByIndex(1, GrowthNoteAppDef.Growthnotesappdatebase_GetRecordObjectByIndex_Farward);
		assertEquals(THIS_YEAR + "-4-2 6.5kg 62.0cm", changed.year + "-" + changed.month + "-" + changed.day + " " + changed.weight + "kg " + changed.height + "cm");
	}
}
