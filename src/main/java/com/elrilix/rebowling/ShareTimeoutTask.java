package com.elrilix.rebowling;

/**
 * Runnable posted by ShareUtils.startShare that sets the shared timeout flag when it runs, 3500 ms
 * after a share begins.
 */
final class ShareTimeoutTask implements Runnable {
  ShareTimeoutTask() {
  }

  @Override // java.lang.Runnable
  public void run() {
    ShareUtils.shareTimedOut = true;
  }
}
