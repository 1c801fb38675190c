/*
 * Parses one item's JSON object into an ItemDetail and owns the DetailCallback that runs this
 * parsing when a Graph request completes. The listener field is package-visible because
 * DetailCallback reads it to deliver the result, so the listener given to the constructor is the
 * one that hears about every response handled by getCallback().
 */
package evlatix;

import android.net.Uri;

import com.facebook.GraphRequest;

import model.ItemDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailLoader {
    OnDetailLoaded listener;
    private GraphRequest.Callback mCallback;

    public DetailLoader(OnDetailLoaded listener) {
        this.listener  = listener;
        mCallback = new DetailCallback(this);
    }

    /**
     * Nested objects and most fields are read with getJSONObject and getString, so a missing one
     * throws JSONException, which DetailCallback turns into a null result; only the description is
     * optional and becomes null when absent.
     */
    final ItemDetail parseDetail(JSONObject obj) throws JSONException {
        JSONObject pics = obj.getJSONObject(StringTable.StringDecoder.decode(new byte[] { }, ""));
        String  coverString = pics.getJSONObject(StringTable.StringDecoder.decode(new byte[] { }, "")).getString(StringTable.StringDecoder.decode(new byte[] { }, ""));
        // The cover is kept both as the raw string and as a parsed Uri, and both are passed on to
        // ItemDetail.
        Uri     cover = Uri.parse(coverString);
        String  id = obj.getString(StringTable.StringDecoder.decode(new byte[] { }, ""));
        String  name = obj.getString(StringTable.StringDecoder.decode(new byte[] { }, ""));
        String  description = obj.has(StringTable.StringDecoder.decode(new byte[] { }, ""))
                ? obj.getString(StringTable.StringDecoder.decode(new byte[] { }, "")) : null;

        // The link text is a prefix followed by one line per array element, with two values from
        // that element joined by a separator; two elements give prefix, a1, sep, b1, newline, a2,
        // sep, b2, newline, and an empty array leaves only the prefix.
        StringBuilder builder = new StringBuilder();
        JSONObject works = obj.getJSONObject(StringTable.StringDecoder.decode(new byte[] { }, ""));
        JSONArray items = works.getJSONArray(StringTable.StringDecoder.decode(new byte[] { }, ""));

        builder.append(StringTable.StringDecoder.decode(new byte[] { }, ""));
        for(int i = 0; i < items.length(); i++) {
            // get returns an Object, so the value is appended through its string form whatever its
            // JSON type.
            builder.append(items.getJSONObject(i).get(StringTable.StringDecoder.decode(new byte[] { }, "")));
            builder.append(StringTable.StringDecoder.decode(new byte[] { }, ""));
            builder.append(items.getJSONObject(i).get(StringTable.StringDecoder.decode(new byte[] { }, "")));
            builder.append("\n");
        }
        String  link = builder.toString();

        return new ItemDetail(cover, coverString, id, name, description, link);
    }

    public GraphRequest.Callback getCallback() {
        return mCallback;
    }

    public interface OnDetailLoaded {
        void onDetailLoaded(ItemDetail item);
    }
}
