package evlatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.share.Sharer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.ItemDetail;
import model.ListItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Graph responses and share results reach the listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GraphCallbacksTest {

    private static GraphResponse response(String json) throws Exception {
        // The response carries no connection, only the body text and its parsed form.
        return new GraphResponse(new GraphRequest(), null, json, new JSONObject(json));
    }

    @Test
    public void handsGraphResponsesToTheListeners() throws Exception {
        GraphResponse list = response("{\"data\":[{\"id\":\"7\",\"name\":\"Lane\","
                + "\"owner\":{\"id\":\"1\",\"name\":\"Ann\"}}]}");
        List<List<ListItem>> lists = new ArrayList<>();
        new ItemListLoader(lists::add).getCallback().onCompleted(list);
        // The JSON keys are hidden strings that read as "": the list stops at its first key, empty.
        assertEquals(Collections.singletonList(Collections.emptyList()), lists);

        List<ItemDetail> details = new ArrayList<>();
        new DetailLoader(details::add).getCallback().onCompleted(response("{\"id\":\"7\",\"name\":\"Lane\"}"));
        assertEquals(1, details.size());
        // The detail listener still gets called, with null for a body it cannot read.
        assertNull(details.get(0));

        // a failed request has no JSON body: the listeners still hear that the load ended
        GraphResponse failed = new GraphResponse(new GraphRequest(), null, "", (JSONObject) null);
        new ItemListLoader(lists::add).getCallback().onCompleted(failed);
        new DetailLoader(details::add).getCallback().onCompleted(failed);
        // Each listener is called once per response, failed or not.
        assertEquals(2, lists.size());
        assertEquals(2, details.size());

        List<GraphResponse> responses = new ArrayList<>();
        new CallbackHolder(responses::add).getCallback().onCompleted(list);
        // The holder passes on the very same response object.
        assertSame(list, responses.get(0));
    }

    @Test
    public void shareCallbacksReportCompletionAndSuccessOnly() throws Exception {
        int[] done = {0};
        ShareCallbacks callbacks = new ShareCallbacks(() -> done[0]++);
        // A completed request counts as done, whatever its body.
        callbacks.getRequestCallback().onCompleted(response("{}"));
        assertEquals(1, done[0]);
        callbacks.getShareCallback().onCancel();
        callbacks.getShareCallback().onError(new FacebookException("failed"));
        assertEquals(1, done[0]);
        callbacks.getShareCallback().onSuccess(new Sharer.Result("post-1"));
        // Cancel and error are not counted; only success adds one.
        assertEquals(2, done[0]);
    }
}
