/*
 * Launches MainActivity under Robolectric, waits for its load to end, and prints each row's
 * visible texts, one line per row joined by " | ". HomeListTest shares launch, row and text. A
 * -DbaseUrl system property points the app at another server.
 */
package com.rendaza.milangames;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rendaza.milangames.Utility.AppConstent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The host's part of a run: launches the app against -DbaseUrl and prints what the list shows. */
@RunWith(RobolectricTestRunner.class)
public class HomeListExample {

    static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 500 times, 10 ms apart (about five seconds). Each pass idles the main looper
        // so the load thread's posted UI work can run, and polling stops once the dialog is
        // dismissed.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static View row(MainActivity activity, int position) {
        // A row has a view only after it is scrolled in and laid out; otherwise findViewByPosition
        // would give null.
        activity.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // An invisible or gone view prints as empty.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void run() throws InterruptedException {
        String baseUrl = System.getProperty("baseUrl");
        if (baseUrl != null) {
            AppConstent.baseUrl = baseUrl;
        }
        MainActivity activity = launch();
        // No adapter means the load failed, so only the toast text is printed.
        if (activity.recyclerView.getAdapter() == null) {
            System.out.println(ShadowToast.getTextOfLatestToast());
            return;
        }
        for (int i = 0; i < activity.recyclerView.getAdapter().getItemCount(); i++) {
            View row = row(activity, i);
            for (int id : new int[] {R.id.txttitle, R.id.opentime, R.id.closetime, R.id.tvstar, R.id.txtmktstts}) {
                System.out.print(text(row, id) + " | ");
            }
            System.out.println();
        }
    }
}
