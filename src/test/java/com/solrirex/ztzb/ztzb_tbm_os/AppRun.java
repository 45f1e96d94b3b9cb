package com.solrirex.ztzb.ztzb_tbm_os;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: starts the stand-in, launches activities and waits for threads. */
public class AppRun {
    /** Starts the activity that the launcher intent names. */
    public static Activity launch() throws Exception {
        // The activity the manifest marks as launcher, as a tap on the app icon would start.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launcher);
    }

    /** Logs in from the launcher and returns the screen the log-in leads to. */
    public static Activity logIn(String user, String password) throws Exception {
        Activity login = launch();
        type(login, R.id.edt_username, user);
        type(login, R.id.edt_password, password);
        return leadsTo(login, R.id.btn_login);
    }

    /** Chooses an item of the latest list dialog. */
    public static void chooseItem(int index) {
        // The latest dialog must be an AlertDialog showing a list of items.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity start(Intent intent) throws Exception {
        // Needs an explicit intent. setup() runs create, start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one started last. */
    public static Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Runs the main looper, its clock too, until the condition holds (background threads post to it). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 100 ms looper clock plus 25 ms real sleep, about 5 s of real time
        // before failing.
        for (int i = 0; i < 200; i++) {
            // idleFor advances the looper clock, so delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            // Real time for background threads to make progress.
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until no thread that a screen started is still loading, then lets the screen show what they sent. */
    public static void loaded(Class<?> screen) throws InterruptedException {
        // A thread counts as the screen's while any frame belongs to one of its nested or
        // anonymous classes, named "Screen$...".
        until(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> java.util.Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(screen.getName() + "$"))));
        // Runs what those threads posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and returns the text of the toast that follows. */
    public static String toast(Activity a, int id) throws InterruptedException {
        return toastAfter(() -> click(a, id));
    }

    /** Does something and returns the text of the toast that follows. */
    public static String toastAfter(Runnable action) throws InterruptedException {
        // Reset first, so a toast from an earlier step is not taken for this one.
        ShadowToast.reset();
        action.run();
        until(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a view and returns the activity that the click leads to. */
    public static Activity leadsTo(Activity a, int id) throws Exception {
        click(a, id);
        // peek, not get, so next() can still take the intent.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    /** The first view of the given type under a root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        // The root itself is checked first.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest dialog's content. */
    public static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
    }

    /** The number of a list's rows, headers and footers left out. */
    public static int rows(ListView list) {
        // A ListView with headers or footers wraps its adapter, and that count includes them.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The view of a list's row, headers left out. */
    public static View row(ListView list, int i) {
        // Builds a fresh view with a null convertView, not the one on screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text a row of a list shows in one of its views. */
    public static String text(ListView list, int row, int id) {
        return text(row(list, row), id);
    }

    /** Opens the date dialog of a field and picks a date and time in it. */
    public static void pick(Activity a, int field, int year, int month, int day, int hour, int minute) {
        click(a, field);
        DateDialog dialog = (DateDialog) ShadowDialog.getLatestDialog();
        // month counts from 0, as DatePicker takes it. The dialog must be in date-time mode, since
        // only then does timePicker exist.
        dialog.datePicker.updateDate(year, month, day);
        dialog.timePicker.setCurrentHour(hour);
        dialog.timePicker.setCurrentMinute(minute);
        // OK passes the value to the dialog's callback and closes it.
        dialog.okButton.performClick();
    }
}
