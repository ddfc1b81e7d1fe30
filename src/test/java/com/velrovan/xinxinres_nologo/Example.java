/*
 * Builds the SDK's title bar as a TextView styled from R, hosts it in a Dialog themed with the
 * login style, then loads and starts the login animation on it, printing what each step resolved.
 * It checks nothing and only prints, so its output has to be read by eye.
 */
package com.velrovan.xinxinres_nologo;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's title bar and login dialog, built from R and printed: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void titleBarAndLoginDialog() {
		Context context = RuntimeEnvironment.getApplication();
		Resources res = context.getResources();

		// Passing the style as the fourth argument, with defStyleAttr 0, makes it the default
		// style, so the text colour and size come from xinxin_title_text_style.
		TextView title = new TextView(context, null, 0, R.style.xinxin_title_text_style);
		title.setId(R.id.xinxin_title_txt_id);
		title.setText(R.string.xinxin_account_login);
		title.setBackgroundResource(R.drawable.xinxin_bg_topbar);
		// %08X prints the colour as eight ARGB hex digits, so opaque white shows as FFFFFFFF;
		// getTextSize is already in pixels.
		System.out.printf("title bar: id %s, text \"%s\", colour #%08X, size %.0fpx, background %s%n",
				res.getResourceEntryName(title.getId()), title.getText(), title.getCurrentTextColor(),
				title.getTextSize(), res.getResourceEntryName(R.drawable.xinxin_bg_topbar));

		// The Dialog wraps its context in this theme, so the lookup below goes through
		// dialog.getContext() and not the application context.
		Dialog dialog = new Dialog(context, R.style.xinxin_LoginDialog);
		dialog.setContentView(title);
		// Index 0 is windowIsFloating; getBoolean falls back to false if the theme leaves it
		// unset.
		TypedArray window = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating});
		System.out.printf("login dialog: theme %s, no title %b, floating %b%n",
				res.getResourceEntryName(R.style.xinxin_LoginDialog),
				dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE), window.getBoolean(0, false));

		// The printed class name shows which kind of Animation the anim XML's root element
		// inflated to.
		Animation entrance = AnimationUtils.loadAnimation(context, R.anim.xinxin_login_anim);
		title.startAnimation(entrance);
		System.out.printf("login animation: %s, %s, %d ms%n", res.getResourceEntryName(R.anim.xinxin_login_anim),
				entrance.getClass().getSimpleName(), entrance.getDuration());
	}
}
