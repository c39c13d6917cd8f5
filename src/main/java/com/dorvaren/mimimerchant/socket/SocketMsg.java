/*
 * Builds the JSON messages the app sends over the shared WebSocket and sends them through
 * MWebSocketClient.getInstance. Each builder puts a SocketType name under the "type" key, most
 * with a nested "data" object, and sends the text at once. A message sent before the socket is
 * open is dropped by the client's send, and other failures are logged. logout and superMsg also
 * clear the stored token and, 200 ms later, the client singleton, so heartbeats and logins stop
 * sending and the next getInstance builds a new client.
 */
package com.dorvaren.mimimerchant.socket;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.tamsiree.rxkit.RxTool;
import com.tamsiree.rxkit.interfaces.OnSimpleListener;

public class SocketMsg {
    private static final String TAG = "SocketMsg";

    /**
     * Several constants share one key value: the audio, file and video url keys are all "url",
     * both nickname keys are "nickname", _content and _text_content are "content", _chat_type and
     * _type are "type", _audio_time and _time are "time"; putting two of them into one object
     * keeps only the last value.
     */
    public static final String _audio_time = "time";
    public static final String _audio_url = "url";
    public static final String _params = "params";
    public static final String _apply_collection = "apply_collection";
    public static final String _RoomId = "RoomId";
    public static final String _action = "action";
    public static final String _Authorization = "Authorization";
    public static final String _chatType = "chatType";
    public static final String _gate_way = "gate_way";
    /**
     * Gateway value sent by ping, logout and superMsg; login sends "merchant" instead.
     */
    public static final String _gate_way_value = "api";
    public static final String _card_user_name = "user_name";
    public static final String _address = "address";
    public static final String _chat_type = "type";
    public static final String _user_id = "user_id";
    public static final String _nickname = "nickname";
    public static final String _card_nickname = "nickname";
    public static final String _card_avatar = "avatar";
    public static final String _card_mmid = "mmid";
    public static final String _user_nickname = "user_nickname";
    public static final String _file_fileName = "fileName";
    public static final String _file_fileLength = "fileLength";
    public static final String _file_url = "url";
    public static final String _leave_id = "leave_id";
    public static final String _name = "name";
    public static final String _img_original = "original";
    public static final String _img_thumb = "thumb";
    public static final String _img_size_w = "size_w";
    public static final String _img_size_h = "size_h";
    public static final String _customer = "customer";
    public static final String _data = "data";
    public static final String _receiverNickName = "receiverNickName";
    public static final String _receiverAvatar = "receiverAvatar";
    public static final String _receiverId = "receiverId";
    public static final String _senderNickName = "senderNickName";
    public static final String _senderAvatar = "senderAvatar";
    public static final String _senderId = "senderId";
    public static final String _senderName = "senderName";
    public static final String _timestamp = "timestamp";
    public static final String _localTimestamp = "localTimestamp";
    public static final String _type = "type";
    public static final String _msgId = "msgId";
    public static final String _group_id = "group_id";
    public static final String _receiver_id = "receiver_id";
    public static final String _username = "username";
    public static final String _content = "content";
    public static final String _message = "message";
    public static final String _time = "time";
    public static final String _subscribe = "subscribe";
    public static final String _msg = "msg";
    public static final String _map_img = "map_img";
    public static final String _latitude = "latitude";
    public static final String _longitude = "longitude";
    public static final String _text_content = "content";
    public static final String _text_remindAll = "remindAll";
    public static final String _text_remindIds = "remindIds";
    public static final String _id = "id";
    public static final String _publisher = "publisher";
    public static final String _remove_collection = "remove_collection";
    public static final String _video_url = "url";

