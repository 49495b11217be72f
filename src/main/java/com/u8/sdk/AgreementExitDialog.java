/*
 * Shown after the agreement is refused. One button finishes the SDK's activity and ends the
 * process; the other only closes this dialog, so the agreement shown beneath it stays open.
 */
package com.u8.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 拒绝协议后的提示：退出游戏，或返回协议
 */
public class AgreementExitDialog extends AlertDialog {

    public AgreementExitDialog(Context context) {
        super(context);
        setTitle("提示");
        setMessage("您需要同意《用户协议》和《隐私政策》才能进行游戏。");
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "退出游戏", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                U8SDK.getInstance().getContext().finish();
                // finish() alone would leave the process running; System.exit(0) ends it at once.
                System.exit(0);
            }
        });
        setButton(BUTTON_NEGATIVE, "返回", (DialogInterface.OnClickListener) null);
    }
}
