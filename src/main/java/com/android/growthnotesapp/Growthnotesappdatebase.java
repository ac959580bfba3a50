/*
 * Wraps one SQLite database file that holds four reference tables, for girls' and boys' weight and
 * height, and one table of the child's own measurements. OpenOrCreateDb must run first, through
 * itself or the Growthnotesappdatebase method. It opens the file into the single shared handle and
 * makes sure all five tables exist. InitWHOTables then fills the reference tables from CSV, but
 * only when the boys weight table is empty. Reference queries turn cursor rows into
 * WHORecordObject values and sort them into the five level lists of WHORecordListObject. Record
 * queries build RecordObject values and attach the name and gender read from appSettings, so
 * SetSharedPreferences must be called before any of them.
 */
package com.android.growthnotesapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.android.growthnotesapp.def.GrowthNoteAppDef;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class Growthnotesappdatebase 
{
	//资料库档名称
	private static String GrowthnotesappdatebaseName="growthnotes.db";
	//资料库路径
	private static String Growthnotesappdatebase_Path="/data/data/com.android.growthnotesapp/databases/";
	//开启资料库
	private SQLiteDatabase growthnotesappdatebase;
	//资料表WHO标准生长资料
	private final String WHO_TABLE_GIRLS_WEIGHT="who_table_girls_weight";
	private final String WHO_TABLE_GIRLS_HEIGHT="who_table_girls_height";
	private final String WHO_TABLE_BOYS_WEIGHT="who_table_boys_weight";	
	private final String WHO_TABLE_BOYS_HEIGHT="who_table_boys_height";
	/**
	 * Holds the child's measurements, one row per entry with year, month, day, height and weight,
	 * keyed by table_index.
	 */
	private final String TABLE_RECORD="table_record";
	//资料表WHO标准生长资料内容 
	//女童体重
	private final String WHO_TABLE_GIRLS_WEIGHT_VALUE="who_girls_weight_value";
	private final String WHO_TABLE_GIRLS_WEIGHT_DATE="who_girls_weight_date";
	private final String WHO_TABLE_GIRLS_WEIGHT_LEVEL="who_girls_weight_level";	
	//女童身高   
	private final String WHO_TABLE_GIRLS_HEIGHT_VALUE="who_girls_height_value";
	private final String WHO_TABLE_GIRLS_HEIGHT_DATE="who_girls_height_date";
	private final String WHO_TABLE_GIRLS_HEIGHT_LEVEL="who_girls_height_level";
	//男童体重
	private final String WHO_TABLE_BOYS_WEIGHT_VALUE="who_boys_weight_value";
	private final String WHO_TABLE_BOYS_WEIGHT_DATE="who_boys_weight_date";
	private final String WHO_TABLE_BOYS_WEIGHT_LEVEL="who_boys_weight_level";
	//男童身高	
	private final String WHO_TABLE_BOYS_HEIGHT_VALUE="who_boys_height_value";
	private final String WHO_TABLE_BOYS_HEIGHT_DATE="who_boys_height_date";
	private final String WHO_TABLE_BOYS_HEIGHT_LEVEL="who_boys_height_level";
	/**
	 * Primary-key column of all five tables. In table_record it is the handle that the index
	 * lookups, ModifyRecord and DeleteRecordFromDatebase use to address a row.
	 */
	private final String TABLE_INDEX="table_index";
	private final String RECORD_NAME="record_name";
	private final String RECORD_GENDER="record_gender";
	private final String RECORD_YEAR="record_date_year";
	private final String RECORD_MONTH="record_date_month";
	private final String RECORD_DAY="record_date_day";
	private final String RECORD_HEIGHT="record_height";
	private final String RECORD_WEIGHT="record_weight";
	
	/**
	 * Supplies the name and gender stamped onto every RecordObject. Each record getter reads it on
	 * every call, so it must be set before the first such call.
	 */
	private SharedPreferences appSettings;
	//指令 , 建立资料表
	private String CREATE_WHO_TABLE_GIRLS_WEIGHT_IF_NOT_EXISTS="create table if not exists who_table_girls_weight"
			+" (table_index integer primary key,who_girls_weight_value Float,who_girls_weight_date Integer,who_girls_weight_level Float)";	
	
	/**
	 * Each reference table has one row per age and level pair: value is the measurement, date is
	 * the integer age key that lookups match exactly, and level is one of the five level constants
	 * stored as a float.
	 */
	private String CREATE_WHO_TABLE_GIRLS_HEIGHT_IF_NOT_EXISTS="CREATE TABLE IF NOT EXISTS who_table_girls_height"
			+"(table_index INTEGER PRIMARY KEY,who_girls_height_value Float,who_girls_height_date Integer,who_girls_height_level Float)";		
	
	private String CREATE_WHO_TABLE_BOYS_WEIGHT_IF_NOT_EXISTS="CREATE TABLE IF NOT EXISTS who_table_boys_weight"
			+"(table_index INTEGER PRIMARY KEY,who_boys_weight_value Float,who_boys_weight_date Integer,who_boys_weight_level Float)";		
	
	private String CREATE_WHO_TABLE_BOYS_HEIGHT_IF_NOT_EXISTS="CREATE TABLE IF NOT EXISTS who_table_boys_height"
			+"(table_index INTEGER PRIMARY KEY,who_boys_height_value Float,who_boys_height_date Integer,who_boys_height_level Float)";			
	
	/**
	 * table_record has no name or gender column; both come from appSettings when rows are read.
	 * Because table_index is INTEGER PRIMARY KEY, SQLite assigns it on insert when
	 * AddRecordToDatebase leaves it out.
	 */
	private String CREATE_TABLE_RECORD_IF_NOT_EXISTS="CREATE TABLE IF NOT EXISTS table_record"
			+"(table_index INTEGER PRIMARY KEY,record_date_year Integer,record_date_month Integer,record_date_day Integer"
			+",record_height Float,record_weight Float)";				
	
	//删除资料表
	private String DROP_WHO_TABLE_GIRLS_WEIGHT="DROP TABLE who_table_girls_weight";	
	private String DROP_WHO_TABLE_GIRLS_HEIGHT="DROP TABLE who_table_girls_height";
	private String DROP_WHO_TABLE_BOYS_WEIGHT="DROP TABLE who_table_boys_weight";
	private String DROP_WHO_TABLE_BOYS_HEIGHT="DROP TABLE who_table_boys_height";
	private String DROP_TABLE_RECORD="DROP TABLE table_record";
	
	
	/**
	 * Opens or creates the database by delegating to OpenOrCreateDb. The Activity argument is not
	 * read.
	 */
	public void Growthnotesappdatebase(Activity mActivity)
	{
		OpenOrCreateDb();
	}
	
	/**
	 * Keeps the preferences object whose name and gender values every record getter reads at call
	 * time.
	 */
	public void SetSharedPreferences(SharedPreferences AppSettings)
	{
		appSettings=AppSettings;
	}

	
	//开启或建立资料库
	public void OpenOrCreateDb()
	{
		// Creates the databases directory when it is absent so that openOrCreateDatabase can
		// create the file. mkdirs just returns false when the directory already exists.
		new File(Growthnotesappdatebase_Path).mkdirs();
		// Opens the file at this fixed absolute path with no cursor factory. The handle replaces
		// any earlier one in the field and stays open until CloseDb.
		growthnotesappdatebase = SQLiteDatabase.openOrCreateDatabase(Growthnotesappdatebase_Path+GrowthnotesappdatebaseName,null);
        // IF NOT EXISTS makes these five statements do nothing on later opens, so rows already
        // stored survive every call.
        growthnotesappdatebase.execSQL(CREATE_WHO_TABLE_GIRLS_WEIGHT_IF_NOT_EXISTS);
        growthnotesappdatebase.execSQL(CREATE_WHO_TABLE_GIRLS_HEIGHT_IF_NOT_EXISTS);
        growthnotesappdatebase.execSQL(CREATE_WHO_TABLE_BOYS_WEIGHT_IF_NOT_EXISTS);
        growthnotesappdatebase.execSQL(CREATE_WHO_TABLE_BOYS_HEIGHT_IF_NOT_EXISTS);
        growthnotesappdatebase.execSQL(CREATE_TABLE_RECORD_IF_NOT_EXISTS);
	}
	
	//WHO资料表为空时，由CSV资料填入 , 每行 : 资料表名称,月龄,第3、15、50、85、97百分位的值
	public void InitWHOTables(InputStream whoData)
	{
		// Reads the CSV as UTF-8 text one line at a time. Closing this Scanner also closes
		// whoData, and that happens on both the early-return path and the normal path.
		Scanner scanner=new Scanner(whoData,"UTF-8");
		// Only the boys weight table is checked. If it holds any row, the whole load is skipped,
		// so the CSV is applied at most once as long as it fills that table.
		if(DatabaseUtils.queryNumEntries(growthnotesappdatebase, WHO_TABLE_BOYS_WEIGHT)>0)
		{
			scanner.close();
			return;
		}
		// Maps each line's value columns to levels by position: fields[2] gets levels[0],
		// fields[3] gets levels[1], and so on up to fields[6] with levels[4].
		float[] levels={GrowthNoteAppDef.KWHORecordObjectLevel_third,GrowthNoteAppDef.KWHORecordObjectLevel_fifteenth,
				GrowthNoteAppDef.KWHORecordObjectLevel_fiftieth,GrowthNoteAppDef.KWHORecordObjectLevel_eightfifth,
				GrowthNoteAppDef.KWHORecordObjectLevel_ninetyseventh};
		// All inserts share one transaction. If any line throws, endTransaction rolls back every
		// row, the boys weight table stays empty, and the next call tries the whole load again.
		growthnotesappdatebase.beginTransaction();
		try
		{
			while(scanner.hasNextLine())
			{
				// A line with fewer than seven fields throws ArrayIndexOutOfBoundsException, and a
				// field that is not a number throws NumberFormatException. Either one ends the
				// load without committing.
				String[] fields=scanner.nextLine().split(",");
				//栏位名字去掉资料表名称中的table , 如who_table_boys_weight的who_boys_weight_value
				String column=fields[0].replace("_table","");
				for(int c=0;c<levels.length;c++)
				{
					// Each CSV line becomes five rows. For example, the line
					// "who_table_boys_weight,6,a,b,c,d,e" inserts values a through e into
					// who_table_boys_weight, each with date 6 and the level at its position.
					// fields[0] is placed into the SQL text unchanged as the table name.
					growthnotesappdatebase.execSQL("insert into "+fields[0]+" ("+column+"_value,"+column+"_date,"+column+"_level) values(?,?,?)",
							new Object[]{Double.valueOf(fields[c+2]),Integer.valueOf(fields[1]),levels[c]});
				}
			}
			// Marked successful only after the last line, so endTransaction either commits every
			// row or none.
			growthnotesappdatebase.setTransactionSuccessful();
		}
		finally
		{
			// Runs whether or not an insert threw. Any exception still reaches the caller once the
			// transaction is ended and the stream is closed.
			growthnotesappdatebase.endTransaction();
			scanner.close();
		}
	}
	
	//关闭资料库
	public void CloseDb()
	{
		// After this call, queries on the handle throw IllegalStateException until OpenOrCreateDb
		// assigns a new one.
		growthnotesappdatebase.close();
	}
		
	
    //根据时间、中线单位日期、资料表取得资料内容
	public WHORecordListObject getWHORecordListObjectByDate(int searchDate,String tableName)
	{
		// Collects every row of one reference table whose date equals searchDate and sorts each
		// row into the list for its level. A name that is not one of the four reference tables
		// returns null. No matching rows returns an object whose five lists are empty.
		WHORecordListObject objList = new WHORecordListObject();		
		//资料库搜寻语法
		String selectSQL="";
		//栏位名字
		String DATE="";
		String VALUE="";
		String LEVEL="";
		//判断资料表名称
		if(tableName.equals(WHO_TABLE_GIRLS_WEIGHT))
		{
			// Each branch sets the query and the three column names that are later looked up in
			// the cursor, so table and columns always match. tableName must equal a constant
			// exactly, including case.
			selectSQL="SELECT * FROM "+WHO_TABLE_GIRLS_WEIGHT+" where "+WHO_TABLE_GIRLS_WEIGHT_DATE+"="+Integer.toString(searchDate);
			DATE=WHO_TABLE_GIRLS_WEIGHT_DATE;
			VALUE=WHO_TABLE_GIRLS_WEIGHT_VALUE;
			LEVEL=WHO_TABLE_GIRLS_WEIGHT_LEVEL;
		}
		else
		if(tableName.equals(WHO_TABLE_GIRLS_HEIGHT))
		{
			selectSQL="SELECT * FROM "+WHO_TABLE_GIRLS_HEIGHT+" where "+WHO_TABLE_GIRLS_HEIGHT_DATE+"="+Integer.toString(searchDate);		
			DATE=WHO_TABLE_GIRLS_HEIGHT_DATE;
			VALUE=WHO_TABLE_GIRLS_HEIGHT_VALUE;
			LEVEL=WHO_TABLE_GIRLS_HEIGHT_LEVEL;
		}
		else
		if(tableName.equals(WHO_TABLE_BOYS_WEIGHT))
		{
			selectSQL="SELECT * FROM "+WHO_TABLE_BOYS_WEIGHT+" where "+WHO_TABLE_BOYS_WEIGHT_DATE+"="+Integer.toString(searchDate);			
			DATE=WHO_TABLE_BOYS_WEIGHT_DATE;
			VALUE=WHO_TABLE_BOYS_WEIGHT_VALUE;
			LEVEL=WHO_TABLE_BOYS_WEIGHT_LEVEL;
		}
		else
		if(tableName.equals(WHO_TABLE_BOYS_HEIGHT))
		{
			selectSQL="SELECT * FROM "+WHO_TABLE_BOYS_HEIGHT+" where "+WHO_TABLE_BOYS_HEIGHT_DATE+"="+Integer.toString(searchDate);		
			DATE=WHO_TABLE_BOYS_HEIGHT_DATE;
			VALUE=WHO_TABLE_BOYS_HEIGHT_VALUE;
			LEVEL=WHO_TABLE_BOYS_HEIGHT_LEVEL;
		}
		else{
			// Any other name, table_record included, ends here before a query runs.
			return null;
		}
		//搜寻内容放入Cursor 
		Cursor cursor=growthnotesappdatebase.rawQuery(selectSQL, null);	
		int date=0;
		float value=0;
		float level=0;
		int ColumnIndex=0;
		//遍历内容 每个level一笔
		if(cursor.moveToFirst())
		{
			do
			{
				//取得日期
				ColumnIndex=cursor.getColumnIndex(DATE);
				date=cursor.getInt(ColumnIndex);
				
				//取得数值
				ColumnIndex=cursor.getColumnIndex(VALUE);
				value=cursor.getFloat(ColumnIndex);
				
				//取得级距
				ColumnIndex=cursor.getColumnIndex(LEVEL);
				level=cursor.getFloat(ColumnIndex);
				//建立一个生长纪录物件
				WHORecordObject obj = new WHORecordObject(level,value,date);
				
				// Rows are routed by exact float equality against the same constants InitWHOTables
				// stored. A row whose level equals none of them is read and then dropped without
				// error.
				if(level==GrowthNoteAppDef.KWHORecordObjectLevel_third)
				{
					//放入对应的WHORecordObjectList
					objList.level_third.add(obj);
				}
				else 
				if(level==GrowthNoteAppDef.KWHORecordObjectLevel_fifteenth)
				{
					objList.level_fifteenth.add(obj);
				}
				else
				if(level==GrowthNoteAppDef.KWHORecordObjectLevel_fiftieth)
				{
					objList.level_fiftieth.add(obj);
				}
				else
				if(level==GrowthNoteAppDef.KWHORecordObjectLevel_eightfifth)
				{
					objList.level_eightfifth.add(obj);
				}
				else
				if(level==GrowthNoteAppDef.KWHORecordObjectLevel_ninetyseventh)
				{
					objList.level_ninetyseventh.add(obj);
				}
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		return objList;
	}	
	
	
	//根据时间、中线单位日期、资料表取得资料内容
	public WHORecordObject getWHORecordObjectByDate(int searchDate,String tableName)
	{
		// Returns only the first matching row as one WHORecordObject. It returns null for an
		// unknown table or when no row has that date. There is no ORDER BY, so which level's row
		// comes first is left to SQLite.
		WHORecordObject rtnObj = null;
		//资料库搜寻语法
		String selectSQL="";
		//栏位名字
		String DATE="";
		String VALUE="";
		String LEVEL="";
		//判断资料表名称
		if(tableName.equals(WHO_TABLE_GIRLS_WEIGHT))
		{
			selectSQL="SELECT * FROM "+WHO_TABLE_GIRLS_WEIGHT+" where "+WHO_TABLE_GIRLS_WEIGHT_DATE+"="+Integer.toString(searchDate);
			DATE=WHO_TABLE_GIRLS_WEIGHT_DATE;
			VALUE=WHO_TABLE_GIRLS_WEIGHT_VALUE;
			LEVEL=WHO_TABLE_GIRLS_WEIGHT_LEVEL;
		}
		else
		if(tableName.equals(WHO_TABLE_GIRLS_HEIGHT))
		{
			selectSQL="SELECT * FROM "+WHO_TABLE_GIRLS_HEIGHT+" where "+WHO_TABLE_GIRLS_HEIGHT_DATE+"="+Integer.toString(searchDate);		
			DATE=WHO_TABLE_GIRLS_HEIGHT_DATE;
			VALUE=WHO_TABLE_GIRLS_HEIGHT_VALUE;
			LEVEL=WHO_TABLE_GIRLS_HEIGHT_LEVEL;
		}
		else
		if(tableName.equals(WHO_TABLE_BOYS_WEIGHT))
		{
			selectSQL="SELECT * FROM "+WHO_TABLE_BOYS_WEIGHT+" where "+WHO_TABLE_BOYS_WEIGHT_DATE+"="+Integer.toString(searchDate);			
			DATE=WHO_TABLE_BOYS_WEIGHT_DATE;
			VALUE=WHO_TABLE_BOYS_WEIGHT_VALUE;
			LEVEL=WHO_TABLE_BOYS_WEIGHT_LEVEL;
		}
		else
		if(tableName.equals(WHO_TABLE_BOYS_HEIGHT))
		{
			selectSQL="SELECT * FROM "+WHO_TABLE_BOYS_HEIGHT+" where "+WHO_TABLE_BOYS_HEIGHT_DATE+"="+Integer.toString(searchDate);		
			DATE=WHO_TABLE_BOYS_HEIGHT_DATE;
			VALUE=WHO_TABLE_BOYS_HEIGHT_VALUE;
			LEVEL=WHO_TABLE_BOYS_HEIGHT_LEVEL;
		}
		else{
			return rtnObj;
		}
		//搜寻内容放入Cursor 
		Cursor cursor=growthnotesappdatebase.rawQuery(selectSQL, null);	
		int date=0;
		float value=0;
		float level=0;
		int ColumnIndex=0;
		//只取第一笔
		if(cursor != null)
		{
			if(cursor.moveToFirst()==true)
			{
				//取得日期
				ColumnIndex=cursor.getColumnIndex(DATE);
				date=cursor.getInt(ColumnIndex);
					
				//取得数值
				ColumnIndex=cursor.getColumnIndex(VALUE);
				value=cursor.getFloat(ColumnIndex);
					
				//取得级距
				ColumnIndex=cursor.getColumnIndex(LEVEL);
				level=cursor.getFloat(ColumnIndex);
					
				// Built only when a row exists; otherwise rtnObj keeps its null.
				rtnObj=new WHORecordObject(level,value,date);
			}
		}
			
		cursor.close();
		return rtnObj;
	}	
   
	//根据时间区间、中线单位日期、资料表取得资料内容
	public ArrayList<WHORecordListObject> getWHORecordObjectByInterval(int startDate,int endDate,String tableName)
	{
		// Runs one query per date from startDate to endDate inclusive and adds one
		// WHORecordListObject per date. For example, startDate 0 and endDate 2 run three queries,
		// for dates 0, 1 and 2. If startDate is greater than endDate, the loop never runs and the
		// list is empty. An unknown table returns null.
		ArrayList<WHORecordListObject> objList = new ArrayList<WHORecordListObject>();		
		//资料库搜寻语法
		String selectSQL="";
		//栏位名字
		String DATE="";
		String VALUE="";
		String LEVEL="";
		//判断资料表名称
		if(tableName.equals(WHO_TABLE_GIRLS_WEIGHT))
		{
			// The WHERE clause is left open here; the loop appends the date condition to it for
			// each query.
			selectSQL="SELECT * FROM "+WHO_TABLE_GIRLS_WEIGHT+" where ";
			DATE=WHO_TABLE_GIRLS_WEIGHT_DATE;
			VALUE=WHO_TABLE_GIRLS_WEIGHT_VALUE;
			LEVEL=WHO_TABLE_GIRLS_WEIGHT_LEVEL;
		}
		else
		if(tableName.equals(WHO_TABLE_GIRLS_HEIGHT))
		{
			selectSQL="SELECT * FROM "+WHO_TABLE_GIRLS_HEIGHT+" where ";		
			DATE=WHO_TABLE_GIRLS_HEIGHT_DATE;
			VALUE=WHO_TABLE_GIRLS_HEIGHT_VALUE;
			LEVEL=WHO_TABLE_GIRLS_HEIGHT_LEVEL;
		}
		else
		if(tableName.equals(WHO_TABLE_BOYS_WEIGHT))
		{
			selectSQL="SELECT * FROM "+WHO_TABLE_BOYS_WEIGHT+" where ";			
			DATE=WHO_TABLE_BOYS_WEIGHT_DATE;
			VALUE=WHO_TABLE_BOYS_WEIGHT_VALUE;
			LEVEL=WHO_TABLE_BOYS_WEIGHT_LEVEL;
		}
		else
		if(tableName.equals(WHO_TABLE_BOYS_HEIGHT))
		{
			selectSQL="SELECT * FROM "+WHO_TABLE_BOYS_HEIGHT+" where ";		
			DATE=WHO_TABLE_BOYS_HEIGHT_DATE;
			VALUE=WHO_TABLE_BOYS_HEIGHT_VALUE;
			LEVEL=WHO_TABLE_BOYS_HEIGHT_LEVEL;
		}
		else{
			return null;
		}

		for(int c=startDate;c<=endDate;c++)
		{
			//搜寻内容放入Cursor 
			Cursor cursor=growthnotesappdatebase.rawQuery(selectSQL+DATE+"="+Integer.toString(c), null);				
			//存放结果清单
			WHORecordListObject listObj=new WHORecordListObject();
			//取值暂存用
			int date=0;
			float value=0;
			float level=0;
			int ColumnIndex=0;
			//遍历内容 每个level一笔
			if(cursor != null)
			{
				if(cursor.moveToFirst()==true)
				{
					do {
						//取得日期
						ColumnIndex=cursor.getColumnIndex(DATE);
						date=cursor.getInt(ColumnIndex);
						
						//取得数值
						ColumnIndex=cursor.getColumnIndex(VALUE);
						value=cursor.getFloat(ColumnIndex);
						
						//取得级距
						ColumnIndex=cursor.getColumnIndex(LEVEL);
						level=cursor.getFloat(ColumnIndex);
						//建立一个生长纪录物件
						WHORecordObject obj = new WHORecordObject(level,value,date);
						
						if(level==GrowthNoteAppDef.KWHORecordObjectLevel_third)
						{
							//放入对应的WHORecordObjectList
							listObj.level_third.add(obj);
						}
						else 
						if(level==GrowthNoteAppDef.KWHORecordObjectLevel_fifteenth)
						{
							listObj.level_fifteenth.add(obj);
						}
						else
						if(level==GrowthNoteAppDef.KWHORecordObjectLevel_fiftieth)
						{
							listObj.level_fiftieth.add(obj);
						}
						else
						if(level==GrowthNoteAppDef.KWHORecordObjectLevel_eightfifth)
						{
							listObj.level_eightfifth.add(obj);
						}
						else
						if(level==GrowthNoteAppDef.KWHORecordObjectLevel_ninetyseventh)
						{
							listObj.level_ninetyseventh.add(obj);
						}
					}
					while(cursor.moveToNext());
				}
			}	
			//关闭Cursor
			if(cursor != null)
			{
				cursor.close();
			}
			//都有资料时存入回传物件
			if(listObj.level_third.size()>0
					&& listObj.level_fifteenth.size()>0
					&& listObj.level_fiftieth.size()>0
					&& listObj.level_eightfifth.size()>0
					&& listObj.level_ninetyseventh.size()>0 )
			{
				objList.add(listObj);
			}
		}
		return objList;
	}		

	
	public ArrayList<WHORecordListObject> getWHORecordObjectByInterval_copy(int startDate,int endDate,String tableName)
	{
		// Runs one inclusive range query instead of one query per date. Each row becomes its own
		// WHORecordListObject with at most one non-empty list, so a date with five levels gives
		// five entries. No ORDER BY is given, so entries follow SQLite's row order.
		ArrayList<WHORecordListObject> objList = new ArrayList<WHORecordListObject>();		
		//资料库搜寻语法
		String selectSQL="";
		//栏位名字
		String DATE="";
		String VALUE="";
		String LEVEL="";
		//判断资料表名称
		if(tableName.equals(WHO_TABLE_GIRLS_WEIGHT))
		{
			// Both ends are inclusive through >= and <=. For example, startDate 3 and endDate 5
			// match dates 3, 4 and 5.
			selectSQL="SELECT * FROM "+WHO_TABLE_GIRLS_WEIGHT+" where "+WHO_TABLE_GIRLS_WEIGHT_DATE+">="+Integer.toString(startDate)
					+" And "+WHO_TABLE_GIRLS_WEIGHT_DATE+"<="+Integer.toString(endDate);
			DATE=WHO_TABLE_GIRLS_WEIGHT_DATE;
			VALUE=WHO_TABLE_GIRLS_WEIGHT_VALUE;
			LEVEL=WHO_TABLE_GIRLS_WEIGHT_LEVEL;
		}
		else
		if(tableName.equals(WHO_TABLE_GIRLS_HEIGHT))
		{
			selectSQL="SELECT * FROM "+WHO_TABLE_GIRLS_HEIGHT+" where "+WHO_TABLE_GIRLS_HEIGHT_DATE+">="+Integer.toString(startDate)
					+" And "+WHO_TABLE_GIRLS_HEIGHT_DATE+"<="+Integer.toString(endDate);		
			DATE=WHO_TABLE_GIRLS_HEIGHT_DATE;
			VALUE=WHO_TABLE_GIRLS_HEIGHT_VALUE;
			LEVEL=WHO_TABLE_GIRLS_HEIGHT_LEVEL;
		}
		else
		if(tableName.equals(WHO_TABLE_BOYS_WEIGHT))
		{
			selectSQL="SELECT * FROM "+WHO_TABLE_BOYS_WEIGHT+" where "+WHO_TABLE_BOYS_WEIGHT_DATE+">="+Integer.toString(startDate)
					+" And "+WHO_TABLE_BOYS_WEIGHT_DATE+"<="+Integer.toString(endDate);			
			DATE=WHO_TABLE_BOYS_WEIGHT_DATE;
			VALUE=WHO_TABLE_BOYS_WEIGHT_VALUE;
			LEVEL=WHO_TABLE_BOYS_WEIGHT_LEVEL;
		}
		else
		if(tableName.equals(WHO_TABLE_BOYS_HEIGHT))
		{
			selectSQL="SELECT * FROM "+WHO_TABLE_BOYS_HEIGHT+" where "+WHO_TABLE_BOYS_HEIGHT_DATE+">="+Integer.toString(startDate)
					+" And "+WHO_TABLE_BOYS_HEIGHT_DATE+"<="+Integer.toString(endDate);		
			DATE=WHO_TABLE_BOYS_HEIGHT_DATE;
			VALUE=WHO_TABLE_BOYS_HEIGHT_VALUE;
			LEVEL=WHO_TABLE_BOYS_HEIGHT_LEVEL;
		}
		else{
			return null;
		}
		//搜寻内容放入Cursor 
		Cursor cursor=growthnotesappdatebase.rawQuery(selectSQL, null);	
		//取值暂存
		int date=0;
		float value=0;
		float level=0;
		int ColumnIndex=0;
		//遍历内容 每笔放入一个WHORecordListObject
		if(cursor == null)
		{
			objList=null;
		}
		else
		if(cursor.moveToFirst()==true)
		{
			do {
				//取得日期
				ColumnIndex=cursor.getColumnIndex(DATE);
				date=cursor.getInt(ColumnIndex);
				
				//取得数值
				ColumnIndex=cursor.getColumnIndex(VALUE);
				value=cursor.getFloat(ColumnIndex);
				
				//取得级距
				ColumnIndex=cursor.getColumnIndex(LEVEL);
				level=cursor.getFloat(ColumnIndex);
				
				//建立一个生长纪录物件
				WHORecordObject obj = new WHORecordObject(level,value,date);
				// A fresh object is made for each row, so rows sharing a date are never merged
				// here.
				WHORecordListObject listObj=new WHORecordListObject();
				
				if(level==GrowthNoteAppDef.KWHORecordObjectLevel_third)
				{
					//放入对应的WHORecordObjectList
					listObj.level_third.add(obj);
				}
				else 
				if(level==GrowthNoteAppDef.KWHORecordObjectLevel_fifteenth)
				{
					listObj.level_fifteenth.add(obj);
				}
				else
				if(level==GrowthNoteAppDef.KWHORecordObjectLevel_fiftieth)
				{
					listObj.level_fiftieth.add(obj);
				}
				else
				if(level==GrowthNoteAppDef.KWHORecordObjectLevel_eightfifth)
				{
					listObj.level_eightfifth.add(obj);
				}
				else
				if(level==GrowthNoteAppDef.KWHORecordObjectLevel_ninetyseventh)
				{
					listObj.level_ninetyseventh.add(obj);
				}	
				// Added even when the level matched no constant; that entry then has five empty
				// lists.
				objList.add(listObj);
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		return objList;
	}		
	
	
	public ArrayList<RecordObject> getRecordObjectByYear(int year)
	{
		// Returns every table_record row whose year equals the argument, in SQLite's row order. A
		// year with no rows gives an empty list.
		ArrayList<RecordObject> objList = new ArrayList<RecordObject>();		
		//宝宝资料		
		String name=appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_name,"");	
		
		String gender=appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender
				,GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male);
		
		//资料库搜寻语法
		String selectSQL="";
	
		selectSQL="SELECT * FROM "+TABLE_RECORD+" where "+RECORD_YEAR+"="+Integer.toString(year);
	
		//搜寻内容放入Cursor 
		Cursor cursor=growthnotesappdatebase.rawQuery(selectSQL, null);					
		
		//取值暂存
		RecordObject obj=null;
		
		// Placeholders overwritten for each row; -1 is never returned because every row has a
		// table_index.
		int index=-1;
		int year_record=0;
		int month=0;
		int day=0;
		float height=0;
		float weight=0;
		
		int ColumnIndex=0;
		//遍历内容 每笔纪录一个物件
		if(cursor == null)
		{
			objList=null;
		}
		else
		if(cursor.moveToFirst()==true)
		{
			do {
				
				//取得索引
				ColumnIndex=cursor.getColumnIndex(TABLE_INDEX);
				index=cursor.getInt(ColumnIndex);
				
				//取得日期年
				ColumnIndex=cursor.getColumnIndex(RECORD_YEAR);
				year_record=cursor.getInt(ColumnIndex);
						
				//取得日期月
				ColumnIndex=cursor.getColumnIndex(RECORD_MONTH);
				month=cursor.getInt(ColumnIndex);

				//取得日期日
				ColumnIndex=cursor.getColumnIndex(RECORD_DAY);
				day=cursor.getInt(ColumnIndex);
				
				//取得身高
				ColumnIndex=cursor.getColumnIndex(RECORD_HEIGHT);
				height=cursor.getFloat(ColumnIndex);
				
				//取得体重
				ColumnIndex=cursor.getColumnIndex(RECORD_WEIGHT);
				weight=cursor.getFloat(ColumnIndex);
				
				// Name and gender come from preferences, not from the row.
				obj=new RecordObject(index,name,gender,year_record,month,day,height,weight);
				objList.add(obj);
			}
			while(cursor.moveToNext());
		}

		cursor.close();
		return objList;
	}
	
	public RecordObject getNewestRecordObject()
	{

		//宝宝资料		
		String name=appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_name,"");	
		
		String gender=appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender
				,GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male);
		
		//资料库搜寻语法
		String selectSQL="";
	
		// Reads all rows only to keep the last one. With no ORDER BY, which row is last depends on
		// SQLite's scan order, not on the stored date fields.
		selectSQL="SELECT * FROM "+TABLE_RECORD;
	
		//搜寻内容放入Cursor 
		Cursor cursor=growthnotesappdatebase.rawQuery(selectSQL, null);					
		
		//取值暂存
		RecordObject obj=null;
		
		int index=-1;
		int year_record=0;
		int month_record=0;
		int day=0;
		float height=0;
		float weight=0;
		
		int ColumnIndex=0;
		//取最后一笔
		if(cursor == null)
		{
			obj=null;
		}
		else
		if(cursor.moveToLast()==true)
		{
			//取得索引
			ColumnIndex=cursor.getColumnIndex(TABLE_INDEX);
			index=cursor.getInt(ColumnIndex);
				
			//取得日期年
			ColumnIndex=cursor.getColumnIndex(RECORD_YEAR);
			year_record=cursor.getInt(ColumnIndex);
						
			//取得日期月
			ColumnIndex=cursor.getColumnIndex(RECORD_MONTH);
			month_record=cursor.getInt(ColumnIndex);

			//取得日期日
			ColumnIndex=cursor.getColumnIndex(RECORD_DAY);
			day=cursor.getInt(ColumnIndex);
				
			//取得身高
			ColumnIndex=cursor.getColumnIndex(RECORD_HEIGHT);
			height=cursor.getFloat(ColumnIndex);
				
			//取得体重
			ColumnIndex=cursor.getColumnIndex(RECORD_WEIGHT);
			weight=cursor.getFloat(ColumnIndex);
				
			obj=new RecordObject(index,name,gender,year_record,month_record,day,height,weight);		
		}

		cursor.close();
		return obj;
	}	
	
	//根据Index取得纪录
	public RecordObject getRecordObjectByIndex(int searchIndex,int type)
	{

		//宝宝资料		
		String name=appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_name,"");	
		
		String gender=appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender
				,GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male);
		
		//资料库搜寻语法
		String selectSQL="";
		//搜寻指定资料
		if(type==GrowthNoteAppDef.Growthnotesappdatebase_GetRecordObjectByIndex_Farward)
		{
			// Farward selects rows with table_index at or below searchIndex and later takes the
			// last of them. Afterwards selects rows at or above it and takes the first. When rows
			// come back in table_index order, this returns the exact row when it exists and the
			// nearest neighbour otherwise. For example, with indexes 3, 5 and 8 and searchIndex 6,
			// Farward gives 5 and Afterwards gives 8.
			selectSQL="SELECT * FROM "+TABLE_RECORD+" where "+TABLE_INDEX+"<="+ Integer.toString(searchIndex) ;
		}
		else if(type==GrowthNoteAppDef.Growthnotesappdatebase_GetRecordObjectByIndex_Afterwards)
		{
			selectSQL="SELECT * FROM "+TABLE_RECORD+" where "+TABLE_INDEX+">="+ Integer.toString(searchIndex) ;
		}
		//搜寻内容放入Cursor 
		Cursor cursor=growthnotesappdatebase.rawQuery(selectSQL, null);					
		
		//取值暂存
		RecordObject obj=null;
		
		int index=-1;
		int year_record=0;
		int month_record=0;
		int day=0;
		float height=0;
		float weight=0;
		
		int ColumnIndex=0;
		//向前取最后一笔 , 向后取第一笔
		if(cursor == null)
		{
			obj=null;
		}
		else
		{
			
			// Stays false when the cursor has no rows, so obj stays null. That is the result when
			// no record lies in the requested direction.
			boolean cursorMoveFlg=false;
			
			if(type==GrowthNoteAppDef.Growthnotesappdatebase_GetRecordObjectByIndex_Farward)
			{
				cursorMoveFlg=cursor.moveToLast();
			}
			else if(type==GrowthNoteAppDef.Growthnotesappdatebase_GetRecordObjectByIndex_Afterwards)
			{
				cursorMoveFlg=cursor.moveToFirst();
			}			
			
			// A true flag means the cursor sits on the chosen row, so the reads below take that
			// row's columns.
			if(cursorMoveFlg==true)
			{
				//取得索引
				ColumnIndex=cursor.getColumnIndex(TABLE_INDEX);
				index=cursor.getInt(ColumnIndex);
				
				//取得日期年
				ColumnIndex=cursor.getColumnIndex(RECORD_YEAR);
				year_record=cursor.getInt(ColumnIndex);
						
				//取得日期月
				ColumnIndex=cursor.getColumnIndex(RECORD_MONTH);
				month_record=cursor.getInt(ColumnIndex);

				//取得日期日
				ColumnIndex=cursor.getColumnIndex(RECORD_DAY);
				day=cursor.getInt(ColumnIndex);
				
				//取得身高
				ColumnIndex=cursor.getColumnIndex(RECORD_HEIGHT);
				height=cursor.getFloat(ColumnIndex);
				
				//取得体重
				ColumnIndex=cursor.getColumnIndex(RECORD_WEIGHT);
				weight=cursor.getFloat(ColumnIndex);
				
				obj=new RecordObject(index,name,gender,year_record,month_record,day,height,weight);					
			}
		}

		
		cursor.close();
		return obj;
	}	
	
	public RecordObject getRecordObjectByIndex_Copy(int searchIndex)
	{

		//宝宝资料		
		String name=appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_name,"");	
		
		String gender=appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender
				,GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male);
		
		//资料库搜寻语法
		String selectSQL="";

		// An exact match on the primary key, so at most one row comes back. The result is null
		// when no row has this index.
		selectSQL="SELECT * FROM "+TABLE_RECORD+" where "+TABLE_INDEX+"="+ Integer.toString(searchIndex) ;
		
	
		//搜寻内容放入Cursor 
		Cursor cursor=growthnotesappdatebase.rawQuery(selectSQL, null);					
		
		//取值暂存
		RecordObject obj=null;
		
		int index=-1;
		int year_record=0;
		int month_record=0;
		int day=0;
		float height=0;
		float weight=0;
		
		int ColumnIndex=0;
		//取第一笔
		if(cursor == null)
		{
			obj=null;
		}
		else
		if(cursor.moveToFirst()==true)
		{
			
			//取得索引
			ColumnIndex=cursor.getColumnIndex(TABLE_INDEX);
			index=cursor.getInt(ColumnIndex);
				
				//取得日期年
				ColumnIndex=cursor.getColumnIndex(RECORD_YEAR);
				year_record=cursor.getInt(ColumnIndex);
						
				//取得日期月
				ColumnIndex=cursor.getColumnIndex(RECORD_MONTH);
				month_record=cursor.getInt(ColumnIndex);

				//取得日期日
				ColumnIndex=cursor.getColumnIndex(RECORD_DAY);
				day=cursor.getInt(ColumnIndex);
				
				//取得身高
				ColumnIndex=cursor.getColumnIndex(RECORD_HEIGHT);
				height=cursor.getFloat(ColumnIndex);
				
				//取得体重
				ColumnIndex=cursor.getColumnIndex(RECORD_WEIGHT);
				weight=cursor.getFloat(ColumnIndex);
				
				obj=new RecordObject(index,name,gender,year_record,month_record,day,height,weight);					
		
		}

		
		cursor.close();
		return obj;
	}
	
	public ArrayList<RecordObject> getRecordObjectByMonth(int year,int month)
	{
		ArrayList<RecordObject> objList = new ArrayList<RecordObject>();		
		//宝宝资料		
		String name=appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_name,"");	
		
		String gender=appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender
				,GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male);
		
		//资料库搜寻语法
		String selectSQL="";
	
		// Both year and month must match, compared exactly as stored, so callers must use the same
		// month numbering that was given to AddRecordToDatebase.
		selectSQL="SELECT * FROM "+TABLE_RECORD+" where "+RECORD_YEAR+"="+Integer.toString(year)
				+" And "+RECORD_MONTH+"="+Integer.toString(month);
	
		//搜寻内容放入Cursor 
		Cursor cursor=growthnotesappdatebase.rawQuery(selectSQL, null);					
		
		//取值暂存
		RecordObject obj=null;
		
		int index=-1;
		int year_record=0;
		int month_record=0;
		int day=0;
		float height=0;
		float weight=0;
		
		int ColumnIndex=0;
		//遍历内容 每笔纪录一个物件
		if(cursor == null)
		{
			objList=null;
		}
		else
		if(cursor.moveToFirst()==true)
		{
			do {
				
				//取得索引
				ColumnIndex=cursor.getColumnIndex(TABLE_INDEX);
				index=cursor.getInt(ColumnIndex);
				
				//取得日期年
				ColumnIndex=cursor.getColumnIndex(RECORD_YEAR);
				year_record=cursor.getInt(ColumnIndex);
						
				//取得日期月
				ColumnIndex=cursor.getColumnIndex(RECORD_MONTH);
				month_record=cursor.getInt(ColumnIndex);

				//取得日期日
				ColumnIndex=cursor.getColumnIndex(RECORD_DAY);
				day=cursor.getInt(ColumnIndex);
				
				//取得身高
				ColumnIndex=cursor.getColumnIndex(RECORD_HEIGHT);
				height=cursor.getFloat(ColumnIndex);
				
				//取得体重
				ColumnIndex=cursor.getColumnIndex(RECORD_WEIGHT);
				weight=cursor.getFloat(ColumnIndex);
				
				// One object per row, in SQLite's row order; an empty month returns an empty list
				// rather than null.
				obj=new RecordObject(index,name,gender,year_record,month_record,day,height,weight);
				objList.add(obj);
			}
			while(cursor.moveToNext());
		}
	

		cursor.close();
		return objList;
	}
	
	
	public ArrayList<RecordObject> getAllRecordObject()
	{
		ArrayList<RecordObject> objList = new ArrayList<RecordObject>();		
		//宝宝资料		
		String name=appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_name,"");	
		
		String gender=appSettings.getString(GrowthNoteAppDef.sharedpreferences_baby_infomation_gender
				,GrowthNoteAppDef.sharedpreferences_baby_infomation_gender_male);
		
		//资料库搜寻语法
		String selectSQL="";
	
		// No filter and no ORDER BY; an empty table gives an empty list.
		selectSQL="SELECT * FROM "+TABLE_RECORD;
	
		//搜寻内容放入Cursor 
		Cursor cursor=growthnotesappdatebase.rawQuery(selectSQL, null);					
		
		//取值暂存
		RecordObject obj=null;
		
		int index=-1;
		int year_record=0;
		int month_record=0;
		int day=0;
		float height=0;
		float weight=0;
		
		int ColumnIndex=0;
		//遍历内容 每笔纪录一个物件
		if(cursor == null)
		{
			objList=null;
		}
		else
		if(cursor.moveToFirst()==true)
		{
			do {
				
				//取得索引
				ColumnIndex=cursor.getColumnIndex(TABLE_INDEX);
				index=cursor.getInt(ColumnIndex);
				
				//取得日期年
				ColumnIndex=cursor.getColumnIndex(RECORD_YEAR);
				year_record=cursor.getInt(ColumnIndex);
						
				//取得日期月
				ColumnIndex=cursor.getColumnIndex(RECORD_MONTH);
				month_record=cursor.getInt(ColumnIndex);

				//取得日期日
				ColumnIndex=cursor.getColumnIndex(RECORD_DAY);
				day=cursor.getInt(ColumnIndex);
				
				//取得身高
				ColumnIndex=cursor.getColumnIndex(RECORD_HEIGHT);
				height=cursor.getFloat(ColumnIndex);
				
				//取得体重
				ColumnIndex=cursor.getColumnIndex(RECORD_WEIGHT);
				weight=cursor.getFloat(ColumnIndex);
				
				obj=new RecordObject(index,name,gender,year_record,month_record,day,height,weight);
				objList.add(obj);
			}
			while(cursor.moveToNext());
		}
	

		cursor.close();
		return objList;
	}	
	
	
	/**
	 * Inserts one measurement and leaves out table_index, so SQLite assigns it. The index lookups
	 * and DeleteRecordFromDatebase later use that value.
	 */
	public void AddRecordToDatebase(int year,int month,int day,float height,float weight)
	{
		//新增资料语法
		String insertSQL="insert into table_record (record_date_year,record_date_month,record_date_day,record_height,record_weight) values("
				+year+","+month+","+day+","+height+","+weight+")";
		// The numbers are joined into the SQL as text through Java's string conversion. For
		// example, year 2020, month 1, day 2, height 50.5f and weight 3.2f end in
		// values(2020,1,2,50.5,3.2).
		growthnotesappdatebase.execSQL(insertSQL);
	}
	
	/**
	 * The parameters come in weight-then-height order, unlike AddRecordToDatebase, while the SQL
	 * writes each to its own column. An index that matches no row changes nothing and raises no
	 * error.
	 */
	public void ModifyRecord(int index,int year,int month,int day,float weight,float height)
	{
		String updateSQL="update table_record set record_date_year="+year+",record_date_month="+month+",record_date_day="+day+",record_height="+height
				+",record_weight="+weight+" where table_index="+index;		
		growthnotesappdatebase.execSQL(updateSQL);
	}
	
	/**
	 * Deleting leaves a gap in table_index values. Later Farward or Afterwards lookups at that
	 * index return the nearest remaining row instead.
	 */
	public void DeleteRecordFromDatebase(int index)
	{
		//删除资料语法
		String deleteSQL = "delete from table_record where table_index="+Integer.toString(index);
		// Deleting an index that does not exist affects no rows and does not throw.
		growthnotesappdatebase.execSQL(deleteSQL);
	}
	
	
}
