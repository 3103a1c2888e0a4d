package com.prinelia.hogaku;

import java.io.IOException;

/**
 * The app as the tests run it: the loopback server is up before App.onCreate asks it for the
 * remote config.
 */
public class LoopbackApp extends App {

    @Override
    public void onCreate() {
        try {
            LoopbackServer.shared();
        } catch (IOException e) {
            // Without the server, the app's start-up config request has nowhere to go.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
