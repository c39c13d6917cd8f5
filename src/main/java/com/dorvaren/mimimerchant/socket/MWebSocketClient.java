/*
 * Keeps one process-wide WebSocket connection to the merchant socket server alive and turns some
 * incoming messages into EventBus events. getInstance creates the client lazily, and initWebSocket
 * connects or reconnects it according to its ready state. When the socket opens, login
 * authenticates with the token and starts a 30-second ping and a 5-minute timer on pingHandler.
 * When it closes, onClose either stops for good after a kick or schedules a reconnect whose delay
 * doubles each time. pingHandler drops the instance once the attempt counter passes its limit; the
 * static mInstance, counter and delay are shared by these paths, and login resets the latter two.
 */
package com.dorvaren.mimimerchant.socket;

import android.Manifest;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.dorvaren.mimimerchant.bean.LoginFailEvent;
import com.dorvaren.mimimerchant.bean.StringEvent;
import com.dorvaren.mimimerchant.common.AppConstants;
import com.dorvaren.mimimerchant.common.BaseApplication;

import java.io.IOException;
import java.net.URI;
import java.nio.channels.NotYetConnectedException;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.dorvaren.mimimerchant.socket.SocketMsg._chat_type;
import static com.dorvaren.mimimerchant.socket.SocketMsg._gate_way;
import static com.dorvaren.mimimerchant.socket.SocketMsg._gate_way_value;

public class MWebSocketClient extends WebSocketClient {
    private static final String TAG = "WebSocketService";
    private static MWebSocketClient mInstance = null;

    /**
     * Message codes handled by pingHandler: reconnect attempt, heartbeat, and the self-rearming
     * five-minute timer.
     */
    private static int MSG_EMPTY = 0x1;
    private static int MSG_HEART = 0x2;
    private static int MSG_PG = 0x3;
    private static final long HEART_TIME = 1000 * 30;
    private static final long PG_TIME = 1000 * 60 * 5;
    /**
     * Delay before the next reconnect attempt; static, so shared by every instance, doubled by
     * each non-kick close and reset to 1000 ms by login.
     */
    private static int RECONNECT_DELAYED_TIME = 1000;
    private Context mContext;
    private MediaPlayer mediaPlayer;
    /**
     * Counts reconnect calls actually issued since the last login; pingHandler stops retrying once
     * it exceeds maxConnectNumber.
     */
    private int webSocketConnectNumber = 0;
    private static final int maxConnectNumber = 8;
    /**
     * Set when the server reports a lost login, or through setKick; onClose then stops the timers
     * and drops the instance instead of reconnecting.
     */
    private boolean isKick = false;

    /**
     * Double-checked creation: the outer check skips the lock once an instance exists, and the
     * Context of the first call is kept until mInstance is cleared.
     */
    public static MWebSocketClient getInstance(Context mContext) {
        if (mInstance == null) {
            synchronized (MWebSocketClient.class) {
                if (mInstance == null) {
                    mInstance = new MWebSocketClient(mContext);
                }
            }
        }
        return mInstance;
    }

