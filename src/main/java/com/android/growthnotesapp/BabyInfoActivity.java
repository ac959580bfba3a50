/*
 * Keeps one baby profile (name, gender, birthday, height and weight) in a SharedPreferences file
 * and lets the user edit it on one screen. onCreate wires the views and listeners, then loads the
 * stored values with isInitialing raised, so the listeners do not count the loaded values as
 * edits. Edits from the name field, the gender radio group, the date picker and the two
 * DoublePicker dialogs update in-memory fields and show the save image. The save image's
 * visibility is the unsaved-changes marker. Saving checks all fields through IsLeagle and writes
 * them only when no message comes back, and both the return image and the Back key refuse to leave
 * while the save image is visible.
 */
package com.android.growthnotesapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DoublePicker;

import com.android.growthnotesapp.def.GrowthNoteAppDef;

import java.util.ArrayList;
import java.util.Calendar;

public class BabyInfoActivity extends Activity implements View.OnClickListener {


	private ImageView 		imageReturn;
	private ImageView	    imageSave;
	private RadioButton     maleRadio;
	private RadioButton     feMaleRadio;
	
	private RelativeLayout	babyInfo_name;
	private RelativeLayout	babyInfo_gender;
	private RelativeLayout	babyInfo_birthday;
	private RelativeLayout	babyInfo_weight;
	private RelativeLayout	babyInfo_height;
	
	//扩展属性成员
	private EditText      babyInfo_name_edittext;
	private RadioGroup      babyInfo_gender_radioGroup;
	private TextView        babyInfo_birthday_textView;
	private TextView        babyInfo_height_textView;
	private TextView        babyInfo_weight_textView;
	
	/**
	 * Working copy of the profile that saving writes out. Year, Month and Day stay 0 until loaded
	 * or picked. Month follows the picker's 1 to 12 numbering, not Calendar's zero-based months.
	 * Height and weight stay 0 until set, and IsLeagle rejects 0.
	 */
	private String gender     = "";//性别
	private String name       = "";//名字
	private int    Year       = 0;//生日
	private int    Month      = 0;
	private int    Day        = 0;
	private float  height     = 0;//身高
	private float  weight     = 0;//体重
	
	private boolean isEditting = false;
	
	/**
	 * Raised only around InitBabyInfoActivityContorller in onCreate. setText and check() fire the
	 * watcher and the checked-change listener, and this flag stops those calls from showing the
	 * save image.
	 */
	private boolean isInitialing = false;
	
