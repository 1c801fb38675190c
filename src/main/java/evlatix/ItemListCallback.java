/*
 * Handles a Graph response for a list: reads one array from the JSON body, parses each element
 * with ItemListLoader.parseItem, appends the results to the loader's shared items list and hands
 * that list to the listener.
 */
package evlatix;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import model.ListItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemListCallback implements GraphRequest.Callback {
    final ItemListLoader loader;
    ItemListCallback(ItemListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // The listener is called exactly once per response; if an element throws JSONException,
        // items already appended stay in the list and the remaining elements are skipped, so the
        // listener receives a partial list.
        try {
            JSONObject json = response.getJSONObject();
            if (json == null) {
                loader.listener.onLoaded(loader.items);
                return;
            }

            JSONArray items = json.getJSONArray(StringTable.StringDecoder.decode(new byte[] { 5,82,68,89 },""));
            for(int i = 0; i < items.length(); i++) {
                JSONObject obj = items.getJSONObject(i);

                ListItem item = loader.parseItem(obj);
                if (item != null) {
                    loader.items.add(item);
                }
            }

        } catch(JSONException e) {
        }

        loader.listener.onLoaded(loader.items);
    }
}
