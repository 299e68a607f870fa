/*
 * Displays one of two bundled HTML documents: the intent's protocol extra picks the privacy policy
 * or the user agreement, and the policy is the fallback when the extra is missing. initView sets
 * the matching title and loads the raw resource, read fully as UTF-8, into a WebView with no base
 * URL.
 */
package com.dalvimex.application.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvimex.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Shows the privacy policy or the user agreement, local HTML from the app's raw resources. */
public class Pvms506PrivacyPolicyActivity extends Pvms506WithBackActivity {
    private static final String EXTRA_PROTOCOL = "protocol";

    /**
     * Enums are Serializable, so the type travels in the intent as a Serializable extra.
     */
    public enum ProtocolType { PrivacyPolicy, UserAgreement }

    private ProtocolType protocolType;

    public static void start(Context context) {
        startWithProtocol(context, ProtocolType.PrivacyPolicy);
    }

    public static void startWithProtocol(Context context, ProtocolType type) {
        context.startActivity(new Intent(context, Pvms506PrivacyPolicyActivity.class).putExtra(EXTRA_PROTOCOL, type));
    }

    @Override
    public boolean parseIntent(Intent intent) {
        protocolType = (ProtocolType) intent.getSerializableExtra(EXTRA_PROTOCOL);
        if (protocolType == null) protocolType = ProtocolType.PrivacyPolicy;
        return super.parseIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.c_;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        boolean policy = protocolType == ProtocolType.PrivacyPolicy;
        ((TextView) findViewById(R.id.a37)).setText(policy ? R.string.account_privacy : R.string.account_agreement);
        String html = readRaw(policy ? R.raw.account_privacy_policy : R.raw.account_user_agreement);
        ((WebView) findViewById(R.id.a3k)).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private String readRaw(int rawId) {
        try (InputStream in = getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the resource in 4096-byte chunks until read reports the end; the text is
            // decoded only once at the end, so a multi-byte UTF-8 character split across two
            // chunks stays intact.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            // An unreadable resource shows an empty page instead of failing.
            return "";
        }
    }
}
