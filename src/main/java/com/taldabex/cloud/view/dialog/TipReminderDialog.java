/*
 * Shows a tip dialog that is set up entirely in its constructor: it sets the content, replaces the
 * message only when one is given, and makes the finish button dismiss the dialog.
 */
package com.taldabex.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldabex.cloud.R;

/**
 * 操作成功的提示框；消息为空时显示布局里的默认文字
 */
public class TipReminderDialog extends Dialog {

	public TipReminderDialog(Context context, String message) {
		super(context, R.style.Dialog);
		setContentView(R.layout.dialog_tip_reminder);
		if (message != null && !message.isEmpty()) {
			((TextView) findViewById(R.id.message)).setText(message);
		}
		findViewById(R.id.dialog_reminder_finish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
