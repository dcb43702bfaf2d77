/*
 * Binds the mini-game screen's toolbar, ad banner and seven game tiles from the activity's view
 * tree into the activity's fields. It also attaches a debounced click listener to each tile, and
 * every listener calls the same clickMini method. Each tile view is also kept in this object so
 * that unbind can later detach its listener. Create this object once the activity's content view
 * exists, and call unbind only once, when the views are no longer needed.
 */
package com.synezo.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apppromoney5.R;
import com.google.android.gms.ads.AdView;

public class MiniGameActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while it is bound. Unbind sets this to null, and later unbind calls use
   * that to detect a repeat.
   */
  private MiniGameActivity target;

  /**
   * Each of these tile fields holds the view that received a click listener, so that unbind can
   * remove that same listener.
   */
  private View twoZeroGameView;

  private View memoryGameView;

  private View minesGameView;

  private View marblesGameView;

  private View sliderGameView;

  private View colorGameView;

  private View blockerGameView;

  @UiThread
  public MiniGameActivity_ViewBinding(MiniGameActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the window.
    // The activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiniGameActivity_ViewBinding(final MiniGameActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is missing or the view has the wrong
    // type, rather than leaving the field null.
    target.toolBarMini = Utils.findRequiredViewAsType(source, R.id.tool_bar_mini, "field 'toolBarMini'", Toolbar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // The view is looked up once as a plain View and then cast separately, so the same instance
    // fills the field and gets the listener. The description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_two_zero_game, "field 'rlTwoZeroGame' and method 'clickMini'");
    target.rlTwoZeroGame = Utils.castView(view, R.id.rl_two_zero_game, "field 'rlTwoZeroGame'", RelativeLayout.class);
    twoZeroGameView = view;
    // The debouncing listener drops a click that arrives before the previous one has finished, so
    // a quick double tap calls clickMini once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view along, so clickMini can tell the seven tiles apart by their id.
        target.clickMini(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_memory_game, "field 'rlMemoryGame' and method 'clickMini'");
    target.rlMemoryGame = Utils.castView(view, R.id.rl_memory_game, "field 'rlMemoryGame'", RelativeLayout.class);
    memoryGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMini(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mines_game, "field 'rlMinesGame' and method 'clickMini'");
    target.rlMinesGame = Utils.castView(view, R.id.rl_mines_game, "field 'rlMinesGame'", RelativeLayout.class);
    minesGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMini(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_marbles_game, "field 'rlMarblesGame' and method 'clickMini'");
    target.rlMarblesGame = Utils.castView(view, R.id.rl_marbles_game, "field 'rlMarblesGame'", RelativeLayout.class);
    marblesGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMini(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_slider_game, "field 'rlSliderGame' and method 'clickMini'");
    target.rlSliderGame = Utils.castView(view, R.id.rl_slider_game, "field 'rlSliderGame'", RelativeLayout.class);
    sliderGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMini(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_color_game, "field 'rlColorGame' and method 'clickMini'");
    target.rlColorGame = Utils.castView(view, R.id.rl_color_game, "field 'rlColorGame'", RelativeLayout.class);
    colorGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMini(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blocker_game, "field 'rlBlockerGame' and method 'clickMini'");
    target.rlBlockerGame = Utils.castView(view, R.id.rl_blocker_game, "field 'rlBlockerGame'", RelativeLayout.class);
    blockerGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMini(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniGameActivity target = this.target;
    // A second unbind finds the target already cleared and throws, instead of nulling fields on an
    // activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views that belong to the torn-down
    // layout.
    target.toolBarMini = null;
    target.adView = null;
    target.rlTwoZeroGame = null;
    target.rlMemoryGame = null;
    target.rlMinesGame = null;
    target.rlMarblesGame = null;
    target.rlSliderGame = null;
    target.rlColorGame = null;
    target.rlBlockerGame = null;

    // Each listener closes over the activity, so removing it cuts the link from the tile view back
    // to the activity.
    twoZeroGameView.setOnClickListener(null);
    twoZeroGameView = null;
    memoryGameView.setOnClickListener(null);
    memoryGameView = null;
    minesGameView.setOnClickListener(null);
    minesGameView = null;
    marblesGameView.setOnClickListener(null);
    marblesGameView = null;
    sliderGameView.setOnClickListener(null);
    sliderGameView = null;
    colorGameView.setOnClickListener(null);
    colorGameView = null;
    blockerGameView.setOnClickListener(null);
    blockerGameView = null;
  }
}