	/**
	 * Opened in onCreate with mode 0 and read by InitBabyInfoActivityContorller, so it must be set
	 * before that call.
	 */
	private SharedPreferences               appSettings;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_baby_information);
	
		
		this.appSettings      = this.getSharedPreferences(GrowthNoteAppDef.sharedpreferences_baby_infomation, 0);
		
		this.isEditting = false;
		//设置返回按钮的监听
		this.imageReturn = this.findViewById(R.id.activity_baby_information_title_imageView);
		this.imageReturn.setOnClickListener(this);
		//设置保存按钮的监听
		this.imageSave  = this.findViewById(R.id.activity_baby_information_save_imageView);
		this.imageSave.setOnClickListener(this);
		// Starts hidden so a freshly opened screen counts as saved. Any real edit makes it
		// visible, and the return handler reads that state.
		this.imageSave.setVisibility(View.GONE);//初始化
		

		this.babyInfo_name              = this.findViewById(R.id.activity_baby_information_name);
		this.babyInfo_name_edittext     = this.findViewById(R.id.activity_baby_information_name_editText);
		// The cursor stays hidden until the field itself is tapped, which the editText case in
		// onClick handles.
		this.babyInfo_name_edittext.setCursorVisible(false);
		// Registered before the stored name is loaded. The isInitialing guard in the watcher keeps
		// that load from counting as an edit.
		this.babyInfo_name_edittext.addTextChangedListener(babyInfo_name_textWatcher);
		
		this.babyInfo_birthday          = this.findViewById(R.id.activity_baby_information_birdthday);
		this.babyInfo_birthday_textView = this.findViewById(R.id.activity_baby_information_birdthday_textView);
		
		this.babyInfo_gender            = this.findViewById(R.id.activity_baby_information_gender);
		
		
		this.babyInfo_weight            = this.findViewById(R.id.activity_baby_information_weight);
		this.babyInfo_weight_textView   = this.findViewById(R.id.activity_baby_information_weight_textView);
		
		this.babyInfo_height            = this.findViewById(R.id.activity_baby_information_height);
		this.babyInfo_height_textView   = this.findViewById(R.id.activity_baby_information_height_textView);
		
		this.babyInfo_gender_radioGroup = this.findViewById(R.id.activity_baby_information_gender_radioGroup);
		this.babyInfo_gender_radioGroup.setOnClickListener(this);
		// Maps radio0 to the male constant and radio1 to the female constant, and shows the save
		// image. Both branches are skipped while isInitialing is true, so the check() calls made
		// during loading change neither gender nor the save image.
		this.babyInfo_gender_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(!BabyInfoActivity.this.isInitialing && checkedId == R.id.radio0){
					BabyInfoActivity.this.gender    = GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male;
					BabyInfoActivity.this.imageSave.setVisibility(View.VISIBLE);
				}else if(!BabyInfoActivity.this.isInitialing && checkedId == R.id.radio1){
					BabyInfoActivity.this.gender    = GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_female;
					BabyInfoActivity.this.imageSave.setVisibility(View.VISIBLE);
				}
			}
		});
		// Looked up before loading because InitBabyInfoActivityContorller checks buttons by these
		// views' ids.
		this.maleRadio                  = this.babyInfo_gender_radioGroup.findViewById(R.id.radio0);
		this.feMaleRadio                = this.babyInfo_gender_radioGroup.findViewById(R.id.radio1);
		
		this.babyInfo_name.setOnClickListener(this);
		this.babyInfo_name_edittext.setOnClickListener(this);
		this.babyInfo_gender.setOnClickListener(this);
		this.babyInfo_weight.setOnClickListener(this);
		this.babyInfo_height.setOnClickListener(this);
		this.babyInfo_birthday.setOnClickListener(this);
		
		
		
		// The flag must wrap the whole load. If it were cleared first, every stored value pushed
		// into a view would mark the screen as unsaved.
		this.isInitialing = true;
		this.InitBabyInfoActivityContorller();
		this.isInitialing = false;
		
	}

	/**
	 * Copies each stored value into its field and its view. A missing name, weight or height
	 * resets the field to an empty string or 0 and blanks the view. A missing gender falls back to
	 * the male constant with radio0 checked. The birthday is loaded only when all three of its
	 * keys exist. Otherwise the birthday text is blanked and Year, Month and Day keep their
	 * current values.
	 */
	public void InitBabyInfoActivityContorller(){
		if(appSettings.contains(GrowthNoteAppDef.sharedpreferences_baby_infomation_name)){
			this.name = this.appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_name, "");
			this.babyInfo_name_edittext.setText(this.appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_name, ""));
		}else{
			this.name = "";
			this.babyInfo_name_edittext.setText("");
		}
		if(appSettings.contains(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender)){
			this.gender = this.appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender, GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male);
			// A stored gender that matches neither constant checks no button, while this.gender
			// keeps the stored string. On save that string is then sent to IsLeagle as it is and
			// fails the gender rule.
			if(this.appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender, GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male).equals(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male)){
				this.babyInfo_gender_radioGroup.check(this.maleRadio.getId());
			}else if(this.appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender, GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male).equals(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_female)){
				this.babyInfo_gender_radioGroup.check(this.feMaleRadio.getId());
			}
			
		}else{
			this.gender = GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male;
			this.babyInfo_gender_radioGroup.check(this.maleRadio.getId());
		}
		
		if(appSettings.contains(GrowthNoteAppDef.sharedpreferences_baby_infomation_weight)){
			this.weight     = this.appSettings.getFloat(GrowthNoteAppDef.sharedpreferences_baby_infomation_weight, GrowthNoteAppDef.sharedpreferences_baby_infomation_weight_default);
			// Float.toString renders a stored 3.5f as "3.5", shown as "3.5 kg".
			this.babyInfo_weight_textView.setText(Float.toString(this.appSettings.getFloat(GrowthNoteAppDef.sharedpreferences_baby_infomation_weight, GrowthNoteAppDef.sharedpreferences_baby_infomation_weight_default))+" kg");
		}else{
			this.weight = 0;
			this.babyInfo_weight_textView.setText("");
		}
		if(appSettings.contains(GrowthNoteAppDef.sharedpreferences_baby_infomation_height)){
			this.height     = this.appSettings.getFloat(GrowthNoteAppDef.sharedpreferences_baby_infomation_height, GrowthNoteAppDef.sharedpreferences_baby_infomation_height_default);
			this.babyInfo_height_textView.setText(Float.toString(this.appSettings.getFloat(GrowthNoteAppDef.sharedpreferences_baby_infomation_height, GrowthNoteAppDef.sharedpreferences_baby_infomation_height_default))+" cm");
		}else{
			this.height = 0;
			this.babyInfo_height_textView.setText("");
		}

		
		// All three parts are required. The today-based defaults read below only apply if a key is
		// missing when getInt runs.
		if(appSettings.contains(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_year) && appSettings.contains(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_month) && appSettings.contains(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_day)){
			Calendar calendar = Calendar.getInstance();
			int mYear         = calendar.get(Calendar.YEAR);
			int mMonth        = calendar.get(Calendar.MONTH);
			int mDay          = calendar.get(Calendar.DAY_OF_MONTH);

			int Year_Setting  = this.appSettings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_year,mYear);
			this.Year   = Year_Setting;
			int Month_Setting = this.appSettings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_month,mMonth);
			this.Month  = Month_Setting;
			int Day_Setting   = this.appSettings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_day,mDay);
			this.Day    = Day_Setting;
			// A stored year, month and day of, say, Y, 3 and 15 are shown as "Y年3月15日", using the
			// same 1-based month the picker produced.
			this.babyInfo_birthday_textView.setText(Integer.toString(Year_Setting)+"年"+Integer.toString(Month_Setting)+"月"+Integer.toString(Day_Setting)+"日");
		}else{
			this.babyInfo_birthday_textView.setText("");
		}
	}

	
    /**
     * Builds one message per failed rule, each ending in ";" and a newline, and returns them
     * joined. An empty result means every rule passed. For example, an empty name with height 0
     * returns two lines, the name message and then the height message. The save handler shows the
     * result as a Toast.
     */
    private String IsLeagle(String mGender, String mName, int mYear, int mMonth, int mDay, float mHeight, float mWeight){
    	String rel = "";
    	
    	if(!(mGender.equals(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male) || mGender.equals(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_female))){
    		rel += "性别信息不合法;"+"\n";
    	}
    	if(mName.length() <= 0){
    		rel += "姓名信息不合法;"+"\n";
    	}
    	// The current time is cut to midnight, like the birthday below, so a birthday of today
    	// passes. Only dates strictly after today fail.
    	Calendar current = Calendar.getInstance();
    	current.set(Calendar.HOUR_OF_DAY, 0);
    	current.set(Calendar.MINUTE, 0);
    	current.set(Calendar.SECOND, 0);
    	current.set(Calendar.MILLISECOND, 0);
    	
    	Calendar birdthDay = Calendar.getInstance();
    	// Calendar months are zero-based, so the 1-based Month is shifted down. Month 3 and Day 15
    	// become the 15th of March.
    	birdthDay.set(mYear, mMonth-1, mDay);
    	birdthDay.set(Calendar.HOUR_OF_DAY, 0);
    	birdthDay.set(Calendar.MINUTE, 0);
    	birdthDay.set(Calendar.SECOND, 0);
    	birdthDay.set(Calendar.MILLISECOND, 0);
    	// A year of 0 means no birthday was loaded or picked, so it fails like a future date.
    	if(mYear == 0 || birdthDay.after(current)){
    		rel  += "生日信息不合法;"+"\n";
    	}
    	// Both must be strictly positive, so picking 0 and 0 in either DoublePicker (0.0) fails on
    	// save.
    	if(mHeight <= 0){
    		rel  += "身高信息不合法;"+"\n";
    	}
    	if(mWeight <= 0){
    		rel  += "体重信息不合法;"+"\n";
    	}
    	return rel;
    }
      
	/**
	 * Only onTextChanged does work. It copies every real change of the name into this.name so that
	 * saving sees the typed text.
	 */
	private TextWatcher babyInfo_name_textWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,

            int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,

            int count) {
                // Comparing with the current name keeps a setText of the same value from marking
                // the screen unsaved.
                if (!BabyInfoActivity.this.isInitialing && !BabyInfoActivity.this.name.equals(s.toString())) {
                	BabyInfoActivity.this.name = s.toString();
                	BabyInfoActivity.this.imageSave.setVisibility(View.VISIBLE);
				}

            }

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through the return image so the same unsaved-changes check applies. Every
		// other key goes on to Activity's default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.imageReturn.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_baby_information_title_imageView:
			//数据未保存时提示保存，否则返回主界面
			if(this.imageSave.getVisibility() == View.VISIBLE){
				Toast.makeText(this, "请保存当前宝宝出生信息！",Toast.LENGTH_SHORT).show();
			}else{
				// Goes to MainActivity with a slide animation and finishes this screen, so it is
				// not left on the back stack.
				Intent returnMainActivity = new Intent(BabyInfoActivity.this,MainActivity.class);
				startActivity(returnMainActivity);
				overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
				finish();
			}
			break;
		case R.id.activity_baby_information_save_imageView:
			//在这里对数据进行合法性检测，然后进行保存修改
			SharedPreferences.Editor setEditor = this.appSettings.edit();
			// Gender is read again from the checked button so that the saved value matches what is
			// on screen. If no button is checked, this.gender keeps its previous value.
			if(this.babyInfo_gender_radioGroup.getCheckedRadioButtonId() == R.id.radio0){
				this.gender = GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male;
			}else if(this.babyInfo_gender_radioGroup.getCheckedRadioButtonId() == R.id.radio1){
				this.gender = GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_female;
			}
            String leagelInfo = this.IsLeagle(this.gender, this.name, this.Year, this.Month, this.Day, this.height, this.weight);
            if(leagelInfo.length() == 0){
            	setEditor.putString(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender, this.gender);
            	setEditor.putString(GrowthNoteAppDef.sharedpreferences_baby_infomation_name, this.name);
            	setEditor.putInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_year,this.Year);
            	setEditor.putInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_month,this.Month);
            	setEditor.putInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_day,this.Day);
            	setEditor.putFloat(GrowthNoteAppDef.sharedpreferences_baby_infomation_height, this.height);
            	setEditor.putFloat(GrowthNoteAppDef.sharedpreferences_baby_infomation_weight, this.weight);
            	// Hiding the save image marks the profile as saved, which lets the return handler
            	// leave.
            	this.imageSave.setVisibility(View.GONE);
            	Toast.makeText(this, "信息保存成功！", Toast.LENGTH_SHORT).show();
            }else{
            	Toast.makeText(this, leagelInfo, Toast.LENGTH_SHORT).show();
            }
            // Runs on both branches. After a failed check it commits an editor with no pending
            // changes.
            setEditor.commit();
			break;
		case R.id.activity_baby_information_name:
			// Commits an editor with no changes, so tapping the name row leaves the stored values
			// as they were.
			this.appSettings.edit().commit();
			break;
		case R.id.activity_baby_information_name_editText:
        	// The field opens with a hidden cursor. Tapping it shows the cursor and takes focus so
        	// the name can be typed.
        	this.babyInfo_name_edittext.setCursorVisible(true);// 显示光标  
        	this.babyInfo_name_edittext.setFocusable(true);  
        	this.babyInfo_name_edittext.setFocusableInTouchMode(true);  
        	this.babyInfo_name_edittext.requestFocus();// 获取焦点  
        	break;
		case R.id.activity_baby_information_birdthday:
			//显示birthday数据
			DisplayMetrics metric = new DisplayMetrics();
			// The picker is sized to two fifths of the display height. A 1920-pixel-high display
			// gives 768 pixels.
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int heightWindow     = metric.heightPixels;
			DatePicker birthdayPicker = new DatePicker(BabyInfoActivity.this);
			birthdayPicker.setCanceledOnTouchOutside(true);
			birthdayPicker.setUseWeight(true);
			birthdayPicker.setResetWhileWheel(false);
			birthdayPicker.setTitleText("日期选择");
			birthdayPicker.setCancelText("取消");
			birthdayPicker.setSubmitText("确认");
			birthdayPicker.setPadding(20);
			birthdayPicker.setTopBackgroundColor(getResources().getColor(R.color.picker_title_background));
			birthdayPicker.setTitleTextColor(getResources().getColor(R.color.picker_title_textcolor));
			birthdayPicker.setCancelTextColor(getResources().getColor(R.color.picker_title_textcolor));
			birthdayPicker.setSubmitTextColor(getResources().getColor(R.color.picker_title_textcolor));
			
			//设置字体大小
			birthdayPicker.setTitleTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			birthdayPicker.setTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			birthdayPicker.setCancelTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			birthdayPicker.setSubmitTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			
			birthdayPicker.setHeight((heightWindow*2)/5);
			Calendar currentCalendar = Calendar.getInstance();
			// Offers years from five before to five after the current year. A future date can be
			// picked here and is rejected only by IsLeagle when saving.
			birthdayPicker.setRangeStart(currentCalendar.get(Calendar.YEAR)-5, 1, 1);
			birthdayPicker.setRangeEnd(currentCalendar.get(Calendar.YEAR)+5, 12, 31);
			// Preselects the working birthday, which is 0, 0, 0 until a stored or picked date
			// exists.
			birthdayPicker.setSelectedItem(this.Year, this.Month, this.Day);
			birthdayPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
				@Override
				public void onDatePicked(String year, String month, String day) {
					// Set when any part differs from the working value, so that re-confirming the
					// same date does not show the save image.
					boolean flag = false;
					// A nonzero result from GrowthNoteAppDef.getIntegerFromString is used.
					// Otherwise the raw string goes through Integer.parseInt, which throws
					// NumberFormatException if it is not a plain integer. Month and day below
					// follow the same pattern.
					if (GrowthNoteAppDef.getIntegerFromString(year) != 0) {
						if (BabyInfoActivity.this.Year != GrowthNoteAppDef.getIntegerFromString(year)) {
							BabyInfoActivity.this.Year   = GrowthNoteAppDef.getIntegerFromString(year);
							flag = true;
						}
					}else{
						if (BabyInfoActivity.this.Year != Integer.parseInt(year)) {
							BabyInfoActivity.this.Year   = Integer.parseInt(year);
							flag = true;
						}
					}

					if (GrowthNoteAppDef.getIntegerFromString(month) != 0) {
						if (BabyInfoActivity.this.Month != GrowthNoteAppDef.getIntegerFromString(month)) {
							BabyInfoActivity.this.Month   = GrowthNoteAppDef.getIntegerFromString(month);
							flag = true;
						}
					}else{
						if (BabyInfoActivity.this.Month != Integer.parseInt(month)) {
							BabyInfoActivity.this.Month   = Integer.parseInt(month);
							flag = true;
						}
					}

					if (GrowthNoteAppDef.getIntegerFromString(day) != 0) {
						if (BabyInfoActivity.this.Day != GrowthNoteAppDef.getIntegerFromString(day)) {
							BabyInfoActivity.this.Day   = GrowthNoteAppDef.getIntegerFromString(day);
							flag = true;
						}
					}else{
						if (BabyInfoActivity.this.Day != Integer.parseInt(day)) {
							BabyInfoActivity.this.Day   = Integer.parseInt(day);
							flag = true;
						}
					}

					// The text is built from the picker's strings as given, not from the parsed
					// fields.
					BabyInfoActivity.this.babyInfo_birthday_textView.setText(year+"年"+month+"月"+day+"日");

					if (flag) {
						BabyInfoActivity.this.imageSave.setVisibility(View.VISIBLE);
					}
				}
			});
			birthdayPicker.setOnWheelListener(new DatePicker.OnWheelListener() {
				@Override
				public void onYearWheeled(int index, String year) {
				}
				
				@Override
				public void onMonthWheeled(int index, String month) {
				}
				
				@Override
				public void onDayWheeled(int index, String day) {
				}
			});
			birthdayPicker.show();
			break;
		case R.id.activity_baby_information_weight:
			//显示体重整数+小数 0.1精度
			final ArrayList<String> firstData = new ArrayList<>();
			final ArrayList<String> secondData = new ArrayList<>();
			for (int index = 0; index <=100; index++) {
				firstData.add(Integer.toString(index));
			}
			for (int index = 0; index <= 9; index++) {
				secondData.add(Integer.toString(index));
			}
			DisplayMetrics weightMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(weightMetrics);
			int weightHeight = weightMetrics.heightPixels;
			DoublePicker weightPicker = new DoublePicker(this,firstData,secondData);
			weightPicker.setDividerVisible(true);//显示分割线
			weightPicker.setCycleDisable(false);//允许循环滚动
			// The dialog always opens at 0.0, not at the current weight.
			weightPicker.setSelectedIndex(0, 0);

			//设置Title
			weightPicker.setTitleText("体重信息");
			weightPicker.setCancelText("取消");
			weightPicker.setSubmitText("确认");
			
			// The labels make the two wheels read as one decimal number followed by kg.
			weightPicker.setFirstLabel(null, ".");
			weightPicker.setSecondLabel(null, "kg");
			
			
			weightPicker.setTopBackgroundColor(getResources().getColor(R.color.picker_title_background));
			weightPicker.setTitleTextColor(getResources().getColor(R.color.picker_title_textcolor));
			weightPicker.setCancelTextColor(getResources().getColor(R.color.picker_title_textcolor));
			weightPicker.setSubmitTextColor(getResources().getColor(R.color.picker_title_textcolor));
			
			//设置字体大小
			weightPicker.setTitleTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			weightPicker.setTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			weightPicker.setCancelTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			weightPicker.setSubmitTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			
			weightPicker.setHeight((weightHeight*2)/5);
			
			weightPicker.setOnPickListener(new DoublePicker.OnPickListener() {
				
				@Override
				public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
					// Column indexes equal their values, so indexes 3 and 5 give "3.5", which
					// parses to 3.5f.
					String weightString =firstData.get(selectedFirstIndex) + "." + secondData.get(selectedSecondIndex);
					BabyInfoActivity.this.babyInfo_weight_textView.setText(weightString+"  kg");
					// The save image is shown only when the parsed value differs from the working
					// weight. Picking the same weight again only refreshes the text.
					if (BabyInfoActivity.this.weight != Float.parseFloat(weightString)) {
						BabyInfoActivity.this.weight = Float.parseFloat(weightString);
						BabyInfoActivity.this.imageSave.setVisibility(View.VISIBLE);
					}
				}
			});
			weightPicker.show();
			break;
		case R.id.activity_baby_information_height:
			//显示身高数据整数+小数 0.1精度
			final ArrayList<String> heightFirstData = new ArrayList<>();
			final ArrayList<String> heightSecondData = new ArrayList<>();
			for (int index = 0; index <= 150; index++) {
				heightFirstData.add(Integer.toString(index));
			}
			for (int index = 0; index <= 9; index++) {
				heightSecondData.add(Integer.toString(index));
			}
			DisplayMetrics heightMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(heightMetrics);
			// The dialog takes two fifths of the display height, the same as the other pickers.
			int heightScreenHeight = heightMetrics.heightPixels;
			DoublePicker heightPicker = new DoublePicker(this,heightFirstData,heightSecondData);
			heightPicker.setDividerVisible(true);//显示分割线
			heightPicker.setCycleDisable(false);//允许循环滚动
			// Like the weight picker, this always opens at 0.0 regardless of the stored height.
			heightPicker.setSelectedIndex(0, 0);
      		//设置Title
			heightPicker.setTitleText("身高信息");
			heightPicker.setCancelText("取消");
			heightPicker.setSubmitText("确认");
			
			heightPicker.setTopBackgroundColor(getResources().getColor(R.color.picker_title_background));
			heightPicker.setTitleTextColor(getResources().getColor(R.color.picker_title_textcolor));
			heightPicker.setCancelTextColor(getResources().getColor(R.color.picker_title_textcolor));
			heightPicker.setSubmitTextColor(getResources().getColor(R.color.picker_title_textcolor));
			
			
			//设置字体大小
			heightPicker.setTitleTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			heightPicker.setTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			heightPicker.setCancelTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			heightPicker.setSubmitTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			
			heightPicker.setHeight((heightScreenHeight*2)/5);
			
			heightPicker.setFirstLabel(null, ".");  
			heightPicker.setSecondLabel(null, "cm"); 
			
			heightPicker.setOnPickListener(new DoublePicker.OnPickListener() {
				
				@Override
				public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
					String heightString;
					// Indexes 75 and 3 give "75.3", which is shown as "75.3  cm" and parsed to
					// 75.3f.
					heightString = heightFirstData.get(selectedFirstIndex) + "." + heightSecondData.get(selectedSecondIndex);
					BabyInfoActivity.this.babyInfo_height_textView.setText(heightString+"  cm");
					// The save image is shown only when the parsed height changes the working
					// value.
					if (BabyInfoActivity.this.height != Float.parseFloat(heightString)) {
						BabyInfoActivity.this.height = Float.parseFloat(heightString);
						BabyInfoActivity.this.imageSave.setVisibility(View.VISIBLE);
					}
				}
			});
			heightPicker.show(); 

			break;
		// Other views routed here, such as the gender row and the radio group's own click, do
		// nothing.
		default:
			break;
		}
	}

	
}
