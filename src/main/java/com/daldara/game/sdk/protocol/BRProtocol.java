/*
 * Shows a consent dialog that asks the user to accept a policy, and remembers acceptance so it
 * appears only until the user accepts. Builder collects the texts, the link and the two button
 * listeners, and Builder.onShow constructs the dialog, which inflates its layout and binds its
 * views by resource names looked up at runtime. The private onShow then either shows the dialog
 * or, if acceptance is already stored, skips it and calls the positive listener directly. The
 * first 《…》 span in the message becomes a tappable link that opens the configured link in an
 * external viewer.
 */
package com.daldara.game.sdk.protocol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class BRProtocol extends Dialog {

    private final Builder builder;
    private final SharedPreferences shared;
    /**
     * Acceptance flag. BRProtocolActivity uses the same key in the same "BRProtocol" preferences
     * file, so accepting in either one suppresses both.
     */
    private final String key = "br_sdk_game_config";

    public static class Builder {

        private Activity activity;
        /**
         * These defaults apply unless a setter replaces them; the button labels and listeners have
         * no default, so they stay null if never set.
         */
        private String title = "用户隐私协议";
        private String link = "https://file.sdk.example/protocol.html";
        private String message = "在此特别提醒您在注册成为用户之前，请认真阅读本《隐私政策与用户协议》，确保您充分理解本协议中各条款。请您审慎阅读并选择接受或不接受本协议。您的注册、登录、使用等行为将视为对本协议的接受，并同意接受本协议各项条款的约束。";
        private String positive;
        private View.OnClickListener onPositive;
        private String negative;
        private View.OnClickListener onNegative;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setPositive(String positive, View.OnClickListener onPositive) {
            this.positive = positive;
            this.onPositive = onPositive;
            return this;
        }

        public Builder setNegative(String negative, View.OnClickListener onNegative) {
            this.negative = negative;
            this.onNegative = onNegative;
            return this;
        }

        /**
         * Constructs the dialog and runs the show-or-skip decision at once, so the returned dialog
         * may never have been displayed.
         */
        public BRProtocol onShow() {
            return new BRProtocol(this).onShow();
        }

        /**
         * Looks up resources by name in the host app's package, so the host must ship resources
         * with exactly these names; getIdentifier yields 0 when a name is not found.
         */
        private int getRes(String id, String type) {
            return activity.getResources().getIdentifier(id, type, activity.getPackageName());
        }
    }

    public BRProtocol(Builder builder) {
        super(builder.activity, builder.getRes("br_protocol", "style"));
        this.builder = builder;
        shared = builder.activity.getSharedPreferences("BRProtocol", Context.MODE_PRIVATE);
        setContentView(builder.getRes("br_dialog_protocol", "layout"));
        setCanceledOnTouchOutside(false);
        // With both cancel paths off, only the two buttons can close the dialog.
        setCancelable(false);
        onInitView();
    }

    private void onInitView() {
        TextView title = findViewById(builder.getRes("brProtocolTitle", "id"));
        title.setText(builder.title);
        TextView msg = findViewById(builder.getRes("brProtocolMessage", "id"));
        SpannableString tip = new SpannableString(builder.message);

        // Only the first 《 and the first 》 count, and the +1 makes the range include the closing
        // bracket. For "读《协议》" index1 is 1 and index2 is 4+1=5, so [1,5) covers 《协议》. With no 》,
        // index2 becomes 0 and the check below skips the link.
        int index1 = builder.message.indexOf("《");
        int index2 = builder.message.indexOf("》") + 1;
        // 没有《》时不加链接
        if (index1 >= 0 && index2 > index1) tip.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Needed because the view's context is not guaranteed to be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(builder.link));
                v.getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#ff8800"));
                // 去除下划线
                ds.setUnderlineText(false);
            }
        }, index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without this movement method the ClickableSpan would draw but never receive taps.
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        if (index1 >= 0 && index2 > index1) {
            tip.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8800")), index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tip.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        msg.setText(tip);

        TextView positive = findViewById(builder.getRes("brProtocolPositive", "id"));
        positive.setText(builder.positive);

        TextView negative = findViewById(builder.getRes("brProtocolNegative", "id"));
        negative.setText(builder.negative);

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is stored only when a positive listener is set; if none is set, the
                // dialog closes without saving and appears again next time.
                dismiss();
                if (builder.onPositive != null) {
                    shared.edit().putBoolean(key, true).apply();
                    builder.onPositive.onClick(v);
                }
            }
        });

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The negative button never writes the flag, so the dialog shows again on the next
                // onShow.
                if (builder.onNegative != null) {
                    builder.onNegative.onClick(v);
                }
            }
        });
    }

    private int dp2px(float dp) {
        // Converts dp to pixels with the current display density and truncates the result; for
        // example, 250 dp at density 2.0 gives 500 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, builder.activity.getResources().getDisplayMetrics());
    }

    private BRProtocol onShow() {
        if (shared.getBoolean(key, false)) {
            // Here the listener receives a null view, so any positive listener must not rely on
            // its argument.
            if (builder.onPositive != null)
                builder.onPositive.onClick(null);
        } else {
            super.create();
            super.show();
            // The width is set after show, when the window exists, fixing the dialog at 250 dp
            // wide; the height is left as the layout gives it.
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dp2px(250);
            window.setAttributes(lp);
        }
        return this;
    }
}
