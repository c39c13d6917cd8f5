/*
 * Runs the app under Robolectric as a scripted session. run starts the server and the launcher
 * activity, then reads one command per line and hands it to command, which passes it to Host or to
 * the private helpers here. Most commands that act on the screen end with Host.quiet, so the next
 * command sees a settled UI; dump and post skip it, since they only read state or talk to the
 * server. A thrown error is printed and the session goes on, and quit or the end of input stops
 * it, followed by one Host.reset.
 */
package com.dorvaren.mimimerchant;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zyyoona7.wheel.WheelView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;



/**
 * Starts the app as a phone would, in Robolectric, against the replacement server, and plays the
 * host's part from commands read from -Dapp.script (a file, or commands split by ';') or stdin.
 * Commands: click ID[#n] | focus ID[#n] | item ID N | type ID[#n] TEXT | tab ID[#n] N | pull ID down|up |
 * drag ID FROM TO | menu ID ROW [ITEM] | scroll ID | back | restart | wait [SECONDS] | dump |
 * shot FILE | pick FILE | scan FILE | post PATH k=v ... | quit. ID#n is the n-th shown view with that id, counting from 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Runs this class's single test through JUnitCore, so the session can start as a plain
     * program; the process exits 0 only when the test passed, otherwise 1.
     */
    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        System.out.println("replacement server: " + Host.server().url());
        Host.speaker();
        start();
        // Picks the command source. No property reads stdin, and a path to an existing file reads
        // that file. Any other value is taken as inline commands, with each ';' turned into a line
        // break, so a ';' inside typed text also splits the command there.
        String script = System.getProperty("app.script", "");
        BufferedReader in;
        if (script.isEmpty()) {
            in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        } else if (new File(script).isFile()) {
            in = Files.newBufferedReader(Paths.get(script));
        } else {
            in = new BufferedReader(new StringReader(script.replace(';', '\n')));
        }
        // Blank lines and lines starting with '#' are skipped, so scripts can carry notes.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Catching Throwable keeps one bad command, such as a missing argument or a wrong view
            // type, from ending the session; only quit, through a false return, breaks out.
            try {
                if (!command(line)) {
                    break;
                }
            } catch (Throwable e) {
                System.out.println("error: " + e);
            }
        }
        // Reached after quit or end of input, so the app is torn down even when commands failed.
        Host.reset();
    }

    private boolean command(String line) throws Exception {
        // The limit of 3 keeps everything after the id in words[2], so "type name hello world"
        // types "hello world" with its space. Commands needing several numbers split words[2]
        // again, and a missing words[2] throws, which run prints.
        String[] words = line.split("\\s+", 3);
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "quit":
                return false;
            case "click":
                Host.click(arg);
                break;
            case "focus":
                Host.focus(arg);
                break;
            case "item":
                Host.clickItem(arg, Integer.parseInt(words[2].trim()));
                break;
            case "type":
                Host.type(arg, words.length > 2 ? words[2] : "");
                break;
            case "tab":
                tab(Host.view(arg), Integer.parseInt(words[2].trim()));
                break;
            case "pull":
                pull(Host.view(arg), words.length > 2 && words[2].trim().equals("up"));
                break;
            case "drag":
                String[] rows = words[2].trim().split("\\s+");
                Host.drag(arg, Integer.parseInt(rows[0]), Integer.parseInt(rows[1]));
                break;
            case "menu":
                String[] at = words[2].trim().split("\\s+");
                Host.swipeMenu(arg, Integer.parseInt(at[0]), at.length > 1 ? Integer.parseInt(at[1]) : 0);
                break;
            case "back":
                back();
                break;
            case "scroll":
                View target = Host.view(arg);
                target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
                Host.quiet();
                break;
            case "restart":
                Host.reset();
                start();
                break;
            case "wait":
                // Seconds may be fractional: "wait 2.5" advances 2500 ms, and a bare "wait"
                // advances 10000 ms.
                Host.advance(arg.isEmpty() ? 10000 : (long) (Double.parseDouble(arg) * 1000));
                Host.quiet();
                break;
            case "dump":
                // Returns before Host.quiet, so dumping only reads the current state.
                dump();
                return true;
            case "shot":
                shot(arg);
                break;
            case "pick":
                Host.pick(new File(arg));
                break;
            case "scan":
                Host.scan(new File(arg));
                break;
            case "post":
                // The whole line is split again, because the three-way split above would have
                // joined all the fields into words[2].
                post(line.split("\\s+"));
                return true;
            default:
                System.out.println("unknown command: " + words[0]);
                return true;
        }
        // Settles pending work after each UI command, so its effects are visible to the next one.
        Host.quiet();
        return true;
    }

    /**
     * Turns "tab ID N" into a selection for each supported widget. TabLayout and
     * BottomNavigationView are ViewGroups themselves, so they must be tested before the generic
     * ViewGroup branch, which just clicks child N. For a CalendarView, N is a day of the currently
     * shown month, and any other view is ignored. An index with no tab, item or child fails, and
     * run prints the error.
     */
    private static void tab(View view, int index) {
        if (view instanceof TabLayout) {
            ((TabLayout) view).getTabAt(index).select();
        } else if (view instanceof BottomNavigationView) {
            BottomNavigationView navigation = (BottomNavigationView) view;
            navigation.setSelectedItemId(navigation.getMenu().getItem(index).getItemId());
        } else if (view instanceof WheelView) {
            ((WheelView<?>) view).setSelectedItemPosition(index);
        } else if (view instanceof CalendarView) {
            CalendarView calendar = (CalendarView) view;
            calendar.selectDate(calendar.getCurYear(), calendar.getCurMonth(), index);
        } else if (view instanceof ViewGroup) {
            ((ViewGroup) view).getChildAt(index).performClick();
        }
    }

    /** Pulls a refresh layout down (refresh) or up (load more), as a finger does. */
    private static void pull(View view, boolean up) {
        // A view that is not a RefreshLayout throws here, and run reports it.
        RefreshLayout layout = (RefreshLayout) view;
        if (up) {
            layout.autoLoadMore();
        } else {
            layout.autoRefresh();
        }
        // Moves the clock 1 s so the refresh or load animation and its callbacks get going;
        // command then calls Host.quiet.
        Host.advance(1000);
    }

    /** Starts the launcher activity, as a phone opening the app, and names the screen it lands on. */
    private static void start() throws Exception {
        Host.start();
        Host.quiet();
        System.out.println("started: " + Host.top().getClass().getSimpleName());
    }

    /**
     * A dialog gets the back press before the activity. It goes to index 0, the dialog that shot
     * draws last and so on top.
     */
    private static void back() {
        if (!Host.dialogs().isEmpty()) {
            Host.dialogs().get(0).onBackPressed();
        } else {
            Host.top().onBackPressed();
        }
    }

    /**
     * The sound line reads, for example, "2 played, the last STARTED", built from the size of
     * Host.players and the state of its last entry.
     */
    private static void dump() {
        Activity top = Host.top();
        System.out.println("screen: " + (top == null ? "none" : top.getClass().getName()));
        for (Dialog dialog : Host.dialogs()) {
            System.out.println("dialog: " + dialog.getClass().getName());
        }
        for (View root : Host.roots()) {
            texts(root);
        }
        System.out.println("toast: " + Host.toast());
        System.out.println("sound: " + (Host.players.isEmpty() ? "none"
                : Host.players.size() + " played, the last " + Host.players.get(Host.players.size() - 1).getState()));
        Intent intent = Host.lastIntent;
        System.out.println("last intent: " + (intent == null ? "none" : intent.toUri(0)));
    }

    private static void texts(View view) {
        // isShown is false when the view or any ancestor is not visible, so returning here skips
        // the whole hidden subtree.
        if (!view.isShown()) {
            return;
        }
        // Only TextViews that have an id are printed, each named by its resource entry name.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            TextView text = (TextView) view;
            String name = view.getResources().getResourceEntryName(view.getId());
            // An empty EditText prints its hint marked "(hint)", and newlines become spaces so
            // every entry stays on one line.
            String shown = text.getText().length() == 0 && text instanceof EditText
                    ? "(hint) " + text.getHint() : text.getText().toString();
            System.out.println("  " + name + ": " + shown.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }

    /** Draws the top screen and its open dialogs into a PNG. */
    private static void shot(String file) throws Exception {
        // The bitmap takes the size of the top activity's decor view; the configured
        // w360dp-h640dp-xhdpi screen is 720 by 1280 pixels.
        View screen = Host.top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Dialogs are drawn from the last index down to 0, each over a black wash at alpha 96 that
        // also dims the dialogs already drawn beneath it.
        for (int i = Host.dialogs().size() - 1; i >= 0; i--) {
            View window = Host.dialogs().get(i).getWindow().getDecorView();
            canvas.drawColor(Color.argb(96, 0, 0, 0));
            int gravity = Host.dialogs().get(i).getWindow().getAttributes().gravity;
            // A bottom-gravity dialog sits flush with the bottom edge; any other is centred. On a
            // 720x1280 screen, a 600x400 dialog lands at x 60 and y 440, or at y 880 when
            // bottom-aligned.
            float y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                    ? screen.getHeight() - window.getHeight() : (screen.getHeight() - window.getHeight()) / 2f;
            // save and restore stop each dialog's translation from adding onto the next one.
            canvas.save();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, y);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /** A request to the replacement server as another client would send it. */
    private static void post(String[] words) {
        // Fields keep the order they were typed in, and a repeated key keeps its last value.
        Map<String, String> fields = new LinkedHashMap<>();
        String key = null;
        // words[0] is "post" and words[1] is the path, so fields start at index 2.
        for (int i = 2; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            if (eq < 0 && key != null) {
                // a value with a space, as a token's "Bearer xxx"
                fields.put(key, fields.get(key) + " " + words[i]);
                continue;
            }
            // A first word without '=' has no key to join, so substring(0, -1) throws, and run
            // prints the error.
            key = words[i].substring(0, eq);
            fields.put(key, words[i].substring(eq + 1));
        }
        // The token field, if given, is removed before post runs and passed as the separate token
        // argument, null when absent. It is therefore never sent as a form field.
        System.out.println(Host.server().post(words[1], fields, fields.remove("token")));
    }
}