    /**
     * With group_id 7 the result is {"type":<CHANGE_GROUP_PERMISSION
     * name>,"data":{"customer":{"user_nickname":...,"msg":...},"group_id":7,"time":<device millis
     * at build time>}}.
     */
    public static void changeGroupBroadcast(Context mContext,
                                            String user_nickname,
                                            String msg,
                                            int group_id) {
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject customer = new JSONObject();
        customer.put(_user_nickname, user_nickname);
        customer.put(_msg, msg);
        data.put(_customer, customer);
        data.put(_group_id, group_id);
        data.put(_time, System.currentTimeMillis());
        jsonObject.put(_chat_type, SocketType.CHANGE_GROUP_PERMISSION.toMsg());
        jsonObject.put(_data, data);
        try {
            // If no client exists yet, getInstance creates an unconnected one, whose send then
            // drops the message.
            MWebSocketClient.getInstance(mContext).send(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Does nothing without a token. The message carries only the token part after its first space,
     * so "scheme value" sends "value". Clearing the token makes the client's heartbeat and login
     * return without sending.
     */
    public static void logout(Context mContext) {
        String token = BaseApplication.getInstance().getToken();
        if (token == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(_chat_type, SocketType.LOGOUT.toMsg());
            // A token without a space throws here, before anything is sent or cleared; the catch
            // only logs it and the token stays.
            jsonObject.put(_Authorization, token.split(" ")[1]);
            jsonObject.put(_gate_way, _gate_way_value);
            MWebSocketClient.getInstance(mContext).send(jsonObject.toString());

            BaseApplication.getInstance().setToken(null);
            // Until this runs, getInstance keeps returning the client that was just told to log
            // out.
            RxTool.delayToDo(200, new OnSimpleListener() {
                @Override
                public void doSomething() {
                    MWebSocketClient.setmInstance(null);
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * addFriend and applyFriend build the same shape, {type, data:{customer:{nickname},
     * receiverId}}, and differ only in the type name.
     */
    public static void addFriend(Context mContext, int receiverId, String nickname) {
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject customer = new JSONObject();
        customer.put(_nickname, nickname);
        data.put(_customer, customer);
        data.put(_receiverId, receiverId);
        jsonObject.put(_chat_type, SocketType.ADD_FRIEND.toMsg());
        jsonObject.put(_data, data);
        try {
            MWebSocketClient.getInstance(mContext).send(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    public static void applyFriend(Context mContext, int receiverId, String nickname) {
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject customer = new JSONObject();
        customer.put(_nickname, nickname);
        data.put(_customer, customer);
        data.put(_receiverId, receiverId);
        jsonObject.put(_chat_type, SocketType.APPLY_FRIEND.toMsg());
        jsonObject.put(_data, data);
        try {
            MWebSocketClient.getInstance(mContext).send(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * delFriend and black both send {type, data:{id}}, differing only in type.
     */
    public static void delFriend(Context mContext, int id) {
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        data.put(_id, id);
        jsonObject.put(_chat_type, SocketType.DEL_FRIEND.toMsg());
        jsonObject.put(_data, data);
        try {
            MWebSocketClient.getInstance(mContext).send(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Sends {type, data:{group_id, user_id}}; no token is attached, unlike logout and superMsg.
     */
    public static void addGroup(Context mContext, int group_id, int user_id) {
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        data.put(_group_id, group_id);
        data.put(_user_id, user_id);
        jsonObject.put(_chat_type, SocketType.ADD_GROUP.toMsg());
        jsonObject.put(_data, data);
        try {
            MWebSocketClient.getInstance(mContext).send(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    public static void black(Context mContext, int id) {
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        data.put(_id, id);
        jsonObject.put(_chat_type, SocketType.BLACK.toMsg());
        jsonObject.put(_data, data);
        try {
            MWebSocketClient.getInstance(mContext).send(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Only the group id goes into data.
     */
    public static void notice(Context mContext, int group_id) {
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        data.put(_group_id, group_id);
        jsonObject.put(_chat_type, SocketType.NOTICE.toMsg());
        jsonObject.put(_data, data);
        try {
            MWebSocketClient.getInstance(mContext).send(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * 发送 SUPER 消息，随后清除 token 并在 200ms 后释放连接实例
     */
    public static void superMsg(Context mContext, String content,String params, int receiver_id) {
        // Unlike most builders, the fields sit at the top level with no data object and the
        // gateway value is included; a missing token sends nothing.
        String token = BaseApplication.getInstance().getToken();
        if (token == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(_chat_type, SocketType.SUPER.toMsg());
            jsonObject.put(_gate_way, _gate_way_value);
            jsonObject.put(_content, content);
            jsonObject.put(_params, params);
            jsonObject.put(_receiver_id, receiver_id);
            MWebSocketClient.getInstance(mContext).send(jsonObject.toString());

            BaseApplication.getInstance().setToken(null);
            RxTool.delayToDo(200, new OnSimpleListener() {
                @Override
                public void doSomething() {
                    MWebSocketClient.setmInstance(null);
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }
}
