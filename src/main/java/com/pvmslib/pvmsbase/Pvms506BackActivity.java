/*
 * Subclasses supply the layout id and override the empty hooks, and onCreate calls each of them
 * once. Views bound by ButterKnife are therefore ready inside initView, and the binding is
 * released again in onDestroy.
 */
package com.pvmslib.pvmsbase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvimex.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens: reads the intent, sets the layout, binds the views, wires the title bar's
 * back button, then runs the view, data and after-init hooks in that order.
 */
public abstract class Pvms506BackActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a screen with bad extras finishes without inflating
        // its layout or running any hook.
        if (!parseIntent(getIntent())) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // A layout without this view gets no back handling here, and the null check keeps such
        // screens working.
        View back = findViewById(R.id.rb);
        if (back != null) {
            back.setOnClickListener(v -> {
                onExit();
                finish();
            });
        }
        initView(savedInstanceState);
        initData();
        onAfterInit();
    }

    public abstract int getLayoutId();

    /** Reads the extras; false closes the screen. */
    public boolean parseIntent(Intent intent) {
        return true;
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    public void onAfterInit() {
    }

    /** Runs when the title bar's back button is pressed, before the screen finishes. */
    public void onExit() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early after parseIntent gave false, because binding never
        // ran.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
