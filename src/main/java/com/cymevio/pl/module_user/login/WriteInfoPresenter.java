/*
 * Holds the logic behind the profile-entry screen: field checks, fetching the agreement and policy
 * links, and sending the finished profile. The profile goes out either as an update for a
 * logged-in user or as a new registration. All check methods write into and return one shared
 * Response, so each result must be read before the next check runs. Network calls run on the io
 * scheduler and report back on the main thread through the WriteInfoView methods. The two submit
 * methods first require the agreement flag, and without it they only show an error.
 */
package com.cymevio.pl.module_user.login;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.LoginInfo;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.eventbus.WriteLocationEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.MD5Util;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WriteInfoPresenter extends MvpPresenter<WriteInfoView> {
  /**
   * Single result object reused by every check method. success is set on each call, message only
   * on failure, and errCode only in some methods, so a message from an earlier failure can remain
   * after a later success.
   */
  Response response = new Response();

  public WriteInfoPresenter(@NonNull WriteInfoView view) {
    super(view);
    // Starts errCode at 1, the value the checks use for a filled field; 2 marks an empty optional
    // field.
    response.errCode = 1;
  }

  /**
   * Requests the config entry keyed RegisterAgreementH5 and hands its string data to the view. A
   * null response or empty data is ignored, and a failure shows the network error text.
   */
  public void getRegisterAgreement() {
    BaseRestClient.getInstance()
        .getCommonRetrofit()
        .create(LoginUserService.class)
        .getSpecificConfig("RegisterAgreementH5")
        .subscribeOn(Schedulers.io())
        .compose(this.<Response<String>>bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Consumer<Response<String>>() {
              @Override
              public void accept(Response<String> response) throws Exception {
                if (response != null && !TextUtils.isEmpty(response.data)) {
                  getView().onGetRegisterAgreement(response.data);
                }
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable e) throws Exception {
                getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
              }
            });
  }

  /**
   * Same request, but for the PrivacyPolicyH5 key, and the data is passed to onGetPolicy.
   */
  public void getPolicy() {
    BaseRestClient.getInstance()
        .getCommonRetrofit()
        .create(LoginUserService.class)
        .getSpecificConfig("PrivacyPolicyH5")
        .subscribeOn(Schedulers.io())
        .compose(this.<Response<String>>bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Consumer<Response<String>>() {
              @Override
              public void accept(Response<String> response) throws Exception {
                if (response != null && !TextUtils.isEmpty(response.data)) {
                  getView().onGetPolicy(response.data);
                }
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable e) throws Exception {
              }
            });
  }

  /**
   * Reports an empty repeat before comparing the two values. password must be non-null, since
   * equals is called on it.
   */
  public Response checkPassword(String password, String passwordRep) {
    if (TextUtils.isEmpty(passwordRep)) {
      response.success = false;
      response.message = BaseApplication.getBaseApplicationContext().getString(R.string.info_tip_password_again);
      return response;
    }
    if (!password.equals(passwordRep)) {
      response.success = false;
      response.message = BaseApplication.getBaseApplicationContext().getString(R.string.info_tip_password_diff);
      return response;
    }

    response.errCode = 1;
    response.success = true;
    return response;
  }

  public Response checkPassword(String password) {
    if (TextUtils.isEmpty(password)) {
      response.success = false;
      response.message = BaseApplication.getBaseApplicationContext().getString(R.string.info_tip_password_empty);
      return response;
    }

    // matches() needs the whole string to fit 6 to 16 letters, digits or underscores. So "abc_12"
    // passes, while "abc12" (5 characters) and "abc-123" (hyphen) fail.
    Pattern p = Pattern.compile("[0-9A-Za-z_]{6,16}");
    Matcher m = p.matcher(password);
    if (!m.matches()) {
      response.success = false;
      response.message = BaseApplication.getBaseApplicationContext().getString(R.string.info_tip_password_error);
      return response;
    }

    response.errCode = 1;
    response.success = true;
    return response;
  }

  public Response checkName(String name) {
    if (TextUtils.isEmpty(name)) {
      response.success = false;
      response.message = BaseApplication.getBaseApplicationContext().getString(R.string.info_tip_name_empty);
      return response;
    }

    // Allows only ASCII letters and characters from U+4E00 to U+9FA5, at least one of them.
    // Digits, spaces and punctuation fail, so "Anna Lee" is rejected.
    Pattern p = Pattern.compile("^[a-zA-Z\\u4e00-\\u9fa5]+$");
    Matcher m = p.matcher(name);
    if (!m.matches()) {
      response.success = false;
      response.message = BaseApplication.getBaseApplicationContext().getString(R.string.info_tip_name_error);
      return response;
    }

    response.errCode = 1;
    response.success = true;
    return response;
  }

  /**
   * Only tests that the text is non-empty; its format is not checked. checkLocation below follows
   * the same rule.
   */
  public Response checkBirth(String birth) {
    if (TextUtils.isEmpty(birth)) {
      response.success = false;
      response.message = BaseApplication.getBaseApplicationContext().getString(R.string.info_tip_birth_empty);
      return response;
    }

    response.errCode = 1;
    response.success = true;
    return response;
  }

  public Response checkLocation(String location) {
    if (TextUtils.isEmpty(location)) {
      response.success = false;
      response.message = BaseApplication.getBaseApplicationContext().getString(R.string.info_tip_location_empty);
      return response;
    }

    response.errCode = 1;
    response.success = true;
    return response;
  }

  public Response checkEmail(String email) {
    // Email is optional: empty input succeeds with errCode 2, so a caller can tell a skipped field
    // from a valid one, which gets errCode 1.
    if (TextUtils.isEmpty(email)) {
      response.success = true;
      response.errCode = 2;
      return response;
    }

    Pattern p = Pattern.compile("^[0-9A-Za-z][\\.\\-_0-9A-Za-z]*@[0-9A-Za-z][\\-0-9A-Za-z]*(?:\\.[0-9A-Za-z][\\-0-9A-Za-z]*)+$");
    Matcher m = p.matcher(email);
    if (!m.matches()) {
      response.success = false;
      response.message = BaseApplication.getBaseApplicationContext().getString(R.string.info_tip_email_error);
      response.errCode = 1;
      return response;
    }

    response.success = true;
    response.errCode = 1;
    return response;
  }

  /**
   * Same optional rule as checkEmail: empty input gives success with errCode 2.
   */
  public Response checkWeChat(String name) {
    if (TextUtils.isEmpty(name)) {
      response.success = true;
      response.errCode = 2;
      return response;
    }

    // Allows 5 to 19 letters, digits, underscores or hyphens. "abcde" passes, and "abcd" is too
    // short.
    Pattern p = Pattern.compile("^[a-zA-Z0-9_-]{5,19}$");
    Matcher m = p.matcher(name);
    if (!m.matches()) {
      response.success = false;
      response.message = BaseApplication.getBaseApplicationContext().getString(R.string.info_tip_wechat_error);
      response.errCode = 1;
      return response;
    }

    response.errCode = 1;
    response.success = true;
    return response;
  }

  /**
   * This and the next two boolean checks set only success and message, leaving errCode at whatever
   * the last check wrote.
   */
  public Response checkIsEmail(boolean isEmail) {
    if (isEmail) {
      response.success = true;
      return response;
    }

    response.success = false;
    response.message = BaseApplication.getBaseApplicationContext().getString(R.string.info_tip_team_empty);
    return response;
  }

  public Response checkAgreement(boolean isAgreement) {
    if (isAgreement) {
      response.success = true;
      return response;
    }

    response.success = false;
    response.message = BaseApplication.getBaseApplicationContext().getString(R.string.info_tip_agreement_check);
    return response;
  }

  public Response checkIsPush(boolean isPush) {
    if (isPush) {
      response.success = true;
      return response;
    }

    response.success = false;
    response.message = BaseApplication.getBaseApplicationContext().getString(R.string.info_tip_focus_empty);
    return response;
  }

  /**
   * Builds the update body around the current user id, adds location and the two team lists, and
   * posts it with the user's token. locationEvent and both lists must be non-null here.
   */
  public void completeInfo(String sName, String birth, String sSex, WriteLocationEvent locationEvent,
                           String sEmail, String sWeChat,
                           List<PlTeam> sEmailTeamList, List<PlTeam> sFocusTeamList, boolean isAgreement) {
    if (isAgreement) {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("id", UserManager.getInstance().getId());
      jsonObject.addProperty("birthday", birth);
      jsonObject.addProperty("sex", sSex);
      jsonObject.addProperty("name", sName);

      jsonObject.addProperty("provinceid", locationEvent.getProvince());
      jsonObject.addProperty("cityid", locationEvent.getCity());
      jsonObject.addProperty("districtid", locationEvent.getDistrict());

      jsonObject.addProperty("weChatId", sWeChat);
      jsonObject.addProperty("email", sEmail);

      // Each team array is added only when its list has entries, so an empty list leaves its key
      // out of the body. Each entry pairs the user id with the team id.
      if (sEmailTeamList.size() != 0) {
        JsonArray arr = new JsonArray();
        for (int i = 0; i < sEmailTeamList.size(); i++) {
          JsonObject object = new JsonObject();
          object.addProperty("userId", UserManager.getInstance().getId());
          object.addProperty("teamId", Integer.valueOf(sEmailTeamList.get(i).id));
          arr.add(object);
        }
        jsonObject.add("userTeamEmailList", arr);
      }

      if (sFocusTeamList.size() != 0) {
        JsonArray arr = new JsonArray();
        for (int i = 0; i < sFocusTeamList.size(); i++) {
          JsonObject object = new JsonObject();
          object.addProperty("userId", UserManager.getInstance().getId());
          object.addProperty("teamId", Integer.valueOf(sFocusTeamList.get(i).id));
          arr.add(object);
        }
        jsonObject.add("userFollowTeamsList", arr);
      }

      BaseRestClient.getInstance()
          .getCommonRetrofit()
          .create(LoginUserService.class)
          .updateUserInfo(UserManager.getInstance().getToken(), jsonObject)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
              // The progress indicator is dismissed on both the success and the failure path.
              getView().dismissProgress();
              // errCode 0 means the server accepted the update. The user is refreshed from the
              // server before the view is told to proceed.
              if (response.errCode == 0) {
                UserManager.getInstance().updateUserFromServer();
                getView().onLoginSuccess();
              } else {
                getView().showInfo(response.message);
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
              getView().dismissProgress();
              getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
            }
          });
    } else {
      // Without the agreement flag nothing is sent, and only the agreement error text is shown.
      getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_agreement));
    }
  }

  /**
   * Like completeInfo but for a new account. It sends no id or token, adds the mobile number and
   * check code, and sends the password as the MD5Util.getMD5String result rather than as typed.
   */
  public void registerInfo(String sMobile, String sVerify, String sPassword, String sName, String birth,
                           String sSex, WriteLocationEvent locationEvent,
                           String sEmail, String sWeChat,
                           List<PlTeam> sEmailTeamList, List<PlTeam> sFocusTeamList, boolean isAgreement) {
    if (isAgreement) {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("password", MD5Util.getMD5String(sPassword));
      jsonObject.addProperty("birthday", birth);
      jsonObject.addProperty("sex", sSex);
      jsonObject.addProperty("name", sName);

      // When no location was chosen, the three location keys are left out of the body.
      if (locationEvent != null) {
        jsonObject.addProperty("provinceid", locationEvent.getProvince());
        jsonObject.addProperty("cityid", locationEvent.getCity());
        jsonObject.addProperty("districtid", locationEvent.getDistrict());
      }

      jsonObject.addProperty("weChatId", sWeChat);
      jsonObject.addProperty("email", sEmail);
      jsonObject.addProperty("mobileNum", sMobile);
      jsonObject.addProperty("checkCode", sVerify);

      if (sEmailTeamList.size() != 0) {
        JsonArray arr = new JsonArray();
        for (int i = 0; i < sEmailTeamList.size(); i++) {
          JsonObject object = new JsonObject();
          // Unlike completeInfo, these entries carry only teamId.
          object.addProperty("teamId", Integer.valueOf(sEmailTeamList.get(i).id));
          arr.add(object);
        }
        jsonObject.add("userTeamEmailList", arr);
      }

      if (sFocusTeamList.size() != 0) {
        JsonArray arr = new JsonArray();
        for (int i = 0; i < sFocusTeamList.size(); i++) {
          JsonObject object = new JsonObject();
          object.addProperty("teamId", Integer.valueOf(sFocusTeamList.get(i).id));
          arr.add(object);
        }
        jsonObject.add("userFollowTeamsList", arr);
      }

      BaseRestClient.getInstance()
          .getCommonRetrofit()
          .create(LoginUserService.class)
          .registerUserInfo(jsonObject)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<ResponseTag>() {
            @Override
            public void accept(ResponseTag tag) throws Exception {
              getView().dismissProgress();
              // On success, a fixed message is shown, the returned data is cast to LoginInfo and
              // stored through UserManager.setLogin, and then onLoginSuccess runs.
              if (tag.errCode == 0) {
                getView().showInfo("您的手机号已经注册成功!");
                UserManager.getInstance().setLogin((LoginInfo) tag.data, false);
                getView().onLoginSuccess();
              } else {
                getView().showInfo(tag.message);
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
              getView().dismissProgress();
              getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
            }
          });
    } else {
      getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_agreement));
    }
  }
}
