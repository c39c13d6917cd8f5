package com.dorvaren.mimimerchant;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.network.response.Response;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.socket.MWebSocketClient;
import com.google.gson.JsonParser;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.java_websocket.WebSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;
import stubserver.StubServer;

/**
 * The host's part, for tests and the launcher: an activity stack that starts what the app starts
 * and closes what it finishes, waiting while the main looper runs, finding views by id name in the
 * top screen and its open dialogs, and fresh accounts on the replacement server.
 */
public final class Host {
    private static int next = (int) (System.nanoTime() % 10000000);
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The last intent the app started, including those meant for other apps. */
    public static Intent lastIntent;
    /** The last intent meant for another app (a dial, an image pick), and who started it. */
    public static Intent external;
    public static Activity externalFrom;
    /** The speaker's part: the media players the app made, newest last (see speaker()). */
    public static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private Host() {
    }

    public static StubServer server() {
        return StubServer.shared();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A mobile number no test has used yet. */
    public static synchronized String newMobile() {
        return "139" + String.format("%08d", next++ % 100000000);
    }

    /** Grants what the manifest asks for and starts its launcher activity, as a phone would. */
    public static Activity start() throws Exception {
        Application app = app();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ComponentName component = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.getComponentName();
        return open(new Intent(launch).setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens one screen of the app on top, as if started by the app. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return type.cast(open(new Intent(intent).setClass(app(), type)));
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    /** The screen on top, after what the app started or finished has been done. */
    public static Activity top() {
        settle();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs what is due on the main looper and follows the app's starts and finishes. */
    public static void settle() {
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app()).getNextStartedActivity();
            if (started != null) {
                lastIntent = started;
                ComponentName component = started.getComponent();
                if (component != null && component.getPackageName().equals(app().getPackageName())
                        && component.getClassName().startsWith("com.dorvaren.mimimerchant")) {
                    open(started);
                } else {
                    external = started;
                    externalFrom = stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
                }
                continue;
            }
            if (!closeFinished()) {
                return;
            }
        }
    }

    private static boolean closeFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (wasTop) {
                    controller.pause().stop();
                }
                controller.destroy();
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().start().resume().visible();
                }
                return true;
            }
        }
        return false;
    }

    private static Activity open(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> controller : stack) {
                controller.get().finish();
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.setup();
            closeFinished();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes every screen; the next test starts with none. */
    public static void reset() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already destroyed itself
            }
        }
        stack.clear();
        closeSocket();
        players.clear();
        lastIntent = null;
        external = null;
        externalFrom = null;
    }

    /** Closes the app's socket, so the next login opens its own. */
    private static void closeSocket() {
        MWebSocketClient socket = MWebSocketClient.getInstance(app());
        if (socket.getReadyState() == WebSocket.READYSTATE.OPEN) {
            socket.setKick(true);
            try {
                socket.closeBlocking();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        MWebSocketClient.setmInstance(null);
    }

    /** The speaker's part: MediaPlayer takes any sound the app plays, and its players are kept. */
    public static void speaker() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            sleep(10);
        }
    }

    /** Lets time pass on the main looper's clock (timers, delayed posts), in steps. */
    public static void advance(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(2);
            settle();
        }
    }

    /** Waits until the app's requests have been answered and the main looper is quiet. */
    public static void quiet() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            settle();
            OkHttpClient client = NetWorkManager.getRetrofit() == null ? null
                    : (OkHttpClient) NetWorkManager.getRetrofit().callFactory();
            boolean busy = (client != null && client.dispatcher().runningCallsCount() > 0)
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            if (busy) {
                quietSince = System.currentTimeMillis();
            }
            sleep(20);
        }
        settle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialogs that show now, the newest first. */
    public static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(0, dialog);
            }
        }
        return shown;
    }

    /** The roots to search: open dialogs first, then the top screen's popup windows, then the screen. */
    public static List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : dialogs()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        Activity top = top();
        if (top != null) {
            ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
            for (View window : windows.getViews()) {
                if (window.getContext() == top && window.isShown() && window.getLayoutParams() instanceof WindowManager.LayoutParams
                        && ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) {
                    roots.add(window);
                }
            }
            roots.add(top.getWindow().getDecorView());
        }
        return roots;
    }

    /** The shown views with that id name, open dialogs first, in layout order. */
    public static List<View> views(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        List<View> found = new ArrayList<>();
        if (id != 0) {
            for (View root : roots()) {
                collect(root, id, found);
            }
        }
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /** A shown view by "ID" or "ID#n" (the n-th, counting from 0). */
    public static View view(String ref) {
        String[] parts = ref.split("#");
        List<View> found = views(parts[0]);
        int index = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (found.size() <= index) {
            fail("no shown view " + ref + " on " + top());
        }
        return found.get(index);
    }

    /** A tap: on the view, or on the nearest clickable parent when the view takes no clicks. */
    public static void click(String ref) {
        View view = view(ref);
        assertNotNull(view);
        // a tap on a view that takes no clicks reaches the nearest parent that does, as on a screen
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.isEnabled()) {
            // a finger's tap does nothing on a disabled view
            fail(ref + " is disabled");
        }
        view.performClick();
        settle();
    }

    /** A tap into a field: it takes the focus, and the field that had it loses it. */
    public static void focus(String ref) {
        view(ref).requestFocus();
        settle();
    }

    /** A long-press drag in a list from row `from` to each of `stops` in turn, a row at a time, as its touch helper reports it. */
    public static void drag(String ref, int from, int... stops) {
        RecyclerView list = (RecyclerView) view(ref);
        DefaultItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof DefaultItemTouchHelper) {
                helper = (DefaultItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        assertNotNull("no drag on " + ref, helper);
        RecyclerView.ViewHolder moving = list.findViewHolderForAdapterPosition(from);
        helper.getOnItemStateChangedListener().onSelectedChanged(moving, ItemTouchHelper.ACTION_STATE_DRAG);
        for (int to : stops) {
            for (; from != to; from += from < to ? 1 : -1) {
                RecyclerView.ViewHolder target = list.findViewHolderForAdapterPosition(from < to ? from + 1 : from - 1);
                helper.getOnItemMoveListener().onItemMove(moving, target);
                settle();
            }
        }
        helper.getOnItemStateChangedListener().onSelectedChanged(moving, ItemTouchHelper.ACTION_STATE_IDLE);
        settle();
    }

    /** Swipes a list's row `row` open and taps item `item` of its menu. */
    public static void swipeMenu(String ref, int row, int item) {
        SwipeRecyclerView list = (SwipeRecyclerView) view(ref);
        list.smoothOpenRightMenu(row);
        List<View> menus = new ArrayList<>();
        collectMenus(list.findViewHolderForAdapterPosition(row).itemView, menus);
        assertFalse("no swipe menu on " + ref + "#" + row, menus.isEmpty());
        ((ViewGroup) menus.get(0)).getChildAt(item).performClick();
        settle();
    }

    private static void collectMenus(View view, List<View> found) {
        if (view instanceof SwipeMenuView && ((ViewGroup) view).getChildCount() > 0) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectMenus(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Taps row n of a shown list (an AdapterView, whose item click a row's own click does not give). */
    public static void clickItem(String ref, int position) {
        AdapterView<?> list = (AdapterView<?>) view(ref);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        settle();
    }

    public static void type(String ref, String text) {
        ((EditText) view(ref)).setText(text);
        settle();
    }

    public static String text(String ref) {
        return ((TextView) view(ref)).getText().toString();
    }

    /** A bitmap saved as a PNG file, as a test makes the images it picks or scans. */
    public static File save(Bitmap bitmap) throws IOException {
        File file = File.createTempFile("image", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A small image of one colour, saved as a PNG file. */
    public static File image(int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(bitmap);
    }

    /**
     * Taps a photo slot, picks the album in the photo dialog and answers the pick with the image
     * (PictureSelector ignores a pick within 800 ms, of real time, of the last).
     */
    public static void pickPhoto(String slot, File file) {
        sleep(800);
        click(slot);
        click("photoAlbum");
        pick(file);
        quiet();
    }

    /** The gallery's part: answers the open photo pick with that image. */
    public static void pick(File file) {
        String path = file.getAbsolutePath();
        if (PictureSelectionConfig.listener != null) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setRealPath(path);
            media.setMimeType("image/jpeg");
            PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
            PictureSelectionConfig.listener = null;
        } else if (external != null && externalFrom != null) {
            shadowOf(externalFrom).receiveResult(external, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(new File(path))));
            external = null;
        } else {
            System.out.println("no photo pick is open");
        }
    }

    /** The camera's part: hands the image to the open capture as its frame. */
    public static void scan(File file) {
        Bitmap frame = BitmapFactory.decodeFile(file.getAbsolutePath());
        for (Fragment fragment : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CaptureFragment) {
                ((CaptureFragment) fragment).onCameraFrame(frame);
                return;
            }
        }
        System.out.println("no camera capture is open");
    }

    /** The text of the last toast (ToastUtils puts it in the toast's own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message instanceof TextView ? ((TextView) message).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A model's request as the presenters run it: its data on success, its error otherwise. */
    public static Object await(Observable<? extends Response<?>> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        @SuppressWarnings({"unchecked", "rawtypes"})
        Observable<Response<Object>> typed = (Observable) request;
        typed.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** Registers a new account on the server with the given password; returns its mobile. */
    public static String newAccount(String password) {
        String mobile = newMobile();
        server().post("laravel-sms/verify-code", Collections.singletonMap("mobile", mobile), null);
        Map<String, String> form = new HashMap<>();
        form.put("user_name", mobile);
        form.put("password", password);
        form.put("verifyCode", server().accountApi.lastCode(mobile));
        server().post("merchant/v1/register", form, null);
        return mobile;
    }

    /** A new account that is the admin of a new merchant; returns its mobile (password secret1). */
    public static String newMerchant() {
        String mobile = newAccount("secret1");
        server().createMerchant(server().accounts.get(mobile));
        return mobile;
    }

    /** Logs an account in as the app keeps it: the token in the application. */
    public static String logIn(String mobile, String password) {
        Map<String, String> form = new HashMap<>();
        form.put("user_name", mobile);
        form.put("password", password);
        String reply = server().post("merchant/v1/authenticate", form, null);
        String token = JsonParser.parseString(reply).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString();
        BaseApplication.getInstance().setToken(token);
        return token;
    }
}
