/*
 * Plain holder of per-game reward points and on/off flags for the mini games. Point values are
 * kept as strings. Each point field has a getter and a setter. The enable flags have getters only.
 * They can be filled only by something that writes fields directly; otherwise they keep Java's
 * default of false, and every game reads as disabled.
 */
package com.synezo.core.game.entity;

public class GameMiniConfig {
    /**
     * Point values are held as text, so callers must parse them before doing arithmetic. Field
     * names are used exactly as spelled, including MINES_SWEPPER.
     */
    private String GAME_POINT_MINES_SWEPPER;
    private String GAME_POINT_BLOCKER;
    private String GAME_POINT_2048;
    private String GAME_POINT_MEMORY;
    private String GAME_POINT_SLIDER;
    private String GAME_POINT_COLOR_PHUN;
    private String GAME_POINT_MARBLES;
    /**
     * No setters exist for these flags; isGAME_..._ENABLE returns whatever was written into the
     * field, false by default.
     */
    private boolean GAME_MEMORY_ENABLE;
    private boolean GAME_SLIDER_ENABLE;
    private boolean GAME_COLOR_PHUN_ENABLE;
    private boolean GAME_MINES_SWEPPER_ENABLE;
    private boolean GAME_BLOCKER_ENABLE;
    private boolean GAME_MARBLES_ENABLE;
    private boolean GAME_2048_ENABLE;

    /**
     * No-argument constructor leaves every point null and every flag false.
     */
    public GameMiniConfig() {
    }

    public String getGAME_POINT_MINES_SWEPPER() {
        return GAME_POINT_MINES_SWEPPER;
    }

    public void setGAME_POINT_MINES_SWEPPER(String GAME_POINT_MINES_SWEPPER) {
        this.GAME_POINT_MINES_SWEPPER = GAME_POINT_MINES_SWEPPER;
    }

    public String getGAME_POINT_BLOCKER() {
        return GAME_POINT_BLOCKER;
    }

    public void setGAME_POINT_BLOCKER(String GAME_POINT_BLOCKER) {
        this.GAME_POINT_BLOCKER = GAME_POINT_BLOCKER;
    }

    public String getGAME_POINT_2048() {
        return GAME_POINT_2048;
    }

    public void setGAME_POINT_2048(String GAME_POINT_2048) {
        this.GAME_POINT_2048 = GAME_POINT_2048;
    }

    public String getGAME_POINT_MEMORY() {
        return GAME_POINT_MEMORY;
    }

    public void setGAME_POINT_MEMORY(String GAME_POINT_MEMORY) {
        this.GAME_POINT_MEMORY = GAME_POINT_MEMORY;
    }

    public String getGAME_POINT_SLIDER() {
        return GAME_POINT_SLIDER;
    }

    public void setGAME_POINT_SLIDER(String GAME_POINT_SLIDER) {
        this.GAME_POINT_SLIDER = GAME_POINT_SLIDER;
    }

    public String getGAME_POINT_COLOR_PHUN() {
        return GAME_POINT_COLOR_PHUN;
    }

    public void setGAME_POINT_COLOR_PHUN(String GAME_POINT_COLOR_PHUN) {
        this.GAME_POINT_COLOR_PHUN = GAME_POINT_COLOR_PHUN;
    }

    public String getGAME_POINT_MARBLES() {
        return GAME_POINT_MARBLES;
    }

    public void setGAME_POINT_MARBLES(String GAME_POINT_MARBLES) {
        this.GAME_POINT_MARBLES = GAME_POINT_MARBLES;
    }

    public boolean isGAME_MEMORY_ENABLE() {
        return GAME_MEMORY_ENABLE;
    }

    public boolean isGAME_SLIDER_ENABLE() {
        return GAME_SLIDER_ENABLE;
    }

    public boolean isGAME_COLOR_PHUN_ENABLE() {
        return GAME_COLOR_PHUN_ENABLE;
    }

    public boolean isGAME_MINES_SWEPPER_ENABLE() {
        return GAME_MINES_SWEPPER_ENABLE;
    }

    public boolean isGAME_BLOCKER_ENABLE() {
        return GAME_BLOCKER_ENABLE;
    }

    public boolean isGAME_MARBLES_ENABLE() {
        return GAME_MARBLES_ENABLE;
    }

    public boolean isGAME_2048_ENABLE() {
        return GAME_2048_ENABLE;
    }
}
