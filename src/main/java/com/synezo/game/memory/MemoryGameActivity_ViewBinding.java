/*
 * Binds the memory level screen's views into a MemoryGameActivity and sends clicks on the three
 * level rows and the choose-level text to its clickMemory method. The constructor finds each view
 * by id under a root view. It assigns six of them to fields of the activity and keeps the four
 * clickable ones here so their listeners can be removed later. unbind should be called once after
 * construction; it clears the activity's fields and the listeners, and a second call throws.
 */
package com.synezo.game.memory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apppromoney5.R;
import com.google.android.gms.ads.AdView;

public class MemoryGameActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private MemoryGameActivity target;
    /**
     * These four views are kept only so unbind can detach their click listeners.
     */
    private View levelOneView;
    private View levelTwoView;
    private View levelThreeView;
    private View choseLevelView;

    @UiThread
    public MemoryGameActivity_ViewBinding(MemoryGameActivity activity) {
        // The window's decor view is used as the root so ids are searched across the whole
        // activity layout, which means the content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MemoryGameActivity_ViewBinding(final MemoryGameActivity target, View source) {
        this.target = target;
        // ButterKnife's lookup fails with an exception if the id is absent or the view is not of
        // the given class; the quoted text names the field in that message.
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        target.llLevelMemory = Utils.findRequiredViewAsType(source, R.id.ll_level_memory, "field 'llLevelMemory'", LinearLayout.class);
        target.toolsBarMemory = Utils.findRequiredViewAsType(source, R.id.tools_bar_memory, "field 'toolsBarMemory'", Toolbar.class);
        target.txtCoinLevel1 = Utils.findRequiredViewAsType(source, R.id.txt_coin_level_1, "field 'txtCoinLevel1'", TextView.class);
        target.txtCoinLevel2 = Utils.findRequiredViewAsType(source, R.id.txt_coin_level_2, "field 'txtCoinLevel2'", TextView.class);
        target.txtCoinLevel3 = Utils.findRequiredViewAsType(source, R.id.txt_coin_level_3, "field 'txtCoinLevel3'", TextView.class);
        View levelOne = Utils.findRequiredView(source, R.id.rl_level_1, "method 'clickMemory'");
        this.levelOneView = levelOne;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a fast double tap calls clickMemory only once.
        levelOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four sources share this handler, so clickMemory must tell them apart by the
                // clicked view's id.
                target.clickMemory(clicked);
            }
        });
        View levelTwo = Utils.findRequiredView(source, R.id.rl_level_2, "method 'clickMemory'");
        this.levelTwoView = levelTwo;
        levelTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickMemory(clicked);
            }
        });
        View levelThree = Utils.findRequiredView(source, R.id.rl_level_3, "method 'clickMemory'");
        this.levelThreeView = levelThree;
        levelThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickMemory(clicked);
            }
        });
        View choseLevel = Utils.findRequiredView(source, R.id.txt_chose_level, "method 'clickMemory'");
        this.choseLevelView = choseLevel;
        choseLevel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickMemory(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemoryGameActivity target = this.target;
        if (target != null) {
            // The field is cleared first so that any later unbind takes the throwing path.
            this.target = null;
            target.adView = null;
            target.llLevelMemory = null;
            target.toolsBarMemory = null;
            target.txtCoinLevel1 = null;
            target.txtCoinLevel2 = null;
            target.txtCoinLevel3 = null;
            // Removing the listener stops the view keeping a reference to the activity through
            // target.
            this.levelOneView.setOnClickListener(null);
            this.levelOneView = null;
            this.levelTwoView.setOnClickListener(null);
            this.levelTwoView = null;
            this.levelThreeView.setOnClickListener(null);
            this.levelThreeView = null;
            this.choseLevelView.setOnClickListener(null);
            this.choseLevelView = null;
            return;
        }
        // Reached when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
