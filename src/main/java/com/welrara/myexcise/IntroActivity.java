/*
 * Runs a three-page intro carousel: a ViewPager fed by IntroViewPagerAdapter from the ScreenItem
 * list, with a TabLayout dot indicator bound to it. Next advances one page and Skip jumps to the
 * last. Reaching the last page by either button or by a swipe swaps Next for an animated Get
 * Started button, whose tap starts getStarted and closes this activity.
 */
package com.welrara.myexcise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The intro a new user sees: three pages that "Next" or a swipe turns, "Skip" jumps to the last,
 * and "Get Started" on the last page opens the sign-in screen.
 */
public class IntroActivity extends AppCompatActivity  {

    ViewPager screenPager;
    TabLayout tabIndicator;
    Button btnNext, btnGetStarted;
    /**
     * Page content in display order; its size decides which index counts as the last page, so Skip
     * and the page listener follow any added or removed item.
     */
    List<ScreenItem> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        screenPager = findViewById(R.id.screen_viewpager);
        tabIndicator = findViewById(R.id.tab_indicator);
        btnNext = findViewById(R.id.btn_next);
        btnGetStarted = findViewById(R.id.btn_get_started);
        TextView tvSkip = findViewById(R.id.tv_skip);

        mList.add(new ScreenItem("Stock And Sales", "Record every vend's receipts, daily sales and breakage, and freeze the day.", R.drawable.img1));
        mList.add(new ScreenItem("Units And Vends", "Define your units and vends, fix brand rates and move stock between vends.", R.drawable.img2));
        mList.add(new ScreenItem("Reports", "Stock position, collection, quota and licence fee reports as PDF, any time.", R.drawable.img3));
        screenPager.setAdapter(new IntroViewPagerAdapter(this, mList));
        // Binds the dots to the pager after its adapter is set, so one dot appears per page.
        tabIndicator.setupWithViewPager(screenPager);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From page 0 this moves to page 1; on the last page Next is already hidden.
                screenPager.setCurrentItem(screenPager.getCurrentItem() + 1);
            }
        });
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three items this selects index 2, which fires onPageSelected and so reveals
                // Get Started.
                screenPager.setCurrentItem(mList.size() - 1);
            }
        });
        screenPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the last index changes the buttons; turning back to an earlier page leaves
                // Get Started showing.
                if (position == mList.size() - 1) {
                    btnNext.setVisibility(View.INVISIBLE);
                    btnGetStarted.setVisibility(View.VISIBLE);
                    btnGetStarted.setAnimation(AnimationUtils.loadAnimation(IntroActivity.this, R.anim.getstartedanimation));
                }
            }
        });
        btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntroActivity.this, getStarted.class));
                // finish() removes the intro from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        });
    }
}
