/*
 * Hosts three pages in a swipeable pager under a tab strip and keeps a count badge on each tab.
 * initLayout builds three tab descriptors with zero counts and creates the three child fragments.
 * It gives each child this fragment as its NotifyHome and adds the children to the nested adapter
 * in the same order as the descriptors. Children report counts through the three notify callbacks,
 * which map to tab positions 0, 1 and 2 and rewrite the badge inside that tab's view.
 * initBannerAds is a separate entry point that starts Mobile Ads and loads the bound banner.
 */
package com.synezo.core.getcoin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.synezo.base.BaseFragment;
import com.synezo.core.getcoin.entity.NotifyHome;
import com.synezo.core.getcoin.entity.ViewPagerTab;
import com.synezo.utilities.L;
import com.apppromoney5.R;
import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MainGetCoinFragment extends BaseFragment implements NotifyHome{
    @BindView(R.id.tab_main_get_coin)
    PagerSlidingTabStrip tabMainGetCoin;
    @BindView(R.id.vp_main_get_coin)
    ViewPager vpMainGetCoin;
    @BindView(R.id.adView)
    AdView adView;

    private MainGetCoinAdapter adapter;
    private GetCoinFragment getCoinFragment;
    private ShareAppFragment shareAppFragment;
    private OpenAppFragment openAppFragment;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_main_get_coin;
    }

    @Override
    public void initLayout() {
        initTabLayout();
    }

    private void initTabLayout(){
        // Descriptor order must match the addFragment order below, because getCustomTabView reads
        // descriptors and getItem reads fragments by the same position.
        ArrayList<ViewPagerTab> tabs = new ArrayList<>();
        tabs.add(new ViewPagerTab(getString(R.string.get_coin),0));
        tabs.add(new ViewPagerTab(getString(R.string.open_app),0));
        tabs.add(new ViewPagerTab(getString(R.string.share),0));
        adapter = new MainGetCoinAdapter(getChildFragmentManager(),tabs);

        getCoinFragment = new GetCoinFragment();
        getCoinFragment.setNotifyHome(this);
        adapter.addFragment(getCoinFragment,getString(R.string.get_coin));

        openAppFragment = new OpenAppFragment();
        openAppFragment.setNotifyHome(this);
        adapter.addFragment(openAppFragment,getString(R.string.open_app));

        shareAppFragment = new ShareAppFragment();
        shareAppFragment.setNotifyHome(this);
        adapter.addFragment(shareAppFragment,getString(R.string.share));

        vpMainGetCoin.setAdapter(adapter);
        tabMainGetCoin.setViewPager(vpMainGetCoin);
        // A limit of 3 is more than the two pages that can sit beside any page, so the pager keeps
        // all three pages alive instead of tearing them down on swipes.
        vpMainGetCoin.setOffscreenPageLimit(3);
    }

    @Override
    public void installAppNotify(int totalNotification) {
        // Each notify callback hard-codes its page's tab index: 0 here, 1 for opening apps and 2
        // for sharing, matching the order the tabs were added.
        updateTabBadge(0,totalNotification);
    }

    @Override
    public void openAppNotify(int totalNotification) {
        updateTabBadge(1,totalNotification);
    }

    @Override
    public void shareAppNotify(int totalNotification) {
        updateTabBadge(2,totalNotification);
    }

    // Updates the notification badge of the tab at the given position
    private void updateTabBadge(int position, int totalNotification){
        try {
            // The strip's first child is taken as the row holding one view per tab, and each tab
            // view as the RelativeLayout inflated from item_tab_layout. Any other shape or a
            // missing view throws, and the catch only logs it, leaving the badge as it was.
            LinearLayout layout = (LinearLayout) tabMainGetCoin.getChildAt(0);
            RelativeLayout relativeLayout = (RelativeLayout)layout.getChildAt(position);
            TextView txtNotify = relativeLayout.findViewById(R.id.txt_notify_home);

            // A count of 0 or less hides the badge, while a count of 3 shows the text "3".
            if (totalNotification > 0){
                txtNotify.setVisibility(View.VISIBLE);
                txtNotify.setText(String.valueOf(totalNotification));
            }else {
                txtNotify.setVisibility(View.GONE);
            }
        }catch (Exception e){
            L.e("error",e.getMessage());
        }
    }
    /**
     * Keeps fragments and titles in two parallel lists that addFragment appends together, so
     * getItem and getPageTitle return entries for the same position. getCount follows the fragment
     * list. The adapter also supplies the strip's custom tab views.
     */
    class MainGetCoinAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        private ArrayList<BaseFragment> listFragment = new ArrayList<>();
        private ArrayList<String> listTitle = new ArrayList<>();
        private ArrayList<ViewPagerTab> tabs;

        MainGetCoinAdapter(FragmentManager fm, ArrayList<ViewPagerTab> tabs){
            super(fm);
            this.tabs = tabs;
        }

        @Override
        public Fragment getItem(int position) {
            return listFragment.get(position);
        }

        void addFragment(BaseFragment fragment, String title){
            listFragment.add(fragment);
            listTitle.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitle.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }

        @Override
        public void tabSelected(View tab) {

        }

        @Override
        public void tabUnselected(View tab) {

        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            // The view is inflated without attaching it, and the caller adds the returned view.
            // The title is shown upper-cased, and the badge uses the descriptor's initial count,
            // which is 0 for every tab built here.
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_tab_layout, parent, false);
            TextView txtTitle = view.findViewById(R.id.txt_title_home);
            TextView txtNotify = view.findViewById(R.id.txt_notify_home);
            ViewPagerTab viewPagerTab = tabs.get(position);
            txtTitle.setText(viewPagerTab.title.toUpperCase());
            if (viewPagerTab.notifications > 0){
                txtNotify.setVisibility(View.VISIBLE);
                txtNotify.setText(String.valueOf(viewPagerTab.notifications));
            }else {
                txtNotify.setVisibility(View.GONE);
            }
            return view;
        }
    }

    public void initBannerAds(){
        // Ads are initialized before the banner request, and a failed load is logged and printed
        // without stopping the fragment.
        MobileAds.initialize(getActivity().getApplicationContext(),"ca-app-pub-0000000000000000~0000000000");
        try {
            adView.loadAd(new AdRequest.Builder().build());
        }catch (Exception e){
            L.e("err",e.getMessage());
            e.printStackTrace();
        }
    }
}
