/*
 * Shows a share screen for a team. A title and an image URL come from the launching intent and
 * fill the team name, a follow prompt and the picture. The share button opens a share dialog
 * through ARouter, and the back button closes the screen.
 */
package com.cymevio.pl.module_data.compete_team;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.R2;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.regex.PatternSyntaxException;

@Route(path = "/data/compete/competeShareActivity")
public class CompeteShareActivity extends BaseActivity {
    @BindView(R2.id.teamNameTv)
    TextView teamNameTv;
    @BindView(R2.id.shareImg)
    ImageView shareImg;
    @BindView(R2.id.image)
    ImageView image;
    @BindView(R2.id.shareText)
    TextView shareText;
    private String title;
    private String imageStr;

    @OnClick({
             R2.id.backImg})
    public void doFinish() {
        finish();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.compete_share;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getIntent().getStringExtra("title");
        imageStr = getIntent().getStringExtra("imageStr");
        // The prompt wraps the title, e.g. a title X gives 即可关注公众号"X足球俱乐部". A missing title
        // appears as "null" through string concatenation.
        shareText.setText("即可关注公众号\"" + title + "足球俱乐部\"");
        teamNameTv.setText(title);
        // Without an image URL, the layout's default picture stays in place.
        if(!TextUtils.isEmpty(imageStr))
        {
            ImageLoader.getInstance().load(imageStr).config(Bitmap.Config.RGB_565).into(image);
        }

        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The route's result is used as an RxDialogFragment. The same image URL is
                    // sent as both the thumbnail and the action url, with share type image.
                    Object object = ARouter.getInstance().build("/core/share/sharefragment")
                            .withString("thumb_url", imageStr)
                            .withString("action_url", imageStr)
                            .withString("share_type", "image").navigation();
                    ((RxDialogFragment)object).show(getSupportFragmentManager() , "share");


                }catch (NullPointerException | PatternSyntaxException e){
                    // A null navigation result makes the show call throw NullPointerException,
                    // which ends here as a share-failed toast.
                    Toast.makeText(CompeteShareActivity.this, "分享失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
