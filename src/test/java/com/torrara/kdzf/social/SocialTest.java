package com.torrara.kdzf.social;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torrara.kdzf.AppTest;
import com.torrara.kdzf.MainActivity;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.LoginActivity;

import org.robolectric.Robolectric;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the social area's tests: log in through the backend stand-in, open MainActivity's pages,
 * reach a list's rows.
 */
public abstract class SocialTest extends AppTest {

    /** Logs in with the phone's SMS code through LoginActivity, as a user would. */
    protected static void login(String phone) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        String old = backend.lastCode(phone);
        click(login, R.id.to_getPhoneCode);
        await(() -> backend.lastCode(phone) != null && !backend.lastCode(phone).equals(old));
        ((EditText) login.findViewById(R.id.code_edit)).setText(backend.lastCode(phone));
        click(login, R.id.to_login);
        await(login::isFinishing);
    }

    /** Starts MainActivity and taps the bottom tab of one of its pages. */
    protected static MainActivity mainPage(int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, tabId);
        return main;
    }

    /** The fragment of a page of the ViewPager pagerId under root. */
    protected static Fragment page(View root, int pagerId, int position) {
        ViewPager pager = root.findViewById(pagerId);
        PagerAdapter adapter = pager.getAdapter();
        return (Fragment) adapter.instantiateItem(pager, position);
    }

    /** The RecyclerView inside the list view listId under root. */
    protected static RecyclerView recycler(View root, int listId) {
        return find(root.findViewById(listId));
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static RecyclerArrayAdapter<?> adapter(View root, int listId) {
        return (RecyclerArrayAdapter<?>) recycler(root, listId).getAdapter();
    }

    /** Scrolls the list to its end, so that its "more" footer binds and loads the next page. */
    protected static void scrollToEnd(View root, int listId) {
        RecyclerView list = recycler(root, listId);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /** The bound row view of a list's adapter position (headers count). */
    protected static View row(View root, int listId, int position) {
        RecyclerView list = recycler(root, listId);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a plain view, then lets the main looper run. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the fragment in a started MainActivity instead of its page, the way its other host would. */
    protected static <F extends Fragment> F host(F fragment) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Asks the backend stand-in directly (through the proxy, like the app), for checks the screens at hand don't show. */
    protected static String api(String endpoint, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://api.example/api/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}
