/*
 * Robolectric tests that drive MainActivity, its tip adapter and LoginActivity against the
 * in-memory database. Before each test the whole tree is reloaded from stubs/database.json and
 * Billing is set to refuse payment. After each test, any MainActivity opened by row() is paused,
 * stopped and destroyed. Listener deliveries and ad loads are posted to the main looper, so steps
 * call idle() before checking views or values. The helpers read a path once, build the activity
 * lazily, and pull texts and visibility from list rows and dialogs.
 */
package app.valnetia.predictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.valnetia.predictions.Adapters.RecyclerAdapter_tips;
import app.valnetia.predictions.Model.TotalBalance;
import app.valnetia.predictions.Model.UsersData;
import app.valnetia.predictions.Model.WatchedTipModel;
import app.valnetia.predictions.RegisterActivitys.LoginActivity;

import billing.Billing;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.FileReader;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Prefix of the test user's account node; local-user is the uid that FirebaseAuth's
     * getCurrentUser().getUid() returns in these tests.
     */
    private static final String USER = "Client_Accounts/local-user/";
    /**
     * Created lazily by row(), so it stays null in tests that never touch the list, and
     * closeTheScreen then skips it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void loadSampleData() throws Exception {
        try (FileReader reader = new FileReader("stubs/database.json")) {
            // Setting the empty path replaces the whole tree, so writes from an earlier test in
            // the same process do not leak in, since one database object serves the whole process.
            FirebaseDatabase.getInstance().getReference("").setValue(new Gson().fromJson(reader, Map.class));
        }
        // Billing's flag is static, so it is reset here after packIsBoughtOnlyWhenBillingPays
        // turns it on.
        Billing.setPaying(false);
    }

    @After
    public void closeTheScreen() {
        if (main != null) {
            // Destroying runs MainActivity.onDestroy, which removes its listeners so later tests'
            // writes do not reach this activity.
            main.pause().stop().destroy();
        }
    }

    private static void idle() {
        // Runs every task posted to the main looper, where listener deliveries are queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers a listener, idles so its first delivery fills value[0], then removes it; gives
     * null when the path is absent.
     */
    private static <T> T read(String path, Class<T> type) {
        // A one-element array, because the anonymous listener can capture only effectively final
        // locals.
        final Object[] value = new Object[1];
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference(path);
        ValueEventListener listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        reference.removeEventListener(listener);
        return type.cast(value[0]);
    }

    /**
     * On first use builds MainActivity and idles so the list is filled;
     * findViewHolderForAdapterPosition gives null for a row that is not laid out.
     */
    private View row(int position) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            idle();
        }
        RecyclerView list = main.get().findViewById(android.R.id.list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Clicks the coin label of row 1 and takes the most recently shown dialog as the one it
     * opened.
     */
    private Dialog coinDialog() {
        row(1).findViewById(R.id.cointv).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idles after the click so the profile write reaches listeners before the caller checks it.
     */
    private static LoginActivity register(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        login.findViewById(R.id.register_btn).performClick();
        idle();
        return login;
    }

    @Test
    public void listsEveryTipWithItsGameLeagueDateTeamsAndStatus() {
        assertEquals("Arsenal", text(row(0), R.id.team1name));
        View tip = row(1);
        assertEquals("Basketball", text(tip, R.id.tvgamename));
        assertEquals("EuroLeague", text(tip, R.id.tvleaguename));
        assertEquals("19/12/2026 18:30", text(tip, R.id.edtdatetime));
        assertEquals("Real Madrid", text(tip, R.id.team1name));
        assertEquals("Olympiacos", text(tip, R.id.team2name));
        assertEquals("Upcoming", text(tip, R.id.currentstatus));
        assertEquals("Finished", text(row(2), R.id.currentstatus));
    }

    @Test
    public void watchedTipShowsItsTextWithTickCrossOrNeither() {
        // Each case sets tip3's status2 and lists its expected tick and cross visibility; for
        // example "tick" must give "true" + "false" = "truefalse", while "nothing" and "" must
        // show neither.
        String[][] cases = {{"tick", "true", "false"}, {"cross", "false", "true"}, {"nothing", "false", "false"}, {"", "false", "false"}};
        for (String[] c : cases) {
            FirebaseDatabase.getInstance().getReference("TipsList/tip3/status2").setValue(c[0]);
            idle();
            View tip = row(2);
            assertEquals("Sinner in three sets", text(tip, R.id.tip_view_id));
            assertTrue(shown(tip, R.id.tip_view_id) && !shown(tip, R.id.cointv) && !shown(tip, R.id.adtv));
            assertEquals(c[0], c[1] + c[2], shown(tip, R.id.ticktip) + "" + shown(tip, R.id.crosstip));
        }
        // Deleting tip1 moves tip3 from position 2 to 1; after tip2 is marked viewed, that row is
        // still expected to show tip3's text.
        FirebaseDatabase.getInstance().getReference("TipsList/tip1").setValue(null);
        idle();
        FirebaseDatabase.getInstance().getReference(USER + "watchedTip/tip2/viewed").setValue("true");
        idle();
        assertEquals("Sinner in three sets", text(row(1), R.id.tip_view_id));
    }

    @Test
    public void watchingTheAdUnlocksTheTip() {
        // The toast and the showing alert are expected right after the click, before any idle.
        row(0).findViewById(R.id.adtv).performClick();
        assertEquals("Watch Complete Video", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((RecyclerView) main.get().findViewById(android.R.id.list)).getAdapter().notifyItemChanged(1);
        idle();
        assertNull(read(USER + "watchedTip/tip2", WatchedTipModel.class));
        assertEquals("true", read(USER + "watchedTip/tip1", WatchedTipModel.class).getViewed());
        assertEquals("true", read(USER + "TipData/tip1/tipwatch", String.class));
        assertTrue(shown(row(0), R.id.tip_view_id) && !shown(row(0), R.id.adtv));
        assertEquals("Over 2.5 goals", text(row(0), R.id.tip_view_id));
    }

    @Test
    public void coinDialogShowsThePacksTheDateAndTheBalance() {
        assertEquals("40", text(row(1), R.id.tv1_coins));
        View dialog = coinDialog().getWindow().getDecorView();
        assertEquals("50 300 700", text(dialog, R.id.tv1_coins_dialog) + " " + text(dialog, R.id.tv2_coins_dialog)
                + " " + text(dialog, R.id.tv3_coins_dialog));
        assertEquals("0.99$ 4.99$ 9.99$", text(dialog, R.id.tv1_amount_dialog) + " " + text(dialog, R.id.tv2_amount_dialog)
                + " " + text(dialog, R.id.tv3_amount_dialog));
        assertEquals("19/12/2026 18:30", text(dialog, R.id.time_stamp_dialog));
        assertEquals("100.0$", text(dialog, R.id.order_no_dialog));
    }

    @Test
    public void coinsUnlockTheTipOnlyWhenTheBalanceCoversThePrice() {
        register("fan@example.com");
        // 10 coins are below tip2's price of 40, so the done button must only toast and leave the
        // balance and watchedTip unchanged.
        FirebaseDatabase.getInstance().getReference("TotalCoins/local-user/amount").setValue(10);
        coinDialog().findViewById(R.id.done_btn_dialog).performClick();
        assertEquals("You have Insuficient Coins", ShadowToast.getTextOfLatestToast());
        assertEquals(10, read("TotalCoins/local-user", TotalBalance.class).getAmount(), 0);
        assertNull(read(USER + "watchedTip/tip2", WatchedTipModel.class));

        MainActivity before = main.get();
        // With 100 coins the same purchase leaves 100 - 40 = 60.
        FirebaseDatabase.getInstance().getReference("TotalCoins/local-user/amount").setValue(100);
        idle();
        coinDialog().findViewById(R.id.done_btn_dialog).performClick();
        idle();
        assertEquals(60, read("TotalCoins/local-user", TotalBalance.class).getAmount(), 0);
        assertEquals("true", read(USER + "TipData/tip2/tipwatch", String.class));
        assertEquals("Real Madrid to win", text(row(1), R.id.tip_view_id));
        // The purchase is expected to recreate MainActivity, so the controller now holds a new
        // instance.
        assertNotSame(before, main.get());
    }

    @Test
    public void unregisteredUserIsSentToRegisterFirst() {
        // With no profile stored, done asks the user to register: YES starts LoginActivity, and NO
        // toasts and writes nothing.
        coinDialog().findViewById(R.id.done_btn_dialog).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You Are not Registered if you want to see the tip please Press YES.",
                shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        coinDialog().findViewById(R.id.done_btn_dialog).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Please Register First", ShadowToast.getTextOfLatestToast());
        assertNull(read(USER + "watchedTip/tip2", WatchedTipModel.class));
    }

    @Test
    public void loginStoresTheEmailAndRefusesAnEmptyOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty field must set the error and write no profile.
        login.findViewById(R.id.register_btn).performClick();
        idle();
        assertEquals("Enter your email", ((EditText) login.findViewById(R.id.email)).getError().toString());
        assertNull(read(USER + "Profile_Info", UsersData.class));

        assertTrue(register("fan@example.com").isFinishing());
        assertEquals("fan@example.com", read(USER + "Profile_Info", UsersData.class).getEmail());
    }

    @Test
    public void packIsBoughtOnlyWhenBillingPays() {
        register("fan@example.com");
        Dialog dialog = coinDialog();
        // Billing refuses at first, so pack 2 only toasts and the balance stays at 100.
        dialog.findViewById(R.id.pack2_btn_dialog).performClick();
        idle();
        assertEquals("Purchase did not go through", ShadowToast.getTextOfLatestToast());
        assertEquals(100, read("TotalCoins/local-user", TotalBalance.class).getAmount(), 0);

        Billing.setPaying(true);
        dialog.findViewById(R.id.pack2_btn_dialog).performClick();
        // Once paying, pack 2 adds its 300 coins for 400; no idle is needed first, because read()
        // idles for its own delivery.
        assertEquals(400, read("TotalCoins/local-user", TotalBalance.class).getAmount(), 0);
    }

    @Test
    public void currentDayIsTodaysWeekdayInEnglish() {
        // TextStyle.FULL with Locale.US gives full English names such as Monday.
        assertEquals(LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US),
                RecyclerAdapter_tips.getCurrentDay());
    }
}
