/*
 * Shows a list of betting tips in a RecyclerView. Each row's tip text stays hidden until the
 * user's watchedTip record for that tip says it was viewed. A row marked "ad" unlocks after a
 * rewarded video. A row marked "coin" opens a pack dialog whose button charges the tip price
 * against the user's TotalCoins balance. Binding a row attaches Firebase value listeners that
 * write into shared adapter fields (pack values, usercoins, useremail, tipid) and records them in
 * the holder so onViewRecycled can detach them. The pack buttons report through the OnItemClicked
 * callback, so setOnClick must be called before they are used.
 */
package app.valnetia.predictions.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.valnetia.predictions.Model.PacksData;
import app.valnetia.predictions.Model.Tipdata;
import app.valnetia.predictions.Model.TotalBalance;
import app.valnetia.predictions.Model.UsersData;
import app.valnetia.predictions.Model.WatchedTipModel;
import app.valnetia.predictions.R;
import app.valnetia.predictions.RegisterActivitys.LoginActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each ViewHolder also acts as the rewarded-video listener. Most mutable state lives in adapter
 * fields shared by all rows, so the latest bind, click or listener delivery decides their values.
 */
public class RecyclerAdapter_tips extends RecyclerView.Adapter<RecyclerAdapter_tips.ViewHolder> {

    /**
     * Receives the pack number 1, 2 or 3 from the matching buy button, and only when the profile
     * listener has supplied a non-empty email.
     */
    public interface OnItemClicked {
        void onItemClick(int position);
    }

    /**
     * Reassigned to the TipsPacks node on each bind of a "coin" row.
     */
    DatabaseReference reference1;
    /**
     * The budgetpack and package fields hold the latest TipsPacks snapshot and are overwritten by
     * whichever TipsPacks listener fires last.
     */
    double budgetpack1;
    double budgetpack2;
    double budgetpack3;
    int package1;
    int package2;
    int package3;
    /**
     * String forms of the pack values, shown as the coin and price labels of the pack dialog.
     */
    private String coins1;
    private String amount1;
    private String coins2;
    private String amount2;
    private String coins3;
    private String amount3;
    /**
     * Set by the ad click and by the purchase button. The reward callbacks read it to know which
     * tip to unlock, so it refers to the last tip whose ad was requested.
     */
    String tipid;
    /**
     * Latest TotalCoins amount for the user. It starts at 0 and keeps its previous value until a
     * new snapshot arrives.
     */
    double usercoins;
    DatabaseReference reference3;
    String userid;
    DatabaseReference reference4;
    DatabaseReference reference5;
    /**
     * Created in the holder constructor so that the dismiss calls during bind always have an
     * object; each coin click replaces it with a fresh pack dialog.
     */
    Dialog dialog;
    FirebaseAuth auth;
    DatabaseReference reference;
    /**
     * Loading spinner shown while a rewarded video loads. It is rebuilt on every bind, and
     * onRewardedVideoAdLoaded dismisses whichever instance the field holds.
     */
    AlertDialog dialog1;
    /**
     * Overwritten by each new ViewHolder, which also registers itself as the ad listener.
     */
    RewardedVideoAd videoAd;
    ArrayList<String> Adminid;
    ArrayList<String> tipIdList;
    DatabaseReference reference6;
    int add=0;

    private List<Tipdata> mTipsuser;
    private List<Tipdata> mTips;
    private OnItemClicked onClick;

    private static String TAG = "mContext";
    private Activity mContext;
    /**
     * Empty means "not registered": the buy and done buttons check it and offer the login screen
     * instead.
     */
    String useremail = "";

    /**
     * Keeps the given list itself rather than a copy; getItemCount reads its size directly.
     */
    public RecyclerAdapter_tips(Activity mContext, List<Tipdata> mTips) {
        this.mContext = mContext;
        this.mTips = mTips;
    }

