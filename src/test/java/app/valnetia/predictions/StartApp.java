/*
 * Runs MainActivity on the sample data and prints one line per laid-out list row. print walks each
 * row depth first: text views add their text, other leaf views add their resource entry name in
 * brackets, and a hidden view is skipped together with all its children.
 */
package app.valnetia.predictions;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: runs MainActivity in Robolectric on stubs/database.json and prints what its list shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling delivers the posted database listeners, so the list has rows before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = activity.findViewById(android.R.id.list);
        // getChildCount counts only the rows the RecyclerView has laid out, so rows outside the
        // view are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            print(list.getChildAt(i), row);
            System.out.println("TIP " + (i + 1) + ":" + row);
        }
    }

    private static void print(View view, StringBuilder row) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            row.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), row);
            }
        } else {
            // The leaf view needs a resource id; getResourceEntryName throws
            // Resources.NotFoundException otherwise.
            row.append(" | [").append(view.getResources().getResourceEntryName(view.getId())).append(']');
        }
    }
}
