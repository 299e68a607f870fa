/*
 * Lets the user pick a country and returns it to the caller as a SelectModel. A background thread
 * builds the list from the platform's available locales, keeping the first locale for each display
 * country name, then hands the list to the SelectView on the UI thread. A selection finishes with
 * RESULT_OK and the model in the extra "model", and a cancel finishes with no result.
 */
package com.dalvimex.application.activity.userManage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cretin.tools.select.model.SelectModel;
import com.cretin.tools.select.view.SelectView;
import com.pvmslib.pvmsbase.Pvms506BackActivity;
import com.dalvimex.R;
import base.common.settings.AppSettings;
import com.cretin.tools.select.callback.OnCitySelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * describe：选择国家Activity
 */
public class SelectCountryActivity extends Pvms506BackActivity {
    private SelectView selectView;

    /**
     * The caller gets the chosen model back in onActivityResult under the requestCode it passes
     * here.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectCountryActivity.class), requestCode);
    }

    @Override
    public void initData() {
        super.initData();
        // The locale scan runs off the main thread, and only the final bind returns to it.
        new Thread() {
            @Override
            public void run() {
                final List mainList = new ArrayList<>();
                Locale[] availableLocales = Locale.getAvailableLocales();
                List tempList = new ArrayList<>();
                // Locales with no country give an empty display country and are skipped. Several
                // locales can share one country, e.g. two languages of the same country both give
                // one display name, and only the first one found is added with its country code.
                for (int i = 0; i < availableLocales.length; i++) {
                    String name = availableLocales[i].getDisplayCountry();
                    if (!TextUtils.isEmpty(name)) {
                        System.out.println(name + "," + availableLocales[i].getCountry() + "," + availableLocales[i].getDisplayLanguage() + "," + availableLocales[i].getDisplayName());
                        if (!tempList.contains(name)) {
                            tempList.add(name);
                            // Duplicates are checked on the untrimmed display name, while the
                            // shown label is AppSettings.getCountryName of the trimmed name.
                            String countryName = AppSettings.getCountryName(name.trim());
                            mainList.add(new SelectModel(countryName, availableLocales[i].getCountry()));
                        }
                    }
                }
                // The view has to be updated on the UI thread, so the finished list is posted back
                // to it.
                SelectCountryActivity.this.runOnUiThread(() -> updateCountries(mainList));
            }

            private void updateCountries(List list) {
                selectView.bindData(list);
            }
        }.start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        selectView = findViewById(R.id.ec);
        //设置选择城市回调监听器
        selectView.setOnCitySelectListener(new OnCitySelectListener() {
            @Override
            public void onSelectCancel() {
                finish();
            }

            @Override
            public void onCitySelect(SelectModel selectModel) {
                Intent intent = new Intent();
                // Stored under "model", the key the caller reads with getSerializableExtra before
                // casting back to SelectModel.
                intent.putExtra("model", selectModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.as;
    }
}
