package com.torrara.kdzf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.Backend;
import backend.Store;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the home and list tests: logging in through the backend, finding and tapping what the screen shows.
 * A tall screen, so that a whole list is laid out at once.
 */
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
public abstract class HomeAreaTest extends AppTest {

    /** Logs in through member/sendMobileMessage + member/kdLogin and stores what LoginActivity stores. */
    protected static void login(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        post(http, "member/sendMobileMessage", new FormBody.Builder().add("phonenum", phone).build());
        JsonObject data = post(http, "member/kdLogin", new FormBody.Builder().add("phonenum", phone)
                .add("msgcode", backend.lastCode(phone)).build()).getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("user");
        SPStorage.setCurrentToken(data.get("token").getAsInt());
        SPStorage.setIsFirstUse(true);
        SPStorage.setCurrentID(user.get("id").getAsInt());
        SPStorage.setCurrentUserName(user.get("roleid").getAsString());
        SPStorage.setCurrentUserPhone(phone);
    }

    private static JsonObject post(OkHttpClient http, String endpoint, FormBody body) throws Exception {
        Request request = new Request.Builder().url("http://house-api.example/api/" + endpoint).post(body).build();
        return JsonParser.parseString(http.newCall(request).execute().body().string()).getAsJsonObject();
    }

    protected static Store store() throws Exception {
        Field field = Backend.class.getDeclaredField("store");
        field.setAccessible(true);
        return (Store) field.get(backend);
    }

    /** How many stored listings pass the test (other areas' seed files add listings too). */
    protected static int listed(Predicate<JsonObject> test) throws Exception {
        return store().filter("products", test).size();
    }

    /** Shown listings of one of the typeids. */
    protected static Predicate<JsonObject> typeid(String... typeids) {
        List<String> types = java.util.Arrays.asList(typeids);
        return p -> types.contains(field(p, "typeid")) && !"0".equals(field(p, "isvalid"));
    }

    protected static String field(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsString() : "";
    }

    protected static boolean between(JsonObject p, String key, double low, double high) {
        try {
            double value = Double.parseDouble(field(p, key));
            return value >= low && value <= high;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The shown text views of the tree whose text is exactly text, in tree order. */
    protected static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Taps the first shown text (or the list row holding it), then lets the main looper run; the text must have a size on screen. */
    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    protected static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> found = texts(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("not on screen: " + text);
        }
        View view = found.get(0);
        if (!view.getGlobalVisibleRect(new android.graphics.Rect())) {
            throw new AssertionError("no size on screen: " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean shows(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return !texts(activity.getWindow().getDecorView(), text).isEmpty();
    }

    /** The list's data count (its RecyclerArrayAdapter's). */
    protected static int count(View easyRecyclerView) {
        RecyclerView list = find(easyRecyclerView, RecyclerView.class);
        return ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) list.getAdapter()).getCount();
    }

    /** Pulls the list down: its refresh listener runs. */
    protected static void pull(View easyRecyclerView) throws Exception {
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(find(easyRecyclerView, SwipeRefreshLayout.class))).onRefresh();
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the list's count and for the filter bar's tabs (built when the tags reply lands, which may come last). */
    protected static void awaitCount(Activity activity, int n) throws Exception {
        final View list = activity.findViewById(R.id.goods_rv);
        await(() -> count(list) == n && !activity.findViewById(R.id.parentview).isShown()
                && find(activity.findViewById(R.id.ftb_filter), android.widget.TextView.class) != null);
    }

    /** Builds the detail screen a list row started and waits until it shows the price, the address and a served photo. */
    protected static Activity openDetail(Intent detail, int priceView, String price, String address) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(detail.getComponent().getClassName()).asSubclass(Activity.class), detail).setup().get();
        ImageView photo = a.findViewById(R.id.house_img);
        await(() -> price.equals(((TextView) a.findViewById(priceView)).getText().toString()) && shows(a, address)
                && photo.getDrawable() instanceof GlideBitmapDrawable);
        return a;
    }

    protected static String started(Activity activity) {
        Intent intent = nextStarted(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
