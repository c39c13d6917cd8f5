/*
 * Maps each push message kind to a wire string and a readable label. parse turns an incoming
 * string back into a constant, toMsg gives the wire string, and toString gives the label instead
 * of the constant name.
 */
package com.dorvaren.mimimerchant.socket;

/**
 * Socket推送消息类型
 *
 */

public enum SocketType {

    CHAT_MESSAGE("chatMessage", "聊天消息"),
    KICK_USER("kickUser", "被挤下线"),
    ONLINE("online", "好友上线"),
    LOGOUT("logout", "退出"),
    APPLY_FRIEND("applyFriend", "好友申请"),
    ADD_FRIEND("addFriend", "对方同意添加你为好友"),
    DEL_FRIEND("delFriend", "被好友删除"),
    NOTICE("notice", "群公告修改"),
    JOIN_GROUP("joinGroup", "邀请进群"),
    REMOVE_MEMBER("removeMember", "移除群聊"),
    /**
     * The wire string here does not follow the constant name, so look constants up by toMsg, not
     * name().
     */
    CHANGE_GROUP_PERMISSION("changeGroupBroadcast", "群成员权限相关操作"),
    APPLY_GROUP("applyGroup", "申请加群"),
    ADD_GROUP("addGroup", "创建群"),
    BREAK_GROUP("breakUp", "解散群"),
    LEAVE_GROUP("leaveGroup", "自己退群"),
    BLACK("black", "黑名单"),
    CUSTOM("custom", "自定义socket"),
    MERCHANT("merchant", "merchant"),
    RETRTC("reTrtc", "音视频通话心跳"),
    SUPER("super", "系统消息推送"),
    TRTC("trtc", "音视频");

    private String _str;
    private String _msg;

    SocketType(String msg, String str) {
        this._str = str;
        this._msg = msg;
    }

    /**
     * Scans every constant and compares wire strings exactly, case included, so an unknown or null
     * input returns null; for example, parse("merchant") gives MERCHANT but parse("Merchant")
     * gives null.
     */
    public static SocketType parse(String msg) {
        for (SocketType t : values()) {
            if (t.toMsg().equals(msg)) {
                return t;
            }
        }
        return null;
    }

    public String toMsg() {
        return _msg;
    }

    @Override
    public String toString() {
        return _str;
    }
}
