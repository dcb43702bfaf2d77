package com.synezo.game.scratch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.apppromoney5.R;
import com.synezo.game.GameTests;
import com.synezo.game.MiniGameActivity;
import com.synezo.game.memory.MemoryGameActivity;

import com.synezo.game.color.EasyGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTest {
    static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/gamesA-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test
    public void shots() throws Exception {
        MiniGameActivity menu = GameTests.menu("shot");
        shot(menu, "menu");
        MemoryGameActivity m = GameTests.open(menu, R.id.rl_memory_game, MemoryGameActivity.class);
        m.findViewById(R.id.rl_level_2).performClick();
        ((android.view.ViewGroup) m.findViewById(R.id.grid_memory)).getChildAt(0).performClick();
        shot(m, "memory");
        com.synezo.game.mines.MinesweeperGame g = GameTests.open(menu, R.id.rl_mines_game, com.synezo.game.mines.MinesweeperGame.class);
        ((android.view.ViewGroup) g.findViewById(R.id.grid_game)).getChildAt(27).performClick();
        shot(g, "mines");
        shot(GameTests.open(menu, R.id.rl_color_game, EasyGameActivity.class), "color");
    }
}
