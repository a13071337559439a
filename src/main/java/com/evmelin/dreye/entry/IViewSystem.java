/*
 * Callbacks named after Activity lifecycle stages, plus a key-down handler that returns a boolean,
 * for a view system to implement.
 */
package com.evmelin.dreye.entry;

import android.view.KeyEvent;

/**
 * IViewSystem interface
 */

public interface IViewSystem
{
    public void onMyPause();

    public void onMyStop();

    public void onMyDestroy();

    public void onMyResume();

    public void onMyRestart();

    public void onMyStart();

    public boolean onMyKeyDown(int keyCode, KeyEvent event);

}
