/*
 * Renders a GrowthNoteBoardView into a 400x300 bitmap under Robolectric's native graphics mode,
 * then reads pixel colours at polar positions about the ring's centre to check the two-coloured
 * scale, a tick mark, where the pointer lands for a given value and the value box colour.
 */
package com.android.growthnotesapp.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.android.growthnotesapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrowthNoteBoardViewTest {

	/* 400x300 时环的中心为 (200, 150)，环宽 20，环中线半径 140 */
	private static Bitmap draw(float value) {
		Context context = RuntimeEnvironment.getApplication();
		GrowthNoteBoardView board = new GrowthNoteBoardView(context);
		board.SetCurrenValue(value);
		// The exact specs followed by layout give the view the 400x300 size that its drawing
		// geometry is derived from.
		board.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		board.layout(0, 0, 400, 300);
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		board.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Converts an angle and radius about the centre (200, 150) to the nearest pixel; y grows
	 * downward, so angles turn clockwise and 90° is straight below.
	 */
	private static int at(Bitmap bitmap, double degrees, double radius) {
		return bitmap.getPixel((int) Math.round(200 + radius * Math.cos(Math.toRadians(degrees))),
				(int) Math.round(150 + radius * Math.sin(Math.toRadians(degrees))));
	}

	@Test
	public void drawsTheScaleAndPointsAtTheValue() {
		Bitmap quarter = draw(25);
		int pointer = RuntimeEnvironment.getApplication().getResources().getColor(R.color.growthnoteboardview_mpointercolor);

		// 起始角 145°，总角 250°：前半红色，后半绿色，刻度每 50° 一条白线
		assertEquals(Color.RED, at(quarter, 170, 140));
		assertEquals(Color.GREEN, at(quarter, 320, 140));
		// 195° is the first tick after the start (145 + 50), inside the red half, so a high green
		// channel shows the tick line rather than the red scale.
		assertTrue(Color.green(at(quarter, 195, 140)) > 200);
		// 25 指在 145° + 250°·25% = 207.5°
		assertEquals(pointer, at(quarter, 207.5, 50));
		// At 75 the pointer sits at 145 + 250·0.75 = 332.5°, so the 207.5° sample must lose the
		// pointer colour.
		assertNotEquals(pointer, at(draw(75), 207.5, 50));
		// 数值框在环两端连线的中点 (200, 236)，宽 72
		assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.growthnoteboardview_mcolorofcurrencaluerect),
				quarter.getPixel(167, 236));
	}
}
