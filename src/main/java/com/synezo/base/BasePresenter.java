/*
 * Holds one view per presenter; view() returns null until attachView.
 */
package com.synezo.base;

public class BasePresenter<V extends BaseView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V view() {
        return view;
    }
}
