/*
 * Alert dialog shown when login can't reach the server, with a confirm button that just closes it.
 */
package com.cydatia.tlmovie.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cydatia.tlmovie.R;

/**
 * 登录时连接不上服务器的提示框，点确定、点外部或返回键关闭
 */
public class LoginFailDialog extends AlertDialog {

    public LoginFailDialog(Context context) {
        super(context);
        // Title and message both come from string resources.
        setTitle(R.string.login_fail);
        setMessage(context.getString(R.string.failed_connect_server));
        // With both flags on, Back and a touch outside close it the same way the button does.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setButton(BUTTON_POSITIVE, context.getString(R.string.confirm), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only dismisses; it starts no retry.
                dialog.dismiss();
            }
        });
    }
}
