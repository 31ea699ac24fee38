/*
 * Takes a free-text car model, exterior color or interior color, chosen by the int extra
 * "custom_type" (0, 1 or 2), and hands the text on when the title's "完成" button is pressed. The
 * field carries an input filter that strips characters the getIsEmoji test rejects. Each kind is
 * checked for being non-blank and within a length limit before sending. Model and interior text go
 * to AddSpecialCarActivity, EditAndAuditCarActivity or AddCarActivity according to "pageSource",
 * while exterior text moves on to InteriorSelectorActivity. onNewIntent stores each new intent so
 * onStart can refill the field when a later intent carries pageOriginal "InteriorBack".
 */
package com.taldabex.cloud.activity.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.AddCarActivity;
import com.taldabex.cloud.activity.car.AddSpecialCarActivity;
import com.taldabex.cloud.activity.dealercar.EditAndAuditCarActivity;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 描述：自定义车型
 */
public class CustomTypeActivity extends BaseTitleActivity {
    EditText custom_et;
    TextView type_name;
    /**
     * 0 is model, 1 is exterior color and 2 is interior color; a missing extra leaves it at 0.
     */
    int type=0;
    /**
     * Filled only for type 1, where it is forwarded to the interior selector; it stays null for
     * the other types.
     */
    ArrayList<String> interiorNameCnList;
    String pageSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_custom_type);
        custom_et = (EditText) findViewById(R.id.custom_et);
        type_name = (TextView) findViewById(R.id.type_name);


    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("custom_type", 0);
        pageSource = getIntent().getStringExtra("pageSource");
        title_next.setText("完成");
        // The filter is installed on the field for every type, so all three kinds of entry pass
        // through it.
        setProhibitEmoji(custom_et);
        switch (type) {
            case 0:
                super.setTitleText("自定义车型");
                break;
            case 1:
                super.setTitleText("自定义外观颜色");
                type_name.setText("外观颜色:");
                custom_et.setHint("例: 白");
                // Starts as an empty list so the extra sent on completion is never null when the
                // caller passed no interior colors.
                interiorNameCnList = new ArrayList<String>();
                if (getIntent().getStringArrayListExtra("interiorColor") != null) {
                    interiorNameCnList = getIntent().getStringArrayListExtra("interiorColor");
                }
                break;
            case 2:
                super.setTitleText("自定义内饰颜色");
                type_name.setText("内饰颜色:");
                custom_et.setHint("例: 白");
                break;
        }
        title_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (type) {
                    case 0:
                        // Checks run on the trimmed text but the untrimmed text is sent. For
                        // example, "  X5  " passes as two characters and goes out with its spaces,
                        // while a 51-character trimmed entry is refused.
                        if (custom_et.getText().toString().trim().isEmpty()) {
                            ToastUtil.showCenter(CustomTypeActivity.this, "自定义车型不能为空");
                            return;
                        }
                        if(custom_et.getText().toString().trim().length()>50){
                            ToastUtil.showCenter(CustomTypeActivity.this, "车型字数不可超出50字");
                            return;
                        }
                        // Null-safe checks on pageSource pick the screen to return to; any other
                        // value, or none, goes to AddCarActivity.
                        if (pageSource != null && pageSource.equals("AddSpecialCarActivity")) {
                            intent.setClass(CustomTypeActivity.this, AddSpecialCarActivity.class);
                        }else if(pageSource!=null&&pageSource.equals("EditAndAuditCarActivity")){
                            // A fresh intent here has the same effect as setClass on the old one,
                            // since no extras have been put on it yet.
                            intent=new Intent(CustomTypeActivity.this,EditAndAuditCarActivity.class);
                        } else {
                            intent.setClass(CustomTypeActivity.this, AddCarActivity.class);
                        }
                        intent.putExtra("brandName", getIntent().getStringExtra("brandName"));
                        intent.putExtra("seriesName", getIntent().getStringExtra("seriesName"));
                        intent.putExtra("modelName", custom_et.getText().toString());
                        intent.putExtra("modelResult", "yes");
                        break;
                    case 1:
                        if (custom_et.getText().toString().trim().isEmpty()) {
                            ToastUtil.showCenter(CustomTypeActivity.this, "自定义颜色不能为空");
                            return;
                        }
                        if(custom_et.getText().toString().trim().length()>20){
                            ToastUtil.showCenter(CustomTypeActivity.this, "颜色字数不可超出20字");
                            return;
                        }
                        // An exterior color does not finish the flow; it continues to interior
                        // selection carrying the interior list, the typed color and the original
                        // pageSource.
                        intent.setClass(CustomTypeActivity.this, InteriorSelectorActivity.class);
                        intent.putStringArrayListExtra("interiorColor", interiorNameCnList);
                        intent.putExtra("pageOriginal", "CustomType");
                        intent.putExtra("exteriorName", custom_et.getText().toString());
                        intent.putExtra("pageSource",getIntent().getStringExtra("pageSource"));
                        break;
                    case 2:
                        if (custom_et.getText().toString().trim().isEmpty()) {
                            ToastUtil.showCenter(CustomTypeActivity.this, "自定义颜色不能为空");
                            return;
                        }
                        if(custom_et.getText().toString().trim().length()>20){
                            ToastUtil.showCenter(CustomTypeActivity.this, "颜色字数不能超过20字");
                            return;
                        }
                        if (pageSource != null && pageSource.equals("AddSpecialCarActivity")) {
                            intent.setClass(CustomTypeActivity.this, AddSpecialCarActivity.class);
                        }else if(pageSource!=null&&pageSource.equals("EditAndAuditCarActivity")){
                            intent=new Intent(CustomTypeActivity.this,EditAndAuditCarActivity.class);
                        } else {
                            intent.setClass(CustomTypeActivity.this, AddCarActivity.class);
                        }
                        // The exterior color comes from this screen's own intent, so the result
                        // carries both colors together.
                        intent.putExtra("exteriorName", getIntent().getStringExtra("exteriorName"));
                        intent.putExtra("interiorName", custom_et.getText().toString());
                        intent.putExtra("colorResult", "yes");
                        break;
                }
                // Finishing removes this screen from the back stack once the result has been sent.
                startActivity(intent);
                finish();
            }
        });

        // Focus is requested so the field is ready for typing as soon as the screen shows.
        custom_et.setFocusable(true);
        custom_et.setFocusableInTouchMode(true);
        custom_et.requestFocus();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs on returning to this screen. Because onNewIntent replaced the intent,
        // the restored exterior color is the one from the latest intent, and the caret is put
        // after it.
        if (getIntent().getStringExtra("pageOriginal") != null && getIntent().getStringExtra("pageOriginal").equals("InteriorBack")) {
            String exteriorName = getIntent().getStringExtra("exteriorName");
            custom_et.setText(exteriorName);
            custom_et.setSelection(exteriorName.length());
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent would keep returning the launch intent and onStart would never
        // see "InteriorBack".
        setIntent(intent);
    }

    // 设置输入框禁止输入表情
    public void setProhibitEmoji(EditText et) {
        // setFilters replaces any filters the field already had with this single one.
        InputFilter[] filters = {getInputFilterProhibitEmoji()};
        et.setFilters(filters);
    }

    public InputFilter getInputFilterProhibitEmoji() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsEmoji(codePoint)) { // 如果不是emoji
                        buffer.append(codePoint);
                    } else {
                        // A rejected char also skips the one after it, to drop both halves of a
                        // surrogate pair. For example, an emoji stored as 0xD83D 0xDE00 fails the
                        // test on its first half, and the second half is skipped unchecked.
                        i++;
                        continue;
                    }
                }
                CharSequence sequence = null;
                // Spans are copied only when the input carries them and no char was dropped.
                // Otherwise the plain buffer is returned.
                if (source instanceof Spanned && buffer.length() == end - start) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    sequence = sp;
                } else {
                    sequence = buffer;
                }
                // The returned text replaces source[start, end) in the field. Typing "a" plus a
                // two-char emoji yields "a", and pasting only emoji yields an empty insertion.
                return sequence;
            }
        };
        return filter;
    }

    /**
     * Returns false for 0x0, tab, line feed, carriage return and chars in 0x20–0xD7FF or
     * 0xE000–0xFFFD. So true means any other control char, any surrogate half (0xD800–0xDFFF),
     * 0xFFFE or 0xFFFF.
     */
    public boolean getIsEmoji(char codePoint) {
        if ((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF))) {
            return false;
        } else {
            return true;
        }

    }
}
