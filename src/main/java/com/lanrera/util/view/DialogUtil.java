package com.lanrera.util.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    private DialogUtil() {

    }

    /**
     * 一つのボタンを持つダイアログを表示する。
     *
     * @param ctx コンテキスト(Activity)
     * @param titleId タイトルの文字列ID
     * @param messageId メッセージの文字列ID
     * @param buttonId ボタンの文字列ID
     */
    public static void showAlertDialog(Context ctx, int titleId, int messageId, int buttonId) {
        showAlertDialog(ctx, ctx.getString(titleId), ctx.getString(messageId),
                ctx.getString(buttonId));
    }

    /**
     * 一つのボタンを持つダイアログを表示する。
     * The button only dismisses the dialog.
     *
     * @param ctx コンテキスト(Activity)
     * @param title タイトル
     * @param message メッセージ
     * @param button ボタンの文字列
     */
    public static void showAlertDialog(Context ctx, String title, String message, String button) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
