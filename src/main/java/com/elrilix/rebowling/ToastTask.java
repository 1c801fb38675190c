/*
 * Runnable that shows the stored message as a short toast using the ContextHolder context. Toasts
 * need a thread with a Looper, usually the main thread.
 */
package com.elrilix.rebowling;

import android.widget.Toast;

import app.core.ContextHolder;

final class ToastTask implements Runnable {
    final String message;

    ToastTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(ContextHolder.getContext(), message, Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }
}
