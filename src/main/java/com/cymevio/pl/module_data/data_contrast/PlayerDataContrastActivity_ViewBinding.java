/*
 * Wires the views of the player-comparison layout into PlayerDataContrastActivity's fields and
 * routes clicks on fifteen views to its handler methods; unbind reverses both. Each lookup
 * searches the source view, which by default is the activity's window decor view. A lookup throws
 * IllegalStateException if the id is missing or the view has another type, so the layout must
 * contain every id listed here. Each clickable view is also kept in a private field of this class
 * so unbind can remove its listener. Seven of them, leftClickPlayer2, rightClickPlayer2 and the
 * inTeamLay to rulesLay rows, have no field on the activity at all.
 */
package com.cymevio.pl.module_data.data_contrast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.view.PlayerDataScrollView;

public class PlayerDataContrastActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private PlayerDataContrastActivity target;

  /**
   * Click-target views kept only so unbind can remove their listeners. Each is assigned in the
   * constructor and stays non-null until unbind.
   */
  private View backPlayerDefaultView;

  private View leftClickPlayerView;

  private View rightClickPlayerView;

  private View playerLeftLayView;

  private View playerRightLayView;

  private View allLayView;

  private View infoLayView;

  private View dataExplainView;

  /**
   * leftClickPlayer2 and rightClickPlayer2 have no matching activity field, so these references
   * are the only handle on them.
   */
  private View leftClickPlayer2View;

  private View rightClickPlayer2View;

  /**
   * The five views from inTeamLay to rulesLay are also click targets only. The teamImg/itemTeamLay
   * style pairs are bound separately as plain fields.
   */
  private View inTeamLayView;

  private View guardLayView;

  private View goalLayView;

  private View matchLayView;

  private View rulesLayView;

  @UiThread
  public PlayerDataContrastActivity_ViewBinding(PlayerDataContrastActivity target) {
    // Binds against the whole window, so every id in the activity's content view is reachable. The
    // layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerDataContrastActivity_ViewBinding(final PlayerDataContrastActivity target,
      View source) {
    // The click listeners below call the final constructor parameter directly. This field is what
    // unbind reads and clears.
    this.target = target;

    View view;
    // Views with no click handler are found and type-checked in one call.
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", RelativeLayout.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field. The same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.backPlayerDefault, "field 'backPlayerDefault' and method 'back'");
    // Throws IllegalStateException naming the field if the view at this id is not an ImageView.
    target.backPlayerDefault = Utils.castView(view, R.id.backPlayerDefault, "field 'backPlayerDefault'", ImageView.class);
    backPlayerDefaultView = view;
    // Debouncing listeners share one enabled flag that is reset on the next main-loop pass. A fast
    // double tap, or taps on two bound views in the same pass, therefore reaches only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", LinearLayout.class);
    target.flowLay = Utils.findRequiredViewAsType(source, R.id.flowLay, "field 'flowLay'", LinearLayout.class);
    target.hintLay = Utils.findRequiredViewAsType(source, R.id.hintLay, "field 'hintLay'", LinearLayout.class);
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.contentLay, "field 'contentLay'", LinearLayout.class);
    // The type check requires a PlayerDataScrollView here; a plain ScrollView at this id would
    // throw.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PlayerDataScrollView.class);
    // Each side has two separate tap targets: leftClickPlayer/rightClickPlayer call
    // leftPlayerClick/rightPlayerClick, and playerLeftLay/playerRightLay call
    // leftClick/rightClick.
    view = Utils.findRequiredView(source, R.id.leftClickPlayer, "field 'leftClickPlayer' and method 'leftPlayerClick'");
    target.leftClickPlayer = Utils.castView(view, R.id.leftClickPlayer, "field 'leftClickPlayer'", LinearLayout.class);
    leftClickPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftPlayerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightClickPlayer, "field 'rightClickPlayer' and method 'rightPlayerClick'");
    target.rightClickPlayer = Utils.castView(view, R.id.rightClickPlayer, "field 'rightClickPlayer'", LinearLayout.class);
    rightClickPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightPlayerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playerLeftLay, "field 'playerLeftLay' and method 'leftClick'");
    target.playerLeftLay = Utils.castView(view, R.id.playerLeftLay, "field 'playerLeftLay'", RelativeLayout.class);
    playerLeftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playerRightLay, "field 'playerRightLay' and method 'rightClick'");
    target.playerRightLay = Utils.castView(view, R.id.playerRightLay, "field 'playerRightLay'", RelativeLayout.class);
    playerRightLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick();
      }
    });
    // Icons, add images and texts for both sides get no listener here; the names ending in 2 form
    // a second set next to the first.
    target.playerIconLeft = Utils.findRequiredViewAsType(source, R.id.playerIconLeft, "field 'playerIconLeft'", ImageView.class);
    target.playerIconRight = Utils.findRequiredViewAsType(source, R.id.playerIconRight, "field 'playerIconRight'", ImageView.class);
    target.addLeftImg = Utils.findRequiredViewAsType(source, R.id.addLeftImg, "field 'addLeftImg'", ImageView.class);
    target.addRightImg = Utils.findRequiredViewAsType(source, R.id.addRightImg, "field 'addRightImg'", ImageView.class);
    target.playerLeftTx = Utils.findRequiredViewAsType(source, R.id.playerLeftTx, "field 'playerLeftTx'", TextView.class);
    target.playerLeftAddTx = Utils.findRequiredViewAsType(source, R.id.playerLeftAddTx, "field 'playerLeftAddTx'", TextView.class);
    target.playerRightTv = Utils.findRequiredViewAsType(source, R.id.playerRightTv, "field 'playerRightTv'", TextView.class);
    target.playerRightAddTx = Utils.findRequiredViewAsType(source, R.id.playerRightAddTx, "field 'playerRightAddTx'", TextView.class);
    target.playerLeftTx2 = Utils.findRequiredViewAsType(source, R.id.playerLeftTx2, "field 'playerLeftTx2'", TextView.class);
    target.playerLeftAddTx2 = Utils.findRequiredViewAsType(source, R.id.playerLeftAddTx2, "field 'playerLeftAddTx2'", TextView.class);
    target.playerRightTv2 = Utils.findRequiredViewAsType(source, R.id.playerRightTv2, "field 'playerRightTv2'", TextView.class);
    target.playerRightAddTx2 = Utils.findRequiredViewAsType(source, R.id.playerRightAddTx2, "field 'playerRightAddTx2'", TextView.class);
    // The spin texts are also display-only fields with no click handler.
    target.spinLeftTv2 = Utils.findRequiredViewAsType(source, R.id.spinLeftTv2, "field 'spinLeftTv2'", TextView.class);
    target.spinRightTv2 = Utils.findRequiredViewAsType(source, R.id.spinRightTv2, "field 'spinRightTv2'", TextView.class);
    target.spinLeftTv = Utils.findRequiredViewAsType(source, R.id.spinLeftTv, "field 'spinLeftTv'", TextView.class);
    target.spinRightTv = Utils.findRequiredViewAsType(source, R.id.spinRightTv, "field 'spinRightTv'", TextView.class);
    // allLay and infoLay carry the handlers allOnClick and infoOnClick. Their allImg/itemAllLay
    // and infoImg/itemInfoLay pairs follow as plain fields.
    view = Utils.findRequiredView(source, R.id.allLay, "field 'allLay' and method 'allOnClick'");
    target.allLay = Utils.castView(view, R.id.allLay, "field 'allLay'", LinearLayout.class);
    allLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allOnClick();
      }
    });
    target.allImg = Utils.findRequiredViewAsType(source, R.id.allImg, "field 'allImg'", ImageView.class);
    target.itemAllLay = Utils.findRequiredViewAsType(source, R.id.itemAllLay, "field 'itemAllLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.infoLay, "field 'infoLay' and method 'infoOnClick'");
    target.infoLay = Utils.castView(view, R.id.infoLay, "field 'infoLay'", LinearLayout.class);
    infoLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.infoOnClick();
      }
    });
    target.infoImg = Utils.findRequiredViewAsType(source, R.id.infoImg, "field 'infoImg'", ImageView.class);
    target.itemInfoLay = Utils.findRequiredViewAsType(source, R.id.itemInfoLay, "field 'itemInfoLay'", LinearLayout.class);
    // dataExplain is a TextView that is both a field and the trigger for explain().
    view = Utils.findRequiredView(source, R.id.dataExplain, "field 'dataExplain' and method 'explain'");
    target.dataExplain = Utils.castView(view, R.id.dataExplain, "field 'dataExplain'", TextView.class);
    dataExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.explain();
      }
    });
    // Image and item-layout pairs whose rows, inTeamLay to rulesLay, are bound further down as
    // click targets only.
    target.teamImg = Utils.findRequiredViewAsType(source, R.id.teamImg, "field 'teamImg'", ImageView.class);
    target.itemTeamLay = Utils.findRequiredViewAsType(source, R.id.itemTeamLay, "field 'itemTeamLay'", LinearLayout.class);
    target.guardImg = Utils.findRequiredViewAsType(source, R.id.guardImg, "field 'guardImg'", ImageView.class);
    target.itemGuardLay = Utils.findRequiredViewAsType(source, R.id.itemGuardLay, "field 'itemGuardLay'", LinearLayout.class);
    target.goalImg = Utils.findRequiredViewAsType(source, R.id.goalImg, "field 'goalImg'", ImageView.class);
    target.itemGoalLay = Utils.findRequiredViewAsType(source, R.id.itemGoalLay, "field 'itemGoalLay'", LinearLayout.class);
    target.matchImg = Utils.findRequiredViewAsType(source, R.id.matchImg, "field 'matchImg'", ImageView.class);
    target.itemMatchLay = Utils.findRequiredViewAsType(source, R.id.itemMatchLay, "field 'itemMatchLay'", LinearLayout.class);
    target.rulesImg = Utils.findRequiredViewAsType(source, R.id.rulesImg, "field 'rulesImg'", ImageView.class);
    target.itemRulesLay = Utils.findRequiredViewAsType(source, R.id.itemRulesLay, "field 'itemRulesLay'", LinearLayout.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bgImg, "field 'bgImg'", ImageView.class);
    // For a click-only binding the description names just the method, and the view is kept only in
    // this class, so the activity has no reference to it.
    view = Utils.findRequiredView(source, R.id.leftClickPlayer2, "method 'leftPlayerClick2'");
    leftClickPlayer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftPlayerClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightClickPlayer2, "method 'rightPlayerClick2'");
    rightClickPlayer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightPlayerClick2();
      }
    });
    // The id and handler names differ in pattern here: inTeamLay maps to teamOnClick, while
    // guardLay to rulesLay map to guardOnClick to rulesOnClick.
    view = Utils.findRequiredView(source, R.id.inTeamLay, "method 'teamOnClick'");
    inTeamLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.teamOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.guardLay, "method 'guardOnClick'");
    guardLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guardOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.goalLay, "method 'goalOnClick'");
    goalLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goalOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.matchLay, "method 'matchOnClick'");
    matchLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.matchOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rulesLay, "method 'rulesOnClick'");
    rulesLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rulesOnClick();
      }
    });
  }

  /**
   * After this returns, every bound field on the activity is null, so code that reads them
   * afterwards throws NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayerDataContrastActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is the only record of
    // whether the bindings are live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to the binding above
    // needs a matching line in this list.
    target.titleLay = null;
    target.backPlayerDefault = null;
    target.topLay = null;
    target.flowLay = null;
    target.hintLay = null;
    target.contentLay = null;
    target.scrollView = null;
    target.leftClickPlayer = null;
    target.rightClickPlayer = null;
    target.playerLeftLay = null;
    target.playerRightLay = null;
    target.playerIconLeft = null;
    target.playerIconRight = null;
    target.addLeftImg = null;
    target.addRightImg = null;
    target.playerLeftTx = null;
    target.playerLeftAddTx = null;
    target.playerRightTv = null;
    target.playerRightAddTx = null;
    target.playerLeftTx2 = null;
    target.playerLeftAddTx2 = null;
    target.playerRightTv2 = null;
    target.playerRightAddTx2 = null;
    target.spinLeftTv2 = null;
    target.spinRightTv2 = null;
    target.spinLeftTv = null;
    target.spinRightTv = null;
    target.allLay = null;
    target.allImg = null;
    target.itemAllLay = null;
    target.infoLay = null;
    target.infoImg = null;
    target.itemInfoLay = null;
    target.dataExplain = null;
    target.teamImg = null;
    target.itemTeamLay = null;
    target.guardImg = null;
    target.itemGuardLay = null;
    target.goalImg = null;
    target.itemGoalLay = null;
    target.matchImg = null;
    target.itemMatchLay = null;
    target.rulesImg = null;
    target.itemRulesLay = null;
    target.bgImg = null;

    // Each anonymous listener captures the activity, so removing it from the kept view breaks the
    // reference from the view tree back to the activity.
    backPlayerDefaultView.setOnClickListener(null);
    backPlayerDefaultView = null;
    leftClickPlayerView.setOnClickListener(null);
    leftClickPlayerView = null;
    rightClickPlayerView.setOnClickListener(null);
    rightClickPlayerView = null;
    playerLeftLayView.setOnClickListener(null);
    playerLeftLayView = null;
    playerRightLayView.setOnClickListener(null);
    playerRightLayView = null;
    allLayView.setOnClickListener(null);
    allLayView = null;
    infoLayView.setOnClickListener(null);
    infoLayView = null;
    dataExplainView.setOnClickListener(null);
    dataExplainView = null;
    // The seven click-only views have no activity field, so these lines are their only cleanup.
    leftClickPlayer2View.setOnClickListener(null);
    leftClickPlayer2View = null;
    rightClickPlayer2View.setOnClickListener(null);
    rightClickPlayer2View = null;
    inTeamLayView.setOnClickListener(null);
    inTeamLayView = null;
    guardLayView.setOnClickListener(null);
    guardLayView = null;
    goalLayView.setOnClickListener(null);
    goalLayView = null;
    matchLayView.setOnClickListener(null);
    matchLayView = null;
    rulesLayView.setOnClickListener(null);
    rulesLayView = null;
  }
}
