/*
 * Finds the activity of the app's own package that answers MAIN/LAUNCHER, runs it through its
 * lifecycle in Robolectric, then prints the text of its window's view tree. start launches it;
 * print walks the tree depth first, indenting one space per level.
 */
package com.drarovia.slsmartshake;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as Android does: the manifest's Application first, then the activity that answers
 * MAIN/LAUNCHER, and prints what its first screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // setPackage limits the lookup to this app, so no other package's launcher can answer.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the decor view is attached
        // before printing.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("== " + RuntimeEnvironment.getApplication().getClass().getName() + " started " + launcher.getName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // INVISIBLE or GONE returns before the children, so a hidden container hides its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Tested before TextView because a CompoundButton is also a TextView and would otherwise
        // print without its on/off state.
        if (view instanceof CompoundButton) {
            System.out.println(indent + ((CompoundButton) view).getText() + (((CompoundButton) view).isChecked() ? "[on]" : "[off]"));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof AdapterView) {
            System.out.println(indent + "(list of " + ((AdapterView<?>) view).getCount() + ")");
        }
        // An AdapterView is also a ViewGroup, so its current child rows print under its count
        // line.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + " ");
            }
        }
    }
}
