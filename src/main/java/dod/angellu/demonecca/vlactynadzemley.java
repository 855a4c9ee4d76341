/*
 * Splash screen that requires the "grand_vitara" subscription before opening the main screen. On
 * create it builds a BillingClient and connects; once setup succeeds, historyDesicion checks the
 * owned subscriptions and either proceeds at once or shows the Vidak fragment and loads the
 * subscription's price into it. insertCassette starts the purchase flow with the loaded
 * SkuDetails, onPurchasesUpdated acknowledges a completed purchase, and a successful
 * acknowledgement removes the fragment and proceeds. Proceeding fills the database from the assets
 * on first run, animates a progress bar for three seconds, then opens boribazadobro and finishes
 * this activity.
 */
package dod.angellu.demonecca;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import dod.angellu.demonecca.sektor_gaza.Vidak;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class vlactynadzemley extends AppCompatActivity implements AcknowledgePurchaseResponseListener
{
        /**
         * Asset file names under "angelochki", listed on the worker thread in
         * fillBeginningDataToDb; each name's array index becomes its row position.
         */
        String[] previews;
        AppDb  appDb;
        SkinsOfMineGame.NeededDao neededDao;
        SkinsOfMineGame skinsOfMineGame;

        /**
         * Created in onCreate and used for every billing call: connection, purchase query, price
         * query, purchase flow and acknowledgement.
         */
        private BillingClient activityBindingClient;
        /**
         * Stays null until querySkuDetailsAsync returns the subscription's details; insertCassette
         * refuses to start a purchase until then.
         */
        private SkuDetails ohMySku;
        /**
         * Created only when no owned subscription was found; a successful acknowledgement removes
         * it.
         */
        private Vidak vidakFrag;
        /**
         * Set to true once a purchased "grand_vitara" entry is found among the owned
         * subscriptions; never reset.
         */
        private boolean isHistoryOk = false;

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_splash_preloader_loading_ativity);
                getSupportActionBar().hide();

        // Results of launchBillingFlow arrive in this listener; purchases that are still pending
        // are skipped below because only the PURCHASED state is acknowledged.
        activityBindingClient = BillingClient.newBuilder(this).
                        enablePendingPurchases().setListener(new PurchasesUpdatedListener() {
                                @Override
                                public void onPurchasesUpdated(BillingResult addR, List<Purchase> purchases) {

                                        // acknowledge every successful purchase of the subscription
                                        if (addR.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                                                if (!purchases.isEmpty()) {
                                                        // Only "grand_vitara" entries in PURCHASED state are
                                                        // acknowledged; other SKUs or states in the same
                                                        // update are ignored, and each matching entry gets
                                                        // its own acknowledge call.
                                                        for(Purchase purchase1 : purchases)
                                                                if(purchase1.getSku().equals("grand_vitara") && purchase1.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                                                                {
                                                                        AcknowledgePurchaseParams acknowledgePurchaseParams = makeAcknowledgeParams(purchase1.getPurchaseToken());
                                                                        // This activity is the response listener, so every
                                                                        // acknowledgement result arrives in
                                                                        // onAcknowledgePurchaseResponse.
                                                                        activityBindingClient.acknowledgePurchase(acknowledgePurchaseParams, vlactynadzemley.this);
                                                                }
                                                }
                                        }
                                }
                        }).build();

                // The connection is asynchronous; nothing else billing-related runs until
                // onBillingSetupFinished reports OK, and on any other code the screen stays
                // unchanged.
                activityBindingClient.startConnection(new BillingClientStateListener() {
                        @Override
                        public void onBillingSetupFinished(BillingResult addResult) {
                                if (addResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                                {
                                        // Returns the subscriptions the user currently owns,
                                        // answered synchronously from the billing client's cache.
                                        Purchase.PurchasesResult pastPurcheses = activityBindingClient.queryPurchases(BillingClient.SkuType.SUBS);
                                        List<Purchase> purchasesList = pastPurcheses.getPurchasesList();
                                        // The list may be null when the query fails;
                                        // historyDesicion treats null like an empty list and shows
                                        // the purchase screen.
                                        historyDesicion(purchasesList);
                                }
                        }
                        @Override
                        public void onBillingServiceDisconnected() {
                        }
                });}

        private void historyDesicion (List<Purchase> purchases)
        {
                // The break stops at the first matching purchase; a null or empty list leaves
                // isHistoryOk false.
                if(purchases != null && !purchases.isEmpty())
                        for(Purchase itemKarjan : purchases)
                                if(itemKarjan.getSku().equals("grand_vitara") && itemKarjan.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                                {
                                        isHistoryOk = true;
                                        break;
                                }

                if(isHistoryOk) // the subscription is already owned
                {
                        iAmSeparateMethod();
                } else
                {
                        // show the purchase screen and load the subscription price
                        vidakFrag = new Vidak();
                        // The fragment goes into fragment_placeholder, which iAmSeparateMethod
                        // later hides.
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment_placeholder, vidakFrag).commit();

                        SkuDetailsParams getPrice = SkuDetailsParams.newBuilder()
                                .setType(BillingClient.SkuType.SUBS)
                                .setSkusList(Collections.singletonList("grand_vitara"))
                                .build();
                        // The price arrives asynchronously; until then ohMySku is null and
                        // insertCassette only shows a toast, and if the query fails or returns no
                        // "grand_vitara" entry the fragment never receives a price.
                        activityBindingClient.querySkuDetailsAsync(getPrice, (skuMaster, details) -> {
                                if (skuMaster.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null && !details.isEmpty())
                                        for (SkuDetails skuItem : details)
                                                if (skuItem.getSku().equals("grand_vitara"))
                                                {
                                                        ohMySku = skuItem;
                                                        // Passes the formatted price string from SkuDetails
                                                        // to the fragment for display.
                                                        vidakFrag.notifyNewSku(skuItem.getPrice());
                                                }
                        });
                }
        }

        /**
         * Starts the Play purchase flow for the loaded subscription; the outcome comes back
         * through the PurchasesUpdatedListener set in onCreate.
         */
        public void insertCassette()
        {
                if(ohMySku != null)
                {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(ohMySku).build();
                        activityBindingClient.launchBillingFlow(this, flowParams);
                } else
                {
                        Toast.makeText(this, "Billing id not available yet", Toast.LENGTH_SHORT).show();
                }
        }

        private AcknowledgePurchaseParams makeAcknowledgeParams(String token)
        {
                // Builds the parameters that acknowledge one purchase, identified by its token.
                AcknowledgePurchaseParams.Builder acknowledgePurchaseParamsBuilder = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token);
                return acknowledgePurchaseParamsBuilder.build();
        }

        @Override
        public void onAcknowledgePurchaseResponse(BillingResult addResult)
        {
                // Only an OK acknowledgement proceeds; any other code leaves the purchase screen
                // showing, and no retry is made here.
                if(addResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        getSupportFragmentManager().beginTransaction().remove(vidakFrag).commit();
                        iAmSeparateMethod();
                }
        }

        /**
         * Common end point both for an already owned subscription and for a newly acknowledged
         * one.
         */
        private void iAmSeparateMethod()
        {
                // Hides the container so the purchase fragment, if any, no longer covers the
                // progress view.
                findViewById(R.id.fragment_placeholder).setVisibility(View.GONE);
                // Starts the fill on its own thread and returns at once; the animation and the
                // switch to the next screen do not wait for the rows to be written.
                fillBeginningDataToDb();
                // Animates the "progress" property of the view with id precess from 0 to 100,
                // which needs that view to have a setProgress(int) setter, as a ProgressBar does.
                ObjectAnimator animator = ObjectAnimator.ofInt(findViewById(R.id.precess), "progress", 0, 100);
                // 3000 ms with deceleration: the bar moves quickly at first and slows as it nears
                // 100.
                animator.setDuration(3000);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {}
                        @Override
                        public void onAnimationEnd(Animator animation) {
                                // Only onAnimationEnd moves on; finishing this activity keeps it
                                // off the back stack, so back from the main screen won't return
                                // here.
                                Intent intent = new Intent(vlactynadzemley.this, boribazadobro.class);
                                startActivity(intent);
                                vlactynadzemley.this.finish();
                        }
                        @Override
                        public void onAnimationCancel(Animator animation) {}
                        @Override
                        public void onAnimationRepeat(Animator animation) {}
                });
                animator.start();
        }

        private void fillBeginningDataToDb()
        {
                // The same name serves as both the preferences file and the key; the flag reads
                // false until a full fill has completed.
                SharedPreferences preferences = getSharedPreferences("IF_DB_EXIST", MODE_PRIVATE);
                boolean dbFilled = preferences.getBoolean("IF_DB_EXIST", false);

                if (!dbFilled)
                {
                        // fill the database with the bundled assets on first launch
                        Runnable r = new Runnable()
                        {
                                @Override
                                public void run()
                                {
                                        try
                                        {
                                                previews = getAssets().list("angelochki");
                                        } catch (IOException e)
                                        {
                                                e.printStackTrace();
                                        }

                                        appDb = ParaPaPAap.getInstance().getDatabase();
                                        neededDao = appDb.neededDao();
                                        // A single row object is reused: each pass of the loop
                                        // overwrites its fields before inserting it.
                                        skinsOfMineGame = new SkinsOfMineGame();

                                        // Each asset gets a position equal to its index, e.g. the
                                        // third file is stored at position 2 with its heart value
                                        // set to the string "false".
                                        for (int i = 0; i < previews.length; i++)
                                        {
                                                skinsOfMineGame.setPosition(i);
                                                skinsOfMineGame.setFileAndPreviewName(previews[i]);
                                                skinsOfMineGame.setHasRoseHeart("false");
                                                // rows left by a fill that was cut short are kept
                                                if (neededDao.getById(i) == null)
                                                        neededDao.insert(skinsOfMineGame);
                                        }

                                        // stored only once every row is in, so a failed fill runs again
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putBoolean("IF_DB_EXIST", true);
                                        // apply persists the flag in the background without
                                        // blocking this worker thread.
                                        editor.apply();
                                }
                        };
                        // A plain thread keeps the asset listing and the inserts off the UI thread
                        // while the progress animation runs.
                        new Thread(r).start();
                }
        }
}
