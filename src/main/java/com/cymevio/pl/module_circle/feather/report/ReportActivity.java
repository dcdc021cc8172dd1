/*
 * Lets the user report either a topic or a reply (a floor) passed in the launching intent. It
 * shows the item's author, time and text in a header, lets the user pick one of five reasons from
 * a radio group, and sends the report through ReportPresenter. The intent's FLAG extra decides
 * which serializable extra is read and whether reportTopic or reportFloor is called.
 * onCheckedChanged keeps reportReason and other in step with the selection, and onClick checks
 * them before calling the presenter. The presenter answers through the ReportView callbacks, and
 * the presenter itself exists only after initUI has run.
 */
package com.cymevio.pl.module_circle.feather.report;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Reply;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.KeyboardUtil;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.lib_core.utils.Tools;
import com.cymevio.pl.module_circle.R;

@Route(path = "/circle/report")
public class ReportActivity extends BaseActivity implements ReportView,RadioGroup.OnCheckedChangeListener {
    /**
     * Intent extra keys and the two FLAG values: a launcher puts TOPIC_FLAG with a Topic under
     * TOPIC, or FLOOR_FLAG with a Reply under FLOOR plus a section id under "section".
     */
    public static final String TOPIC = "topic";
    public static final String FLOOR = "floor";
    public static final int TOPIC_FLAG = 1;
    public static final int FLOOR_FLAG = 2;
    public static final String FLAG = "flag";

