/*
 * Checks app-wide behaviour under Robolectric: the crash log for an uncaught exception, closing
 * every open activity on exit, and two helpers, number formatting and the year-month picker. The
 * exit test blocks System.exit with a SecurityManager, so the JVM survives and the activities'
 * finishing state can be asserted afterwards.
 */
package com.weldeto.petrochemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.weldeto.petrochemical.ui.healthreport.HealthReportActivity;
import com.weldeto.petrochemical.ui.video.VideoActivity;
import com.weldeto.petrochemical.utils.NumberUtils;
import com.weldeto.petrochemical.utils.TimePickerUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public class AppWideTest extends AppTestCase {

    @Test
    public void crashHandlerWritesTheCrashDown() throws Exception {
        // An uncaught exception on a fresh thread is expected to leave exactly one file under
        // files/crash, and that file must name the thread and the exception.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "crashing-thread");
        thread.start();
        thread.join();
        File[] logs = new File(MyApplication.context.getFilesDir(), "crash").listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(log.contains("thread: crashing-thread") && log.contains("IllegalStateException: boom"));
    }

    @Test
    public void exitClosesEveryActivity() {
        Activity first = launch(VideoActivity.class);
        Activity second = launch(HealthReportActivity.class);
        // checkPermission allows everything, so only exit is refused; checkExit throws, so a call
        // reaching System.exit surfaces as a SecurityException instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            MyApplication.exit();
            fail("exit expected");
        } catch (SecurityException expected) {
            assertTrue(first.isFinishing() && second.isFinishing());
        } finally {
            // Removing the manager in finally means later tests run without it, even if the
            // assertion failed.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void helpersFormatNumbersAndPickAMonth() {
        // A whole value such as 50.0 must print without a trailing .0, while 12.345 keeps all its
        // decimals.
        assertEquals("50", NumberUtils.doubelToString(50.0));
        assertEquals("12.345", NumberUtils.doubelToString(12.345));

        AtomicReference<Date> picked = new AtomicReference<>();
        TimePickerUtils.showsurpplierTimePicker(launch(VideoActivity.class), TimePickerView.Type.YEAR_MONTH, (date, v) -> picked.set(date));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming without scrolling takes the picker's initial date, which is expected to be
        // the current month on day 1.
        click(findText(dialog.getWindow().getDecorView(), "确认"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(picked.get());
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), calendar.get(Calendar.MONTH));
        assertEquals(1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if there is none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
