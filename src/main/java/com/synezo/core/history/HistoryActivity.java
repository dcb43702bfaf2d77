/*
 * Hosts a tabbed pager whose three pages are all built up front: two HistoryFragment instances
 * that differ only in the payment flag, and a PendingRewardFragment. The tab strip takes its
 * labels from the adapter's getPageTitle.
 */
package com.synezo.core.history;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.synezo.base.BaseActivity;
import com.apppromoney5.R;

/**
 * Three tabs: coins earned, payments made and payments still pending.
 */
public class HistoryActivity extends BaseActivity {

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_history;
    }

    @Override
    public void initLayout() {
        Toolbar toolbar = findViewById(R.id.tool_bar_history);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(getString(R.string.history));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        // pages and titles are parallel arrays, so index 0 is the coin list (false), 1 the payment
        // list (true) and 2 the pending list. Reordering one array needs the same change to the
        // other.
        final Fragment[] pages = {HistoryFragment.newInstance(false), HistoryFragment.newInstance(true), new PendingRewardFragment()};
        final String[] titles = {getString(R.string.coin_history), getString(R.string.payment_history), getString(R.string.pending_payment)};
        ViewPager vpHistory = findViewById(R.id.vp_history);
        // A limit equal to the page count (3) is more than the two neighbours any page can have,
        // so no page is detached when switching tabs.
        vpHistory.setOffscreenPageLimit(pages.length);
        vpHistory.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_history)).setupWithViewPager(vpHistory);
    }
}
