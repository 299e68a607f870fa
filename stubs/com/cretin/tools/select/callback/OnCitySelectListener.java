/*
 * Stands in for the country picker library's listener (com.cretin.tools.select): an entry was
 * tapped, or the picker was cancelled.
 */
package com.cretin.tools.select.callback;

import com.cretin.tools.select.model.SelectModel;

public interface OnCitySelectListener {
    void onSelectCancel();

    void onCitySelect(SelectModel model);
}
