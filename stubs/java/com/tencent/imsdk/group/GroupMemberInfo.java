// Stand-in for the Tencent IM SDK (in-process IM): group member role and receive option values.
package com.tencent.imsdk.group;

public class GroupMemberInfo {
    public static final int MEMBER_ROLE_MEMBER = 200;
    public static final int MEMBER_ROLE_ADMINISTRATOR = 300;
    public static final int MEMBER_ROLE_OWNER = 400;
    /** The app's "do not disturb" switch sets option 2 and reads it back against this value. */
    public static final int MESSAGE_RECEIVE_OPTION_NOT_RECEIVE = 2;
}
