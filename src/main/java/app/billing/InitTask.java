/*
 * Runnable that calls onDone on the helper's listener when one is set and then always writes a
 * fixed message. It logs with Log.d rather than DebugLog, so the message appears whatever the
 * debug flag is. BillingManager's own onDone has an empty body.
 */
package app.billing;

import android.util.Log;

import strings.StringDecoder;

class InitTask implements Runnable {
    final BillingHelper client;

    InitTask(BillingHelper client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (client.listener != null) {
            client.listener.onDone();
        }
        Log.d(StringDecoder.decode(new byte[]{60,127,25,66,77,-115,-19,23,46,28,64,79,88,-75,18,-123,-49,-53,93,-51,114,-85,15,-119,-50,124,-94,75,-42,4,-115,-97,-33,0,-94,-27,-119,54,12,25,2,0,-24,120,-36,87}, "1626460116-916156619-1087173650-29897229-651058521-87677981760710367"), StringDecoder.decode(new byte[]{15,72,115,-84,-90,24,29,40,107,42,28,69,75,-60,104,-21,-39,-3,102,-25,108,-96,46,-117,-29,51,-34,5,-40,39,-43,-83,-112,32,-87,-78,-21,20,107,9,112,60,-70,90,-40,11}, "-439057361-492328496-966809429-403831908-591892725-479941260-400474962-172256544") );
    }
}
