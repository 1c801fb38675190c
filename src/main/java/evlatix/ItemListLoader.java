/*
 * Collects ListItem objects parsed from Graph JSON: ItemListCallback fills the items list through
 * parseItem and passes it to the OnListLoaded listener, both fields being package-visible so that
 * callback can reach them.
 */
package evlatix;

import com.facebook.GraphRequest;

import java.util.ArrayList;
import java.util.List;

import model.ListItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemListLoader {
    /**
     * Shared with ItemListCallback and never cleared there, so a second response handled by the
     * same loader appends to the items of the first; the listener receives this same list object.
     */
    ArrayList<ListItem> items = new ArrayList<>();
    OnListLoaded listener;
    private GraphRequest.Callback mCallback;

    public ItemListLoader(OnListLoaded listener) {
        this.listener = listener;
        mCallback = new ItemListCallback(this);
    }

    /**
     * The first two fields are optional and become null when absent; the id, name and nested owner
     * object with its two fields are required, and a missing one throws JSONException, which ends
     * parsing of the whole response in ItemListCallback.
     */
    final ListItem parseItem(JSONObject obj) throws JSONException {
        String contact = obj.has(StringTable.StringDecoder.decode(new byte[] { }, ""))
                ? obj.getString(StringTable.StringDecoder.decode(new byte[] { }, "")) : null;

        String cover = obj.has(StringTable.StringDecoder.decode(new byte[] { },""))
                ? obj.getString(StringTable.StringDecoder.decode(new byte[] { }, "")) : null;

        String id       = obj.getString(StringTable.StringDecoder.decode(new byte[] { }, ""));
        String name     = obj.getString(StringTable.StringDecoder.decode(new byte[] { }, ""));

        JSONObject owner = obj.getJSONObject(StringTable.StringDecoder.decode(new byte[] { }, ""));
        String ownerId   = owner.getString(StringTable.StringDecoder.decode(new byte[] { }, ""));
        String ownerName = owner.getString(StringTable.StringDecoder.decode(new byte[] { }, ""));
        // Argument order differs from reading order: the cover goes after the name, before the
        // owner fields.
        return new ListItem(contact, id, name, cover, ownerId, ownerName);
    }

    public GraphRequest.Callback getCallback() {
        return mCallback;
    }

    public interface OnListLoaded {
        void onLoaded(List<ListItem> items);
    }
}
