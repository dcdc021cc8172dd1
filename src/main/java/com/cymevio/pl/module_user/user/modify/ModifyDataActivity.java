/*
 * Shows and edits a user's profile: the user parcel from the launching intent fills the rows, and
 * taps open routed edit screens or picker dialogs. Edits finished elsewhere arrive as a
 * ModifySuccessEvent, which refetches the user by token and redraws through initUI, which also
 * pushes the user into UserManager. A new avatar goes from onPortraitSelected to the gallery or,
 * after the camera permission check, to the camera, then to a system crop screen, and finally its
 * file path goes to the presenter for upload. onCreate must read the intent and build the
 * presenter before initUI runs.
 */
package com.cymevio.pl.module_user.user.modify;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.user.User;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.lib_core.utils.Tools;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.cymevio.pl.module_user.model.WheelModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/user/modify")
@RuntimePermissions
public class ModifyDataActivity extends BaseActivity implements ModifyDataView, ChooseAvatarFragment.PortraitSelectListener {
  private static final int REQUEST_IMG_CODE = 17;
  @BindView(R2.id.ivAvatar)
  ImageView ivAvatar;
  @BindView(R2.id.tvUserName)
  TextView tvUserName;
  @BindView(R2.id.rlUserName)
  RelativeLayout rlUserName;
  @BindView(R2.id.ivUserNameArrow)
  ImageView ivUserNameArrow;
  @BindView(R2.id.rlUserRealName)
  RelativeLayout rlUserRealName;
  @BindView(R2.id.ivUserRealNameArrow)
  ImageView ivUserRealNameArrow;
  @BindView(R2.id.tvPhone)
  TextView tvPhone;
  @BindView(R2.id.rlPhone)
  RelativeLayout rlPhone;
  @BindView(R2.id.tvUserRealName)
  TextView tvUserRealName;
  @BindView(R2.id.tvEmail)
  TextView tvEmail;
  @BindView(R2.id.rlEmail)
  RelativeLayout rlEmail;
  @BindView(R2.id.tvWx)
  TextView tvWx;
  @BindView(R2.id.tvGender)
  TextView tvGender;
  @BindView(R2.id.tvBirth)
  TextView tvBirth;
  @BindView(R2.id.tvCity)
  TextView tvCity;
  @BindView(R2.id.rlWx)
  RelativeLayout rlWx;
  @BindView(R2.id.rlGender)
  RelativeLayout rlGender;
  @BindView(R2.id.rlBirth)
  RelativeLayout rlBirth;
  @BindView(R2.id.rlCity)
  RelativeLayout rlCity;
  @BindView(R2.id.rlAvatar)
  RelativeLayout rlAvatar;
  /**
   * Request codes told apart in onActivityResult; each step of the avatar flow starts the next one
   * with its own code.
   */
  public static final int REQ_CROP = 0;
  public static final int REQ_CAMERA = 1;
  public static final int REQ_GALLERY = 2;
  @BindView(R2.id.rlHead)
  RelativeLayout tool;
  @BindView(R2.id.ivBack)
  ImageView back;

  /**
   * Where the camera writes its photo; kept in a field because onActivityResult reads it back
   * instead of the result intent.
   */
  private Uri photoUri;
  /**
   * Target file for the cropped image, set in toCrop before the crop screen starts; its path is
   * what gets uploaded.
   */
  private Uri cropUri;
  /**
   * Current user on screen; the click gates read it, and initUI replaces it on every refresh.
   */
  User user;
  ModifyDataPresenter presenter;

  @OnClick(R2.id.ivBack)
  void goBack() {
    this.finish();
  }

  @OnClick(R2.id.rlPhone)
  void gotoModifyBind() {
    ARouter.getInstance().build("/user/modify/bind").navigation();
  }

  @Override
  protected boolean setIsSimpleActivity() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so ModifySuccessEvent reaches this screen for
    // its whole life.
    EventBus.getDefault().register(this);
    setTranslucentStatus();
    enableTranslucentStatusBar(tool);
    // Must run before initUI: it supplies the user from the intent and creates the presenter that
    // onDestroy later destroys.
    getData();

