/*
 * initData lists the .txt files in StorageConfig.LOG_DIR, sorts them by modification time and
 * shows their names. logs and the adapter's names share the same order, so a tapped position
 * indexes logs directly. share wraps the file in a content URI and offers it to other apps through
 * a chooser.
 */
package com.dalvimex.application.activity.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import base.util.file.StorageConfig;

/**
 * The device trace logs saved by the LAN device search (StorageConfig.LOG_DIR, newest first); a
 * tap sends that log through the FileProvider.
 */
public class AcUm1012SearchLocalDevLogActivity extends Pvms506WithBackActivity {
    private final List<File> logs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.home_dev_log;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.a0x)).setText(R.string.uu);
        ListView listView = findViewById(R.id.home_log_list);
        listView.setEmptyView(findViewById(R.id.home_log_empty));
        listView.setOnItemClickListener((parent, view, position, id) -> share(logs.get(position)));
    }

    @Override
    public void initData() {
        super.initData();
        logs.clear();
        // listFiles returns null when the folder is missing or cannot be read; the list then stays
        // empty and the empty view shows.
        File[] files = new File(StorageConfig.LOG_DIR).listFiles((dir, name) -> name.endsWith(".txt"));
        if (files != null) logs.addAll(Arrays.asList(files));
        // Comparing b before a gives descending times, so the file changed last comes first.
        Collections.sort(logs, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> names = new ArrayList<>();
        for (File f : logs) names.add(f.getName());
        ((ListView) findViewById(R.id.home_log_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void share(File log) {
        // The authority, the package name plus .FileProvider, has to match the provider declared
        // for the app, or this call throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", log);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.c1) + " " + log.getName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.v8)));
    }
}
