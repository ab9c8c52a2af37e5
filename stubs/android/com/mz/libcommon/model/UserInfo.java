/*
 * Stand-in for the channel SDK (com.mz.libcommon), which no registry serves: the signed-in channel user.
 */
package com.mz.libcommon.model;

public class UserInfo {
    public String token;
}
