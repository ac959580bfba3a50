/*
 * Holds one growth measurement row with its index, name, gender, a date with a 1-based month,
 * height and weight. Records sort chronologically by date, and records on the same day sort by
 * ascending index, which keeps the order stable and total.
 */
package com.android.growthnotesapp;

import java.util.Calendar;

public class RecordObject implements Comparable<RecordObject>{
	
	public int index ;
    public String name ;
    public String gender ;
    public int year ;
    public int month ;
    public int day ;
    public float height ;
    public float weight ;
    		
    /**
     * Stores every argument as given, with no validation of ranges or nulls.
     */
    public RecordObject(int Index, String Name, String Gender ,
    		            int Year , int Month, int Day,
    		            float Height , float Weight) {
    	index = Index ;
    	name = Name ; 
    	gender = Gender ;
    	year = Year ;
    	month = Month ;
    	day = Day ;
    	height = Height ;
    	weight = Weight ;
	}

	/**
	 * Each date is rebuilt as a midnight Calendar, so only year, month and day matter. The result
	 * is always -1, 0 or 1, and 0 only for the same day and the same index. For example, two
	 * records on the same day with indices 3 and 7 compare as -1.
	 */
	@Override
	public int compareTo(RecordObject another) {
		int flag = 0 ;
		/* 获取当前对象时间 */
		Calendar thisDate = Calendar.getInstance() ;
		// The month is 1-based in this class, so one is subtracted for Calendar.
		thisDate.set(this.year, this.month - 1, this.day);
        thisDate.set(Calendar.HOUR_OF_DAY, 0);
        thisDate.set(Calendar.MINUTE,0);
        thisDate.set(Calendar.SECOND, 0);
        thisDate.set(Calendar.MILLISECOND, 0);
        /* 对比时间对象 */
        Calendar otherDate = Calendar.getInstance() ;
        otherDate.set(another.year, another.month - 1, another.day);
        otherDate.set(Calendar.HOUR_OF_DAY, 0);
        otherDate.set(Calendar.MINUTE,0);
        otherDate.set(Calendar.SECOND, 0);
        otherDate.set(Calendar.MILLISECOND, 0);

        if (thisDate.before(otherDate) ) {
			flag = -1 ;
		}else {
			if (thisDate.equals(otherDate)) {
				if (this.index < another.index) {
					flag = -1 ;
				}else if (this.index == another.index) {
					flag = 0 ;
				}else {
					flag = 1 ;
				}
			}else {
				flag = 1 ;
			}
		}
		return flag ;
	}

}
