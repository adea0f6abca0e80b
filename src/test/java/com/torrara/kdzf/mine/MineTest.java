/*
 * Shared helpers for the mine tests. post sends JSON to the backend on a new OkHttpClient and
 * parses the reply. login signs a member in with it. The rest locate views, rows and dialogs in
 * activities built by Robolectric. The row helpers look for a RecyclerView inside the view with
 * the given id, so a list id may name a wrapper. row binds a holder straight through the adapter
 * without any layout, while shownRow and clickRow lay the list out and use the holder the
 * RecyclerView made.
 */
package com.torrara.kdzf.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.gson.JsonParser;
import com.torrara.kdzf.AppTest;
import com.torrara.kdzf.SPStorage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/** The mine area's tests: a member logged in through the backend, as LoginActivity stores it. */
public abstract class MineTest extends AppTest {

    /**
     * A blocking call. The body is parsed whatever the HTTP status, so an error reply only shows
     * up later as a parse error or a missing field.
     */
    static JsonObject post(String endpoint, String json) throws Exception {
        Request request = new Request.Builder().url("http://api.example/api/" + endpoint)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** member/sendMobileMessage + member/kdLogin, then SPStorage set as LoginActivity does. */
    static void login(String phone) throws Exception {
        // The message request must go first so the backend has a code for this phone, which
        // lastCode then reads back.
        post("member/sendMobileMessage", "{\"phonenum\":\"" + phone + "\"}");
        JsonObject data = post("member/kdLogin", "{\"phonenum\":\"" + phone + "\",\"msgcode\":\"" + backend.lastCode(phone) + "\"}")
                .getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("user");
        // Stored as an int; other tests put SPStorage.getCurrentToken into their request bodies.
        SPStorage.setCurrentToken(data.get("token").getAsInt());
        SPStorage.setCurrentID(user.get("id").getAsInt());
        SPStorage.setCurrentUserName(user.get("roleid").getAsString());
        SPStorage.setCurrentUserPhone(user.get("phonenum").getAsString());
        SPStorage.setCurrentLevel(user.get("isPay").getAsString());
        SPStorage.setIsFirstUse(true);
    }

    static Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search that returns the first RecyclerView it meets, the view itself included.
     * It returns null when there is none, and the callers then fail with a NullPointerException.
     */
    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at position of the list with that id, made and bound by its adapter. */
    @SuppressWarnings("unchecked")
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = recycler(activity.findViewById(listId));
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each call creates and binds a fresh holder, so the text reflects the adapter's current
        // data even when the row is off screen or the list was never laid out.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    static String rowText(Activity activity, int listId, int position, int id) {
        return ((TextView) row(activity, listId, position).findViewById(id)).getText().toString();
    }

    /** The list laid out, and its row shown at the adapter position. */
    static View shownRow(Activity activity, int listId, int position) {
        RecyclerView list = recycler(activity.findViewById(listId));
        // An exact 720 by 4000 pixel layout decides which rows get holders. A position outside the
        // laid-out range makes findViewHolderForAdapterPosition return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row (or, with a viewId, that view of the row) at the adapter position. */
    static void clickRow(Activity activity, int listId, int position, int... viewId) {
        View row = shownRow(activity, listId, position);
        (viewId.length > 0 ? row.findViewById(viewId[0]) : row).performClick();
        // Idling the main looper runs the tasks the click posted before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's rows (headers and the load-more footer not counted). */
    static int count(Activity activity, int listId) {
        // The cast requires a RecyclerArrayAdapter, and any other adapter type throws
        // ClassCastException.
        return ((RecyclerArrayAdapter<?>) recycler(activity.findViewById(listId)).getAdapter()).getCount();
    }

    /** Taps the confirm button of the dialog shown last (CustomAlertDDialog). */
    static void confirm() {
        // Throws if no dialog has been shown yet, or if the latest dialog has no alert_confirm
        // view.
        ShadowDialog.getLatestDialog().findViewById(com.torrara.kdzf.R.id.alert_confirm).performClick();
    }
}
