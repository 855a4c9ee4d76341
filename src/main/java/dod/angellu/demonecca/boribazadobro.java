/*
 * Main screen that hosts a two-page ViewPager with a linked TabLayout and two custom buttons above
 * it. Each button jumps to its page, removes any fragment tagged "INSTAFU" that is attached, and
 * switches which of the two red indicator views is visible. Scrolling the pager keeps the same
 * indicators in step. The back key first removes the "INSTAFU" fragment and only falls back to the
 * normal back behaviour when none is attached.
 */
package dod.angellu.demonecca;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class boribazadobro extends AppCompatActivity
{

        public static int pos;

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_main);

                final RelativeLayout leftButton = findViewById(R.id.ma_left_button);
                final RelativeLayout rightButton = findViewById(R.id.ma_right_button);
                final RelativeLayout leftRed = findViewById(R.id.ma_left_red);
                final RelativeLayout rightRed = findViewById(R.id.ma_right_red);

                // The action bar supplied by the AppCompat theme is hidden; navigation is done
                // with the tab strip and the two buttons instead.
                getSupportActionBar().hide();

                // The two names go to BottomTabAdapter in this order, so index 0 belongs to the
                // left button (page 0) and index 1 to the right button (page 1).
                String[] pagesName = {getResources().getString(R.string.skins_name), getResources().getString(R.string.favorites_name)};

                final ViewPager pager = findViewById(R.id.ma_pages_scrolling);
                TabLayout tabLayout = findViewById(R.id.ma_names_of_lists);
                // The TabLayout is linked before the adapter is set; with its default auto-refresh
                // it rebuilds its tabs when the pager receives an adapter.
                tabLayout.setupWithViewPager(pager);
                BottomTabAdapter bottomTabAdapter = new BottomTabAdapter(getSupportFragmentManager(), pagesName);
                pager.setAdapter(bottomTabAdapter);
                leftButton.setOnClickListener(view -> {
                        pager.setCurrentItem(0, true);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // findFragmentByTag returns null when no such fragment is attached, so the
                        // removal only runs when one is present; the same guard appears in the
                        // right button's handler.
                        if(fragmentManager.findFragmentByTag("INSTAFU") != null)
                                getSupportFragmentManager().beginTransaction().remove(fragmentManager.findFragmentByTag("INSTAFU")).commit();
                        leftRed.setVisibility(View.VISIBLE);
                        rightRed.setVisibility(View.INVISIBLE);
                });
                rightButton.setOnClickListener(view -> {
                        pager.setCurrentItem(1, true);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        if(fragmentManager.findFragmentByTag("INSTAFU") != null)
                                getSupportFragmentManager().beginTransaction().remove(fragmentManager.findFragmentByTag("INSTAFU")).commit();
                        leftRed.setVisibility(View.INVISIBLE);
                        rightRed.setVisibility(View.VISIBLE);
                });
                pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                                // onPageScrolled reports the index of the left-most visible page,
                                // so while dragging from page 0 toward page 1, i stays 0 and the
                                // left indicator stays lit until page 1 fully covers the screen.
                                if(i == 0)
                                {
                                        leftRed.setVisibility(View.VISIBLE);
                                        rightRed.setVisibility(View.INVISIBLE);
                                }
                                else
                                {
                                        leftRed.setVisibility(View.INVISIBLE);
                                        rightRed.setVisibility(View.VISIBLE);
                                }
                        }

                        @Override
                        public void onPageSelected(int i) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                });
        }

        @Override
        public void onBackPressed()
        {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // With no "INSTAFU" fragment attached, back behaves as usual for the activity;
                // otherwise the press only removes that fragment.
                if (fragmentManager.findFragmentByTag("INSTAFU") == null)
                        super.onBackPressed();
                else
                        try
                        {
                                // Any exception thrown by the removal is ignored, so the press
                                // then has no further effect.
                                getSupportFragmentManager().beginTransaction().remove(fragmentManager.findFragmentByTag("INSTAFU")).commit();
                        } catch (Exception e) {}
        }
}
