/*
 * A modal consent dialog with agree and refuse buttons whose clicks go to listeners set
 * beforehand. The back key and taps outside don't close it.
 */
package com.u8.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 用户协议与隐私政策，首次启动时显示；不能通过返回键或点击外部关闭
 */
public class AgreementDialog extends AlertDialog {
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public AgreementDialog(Context context) {
        super(context);
        setTitle("用户协议与隐私政策");
        setMessage("欢迎来到本游戏！在使用我们的服务前，请仔细阅读《用户协议》和《隐私政策》。"
                + "我们会收集设备信息（设备型号、系统版本）用于游戏激活与账号安全，"
                + "并通过TapTap登录与防沉迷服务核实您的身份。点击“同意”即表示您已阅读并同意上述协议。");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The null listeners only make the buttons exist; show() replaces their click handling.
        setButton(BUTTON_POSITIVE, "同意", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "拒绝", (DialogInterface.OnClickListener) null);
    }

    public void setOkListener(View.OnClickListener listener) {
        okListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    @Override
    public void show() {
        // The buttons exist only once super.show() has built the dialog, so the listeners are
        // attached after it. setOkListener and setCancelListener must therefore be called before
        // show() to take effect. A null listener leaves that button doing nothing.
        super.show();
        // 按钮点击不自动关闭对话框，由监听决定
        getButton(BUTTON_POSITIVE).setOnClickListener(okListener);
        getButton(BUTTON_NEGATIVE).setOnClickListener(cancelListener);
    }
}
