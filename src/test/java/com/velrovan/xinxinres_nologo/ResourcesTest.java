/*
 * Resolves R's constants through the Android Resources that Robolectric supplies, and checks that
 * each one yields the expected value, style attribute, animation class or name. The final test
 * walks every R constant by reflection, the same way ResourcePackager does. It checks that each id
 * maps back to a resource of the same type and name, so an id that moves between R and the
 * packaged resources shows up here.
 */
package com.velrovan.xinxinres_nologo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Resolves R's constants through Android's Resources, as the SDK does. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources res = context.getResources();

	@Test
	public void stringHasTheTextOfItsComment() {
		// An exact match, so any change to the string's text fails this test.
		assertEquals("账号登录", res.getString(R.string.xinxin_account_login));
	}

	@Test
	public void colourHasTheValueOfItsName() {
		// getColor returns an ARGB int; 0xFFFFFFFF is -1 as an int, that is, opaque white. The
		// null theme is passed because a plain colour needs none.
		assertEquals(0xFFFFFFFF, res.getColor(R.color.xinxin_white, null));
	}

	@Test
	public void dimensionHasTheValueOfItsName() {
		// The expected value is computed from the current display metrics, so the test holds at
		// any density; for example, at density 1.0 20dp is 20px. A delta of 0 demands exact float
		// equality.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics()),
				res.getDimension(R.dimen.xinxin_20), 0f);
	}

	@Test
	public void themesHaveNoTitleAndInheritTheFrameworksWindow() {
		// A new theme starts empty, so anything read from it must come from the style or its
		// parents. Defaulting to false makes a missing attribute fail the assert.
		Resources.Theme dialog = res.newTheme();
		dialog.applyStyle(R.style.xinxin_LoginDialog, true);
		TypedArray window = dialog.obtainStyledAttributes(
				new int[]{android.R.attr.windowNoTitle, android.R.attr.windowIsFloating});
		assertTrue(window.getBoolean(0, false));
		assertTrue(window.getBoolean(1, false));
		Resources.Theme transparent = res.newTheme();
		transparent.applyStyle(R.style.tw_activity_transparent_Theme, true);
		window = transparent.obtainStyledAttributes(
				new int[]{android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent});
		assertTrue(window.getBoolean(0, false));
		assertTrue(window.getBoolean(1, false));
	}

	@Test
	public void stylesTakeTheProjectsOwnValues() {
		// Reading from a style id, not from a theme, gives that style's own values. Results are
		// indexed in array order: 0 is textSize, 1 is textColor.
		TypedArray text = context.obtainStyledAttributes(R.style.xinxin_pay_text_yellow_more,
				new int[]{android.R.attr.textSize, android.R.attr.textColor});
		// SP scales by the font scale as well as the density, so the expected value comes from the
		// same metrics.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, res.getDisplayMetrics()),
				text.getDimension(0, 0), 0f);
		assertEquals(res.getColor(R.color.xinxin_swi_while_yellow, null), text.getColor(1, 0));
		TypedArray popup = context.obtainStyledAttributes(R.style.xinxin_popwindow_anim_style,
				new int[]{android.R.attr.windowEnterAnimation, android.R.attr.windowExitAnimation});
		// getResourceId returns the default 0 if the attribute is missing, which can never equal a
		// real id.
		assertEquals(R.anim.xinxin_my_scale_action, popup.getResourceId(0, 0));
		assertEquals(R.anim.xinxin_my_alpha_action, popup.getResourceId(1, 0));
	}

	@Test
	public void animationsLoadAsTheirKind() {
		// The class depends on the root element of each anim file: alpha, scale, or set.
		assertTrue(AnimationUtils.loadAnimation(context, R.anim.xinxin_my_alpha_action) instanceof AlphaAnimation);
		assertTrue(AnimationUtils.loadAnimation(context, R.anim.xinxin_my_scale_action) instanceof ScaleAnimation);
		assertTrue(AnimationUtils.loadAnimation(context, R.anim.xinxin_login_anim) instanceof AnimationSet);
	}

	@Test
	public void drawableIsABlankPlaceholder() {
		// The cast throws if the drawable is not a ColorDrawable; 0 is fully transparent.
		assertEquals(0, ((ColorDrawable) res.getDrawable(R.drawable.xinxin_bg_topbar, null)).getColor());
	}

	@Test
	public void viewIdIsNamed() {
		// getResourceEntryName drops the package and type, leaving only the entry name.
		assertEquals("xinxin_title_txt_id", res.getResourceEntryName(R.id.xinxin_title_txt_id));
	}

	@Test
	public void everyConstantNamesAResourceOfItsTypeAndName() throws IllegalAccessException {
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				// getResourceName returns "package:type/entry", for example
				// com.velrovan.xinxinres_nologo:string/xinxin_account_login. Type and entry come
				// from the class and field names, so the check fails if an id points at a resource
				// other than the one its constant names.
				assertEquals(R.class.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(),
						res.getResourceName(id));
			}
		}
	}
}
