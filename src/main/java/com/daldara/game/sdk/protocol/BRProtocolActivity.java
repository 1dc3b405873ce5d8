/*
 * Provides an abstract activity form of the same consent screen: subclasses set the texts through
 * the protected setters and react through onSuccess, onCancel and onLinkClicked. onCreate inflates
 * a layout found by resource name, opens the shared "BRProtocol" preferences and wires the
 * buttons. If acceptance is already stored, onSuccess runs right away from inside onCreate. The
 * setters use views bound in onInitView, so they work only after super.onCreate has returned.
 */
package com.daldara.game.sdk.protocol;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public abstract class BRProtocolActivity extends Activity {

    private SharedPreferences shared;
    /**
     * Same preferences file and key as the dialog version, so consent given in one is honoured by
     * the other.
     */
    private String key = "br_sdk_game_config";
    private TextView title, message, positive, negative;

    private int getRes(String id, String type) {
        return getResources().getIdentifier(id, type, getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRes("br_activity_protocol", "layout"));
        shared = getSharedPreferences("BRProtocol", MODE_PRIVATE);
        onInitView();
    }

    /**
     * Any override must call super, since the setters and button wiring depend on the four view
     * fields bound here.
     */
    protected void onInitView() {
        title = findViewById(getRes("brProtocolTitle", "id"));
        message = findViewById(getRes("brProtocolMessage", "id"));
        positive = findViewById(getRes("brProtocolPositive", "id"));
        negative = findViewById(getRes("brProtocolNegative", "id"));

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the dialog, acceptance is stored on every positive tap, before onSuccess
                // runs.
                shared.edit().putBoolean(key, true).apply();
                onSuccess();
            }
        });

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only forwards to the subclass; nothing is stored, so the screen appears again on
                // the next launch.
                onCancel();
            }
        });

        // This runs during super.onCreate, so a subclass's onSuccess can fire before the rest of
        // its own onCreate and before any text is set.
        if (shared.getBoolean(key, false)) onSuccess();
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * The content must not be null. The link range is chosen by the same first-《-to-first-》 rule
     * as the dialog, and a tap is handed to onLinkClicked instead of opening a link here.
     */
    protected void setContent(String content) {
        SpannableString tip = new SpannableString(content);

        int index1 = content.indexOf("《");
        int index2 = content.indexOf("》") + 1;
        // 没有《》时不加链接
        if (index1 >= 0 && index2 > index1) tip.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                onLinkClicked(v);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#ff8800"));
                // 去除下划线
                ds.setUnderlineText(false);
            }
        }, index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Required for the ClickableSpan to receive taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        if (index1 >= 0 && index2 > index1) {
            tip.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8800")), index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tip.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        message.setText(tip);
    }

    protected void setNegative(String negative) {
        this.negative.setText(negative);
    }

    protected void setPositive(String positive) {
        this.positive.setText(positive);
    }

    protected abstract void onCancel();

    protected abstract void onSuccess();

    protected abstract void onLinkClicked(View v);
}