    /**
     * Handler() without a Looper binds to the thread that creates the client, so that thread needs
     * a Looper; all timer work runs there.
     */
    private Handler pingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HEART) {
                try {
                    if (mInstance != null) {
                        String token = BaseApplication.getInstance().getToken();
                        if (token == null) return;
                        // The token is split on spaces and its second part is sent, so a token
                        // "scheme value" sends "value"; a token without a space throws here and
                        // lands in the catch, which tries a reconnect.
                        String[] tokenArr = token.split(" ");
                        String Authorization = tokenArr[1];
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(_chat_type, "ping");
                        jsonObject.put(_gate_way, _gate_way_value);
                        jsonObject.put(SocketMsg._Authorization, Authorization);
                        mInstance.send(jsonObject.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mInstance != null) {
                        reconnectSocket();
                    }
                    LogUtils.d("WebSocket...心跳...重连");
                } finally {
                    pingHandler.removeMessages(MSG_HEART);
                    pingHandler.sendEmptyMessageDelayed(MSG_HEART, HEART_TIME);
                }
            } else if (msg.what == MSG_EMPTY) {
                // With maxConnectNumber 8, reconnects are tried while the counter is 0 through 8,
                // at most nine; the next MSG_EMPTY clears the timers and the singleton, and the
                // following getInstance builds a new client.
                if (webSocketConnectNumber <= maxConnectNumber) {
                    if (mInstance != null) {
                        reconnectSocket();
                    }
                } else {
                    pingHandler.removeMessages(MSG_EMPTY);
                    pingHandler.removeMessages(MSG_HEART);
                    mInstance = null;
                }
            } else if (msg.what == MSG_PG) {
                pingHandler.removeMessages(MSG_PG);
                pingHandler.sendEmptyMessageDelayed(MSG_PG, PG_TIME);
            }
        }
    };

    private MWebSocketClient(Context mContext) {
        super(URI.create(AppConstants.SOCKET));
        this.mContext = mContext;
        isKick = false;
        Log.d(TAG, "开启WebSocket客户端");
    }


    /**
     * Lets other code replace or clear the singleton; SocketMsg sets it to null after logout so
     * the next getInstance creates a fresh client.
     */
    public static void setmInstance(MWebSocketClient mInstance) {
        MWebSocketClient.mInstance = mInstance;
    }

    /**
     * Plays the bundled msg.mp3 asset once, releasing any earlier player first; the partial wake
     * lock keeps the CPU running during playback, and a missing asset is only logged.
     */
    public void player() {
        try {
            AssetFileDescriptor fd = mContext.getAssets().openFd("msg.mp3");
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            if (mediaPlayer.isPlaying()) mediaPlayer.reset();
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mediaPlayer.setWakeMode(mContext, PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            LogUtils.e("没有找到语音文件");
            e.printStackTrace();
        }
    }

    /**
     * Picks the action from the current state: an unconnected client is discarded and a newly
     * created one is connected, a closed or closing one is reconnected in place, and an open or
     * connecting one is left alone. Errors are only logged.
     */
    public static void initWebSocket(Context mContext) {
        try {
            WebSocket.READYSTATE readyState = getInstance(mContext).getReadyState();
            Log.d(TAG, "WebSocketService getReadyState() = " + readyState);
            if (readyState.equals(WebSocket.READYSTATE.NOT_YET_CONNECTED)) {
                Log.d(TAG, "初始化WebSocket客户端---");
                mInstance = null;
                getInstance(mContext).connect();
            } else if (readyState.equals(WebSocket.READYSTATE.OPEN)) {
                Log.d(TAG, "登录WebSocket客户端---");
            } else if (readyState.equals(WebSocket.READYSTATE.CLOSED) || readyState.equals(WebSocket.READYSTATE.CLOSING)) {
                Log.d(TAG, "重连WebSocket客户端---");
                getInstance(mContext).reconnect();
            } else {
                Log.d(TAG, "WebSocket客户端正在连接状态---");
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Acts only while the app is in the foreground, and increments the attempt counter only when
     * it actually calls reconnect on an unconnected, closed or closing socket; a background call
     * neither reconnects nor counts.
     */
    private void reconnectSocket() {
        if (!AppUtils.isAppForeground()) return;
        try {
            Log.d(TAG, "重连WebSocket客户端---");
            WebSocket.READYSTATE readyState = mInstance.getReadyState();
            if (readyState.equals(WebSocket.READYSTATE.NOT_YET_CONNECTED)
                    || readyState.equals(WebSocket.READYSTATE.CLOSED)
                    || readyState.equals(WebSocket.READYSTATE.CLOSING)) {
                mInstance.reconnect();
                webSocketConnectNumber++;
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Called from onOpen. It resets the retry counter and delay and re-arms both timers first, so
     * they run even when the token is missing and no login is sent.
     */
    public void login() {
        webSocketConnectNumber = 0;
        RECONNECT_DELAYED_TIME = 1000;
        pingHandler.removeMessages(MSG_EMPTY);
        pingHandler.removeMessages(MSG_HEART);
        pingHandler.removeMessages(MSG_PG);
        pingHandler.sendEmptyMessageDelayed(MSG_HEART, HEART_TIME);
        pingHandler.sendEmptyMessageDelayed(MSG_PG, PG_TIME);
        Log.d(TAG, "登录验证");
        String token = BaseApplication.getInstance().getToken();
        if (token == null) return;
        String[] tokenArr = token.split(" ");
        String Authorization = tokenArr[1];
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(_chat_type, "login");
        jsonObject.put(_gate_way, "merchant");
        jsonObject.put(SocketMsg._Authorization, Authorization);
        // The device field holds ANDROID_ID on Android 10 and later; on older versions the IMEI is
        // added only when READ_PHONE_STATE is granted, otherwise the field is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            jsonObject.put("IMEI", Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        else if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PERMISSION_GRANTED)
            jsonObject.put("IMEI", PhoneUtils.getIMEI());
        try {
            mInstance.send(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d(TAG, "，onOpen..." + NetworkUtils.getNetworkType().toString());
        login();
    }

    @Override
    public void onError(Exception ex) {
        Log.d(TAG, "，onError..." + ex);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d(TAG, "，onClose..." + NetworkUtils.getNetworkType().toString());
        if (isKick) {
            pingHandler.removeMessages(MSG_EMPTY);
            pingHandler.removeMessages(MSG_HEART);
            mInstance = null;
        } else {
            pingHandler.removeMessages(MSG_HEART);
            pingHandler.removeMessages(MSG_EMPTY);
            pingHandler.sendEmptyMessageDelayed(MSG_EMPTY, RECONNECT_DELAYED_TIME);
            RECONNECT_DELAYED_TIME *= 2;
        }
    }

    /**
     * 发送消息到服务器
     */
    @Override
    public void send(String text) {
        try {
            super.send(text);
            LogUtils.d("WebSocket...发送");
        } catch (NotYetConnectedException e) {

        }
    }

    /**
     * 接收到消息之后的回调方法
     */
    @Override
    public void onMessage(String message) {
        LogUtils.d("WebSocket...收到消息--->:" + message);
        try {
            JSONObject msg = JSONObject.parseObject(message);
            Integer code = msg.getInteger("login_state");
            if (code != null && code == 0) {
                isKick = true;
                EventBus.getDefault().post(new LoginFailEvent(true,  ActivityUtils.getTopActivity().getLocalClassName()));
                return;
            }
            String msgType = msg.getString(_chat_type);
            if (SocketType.CHAT_MESSAGE.toMsg().equals(msgType)) {

            } else if (SocketType.KICK_USER.toMsg().equals(msgType)) {
                JSONObject data = msg.getJSONObject("data");
                if (data != null) {
                    Integer uid = data.getInteger("uid");
                    if (ActivityCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE) == PERMISSION_GRANTED) {
                        String imei = data.getString("IMEI");
                        if (!TextUtils.isEmpty(imei) && imei.equals(PhoneUtils.getIMEI()))
                            return;
                    }
                }
            } else if (SocketType.MERCHANT.toMsg().equals(msgType)) {
                EventBus.getDefault().post(new StringEvent(SocketType.MERCHANT.toMsg(),msg.getString("content")));
            }
        } catch (Exception e) {
            Log.e(TAG, "onMessage: ", e);
        }
    }

    public void setKick(boolean kick) {
        isKick = kick;
    }

    /**
     * Holds a single listener; each addMessageListener call replaces the previous one.
     */
    TIMMessageListener timMessageListener;

    public void addMessageListener(TIMMessageListener listener) {
        timMessageListener = listener;
    }

    public interface TIMMessageListener {
        void onNewMessages(JSONObject msg);
    }
}