    initUI(user);
    initListener();
  }

  private void initListener() {
    // throttleFirst passes the first click and drops the rest for 500 ms, so a double tap opens
    // one screen.
    RxView.clicks(rlUserName).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
      // Nickname editing opens only when the change count is exactly "0"; an empty value or any
      // other count, such as "1", shows the already-modified toast instead.
      if (TextUtils.isEmpty(user.changeNickNameTimes) || !user.changeNickNameTimes.equals("0")) {
        toast(getString(R.string.user_nickname_modified), R.layout.toast);
      } else
        ARouter.getInstance().build("/user/modify/name").greenChannel().navigation();
    });
    RxView.clicks(rlUserRealName).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
      // Same gate as the nickname row, applied to the real-name change count.
      if (TextUtils.isEmpty(user.changeNameTimes) || !user.changeNameTimes.equals("0")) {
        toast(getString(R.string.user_real_name_modified), R.layout.toast);
      } else
        ARouter.getInstance().build("/user/modify/real_name").greenChannel().navigation();
    });
    RxView.clicks(rlEmail).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
      ARouter.getInstance().build("/user/modify/email").greenChannel().navigation();
    });
    RxView.clicks(rlWx).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
      ARouter.getInstance().build("/user/modify/wx").greenChannel().navigation();
    });
    RxView.clicks(rlGender).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
      ChooseGenderFragment.newInstance().show(getSupportFragmentManager(), "gender");
    });
    RxView.clicks(rlBirth).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
      ChooseBirthFragment.newInstance(true).show(getSupportFragmentManager(), "birth");
    });
    RxView.clicks(rlCity).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
      ChooseRegionDialogFragment.newInstance(true).show(getSupportFragmentManager(), "birth");
    });
    RxView.clicks(ivAvatar).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
      ChooseAvatarFragment.newInstance().show(getSupportFragmentManager(), "avatar");
    });
  }

  @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  void showRationaleForStorage(final PermissionRequest request) {
    new AlertDialog.Builder(this)
        .setMessage(R.string.user_storage_permission_deny)
        .setPositiveButton(R.string.user_allow, (dialog, button) -> {
          request.proceed();
        })
        .setNegativeButton(R.string.user_deny, (dialog, button) -> request.cancel())
        .show();
  }

  @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  void showDeniedForStorage() {
    Toast.makeText(this, R.string.user_storage_permission, Toast.LENGTH_SHORT).show();
  }

  @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  void showNeverAskForStorage() {
    Toast.makeText(this, R.string.user_storage_permission, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the result to the dispatcher, which calls goCamera when the camera request was
    // granted.
    ModifyDataActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  private void getData() {
    // Null when the launcher sent no "user" extra; initUI handles that case.
    user = getIntent().getParcelableExtra("user");
    presenter = new ModifyDataPresenter(this);
  }

  private void initUI(User user) {
    this.user = user;
    // Without a user the screen cannot be filled, so it toasts and closes; a refresh whose data is
    // null takes the same path.
    if (user == null) {
      toast(getString(R.string.user_user_null));
      finish();
      return;
    }
    // The arrow shows only on rows that can still be edited, matching the click gates in
    // initListener.
    if (!TextUtils.isEmpty(user.changeNickNameTimes) && user.changeNickNameTimes.equals("0")) {
      ivUserNameArrow.setVisibility(View.VISIBLE);
    } else
      ivUserNameArrow.setVisibility(View.GONE);
    if (!TextUtils.isEmpty(user.changeNameTimes) && user.changeNameTimes.equals("0")) {
      ivUserRealNameArrow.setVisibility(View.VISIBLE);
    } else
      ivUserRealNameArrow.setVisibility(View.GONE);
    // Stores the shown user in UserManager on every call, including each refresh.
    UserManager.getInstance().updateUser(user);
    if (!TextUtils.isEmpty(user.portrait)) {
      ImageLoader.getInstance().load(user.portrait).placeHolder(R.drawable.holder_user_stroke).transform(new CircleTransformation()).into(ivAvatar);
    } else
      ImageLoader.getInstance().load("").placeHolder(R.drawable.holder_user_stroke).transform(new CircleTransformation()).into(ivAvatar);

    tvUserName.setText(!TextUtils.isEmpty(user.nickName) ? user.nickName : "");
    if (!TextUtils.isEmpty(user.phoneNumber)) {
      tvPhone.setText(user.phoneNumber);
    } else
      tvPhone.setText("");
    if (!TextUtils.isEmpty(user.name)) {
      tvUserRealName.setText(user.name);
    } else
      tvUserRealName.setText("");
    if (!TextUtils.isEmpty(user.email)) {
      tvEmail.setText(user.email);
    } else
      tvEmail.setText("");

    if (!TextUtils.isEmpty(user.weChatId)) {
      tvWx.setText(user.weChatId);
    } else
      tvWx.setText("");
    String date = null;
    if (!TextUtils.isEmpty(user.birthday)) {
      // birthday holds epoch milliseconds as a string; a non-numeric value throws
      // NumberFormatException here.
      long time = Long.parseLong(user.birthday);
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
      // Formats in a fixed zone rather than the device zone, so 1000000000000 ms shows 2001-09-09
      // on every device.
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
      date = simpleDateFormat.format(new Date(time));
    }
    tvBirth.setText(TextUtils.isEmpty(date) ? "" : date);
    // Receives null when the region data cannot be read, and setText shows that as empty text.
    tvCity.setText(parseRegionCode(user));
    // sex "1" and "2" pick the first two labels; empty or any other value falls to the third.
    if (!TextUtils.isEmpty(user.sex) && user.sex.equals("1")) {
      tvGender.setText("男");
    } else if (!TextUtils.isEmpty(user.sex) && user.sex.equals("2"))
      tvGender.setText("女");
    else
      tvGender.setText("保密");
  }

  @Override
  protected int setLayoutResId() {
    return R.layout.activity_modify;
  }


  @Override
  public void toastInfo(String info) {
    toast(info, R.layout.toast);
  }

  @Override
  public void showProgressbar(String title) {
    showProgressBar(title, false);
  }

  @Override
  public void dismissProgressbar() {
    dismissProgressBar();
  }

  @Override
  public void onLoadError() {

  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    presenter.destroy();
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onModifyDataEvent(ModifySuccessEvent event) {
    toast(event.getTip(), R.layout.toast);
    refreshUserInfo();
  }

  private void refreshUserInfo() {
    // Non-cancellable progress stays up until either callback dismisses it.
    showProgressBar("请稍后", false);
    BaseRestClient.getInstance().getCommonRetrofit().create(CoreService.class)
        .getUserInfoByToken(UserManager.getInstance().getToken())
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
          dismissProgressBar();
          // result.data replaces the shown user; null data closes the screen through initUI.
          initUI(result.data);
        }, e -> {
          dismissProgressBar();
          // On failure the previously shown data stays on screen.
          toast(getBaseContext().getResources().getString(R.string.user_error_user), R.layout.toast);
        });
  }

  // Builds a "province-city-district" label from the user's region codes using the bundled region data.
  private String parseRegionCode(User userModel) {
    if (userModel == null) return null;
    AssetManager assetManager = getAssets();
    InputStream in = null;
    List<WheelModel.Province> country = null;
    try {
      in = assetManager.open("region_data.json");
      WheelModel wheelModel = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), WheelModel.class);
      country = wheelModel.root.province;
    } catch (IOException e) {
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException ignored) {
        }
      }
    }
    if (country == null || country.size() == 0) return null;
    WheelModel.Province selectedProvince = null;
    if (!TextUtils.isEmpty(userModel.provinceid)) {
      for (WheelModel.Province province : country) {
        if (TextUtils.equals(userModel.provinceid, province.prcode)) {
          selectedProvince = province;
          break;
        }
      }
    }
    WheelModel.City selectedCity = null;
    // City lookup needs a matched province and a cityid that is neither empty nor "0"; the
    // district step likewise needs a matched city and a usable districtid.
    if (selectedProvince != null && selectedProvince.city != null && selectedProvince.city.size() != 0 && !TextUtils.isEmpty(userModel.cityid) && !TextUtils.equals("0", userModel.cityid)) {
      for (WheelModel.City city : selectedProvince.city) {
        if (TextUtils.equals(userModel.cityid, city.ctcode)) {
          selectedCity = city;
          break;
        }
      }
    }
    WheelModel.District selectedDistrict = null;
    if (selectedProvince != null && selectedCity != null && selectedCity.district != null && selectedCity.district.size() != 0 && !TextUtils.isEmpty(userModel.districtid) && !TextUtils.equals("0", userModel.districtid)) {
      for (WheelModel.District district : selectedCity.district) {
        if (TextUtils.equals(userModel.districtid, district.zipcode)) {
          selectedDistrict = district;
          break;
        }
      }
    }

    // Only matched levels are joined, with a dash before city and district: a found province and
    // city with districtid "0" gives "Province-City", and an unmatched province gives an empty
    // string.
    return (selectedProvince == null ? "" : selectedProvince.toString())
        + (selectedCity == null ? "" : "-" + selectedCity.toString())
        + (selectedDistrict == null ? "" : "-" + selectedDistrict.toString());
  }

  @Override
  public void onPortraitSelected(int way) {
    String stage = Environment.getExternalStorageState();
    // Images are written to app storage, so the flow stops when external storage is not mounted.
    if (!stage.equals(Environment.MEDIA_MOUNTED)) {
      toast("无外部存储，无法存储图片", R.layout.toast);
      return;
    }
    // 1: pick from gallery, 0: take a photo
    if (way == 1) {
      Intent intent = new Intent(Intent.ACTION_PICK);
      intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
      // With no app to answer the intent, startActivityForResult would throw
      // ActivityNotFoundException, so a toast is shown instead.
      if (intent.resolveActivity(getPackageManager()) == null) {
        toast("无可用设备", R.layout.toast);
        return;
      }
      startActivityForResult(intent, REQ_GALLERY);
    }
    if (way == 0) {
      // The camera opens only after the dispatcher confirms CAMERA, possibly after a system
      // prompt.
      ModifyDataActivityPermissionsDispatcher.goCameraWithCheck(this);
    }
  }

  @NeedsPermission(Manifest.permission.CAMERA)
  public void goCamera() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (intent.resolveActivity(getPackageManager()) == null) {
      toast("无可用设备", R.layout.toast);
      return;
    }
    // Name is IMG_ plus a yyyyMMdd_HHmmss stamp; two captures in the same second get the same
    // name.
    String filename = String.format("IMG_%s.jpg", timestamp());
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      photoUri = Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename));
    } else {
      photoUri = FileProvider.getUriForFile(this, "com.cymevio.pl.fileprovider", new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename));
    }
    // With EXTRA_OUTPUT the camera writes to photoUri, which onActivityResult then sends to the
    // crop screen.
    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
    startActivityForResult(intent, REQ_CAMERA);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Runs before the result check: with no network, every result, including a finished crop, is
    // dropped after a toast.
    if (Tools.noInternet(this)) {
      toast(getString(R.string.error_message_network), R.layout.toast);
      return;
    }

    // A cancelled step ends the avatar flow silently.
    if (resultCode != RESULT_OK) return;

    // Camera and gallery results go on to the crop screen, and a crop result is uploaded.
    if (requestCode == REQ_CAMERA) {
      if (photoUri != null) toCrop(photoUri);
    } else if (requestCode == REQ_GALLERY) {
      // The gallery returns the picked image's URI in the result data.
      if (data != null) toCrop(data.getData());
    } else if (requestCode == REQ_CROP) {
      if (cropUri == null) return;
      uploadPortrait();
    }
  }

  private void uploadPortrait() {
    if (cropUri == null) return;
    // cropUri is a file URI, so getPath yields a plain file-system path for the presenter.
    String uploadPath = cropUri.getPath();
    presenter.uploadUserAvatar(uploadPath);
  }

  private void toCrop(Uri uri) {
    // Asks an image crop app for a square crop, with aspectX and aspectY both 1.
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    if (intent.resolveActivity(getPackageManager()) == null) {
      toast("无可用设备");
      return;
    }
    // cropUri is set only once a crop app is found, just before launch.
    cropUri = getCropUri();
    intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
    // Grants the crop app read access to the source, which a FileProvider camera URI needs.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    startActivityForResult(intent, REQ_CROP);
  }

  @NonNull
  private String timestamp() {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    return simpleDateFormat.format(new Date());
  }

  private Uri getCropUri() {
    String filename = String.format("CROP_%s.jpg", timestamp());
    // Crops go to the external cache directory under a CROP_ name with the same second-resolution
    // stamp.
    return Uri.fromFile(new File(getExternalCacheDir(), filename));
  }
}
