/*
 * Uncaught-exception handler that lets App.isGMSException decide whether a crash is swallowed. Any
 * exception it rejects goes on to the wrapped default handler, so other crashes behave as before.
 */
package com.elrilix.rebowling;

class GmsExceptionFilterHandler implements Thread.UncaughtExceptionHandler {
    final App app;
    final Thread.UncaughtExceptionHandler defaultHandler;

    GmsExceptionFilterHandler(App app, Thread.UncaughtExceptionHandler defaultHandler) {
        this.app = app;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (!app.isGMSException(t, e)) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
