/*
 * Builds the launcher activity named by the package manager's launch intent, then gives it about
 * four seconds in which the main looper is idled after every short sleep, so answers from
 * background work get handled on the main thread. Afterwards the texts of the activity's window
 * are printed depth first, followed by those of every dialog still showing.
 */
package com.calrara.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: under Robolectric it starts the manifest's launcher activity with the
 * app's own Application, lets the main looper run while answers come back, and prints the texts
 * the screen shows. Run as: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Forty rounds of 100 ms give background work about four seconds; each idle runs what was
		// posted to the main thread so far.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		// A last idle handles anything posted during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + activity.getClass().getSimpleName() + " ==");
		print(activity.getWindow().getDecorView());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				System.out.println("== dialog ==");
				print(dialog.getWindow().getDecorView());
			}
		}
	}

	private static void print(View view) {
		// An invisible or gone view hides its whole subtree, so the recursion stops there.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped so blank fields print no empty lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