    /**
     * Returns the full English weekday name for the current device time, for example "Monday",
     * because it uses pattern EEEE with the US locale.
     */
    public static String getCurrentDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.US);
        return sdf.format(Calendar.getInstance().getTime());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_trip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Tipdata tipdata = mTips.get(position);
        // Detaches every listener left on a reused holder by an earlier tip, so old references
        // stop updating this row.
        onViewRecycled(holder);
        dialog1 = new SpotsDialog.Builder()
                .setContext(mContext)
                .setMessage("Tip is loading... Please wait.")
                .setCancelable(true).build();

        holder.tvgamename.setText(tipdata.getGamename());
        holder.tvleaguename.setText(tipdata.getLeaguename());
        holder.datestmp.setText(tipdata.getDateStamp());
        holder.team1_name.setText(tipdata.getTeam1_name());
        holder.team2_name.setText(tipdata.getTeam2_name());
        holder.currentstatus.setText(tipdata.getStatus3());
        // Requires a signed-in Firebase user, since the uid keys every per-user path below.
        userid = auth.getCurrentUser().getUid();

        // Listens to Client_Accounts/<uid>/watchedTip/<tip oid>; a record with viewed "true"
        // reveals the tip text and hides both unlock buttons.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Client_Accounts")
                .child(userid).child("watchedTip").child(tipdata.getOid());
        try {
            // The map key is the listener and the value its reference; onViewRecycled uses each
            // pair to call removeEventListener.
            holder.listeners.put(reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        WatchedTipModel watchedTip = snapshot.getValue(WatchedTipModel.class);
                        if (watchedTip != null) {
                            if (watchedTip.getViewed().equals("true")) {
                                holder.tipView.setVisibility(View.VISIBLE);
                                holder.tipView.setText(tipdata.getOver());
                                holder.adtv.setVisibility(View.INVISIBLE);
                                holder.cointv.setVisibility(View.INVISIBLE);
                                // Status2 "tick" or "cross" shows one result icon. "nothing" or an
                                // empty string hides both, and any other value leaves them as they
                                // were.
                                if (tipdata.getStatus2().equals("tick")) {
                                    holder.ticktip.setVisibility(View.VISIBLE);
                                    holder.crosstip.setVisibility(View.INVISIBLE);

                                } else if (tipdata.getStatus2().equals("cross")) {
                                    holder.crosstip.setVisibility(View.VISIBLE);
                                    holder.ticktip.setVisibility(View.INVISIBLE);

                                } else if (tipdata.getStatus2().equals("nothing")) {
                                    holder.crosstip.setVisibility(View.INVISIBLE);
                                    holder.ticktip.setVisibility(View.INVISIBLE);

                                } else if (tipdata.getStatus2().equals("")) {
                                    holder.crosstip.setVisibility(View.INVISIBLE);
                                    holder.ticktip.setVisibility(View.INVISIBLE);

                                }
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            }), reference);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Puts the row back in its locked state; the watchedTip listener above overrides this when
        // it reports the tip as viewed.
        holder.tipView.setVisibility(View.INVISIBLE);
        holder.crosstip.setVisibility(View.INVISIBLE);
        holder.ticktip.setVisibility(View.INVISIBLE);
        // Status1 picks the unlock mode; with any value other than "ad" or "coin", the button
        // visibility left by a previous bind stays.
        if (tipdata.getStatus1().equals("ad")) {
            holder.adtv.setVisibility(View.VISIBLE);
            holder.cointv.setVisibility(View.INVISIBLE);
            holder.adtv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        add = 1;
                        // Stores the tip id for the reward callbacks, then shows the spinner until
                        // onRewardedVideoAdLoaded dismisses it and plays the video.
                        tipid = tipdata.getOid();
                        dialog1.show();
                        videoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
                        Toast.makeText(mContext, "Watch Complete Video", Toast.LENGTH_LONG).show();
                    }

            });

        } else if (tipdata.getStatus1().equals("coin")) {

            try {
        // First TipsPacks listener; it only refreshes the numeric pack fields.
        reference1 = FirebaseDatabase.getInstance().getReference("TipsPacks");
        reference1.keepSynced(true);
        holder.listeners.put(reference1.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                PacksData packsData = snapshot.getValue(PacksData.class);
                if (packsData != null) {
                    budgetpack1=packsData.getBudgetpack1();
                    budgetpack2=packsData.getBudgetpack2();
                    budgetpack3=packsData.getBudgetpack3();
                    package1=packsData.getPackage1();
                    package2=packsData.getPackage2();
                    package3=packsData.getPackage3();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        }), reference1);
                // Runs right after the listener is registered, not when data arrives, and
                // dismisses whatever Dialog the shared field holds at that moment.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();

            }
            try {
                userid = auth.getCurrentUser().getUid();
                // Profile_Info listener; the email it delivers decides whether the buttons treat
                // the user as registered.
                reference5 = FirebaseDatabase.getInstance().getReference("Client_Accounts").child(userid).child("Profile_Info");
                reference5.keepSynced(true);


                holder.listeners.put(reference5.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            UsersData usersData = snapshot.getValue(UsersData.class);
                            if (usersData != null) {


                                useremail = usersData.getEmail();
                            }
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                }), reference5);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                userid = auth.getCurrentUser().getUid();
                // TotalCoins/<uid> listener; the done button checks its amount against the tip
                // price.
                reference4 = FirebaseDatabase.getInstance().getReference("TotalCoins").child(userid);
                reference4.keepSynced(true);
                holder.listeners.put(reference4.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            TotalBalance totalBalance = snapshot.getValue(TotalBalance.class);
                            if (totalBalance != null) {
                                usercoins = totalBalance.getAmount();
                                System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbb" + usercoins);
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                }), reference4);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // A local reference that shadows the field of the same name. This second TipsPacks
            // listener also builds the text labels, for example budgetpack1 5.0 becomes amount1
            // "5.0", shown as "5.0$", and package1 100 becomes "100".
            final DatabaseReference reference1 = FirebaseDatabase.getInstance().getReference("TipsPacks");
            try {
                holder.listeners.put(reference1.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        PacksData packsData = snapshot.getValue(PacksData.class);
                        if (packsData != null) {
                            coins1 = String.valueOf(packsData.getPackage1());
                            coins2 = String.valueOf(packsData.getPackage2());
                            coins3 = String.valueOf(packsData.getPackage3());
                            budgetpack1 = packsData.getBudgetpack1();
                            budgetpack2 = packsData.getBudgetpack2();
                            budgetpack3 = packsData.getBudgetpack3();
                            amount1 = String.valueOf(packsData.getBudgetpack1());
                            amount2 = String.valueOf(packsData.getBudgetpack2());
                            amount3 = String.valueOf(packsData.getBudgetpack3());
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                }), reference1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.cointv.setVisibility(View.VISIBLE);
            holder.adtv.setVisibility(View.GONE);
            // intValue truncates the price for display, for example 2.9 is shown as "2".
            holder.tv1_coins.setText(String.valueOf(tipdata.getPricetip().intValue()));
            holder.cointv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // A new dialog on each tap replaces the shared field, so the dismiss calls in
                    // later binds target this one.
                    dialog = new Dialog(mContext);
                    dialog.setContentView(R.layout.dialougetipscoin);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    TextView time = dialog.findViewById(R.id.time_stamp_dialog);
                    TextView orderno = dialog.findViewById(R.id.order_no_dialog);

                    ImageView buy1 = dialog.findViewById(R.id.pack1_btn_dialog);
                    ImageView buy2 = dialog.findViewById(R.id.pack2_btn_dialog);
                    ImageView buy3 = dialog.findViewById(R.id.pack3_btn_dialog);

                    TextView textView1 = dialog.findViewById(R.id.tv1_coins_dialog);
                    TextView textView2 = dialog.findViewById(R.id.tv2_coins_dialog);
                    TextView textView3 = dialog.findViewById(R.id.tv3_coins_dialog);
                    TextView textamount1= dialog.findViewById(R.id.tv1_amount_dialog);
                    TextView textamount2= dialog.findViewById(R.id.tv2_amount_dialog);
                    TextView textamount3= dialog.findViewById(R.id.tv3_amount_dialog);
                    Button done = dialog.findViewById(R.id.done_btn_dialog);
                    // Labels use the pack strings from the latest listener delivery at the moment
                    // of the tap.
                    textView1.setText(coins1);
                    textView2.setText(coins2);
                    textView3.setText(coins3);
                    textamount1.setText(amount1+"$");
                    textamount2.setText(amount2+"$");
                    textamount3.setText(amount3+"$");

                    time.setText(tipdata.getDateStamp());
                    // Shows the cached balance with a dollar sign, for example 120.0 becomes
                    // "120.0$".
                    orderno.setText(usercoins+"$");

                    buy1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no email, the alert's Yes opens LoginActivity and No only shows
                            // a toast. Otherwise the pack number goes to the registered callback.
                            if (useremail.isEmpty()) {
                                final AlertDialog alert = new AlertDialog.Builder(mContext).create();
                                alert.setTitle("Alert");
                                alert.setMessage("You Are not Registerd if you want to Buy Pack please Press YES.");


                                alert.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                                alert.dismiss();

                                            }
                                        });
                                alert.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alert.dismiss();
                                                Toast.makeText(mContext, "Please Register First", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                alert.show();
                            } else {
                                // Uses the callback set through setOnClick.
                                onClick.onItemClick(1);
                            }

                        }
                    });
                    // Same registration check as the first pack button, reporting pack 2.
                    buy2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (useremail.isEmpty()) {
                                AlertDialog alert = new AlertDialog.Builder(mContext).create();
                                alert.setTitle("Alert");
                                alert.setMessage("You Are not Registered if you want to Buy Pack please Press YES.");


                                alert.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                                alert.dismiss();

                                            }
                                        });
                                alert.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alert.dismiss();
                                                Toast.makeText(mContext, "Please Register First", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                alert.show();
                            } else {
                                onClick.onItemClick(2);


                            }
                        }
                    });
                    // Same registration check, reporting pack 3.
                    buy3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (useremail.isEmpty()) {
                                AlertDialog alert = new AlertDialog.Builder(mContext).create();
                                alert.setTitle("Alert");
                                alert.setMessage("You Are not Registered if you want to Buy Pack please Press YES.");


                                alert.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                                alert.dismiss();

                                            }
                                        });
                                alert.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alert.dismiss();
                                                Toast.makeText(mContext, "Please Register First", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                alert.show();
                            } else {
                                onClick.onItemClick(3);


                            }
                        }
                    });
                    // Purchase button: checks registration, then whether the cached balance covers
                    // the tip price.
                    done.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (useremail.isEmpty()) {
                                AlertDialog alert = new AlertDialog.Builder(mContext).create();
                                alert.setTitle("Alert");
                                alert.setMessage("You Are not Registered if you want to see the tip please Press YES.");

                                alert.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                                alert.dismiss();

                                            }
                                        });
                                alert.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alert.dismiss();
                                                Toast.makeText(mContext, "Please Register First", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                alert.show();
                            } else {
                                // Double unboxing; the check passes when price equals usercoins,
                                // for example 20.0 against 20.0.
                                Double price = tipdata.getPricetip();
                                if (price > usercoins) {
                                    Toast.makeText(mContext, "You have Insuficient Coins", Toast.LENGTH_LONG).show();

                                } else {
                                    FirebaseUser currentUser = auth.getCurrentUser();
                                    userid = currentUser.getUid();
                                    tipid = tipdata.getOid();
                                    reference5 = FirebaseDatabase.getInstance().getReference("Client_Accounts").child(userid).child("TipData").child(tipid);

                                    // Marks the tip as viewed, which the watchedTip listener in
                                    // bind turns into a revealed row, and sets tipwatch on the
                                    // user's TipData entry.
                                    FirebaseDatabase.getInstance().getReference("Client_Accounts").child(userid).child("watchedTip").child(tipid)
                                            .setValue(new WatchedTipModel(tipid,
                                                    userid,"true"));
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("tipwatch", "true");
                                    reference5.updateChildren(map);
                                    // Charge the tip price from the user's coin balance
                                    System.out.println("conditionnnn" + usercoins);
                                    // The new amount comes from the cached balance, for example
                                    // 50.0 - 20.0 writes 30.0, and it replaces the amount child of
                                    // TotalCoins/<uid>.
                                    reference3 = FirebaseDatabase.getInstance().getReference("TotalCoins").child(userid);
                                    Map<String, Object> mapx = new HashMap<>();
                                    mapx.put("amount", usercoins - price);
                                    reference3.updateChildren(mapx);
                                    // Recreates the host activity so the list is rebuilt with the
                                    // new state.
                                    mContext.recreate();

                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(System.currentTimeMillis());
                                    // %1$tI:%1$tM:%1$tS gives the 12-hour time and %1$Tp the
                                    // upper-case AM or PM, for example "03:07:09 PM / ". The
                                    // dd/MM/yyyy date follows after three spaces.
                                    String currentDateTimeStamp = String.format("%1$tI:%1$tM:%1$tS %1$Tp / ", calendar);
                                    Date date = new Date();
                                    long msSinceEpoch = date.getTime();
                                    SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                    Object format = s.format(msSinceEpoch);
                                    String currentDateandTime = currentDateTimeStamp + "   " + format;
                                    auth.getCurrentUser().getUid();
                                }
                            }
                        }
                    });

                    dialog.show();

                }

            });
        }

    }

    /**
     * Also called at the start of onBindViewHolder. Removing each recorded pair and clearing the
     * map keeps a recycled holder from holding stale listeners.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        for (Map.Entry<ValueEventListener, DatabaseReference> listener : holder.listeners.entrySet()) {
            listener.getValue().removeEventListener(listener.getKey());
        }
        holder.listeners.clear();
    }

    @Override
    public int getItemCount() {
        return mTips.size();
    }

    /**
     * Binds the row views and reacts to rewarded-video events. Its ad callbacks only use adapter
     * fields, so it does not matter which holder is the current listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements RewardedVideoAdListener {

        private TextView tvtips;
        private TextView team1_name, team2_name, datestmp;
        private TextView tipView;
        private ImageView ticktip;
        RelativeLayout cointv;
        private TextView crosstip;
        private TextView crosscover;
        private TextView adtv;
        private TextView tv1_coins;
        private TextView tvgamename;
        private TextView tvleaguename;
        private TextView currentstatus;
        /**
         * Listeners attached during the current bind, keyed by listener with their reference as
         * the value.
         */
        private final Map<ValueEventListener, DatabaseReference> listeners = new HashMap<>();


        public ViewHolder(View itemView){
            super(itemView);
            tipView = itemView.findViewById(R.id.tip_view_id);
            team1_name = itemView.findViewById(R.id.team1name);
            team2_name = itemView.findViewById(R.id.team2name);
            datestmp = itemView.findViewById(R.id.edtdatetime);
            ticktip =  itemView.findViewById(R.id.ticktip);
            crosstip = itemView.findViewById(R.id.crosstip);
            adtv = itemView.findViewById(R.id.adtv);
            tv1_coins = itemView.findViewById(R.id.tv1_coins);
            cointv =  itemView.findViewById(R.id.cointv);
            tvgamename =  itemView.findViewById(R.id.tvgamename);
            tvleaguename=itemView.findViewById(R.id.tvleaguename);
            currentstatus=itemView.findViewById(R.id.currentstatus);


            // These assignments set adapter-level fields, so every new holder overwrites the
            // shared ad instance, reference, auth and dialog.
            videoAd = MobileAds.getRewardedVideoAdInstance(mContext);
            videoAd.setRewardedVideoAdListener(this);
            reference = FirebaseDatabase.getInstance().getReference("TipsList");
            auth = FirebaseAuth.getInstance();
            dialog = new Dialog(mContext);

            Adminid = new ArrayList<>();

            tipIdList = new ArrayList<>();

        }


        /**
         * Hides the spinner and plays the video only when the instance reports it is loaded.
         */
        @Override
        public void onRewardedVideoAdLoaded() {
            if (videoAd.isLoaded()){
                dialog1.dismiss();
                videoAd.show();
            }

        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdClosed() {

        }

        /**
         * Writes the same watchedTip record and tipwatch flag as a coin purchase, for the tip id
         * stored by the last ad click.
         */
        @Override
        public void onRewarded(RewardItem rewardItem) {
            FirebaseUser currentUser = auth.getCurrentUser();
            userid = currentUser.getUid();
            reference5 = FirebaseDatabase.getInstance().getReference("Client_Accounts").child(userid).child("TipData").child(tipid);

            FirebaseDatabase.getInstance().getReference("Client_Accounts").child(userid).child("watchedTip").child(tipid)
                    .setValue(new WatchedTipModel(tipid,
                            userid,"true"));
            Map<String, Object> map = new HashMap<>();
            map.put("tipwatch", "true");
            reference5.updateChildren(map);
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        /**
         * Requests another load right away; the spinner from the click stays until a load
         * succeeds.
         */
        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {
            videoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
        }

        /**
         * Repeats the same writes as onRewarded; writing identical values again leaves the records
         * unchanged.
         */
        @Override
        public void onRewardedVideoCompleted() {
            FirebaseUser currentUser = auth.getCurrentUser();
            userid = currentUser.getUid();
            reference5 = FirebaseDatabase.getInstance().getReference("Client_Accounts").child(userid).child("TipData").child(tipid);

            FirebaseDatabase.getInstance().getReference("Client_Accounts").child(userid).child("watchedTip").child(tipid)
                    .setValue(new WatchedTipModel(tipid,
                            userid,"true"));
            Map<String, Object> map = new HashMap<>();
            map.put("tipwatch", "true");
            reference5.updateChildren(map);
        }

    }

    /**
     * Must be called before a registered user taps a buy button, since those taps call this
     * callback.
     */
    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }
}
