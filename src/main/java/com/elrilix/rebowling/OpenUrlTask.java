/*
 * Runnable that passes its stored URL string to SystemUtils.launchApp, using the context from
 * ContextHolder.
 */
package com.elrilix.rebowling;

import app.core.ContextHolder;

import app.common.SystemUtils;

final class OpenUrlTask implements Runnable {
    final String url;

    OpenUrlTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        SystemUtils.launchApp(ContextHolder.getContext(), url);
    }
}
