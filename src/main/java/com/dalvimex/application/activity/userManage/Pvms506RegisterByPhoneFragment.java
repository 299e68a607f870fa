/*
 * Supplies the phone variant of the shared registration page: request type 1, the trimmed phone
 * field as target, and an area code chosen from a spinner. The spinner is filled from a string
 * array and preselects the device's own country code when that code is in the list. checkTarget()
 * validates the number against the selected code.
 */
package com.dalvimex.application.activity.userManage;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalvimex.R;

import base.common.settings.AppSettings;
import lib.util.common.region.RegionUtil;

/** Registration by phone number: area code, number, SMS code, password twice. */
public class Pvms506RegisterByPhoneFragment extends Pvms506RegisterFragment {
    private Spinner spAreaCode;
    private EditText etPhone;

    @Override
    public int getLayoutId() {
        return R.layout.account_register_phone;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        etPhone = view.findViewById(R.id.u3);
        spAreaCode = view.findViewById(R.id.a09);
        // Spinner entries come from the string array; the lookup below assumes they are written
        // with a leading "+".
        ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.o));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAreaCode.setAdapter(adapter);
        // getPosition returns -1 when "+code" is not in the list; the selection is then left at
        // the first entry.
        int own = adapter.getPosition("+" + RegionUtil.getCountryCode(view.getContext()));
        if (own >= 0) spAreaCode.setSelection(own);
    }

    @Override
    int type() {
        return 1;
    }

    @Override
    String target() {
        return etPhone.getText().toString().trim();
    }

    @Override
    String areaCode() {
        // The server gets the code without its plus sign, for example "+44" becomes "44".
        return String.valueOf(spAreaCode.getSelectedItem()).replace("+", "");
    }

    @Override
    boolean checkTarget() {
        // Validation gets the selected entry with its "+", unlike areaCode().
        if (AppSettings.isValidPhone(String.valueOf(spAreaCode.getSelectedItem()), target())) return true;
        showToast(R.string.p5);
        return false;
    }
}
