/*
 * Shows the database's tips in a list and lets a tapped pack be bought through Billing. onCreate
 * builds the list and then registers three value listeners. TipsList refills the tips list and
 * refreshes the adapter, TipsPacks replaces packsData, and the signed-in user's TotalCoins entry
 * updates usercoins. Each listener is recorded with its reference so onDestroy can remove it.
 * onItemClick uses packsData and usercoins as last delivered, and after a successful payment
 * writes the new balance back to the same coins entry.
 */
package app.valnetia.predictions;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.valnetia.predictions.Adapters.RecyclerAdapter_tips;
import app.valnetia.predictions.Model.PacksData;
import app.valnetia.predictions.Model.Tipdata;
import app.valnetia.predictions.Model.TotalBalance;

import billing.Billing;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity implements RecyclerAdapter_tips.OnItemClicked {

    /**
     * Passed to the adapter and refilled in place by the TipsList listener, which then calls
     * notifyDataSetChanged; being final, it is the same list object for the activity's whole life.
     */
    private final List<Tipdata> tips = new ArrayList<>();
    /**
     * Starts as an empty bean, so until TipsPacks is delivered every budget and package reads 0.
     */
    private PacksData packsData = new PacksData();
    /**
     * Last balance delivered for this user; 0 until the first delivery.
     */
    private double usercoins;
    private DatabaseReference coinsReference;
    /**
     * Each listener mapped to the reference it was added on, so onDestroy can detach it from that
     * same reference.
     */
    private final Map<ValueEventListener, DatabaseReference> listeners = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is built in code and given the framework id android.R.id.list so it can be
        // found by id later, as onDestroy does.
        RecyclerView list = new RecyclerView(this);
        list.setId(android.R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        final RecyclerAdapter_tips adapter = new RecyclerAdapter_tips(this, tips);
        adapter.setOnClick(this);
        list.setAdapter(adapter);
        setContentView(list);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference tipsReference = database.getReference("TipsList");
        // addValueEventListener returns the listener it was given, so that same object becomes the
        // map key.
        listeners.put(tipsReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Clearing first makes each delivery a full replacement, so tips deleted from the
                // database also leave the list.
                tips.clear();
                for (DataSnapshot tip : snapshot.getChildren()) {
                    tips.add(tip.getValue(Tipdata.class));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        }), tipsReference);
        DatabaseReference packsReference = database.getReference("TipsPacks");
        listeners.put(packsReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // An absent node keeps the previous packsData instead of setting it to null, which
                // onItemClick would then dereference.
                if (snapshot.exists()) {
                    packsData = snapshot.getValue(PacksData.class);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        }), packsReference);
        // getCurrentUser() is dereferenced without a check, so a signed-in user is needed when the
        // activity is created; the balance lives at TotalCoins/<uid>.
        coinsReference = database.getReference("TotalCoins").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        listeners.put(coinsReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Only the amount is kept; an absent node leaves usercoins at its last value.
                    usercoins = snapshot.getValue(TotalBalance.class).getAmount();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        }), coinsReference);
    }

    @Override
    protected void onDestroy() {
        // Each listener is removed from the reference it was added to, so no callback reaches the
        // destroyed activity.
        for (Map.Entry<ValueEventListener, DatabaseReference> listener : listeners.entrySet()) {
            listener.getValue().removeEventListener(listener.getKey());
        }
        ((RecyclerView) findViewById(android.R.id.list)).setAdapter(null);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        // position must be 1 to 3 and picks a pack through position - 1; for example position 2
        // pays budgets[1] = getBudgetpack2() and credits packages[1] = getPackage2().
        double[] budgets = {packsData.getBudgetpack1(), packsData.getBudgetpack2(), packsData.getBudgetpack3()};
        int[] packages = {packsData.getPackage1(), packsData.getPackage2(), packsData.getPackage3()};
        // When pay reports false, the balance is left untouched and only the toast is shown.
        if (!Billing.pay(budgets[position - 1], position)) {
            Toast.makeText(this, "Purchase did not go through", Toast.LENGTH_LONG).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The new amount is built from the cached usercoins rather than a fresh read; for example
        // a balance of 100 plus package 300 writes 400.
        map.put("amount", usercoins + packages[position - 1]);
        coinsReference.updateChildren(map);
    }
}
