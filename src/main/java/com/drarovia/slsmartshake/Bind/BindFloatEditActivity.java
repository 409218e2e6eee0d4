/*
 * Shows a tabbed editor for one binding, identified by the bindID extra of the launching intent. A
 * TabLayout is linked to a ViewPager whose adapter creates one BindFragment per tab, handing each
 * the same bind ID and its tab position. The tabs array fixes both the tab count and order, and
 * page titles come from its string resources. The title bar's back action finishes the activity.
 */
package com.drarovia.slsmartshake.Bind;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarovia.slsmartshake.Activity.BaseActivity;
import com.drarovia.slsmartshake.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class BindFloatEditActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    TabLayout mTabLayout;
    ViewPager mIdViewpager;
    private MyPagerAdpater adpater;
    /**
     * Order matters: an entry's index is the position given to BindFragment, so reordering entries
     * changes which page each fragment builds; five entries give five pages.
     */
    private int[] tabs = {
            R.string.sys_user,       R.string.user_app,
            R.string.kuai,      R.string.action,
            R.string.sys_set
    };
    private String mBindID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_float_edit);
        // Must run before the title bar, pager and tabs are used below, since it fills the view
        // fields they rely on.
        initView();
        //获取参数
        mBindID = getIntent().getStringExtra("bindID");
        //加载界面
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
        // mBindID is read before the adapter exists, so each fragment it creates gets the ID; if
        // the extra is missing the value is null and is passed on as null.
        adpater = new MyPagerAdpater(getSupportFragmentManager());
        // With five tabs, a limit of 4 keeps every other page alive, so switching tabs does not
        // rebuild their fragments.
        mIdViewpager.setOffscreenPageLimit(4);
        mIdViewpager.setAdapter(adpater);
        // Called after setAdapter so the tabs are built from the adapter's getCount and
        // getPageTitle.
        mTabLayout.setupWithViewPager(mIdViewpager);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_gray),getResources().getColor(R.color.colorAccent));
        mIdViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    private void initView(){
        mIdTitleBar= findViewById(R.id.id_title_bar);
        mTabLayout = findViewById(R.id.tab_layout);
        mIdViewpager = findViewById(R.id.id_viewpager);
    }
    class MyPagerAdpater extends FragmentPagerAdapter{
        public MyPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when its fragment manager holds no fragment for
         * that position yet; position runs from 0 to 4 and matches the index into tabs.
         */
        @Override
        public Fragment getItem(int position) {
            //这里可以直接创建 根据界面来判断
            return new BindFragment(BindFloatEditActivity.this,mBindID,position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return getString(tabs[position]);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }
    }
}