    @BindView(R.id.rlHead)
    RelativeLayout tool;
    @BindView(R.id.ivBack)
    ImageView back;
    @BindView(R.id.ivTopicBg)
    ImageView ivTopicBg;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivManager)
    ImageView ivManager;
    @BindView(R.id.tvTopicTime)
    TextView tvTopicTime;
    @BindView(R.id.tvTopic)
    EmojiTextView tvTopic;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.dummyView)
    View dummyView;
    @BindView(R.id.rb1) RadioButton rb1;
    @BindView(R.id.rb2)RadioButton rb2;
    @BindView(R.id.rb3)RadioButton rb3;
    @BindView(R.id.rb4)RadioButton rb4;
    @BindView(R.id.rb5)RadioButton rb5;
    @BindView(R.id.radioGroup)RadioGroup radioGroup;
    @BindView(R.id.infoItem)LinearLayout infoItem;
    @BindView(R.id.content)EditText content;
    @BindView(R.id.textNum)
    TextView textNum;

    /**
     * Section id read from the "section" extra, used only in floor mode to decide whether the
     * reply's author gets the manager badge.
     */
    private String sectionId;
    private ReportPresenter presenter;
    /**
     * Report mode read from the FLAG extra; it is 0 when the extra is missing.
     */
    private int flag;
    private Topic topicDetail;
    private Reply floorContent;
    private KeyboardUtil keyboardUtil;

    /**
     * Label of the checked radio button; null until the user picks one, which onClick treats as no
     * reason chosen.
     */
    private String reportReason;
    /**
     * Label of rb5, set the first time rb5 is checked and kept afterwards; onClick compares
     * reportReason with it to detect the free-text option.
     */
    private String other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        initUI();
        radioGroup.setOnCheckedChangeListener(this);
        // The counter label under the input tracks a limit of 25 characters.
        content.addTextChangedListener(new EditChangedListener(25,textNum));
    }

    private void initUI() {
        // Only TOPIC_FLAG and FLOOR_FLAG go on; any other value returns before the keyboard
        // helper, presenter and header are set up. topicId and replyId start as empty strings, so
        // a topic report hands an empty replyId to the presenter.
        flag=getIntent().getIntExtra(FLAG,0);
        String topicId="";
        String replyId="";
        if (flag==TOPIC_FLAG){
            topicDetail= (Topic) getIntent().getSerializableExtra(TOPIC);
            topicId=topicDetail.topicId;
        }
        else if (flag==FLOOR_FLAG){
            floorContent= (Reply) getIntent().getSerializableExtra(FLOOR);
            sectionId= getIntent().getStringExtra("section");
            topicId=floorContent.topicId;
            replyId=floorContent.replyId;
        }else {
            return;
        }

        keyboardUtil=new KeyboardUtil(this,content);
        keyboardUtil.enableResize();
        presenter=new ReportPresenter(this,topicId,replyId);

        // Only one of topicDetail and floorContent is non-null, so at most one of the two header
        // blocks below runs, and only when the item carries a user.
        if (topicDetail!=null&&topicDetail.user!=null){
            tvUserName.setText(topicDetail.user.nickName);
            ImageLoader.getInstance().load(topicDetail.user.avatar).placeHolder(R.drawable.holder_club_circle_dark)
                    .transform(new CircleTransformation()).into(ivAvatar);

            // Shows the manager badge when the author has a tag with id "1" bound to this topic's
            // section; the loop stops at the first match.
            if (topicDetail.section!=null&&topicDetail.user.tagList.size()!=0){
                for (UserWrapper.tag tag:topicDetail.user.tagList){
                    if (tag.id.equals("1")&&tag.tagSectionId.equals(topicDetail.section.sectionId)){
                        ivManager.setVisibility(View.VISIBLE);
                        break;
                    }

                }
            }
            tvTopic.setEmojiText(topicDetail.content);
            tvTopicTime.setText(TimeHelper.getRelativeTime(topicDetail.createdAt));
        }
        if (floorContent!=null&&floorContent.user!=null){
            tvUserName.setText(floorContent.user.nickName);
            ImageLoader.getInstance().load(floorContent.user.avatar).placeHolder(R.drawable.holder_club_circle_dark)
                    .transform(new CircleTransformation()).into(ivAvatar);

            // For replies the section to match comes from the "section" extra rather than from the
            // item itself.
            if (sectionId!=null&&floorContent.user.tagList.size()!=0){
                for (UserWrapper.tag tag:floorContent.user.tagList){
                    if (tag.id.equals("1")&&tag.tagSectionId.equals(sectionId)){
                        ivManager.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            tvTopic.setEmojiText(floorContent.content);
            tvTopicTime.setText(TimeHelper.getRelativeTime(floorContent.createdAt));
        }

        // The listener is never removed, so on every layout pass the background image is resized
        // to the content block's current height and follows the header as its text changes size.
        rlContent.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> ivTopicBg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                        ,rlContent.getHeight()))
        );

        // Touching the dummy area hides the keyboard; returning false leaves the touch unconsumed,
        // so other handling still receives it.
        dummyView.setOnTouchListener((view, motionEvent) -> {
            KeyboardUtil.hideKeyboard(content);
            return false;
        });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_report;
    }


    @Override
    public void onSuccess(ResponseTag responseTag) {
        if (responseTag.success){
            toastInfo("举报成功,我们将会尽快核实");
            finish();
        }
    }

    @Override
    public void showProgress() {
        showProgressBar("",true);
    }

    @Override
    public void dismissProgress() {
        dismissProgressBar();
    }

    @Override
    public void toastInfo(String message) {
        toast(message,R.layout.toast);
    }

    @Override
    public void onLoadError() {
        toastInfo(getString(R.string.error_network_broke));
    }

    @OnClick(R.id.commit)
    public void onClick() {
        // Checks run in order: connectivity, a chosen reason, then non-empty text for the
        // free-text option. Example: with rb2 checked and rb5 never checked, other is null, so
        // reportReason.equals(other) is false and rb2's label is sent as the reason. With rb5
        // checked, the trimmed input is sent instead.
        if (Tools.noInternet(this))
            return;
        String msg=content.getText().toString().trim();
        if (reportReason==null) {
            toast("举报类型不能为空");
            return;
        }
        if (reportReason.equals(other)&&msg.equals("")) {
            toast("举报信息不能为空");
            return;
        }

        if (flag==TOPIC_FLAG){
            if (reportReason.equals(other)){
                presenter.reportTopic(msg);
            }else {
                presenter.reportTopic(reportReason);
            }
        }
        else if (flag==FLOOR_FLAG){
            if (reportReason.equals(other)){
                presenter.reportFloor(msg);
            }else {
                presenter.reportFloor(reportReason);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch stores the checked button's label as the reason. Only rb5 shows the extra
        // info input and records its label in other; the other buttons hide that input.
        if (checkedId==R.id.rb1){
            infoItem.setVisibility(View.GONE);
            reportReason=rb1.getText().toString();
        }else if (checkedId==R.id.rb2){
            infoItem.setVisibility(View.GONE);
            reportReason=rb2.getText().toString();
        }else if (checkedId==R.id.rb3){
            infoItem.setVisibility(View.GONE);
            reportReason=rb3.getText().toString();
        }else if (checkedId==R.id.rb4){
            infoItem.setVisibility(View.GONE);
            reportReason=rb4.getText().toString();
        }else if (checkedId==R.id.rb5){
            infoItem.setVisibility(View.VISIBLE);
            reportReason=rb5.getText().toString();
            other=rb5.getText().toString();
        }
    }

    @OnClick(R.id.ivBack)
    void goBack() {
        finish();
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    /**
     * Updates a label with how many characters remain under countNum as the text changes; the text
     * itself is left untouched here.
     */
    static class EditChangedListener implements TextWatcher{
        private int countNum;
        private TextView view;

        EditChangedListener(int countNum, TextView view) {
            this.countNum = countNum;
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Example with countNum 25: 10 characters show 15 remaining, exactly 25 show 0, and 26
            // or more switch to the fixed over-limit message.
            if (countNum>=charSequence.length()){
                view.setText(String.valueOf("剩余"+(countNum-charSequence.length())+"字"));
            }else {
                view.setText("不能再输入");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

    }

}
