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

/**
 * Binds the activity's views and click handlers. Call unbind exactly once; a second call throws.
 */
public class MemoryGameActivity_ViewBinding implements Unbinder {
    private MemoryGameActivity target;
    private View view2131755434;
    private View view2131755436;
    private View view2131755438;
    private View view2131755431;

    @UiThread
    public MemoryGameActivity_ViewBinding(MemoryGameActivity activity) {
        // Uses the decor view as the root, so lookups search the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MemoryGameActivity_ViewBinding(final MemoryGameActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has another type. The quoted text names the
        // field in that error.
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        target.llLevelMemory = Utils.findRequiredViewAsType(source, R.id.ll_level_memory, "field 'llLevelMemory'", LinearLayout.class);
        target.toolsBarMemory = Utils.findRequiredViewAsType(source, R.id.tools_bar_memory, "field 'toolsBarMemory'", Toolbar.class);
        target.txtCoinLevel1 = Utils.findRequiredViewAsType(source, R.id.txt_coin_level_1, "field 'txtCoinLevel1'", TextView.class);
        target.txtCoinLevel2 = Utils.findRequiredViewAsType(source, R.id.txt_coin_level_2, "field 'txtCoinLevel2'", TextView.class);
        target.txtCoinLevel3 = Utils.findRequiredViewAsType(source, R.id.txt_coin_level_3, "field 'txtCoinLevel3'", TextView.class);
        // Each clickable view is kept in a field so unbind can remove its listener.
        View levelOne = Utils.findRequiredView(source, R.id.rl_level_1, "method 'clickMemory'");
        this.view2131755434 = levelOne;
        // The debouncing listener drops a click that comes right after another one before the
        // first is handled.
        levelOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four views call the same method, which must tell them apart by the clicked
                // view.
                target.clickMemory(clicked);
            }
        });
        View levelTwo = Utils.findRequiredView(source, R.id.rl_level_2, "method 'clickMemory'");
        this.view2131755436 = levelTwo;
        levelTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickMemory(clicked);
            }
        });
        View levelThree = Utils.findRequiredView(source, R.id.rl_level_3, "method 'clickMemory'");
        this.view2131755438 = levelThree;
        levelThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickMemory(clicked);
            }
        });
        View choseLevel = Utils.findRequiredView(source, R.id.txt_chose_level, "method 'clickMemory'");
        this.view2131755431 = choseLevel;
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
        // Clearing target first makes a repeated unbind reach the exception.
        MemoryGameActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.adView = null;
            target.llLevelMemory = null;
            target.toolsBarMemory = null;
            target.txtCoinLevel1 = null;
            target.txtCoinLevel2 = null;
            target.txtCoinLevel3 = null;
            // Removing the listener stops the view keeping a reference to the activity through
            // target.
            this.view2131755434.setOnClickListener(null);
            this.view2131755434 = null;
            this.view2131755436.setOnClickListener(null);
            this.view2131755436 = null;
            this.view2131755438.setOnClickListener(null);
            this.view2131755438 = null;
            this.view2131755431.setOnClickListener(null);
            this.view2131755431 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
