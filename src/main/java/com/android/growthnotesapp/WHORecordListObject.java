/*
 * Groups WHORecordObject entries into five lists, one per named level. All five start empty rather
 * than null, so callers can add to them right after construction.
 */
package com.android.growthnotesapp;

import java.util.ArrayList;

public class WHORecordListObject {

    public ArrayList<WHORecordObject> level_third ;
    public ArrayList<WHORecordObject> level_fifteenth ;
    public ArrayList<WHORecordObject> level_fiftieth ;
    public ArrayList<WHORecordObject> level_eightfifth ;
    public ArrayList<WHORecordObject> level_ninetyseventh ; 
    
    public WHORecordListObject() {
    	level_third = new ArrayList<WHORecordObject>() ;
    	level_fifteenth = new ArrayList<WHORecordObject>() ;
    	level_fiftieth = new ArrayList<WHORecordObject>() ;
    	level_eightfifth = new ArrayList<WHORecordObject>() ;
    	level_ninetyseventh = new ArrayList<WHORecordObject>() ;
	}
}
