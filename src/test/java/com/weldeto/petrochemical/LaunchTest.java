/*
 * Tests in this file launch the splash activity, run the main looper forward so its delayed start
 * fires, then launch whatever activity it started and print that screen's visible texts to
 * standard output. On a fresh install the launcher must land on the login screen with a dialog
 * showing over it. With a stored member id it must land on the main screen, where the first
 * fragment is checked visible and its station list is waited on until the adapter holds rows.
 */
package com.weldeto.petrochemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldeto.petrochemical.ui.home.HomeFragment;
import com.weldeto.petrochemical.ui.login.LoginActivity;
import com.weldeto.petrochemical.ui.main.MainActivity;
import com.weldeto.petrochemical.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The README's start command: the launcher runs past the splash and the screen it reaches is
 * printed.
 */
public class LaunchTest extends AppTestCase {

    @SuppressWarnings("unchecked")
    private Activity runPastSplash() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        // Running 1.5 s of virtual time on the paused main looper lets the splash's delayed posts
        // run; if the splash started nothing, getNextStartedActivity returns null and the next
        // line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The target class is read from the intent's component and launched with that same intent,
        // so any extras it carries reach the new activity.
        return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    private static void print(String title, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println(title + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so only what a user
        // could see gets printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and each found text goes on its own indented line under the
        // title.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void freshInstall() throws Exception {
        Activity reached = runPastSplash();
        assertEquals(LoginActivity.class, reached.getClass());
        print("Reached " + reached.getClass().getName(), reached.getWindow().getDecorView());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        print("Shown over it", privacy.getWindow().getDecorView());
    }

    @Test
    public void returningMember() throws Exception {
        MyApplication.setUserId(MEMBER);
        MainActivity reached = (MainActivity) runPastSplash();
        // The home fragment is taken as the first fragment the manager holds; a different first
        // fragment would make this cast throw.
        HomeFragment home = (HomeFragment) reached.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
        RecyclerView stations = home.getView().findViewById(R.id.recyclerView);
        // The station list is filled by a request, so the row count is handed to await rather than
        // asserted right after launch.
        await(() -> stations.getAdapter().getItemCount() > 0);
        print("Reached " + reached.getClass().getName() + " (member " + MEMBER + ")", reached.getWindow().getDecorView());
    }
}
