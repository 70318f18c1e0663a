/*
 * Stand-in for the share SDK's content base class (see com.facebook.FacebookSdk for why the served
 * SDK is stood in).
 */
package com.facebook.share.model;

public abstract class ShareContent {
}
