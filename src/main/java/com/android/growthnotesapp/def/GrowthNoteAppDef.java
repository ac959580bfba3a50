/*
 * Collects the app's shared constants: message strings, integer codes for the main activity kind,
 * graphic kind and record period, board view defaults, percentile levels, SharedPreferences keys
 * with defaults, and list item type codes. It also has one helper that turns a two-digit string
 * into a number. The only state is static fields. Some of these fields are public static but not
 * final, so any code can reassign them and every reader then sees the new value.
 */
package com.android.growthnotesapp.def;

/**
 * 此类定义了GrowthNoteBoardView界面及其子类  的  所  包 含  使 用 及所有自定义  数据
 *
 */
public class GrowthNoteAppDef 
{
//==========Results Definitions==========//
    public static final String Save_Suceffule = "信息保存成功！";
    public static final String BoardViewLinearLayoutNoRecordIndex_String = "无相关数据记录！";
//==========Errors Definitions==========//
    public static final String Leagle_Inf_Name = "姓名信息不合法;";
    public static final String Leagle_Inf_data = "日期信息不合法;";
    public static final String Leagle_Inf_Gender = "性别信息不合法;";
    public static final String Leagle_Inf_Birdthday = "生日信息不合法;";
    public static final String Leagle_Inf_Weight = "体重信息不合法;";
    public static final String Leagle_Inf_Height = "身高信息不合法;";
// ==========Constants Definitions==========//
    /* Main activity type Constants */
    public static final int KTypeOfMainActivity_Weight = 100 + 2;
    /**
     * Main activity codes run from 100 to 102, with height at 100 and weight at 102, which keeps
     * them apart from the graphic codes 0 to 2 and the record period codes 200 to 202.
     */
    public static final int KTypeOfMainActivity_Height = 100 + 0;
    public static final int KTypeOfMainActivity_Sponsor = 100 + 1;
    
    /* Graphic type Constants */
    public static final int KTypeOfGraphic_Board_View = 0;
    public static final int KTypeOfGraphic_Curve_View = 1;
    public static final int KTypeOfGraphic_List_View = 2;
// --------------Canvas Area Definitions--------------//
    public static final float GrowthNoteBoardExView_MinScaleValue_Default = 0;
    /**
     * Float defaults for the extended board view: a 0 to 100 scale with a scale count of 7 and the
     * current value starting at the minimum.
     */
    public static final float GrowthNoteBoardExView_MaxScaleValue_Default = 100;
    public static final float GrowthNoteBoardExView_CurrenValue_Default = 0;
    public static final float GrowthNoteBoardExView_ScaleCount_Default = 7;
    /*==========GrowthNoteBoardView area Definitions==========*/
     /* 第3百分位*/
    public static final float KWHORecordObjectLevel_third= 0.03f;
     /* 第15百分位*/
    public static final float KWHORecordObjectLevel_fifteenth= 0.15f;
     /* 到达中位数：50%*/
    public static final float KWHORecordObjectLevel_fiftieth= 0.5f;
     /* 第85百分位*/
    public static final float KWHORecordObjectLevel_eightfifth= 0.85f;
     /* 第97百分位*/
    public static final float KWHORecordObjectLevel_ninetyseventh= 0.97f;
    
    /*==========GrowthNoteBoardViewIndex area Definitions==========*/
    public static final int KTypeOfRecordPeriod_All = 200 + 2;
    public static final int KTypeOfRecordPeriod_Year = 200 + 1;
    public static final int KTypeOfRecordPeriod_Month = 200 + 0;
    /*==========SharedPreferences area Definitions==========*/
    public static String sharedpreferences_baby_infomation     = 
            "baby_infomation";
    
    /**
     * The gender entries that follow pair a key with two possible values that are held as display
     * text rather than as numeric codes.
     */
    public static String sharedpreferences_baby_infomation_name = 
            "baby_infomation_name";
    
    public static String sharedpreferences_baby_infomation_gender = 
            "baby_infomation_gender";
    public static String sharedpreferences_baby_infomation_gender_male = 
            "男性";
    public static String sharedpreferences_baby_infomation_gender_female= 
            "女性";
    
    /**
     * The birthday is split into separate year, month and day keys that share one prefix.
     */
    public static String sharedpreferences_baby_infomation_birdthday= 
            "baby_infomation_birdthday";
    public static String sharedpreferences_baby_infomation_birdthday_year= 
            "baby_infomation_birdthday_year";
    public static String sharedpreferences_baby_infomation_birdthday_month= 
            "baby_infomation_birdthday_month";
    public static String sharedpreferences_baby_infomation_birdthday_day= 
            "baby_infomation_birdthday_day";
    
    public static String sharedpreferences_baby_infomation_weight = 
            "baby_infomation_weight";
    public static float sharedpreferences_baby_infomation_weight_default = 
            0;
    
    public static String sharedpreferences_baby_infomation_height = 
            "baby_infomation_height";
    public static float sharedpreferences_baby_infomation_height_default = 
            0;
    /**
     * These keys are named for the graphic, main activity and record period selections, which have
     * their int code groups defined above.
     */
    public static String sharedpreferences_baby_infomation_type_of_graphic = 
            "type_of_graphic";

    public static String sharedpreferences_baby_infomation_type_of_main_activity = 
            "type_of_main_activity";
    
    public static String sharedpreferences_baby_infomation_type_of_record_period = 
            "type_of_record_period";
    
    /**
     * Maps only the exact strings "01" through "09" to 1 through 9 by comparing against each one
     * in turn. Any other input, such as "1" or "10", returns 0, and null throws a
     * NullPointerException at the first equals call. For example, "07" fails six comparisons and
     * then sets index to 7.
     */
    public static int getIntegerFromString(final String aIntegerString) 
    {
        int index = 0; 
        if (aIntegerString.equals("01")) 
        {
            index = 1;
        } 
        else if(aIntegerString.equals("02"))
        {
            index = 2;
        }
        else if(aIntegerString.equals("03"))
        {
            index = 3;
        }
        else if(aIntegerString.equals("04"))
        {
            index = 4;
        } 
        else if(aIntegerString.equals("05"))
        {
            index = 5;
        }
        else if(aIntegerString.equals("06"))
        {
            index = 6;
        }
        else if(aIntegerString.equals("07"))
        {
            index = 7;
        }
        else if(aIntegerString.equals("08"))
        {
            index = 8;
        } 
        else if(aIntegerString.equals("09"))
        {
            index = 9;
        }
        
        return index;
    }
    
    /**
     * Unlike the float board defaults above, these are ints except for the two angles, and the
     * scale count here is 5 rather than 7.
     */
    public static float growthnoteboardview_mStartAngle_Default = 145;
    public static float growthnoteboardview_mSweepAngle_Default = 250;
    public static int growthnoteboardview_mScaleCount_Default = 5;
    public static int growthnoteboardview_mMinScaleValue_Default = 0;
    public static int growthnoteboardview_mMaxScaleValue_Default = 100;
    public static int growthnoteboardview_mCurrenValue_Default = 0;
    public static int growthnoteboardview_mAngleOfPointer_Default = 4;
    
    /**
     * Direction flag for index-based record lookups, 0 or 1; any other value matches neither.
     */
    public static int Growthnotesappdatebase_GetRecordObjectByIndex_Farward = 0;
    public static int Growthnotesappdatebase_GetRecordObjectByIndex_Afterwards = 1;
    
    /**
     * The list item adapter compares against these type codes to choose kg or cm; an object built
     * with any other code shows only its date.
     */
    public static int KListViewNumberTypeOfWeight = 1;
    public static int KListViewNumberTypeOfHeight = 2;
}
