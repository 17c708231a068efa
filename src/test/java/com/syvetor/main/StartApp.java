/*
 * Drives a first launch under Robolectric and reports it as text and as an image. Idling the main
 * looper after setup runs the work posted to the main thread, and only then is the latest dialog
 * read as the consent dialog. After its agree button is clicked, a second idle lets the click's
 * queued work finish before the recursive print helper lists the decor view tree. The tree is then
 * measured, laid out and drawn into a bitmap of the same size.
 */
package com.syvetor.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the app (its Application and MainActivity) under Robolectric as a first launch,
 * prints the consent dialog and taps agree as a user would, then prints what the first screen shows and saves a
 * screenshot to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Without this idle the work posted during setup would not have run yet when the latest
        // dialog is read.
        ShadowLooper.idleMainLooper();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("First launch: the consent dialog is shown over the splash:");
        print(consent.getWindow().getDecorView(), "  ");
        System.out.println("Tapping agree.");
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the agree click queued, so the tree printed next is the screen after consent.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("First screen of " + activity.getClass().getName() + ":");
        print(root, "  ");
        // Measure, layout and bitmap all use 1080 x 1920 px, so the drawing fills the image
        // exactly whatever size the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the test's working directory; if target does not
        // exist there, FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/first-screen.png");
    }

    private static void print(View view, String indent) {
        // Skips INVISIBLE and GONE views together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids whose top byte is zero are not resource ids, e.g. those from View.generateViewId,
        // and getResourceEntryName would throw for them, so they print as numbers: 0x7f0a0012 >>>
        // 24 is 0x7f and prints its entry name, while 5 >>> 24 is 0 and prints " #5".
        String id = view.getId() == View.NO_ID ? "" : (view.getId() >>> 24) == 0 ? " #" + view.getId()
                : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
