/*
 * Application entry point that sets up process-wide state at start. onCreate turns off debug and
 * file logging, initializes the network and app helpers, then builds the component. On low memory,
 * markLaunched sets the receiver's static directLaunch flag.
 */
package com.zenravio.art.app;

import android.app.Application;

import com.zenravio.art.receiver.AppLauncherReceiver;

import unnamed.AppComponent;
import unnamed.AppComponentFactory;
import unnamed.AppInitializer;
import unnamed.Logger;
import unnamed.NetworkUtil;

/**
 * Application
 */
public class ArtApplication extends Application {

    public static ArtApplication instance;

    private AppComponent component;

    public static ArtApplication getInstance() {
        return instance;
    }

    public void markLaunched() {
        AppLauncherReceiver.directLaunch = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setDebugEnabled(false);
        Logger.setFileLogEnabled(false);
        NetworkUtil.init(this);
        AppInitializer.init(this);
        component = AppComponentFactory.create(this);
        // Assigned last, so getInstance returns null until every step above in onCreate has
        // finished.
        instance = this;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        markLaunched();
    }
}
