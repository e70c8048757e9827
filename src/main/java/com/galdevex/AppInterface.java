package com.galdevex;

/**
 * The steps each screen goes through when it is created.
 */
public interface AppInterface {

    void bindView();

    void addListner();

    void init();
}
