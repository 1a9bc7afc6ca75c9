// Stand-in for the QQ SDK class com.tencent.tauth.UiError (no QQ client here): why a request to the
// client failed; only the type of IUiListener's error callback, which the stand-in never calls.
package com.tencent.tauth;

public class UiError {
}
