/*
 * Runs MainActivity on four stored records and checks what the board and the list show. The board
 * case steps through the records with previous and next, checking the date, the colour the gauge
 * picks for a value and the colour it actually draws. The list case switches period and quantity
 * and reads back each row's date, value, standard, difference and arrow. Two more cases cover the
 * launch with no records and the switches kept across a restart.
 */
package com.android.growthnotesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.growthnotesapp.def.GrowthNoteAppDef;
import com.android.growthnotesapp.graph.GrowthNoteBoardExView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

/**
 * Native graphics make the board's drawing produce real pixels, which shownBoxColor samples.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends GrowthNotesTestCase {

	/**
	 * Calendar months count from 0, so the +1 matches the records' months, which count from 1.
	 */
	private static final int THIS_MONTH = Calendar.getInstance().get(Calendar.MONTH) + 1;
	/* 今年的另一个月 */
	private static final int OTHER_MONTH = THIS_MONTH == 1 ? 2 : THIS_MONTH - 1;

	/** A boy born on the first of this month a year ago, and four records in the order 1 to 4. */
	private void storeRecords() {
		// Records on the first of this month are thus 12 months old and last year's is 0 months;
		// AddRecordToDatebase takes height before weight.
		this.storeProfile(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male, THIS_YEAR - 1, THIS_MONTH, 1);
		Growthnotesappdatebase database = this.openDatabase();
		database.AddRecordToDatebase(THIS_YEAR, THIS_MONTH, 1, 76f, 10f);
		database.AddRecordToDatebase(THIS_YEAR - 1, THIS_MONTH, 1, 49f, 3f);
		database.AddRecordToDatebase(THIS_YEAR, OTHER_MONTH, 1, 74f, 9f);
		// The fourth record shares the first one's date, with weight 9.7 and height 77.
		database.AddRecordToDatebase(THIS_YEAR, THIS_MONTH, 1, 77f, 9.7f);
		// Closed so that the activity opens the database on its own.
		database.CloseDb();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static int shownBoxColor(GrowthNoteBoardExView board) {
		// Draws the gauge off screen so that a single pixel can be read back.
		Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
		board.draw(new Canvas(bitmap));
		// 当前值显示框的中心在环两端连线的中点：(宽/2, 高/2 + 高/2·sin35°)，取框左缘内侧一点
		int boxWidth = RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.growthnoteboardview_mwidthofcurrenvaluerect);
		// Three pixels in from the box's left edge, at the height of its centre, falls inside the
		// box.
		return bitmap.getPixel(board.getWidth() / 2 - boxWidth / 2 + 3, (int) (board.getHeight() / 2 * (1 + Math.sin(Math.toRadians(35)))));
	}

	private static String row(ListView list, int position) {
		// Builds the row view straight from the adapter, without a layout pass.
		View row = list.getAdapter().getView(position, null, list);
		ImageView arrow = (ImageView) row.findViewById(R.id.activity_main_list_item_weightorheight_up_or_down);
		// The arrow is named by the drawable resource it was created from; a row with no drawable
		// adds no word.
		return text(row.findViewById(R.id.activity_main_list_item_weightorheight_date)) + " " + text(row.findViewById(R.id.activity_main_list_item_weightorheight))
				+ " " + text(row.findViewById(R.id.activity_main_list_item_weightorheight_standard)) + " " + text(row.findViewById(R.id.activity_main_list_item_weightorheight_compare))
				+ (arrow.getDrawable() == null ? "" : shadowOf(arrow.getDrawable()).getCreatedFromResId() == R.drawable.activity_main_list_item_up ? " up" : " down");
	}

	private static void choosePeriod(MainActivity activity, int position) {
		// Goes through the drop-down's own popup, so the text change reaches MainActivity's
		// TextWatcher as a user's choice would.
		activity.findViewById(R.id.activity_main_dropdownlist).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) popup.getContentView().findViewById(R.id.dropdownlist_popupwindow_listView);
		items.performItemClick(null, position, position);
	}

	@Test
	public void launcherOpensTheMainScreenWithoutRecords() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
		// The launcher intent resolves to MainActivity.
		assertEquals(MainActivity.class.getName(), launcher);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// With no records the board has no record, so the gauge hides and the no-record text
		// shows.
		assertEquals(GrowthNoteAppDef.BoardViewLinearLayoutNoRecordIndex_String, text(activity.findViewById(R.id.activity_main_no_record_textView)));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_main_no_record_textView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.activity_main_board_view).getVisibility());
		assertTrue(((RadioButton) activity.findViewById(R.id.activity_main_weight_radioButton)).isChecked());
		// With empty settings the switches fall back to weight and board.
		assertTrue(((RadioButton) activity.findViewById(R.id.activity_main_board_radioButton)).isChecked());

		activity.findViewById(R.id.activity_main_add_button).performClick();
		assertEquals(AddBabyInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Leaving for another screen finishes this one.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void boardShowsTheNewestRecordAgainstItsWHOLevelsAndSteps() {
		this.storeRecords();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GrowthNoteBoardExView board = (GrowthNoteBoardExView) activity.findViewById(R.id.activity_main_board_view);
		// The colour for a value between the 50th and 85th levels.
		int fiftieth = activity.getResources().getColor(R.color.activity_main_curve_view_fiftieth);

		// 第4笔：12个月，体重 9.7，在第50(9.648)与第85百分位(10.8)之间
		assertEquals(THIS_YEAR + "年" + THIS_MONTH + "月1日", text(activity.findViewById(R.id.activity_main_board_date_textView)));
		assertEquals(View.VISIBLE, board.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.activity_main_no_record_textView).getVisibility());
		assertEquals(fiftieth, board.GetCurrentValueColor(9.7f));
		// 7.9 lies between the 3rd (7.845) and 15th (8.611) levels and so gets the
		// third-percentile colour.
		assertEquals(activity.getResources().getColor(R.color.activity_main_curve_view_third), board.GetCurrentValueColor(7.9f));
		// The pixel drawn in the value box has the colour the gauge picks for the shown value.
		assertEquals(fiftieth, shownBoxColor(board));

		activity.findViewById(R.id.activity_main_board_previous_button).performClick();
		// Two steps back from record 4 pass record 3 and reach record 2.
		activity.findViewById(R.id.activity_main_board_previous_button).performClick();
		// 第2笔：0个月，体重 3.0，在第15(2.865)与第50百分位(3.346)之间
		assertEquals((THIS_YEAR - 1) + "年" + THIS_MONTH + "月1日", text(activity.findViewById(R.id.activity_main_board_date_textView)));
		assertEquals(activity.getResources().getColor(R.color.activity_main_curve_view_fifteenth), shownBoxColor(board));
		// The same 7.9 now gets the 97th colour, since the gauge's levels follow the shown
		// record's age.
		assertEquals(activity.getResources().getColor(R.color.activity_main_curve_view_ninetyseventh), board.GetCurrentValueColor(7.9f));

		activity.findViewById(R.id.activity_main_board_previous_button).performClick();
		// The second step back from record 1 finds nothing before it, so record 1 stays.
		activity.findViewById(R.id.activity_main_board_previous_button).performClick();
		assertEquals(THIS_YEAR + "年" + THIS_MONTH + "月1日", text(activity.findViewById(R.id.activity_main_board_date_textView)));
		// One step forward from record 1 is record 2, last year's.
		activity.findViewById(R.id.activity_main_board_next_button).performClick();
		assertEquals((THIS_YEAR - 1) + "年" + THIS_MONTH + "月1日", text(activity.findViewById(R.id.activity_main_board_date_textView)));
	}

	@Test
	public void listShowsTheChosenPeriodInDateOrderBesideTheStandard() {
		this.storeRecords();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The period is still the default month, so only records 1 and 4 are listed.
		activity.findViewById(R.id.activity_main_list_radioButton).performClick();
		ListView list = (ListView) activity.findViewById(R.id.activity_main_listView);
		String today = THIS_YEAR + "年" + THIS_MONTH + "月1日";

		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_main_list_layout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.activity_main_board_layout).getVisibility());
		assertEquals(2, list.getCount());
		// Equal dates keep the database order; 9.648 shows as 9.65, and the differences are 0.35
		// and 0.05.
		assertEquals(today + " 10.00kg 标准：9.65kg 0.35kg up", row(list, 0));
		assertEquals(today + " 9.70kg 标准：9.65kg 0.05kg up", row(list, 1));

		// Position 2 is 显示全部, and last year's record sorts first.
		choosePeriod(activity, 2);
		assertEquals("显示全部", text(activity.findViewById(R.id.dropdownlist_view_text)));
		assertEquals(4, list.getCount());
		assertEquals((THIS_YEAR - 1) + "年" + THIS_MONTH + "月1日 3.00kg 标准：3.35kg 0.35kg down", row(list, 0));
		// This year holds records 1, 3 and 4.
		choosePeriod(activity, 1);
		assertEquals(3, list.getCount());

		choosePeriod(activity, 0);
		activity.findViewById(R.id.activity_main_height_radioButton).performClick();
		// Heights get the same standard column: 77 against 75.75 is 1.25 above.
		assertEquals(today + " 77.00cm 标准：75.75cm 1.25cm up", row(list, 1));
		list.performItemClick(null, 1, 1);
		// Row 1 is record 4, so a click hands over the record at the row's position.
		assertEquals(4, BabyRecordInfoActivity.currentRecordObject.index);
		assertEquals(BabyRecordInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void switchesSurviveARestart() {
		// Starts with empty settings and no records.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.activity_main_height_radioButton).performClick();
		activity.findViewById(R.id.activity_main_list_radioButton).performClick();
		choosePeriod(activity, 1);

		// A new activity can read the switches back only from the preferences.
		MainActivity restarted = Robolectric.setupActivity(MainActivity.class);
		assertTrue(((RadioButton) restarted.findViewById(R.id.activity_main_height_radioButton)).isChecked());
		assertTrue(((RadioButton) restarted.findViewById(R.id.activity_main_list_radioButton)).isChecked());
		assertEquals(View.VISIBLE, restarted.findViewById(R.id.activity_main_list_layout).getVisibility());
		assertEquals("以年为单位", text(restarted.findViewById(R.id.dropdownlist_view_text)));
		// Position 1 was stored as the year constant.
		assertEquals(GrowthNoteAppDef.KTypeOfRecordPeriod_Year,
				this.settings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_type_of_record_period, 0));
	}
}
