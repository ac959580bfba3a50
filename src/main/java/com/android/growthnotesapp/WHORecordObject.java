/*
 * Holds one reference point made of a level, a value and an integer date, each stored exactly as
 * passed in.
 */
package com.android.growthnotesapp;

public class WHORecordObject {
	public float levelOfWHOObject ;
	public float valuesOfWHOObject ;
	public int dateOfWHOObject ;
	
	public WHORecordObject( float LevelOfWHOObject , float ValuesOfWHOObject , int DateOfWHOObject){
		levelOfWHOObject = LevelOfWHOObject ;
		valuesOfWHOObject = ValuesOfWHOObject ;
		dateOfWHOObject = DateOfWHOObject ;
	}

}
