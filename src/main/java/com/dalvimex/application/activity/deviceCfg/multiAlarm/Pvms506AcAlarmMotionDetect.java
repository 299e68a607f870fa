/*
 * Shows a list of sensor choices from a string array. It returns the choice to the caller as a
 * one-based number. A tap sets RESULT_OK with the extra "Sensor" equal to the tapped position plus
 * one, then closes the screen. The device id and name are read from the launching intent and kept
 * in public fields.
 */
package com.dalvimex.application.activity.deviceCfg.multiAlarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;

import core.app.common.adapter.ItemListAdapter;

public class Pvms506AcAlarmMotionDetect extends Pvms506WithBackActivity {

  public Pvms506MyApplication app;
  public String currentId;
  public String deviceName;

  private ListView listView;
  private String[] sensorItems;
  private ItemListAdapter adapter;

  @Override
  public void initData() {

    super.initData();

    // The application object is cast to the app's own type, so the activity must run under that
    // application class.
    this.app = ((Pvms506MyApplication) getApplicationContext());
    currentId = getIntent().getStringExtra("currentId");
    deviceName = getIntent().getStringExtra("deviceName");

    this.listView = findViewById(R.id.lg);

    this.sensorItems = getResources().getStringArray(R.array.s);

    adapter = new ItemListAdapter(this, sensorItems);
    this.listView.setAdapter(adapter);

    this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions start at 0, so the first row returns Sensor 1 and the third returns 3.
        Pvms506AcAlarmMotionDetect.this.setResult(RESULT_OK,
                new Intent().putExtra("Sensor", position + 1));
        finish();
      }
    });

  }

  @Override
  public int getLayoutId() {

    return R.layout.bt;
  }

}
