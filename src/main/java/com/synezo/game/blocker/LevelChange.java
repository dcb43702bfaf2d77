/*
 * Callback for reporting a new level, given as a string.
 */
package com.synezo.game.blocker;

public interface LevelChange {
    void levelChange(String level);
}
