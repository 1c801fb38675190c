/*
 * Turns a completed Graph response into an ItemDetail through DetailLoader.parseDetail and gives
 * it to the loader's listener, exactly once per response.
 */
package evlatix;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import model.ItemDetail;

import org.json.JSONException;
import org.json.JSONObject;

class DetailCallback implements GraphRequest.Callback {
    final DetailLoader loader;
    DetailCallback(DetailLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // Starts as null, so an empty body or a JSONException thrown by parseDetail leaves the
        // listener receiving null rather than a partly built detail.
        ItemDetail detail = null;

        try {
            JSONObject json = response.getJSONObject();
            if (json == null) {
                loader.listener.onDetailLoaded(detail);
                return;
            }
            detail = loader.parseDetail(json);
        }catch(JSONException e) {
        }

        loader.listener.onDetailLoaded(detail);
    }
}
