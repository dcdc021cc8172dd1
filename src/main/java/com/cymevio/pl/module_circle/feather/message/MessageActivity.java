/*
 * Hosts two pages in a ViewPager, reply messages at position 0 and at-messages at position 1,
 * under two tap-able tab headers. Unread counts come in the "count" intent extra, and each tab
 * whose count is nonzero gets its alert badge switched on. setTabSelected is the single place that
 * restyles the headers, clears a badge and asks the server to mark that category read; it runs on
 * page swipes, on header taps and once at start for tab 0. A mark-read request is skipped once it
 * has succeeded, which isReplyRead and isAtRead record.
 */
package com.cymevio.pl.module_circle.feather.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.circle.MsgCount;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;
import com.cymevio.pl.module_circle.widget.AlertTextView;

import io.reactivex.schedulers.Schedulers;

/**
 * Expects a serializable MsgCount under the extra "count"; without it no badge is switched on, but
 * the screen still works.
 */
@Route(path = "/circle/message")
public class MessageActivity extends BaseActivity {

    @BindView(R2.id.contentVp)
    ViewPager contentVp;
    @BindView(R2.id.tvTabReply)
    AlertTextView tvTabReply;
    @BindView(R2.id.vTabReply)
    View vTabReply;
    @BindView(R2.id.rlTabReply)
    RelativeLayout rlTabReply;
    @BindView(R2.id.tvTabAt)
    AlertTextView tvTabAt;
    @BindView(R2.id.vTabAt)
    View vTabAt;
    @BindView(R2.id.rlTabAt)
    RelativeLayout rlTabAt;

    @BindView(R2.id.ivBack)
    ImageView back;
    @BindView(R2.id.rlHead)
    RelativeLayout tool;

    /**
     * Unread counts from the intent; null when the extra is absent, which initUI checks before
     * reading it.
     */
    MsgCount msgCount;

    /**
     * Each flag becomes true only after its mark-read request returns errCode 0, so a failed
     * request is sent again the next time that tab is selected.
     */
    boolean isReplyRead = false;
    boolean isAtRead = false;

    @OnClick(R2.id.ivBack)
    void goBack(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTranslucentStatus();
        enableTranslucentStatusBar(tool);

        msgCount= (MsgCount) getIntent().getSerializableExtra("count");
        initUI();
    }

    private void initUI() {
        if(msgCount!=null){
            if(msgCount.At!=0){
                tvTabAt.setAlertOn(true);
            }
            if(msgCount.reply!=0){
                tvTabReply.setAlertOn(true);
            }
        }

        // With two pages, a limit of 1 keeps both fragments alive while either is shown.
        contentVp.setOffscreenPageLimit(1);
        contentVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
            }
        });
        // Tapping the reply header on page 0 does nothing; the at header has no such check, so
        // tapping it on page 1 repeats setTabSelected(1), and makeAtRead's flag stops a repeat
        // request once the first has succeeded.
        rlTabReply.setOnClickListener(v -> {
            if (contentVp.getCurrentItem() == 0){
                return;
            }
            setTabSelected(0);
            contentVp.setCurrentItem(0);
        });
        rlTabAt.setOnClickListener(v -> {
                    setTabSelected(1);
                    contentVp.setCurrentItem(1);
                }
        );

        // The adapter is set before setTabSelected(0), and that call is made directly so tab 0 is
        // styled and marked read at start, as no page change has happened yet.
        contentVp.setAdapter(new TabAdapter(getSupportFragmentManager()));
        setTabSelected(0);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_message;
    }

    /**
     * Position 0 selects reply and 1 selects at; any other value changes nothing. The chosen tab
     * gets a white background and a visible indicator, the other a grey background and a hidden
     * indicator.
     */
    private void setTabSelected(int position) {
        if(position==0){
            makeReplyRead();
            tvTabReply.setAlertOn(false);
            rlTabReply.setBackgroundColor(getResources().getColor(R.color.white));
            vTabReply.setVisibility(View.VISIBLE);
            rlTabAt.setBackgroundColor(getResources().getColor(R.color.light_grey_04));
            vTabAt.setVisibility(View.GONE);

        }else if(position==1) {
            makeAtRead();
            tvTabAt.setAlertOn(false);
            rlTabReply.setBackgroundColor(getResources().getColor(R.color.light_grey_04));
            vTabReply.setVisibility(View.GONE);
            rlTabAt.setBackgroundColor(getResources().getColor(R.color.white));
            vTabAt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No observeOn is used, so the result is handled on the IO thread, where only the flag is
     * written; the request is not tied to the activity lifecycle.
     */
    private void makeReplyRead(){
        if (!isReplyRead){
            BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                    .setAllReplyRead(UserManager.getInstance().getId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {
                        if (result.errCode == 0){
                            isReplyRead = true;
                        }
                    }, Throwable::printStackTrace);
        }
    }
    private void makeAtRead(){
        if (!isAtRead){
            BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                    .setAllAtRead(UserManager.getInstance().getId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {
                        if (result.errCode == 0){
                            isAtRead = true;
                        }
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    /**
     * Position 0 gives a ReplyMessageFragment and every other position an AtMessageFragment;
     * FragmentPagerAdapter calls getItem only when the manager does not already hold that page's
     * fragment.
     */
    private class TabAdapter extends FragmentPagerAdapter {

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0){
                return ReplyMessageFragment.newInstance();
            } else {
                return AtMessageFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            // Two pages, matching the two tab headers.
            return 2;
        }
    }
}
