/*
 * The launcher's main screen. It opens the growth database, filling the WHO tables on first use,
 * and shows the baby's records by weight or by height: one record at a time on the gauge
 * GrowthNoteBoardExView against the WHO percentiles, stepping to the previous and next record, or
 * as a list of this month's, this year's or all records beside the WHO median. The switches are
 * kept in the baby-information preferences. Leaving for another screen finishes this one, since
 * every screen starts a new MainActivity on its way back.
 */
package com.android.growthnotesapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.growthnotesapp.adapter.GrowthNotesAppListItemAdapter;
import com.android.growthnotesapp.def.GrowthNoteAppDef;
import com.android.growthnotesapp.def.GrowthNoteAppListViewObject;
import com.android.growthnotesapp.graph.GrowthNoteBoardExView;
import com.android.growthnotesapp.graph.GrowthNotesAppDropDownListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * The baby-information preferences: they hold the three display switches read here and written
	 * by saveAndShow, and the birthday and gender that pick the WHO row; the database receives the
	 * same object before it opens.
	 */
	private SharedPreferences appSettings;
	/**
	 * Opened in onCreate and closed in onDestroy; every lookup in between goes through this one
	 * instance.
	 */
	private Growthnotesappdatebase growthDateBase;

	private View boardLayout;
	private View listLayout;
	private TextView noRecordTextView;
	private TextView boardDateTextView;
	private GrowthNoteBoardExView boardView;
	private ListView recordListView;

	/* 下拉列表的项目，位置 0、1、2 对应 KTypeOfRecordPeriod_Month、_Year、_All */
	private ArrayList<String> periodList = new ArrayList<String>(Arrays.asList("以月为单位", "以年为单位", "显示全部"));

	/**
	 * Each switch starts from its stored value and is written back on every saveAndShow, which is
	 * how a restarted screen shows the same choices.
	 */
	private int typeOfMainActivity;
	private int typeOfGraphic;
	private int typeOfRecordPeriod;

	/* 仪表显示的记录，列表显示的记录 */
	private RecordObject boardRecord;
	/**
	 * Replaced on every showList and sorted before the adapter rows are built from it, so a row's
	 * position is also its index here, which the item click relies on.
	 */
	private ArrayList<RecordObject> listRecords = new ArrayList<RecordObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// Mode 0 is Context.MODE_PRIVATE.
		this.appSettings = this.getSharedPreferences(GrowthNoteAppDef.sharedpreferences_baby_infomation, 0);
		// 创建或者打开已有数据库，WHO资料表为空时填入标准资料
		this.growthDateBase = new Growthnotesappdatebase();
		this.growthDateBase.SetSharedPreferences(this.appSettings);
		this.growthDateBase.OpenOrCreateDb();
		this.growthDateBase.InitWHOTables(this.getResources().openRawResource(R.raw.who_growth_standards));

		// Without stored values the screen opens on weight, the board and this month's records.
		this.typeOfMainActivity = this.appSettings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_type_of_main_activity, GrowthNoteAppDef.KTypeOfMainActivity_Weight);
		this.typeOfGraphic = this.appSettings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_type_of_graphic, GrowthNoteAppDef.KTypeOfGraphic_Board_View);
		this.typeOfRecordPeriod = this.appSettings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_type_of_record_period, GrowthNoteAppDef.KTypeOfRecordPeriod_Month);

		// All eight views share onClick, which tells them apart by id.
		for (int id : new int[] { R.id.activity_main_baby_info_button, R.id.activity_main_add_button,
				R.id.activity_main_weight_radioButton, R.id.activity_main_height_radioButton,
				R.id.activity_main_board_radioButton, R.id.activity_main_list_radioButton,
				R.id.activity_main_board_previous_button, R.id.activity_main_board_next_button }) {
			this.findViewById(id).setOnClickListener(this);
		}
		((RadioButton) this.findViewById(this.typeOfMainActivity == GrowthNoteAppDef.KTypeOfMainActivity_Height
				? R.id.activity_main_height_radioButton : R.id.activity_main_weight_radioButton)).setChecked(true);
		((RadioButton) this.findViewById(this.typeOfGraphic == GrowthNoteAppDef.KTypeOfGraphic_List_View
				? R.id.activity_main_list_radioButton : R.id.activity_main_board_radioButton)).setChecked(true);

		this.boardLayout = this.findViewById(R.id.activity_main_board_layout);
		this.listLayout = this.findViewById(R.id.activity_main_list_layout);
		this.noRecordTextView = this.findViewById(R.id.activity_main_no_record_textView);
		this.noRecordTextView.setText(GrowthNoteAppDef.BoardViewLinearLayoutNoRecordIndex_String);
		this.boardDateTextView = this.findViewById(R.id.activity_main_board_date_textView);
		this.boardView = this.findViewById(R.id.activity_main_board_view);
		// The board starts at the newest record; with an empty database this is null, and
		// showBoard then leaves the gauge hidden.
		this.boardRecord = this.growthDateBase.getNewestRecordObject();

		this.recordListView = this.findViewById(R.id.activity_main_listView);
		this.recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen record is handed over through a static field, so it has to be set
				// before the next screen starts.
				BabyRecordInfoActivity.currentRecordObject = MainActivity.this.listRecords.get(position);
				MainActivity.this.startActivity(new Intent(MainActivity.this, BabyRecordInfoActivity.class));
				MainActivity.this.finish();
			}
		});

		// 下拉列表选中的项目显示在 dropdownlist_view_text 中，由其文字得到记录期间
		GrowthNotesAppDropDownListView periodDropDownListView = this.findViewById(R.id.activity_main_dropdownlist);
		periodDropDownListView.setItemsData(this.periodList);
		((TextView) periodDropDownListView.findViewById(R.id.dropdownlist_view_text)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The period is the month constant plus the item's position, so "以年为单位" at
				// position 1 gives the year constant; text outside the list gives position -1,
				// which matches neither month nor year, so showList falls back to all records.
				MainActivity.this.typeOfRecordPeriod = GrowthNoteAppDef.KTypeOfRecordPeriod_Month + MainActivity.this.periodList.indexOf(s.toString());
				// Each new period is stored and shown at once.
				MainActivity.this.saveAndShow();
			}
		});
		// 显示保存的记录期间，并由上面的监听显示整个界面
		periodDropDownListView.onItemClick(null, null, this.typeOfRecordPeriod - GrowthNoteAppDef.KTypeOfRecordPeriod_Month, 0);
	}

	@Override
	protected void onDestroy() {
		// 销毁之前关闭数据库
		this.growthDateBase.CloseDb();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The two navigation cases return before saveAndShow, so a finishing screen is neither
		// saved nor redrawn.
		case R.id.activity_main_baby_info_button:
			this.startActivity(new Intent(this, BabyInfoActivity.class));
			this.finish();
			return;
		case R.id.activity_main_add_button:
			this.startActivity(new Intent(this, AddBabyInfoActivity.class));
			this.finish();
			return;
		// The radio buttons only set a switch; the shared saveAndShow after the switch stores it
		// and redraws.
		case R.id.activity_main_weight_radioButton:
			this.typeOfMainActivity = GrowthNoteAppDef.KTypeOfMainActivity_Weight;
			break;
		case R.id.activity_main_height_radioButton:
			this.typeOfMainActivity = GrowthNoteAppDef.KTypeOfMainActivity_Height;
			break;
		case R.id.activity_main_board_radioButton:
			this.typeOfGraphic = GrowthNoteAppDef.KTypeOfGraphic_Board_View;
			break;
		case R.id.activity_main_list_radioButton:
			this.typeOfGraphic = GrowthNoteAppDef.KTypeOfGraphic_List_View;
			break;
		case R.id.activity_main_board_previous_button:
		case R.id.activity_main_board_next_button:
			// 到了第一笔或最后一笔时，仍显示当前记录
			if (this.boardRecord != null) {
				// The database looks from the given index in the given direction for the nearest
				// record that exists, so deleted indexes are skipped: with records 1 and 3 left,
				// previous from 3 asks for 2 and gets 1. A null result at either end leaves
				// boardRecord unchanged.
				RecordObject record = view.getId() == R.id.activity_main_board_previous_button
						? this.growthDateBase.getRecordObjectByIndex(this.boardRecord.index - 1, GrowthNoteAppDef.Growthnotesappdatebase_GetRecordObjectByIndex_Farward)
						: this.growthDateBase.getRecordObjectByIndex(this.boardRecord.index + 1, GrowthNoteAppDef.Growthnotesappdatebase_GetRecordObjectByIndex_Afterwards);
				if (record != null) {
					this.boardRecord = record;
				}
			}
			break;
		default:
			break;
		}
		// Every case that does not return, the default one included, ends here.
		this.saveAndShow();
	}

	/**
	 * Stores the three switches, then shows the board or the list; the no-record text shows when
	 * there is no record, or, on the board, no WHO row for the record's age.
	 */
	private void saveAndShow() {
		// commit writes before it returns, so the three switches are stored before the screen is
		// redrawn.
		this.appSettings.edit()
				.putInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_type_of_main_activity, this.typeOfMainActivity)
				.putInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_type_of_graphic, this.typeOfGraphic)
				.putInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_type_of_record_period, this.typeOfRecordPeriod)
				.commit();
		boolean isBoard = this.typeOfGraphic == GrowthNoteAppDef.KTypeOfGraphic_Board_View;
		this.boardLayout.setVisibility(isBoard ? View.VISIBLE : View.GONE);
		this.listLayout.setVisibility(isBoard ? View.GONE : View.VISIBLE);
		// Only the shown view decides whether the no-record text appears; the hidden one is not
		// refreshed.
		boolean hasRecord = isBoard ? this.showBoard() : this.showList();
		this.noRecordTextView.setVisibility(hasRecord ? View.GONE : View.VISIBLE);
	}

	private boolean showBoard() {
		boolean hasWHORecord = false;
		// Cleared first so that no stale date stays when there is no record.
		this.boardDateTextView.setText("");
		if (this.boardRecord != null) {
			this.boardDateTextView.setText(this.getDateString(this.boardRecord));
			// The WHO row is chosen by the record's age in whole months and by the gender and
			// weight-or-height table; for a month past a table's rows each level list comes back
			// empty.
			WHORecordListObject whoRecord = this.growthDateBase.getWHORecordListObjectByDate(this.getAgeInMonths(this.boardRecord), this.getWHOTableName());
			// The gauge needs all five levels; if any is missing, the date stays but the gauge
			// hides and the no-record text shows. For a boy of 12 months weighing 9.7 the levels
			// are 7.845, 8.611, 9.648, 10.8 and 11.833, so the gauge is drawn.
			hasWHORecord = !(whoRecord.level_third.isEmpty() || whoRecord.level_fifteenth.isEmpty() || whoRecord.level_fiftieth.isEmpty()
					|| whoRecord.level_eightfifth.isEmpty() || whoRecord.level_ninetyseventh.isEmpty());
			if (hasWHORecord) {
				this.boardView.InitialParament(whoRecord);
				this.boardView.SetCurrenValue(this.getValue(this.boardRecord));
				// invalidate asks for a redraw with the new levels and value.
				this.boardView.invalidate();
			}
		}
		// Also hides a gauge left over from an earlier record.
		this.boardView.setVisibility(hasWHORecord ? View.VISIBLE : View.GONE);
		return hasWHORecord;
	}

	private boolean showList() {
		// Calendar.MONTH counts from 0, hence the +1 to match the records' months, which count
		// from 1.
		Calendar today = Calendar.getInstance();
		if (this.typeOfRecordPeriod == GrowthNoteAppDef.KTypeOfRecordPeriod_Month) {
			this.listRecords = this.growthDateBase.getRecordObjectByMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
		} else if (this.typeOfRecordPeriod == GrowthNoteAppDef.KTypeOfRecordPeriod_Year) {
			this.listRecords = this.growthDateBase.getRecordObjectByYear(today.get(Calendar.YEAR));
		} else {
			this.listRecords = this.growthDateBase.getAllRecordObject();
		}
		// Sorting before the rows are built keeps rows and listRecords in the same order;
		// Collections.sort is stable, so records that compare equal keep the database's order.
		Collections.sort(this.listRecords);

		ArrayList<GrowthNoteAppListViewObject> listItems = new ArrayList<GrowthNoteAppListViewObject>();
		for (RecordObject record : this.listRecords) {
			// 没有该月龄的WHO资料时，标准值为 0
			ArrayList<WHORecordObject> fiftieth = this.growthDateBase.getWHORecordListObjectByDate(this.getAgeInMonths(record), this.getWHOTableName()).level_fiftieth;
			// For a 12-month boy weighing 10 kg the standard is 9.648, which the row shows as
			// 9.65kg.
			listItems.add(new GrowthNoteAppListViewObject(this.getValue(record), fiftieth.isEmpty() ? 0 : fiftieth.get(0).valuesOfWHOObject,
					this.getDateString(record), this.isWeight() ? GrowthNoteAppDef.KListViewNumberTypeOfWeight : GrowthNoteAppDef.KListViewNumberTypeOfHeight));
		}
		// A new adapter each time, so the rows always match the freshly read listRecords.
		this.recordListView.setAdapter(new GrowthNotesAppListItemAdapter(this, R.layout.activity_main_list_item, listItems));
		// An empty period shows the no-record text instead of rows.
		return !listItems.isEmpty();
	}

	private boolean isWeight() {
		return this.typeOfMainActivity == GrowthNoteAppDef.KTypeOfMainActivity_Weight;
	}

	private float getValue(RecordObject record) {
		// Kilograms for weight and centimetres for height, following the current switch.
		return this.isWeight() ? record.weight : record.height;
	}

	private String getDateString(RecordObject record) {
		// Month and day are not padded, so the first of March shows as 3月1日.
		return record.year + "年" + record.month + "月" + record.day + "日";
	}

	/**
	 * The whole months from the stored birthday (1-based month) to the record's date: a record on
	 * the day before a monthly birthday still counts the month before.
	 */
	private int getAgeInMonths(RecordObject record) {
		// Worked example: a birthday on the 15th of June in year Y and a record on the 10th of
		// March in Y+1 give 12 + 3 - 6 = 9, and since 10 is before 15 the age is 8. A record
		// before the birthday gives a negative age, and without a stored birthday the defaults of
		// 0 count from year 0.
		int months = (record.year - this.appSettings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_year, 0)) * 12
				+ record.month - this.appSettings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_month, 0);
		return record.day < this.appSettings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_day, 0) ? months - 1 : months;
	}

	private String getWHOTableName() {
		// Without a stored gender the boys' tables are used, as for any value other than the
		// female one.
		String gender = this.appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender, GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male);
		// The four names are those of the tables that InitWHOTables fills, e.g.
		// who_table_girls_height.
		return (gender.equals(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_female) ? "who_table_girls_" : "who_table_boys_")
				+ (this.isWeight() ? "weight" : "height");
	}
}
